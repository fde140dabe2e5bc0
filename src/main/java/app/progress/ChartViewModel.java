/*
 * Serves as shared state for the chart screens and is scoped to the chart_navigation graph, so
 * fragments in that graph get one instance. chartIdLive is the root input, and each getter lazily
 * derives a LiveData from it or from the chart, caching it in a field so later calls return the
 * same object; the once-observers depend on that when they detach. Most getters go through
 * mediate, which takes only the first value of its source, so changing the id after loading does
 * not rebuild those chains. Background work runs on the view model's executor and those of
 * loaderHolder and progressTracker, all shut down in onCleared.
 */
package app.progress;

import android.app.Application;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.Transformations;

import app.color.ArgbColor;
import app.observers.ChartColors;
import app.observers.ChartToolMode;
import app.telrorio.android.R;
import app.telrorio.android.chartdrawingpanel.ChartZoomState;
import app.telrorio.android.icon.IconHelper;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.ChartViewPosition;
import app.telrorio.android.model.database.RulerSettings;
import app.telrorio.android.model.database.SelectedSymbol;
import app.telrorio.android.model.database.StitchHistory;
import app.stitches.StitchCounter;

import app.alveren.DispatchRunnable;
import app.util.NavigationHelper;

import sellafen.ConverterUtils;

import androidx.core.content.ContextCompat;

import app.drawable.TextDrawable;

import androidx.arch.core.util.Function;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import common.BoxStoreHolder;

import symbolfont.ChartSheet;

/** Model for activity which displays a chart as a panel. */
public class ChartViewModel extends AndroidViewModel {
    /**
     * Root input, to be set to the chart id; chains built with mediate act only on its first
     * value.
     */
    public final MutableLiveData<Long> chartIdLive = new MutableLiveData<>();
    /**
     * Field initializers run after super(application), so getApplication already returns the
     * application here, and these helpers receive this view model before the constructor body
     * runs.
     */
    public ProgressTracker progressTracker = new ProgressTracker(this, getApplication());
    public ChartExecutorHolder loaderHolder = new ChartExecutorHolder(this);
    public PageProgressSource historyHolder = new PageProgressSource(this);
    public SelectedPageLiveData selectionHolder = new SelectedPageLiveData(this);
    /**
     * Loading starts as true until something sets it otherwise.
     */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(Boolean.TRUE);
    public LiveData<Chart> chartLive;
    public LiveData<List<ChartPage>> pagesLive;
    public LiveData<ChartViewPosition> viewPositionLive;
    public LiveData<ChartDisplaySettings> displaySettingsLive;
    public LiveData<ChartSheet> chartSheetLive;
    public LiveData<RulerSettings> rulerSettingsLive;
    public MediatorLiveData<ChartColors> configLive;
    public final MutableLiveData<ChartToolMode> toolState = new MutableLiveData<>(ChartToolMode.MOVE);
    public ChartConfig settingsHolder = new ChartConfig();
    /**
     * Single-thread executor used by selectSymbol, so selections are applied in the order they
     * were made.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final BoxStore store = BoxStoreHolder.boxStore;
    public final Box<ChartViewPosition> viewPositionBox = this.store.boxFor(ChartViewPosition.class);
    public final Box<SelectedSymbol> symbolBox = this.store.boxFor(SelectedSymbol.class);
    // pannable panel
    public LiveData<ChartZoomState> panelLive;
    public LiveData<StitchProgressStore> panelSourceLive;

    public ChartViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the instance tied to the chart_navigation back stack entry; NavController throws
     * IllegalArgumentException if that graph is not on the back stack.
     */
    public static ChartViewModel from(View view, Fragment fragment) {
        ViewModelStoreOwner owner = NavigationHelper.findNavController(view, fragment).getViewModelStoreOwner(R.id.chart_navigation);
        return new ViewModelProvider(owner).get(ChartViewModel.class);
    }

    /** Like a switch map, but stops listening to the source after its first value. */
    public static <X, Y> LiveData<Y> mediate(LiveData<X> liveData, final Function<X, LiveData<Y>> mapper) {
        // Nothing is delivered until result has an active observer, because a MediatorLiveData
        // observes its sources only while it is active. If mapper returns null, result never gets
        // a value.
        final MediatorLiveData result = new MediatorLiveData<>();
        result.addSource(liveData, new Observer<X>() {

            public LiveData<Y> currentSource;

            @Override
            public void onChanged(X x) {
                // The source is detached on its first value, so later values, such as a new chart
                // id, never reach this result; the currentSource swap below therefore runs once
                // for each mediate call.
                result.removeSource(liveData);
                LiveData apply = (LiveData) mapper.apply(x);
                LiveData<Y> previous = currentSource;
                if (previous != apply) {
                    if (previous != null) {
                        result.removeSource(previous);
                    }

                    this.currentSource = apply;
                    if (apply != null) {
                        result.addSource(apply, new Observer<Y>() {

                            @Override
                            public void onChanged(Y y) {
                                // setValue is used because source values are dispatched on the
                                // main thread.
                                result.setValue(y);
                            }
                        });
                    }
                }
            }
        });
        return result;
    }

    /** Creates an icon drawable tinted with the given color resource. */
    public TextDrawable createIcon(int resId, int colorRes) {
        // The icon is drawn in white so that the tint set next fully decides its final color.
        TextDrawable tintableDrawable = IconHelper.createIconDrawable(resId, ArgbColor.WHITE.argb, getApplication().getAssets(), getApplication());
        tintableDrawable.tint = ColorStateList.valueOf(ContextCompat.getColor(getApplication(), colorRes));
        // The tint is applied for the drawable's current state right away instead of waiting for a
        // state change.
        tintableDrawable.updateTint(tintableDrawable.getState());
        return tintableDrawable;
    }

    public LiveData<ChartColors> getConfig() {
        if (this.configLive == null) {
            this.configLive = new MediatorLiveData<>();
            // Display settings are the config's only source, fed through a UiObserver of kind 0.
            this.configLive.addSource(getDisplaySettings(), new UiObserver(this, 0));
        }

        return this.configLive;
    }

    public LiveData<Chart> getChart() {
        if (this.chartLive == null) {
            this.chartLive = mediate(this.chartIdLive, new ChartTransformer(this, 1));
        }
        return this.chartLive;
    }

    public LiveData<ChartDisplaySettings> getDisplaySettings() {
        if (this.displaySettingsLive == null) {
            // Display settings are derived from the first chart, not from the id.
            LiveData<Chart> chart = getChart();
            ChartTransformer transformer = new ChartTransformer(this, 0);
            this.displaySettingsLive = mediate(chart, transformer);
        }
        return this.displaySettingsLive;
    }

    public LiveData<List<ChartPage>> getPages() {
        if (this.pagesLive == null) {
            // Pages are derived from the chart id directly, so they do not wait for the chart to
            // load.
            this.pagesLive = mediate(this.chartIdLive, new ChartTransformer(this, 3));
        }
        return this.pagesLive;
    }

    public LiveData<StitchProgressStore> getPanelSource() {
        if (this.panelSourceLive == null) {
            LiveData<Chart> chart = getChart();
            ChartSourceMapper mapper = new ChartSourceMapper(this, 2);

            MediatorLiveData<StitchProgressStore> combined = new MediatorLiveData<>();
            // This path uses a ChartReportObserver with mapper type 2 instead of mediate.
            combined.addSource(chart, new ChartReportObserver(combined, chart, mapper, 0));

            this.panelSourceLive = combined;
        }
        return this.panelSourceLive;
    }

    public LiveData<RulerSettings> getRulerSettings() {
        if (this.rulerSettingsLive == null) {
            // Ruler settings come from the first chart through the shared ConverterUtils function.
            this.rulerSettingsLive = mediate(getChart(), ConverterUtils.instance);
        }
        return this.rulerSettingsLive;
    }


    public LiveData<SelectedSymbolLiveData> markSelectionLive;

    public LiveData<SelectedSymbolLiveData> getMarkSelection() {
        if (this.markSelectionLive == null) {
            MutableLiveData<Long> chartIdLive = this.chartIdLive;
            ChartSourceMapper mapper = new ChartSourceMapper(this, 1);

            MediatorLiveData<SelectedSymbolLiveData> combined = new MediatorLiveData<>();
            // Built like the panel source, but fed by the chart id with mapper type 1.
            combined.addSource(chartIdLive, new ChartReportObserver(combined, chartIdLive, mapper, 0));
            this.markSelectionLive = combined;
        }
        return this.markSelectionLive;
    }

    public LiveData<SelectedSymbol> selectedSymbolValue;

    public LiveData<SelectedSymbol> getSelectedSymbol() {
        if (this.selectedSymbolValue == null) {
            // Mapper type 0 turns the first chart id into a query for that chart's selected
            // symbol.
            selectedSymbolValue = mediate(this.chartIdLive, new ChartSourceMapper(this,0));
        }

        return selectedSymbolValue;
    }

    public LiveData<StitchHistory> getPageHistory(int pageNumber) {
        // Not cached: every call creates a new mediator over the shared panel source, so a chart
        // of 2 by 3 pages asked for by page gets six separate mediators.
        return mediate(this.getPanelSource(), new StitchHistoryMapper(pageNumber));
    }

    /** Panel zoom state of the current chart. */
    public LiveData<ChartZoomState> getPanel() {
        if (this.panelLive == null) {
            LiveData<Chart> chart = this.getChart();
            ChartSourceMapper mapper = new ChartSourceMapper(this, 3);

            // Mapper type 3 builds the zoom state from the first chart and the designer's column
            // count.
            this.panelLive = mediate(chart, mapper);
        }
        return this.panelLive;
    }

    /** Per-symbol stitch counts over all pages, built once from the first chart. */
    public LiveData<StitchCounter> getStitchCounter() {
        if (this.loaderHolder.stitchCounterLive == null) {
            // Three steps chained by mediate: the first chart, then the first page list, then the
            // counter that StitchHistoryBuilder fills from each page's history; it is stored on
            // loaderHolder next to the executor that does that work.
            this.loaderHolder.stitchCounterLive = mediate(getChart(), chart -> mediate(getPages(), new StitchHistoryBuilder(this.loaderHolder, chart)));
        }
        return this.loaderHolder.stitchCounterLive;
    }

    public LiveData<ChartSheet> getViewSettings() {
        // The ChartSheet source is built from the config once and cached in chartSheetLive.
        if (this.chartSheetLive == null) {
            LiveData<ChartColors> chartColors = this.getConfig();
            ChartTransformer transformer = new ChartTransformer(this, 2);

            // Unlike mediate, switchMap keeps following the config and swaps to a new sheet source
            // each time the colors change.
            LiveData<ChartSheet> combined = Transformations.switchMap(chartColors, transformer);
            this.chartSheetLive = combined;
        }
        return chartSheetLive;
    }

    public void observeChart(LifecycleOwner owner, Observer<Chart> observer) {
        // The caller's observer gets one chart and is then detached, because the wrapper removes
        // itself from the cached chart LiveData.
        this.getChart().observe(owner, new ChartOnceObserver(this, observer));
    }

    public void observePages(LifecycleOwner owner, final Observer<List<ChartPage>> observer) {
        // The caller's observer gets one page list and is then detached from the cached pages
        // LiveData.
        this.getPages().observe(owner, new PagesOnceObserver(this, observer));
    }

    @Override
    public void onCleared() {
        try {
            // shutdown lets queued tasks finish but refuses new ones; later submissions throw
            // RejectedExecutionException, which selectSymbol and the history observers catch and
            // drop.
            this.executor.shutdown();
        } catch (RejectedExecutionException ignored) {

        }


        try {
            this.loaderHolder.executor.shutdown();
        } catch (RejectedExecutionException ignored) {

        }

        try {
            // This call catches every Throwable, unlike the two above.
            this.progressTracker.executor.shutdown();

        } catch (Throwable ignored) {
        }
    }

    public void selectSymbol(SelectedSymbol symbol) {
        // Task kind 5 carries the chosen symbol; once onCleared has run, the rejection is
        // swallowed and the selection is dropped.
        Runnable task = new DispatchRunnable(this, symbol, 5);
        try {
            this.executor.execute(task);
        } catch (RejectedExecutionException ignored) {
        }
    }
}
