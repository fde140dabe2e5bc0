/*
 * Holds the verify screen's state, shared by every destination of the verify_navigation graph: the
 * chart id, the lazily loaded chart and chart sheet, the cached chart pages and the preview
 * bitmap. updateSymbol is the edit path. It changes the in-memory sheet, saves the FontSymbol
 * through ObjectBox and queues a ChartPageRenderer on the single render thread to repaint the
 * preview. The queries read chartId when first called and cache their results, so chartId must be
 * set before any getter or loader runs. onCleared shuts down both executors, and a lock keeps it
 * from racing a render submission.
 */
package app.verify;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import androidx.navigation.SymbolCellDrawer;

import app.dortetra.DorteTraDir;
import app.observers.ChartColors;
import app.color.ArgbColor;
import app.telrorio.android.App;
import app.telrorio.android.R;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.model.database.FontSymbol_;
import app.telrorio.android.model.database.QueryFactory;
import app.util.NavigationHelper;
import app.util.QueryLiveData;

import chart.symbols.FlossBrand;

import zenmeza.ImportStatusLoader;

import syrinia.ChartOptions;
import syrinia.PatternDesigner;

import colors.ColorFactory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.objectbox.Box;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.BoxStoreHolder;

import symbolfont.ChartSheet;

public class VerifyViewModel extends AndroidViewModel {
    public LiveData<Chart> chartLiveData;
    public MutableLiveData<ChartSheet> chartSheetLiveData;
    /**
     * Pages of chartId, loaded and cached by ChartPageRenderer on the render thread.
     */
    public List<ChartPage> alveRen;
    /**
     * Drawn on by ChartPageRenderer, and previewBitmap is compressed and posted again after each
     * render.
     */
    public Canvas previewCanvas;
    public MutableLiveData<Bitmap> previewBitmap;
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * Guards renderExecutor so the isShutdown check and submit in updateSymbol cannot interleave
     * with the shutdown in onCleared.
     */
    public final Object lock = new Object();
    /**
     * A single thread, so queued renders run in submission order and never use the canvas or
     * alveRen at the same time.
     */
    public final ExecutorService renderExecutor = Executors.newSingleThreadExecutor();
    public long chartId;
    public Chart chart;
    public LiveData<List<FontSymbol>> symbolsLiveData;
    public ImportStatusLoader importStatus;

    public VerifyViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
    }

    public static VerifyViewModel from(Fragment fragment) {
        // Scoping to the navigation graph's ViewModelStoreOwner gives every fragment in
        // verify_navigation the same instance.
        return new ViewModelProvider(NavigationHelper.findNavController(fragment).getViewModelStoreOwner(R.id.verify_navigation)).get(VerifyViewModel.class);
    }

    public LiveData<Chart> getChartLiveData() {
        if (this.chartLiveData == null) {
            // Created once and cached, so a later change of chartId does not switch the query.
            this.chartLiveData = new QueryLiveData<>(QueryFactory.getChartQuery(this.chartId, getApplication()));
        }
        return this.chartLiveData;
    }

    public final Chart loadChart() {
        if (this.chart == null) {
            // Cached after the first query. If no chart matches, null is stored and the query runs
            // again on the next call.
            this.chart = QueryFactory.getChartQuery(this.chartId, getApplication()).findFirst();
        }
        return this.chart;
    }

    public LiveData<ChartSheet> getChartSheetLiveData() {
        if (this.chartSheetLiveData == null) {
            this.chartSheetLiveData = new MutableLiveData<>();
            // Only the first call starts the background thread, and later calls return the same
            // LiveData.
            new Thread(new androidx.emoji2.text.BackgroundStepRunnable(this, 12)).start();
        }
        return this.chartSheetLiveData;
    }

    /**
     * Builds the chart sheet (symbol glyphs and colours) of chartId and posts it; runs off the
     * main thread.
     */
    public void loadChartSheet() {
        Chart chart = loadChart();
        List<FontSymbol> symbols = QueryFactory.getFontSymbolQuery(this.chartId, BoxStoreHolder.boxStore).find();
        SymbolCellDrawer renderer = new SymbolCellDrawer(new DorteTraDir(this.chartId, getApplication().getFilesDir()), new ChartOptions(getApplication(), 2));
        ChartColors colors = new ChartColors(new ChartDisplaySettings(chart), getApplication());
        // postValue is used because this runs off the main thread. chartSheetLiveData must already
        // exist, so getChartSheetLiveData must have been called first.
        this.chartSheetLiveData.postValue(new ChartSheet(chart, symbols, colors, renderer, renderer.cellSize));
    }

    public void updateSymbol(int stitchId, String number, String colorValue1, FlossBrand brand1, String colorValue2, FlossBrand brand2) {
        LiveData liveData = this.chartSheetLiveData;
        ChartSheet sheet = liveData != null ? (ChartSheet) liveData.getValue() : null;
        // Without a loaded sheet, the in-memory update is skipped but the database still changes.
        // stitchId indexes the sheet's arrays, so it must be within them.
        if (sheet != null) {
            sheet.numbers[stitchId] = number;
            ArgbColor color1 = ColorFactory.createColor(colorValue1, brand1, sheet.palette);
            ArgbColor color2 = ColorFactory.createColor(colorValue2, brand2, sheet.palette);
            sheet.colors1[stitchId] = color1;
            sheet.colors2[stitchId] = color2;
            // The blended colour is the mix of both colours, kept for each stitch beside the two
            // inputs.
            sheet.blendedColors[stitchId] = new ArgbColor(ArgbColor.mix(color1, color2));
        }
        ((App) getApplication()).getClass();
        Box<FontSymbol> symbolBox = BoxStoreHolder.boxStore.boxFor(FontSymbol.class);
        FontSymbol fontSymbol = symbolBox.query().equal(FontSymbol_.stitchId, (long) stitchId).and().equal(FontSymbol_.chartId, this.chartId).build().findFirst();
        // With no stored symbol for this chart and stitch, there is nothing to save or repaint.
        if (fontSymbol == null) {
            return;
        }
        fontSymbol.number = number;
        fontSymbol.colorValue1 = colorValue1;
        // brand1 and brand2 must be non-null here, since their codes are stored as the colour
        // types.
        fontSymbol.colorType1 = brand1.code;
        fontSymbol.colorValue2 = colorValue2;
        fontSymbol.colorType2 = brand2.code;
        symbolBox.put(fontSymbol);
        PatternDesigner designer = PatternDesigner.fromName(loadChart().designer);
        DorteTraDir dorteTraDir = new DorteTraDir(this.chartId, getApplication().getFilesDir());
        // The repaint colour is built from the designer's colours for the saved values, not from
        // the sheet palette used above.
        int mix = ArgbColor.mix(ColorFactory.createColorForDesigner(fontSymbol.colorValue1, fontSymbol.colorType1, designer), ColorFactory.createColorForDesigner(fontSymbol.colorValue2, fontSymbol.colorType2, designer));
        synchronized (this.lock) {
            // After onCleared no render is queued, and a refused submission is reported to
            // Crashlytics instead of being thrown.
            if (!this.renderExecutor.isShutdown()) {
                try {
                    this.renderExecutor.submit(new ChartPageRenderer(this, mix, fontSymbol.stitchId, dorteTraDir));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    @Override
    public void onCleared() {
        // shutdown lets already queued renders finish but accepts no new ones.
        this.backgroundExecutor.shutdown();
        synchronized (this.lock) {
            this.renderExecutor.shutdown();
        }
    }
}
