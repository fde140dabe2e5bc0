/*
 * Runs on the background thread started in onStart and builds the chart's whole rendering
 * pipeline, storing the pieces in the activity's public fields. The session is created and loaded
 * first because the chart record is read from it. That chart then drives the designer style,
 * settings, zoom and model. The page provider and tile cache are chosen by API level and file
 * cache availability. Everything then goes to the drawing panel, a thread manager is created, and
 * a LoadListener is registered on the data loader. A Throwable at any step stops the chain and
 * leaves later fields unassigned.
 */
package app.telrorio.android.chartactivity;

import android.os.Build;
import common.BoxStoreHolder;
import android.util.DisplayMetrics;

import app.telrorio.android.App;
import app.telrorio.android.R;
import app.telrorio.android.model.database.Chart;

import core.app.shared.chart.ChartTaskRunner;
import core.app.shared.chart.CompactThreadListController;
import core.app.shared.chart.DataSource;
import core.app.shared.chart.ViewHelper;
import core.app.shared.chart.WideThreadListController;
import core.app.shared.chart.panel.LoadState;
import core.app.shared.chart.panel.PanelCallbacks;
import core.app.shared.chart.threads.ThreadManager;
import core.app.shared.data.ChartDataLoader;
import core.app.shared.data.ChartSession;
import core.app.shared.data.ChartSettings;
import core.app.shared.data.SessionCallback;
import core.app.shared.designers.Designers;
import core.app.shared.drawing.DesignerRenderer;
import core.app.shared.drawing.layout.PanelLayout;
import core.app.shared.drawing.layout.ThreadListController;
import core.app.shared.drawing.pages.FilePageProvider;
import core.app.shared.drawing.pages.PageProvider;
import core.app.shared.drawing.pages.PageRenderer;
import core.app.shared.drawing.tiles.TileCache;
import core.app.shared.drawing.tiles.TileLoader;
import core.app.shared.model.ChartModel;
import core.app.shared.model.ZoomSettings;
import core.app.shared.storage.ChartFileCache;
import core.app.shared.units.Dimensions;

import io.objectbox.BoxStore;

import java.io.IOException;

public class ChartLoader implements Runnable {
    public final ChartActivity activity;
    public final ChartDataLoader dataLoader;

    public ChartLoader(ChartActivity activity, ChartDataLoader dataLoader) {
        this.activity = activity;
        this.dataLoader = dataLoader;
    }

    @Override
    public void run() {
        try {
            final BoxStore boxStore = BoxStoreHolder.boxStore;

            activity.chartSession = new ChartSession(activity.chartId,
                    boxStore,
                    activity,
                    activity);
            // load must finish before getChart is called below.
            activity.chartSession.load();

            App application = (App) activity.getApplication();
            final ChartSession session = activity.chartSession;
            session.addCallback(new SessionCallback(dataLoader, session, application));

            // Stored on the activity so onStop can call shutdownNow on its executor service.
            activity.executor = new ChartTaskRunner(activity,
                    activity.chartSession, dataLoader, activity.analytics);
            final Chart chart = activity.chartSession.getChart();

            ViewHelper viewHelper = new ViewHelper(
                    activity);

            DesignerRenderer designerRenderer = new DesignerRenderer(activity,
                    Designers.forName(chart.designer).style);

            ChartSettings chartSettings = new ChartSettings(
                    activity.chartId, (App) activity.getApplication());

            ZoomSettings zoomSettings = new ZoomSettings(chart.id,
                    activity);
            ChartModel chartData = new ChartModel(
                    chart,
                    chartSettings, viewHelper,
                    zoomSettings,
                    zoomSettings.cellSize);

            activity.dataSource = new DataSource(dataLoader);
            final PanelCallbacks panelCallbacks = new PanelCallbacks(
                    activity.symbolController, activity.dataSource,
                    activity);
            // Kept on the activity so ClearPanelTask can mark it closed later.
            activity.loadState = new LoadState(
                    activity.symbolController, activity.dataSource,
                    activity);

            // Uses the view lookup in createLayout, which relies on the content view that onCreate
            // set.
            final PanelLayout layout = ChartActivity.createLayout(activity);

            // Stays null unless the device is on API 21 or later, the file cache is available and
            // the provider is built without an IOException.
            FilePageProvider filePages = null;
            ChartFileCache fileCache = new ChartFileCache(activity.chartId, activity.getFilesDir());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && fileCache.isAvailable()) {
                try {
                    filePages = new FilePageProvider(fileCache, new PageRenderer.Source(chartData));
                } catch (IOException e) {
                    // fall back to pages rendered in memory
                }
            }
            PageProvider etm;
            if (filePages == null) {
                ChartSettings fallbackSettings = new ChartSettings(
                        activity.chartId, (App) activity.getApplication());
                // The cell size is 11 units converted to pixels, truncated to an int, minus 2. For
                // example, a conversion result of 33.0 gives 33 - 2 = 31.
                int cellSize = (int) Dimensions.toPixels(11.0F, activity) - 2;
                ChartModel smallChartData = new ChartModel(chart, fallbackSettings, viewHelper,
                        new ZoomSettings(chart.id, activity), cellSize);
                // The in-memory provider is given both the full-size model and the smaller one.
                etm = new PageProvider.InMemory(new PageRenderer.Source(chartData, smallChartData));
            } else {
                etm = filePages;
            }

            // Uses the same condition as the file pages, but not whether FilePageProvider was
            // actually created, so the Api21 cache can be paired with in-memory pages.
            TileCache tileCache = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && fileCache.isAvailable()
                    ? new TileCache.Api21(chartData) : new TileCache(chartData);

            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            ThreadListController threadController;
            // Repeats createLayout's check, so the controller matches the layout sizes chosen
            // above.
            if (activity.findViewById(R.id.thread_list) != null) {  // layout with a thread list
                threadController = new WideThreadListController(
                        activity.positionController,
                        panelCallbacks, activity.drawingPanel,
                        activity.findViewById(R.id.thread_list_close_button),
                        activity.findViewById(R.id.chart_activity_selected_thread_overlay),
                        layout);
            }
            else {
                threadController = new CompactThreadListController(activity,
                        layout, panelCallbacks);
            }
            activity.drawingPanel.setup(activity.viewState,
                    activity.symbolController,
                    chartData,
                    threadController,
                    layout,
                    activity.chartSession,
                    dataLoader,
                    viewHelper,
                    new TileLoader.Cached(tileCache),
                    etm, true,
                    fileCache.isAvailable(),
                    designerRenderer,
                    new DesignerRenderer.Secondary(activity, Designers.forName(chart.designer).style),
                    metrics.widthPixels, metrics.heightPixels);

            // Assigned to the activity so onStop can clear its worker's pending queue and shut the
            // worker down.
            activity.threadManager = new ThreadManager(chart,
                    chartData, activity.chartSession,
                    dataLoader,
                    activity, true);
            // Registered last, after the panel and thread manager exist, so delivered results
            // reach a configured pipeline.
            dataLoader.observe(new LoadListener(this));

            if(chart.notSearchable) {
                // Posted to the UI thread because the task removes a view from its container.
                activity.runOnUiThread(new ClearPanelTask(this));
            }
        } catch(Throwable t) {
            // loading errors are ignored
        }
    }
}
