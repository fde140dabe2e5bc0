/*
 * Saves the chosen thread number as the chart's SelectedSymbol. It updates the record the query
 * finds, or creates a new one when none exists.
 */
package app.progress;

import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.SelectedSymbol;

import common.BoxStoreHolder;

import io.objectbox.query.Query;

public final class SymbolSaveTask implements Runnable {

    public final ChartViewModel owner;
    public final long chartId;
    public final int threadNumber;

    public SymbolSaveTask(ChartViewModel owner, long chartId, int threadNumber) {
        this.owner = owner;
        this.chartId = chartId;
        this.threadNumber = threadNumber;
    }

    @Override
    public final void run() {
        Query<SelectedSymbol> query = QueryFactory.getSelectedSymbolQuery(
                chartId, BoxStoreHolder.boxStore
        );
        SelectedSymbol symbol = query.findFirst();
        if (symbol == null) {
            symbol = new SelectedSymbol(chartId, threadNumber);
        }
        // The number is set on both paths, so a found record and a new one are stored the same
        // way.
        symbol.threadNumber = threadNumber;
        // put writes the record to the view model's symbol box, inserting a new record or updating
        // a found one.
        owner.symbolBox.put(symbol);
    }

}
