/*
 * Wraps the top and bottom cell views as ThreadRow holders and observes the view model's selection
 * with a UiObserver. update receives the selected entry, looks its thread up in the history list's
 * current value, and scrolls the list to the first matching row.
 */
package threadui;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.progress.ChartViewModel;
import app.progress.PageProgressSource;
import app.progress.UiObserver;
import app.telrorio.android.R;

import java.util.List;

/**
 * Shows the selected thread in the cells above and below the thread list and scrolls the list to
 * it whenever the selection changes.
 */
public class CellUpdater {
    public final RecyclerView list;
    public final View view;
    public final ChartViewModel viewModel;
    public final HighlightSettings.ThreadRow primaryCell;
    public final HighlightSettings.ThreadRow secondaryCell;

    public CellUpdater(RecyclerView list, View view, ChartViewModel viewModel, LifecycleOwner lifecycleOwner) {
        this.list = list;
        this.view = view;
        this.viewModel = viewModel;
        this.primaryCell = new HighlightSettings.ThreadRow(view.findViewById(R.id.thread_list_top_cell));
        this.secondaryCell = new HighlightSettings.ThreadRow(view.findViewById(R.id.thread_list_bottom_cell));
        // The observer is bound to lifecycleOwner, so it stops receiving selection changes once
        // that owner is destroyed.
        viewModel.selectionHolder.get().observe(lifecycleOwner, new UiObserver(this, 3));
    }

    public void update(PageProgressSource.PageEntry selected) {
        // The entries come from the history LiveData's current value rather than a parameter, so
        // they can be null before the first load.
        List<PageProgressSource.PageEntry> entries = viewModel.historyHolder.get().getValue();
        if (selected == null || entries == null) {
            return;
        }
        for (int i = 0; i < entries.size(); i++) {
            // Entries are matched by thread number and the first match wins; when nothing matches,
            // the list stays where it is.
            if (entries.get(i).threadNumber == selected.threadNumber) {
                list.scrollToPosition(i);
                return;
            }
        }
    }
}
