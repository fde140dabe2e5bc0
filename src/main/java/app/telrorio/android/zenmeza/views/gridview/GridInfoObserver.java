/*
 * Reacts to a grid-status value from the helper's status loader and removes itself on the first
 * one, so later values are not applied. A rows value of 7 sets a prompt to check the grids and
 * hides the help button. A value of 6 sets the multiple-charts text, and any other value sets text
 * chosen by chart.allFinished(). For every value other than 7, it also opens the matching help
 * dialog at once and puts a throttled listener on the help button.
 */
package app.telrorio.android.zenmeza.views.gridview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.overlay.GridManager;

import app.telrorio.android.R;

import app.util.ClickThrottle;

import galtenia.GridLayout;

import i3.DelegatingClickListener;

public class GridInfoObserver implements Observer<GridLayout> {
	public final GridManager chart;
	public final GridView owner;
	public GridInfoObserver(GridView owner, GridManager chart) {
		this.owner = owner;
		this.chart = chart;
	}
	@Override
	public void onChanged(GridLayout gridLayout) {
		owner
				.helper
				.getStatusLoader()
				.liveData
				.removeObserver(GridInfoObserver.this);
		GridView gridView = owner;
		TextView infoText = gridView.infoText;
		int rows = gridLayout.rows;
		String text;
		if (rows == 7) {
			text = "Check through and make sure that the grids are ok before clicking OK.";
		} else if (rows == 6) {
			text = gridView.getString(R.string.chart_import_grid_fragment_multiple_charts_title)
				+ "\n" + gridView.getString(R.string.chart_import_grid_fragment_multiple_charts_short_explanation);
		} else if (chart.allFinished()) {
			text = gridView.getString(R.string.chart_import_grid_fragment_no_grids_title)
				+ "\n" + gridView.getString(R.string.chart_import_grid_fragment_no_grids_short_explanation);
		} else {
			text = gridView.getString(R.string.chart_import_grid_fragment_no_working_size_title)
				+ "\n" + gridView.getString(R.string.chart_import_grid_fragment_no_working_size_short_explanation);
		}
		infoText.setText(text);
		// Only the 7 case skips the dialog; the other three cases match the branches of
		// GridView.showStateDialog.
		if (rows != 7) {
			GridView.showStateDialog(owner, chart, gridLayout);
			Button helpButton = owner.helpButton;
			DelegatingClickListener showHelpDialog = new DelegatingClickListener(
					this, chart, gridLayout, 0);
			helpButton.setOnClickListener(new ClickThrottle.ThrottledClickListener(showHelpDialog));
		} else {
			owner.helpButton.setVisibility(View.INVISIBLE);
		}
	}
}
