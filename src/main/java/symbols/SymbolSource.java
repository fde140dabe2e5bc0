/*
 * Ties one chart id to a box store and runs that chart's font-symbol query each time symbols are
 * requested.
 */
package symbols;

import java.util.List;

import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.model.database.QueryFactory;
import io.objectbox.BoxStore;

/** The legend symbols of one chart. */
public class SymbolSource {
    public final long chartId;
    public final BoxStore boxStore;

    public SymbolSource(long chartId, BoxStore boxStore) {
        this.chartId = chartId;
        this.boxStore = boxStore;
    }

    public List<FontSymbol> getSymbols() {
        // A new query is built and run on every call, so the result reflects the database at that
        // moment and nothing is cached.
        return QueryFactory.getFontSymbolQuery(chartId, boxStore).find();
    }
}
