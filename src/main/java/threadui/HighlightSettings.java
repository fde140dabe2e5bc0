/*
 * RecyclerView adapter fed by the view model: the history observer replaces the entry list through
 * setHighlights, and a UiObserver follows the display settings. Each row is drawn by the nested
 * ThreadRow, which CellUpdater also uses for its standalone cells. A row's background depends on
 * its entry's selected flag and on highlightColor at the time the row is bound.
 */
package threadui;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.observers.ChartColors;
import app.observers.LiveDataObserver;
import app.progress.ChartViewModel;
import app.progress.PageProgressSource;
import app.progress.UiObserver;
import app.telrorio.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The thread list: one row per symbol with its colour, number and remaining stitches; the row of
 * the selected thread is drawn in the highlight colour.
 */
public class HighlightSettings extends RecyclerView.Adapter<HighlightSettings.ThreadRow> {
    public final ChartViewModel viewModel;
    public final ChartColors colors;
    /**
     * Starts as an empty list, so getItemCount is 0 until the first history value arrives.
     */
    public List<PageProgressSource.PageEntry> entries = new ArrayList<>();
    /**
     * Taken from the settings at construction and read on every bind, so a new value shows only on
     * rows bound after the change.
     */
    public int highlightColor;

    public HighlightSettings(ChartViewModel viewModel, LifecycleOwner lifecycleOwner, ChartColors colors) {
        this.viewModel = viewModel;
        this.colors = colors;
        this.highlightColor = colors.settings.highlightColor;
        // Both observers are bound to lifecycleOwner and receive the current values once it is
        // started.
        viewModel.historyHolder.get().observe(lifecycleOwner, new LiveDataObserver(this, 4));
        viewModel.getDisplaySettings().observe(lifecycleOwner, new UiObserver(this, 2));
    }

    public void setHighlights(List<PageProgressSource.PageEntry> entries) {
        this.entries = entries;
        // The list passed in is kept as is, and every row is rebound, so a change to a single
        // entry's selected flag redraws all rows.
        notifyDataSetChanged();
    }

    /** The first colour over the upper half, the second over the lower half. */
    public static Drawable createSplitDrawable(int top, int bottom) {
        ClipDrawable lower = new ClipDrawable(new ColorDrawable(bottom), Gravity.BOTTOM, ClipDrawable.VERTICAL);
        // Clip levels run from 0 to 10000, so 5000 shows the lower half; on a 40 px swatch, rows 0
        // to 19 show the top colour and rows 20 to 39 the bottom colour.
        lower.setLevel(5000);
        // Layer order matters: the top colour fills the whole swatch and the clipped layer then
        // paints over its lower half.
        return new LayerDrawable(new Drawable[]{new ColorDrawable(top), lower});
    }

    @NonNull
    @Override
    public ThreadRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets the right layout params, but not attached, because
        // the RecyclerView adds rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thread_list_item, parent, false);
        ThreadRow row = new ThreadRow(view);
        // Label colours do not depend on the entry, so they are set once per created row and kept
        // when the row is recycled.
        row.number.setTextColor(colors.labelColor);
        row.count.setTextColor(colors.labelColor);
        return row;
    }

    @Override
    public void onBindViewHolder(@NonNull ThreadRow row, int position) {
        PageProgressSource.PageEntry entry = entries.get(position);
        row.bind(entry);
        // The background is set on every bind because rows are recycled; otherwise a row
        // highlighted at one position would keep that colour at its next one.
        row.itemView.setBackgroundColor(entry.selected ? highlightColor : colors.themeBackgroundColor);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /** One thread: its colours, number and remaining stitch count. */
    public static class ThreadRow extends RecyclerView.ViewHolder {
        public final View swatch;
        public final TextView number;
        public final TextView count;

        public ThreadRow(View view) {
            super(view);
            swatch = view.findViewById(R.id.thread_color_swatch);
            number = view.findViewById(R.id.thread_number);
            count = view.findViewById(R.id.thread_count);
        }

        public void bind(PageProgressSource.PageEntry entry) {
            // A null entry clears the swatch colour and both labels.
            if (entry == null) {
                swatch.setBackgroundColor(0);
                number.setText("");
                count.setText("");
                return;
            }
            // The thread number indexes the sheet's parallel arrays colors1, colors2 and numbers,
            // so it must lie within their bounds.
            int symbol = entry.threadNumber;
            swatch.setBackground(createSplitDrawable(entry.sheet.colors1[symbol].argb, entry.sheet.colors2[symbol].argb));
            number.setText(entry.sheet.numbers[symbol]);
            // A count of -1 shows empty text instead of a number.
            count.setText(entry.count == -1 ? "" : String.valueOf(entry.count));
        }
    }
}
