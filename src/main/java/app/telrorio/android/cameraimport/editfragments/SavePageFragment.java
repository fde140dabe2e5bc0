/*
 * Appends the edited image as a new page to a chart's PDF and updates the chart's grid data file.
 * onViewCreated registers a ChartObserver on chartLiveData of the shared EditViewModel. savePage
 * uses the given chart or creates one, applies the contrast bounds to the image and adds the image
 * as a PDF page sized by the grid's columns and rows. It then appends that page's grid to the
 * "grids" file and recomputes the format. createChart stores a new Chart in ObjectBox, prepares
 * its folder and writes an initial "chartinfo" file.
 */
package app.telrorio.android.cameraimport.editfragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.telrorio.android.App;
import app.telrorio.android.R;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.Chart_;

import syrinia.PageLayout;
import syrinia.PatternDesigner;

import sellafen.ChartObserver;
import sellafen.ConverterUtils;
import sellafen.EditViewModel;

import app.alveren.PdfPageWriter;

import galtenia.ChartData;
import galtenia.LayoutValidator;

import listeners.ArgumentChecks;

import common.BoxStoreHolder;

import files.DialogViewUtils;

import app.grid.Grid;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.UUID;

public class SavePageFragment extends Fragment {
	public static final int NO_FLAGS = 0;
	/**
	 * Set in onViewCreated. savePage and createChart read its image, contrast bounds, grid
	 * settings and title, so they must run after it.
	 */
	public EditViewModel viewModel;

	public SavePageFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_cameraimport_save_page, /*root*/container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewModel = EditViewModel.fromFragment(view, this);
		// A view recreated from saved state must not append the page a second time.
		if (savedInstanceState == null) {
			viewModel.chartLiveData.observe(getViewLifecycleOwner(), new ChartObserver(this, view, 0));
		}
	}

	/**
	 * Pairs a success flag with the chart it refers to.
	 */
	public static class SaveResult {
		public boolean success;
		public Chart chart;

		public SaveResult(boolean success, Chart chart) {
			this.success = success;
			this.chart = chart;
		}
	}

	public final void savePage(Chart appendToChart) throws IOException {
		// With null, a new chart is created first; otherwise the page is appended to the given
		// chart's files.
		Chart chart = appendToChart == null ? createChart() : appendToChart;

		long chartId = chart.id;
		File filesDir = getActivity().getFilesDir();
		// This is the same per-chart folder that createChart builds from "chart" and the id.
		File chartDir = new File(filesDir, ConverterUtils.concatLong("chart", chartId));
		File pdf = new File(chartDir, "original.pdf");

		// Apply the color correction to the page image.
		Bitmap b = viewModel.image;
		float min = viewModel.minContrast;
		float max = viewModel.maxContrast;

		// Source and target are the same bitmap, viewModel.image, with minContrast and maxContrast as the
		// bounds.
		ColorCorrectFragment.COMPANION.applyContrast(b, b, min, max);

		// Add the image as a page to the chart's PDF.
		Grid imageGrid = viewModel.gridSettings;
		PdfPageWriter pdfPageWriter = new PdfPageWriter(pdf);
		app.telrorio.export.Grid pageGird;
		try {
			pageGird = pdfPageWriter.addImagePage(b, imageGrid.columns, imageGrid.rows);
			pdfPageWriter.document.save(pdf);
		} catch (Throwable t) {
			try {
				pdfPageWriter.document.close();
			} catch (Throwable ignored) {
			}
			throw t;
		}
		pdfPageWriter.document.close();

		ChartData data;
		// An existing grids file holds the grids of earlier pages. Without one, a fresh ChartData
		// is used and the new page becomes its first entry.
		if (new File(chartDir, "grids").exists()) {
			try (DataInputStream in = new DataInputStream(new FileInputStream(new File(chartDir, "grids")))) {
				data = ChartData.read(in);
			}
		} else {
			data = new ChartData();
		}
		data.pages.add(pageGird);

		// format is 1 when LayoutValidator accepts the whole page list with an unknown
		// orientation, and 2 otherwise. It is recomputed on every save, so adding a page can
		// switch it.
		if (LayoutValidator.fitsLayout(data.pages, PageLayout.Orientation.UNKNOWN)) {
			data.format = 1;
		} else {
			data.format = 2;
		}
		// write the data file to Chart Directory
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(chartDir, "grids")))) {
			data.write(out);
		}
	}

	public final Chart createChart() throws IOException {
		Activity activity = getActivity();
		// Without an attached activity, nothing is stored and null is returned.
		if (activity != null) {
			((App) activity.getApplication()).getClass();
			BoxStore boxStore = BoxStoreHolder.boxStore;
			Box<Chart> chartBox = ConverterUtils.getBox(boxStore, Chart.class);
			chartBox.query().between(Chart_.id, 0L, Long.MAX_VALUE).build();
			boxStore.boxFor(ChartPage.class);
			StringBuilder filename = new StringBuilder();
			String titleStr = viewModel.title;
			// Replace characters that are not allowed in file names.
			for (int i = 0; i < DialogViewUtils.INVALID_FILE_CHARS.length; i++) {
				if (-1 != titleStr.indexOf(DialogViewUtils.INVALID_FILE_CHARS[i])) {
					titleStr = titleStr.replace(DialogViewUtils.INVALID_FILE_CHARS[i], '_');
				}
			}
			filename.append(titleStr);
			filename.append(".pdf");

			((App) activity.getApplication()).getClass();
			BoxStore chartStore = BoxStoreHolder.boxStore;
			Chart chart = new Chart(UUID.randomUUID().toString(), filename.toString());
			// The first put gives the new chart its id. The second put below saves the password,
			// status and title to that same record.
			chartStore.boxFor(Chart.class).put(chart);
			chart.password = "";
			chart.setStatus(Chart.Status.CAMERA_IMPORTING);
			chart.title = viewModel.title;
			chartBox.put(chart);

			long chartId = chart.id;
			File filesDir = activity.getFilesDir();
			File chartDir = new File(filesDir, ConverterUtils.concatLong("chart", chartId));
			// A folder for this id may already exist. Its files are deleted so the new chart
			// starts empty, and mkdir then leaves the folder in place.
			if (chartDir.exists()) {
				// Clear out any files left in the chart's folder.
				for (String name : chartDir.list()) {
					File f = new File(chartDir, name);
					f.delete();
				}
			}
			chartDir.mkdir();

			PatternDesigner.fromName("");

			String title = viewModel.title;
			PatternDesigner defaultDesigner = PatternDesigner.SCAN_BY_PATTERN_KEEPER;
			Date date = new Date();
			// Write initial chart info
			File chartinfo = new File(chartDir, "chartinfo");
			{
				// chartinfo is written as the int 2, the title, three more strings, two ints of
				// -1, the creation time in milliseconds and a false flag. Readers must follow this
				// order.
				if (!chartinfo.exists()) {
					chartinfo.createNewFile();
				}
				try (DataOutputStream out = new DataOutputStream(new FileOutputStream(chartinfo))) {
					out.writeInt(2);
					ArgumentChecks.writeString(title, out);
					ArgumentChecks.writeString("Scan by Pattern Keeper", out);
					ArgumentChecks.writeString("", out);
					ArgumentChecks.writeString("", out);
					out.writeInt(-1);
					out.writeInt(-1);
					out.writeLong(date.getTime());
					out.writeBoolean(false);
				}
			}
			return chart;
		}
		return null;
	}
}
