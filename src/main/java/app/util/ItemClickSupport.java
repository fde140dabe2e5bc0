/*
 * Sets one shared click listener on every row the RecyclerView attaches and maps a clicked view
 * back to its adapter position before calling onItemClickListener. The instance stores itself as a
 * tag under R.id.item_click_support, so from returns the existing support for a RecyclerView
 * instead of adding a second attach listener.
 */
package app.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.telrorio.android.R;

/**
 * Passes clicks on a RecyclerView's rows to one listener; kept as a tag on the RecyclerView.
 */
public class ItemClickSupport {
    public final RecyclerView recyclerView;
    public OnItemClickListener onItemClickListener;

    private final View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Rows already carry rowClickListener, so a click while no listener is assigned is
            // ignored.
            if (onItemClickListener == null) {
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            int position = holder.getAdapterPosition();
            // A row that is being removed, or laid out after a data change, can report
            // NO_POSITION; such clicks are dropped.
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(recyclerView, position, view);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(rowClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport from(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        return support != null ? support : new ItemClickSupport(recyclerView);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View view);
    }
}
