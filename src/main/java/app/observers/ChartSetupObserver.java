/*
 * A single Observer type with three reactions, picked by caseIndex. The four Object fields are
 * cast to that case's collaborators, so the arguments must match the index. Case 0 receives the
 * page list and completes the drawing panel: chart, pages and layout, zoom, position and settings
 * observers, gesture metrics, and finally the input handler. Case 1 hands a new symbol selection
 * to the progress source's executor. Any other index configures the ruler overlay for a newly
 * emitted chart.
 */
package app.observers;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.chart.render.ChartPositionObserver;
import app.chart.render.PanelObserver;

import app.telrorio.android.chartactivity.ChartDrawingFragment;
import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.SelectedSymbol;

import app.progress.ChartSourceMapper;
import app.progress.ChartViewModel;
import app.progress.PageObserver;
import app.progress.PageProgressSource;
import app.progress.SelectedSymbolLiveData;
import app.progress.StitchProgressStore;
import app.progress.SymbolSelectionUpdater;

import app.render.RulerOverlay;

import sellafen.ChartObserver;

import geometry.PageMetrics;

import layout.StitchLayout;

import java.util.List;
import java.util.Map;

public final class ChartSetupObserver implements Observer {
    public final int caseIndex;
    public final Object owner;
    public final Object source;
    public final Object store;
    public final Object extra;

    public ChartSetupObserver(Object owner, Object source, Object store, Object extra, int caseIndex) {
        this.owner = owner;
        this.source = source;
        this.store = store;
        this.extra = extra;
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.caseIndex) {
            case 0: {
                ChartAttachObserver chartOwner = (ChartAttachObserver) this.owner;
                Chart chart = (Chart) this.source;
                SelectedSymbolLiveData markSelection = (SelectedSymbolLiveData) this.store;
                StitchProgressStore progressStore = (StitchProgressStore) this.extra;
                List<ChartPage> pages = (List<ChartPage>) value;

                ChartDrawingPanel drawingPanel = chartOwner.parent.owner.owner.owner.fragment.drawingPanel;
                drawingPanel.chart = chart;
                drawingPanel.pages = pages;
                // The layout is built from this chart and page list before the minimum zoom is
                // recomputed.
                drawingPanel.stitchLayout = new StitchLayout(chart, pages);
                drawingPanel.updateMinZoom();

                float currentZoom = drawingPanel.getZoom().factor;
                // A zoom factor at or below 1.0 is replaced with zoomLimits.x; larger factors are
                // kept.
                if (currentZoom <= 1.0f) {
                    drawingPanel.setZoom(drawingPanel.zoomLimits.x);
                }

                ChartViewModel model = drawingPanel.viewModel;
                // The position mediator is created once per view model, mapping the chart id
                // through a case-4 ChartSourceMapper, and reused by later setups.
                if (model.viewPositionLive == null) {
                    model.viewPositionLive = ChartViewModel.mediate(model.chartIdLive, new ChartSourceMapper(model, 4));
                }
                model.viewPositionLive.observe(drawingPanel.lifecycleOwner, new ChartPositionObserver(drawingPanel, 0));

                drawingPanel.viewModel.getDisplaySettings().observe(drawingPanel.lifecycleOwner, new PanelObserver(drawingPanel, 1));

                drawingPanel.gestureHelper = new PageMetrics(drawingPanel, chart.stitchWidth, chart.stitchHeight, chart.pageWidth, chart.pageHeight, drawingPanel.margins);

                drawingPanel.viewModel.settingsHolder.displayState.centerViewState.observe(drawingPanel.lifecycleOwner, new ChartPositionObserver(drawingPanel, 1));

                ChartDrawingFragment fragmentOwner = chartOwner.parent.owner.owner.owner.fragment;
                // The input handler comes last, after the panel has its chart, pages and
                // observers. It then joins the panel's listeners so that gestures reach it.
                ChartInputHandler inputHandler = new ChartInputHandler(markSelection, progressStore, pages, fragmentOwner.getViewLifecycleOwner(), fragmentOwner.viewModel, fragmentOwner);
                fragmentOwner.drawingPanel.listeners.add(inputHandler);
                break;
            }
            case 1: {
                PageProgressSource progressSource = (PageProgressSource) this.owner;
                List<PageProgressSource.PageEntry> entries = (List<PageProgressSource.PageEntry>) this.source;
                Map<Integer, PageProgressSource.PageEntry> entryMap = (Map<Integer, PageProgressSource.PageEntry>) this.store;
                MediatorLiveData<List<PageProgressSource.PageEntry>> liveData = (MediatorLiveData<List<PageProgressSource.PageEntry>>) this.extra;
                SelectedSymbol symbolValue = (SelectedSymbol) value;
                // The update runs on the progress source's executor rather than on the observer's
                // thread.
                progressSource.executor.submit(new SymbolSelectionUpdater(progressSource, entries, symbolValue, entryMap, liveData));
                break;
            }
            default: {
                RulerOverlay overlay = (RulerOverlay) this.owner;
                ChartViewModel model = (ChartViewModel) this.source;
                LifecycleOwner owner = (LifecycleOwner) this.store;
                ChartColors colors = (ChartColors) this.extra;

                Chart chartValue = (Chart) value;
                // The chart is stored on the overlay before any page observers are added.
                overlay.chart = chartValue;
                ChartObserver observer = new ChartObserver(overlay, chartValue, 2);
                // The chart observer waits for the page list through PagesOnceObserver.
                model.getPages().observe(owner, new app.progress.PagesOnceObserver(model, observer));

                // Centre-mark type 0 puts the cursor at the chart's middle; for example, 101 by 80
                // stitches gives 50.5 and 40.0. Type 1 defers to a PageObserver once the pages
                // load. Other values leave the cursor as it was.
                int rulerCameraPosition = colors.settings.centerMarkType;
                if (rulerCameraPosition == 0) {
                    overlay.cursorX = chartValue.stitchWidth / 2f;
                    overlay.cursorY = chartValue.stitchHeight / 2f;
                } else if (rulerCameraPosition == 1) {
                    PageObserver pageObserver = new PageObserver(overlay, chartValue, 6);
                    model.getPages().observe(owner, new app.progress.PagesOnceObserver(model, pageObserver));
                }
                break;
            }
        }
    }
}
