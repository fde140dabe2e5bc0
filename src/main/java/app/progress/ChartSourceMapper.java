/*
 * Maps a chart id or a chart to a new LiveData source, with the behavior chosen by type;
 * ChartViewModel passes it to mediate or to its own observers and caches what results. Types 0, 1
 * and every value above 3 expect a Long chart id, while 2 and 3 expect a Chart. Each call builds a
 * new object, so caching is left to the caller. Cases 0 and 2 read BoxStoreHolder.boxStore
 * directly, while the others use the view model's store, which is assigned from that same holder.
 */
package app.progress;

import android.app.Application;

import app.telrorio.android.chartdrawingpanel.ChartZoomState;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartViewPosition;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.SelectedSymbol;

import app.util.QueryLiveData;

import syrinia.PatternDesigner;

import androidx.arch.core.util.Function;

import io.objectbox.query.Query;

import common.BoxStoreHolder;

/**
 * ChartViewModel LiveData getters
 */
public final class ChartSourceMapper implements Function {

    public final ChartViewModel viewModel;
    public final int type;

    public ChartSourceMapper(ChartViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object input) {
        // The input must match the case: passing a Chart to an id case, or an id to a chart case,
        // throws ClassCastException, and a null id throws NullPointerException when it is unboxed.
        switch (this.type) {
            case 0: {
                long chartId = (Long) input;
                Query selectedSymbolQuery = QueryFactory.getSelectedSymbolQuery(chartId, BoxStoreHolder.boxStore);
                // A selected symbol for this chart, built with -1 as its second value, is handed
                // to QueryLiveData together with the query.
                SelectedSymbol symbol = new SelectedSymbol(chartId, -1);
                return new QueryLiveData<>(selectedSymbolQuery, symbol);
            }
            case 1: {
                long chartId = (Long) input;
                return new SelectedSymbolLiveData(chartId, this.viewModel.store);
            }
            case 2: {
                Chart chart = (Chart) input;
                return new StitchProgressStore.DatabaseProgressStore(chart, BoxStoreHolder.boxStore, this.viewModel);
            }
            case 3: {
                Chart chart = (Chart) input;
                long id = chart.id;
                Application application = this.viewModel.getApplication();
                // The column count comes from the designer named on the chart and is used to build
                // the panel sizes.
                int style = PatternDesigner.fromName(chart.designer).columns;
                ChartZoomState.ChartSizes sizes = new ChartZoomState.ChartSizes(application, style);
                return new ChartPanelLiveData(id, this.viewModel.store, sizes);
            }
            // Any type other than 0 to 3 lands here, pairing the chart's view position query with
            // a newly created position.
            default: {
                Long chartId = (Long) input;
                Query viewPositionQuery = QueryFactory.getViewPositionQuery(chartId, this.viewModel.store);
                ChartViewPosition position = ChartViewPosition.createNew(chartId);
                return new QueryLiveData<>(viewPositionQuery, position);
            }
        }
    }
}
