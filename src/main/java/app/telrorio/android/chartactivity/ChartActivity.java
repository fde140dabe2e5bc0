/*
 * Hosts the screen for one chart, identified by a long id. onCreate resolves that id, inflates the
 * layout, wires the settings button and builds the symbol and position controllers. onStart
 * subscribes observers to those controllers, creates a fresh data loader and starts a ChartLoader
 * thread that fills in the session, executor, load state, data source and thread manager fields.
 * onStop undoes this: it drops the subscriptions, closes the session and loaded chart, and shuts
 * down the executors. The public fields are shared with ChartLoader and ClearPanelTask, and
 * several stay null until the loader thread has run.
 */
package app.telrorio.android.chartactivity;

import android.content.Context;
import common.BoxStoreHolder;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.telrorio.android.App;
import app.telrorio.android.R;
import app.telrorio.android.chartdisplaysettingsActivity.ChartDisplaySettingsActivity;
import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import app.telrorio.android.icon.IconHelper;
import app.telrorio.android.model.database.ChartViewPosition;
import app.telrorio.android.model.database.SelectedSymbol;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.appcompat.app.AppCompatActivity;
import f.s.d_2;

import core.app.shared.chart.ChartTaskRunner;
import core.app.shared.chart.ChartViewState;
import core.app.shared.chart.DataSource;
import core.app.shared.chart.PanelFocusHandler;
import core.app.shared.chart.SelectedSymbolObserver;
import core.app.shared.chart.SymbolController;
import core.app.shared.chart.panel.LoadState;
import core.app.shared.chart.panel.PositionController;
import core.app.shared.chart.panel.PositionObserver;
import core.app.shared.chart.threads.ThreadManager;
import core.app.shared.chart.threads.work.ThreadWorker;
import core.app.shared.data.ChartDataLoader;
import core.app.shared.data.ChartSession;
import core.app.shared.data.LoadedChart;
import core.app.shared.drawing.layout.PanelLayout;
import core.app.shared.units.Dimensions;

import java.util.concurrent.RejectedExecutionException;

public class ChartActivity extends AppCompatActivity {
    public ChartDataLoader dataLoader;
    public PositionController positionController;
    public ChartSession chartSession;
    /**
     * Created eagerly because onCreate hands it to PositionController, long before ChartLoader
     * passes the same instance to the drawing panel.
     */
    public ChartViewState viewState = new ChartViewState();
    public SymbolController symbolController;
    public ThreadManager threadManager;
    public LoadState loadState;
    public ChartDrawingPanel drawingPanel;
    public ChartTaskRunner executor;

    /**
     * A value of -1 means no id could be read.
     */
    public long chartId;
    public DataSource dataSource;
    public FirebaseAnalytics analytics;

    /**
     * Picks panel sizes by checking whether the inflated layout has a thread list view. The wide
     * layout uses the default size for the first and third slots and 37 for the fourth; the
     * compact one uses 10, the default and 30. It needs setContentView to have run already, or the
     * lookup finds nothing.
     */
    public static PanelLayout createLayout(ChartActivity activity) {
        if (activity.findViewById(R.id.thread_list) != null) {  // layout with a thread list
            Dimensions.Size size = PanelLayout.defaultSize;
            return new PanelLayout(size, new Dimensions.Size(55.f), size, new Dimensions.Size(37.f),
                    new Dimensions(activity));
        }
        else {
            return new PanelLayout(new Dimensions.Size(10.f), new Dimensions.Size(55.f), PanelLayout.defaultSize,
                    new Dimensions.Size(30.f), new Dimensions(activity));
        }
    }

    /**
     * The id travels under the "id" extra, which onCreate reads back.
     */
    public static void launch(long id, Context context) {
        Intent intent = new Intent(context, ChartActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d_2.B(this).e(false);

        // The saved bundle is checked before the intent, so a recreated activity keeps the id it
        // saved in onSaveInstanceState. Both lookups use -1 as the default, so a missing key
        // leaves the sentinel.
        chartId = -1;
        if(savedInstanceState != null) {
            chartId = savedInstanceState.getLong("id", -1);
        }
        if(chartId == -1) {
            chartId = getIntent().getLongExtra("id", -1);
        }
        // finish() only asks for the activity to close, so the rest of onCreate still runs with
        // chartId at -1.
        if(chartId == -1) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(
                    "Id not readable from intent or bundle. Bundle is " +
                            (savedInstanceState == null ? "null" : "NOT null")));
            finish();
        }

        setContentView(R.layout.activity_chart);
        analytics = FirebaseAnalytics.getInstance(this);

        drawingPanel = findViewById(R.id.fullscreen_content);

        Button button = findViewById(R.id.settings_button);
        AssetManager assets = getAssets();
        // If the icon font cannot be loaded, the button keeps its text in the default typeface.
        try {
            button.setTypeface(IconHelper.loadTypeface(assets));
        }
        catch (IconHelper.FontMissingException e) {
            // keep the default font
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the display settings for this chart.
                Intent intent = new Intent(ChartActivity.this,
                        ChartDisplaySettingsActivity.class);
                // The settings screen expects the key "chartid", not "id".
                intent.putExtra("chartid", chartId);
                startActivity(intent);
            }
        });
        button.setVisibility(View.VISIBLE);

        // Tries getApplication, then getApplicationContext, then the static App.instance. Each
        // step is reached only if the previous cast or call threw.
        App app = null;
        try {
            app = (App) getApplication();
        }
        catch (Throwable e1) {
            try {
                app = (App) getApplicationContext();
            }
            catch(Throwable ignored) {
                app = App.instance;
            }
        }
        // Both controllers use app.boxStore here, while onStart and ChartLoader take
        // BoxStoreHolder.boxStore.
        symbolController = new SymbolController(chartId, app.boxStore);

        positionController = new PositionController(chartId, viewState,
                this, app.boxStore);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping these references lets the session and loader be collected once the activity is
        // gone.
        chartSession = null;
        dataLoader = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("id", chartId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each subscription gets a freshly created default record for this chart id. onStop calls
        // unsubscribeAll, so each start and stop pair subscribes exactly once.
        symbolController.selectedSymbols.subscribe(new SelectedSymbolObserver(symbolController),
                SelectedSymbol.createNew(symbolController.chartId));
        positionController.positions.subscribe(
                new PositionObserver(positionController),
                ChartViewPosition.createNew(positionController.chartId));

        // A new loader is built on every start because onStop marks the previous one stopped and
        // cancels its task.
        dataLoader = new ChartDataLoader(chartId,
                BoxStoreHolder.boxStore,
                this, this);

        // The session load and panel setup run off the main thread. The fields they assign are
        // checked for null in onStop in case loading has not finished.
        new Thread(new ChartLoader(this, dataLoader)).start();
    }

    @Override
    public void onStop() {
        super.onStop();

        if(symbolController.selectedSymbols != null) {
            symbolController.selectedSymbols.unsubscribeAll();
        }
        if(positionController.positions != null) {
            positionController.positions.unsubscribeAll();
        }
        if(chartSession != null) {
            chartSession.close();
        }
        if(dataLoader != null) {
            // The loader's lock is held while the stop flag is set, the task cancelled and the
            // cache cleared, so other code synchronizing on the same lock sees all of these
            // together.
            synchronized (dataLoader.lock) {
                dataLoader.stopped = true;
                try {
                    dataLoader.task.cancel();

                    dataLoader.result.removeObservers(this);
                    dataLoader.cache.entries.clear();
                }
                catch (Exception e) {
                }

                // The current loaded chart is closed even if cancelling or clearing threw above.
                LoadedChart value = dataLoader.result.getValue();
                if (value != null) {
                    value.close();
                }
            }
        }

        // Clears jobs still queued for the drawing panel, so none of them run after the screen
        // stops.
        drawingPanel.pendingJobs.clear();

        if(executor != null) {
            executor.executorService.shutdownNow();
        }
        if(threadManager != null) {
            // The cast requires the manager's worker to be a ThreadWorker. Pending work is cleared
            // before shutdown, so queued items are dropped rather than run.
            ThreadWorker worker = (ThreadWorker) threadManager.worker;
            worker.pending.clear();
            try {
                worker.executor.shutdown();
            }
            catch (RejectedExecutionException e) {
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            // A new handler is built each time the window regains focus; it is given the panel and
            // the action bar and is not kept.
            new PanelFocusHandler(drawingPanel, getSupportActionBar());
        }
    }
}
