/*
 * Sets up the grid screen for one chart, whose id comes from the intent extra "chartid". It
 * prefers the chart's grid file and falls back to its PDF, then builds a GridController around the
 * PDF view. One StitchHolder is shared by the controller, overlay, interaction and FAB listener.
 * The current page is kept in state under the key "page" and restored on recreation.
 */
package app.telrorio.android.gridactivity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

import app.telrorio.android.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import grid.FabClickListener;
import grid.GridController;
import grid.GridInteraction;
import grid.GridOverlay;
import grid.StitchHolder;

import pdf.PdfPageReader;

import render.PageCallbacks;

import storage.ChartSource;
import storage.ChartStorage;

public class GridActivity extends AppCompatActivity
{

  public GridController gridController;

  @Override
  public void onCreate (Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);

    setContentView (R.layout.activity_grid);
    Toolbar toolbar = findViewById (R.id.toolbar);
    setSupportActionBar(toolbar);

    androidx.appcompat.app.ActionBar ab = getSupportActionBar();
    if (ab != null)
      ab.setDisplayHomeAsUpEnabled(true);

    FloatingActionButton fab = findViewById (R.id.fab);

    // Defaults to -1 when the extra is absent, and that value is passed on unchanged to
    // ChartStorage and the FAB listener.
    long chartId = getIntent ().getLongExtra ("chartid", -1);

    ChartStorage chartStorage = new ChartStorage (chartId, getFilesDir ());
    File mockUpImage = chartStorage.getGridFile ();
    if (!mockUpImage.exists ())
      {
        // Used only when no grid file has been written yet for this chart.
        mockUpImage = chartStorage.getPdfFile ();
      }

    ChartSource chartSource = new ChartSource (chartStorage);
    // Page 0 on a fresh start; replaced by the saved page when the activity is recreated.
    int currentPage = 0;

    // Any exception during setup closes the screen, as gridController may then be null.
    try
      {
        StitchHolder stitchHolder = new StitchHolder (chartSource);

        if (savedInstanceState != null)
          {
            currentPage = savedInstanceState.getInt ("page");
          }

        // The same stitchHolder instance goes to every component below, so any stitch change one
        // of them makes is seen by the others.
        gridController = new GridController (findViewById (R.id.grid_pdf_view),
                mockUpImage, currentPage, stitchHolder, this);

        new GridOverlay (findViewById (R.id.grid_overlay), gridController, this,
                stitchHolder);

        // Assigned after construction because GridInteraction needs the finished controller.
        gridController.interaction = new GridInteraction (this, stitchHolder, gridController);

        new PdfPageReader (chartSource.storage.getPdfFile (), new PageCallbacks.Default (), this);

        // Returning true marks every tap on the view as handled.
        gridController.tapListener = new com.github.barteksc.pdfviewer.listener.OnTapListener ()
          {

            Bitmap patternStitch = Bitmap.createBitmap (30, 30,
                    Bitmap.Config.ARGB_8888);

            @Override
            public boolean onTap (MotionEvent event)
            {
              return true;
            }

          };

        fab.setOnClickListener (new FabClickListener (chartId, stitchHolder,
                chartSource, this));
      }
    catch (Exception e)
      {
        finish ();
      }

  }

  @Override
  public void onSaveInstanceState (Bundle outState)
  {
    super.onSaveInstanceState (outState);
    // Written under "page" so that both onCreate and onRestoreInstanceState can read it back.
    outState.putInt ("page", gridController.pdfView.getCurrentPage ());
  }

  @Override
  public void onRestoreInstanceState (Bundle savedInstanceState)
  {
    super.onRestoreInstanceState (savedInstanceState);
    // Runs after onCreate on recreation, moving the view to the saved page again.
    gridController.pdfView
            .jumpTo (savedInstanceState.getInt ("page"), false);
  }
}
