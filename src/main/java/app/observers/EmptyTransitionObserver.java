/*
 * Hides the chart view's empty transition placeholder the first time the view model's pages
 * LiveData delivers a value, then stops observing.
 */
package app.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.telrorio.android.R;
import app.telrorio.android.chartactivity.ChartView;
import app.progress.ChartViewModel;

import java.util.List;

public class EmptyTransitionObserver implements Observer<List> {

    public final ChartViewModel model;
    public final View rootView;

    public EmptyTransitionObserver(ChartView fragment, ChartViewModel model, View rootView) {
        this.model = model;
        this.rootView = rootView;
    }

    @Override
    public void onChanged(List pages) {
        // Detaching first keeps later page updates from touching the view again; the list content
        // itself is ignored.
        model.getPages().removeObserver(this);
        View view = rootView.findViewById(R.id.empty_transition_view);
        view.setVisibility(View.GONE);
    }
}
