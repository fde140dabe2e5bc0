/*
 * The chart-import screen where the grids detected on PDF pages are checked. onCreateView inflates
 * the layout and keeps its views, and onViewCreated waits for the chart's GridManager before
 * wiring anything. It then registers a status observer for the info text, lays a PdfOverlay with
 * its FAB controller and a corner touch listener over the PDF view, and hooks up the OK button. OK
 * clicks either open the not-working dialog or start a background task, depending on how many
 * grids are non-empty. Help and error dialogs are opened by navigating from the R.id.gridView
 * destination.
 */
package app.telrorio.android.zenmeza.views.gridview;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.dortetra.DorteTra;

import app.overlay.GridManager;
import app.overlay.PdfOverlay;

import app.telrorio.android.R;

import app.telrorio.export.Grid;

import app.util.ClickThrottle;
import app.util.NavigationHelper;

import zenmeza.ZenmeZaViewModel;

import galtenia.ChartHost;
import galtenia.GridLayout;

import com.github.barteksc.pdfviewer.PDFView;

import i3.ActionGridViewToHelpDialog;
import i3.ActionGridViewToNotWorkingDialog;
import i3.GridCheckRunnable;
import i3.GridZenmeZaFabController;
import i3.GridCornerTouchListener;
import i3.GridLoadRunnable;

public class GridView extends Fragment {

    public i3.ZenmeZaViewModel viewModel;
    public ZenmeZaViewModel helper;
    public Button okButton;
    public Button helpButton;
    public TextView infoText;
    public PDFView pdfView;
    public RelativeLayout overlay;

	/**
	 * Picks the long explanation and video for the state: 6 rows means multiple charts; otherwise
	 * allFinished() selects the no-grids text, and anything else the no-working-size text.
	 */
	public static void showStateDialog(
			GridView view, GridManager gridData, GridLayout stats) {
		if (stats.rows == 6) {
			view.showInfoDialog(
					R.string.chart_import_grid_fragment_multiple_charts_title,
					R.string.chart_import_grid_fragment_multiple_charts_explanation,
					"dFFSDHhdTow");
		} else if (gridData.allFinished()) {
			view.showInfoDialog(
					R.string.chart_import_grid_fragment_no_grids_title,
					R.string.chart_import_grid_fragment_no_grids_explanation,
					"tlgv71_-EEE");
		} else {
			view.showInfoDialog(
					R.string.chart_import_grid_fragment_no_working_size_title,
					R.string.chart_import_grid_fragment_no_working_size_explanation,
					"d-DD8irj6Y0");
		}
	}

	/**
	 * Resolves the string resources here because the navigation action carries plain strings.
	 */
	public final void showInfoDialog(int title, int explanation, String videoId) {
		String dialogTitle = getString(title);
		String content = getString(explanation);
		NavigationHelper.showFragment(
				this, R.id.gridView,
				new ActionGridViewToHelpDialog(dialogTitle, content, videoId, null));
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart_import_grids, container, false);
        infoText = view.findViewById(R.id.chart_import_grids_info_text);
        pdfView = view.findViewById(R.id.chart_import_grids_pdf_view);
        okButton = view.findViewById(R.id.chart_import_grids_ok_button);
        helpButton = view.findViewById(R.id.grid_fragment_help_button);
        overlay = view.findViewById(R.id.grid_overlay_chart_import);
        return view;
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Scoped to this fragment, so the view model lasts as long as the fragment rather than its
		// view.
		viewModel
				= new ViewModelProvider(this).get(i3.ZenmeZaViewModel.class);
		helper = ZenmeZaViewModel.forNavigation(view, this);
		long chartId = helper.chartId;
		ChartHost chartHost = new DorteTra(chartId, getActivity());
		viewModel.loadChart(chartId)
				.observe(getViewLifecycleOwner(), new Observer<GridManager>() {
					@Override
					public void onChanged(GridManager chart) {
						viewModel.loadChart(chartId).removeObserver(this);
						// Registered with the view's lifecycle owner, so it is detached when the
						// view is destroyed; the observer also removes itself after its first
						// value.
						helper.getStatusLoader().observe(
								getViewLifecycleOwner(),
								new GridInfoObserver(
										GridView.this, chart));
						// The cast holds only because chartHost is the DorteTra created above.
						PdfOverlay pdfOverlay =
							new PdfOverlay(pdfView, ((DorteTra) chartHost).getDisplayCacheFile(), 0, chart, getContext());
						pdfOverlay.listener =
								new GridZenmeZaFabController(
										GridView.this, getActivity(), chart, pdfOverlay);
						new GridCornerTouchListener(overlay, pdfOverlay, chart, getContext());
						// The throttled wrapper limits how often rapid taps reach the OK handler.
						okButton.setOnClickListener(new ClickThrottle.ThrottledClickListener(
								new GridOkClickListener(
										chart, chartHost, helper, getActivity())));
					}
				});
	}

    /**
     * Handles OK taps and holds the chart, host, helper and activity; it is passed to the
     * background runnables it starts.
     */
    public static class GridOkClickListener implements View.OnClickListener
	{
		public final GridManager chart;
		public final ZenmeZaViewModel helper;
		public final ChartHost provider;
		public final FragmentActivity activity;

		public GridOkClickListener(
				GridManager chart,
				ChartHost provider,
				ZenmeZaViewModel helper,
				FragmentActivity activity) {
			this.chart = chart;
			this.helper = helper;
			this.provider = provider;
			this.activity = activity;
		}

		/**
		 * Resolves three strings from the activity and passes them, with the extra text and the
		 * video id given as url, to the not-working dialog.
		 */
		public final void showDialog(
				int title, int message, int negTitle, String text, String url) {
			Activity inner = this.activity;
			String realTitle = inner.getString(title);
			String realMessage = inner.getString(message);
			String realNegTitle = inner.getString(negTitle);
			NavigationHelper.showFromActivity(
					inner,
					R.id.gridView,
					new ActionGridViewToNotWorkingDialog(
							realTitle, realMessage, realNegTitle, text, url, null));
		}

		@Override
		public void onClick(View v) {
			// The button is disabled at once; this method re-enables it only in the no-grids
			// branch, and the other branches hand the button off to the runnables.
			v.setEnabled(false);
			if (chart.allFinished()) {
				showDialog(
						R.string.chart_import_grid_fragment_no_grids_title,
						R.string.chart_import_grid_fragment_no_grids_short_explanation,
						R.string.chart_import_grid_fragment_no_grids_title,
						this.activity.getString(R.string.chart_import_grid_fragment_no_grids_explanation),
						"tlgv71_-EEE");
				v.setEnabled(true);
			} else {
				// Counts the non-empty grids: pages [empty, filled, empty] give 1, which starts
				// GridLoadRunnable, while 0 or 2 or more start GridCheckRunnable.
				int count = 0;
				for (Grid grid : chart.gridData.pages) {
					if (!grid.isEmpty())
						count++;
				}
				boolean foundSingleGrid = count == 1;
				if (foundSingleGrid) {
					new Thread(new GridLoadRunnable(this, 0)).start();
				} else {
					new Thread(new GridCheckRunnable(this, v, 0)).start();
				}
			}
		}
	}
}
