/*
 * Shows incoming progress text in a label styled once at construction: the chart's fill color
 * becomes the background, and the line color passed through withAlpha with 0.87 becomes the text
 * color.
 */
package app.observers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.color.ArgbColor;
import app.telrorio.android.R;

public class ProgressLabelObserver implements Observer<String> {

    public final TextView label;

    public ProgressLabelObserver(View fragment, ChartColors colors) {
        label = fragment.findViewById(R.id.progress_label);
        label.setBackgroundColor(colors.fillColor);
        label.setTextColor(ArgbColor.withAlpha(colors.lineColor, 0.87f));
    }

    @Override
    public void onChanged(String text) {
        label.setText(text);
        // Every update makes the label visible; nothing here hides it again.
        label.setVisibility(View.VISIBLE);
    }
}
