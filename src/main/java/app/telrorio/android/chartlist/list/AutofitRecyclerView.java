/*
 * A RecyclerView that lays its items out in a grid whose column count follows its measured width.
 * The constructor reads the columnWidth attribute and installs a grid layout manager that starts
 * with one span. Each measure pass then divides the measured width by that column width to reset
 * the span count.
 */
package app.telrorio.android.chartlist.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import layouts.AutofitLayoutManager;

public class AutofitRecyclerView extends RecyclerView {

	/**
	 * Stays -1 when the attribute is missing or attrs is null, and onMeasure then leaves the span
	 * count as it is.
	 */
	public int columnWidth = -1;
	public GridLayoutManager layoutManager;

	public AutofitRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			int[] attrsArray = {
					android.R.attr.columnWidth
			};
			TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
			columnWidth = array.getDimensionPixelSize(0, -1);
			array.recycle();
		}
		layoutManager = new AutofitLayoutManager(this, getContext(), 1);
		setLayoutManager(layoutManager);
	}

	public GridLayoutManager getManager() {
		return layoutManager;
	}

	@Override public void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		if (columnWidth > 0) {
			// For example, 1080 px / 300 px gives 3 spans, and a view narrower than one column
			// still gets 1 span.
			int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
			layoutManager.setSpanCount(spanCount);
		}
	}
}
