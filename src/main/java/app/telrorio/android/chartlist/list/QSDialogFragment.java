/*
 * Copies a rectangular region of a chart into a new chart. onCreate opens a
 * ChartObservationSession for the chart id in the arguments and posts observers that store the
 * chart and its pages in fields. The Save button reads an offset, a size and a name from the form,
 * crops every page that overlaps that area, and stores a new Chart with its pages. It also copies
 * the image and PDF files and the font symbols of the stitches used, then reports the new id to
 * the host activity. onDestroyView closes the session under its lock.
 */
package app.telrorio.android.chartlist.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.dortetra.ChartFileMigrator;

import app.telrorio.android.R;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.Chart_;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.model.database.FontSymbol_;
import app.telrorio.android.model.database.SingleTransform;

import app.util.FileCopyUtils;

import sellafen.ConverterUtils;

import common.BoxStoreHolder;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import chartdata.ChartObservationSession;
import chartdata.ChartPagesObserver;
import chartdata.ChartPostTask;
import chartdata.ChartSubscriber;
import chartdata.PagesPostTask;

public class QSDialogFragment extends DialogFragment {
	/**
	 * The host activity, cast in onAttach; it receives the new chart id after a save.
	 */
	public OnChartSavedListener listener;
	public QsFormFields form;
	/**
	 * Read from the "chartId" argument; Bundle.getLong gives 0 when the key is absent.
	 */
	public long chartId;
	/**
	 * Null until the posted pages observer runs; the Save handler reads this field directly.
	 */
	public List<ChartPage> pages;
	/**
	 * Null until the posted chart observer runs; Save takes the id and metadata of the new chart
	 * from it.
	 */
	public Chart chart;
	public ChartObservationSession session;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Verify that the host activity implements the callback interface
		try {
			// Keep the host so it can be told about the saved chart
			this.listener = (OnChartSavedListener) activity;
		} catch (ClassCastException e) {
			// The activity doesn't implement the interface, throw exception
			throw new ClassCastException(activity.toString()
					+ " must implement OnArticleSelectedListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Requires an arguments bundle; with none, args is null and this line throws.
		chartId = args.getLong("chartId");

		app.telrorio.android.App application = (app.telrorio.android.App) getActivity().getApplication();

		ChartObservationSession session = new ChartObservationSession(
				chartId, BoxStoreHolder.boxStore, getActivity(), getActivity());
		this.session = session;

		// Subscribe to the chart and its pages unless the session is already closed
		synchronized (session.lock) {
			if (!session.closed) {
				Query<Chart> chartQuery = session.chartQuery;
				ChartSubscriber chartSubscriber = new ChartSubscriber(session);
				chartQuery.subscribe().single().transform(new SingleTransform<>()).observer(chartSubscriber);
				session.pagesQuery.subscribe().single().observer(new ChartPagesObserver(session, 0));
			}
		}

		Observer<Chart> chartObserver = new Observer<Chart>() {
			@Override public void onChanged(Chart chart) {
				QSDialogFragment.this.chart = chart;
			}
		};
		// Both tasks are posted to the main looper, so the observers that fill chart and pages run
		// on the UI thread.
		new Handler(Looper.getMainLooper()).post(new ChartPostTask(session, chartObserver));

		Observer<List<ChartPage>> alveRenObserver = new Observer<List<ChartPage>>() {
			@Override public void onChanged(List<ChartPage> alveRen) {
				QSDialogFragment.this.pages = alveRen;
			}
		};
		new Handler(Looper.getMainLooper()).post(new PagesPostTask(session, alveRenObserver));

	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		View dialogContent = activity.getLayoutInflater().inflate(R.layout.qs_dialog, null);
		dialog.setView(dialogContent);
		// Kept in a field so the Save click handler can read the inputs after the dialog is shown.
		form = new QsFormFields(dialogContent, activity);
		dialog.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				QsFormFields form = QSDialogFragment.this.form;
				app.telrorio.android.App application = (app.telrorio.android.App) activity.getApplication();
				// readInt uses Integer.parseInt, so an empty or non-numeric field throws
				// NumberFormatException out of this click handler.
				int offsetX = form.readInt(form.offsetXField);
				int offsetY = form.readInt(form.offsetYField);
				int w = form.readInt(form.widthField);
				int h = form.readInt(form.heightField);
				String name = form.nameField.getText().toString();
				// The work below runs on the UI thread while this indeterminate dialog is up; it
				// is dismissed after the listener is notified.
				final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Loading. Please wait...", true);
				new Handler();
				Chart chart = QSDialogFragment.this.chart;
				List<ChartPage> pages = QSDialogFragment.this.pages;
				Context context = form.context;
				Chart copy;
				List<Integer> offsetXs;
				List<Integer> offsetYs;

				HashSet<Integer> stitches = new HashSet<>();
				ArrayList<ChartPage> overlapping = new ArrayList<>();
				ArrayList<Integer> offsetXsL = new ArrayList<>();
				ArrayList<Integer> offsetYsL = new ArrayList<>();
				ArrayList<Integer> widthsL = new ArrayList<>();
				ArrayList<Integer> heightsL = new ArrayList<>();

				// Collect the pages overlapping the selected area and their distinct page offsets
				for (ChartPage page : pages) {
					if (page.overlaps(offsetX, offsetY, w, h)) {
						overlapping.add(page);
						if (!offsetXsL.contains(page.pageOffsetX)) {
							offsetXsL.add(page.pageOffsetX);
							widthsL.add(page.width);
						}
						if (!offsetYsL.contains(page.pageOffsetY)) {
							offsetYsL.add(page.pageOffsetY);
							heightsL.add(page.height);
						}
					}
				}

				// Sorted copies give each page its column and row index in the new chart; the
				// unsorted lists only count the distinct columns and rows.
				offsetXs = new ArrayList<>(offsetXsL);
				Collections.sort(offsetXs);
				offsetYs = new ArrayList<>(offsetYsL);
				Collections.sort(offsetYs);

				// Gather the distinct stitch ids inside the selected area
				for (ChartPage page : overlapping) {
					// minX is the first column inside this page that falls in the area: 0 when the
					// page starts right of the area's left edge, otherwise the gap between the two
					// edges. minY follows the same rule vertically.
					int minX = page.stitchOffsetX;
					if (minX > offsetX) {
						minX = 0;
					} else {
						minX = offsetX - minX;
					}
					int minY = page.stitchOffsetY;
					if (minY > offsetY) {
						minY = 0;
					} else {
						minY = offsetY - minY;
					}
					// Size of the overlap between this page and the selected area
					int maxX = Math.min(
							page.stitchOffsetX + page.width, offsetX + w)
							- Math.max(page.stitchOffsetX, offsetX);
					int maxY = Math.min(
							page.stitchOffsetY + page.height, offsetY + h)
							- Math.max(page.stitchOffsetY, offsetY);
					for (int y = minY; y < minY + maxY; y++) {
						for (int x = minX; x < minX + maxX; x++) {
							int stitch = ChartPage.unsignedToBytes(
									page.stitches[page.width * y + x]);
							// A stitch value of 0 marks an empty cell and is left out of the set
							// of used stitch ids.
							if (stitch != 0) {
								stitches.add(stitch);
							}
						}
					}
				}

				// The id of the source chart, used below to find its font symbols.
				long chartId =	chart.id;
				// Create chart
				Box<Chart> chartBox = ConverterUtils.getBox(BoxStoreHolder.boxStore, Chart.class);
				Query<Chart> query = chartBox.query().between(Chart_.id, 0, Long.MAX_VALUE).build();
				Box<ChartPage> pageBox =
						BoxStoreHolder.boxStore.boxFor(ChartPage.class);
				ArrayList<ChartPage> newPages = new ArrayList<>();
				// The copy gets a random UUID, the entered name, the area size w by h, the counts
				// of distinct page columns and rows, and the number of distinct non-empty
				// stitches.
				copy = new Chart(UUID.randomUUID().toString(),
						name,
						chart.designer,
						chart.artist,
						chart.originalPdfName,
						chart.password,
						w,
						h,
						offsetXsL.size(),
						offsetYsL.size(),
						chart.hasVerticalPageOrder
						,stitches.size(),
						chart.versionNumber);
				// put returns the new chart's id, which the pages, file folders and font symbols
				// below depend on.
				long newChartId = chartBox.put(copy);

				for (ChartPage page : overlapping) {
					int pageIdx = offsetXs.indexOf(page.pageOffsetX);
					int pageIdy = offsetYs.indexOf(page.pageOffsetY);
					// Row-major page index: with 3 columns, a page in row 1, column 2 gets 3 * 1 +
					// 2 = 5.
					int pageId = offsetXs.size() * pageIdy + pageIdx;
					int minX = page.stitchOffsetX;
					if (minX > offsetX) {
						minX = 0;
					} else {
						minX = offsetX - minX;
					}
					int minY = page.stitchOffsetY;
					if (minY > offsetY) {
						minY = 0;
					} else {
						minY = offsetY - minY;
					}
					int maxX = Math.min(
							page.stitchOffsetX + page.width, offsetX + w)
							- Math.max(page.stitchOffsetX, offsetX);
					int maxY = Math.min(
							page.stitchOffsetY + page.height, offsetY + h)
							- Math.max(page.stitchOffsetY, offsetY);
					// Holds the cropped cells row by row with row length maxX; empty cells are
					// logged but still copied as 0.
					int[] minimalPage = new int[maxX * maxY];
					for (int y = minY; y < minY + maxY; y++) {
						for (int x = minX; x < minX + maxX; x++) {
							int stitch = ChartPage.unsignedToBytes(
									page.stitches[page.width * y + x]);
							if (stitch == 0)
								System.out.println(
										"Empty stitch on: Page: "
										+ pageIdx + ", " + pageIdy
										+ " Stitch: "
										+ (x - minX) + ", " + (y - minY));
							minimalPage[(y - minY) * maxX + (x - minX)] = stitch;
						}
					}
					// Create alveren
					newPages.add(new ChartPage(newChartId,
							page.stitchOffsetX + minX - offsetX, page.stitchOffsetY + minY - offsetY,
							pageIdx,
							pageIdy,
							pageId, maxX, maxY, minimalPage, -1, -1, -1, -1,
							page.pdfPageNumber));
				}

				// All cropped pages are stored in one put, after the chart, so they can carry its
				// new id.
				pageBox.put(newPages);


				long oldChartId = chart.id;
				// Each chart's files sit in a folder under the app's files directory, named from
				// "chart" and the chart id; a failed copy is only printed, so the new chart can
				// lack that file.
				File sourceFolder =
						new File(context.getFilesDir(), ConverterUtils.concatLong("chart", oldChartId));
				File idFolder =
						new File(context.getFilesDir(), ConverterUtils.concatLong("chart", newChartId));
				try {
					FileCopyUtils.copyFile(
							new File(sourceFolder, "firstpage.png"),
							new File(idFolder, "firstpage.png"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					FileCopyUtils.copyFile(
							new File(sourceFolder, "original.pdf"),
							new File(idFolder, "original.pdf"));
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Copy the font symbols of the used stitches to the new chart
				for(int stitch : stitches) {
					FontSymbol fontSymbol =
									BoxStoreHolder.boxStore
											.boxFor(FontSymbol.class)
											.query()
											.equal(FontSymbol_.stitchId, stitch)
											.and()
											.equal(FontSymbol_.chartId, chartId)
											.build()
											.findFirst();
					if (fontSymbol == null) continue;
					Box<FontSymbol> fontSymbolBox = BoxStoreHolder.boxStore.boxFor(FontSymbol.class);
					fontSymbolBox.query().equal(FontSymbol_.chartId, newChartId)
							.and().equal(FontSymbol_.stitchId, fontSymbol.stitchId).build().remove();
					FontSymbol fontSymbol2 =
							new FontSymbol(
									newChartId,
									fontSymbol.stitchId,
									fontSymbol.number,
									fontSymbol.colorValue1,
									fontSymbol.colorType1,
									fontSymbol.colorValue2,
									fontSymbol.colorType2,
									fontSymbol.character,
									fontSymbol.fontName,
									fontSymbol.glyphName,
									fontSymbol.noStitches);
					fontSymbolBox.put(fontSymbol2);
				}


				try {
					// A failure here is printed and the save still goes on to notify the listener.
					ChartFileMigrator.renameChartFiles(chart.id, newChartId, context);
				} catch (IOException e) {
					e.printStackTrace();
				}

				listener.onChartSaved(newChartId);

				progressDialog.dismiss();

			}
		});
		dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {}
		});
		return dialog.create();
	}


	/**
	 * Must be implemented by the hosting activity, or onAttach throws ClassCastException.
	 */
	public interface OnChartSavedListener {
		void onChartSaved(long chartId);
	}

	/**
	 * Marks the session closed, detaches its LiveData observers and cancels its subscription, all
	 * under the lock that onCreate checks before subscribing.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (session != null) {
			synchronized (session.lock) {
				session.closed = true;
				session.chartLiveData.removeObservers(session.lifecycleOwner);
				session.pagesLiveData.removeObservers(session.lifecycleOwner);
				session.subscription.cancel();
			}
		}
	}

	/**
	 * Holds the five inputs from the qs_dialog layout, plus the context whose files directory
	 * locates the chart folders.
	 */
	public class QsFormFields {
		public EditText nameField;
		public EditText offsetXField;
		public EditText offsetYField;
		public EditText widthField;
		public EditText heightField;
		public Context context;

		public QsFormFields(View view, Context context) {
			this.nameField = (EditText) view.findViewById(R.id.editTextName);
			this.offsetXField = (EditText) view.findViewById(R.id.editTextOffsetX);
			this.offsetYField = (EditText) view.findViewById(R.id.editTextOffsetY);
			this.widthField = (EditText) view.findViewById(R.id.editTextWidth);
			this.heightField = (EditText) view.findViewById(R.id.editTextHeight);
			this.context = context;
		}

		public final int readInt(EditText editText) {
			return Integer.parseInt(editText.getText().toString());
		}
	}
}
