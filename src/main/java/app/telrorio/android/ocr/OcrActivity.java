/*
 * Runs symbol recognition for one chart on a background thread and writes the results back to the
 * database and to the chart's mockup image. It first loads a saved pattern map from the file "ocr"
 * in the chart folder into a SymbolMap. It then opens the chart's OCR source PDF and passes both,
 * together with a SymbolLoader, to an OcrProcess that runs through OcrTask on a new Thread. The
 * process reports back through a Listener. onSymbolsCounted stores a symbol count on the Chart
 * entity, and onPageRecognized paints each recognized page onto mockup.png. The same and different
 * button handlers record an answer in isSame and release latch.
 */
package app.telrorio.android.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import app.telrorio.android.App;
import app.telrorio.android.R;
import app.telrorio.android.zenmeza.Designer;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.Chart_;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.model.database.FontSymbol_;

import boxes.BoxFinder;

import colors.StitchColor;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import ocrdata.SymbolMap;

import palette.ColorResolver;

import pdf.PdfPageReader;

import render.ContextCallback;
import render.StoragePageCallback;

import storage.ChartStorage;

import common.BoxStoreHolder;
import store.Strings;

import symbols.SymbolLoader;

public class OcrActivity extends AppCompatActivity
{
  /**
   * Never assigned in this class; it must be set before either button is pressed, since both
   * handlers count it down.
   */
  public CountDownLatch latch;
  /**
   * Written before countDown, so a thread returning from await on the latch sees the new value, as
   * CountDownLatch guarantees.
   */
  public boolean isSame = false;
  public static final int defaultValue = 0;

  public long chartId;

  /**
   * Hides the content view and records a negative answer for whoever waits on the latch.
   */
  public void different (View v)
  {
    findViewById (R.id.ocr_content).setVisibility (View.INVISIBLE);
    isSame = false;
    latch.countDown ();
  }

  public void same (View v)
  {
    findViewById (R.id.ocr_content).setVisibility (View.INVISIBLE);
    isSame = true;
    latch.countDown ();
  }

  @Override
  public void onCreate (Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);

    // Defaults to -1 without the extra; for id 42 the chart folder is "chart42" under the files
    // directory.
    chartId = getIntent ().getLongExtra ("chartid", -1);

    setContentView (R.layout.activity_ocr);
    Toolbar toolbar = findViewById (R.id.toolbar);
    setSupportActionBar(toolbar);

    androidx.appcompat.app.ActionBar ab = getSupportActionBar();
    if (ab != null)
      ab.setDisplayHomeAsUpEnabled(true);

    FloatingActionButton fab = findViewById (R.id.fab);
    fab.setOnClickListener (new View.OnClickListener ()
      {
        @Override public void onClick (View view)
        {
          Snackbar.make (view, "Replace with your own action",
                  Snackbar.LENGTH_LONG).setAction ("Action", null).show ();
        }
      });

    ImageView ocrImage = findViewById (R.id.ocr_image_1);
    ImageView picImage = findViewById (R.id.ocr_image_2);

    try
      {
        SymbolMap ocrMap = new SymbolMap ();

        File chartFolder = new File (getFilesDir (),
                "chart" + String.valueOf (chartId));

        File ocrFile = new File (chartFolder, "ocr");

        if (ocrFile.exists ())
          {
            FileInputStream fileInputStream = new FileInputStream (ocrFile);
            DataInputStream dataInputStream = new DataInputStream (fileInputStream);
            // Cleared before loading so that the map holds only the file's entries.
            ocrMap.patterns.clear ();
            // entry count, then per entry: bit count, the bits, the mapped value
            int size = dataInputStream.readInt ();
            for (int i = 0; i < size; i++)
              {
                int length = dataInputStream.readInt ();
                BitSet bitSet = new BitSet ();
                for (int j = 0; j < length; j++)
                  {
                    // A false value leaves the bit clear; because BitSet equality looks only at
                    // set bits, trailing false values do not change the key.
                    bitSet.set (j, dataInputStream.readBoolean ());
                  }
                int value = dataInputStream.readInt ();
                ocrMap.patterns.put (bitSet, value);
              }
          }

        ChartStorage chartStorage = new ChartStorage (chartId, getFilesDir ());

        StoragePageCallback pageSource = new StoragePageCallback (chartStorage, 1);

        File ocrDefinitions = chartStorage.getOcrSourceFile ();

        PdfPageReader ocrReader = new PdfPageReader (ocrDefinitions, pageSource, this);

        // The listener receives results from the OCR process and writes them to the database and
        // the mockup image.
        OcrProcess.Listener uihandler = new OcrProcess.Listener ()
        {

          // Stores the count on the chart, sets notSearchable to false and persists the chart with
          // put.
          public void onSymbolsCounted (int unrecognized) {
              ((App)getApplication()).getClass();
              BoxStore defaultStore = BoxStoreHolder.boxStore;

              Box<Chart> chartDao = BoxFinder.find(defaultStore, Chart.class);
              chartDao.query().between(Chart_.id, 0, Long.MAX_VALUE).build();

              Box<ChartPage> pageDao = defaultStore.boxFor(ChartPage.class);

              Chart toUpdate = chartDao.get(chartId);
              toUpdate.numberOfSymbols = unrecognized;
              toUpdate.notSearchable = false;
              chartDao.put(toUpdate);
          }

          /**
           * Draws the stitches of the recognized chart page onto the chart
           * mockup image and saves it again.
           */
          public void onPageRecognized (ChartPage page) {
            ((App) getApplication ()).getClass ();
            BoxStore defaultStore = BoxStoreHolder.boxStore;

            Box<Chart> chartDao = BoxFinder.find (defaultStore, Chart.class);
            chartDao.query ().between (Chart_.id, 0, Long.MAX_VALUE).build ();

            Box<ChartPage> pageDao = defaultStore.boxFor (ChartPage.class);

            Chart toUpdate = chartDao.get (chartId);

            // The chart's designer decides how the symbols' colour values below are resolved.
            Designer designer = Designer.of (toUpdate.designer);

            // chart mockup
            File file = new File (
                OcrActivity.this.getFilesDir (),
                Strings.concat ("chart", chartId));
            Bitmap original = BitmapFactory
                .decodeFile (new File (file, "mockup.png").getAbsolutePath ());
            // The copy has the same size as the mockup; drawing the original first keeps the
            // pixels that the stitches don't cover.
            Bitmap result = Bitmap.createBitmap (original.getWidth (),
                original.getHeight (),
                Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas (result);
            canvas.drawBitmap (original, 0, 0, null);

            // Holds the chart id and is used below to match only this chart's FontSymbol rows.
            long nextPage = chartId;

            ((App) OcrActivity.this.getApplication ()).getClass ();
            Box<FontSymbol> fontDao = BoxStoreHolder.boxStore.boxFor (FontSymbol.class);

            FontSymbol s;

            // fill result pixeldata
            Paint paint = new Paint ();

            // Caches the colour for each stitch value, seeded with 0 as blank, so each distinct
            // value is looked up in the database at most once per page.
            Map<Integer, Integer> paletteMock = new HashMap<> ();
            paletteMock.put (0, StitchColor.BLANK.color);

            for (int i = 0; i < page.stitches.length; i++) {
              // The converted value is the key both for the cache and for the stitchId query.
              int cur = ChartPage.unsignedToBytes (page.stitches[i]);
              if (!paletteMock.containsKey (cur)) {
                s = fontDao.query ().equal (FontSymbol_.stitchId, cur).and ()
                    .equal (FontSymbol_.chartId, nextPage).build ().findFirst ();
                StitchColor color1 = ColorResolver
                    .resolve (s.colorValue1, s.colorType1, designer);
                StitchColor color2 = ColorResolver
                    .resolve (s.colorValue2, s.colorType2, designer);
                // The two resolved colours of the symbol are joined into the single colour painted
                // for the stitch.
                int joined = StitchColor.combine (color1, color2);
                paletteMock.put (cur, joined);
              }
              paint.setColor (paletteMock.get (cur));
              // Each stitch becomes one pixel. With width 10, index 23 lands in column 3 and row
              // 2, giving the rectangle (3+offsetX, 2+offsetY) to (4+offsetX, 3+offsetY).
              canvas.drawRect ((i % page.width) + page.stitchOffsetX,
                  (i / page.width) + page.stitchOffsetY,
                  (i % page.width) + 1 + page.stitchOffsetX,
                  (i / page.width) + 1 + page.stitchOffsetY,
                  paint);
            }

            // save result
            FileOutputStream fos = null;
            try {
              try {
                // Overwrites the file that was just read, so each recognized page adds its
                // stitches to the image left by earlier pages.
                fos = new FileOutputStream (new File (file, "mockup.png"));
                result.compress (Bitmap.CompressFormat.PNG, 100, fos);
              } finally {
                if (fos != null)
                  fos.close ();
              }
            } catch (IOException e) {
              e.printStackTrace ();
            }
          }
        };

        ((App) getApplication ()).getClass ();
        BoxStore defaultStore = BoxStoreHolder.boxStore;

        SymbolLoader symbolLoader = new SymbolLoader (chartId, defaultStore, this,
            this);

        ContextCallback query = new ContextCallback (this, 1);

        OcrProcess ocr = new OcrProcess (uihandler, ocrMap, ocrReader,
            symbolLoader, query, chartStorage);

        OcrTask ocrTask = new OcrTask (ocr);

        // The work runs on its own thread, so onCreate returns without waiting for recognition.
        new Thread (ocrTask).start ();

        ocrReader.input.close ();
      }
    catch (
      IOException e)
      {
        // A failure while reading the pattern file or opening the source is printed, and the
        // screen stays open.
        e.printStackTrace ();
      }

  }
}
