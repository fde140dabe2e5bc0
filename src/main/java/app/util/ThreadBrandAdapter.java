/*
 * Shows string items with icons in the closed view and the dropdown of a list control. noText
 * picks an image-only layout for the closed view, while the dropdown always uses the text-and-icon
 * layout. getView and getDropDownView let the superclass inflate or reuse a row and set its text,
 * then call bindView to set the icon and separator styling. Icons come from iconIds unless
 * editable is false and iconArray is set. An item equal to "SEPARATOR" is drawn as a thin gray bar
 * with no icon.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.telrorio.android.R;

import java.util.Arrays;
import java.util.List;

public class ThreadBrandAdapter extends ArrayAdapter<String> {
	/**
	 * Index-aligned with the items; a null entry clears the icon.
	 */
	public List<Integer> iconIds;
	public boolean editable = true;
	/**
	 * Alternate icons, index-aligned with the items, used only when editable is false.
	 */
	public Integer[] iconArray = null;
	public ThreadBrandAdapter(Context context, List<String> data, List<Integer>icons, boolean noText) {
		super(context, (noText) ? R.layout.context_menu_item_only_image:R.layout.context_menu_item, android.R.id.text1, data);
		iconIds = icons;
		setDropDownViewResource(R.layout.context_menu_item);
	}

	public ThreadBrandAdapter(Context context, String values[], Integer icons [], Integer iconSelection [], boolean noText) {
		super(context, (noText) ? R.layout.context_menu_item_only_image:R.layout.context_menu_item, android.R.id.text1, values);
		// Arrays.asList gives a fixed-size list backed by the icons array.
		iconIds = Arrays.asList(icons);
		iconArray = iconSelection;
		setDropDownViewResource(R.layout.context_menu_item);
	}

	public final void bindView(View view,int position) {
		TextView textView = view.findViewById(android.R.id.text1);
		ImageView image = view.findViewById(R.id.context_menu_item_icon);

		// editable defaults to true, so iconArray is read only when editable is cleared and
		// iconArray is non-null.
		if (editable || iconArray == null) {
			Integer id = iconIds.get(position);

			if (id != null)
				image.setImageResource(id);
			else
				image.setImageBitmap(null);
		}else {
			Integer id = iconArray[position];

			if (id != null)
				image.setImageResource(id);
			else
				image.setImageBitmap(null);
		}

		if ("SEPARATOR".equals(getItem(position))) {
			// Converts 2 dp to pixels and truncates; at density 1.5 that is 3 px.
			textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2,getContext().getResources().getDisplayMetrics())));
			textView.setBackgroundColor(Color.LTGRAY);
			image.setVisibility(View.GONE);
		}else {
			// Resets height and color, because a recycled view may have been a separator.
			textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			textView.setBackgroundColor(Color.TRANSPARENT);
			image.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public View getDropDownView(int position, View view, ViewGroup parent) {
		View result = super.getDropDownView(position, view, parent);

		bindView(result, position);
		return result;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = super.getView(position, convertView, parent);

		bindView(result, position);
		return result;
	}
}
