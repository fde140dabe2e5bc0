/*
 * Acts as one observer with three behaviors chosen by kind, and the four fields mean something
 * different for each. Kind 0 sends each stitch counter to the progress source's executor. Kind 1
 * stores the page list on a renderer and wires each page's history to a render observer on the
 * owner. Any other kind stores the chart on a detail view and starts observing the view model's
 * chart for it. Only kind 1 uses pageMediators, which is state kept across calls.
 */
package app.progress;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.telrorio.android.chartdrawingpanel.ChartZoomState;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;

import app.render.BaseChartRenderer;
import app.render.RenderContext;
import app.render.RenderObserver;

import app.stitches.StitchCounter;

import chartrender.ChartDetailView;

import sellafen.ChartObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Observer that runs one of three actions, picked by its kind. */
final public class ObserverDispatcher implements Observer {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Holds the mediators made for the last page list, so the next list can detach them from
     * owner.
     */
    private final List<MediatorLiveData> pageMediators = new ArrayList<>();

    public ObserverDispatcher(Object viewModel, Object owner, Object source, Object result, int kind) {
        this.kind = kind;
        this.first = viewModel;
        this.second = owner;
        this.third = source;
        this.fourth = result;
    }

    @Override
    public final void onChanged(Object input) {
        switch(this.kind) {
            case 0:
                PageProgressSource reporter = (PageProgressSource)this.first;
                Map map = (Map)this.second;
                List list = (List)this.third;
                MediatorLiveData one = (MediatorLiveData)this.fourth;
                StitchCounter update = (StitchCounter) input;
                // Each counter change becomes one ProgressUpdateTask, which shares map, list and
                // the result mediator with the others; unlike the history observers, a rejected
                // submission is not caught here.
                reporter.executor.submit(new ProgressUpdateTask(reporter, update, map, list, one));
                break;
            case 1:
                BaseChartRenderer chartRenderer = (BaseChartRenderer)this.first;
                ChartViewModel viewModel = (ChartViewModel)this.second;
                LifecycleOwner owner = (LifecycleOwner)this.third;
                RenderContext renderContext = (RenderContext)this.fourth;
                // Kind 1 stores the pages on the renderer, then connects each page's history to a
                // render observer tied to owner.
                chartRenderer.pages = (List<ChartPage>)input;

                // removeObservers(owner) unhooks the render observers of the previous list; with
                // no observers left, those mediators go inactive and stop pulling from their page
                // history.
                for (MediatorLiveData old : pageMediators) {
                    old.removeObservers(owner);
                }
                pageMediators.clear();

                for (ChartPage page : chartRenderer.pages) {
                    // Each page gets its own mediator, so its PageObserver and RenderObserver are
                    // bound to that page alone.
                    MediatorLiveData pageHistory = new MediatorLiveData<>();
                    final PageEntry entry = new PageEntry();
                    entry.page = page;
                    // Every page list that arrives adds a new mediator and observer per page.
                    // Earlier ones are detached from owner before the new ones are added.
                    pageHistory.addSource(viewModel.getPageHistory(page.pageNumber), new PageObserver(entry, pageHistory, 0));
                    // Tied to owner, so rendering for this page stops when owner's lifecycle ends.
                    pageHistory.observe(owner, new RenderObserver(chartRenderer, renderContext, 1));
                    pageMediators.add(pageHistory);
                }
                break;
            default:
                ChartDetailView chartView = (ChartDetailView)this.first;
                ChartViewModel chartViewModel = (ChartViewModel)this.second;
                LifecycleOwner owner_2 = (LifecycleOwner)this.third;
                ChartZoomState zoomModel = (ChartZoomState)this.fourth;
                chartView.chart = (Chart)input;
                // Each chart value adds another mediator and ChartObserver on owner_2; earlier
                // ones stay attached until that owner is destroyed.
                MediatorLiveData res_2 = new MediatorLiveData<>();
                res_2.addSource(chartViewModel.getChart(), new ViewModelObserver(res_2, chartViewModel, 0));
                res_2.observe(owner_2, new ChartObserver(chartView, zoomModel, 3));

        }
    }
}
