package app.progress;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;

import app.util.QueryLiveData;

import io.objectbox.query.Query;

/**
 * Keeps the chart settings up to date, applying the chart's defaults
 * to every settings object before it is posted.
 */
public class ChartSettingsLiveData extends QueryLiveData<ChartDisplaySettings> {

   public final Chart chart;

   public ChartSettingsLiveData(ChartViewModel viewModel, Query<ChartDisplaySettings> query, ChartDisplaySettings model, Chart chart) {
      super(query, model);
      this.chart = chart;
   }

   @Override
   public void postValue(ChartDisplaySettings value) {
      // Defaults are filled in on the posted object itself before observers see it, so value must
      // not be null.
      value.updateDefaults(chart);
      super.postValue(value);
   }
}
