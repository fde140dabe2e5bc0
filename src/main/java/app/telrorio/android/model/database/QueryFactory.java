/*
 * Builds ObjectBox queries that select rows of the chart entities, most of them by chartId and
 * some also by pageNumber. Overloads that take an Application cast it to App and then read the
 * shared store from BoxStoreHolder.boxStore. Overloads that take a BoxStore fetch the entity's box
 * and either build the query directly or delegate to the matching Box overload, so those
 * conditions are written only once. Each call builds a new Query and nothing is cached, so the
 * caller owns what it gets back.
 */
package app.telrorio.android.model.database;

import android.app.Application;

import app.telrorio.android.App;

import common.BoxStoreHolder;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;

public class QueryFactory {

    /**
     * Matches every page of the chart, not a single page, because it delegates to the two-argument
     * BoxStore overload. The store comes from the static holder, and if that field is still null,
     * the delegate throws a NullPointerException at boxFor.
     */
    public static Query<ChartPage> getChartPageQuery(long chartId, Application application) {
        // fails fast unless the application is App
        ((App) application).getClass();
        return getChartPageQuery(chartId, BoxStoreHolder.boxStore);
    }

    /**
     * Both conditions must hold. For example, chartId 5 with pageNumber 2 matches only page 2 of
     * chart 5. Unlike the history queries, this overload builds its conditions inline instead of
     * delegating.
     */
    public static Query<ChartPage> getChartPageQuery(long chartId, int pageNumber, BoxStore boxStore) {
        return boxStore.boxFor(ChartPage.class).query()
                .equal(ChartPage_.chartId, chartId)
                .and()
                .equal(ChartPage_.pageNumber, pageNumber)
                .build();
    }

    public static Query<ChartPage> getChartPageQuery(long chartId, BoxStore boxStore) {
        return boxStore.boxFor(ChartPage.class).query()
                .equal(ChartPage_.chartId, chartId)
                .build();
    }

    /**
     * The cast is the same check as in the other Application overloads, and it happens before the
     * holder is read.
     */
    public static Query<Chart> getChartQuery(long chartId, Application application) {
        // fails fast unless the application is App
        ((App) application).getClass();
        return getChartQuery(chartId, BoxStoreHolder.boxStore);
    }

    /**
     * Filters on the Chart's own key instead of chartId, so this query matches at most one row.
     */
    public static Query<Chart> getChartQuery(long chartId, BoxStore boxStore) {
        return boxStore.boxFor(Chart.class).query()
                .equal(Chart_.id, chartId)
                .build();
    }

    /**
     * The query does not limit how many rows match. If several settings rows share a chartId, all
     * of them are returned.
     */
    public static Query<ChartDisplaySettings> getDisplaySettingsQuery(long chartId, BoxStore boxStore) {
        return boxStore.boxFor(ChartDisplaySettings.class).query()
                .equal(ChartDisplaySettings_.chartId, chartId)
                .build();
    }

    public static Query<FontSymbol> getFontSymbolQuery(long chartId, Application application) {
        // fails fast unless the application is App
        ((App) application).getClass();
        return getFontSymbolQuery(chartId, BoxStoreHolder.boxStore);
    }

    public static Query<FontSymbol> getFontSymbolQuery(long chartId, BoxStore boxStore) {
        return boxStore.boxFor(FontSymbol.class).query()
                .equal(FontSymbol_.chartId, chartId)
                .build();
    }

    public static Query<Markup> getMarkupQuery(long chartId, BoxStore boxStore) {
        return boxStore.boxFor(Markup.class).query()
                .equal(Markup_.chartId, chartId)
                .build();
    }

    public static Query<RulerSettings> getRulerSettingsQuery(long chartId, BoxStore boxStore) {
        return boxStore.boxFor(RulerSettings.class).query()
                .equal(RulerSettings_.chartId, chartId)
                .build();
    }

    public static Query<SelectedSymbol> getSelectedSymbolQuery(long chartId, BoxStore boxStore) {
        return boxStore.boxFor(SelectedSymbol.class).query()
                .equal(SelectedSymbol_.chartId, chartId)
                .build();
    }

    /**
     * Lets a caller that already holds the box avoid calling boxFor again. The BoxStore overload
     * below routes through this method.
     */
    public static Query<StitchDateHistory> getStitchDateHistoryQuery(long chartId, int pageNumber, Box<StitchDateHistory> stitchDateHistoryBox) {
        return stitchDateHistoryBox.query()
                .equal(StitchDateHistory_.chartId, chartId)
                .and()
                .equal(StitchDateHistory_.pageNumber, pageNumber)
                .build();
    }

    public static Query<StitchDateHistory> getStitchDateHistoryQuery(long chartId, int pageNumber, BoxStore boxStore) {
        Box<StitchDateHistory> stitchDateHistoryBox = boxStore.boxFor(StitchDateHistory.class);
        return getStitchDateHistoryQuery(chartId, pageNumber, stitchDateHistoryBox);
    }

    /**
     * The chart-wide variant, which matches the history rows of every page of the chart.
     */
    public static Query<StitchDateHistory> getStitchDateHistoryQuery(long chartId, BoxStore boxStore) {
        return boxStore.boxFor(StitchDateHistory.class).query()
                .equal(StitchDateHistory_.chartId, chartId)
                .build();
    }

    public static Query<StitchHistory> getStitchHistoryQuery(long chartId, int pageNumber, Box<StitchHistory> stitchHistoryBox) {
        return stitchHistoryBox.query()
                .equal(StitchHistory_.chartId, chartId)
                .and()
                .equal(StitchHistory_.pageNumber, pageNumber)
                .build();
    }

    public static Query<StitchHistory> getStitchHistoryQuery(long chartId, int pageNumber, BoxStore boxStore) {
        Box<StitchHistory> stitchHistoryBox = boxStore.boxFor(StitchHistory.class);
        return getStitchHistoryQuery(chartId, pageNumber, stitchHistoryBox);
    }

    /**
     * The chart-wide counterpart of the Box overload above, and the target of the BoxStore
     * overload that follows.
     */
    public static Query<StitchHistory> getStitchHistoryQuery(long chartId, Box<StitchHistory> stitchHistoryBox) {
        return stitchHistoryBox.query()
                .equal(StitchHistory_.chartId, chartId)
                .build();
    }

    public static Query<StitchHistory> getStitchHistoryQuery(long chartId, BoxStore boxStore) {
        Box<StitchHistory> stitchHistoryBox = boxStore.boxFor(StitchHistory.class);
        return getStitchHistoryQuery(chartId, stitchHistoryBox);
    }

    public static Query<ChartViewPosition> getViewPositionQuery(long chartId, BoxStore boxStore) {
        return boxStore.boxFor(ChartViewPosition.class).query()
                .equal(ChartViewPosition_.chartId, chartId)
                .build();
    }
}
