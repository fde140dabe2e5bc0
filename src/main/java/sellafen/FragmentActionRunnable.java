/*
 * Carries out one of six UI or data actions chosen by kind, reading its three Object fields as
 * different types per case. Kind 0 saves a page, creating a chart if needed and marking it FAIL on
 * error, then continues to the success step, a failure handler or the chart screen. Kind 1
 * attaches an observer to the chart's pages, kind 2 records a stitch and publishes the changed
 * cell, kind 3 swaps page highlights and rebuilds the offset cache, kind 4 shows a bitmap, and
 * kind 5 wires and reveals an export action view.
 */
package sellafen;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;

import app.telrorio.android.App;
import app.telrorio.android.R;
import app.telrorio.android.cameraimport.editfragments.SavePageFragment;
import app.telrorio.android.chartactivity.ChartView;
import app.telrorio.android.chartdrawingpanel.ChartZoomState;
import app.telrorio.android.zenmeza.validation.ValidationKeys;
import app.telrorio.android.mainactivity.ui.MockupViewFragment;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.Chart_;
import app.telrorio.android.progressexport.pdf.ExportToPdfActivity;
import app.telrorio.android.verifyactivity.VerifyView;

import galtenia.GridLayout;
import app.dortetra.DorteTra;
import app.dortetra.DorteTraDir;
import chartrender.ChartDetailView;
import app.progress.ChartViewModel;
import app.progress.StitchProgressStore;
import app.chart.panel.Zoom;
import app.chart.render.PageOffsetCache;
import app.chart.render.PageSlot;
import app.search.SearchMode;
import app.observers.EmptyTransitionObserver;
import app.alveren.DispatchRunnable;
import app.color.IntPoint;
import app.util.NavigationHelper;
import androidx.core.util.Pair;
import common.ActionClickListener;
import common.BoxStoreHolder;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class FragmentActionRunnable implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object extra;
    public final Object value;

    /**
     * Fixed to kind 5; note that the view goes into extra and the path into value, the reverse of
     * their position here.
     */
    public FragmentActionRunnable(ExportToPdfActivity activity, View view, String path) {
        this.kind = 5;
        this.receiver = activity;
        this.extra = view;
        this.value = path;
    }

    /**
     * Parameters come in the order receiver, value, extra, kind, which differs from the field
     * declaration order.
     */
    public FragmentActionRunnable(Object receiver, Object value, Object extra, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.value = value;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                SavePageFragment fragment = (SavePageFragment) this.receiver;
                Chart existingChart = (Chart) this.value;
                View view = (View) this.extra;
                Activity activity = fragment.getActivity();
                SavePageFragment.SaveResult result;
                save: {
                    // A detached fragment has no activity, so the save is skipped and treated as a
                    // failure with no chart.
                    if (activity == null) {
                        result = new SavePageFragment.SaveResult(false, null);
                    } else {
                        Application application = (App) activity.getApplication();
                        Chart chart;
                        // With no chart passed in a new one is created; if that throws, the
                        // labeled block is left with a null chart, so nothing is saved or marked
                        // FAIL.
                        if (existingChart == null) {
                            try {
                                chart = fragment.createChart();
                            } catch (IOException e) {
                                ValidationKeys.setAllEmpty();
                                FirebaseCrashlytics.getInstance().recordException(e);
                                result = new SavePageFragment.SaveResult(false, null);
                                break save;
                            }
                        } else {
                            chart = existingChart;
                        }
                        try {
                            // Reaching the next line means the page was written, so success
                            // carries the chart for the follow-up step.
                            fragment.savePage(chart);
                            result = new SavePageFragment.SaveResult(true, chart);
                        } catch (IOException e) {
                            // Mark the cached chart data as failed before flagging the chart itself
                            try {
                                // Sets two fields of the stored import status to 3 and writes it
                                // back; an error in this part is caught so the chart still gets
                                // its FAIL status below.
                                DorteTra cache = new DorteTra(new DorteTraDir(chart.id, application.getFilesDir()));
                                GridLayout metadata = cache.readImportStatus();
                                metadata.columns = 3;
                                metadata.spacingY = 3;
                                cache.writeImportStatus(metadata);
                            } catch (Exception metadataError) {
                                ValidationKeys.setAllEmpty();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            Chart.Status status = Chart.Status.FAIL;
                            BoxStore boxStore = BoxStoreHolder.boxStore;
                            new ArrayList<>();
                            new ArrayList<>();
                            Box box = boxStore.boxFor(Chart.class);
                            box.query().between(Chart_.id, 0L, Long.MAX_VALUE).build();
                            boxStore.boxFor(ChartPage.class);
                            // The FAIL status is written to the database with put, so the chart
                            // keeps it after this runnable ends.
                            chart.setStatus(status);
                            box.put(chart);
                            ValidationKeys.setAllEmpty();
                            FirebaseCrashlytics.getInstance().recordException(e);
                            // Failure with a non-null chart leads to the chart screen rather than
                            // to the generic failure handler.
                            result = new SavePageFragment.SaveResult(false, chart);
                        }
                    }
                }
                // Three outcomes: success posts step 2 of the shared three-slot runnable, a
                // failure with no chart posts DispatchRunnable kind 2, and a failure with a chart
                // navigates with that chart's id. For example, createChart throwing gives a null
                // chart and so the DispatchRunnable path.
                if (result.success) {
                    view.post(new androidx.emoji2.text.ThreeSlotStepRunnable(fragment, view, result, 2));
                } else if (result.chart == null) {
                    view.post(new DispatchRunnable(fragment, view, 2));
                } else {
                    long id = result.chart.id;
                    // This branch navigates directly, while the other two outcomes are posted to
                    // the view first.
                    NavigationHelper.navigateSafely(view, fragment, R.id.savePageFragment, new SavePageToZenmeZaAction(id, null));
                }
                return;
            }
            case 1: {
                ChartView fragment = (ChartView) this.receiver;
                ChartViewModel model = (ChartViewModel) this.value;
                View view = (View) this.extra;
                int i = ChartView.DEFAULT_INDEX;
                try {
                    // Tying the observer to the view lifecycle owner makes LiveData drop it when
                    // the fragment's view is destroyed.
                    model.getPages().observe(fragment.getViewLifecycleOwner(), new EmptyTransitionObserver(fragment, model, view));
                } catch (IllegalStateException ignored) {
                    // the fragment's view is already gone
                }
                return;
            }
            case 2: {
                StitchProgressStore.DatabaseProgressStore store = (StitchProgressStore.DatabaseProgressStore) this.receiver;
                PageSlot pageSlot = (PageSlot) this.value;
                SearchMode searchMode = (SearchMode) this.extra;
                // The stitch is stamped with the current time in milliseconds since the epoch.
                store.applyStitch(pageSlot, searchMode, new Date().getTime());
                ArrayList changed = new ArrayList<>();
                // Only the one touched cell is reported; a slot at row 4, column 7 gives a list
                // holding just IntPoint(4, 7).
                changed.add(new IntPoint(pageSlot.row, pageSlot.column));
                // postValue lets this publish from a non-main thread; the pair pairs the changed
                // cells with the search mode that caused them.
                store.conflictResults.postValue(new Pair<>(changed, searchMode));
                return;
            }
            case 3: {
                ChartDetailView detailView = (ChartDetailView) this.receiver;
                List pages = (List) this.value;
                ChartZoomState zoomState = (ChartZoomState) this.extra;
                // Whether highlights were empty must be captured before they are replaced, since
                // it decides the render below.
                boolean wasEmpty = detailView.selection.highlights.isEmpty();
                detailView.selection.highlights = pages;
                (detailView.scaleModel = new PageOffsetCache(detailView.chart, pages, zoomState)).updateZoom(new Zoom(detailView.zoom));
                // A render is scheduled only when the previous highlight list was empty; replacing
                // a non-empty list relies on the zoom update alone.
                if (wasEmpty) {
                    detailView.scheduleRender();
                }
                return;
            }
            case 4: {
                PhotoView photoView = (PhotoView) this.receiver;
                Bitmap bitmap = (Bitmap) this.value;
                Resources resources = (Resources) this.extra;
                photoView.setImageDrawable(new VerifyView.AntiAliasedBitmapDrawable(bitmap, resources));
                return;
            }
            default: {
                ExportToPdfActivity activity = (ExportToPdfActivity) this.receiver;
                View view = (View) this.extra;
                String path = (String) this.value;
                // The listener gets the file path, so the action acts on the exported file; 6
                // selects the listener's behaviour.
                view.setOnClickListener(new ActionClickListener(activity, path, 6));
                // The view is shown only after its click listener is set.
                view.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
