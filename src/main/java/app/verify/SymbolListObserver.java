/*
 * Drives the symbol legend. The constructor wires a vertical divider, a SymbolAdapter with stable
 * ids and a click listener onto the RecyclerView. Each symbol list update is sorted, stripped of
 * symbols with no stitches and handed to the adapter. The first update fixes the order by number,
 * and later updates reuse that order so rows keep their places after edits.
 */
package app.verify;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.telrorio.android.model.database.FontSymbol;
import app.util.ItemClickSupport;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import symbolfont.ChartSheet;
import symbolfont.SymbolNumberComparator;
import symbollist.SymbolClickListener;

public class SymbolListObserver implements Observer {
    /**
     * Maps stitchId to row position from the first load. Its size is the list size plus one, so
     * stitch ids are expected to run from 0 to that size.
     */
    public int[] stitchOrder;
    public final SymbolAdapter adapter;

    public SymbolListObserver(RecyclerView recyclerView, long j, ChartSheet chartSheet) {
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1));
        this.adapter = new SymbolAdapter(chartSheet);
        ItemClickSupport.from(recyclerView).onItemClickListener = new SymbolClickListener(this, recyclerView, j);
        // Stable ids must be set before setAdapter, because RecyclerView rejects the change once
        // the adapter has registered observers.
        this.adapter.setHasStableIds(true);
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        try {
            // First load sorts by number and remembers each stitch's position; later updates keep that order
            if (this.stitchOrder == null) {
                Collections.sort(list, SymbolNumberComparator.INSTANCE);
                this.stitchOrder = new int[(list.size() + 1)];
                for (int i = 0; i < list.size(); i++) {
                    this.stitchOrder[((FontSymbol) list.get(i)).stitchId] = i;
                }
            } else {
                Collections.sort(list, new StitchIdComparator(this));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(Arrays.toString(list.toArray()), e));
            Collections.sort(list, SymbolNumberComparator.INSTANCE);
        }
        // Iterating a copy lets matching items be removed from the original without a
        // ConcurrentModificationException.
        for (FontSymbol fontSymbol : new ArrayList<FontSymbol>(list)) {
            if (fontSymbol.noStitches) {
                list.remove(fontSymbol);
            }
        }
        SymbolAdapter symbolAdapter = this.adapter;
        symbolAdapter.symbols.clear();
        symbolAdapter.symbols.addAll(list);
        symbolAdapter.submitList(list);
    }
}
