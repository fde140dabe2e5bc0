/*
 * A GridLayoutManager started with a given span count that also keeps the RecyclerView it was
 * created for.
 */
package layouts;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager of an AutofitRecyclerView; the view sets its span count when measured.
 */
public class AutofitLayoutManager extends GridLayoutManager {

    public final RecyclerView recyclerView;

    public AutofitLayoutManager(RecyclerView recyclerView, Context context, int spanCount) {
        super(context, spanCount);
        this.recyclerView = recyclerView;
    }
}
