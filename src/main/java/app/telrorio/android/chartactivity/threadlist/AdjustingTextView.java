/*
 * Text view that clears any touch listener when constructed and attaches a SearchTextWatcher built
 * from this view, so the watcher sees every text change.
 */
package app.telrorio.android.chartactivity.threadlist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import threadviews.SearchTextWatcher;

public class AdjustingTextView extends AppCompatTextView {

    public AdjustingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(null);
        addTextChangedListener(new SearchTextWatcher(this));
    }
}
