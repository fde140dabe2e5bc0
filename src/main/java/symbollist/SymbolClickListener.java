/*
 * Handles a tap on a legend row. It looks up the navigation controller from the list and confirms
 * the current destination is still the verify screen. It then navigates to the thread colour
 * dialog, passing the chart id and the stitch id of the symbol at the tapped position, which it
 * reads from the observer's adapter.
 */
package symbollist;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.telrorio.android.R;
import app.util.ItemClickSupport;
import app.verify.SymbolListObserver;

/**
 * A legend row opens the thread colour dialog for that row's symbol.
 */
public final class SymbolClickListener implements ItemClickSupport.OnItemClickListener {
    public final SymbolListObserver observer;
    public final RecyclerView recyclerView;
    public final long chartId;

    public SymbolClickListener(SymbolListObserver observer, RecyclerView recyclerView, long chartId) {
        this.observer = observer;
        this.recyclerView = recyclerView;
        this.chartId = chartId;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {
        // The controller is found from the list view, so the list must sit inside a navigation
        // host when it is tapped.
        NavController navController = Navigation.findNavController(recyclerView);
        // A tap that arrives after navigation has left the verify screen would call an action the
        // current destination lacks, which throws; returning here ignores that tap.
        if (navController.getCurrentDestination() == null || navController.getCurrentDestination().getId() != R.id.verifyView) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putLong("chartId", chartId);
        // The position indexes the adapter's symbol list, so that list must match what the
        // RecyclerView shows.
        arguments.putInt("stitch", observer.adapter.symbols.get(position).stitchId);
        navController.navigate(R.id.action_verifyView_to_dmcDialog_verify, arguments);
    }
}
