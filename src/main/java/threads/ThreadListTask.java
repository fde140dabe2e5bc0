/*
 * Reads the fragment's current selected symbol and the tapped list entry, toggles the thread
 * number on that symbol, and passes it back to the fragment's view model.
 */
package threads;

import app.progress.PageProgressSource;
import app.telrorio.android.chartactivity.threadlist.ThreadListFragment;
import app.telrorio.android.model.database.SelectedSymbol;

/**
 * A tap on a thread list row: selects that thread, or clears the selection when it is the thread
 * already selected.
 */
public class ThreadListTask implements Runnable {
    public final ThreadListFragment fragment;
    public final int position;
    public final int kind;

    public ThreadListTask(ThreadListFragment fragment, int position, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        SelectedSymbol symbol = fragment.selectedSymbol;
        if (symbol == null) {
            // With no current selection, the tap does nothing.
            return;
        }
        PageProgressSource.PageEntry entry = fragment.adapter.entries.get(position);
        // Tapping thread 7 while 7 is selected sets NONE, and tapping 7 while 3 is selected sets
        // 7; the symbol object is changed in place before it is passed on.
        symbol.threadNumber = symbol.threadNumber == entry.threadNumber ? SelectedSymbol.NONE : entry.threadNumber;
        fragment.viewModel.selectSymbol(symbol);
    }
}
