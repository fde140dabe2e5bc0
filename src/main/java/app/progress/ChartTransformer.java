/*
 * Maps an input value to a LiveData by kind, serving as a Function for ChartViewModel's LiveData
 * transformations. Kind 0 turns a Chart into its display-settings LiveData. Kind 1 and the default
 * kind turn a chart id into query-backed LiveData of the chart or of its pages. Kind 2 combines
 * newly emitted ChartColors with the view model's chart through mediate.
 */
package app.progress;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.QueryFactory;

import androidx.arch.core.util.Function;
import app.observers.ChartColors;
import common.BoxStoreHolder;
import app.util.QueryLiveData;

import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;

public final class ChartTransformer implements Function {

    public final int kind;
    public final ChartViewModel owner;

    public ChartTransformer(ChartViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0: {
                Chart chart = (Chart) value;
                long id = chart.id;
                // This query uses the shared BoxStoreHolder store, while kinds 1 and default build
                // their queries from the application.
                Query<ChartDisplaySettings> displaySettingsQuery = QueryFactory.getDisplaySettingsQuery(id,
                        BoxStoreHolder.boxStore);
                // A ChartDisplaySettings built from the chart itself is passed alongside the
                // stored-settings query.
                ChartDisplaySettings settings = new ChartDisplaySettings(chart);
                return new ChartSettingsLiveData(owner, displaySettingsQuery, settings, chart);
            }
            case 1: {
                // A null id fails when unboxed by longValue.
                Long chartId = (Long) value;
                Query chartQuery = QueryFactory.getChartQuery(chartId.longValue(), owner.getApplication());
                return new QueryLiveData<>(chartQuery);
            }
            case 2:
                // The colors are given to a new ChartActionHandler together with the owner, and
                // mediate pairs that handler with the chart LiveData.
                return ChartViewModel.mediate(
                        owner.getChart(), new ChartActionHandler(owner, (ChartColors) value)
                );
            default: {
                Long chartId = (Long) value;
                Query chartPageQuery = QueryFactory.getChartPageQuery(chartId.longValue(), owner.getApplication());
                return new ObjectBoxLiveData<>(chartPageQuery);
            }
        }
    }

}
