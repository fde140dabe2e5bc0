/*
 * Deletes the stored data tied to one chart id. remove deletes the chart record itself last, while
 * removeEverythingExceptChart keeps it.
 */
package app.telrorio.android.model.database;

import io.objectbox.BoxStore;

public class DatabaseResources {
  public static void remove(long chartId, BoxStore boxStore) {
    removeEverythingExceptChart(chartId, boxStore);
    QueryFactory.getChartQuery(chartId, boxStore).remove();
  }

  public static void removeEverythingExceptChart(long chartId, BoxStore boxStore) {
    // Each query comes from QueryFactory for this chartId, and its remove() deletes what it
    // matches. Nothing here groups these calls, so if one throws, the removals before it stay
    // applied.
    QueryFactory.getDisplaySettingsQuery(chartId, boxStore).remove();
    QueryFactory.getViewPositionQuery(chartId, boxStore).remove();
    QueryFactory.getChartPageQuery(chartId, boxStore).remove();
    QueryFactory.getFontSymbolQuery(chartId, boxStore).remove();
    QueryFactory.getMarkupQuery(chartId, boxStore).remove();
    QueryFactory.getSelectedSymbolQuery(chartId, boxStore).remove();
    QueryFactory.getStitchHistoryQuery(chartId, boxStore).remove();
    QueryFactory.getStitchDateHistoryQuery(chartId, boxStore).remove();
    QueryFactory.getRulerSettingsQuery(chartId, boxStore).remove();
  }
}
