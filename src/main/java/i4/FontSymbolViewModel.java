/*
 * Exposes a live query for the font symbol that matches one stitch in one chart. The first call to
 * loadFontSymbols builds an ObjectBox query on both stitchId and chartId and wraps it in
 * QueryLiveData. Later calls return that same LiveData whatever ids they pass.
 */
package i4;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.navigation.SymbolCellDrawer;

import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.model.database.FontSymbol_;

import common.BoxStoreHolder;

import app.util.QueryLiveData;

import io.objectbox.query.Query;

public class FontSymbolViewModel extends AndroidViewModel {

    public SymbolCellDrawer symbolRenderer;

    public LiveData<FontSymbol> fontSymbols;

    public FontSymbolViewModel(Application application) {
        super(application);
    }

    public LiveData<FontSymbol> loadFontSymbols(long id, int stitchId) {
        // Only the first call's ids shape the query; later arguments are ignored while the view
        // model lives.
        if (this.fontSymbols == null) {
            // Both conditions must hold, so a symbol matches only when its stitchId and its
            // chartId both equal the arguments.
            Query query = BoxStoreHolder.boxStore
                    .boxFor(FontSymbol.class)
                    .query()
                    .equal(FontSymbol_.stitchId, stitchId)
                    .and()
                    .equal(FontSymbol_.chartId, id)
                    .build();
            this.fontSymbols = new QueryLiveData<>(query);
        }
        return this.fontSymbols;
    }

}
