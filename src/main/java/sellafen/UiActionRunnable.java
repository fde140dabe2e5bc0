/*
 * Carries out one of fourteen small UI or data actions chosen by kind, reading its two Object
 * fields as different types in each case. The most involved case inspects a detected grid: a
 * mostly resolved grid leads to automatic deskew, anything else is reduced to its outer lines
 * before the next edit step. Other cases persist display settings, attach click listeners, set
 * texts or images, sort and publish pages, reflect export status, or navigate to a named
 * destination through a view's or the activity's NavController.
 */
package sellafen;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.widget.DeferredStepRunnable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;

import app.telrorio.android.R;
import app.telrorio.android.cameraimport.editfragments.EditImageFragment;
import app.telrorio.android.chartactivity.settings.GridMockupPreference;
import app.telrorio.android.chartactivity.threadlist.ExpandControlTabletThreadList;
import app.telrorio.android.zenmeza.views.ProgressView;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.progressexport.file.ImportProgressFromFileFragment;
import app.telrorio.android.progressexport.pdf.ExportToPdfActivity;
import app.telrorio.android.progressexport.proto.ProtoExportFragment;

import com.google.android.material.button.MaterialButton;

import threadui.CellViewHolder;
import app.progress.ChartViewModel;
import chartdata.ChartObservationSession;
import app.observers.ChartColors;
import app.observers.DispatchClickListener;
import app.grid.Grid;
import app.grid.GridCell;
import app.grid.GridLineDetector;
import zenmeza.ZenmeZaViewModel;
import app.util.NavigationHelper;
import common.ActionClickListener;
import app.telrorio.export.SortOrder;

import java.util.Collections;
import java.util.List;

public final class UiActionRunnable implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object value;

    /**
     * Arguments are receiver, value, then kind; each case casts receiver and value to its own
     * types.
     */
    public UiActionRunnable(Object receiver, Object value, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                EditImageFragment fragment = (EditImageFragment) this.receiver;
                Button button = (MaterialButton) this.value;

                EditViewModel editViewModel = fragment.viewModel;
                Grid grid = editViewModel.gridSettings;
                // Grids that are not a GridLineDetector fall through to the final return, so
                // nothing happens and no step is posted.
                if (grid instanceof GridLineDetector) {
                    GridLineDetector gridLineDetector = (GridLineDetector) grid;
                    EditViewModel editViewModel2 = fragment.viewModel;
                    int countUnresolved = gridLineDetector.countUnresolved(editViewModel2.image);
                    GridCell[][] gridCellArr = gridLineDetector.cells;
                    // Deskew needs at most 10 unresolved cells and a total cell count above three
                    // times that number. With 20 by 30 cells and 8 unresolved: 8 is at most 10 and
                    // 600 exceeds 24, so deskew is shown; 11 unresolved fails the first test and
                    // falls back.
                    boolean shouldShowPerspectiveCorrect = (countUnresolved <= 10 && (gridCellArr.length * gridCellArr[0].length) > (countUnresolved * 3));
                    if (shouldShowPerspectiveCorrect) {
                        // Navigation has to run on the main thread, like the fallback below.
                        button.post(() -> NavigationHelper.navigateSafely(fragment.getView(), fragment, R.id.editImageFragment,
                                new ActionOnlyNavDirections(R.id.action_editImageFragment_to_automaticDeskewFragment)));
                        return;
                    } else {
                        // Fall back to a grid spanning only the outer lines
                        gridLineDetector.fullScan = false;
                        // Line lists are cleared first so that only the two boundary indexes
                        // remain; with 20 by 30 cells, xLines becomes 0 and 19, and yLines becomes
                        // 0 and 29.
                        gridLineDetector.xLines.clear();
                        gridLineDetector.yLines.clear();
                        gridLineDetector.xLines.add(0);
                        gridLineDetector.xLines.add(gridLineDetector.cells.length - 1);
                        gridLineDetector.yLines.add(0);
                        gridLineDetector.yLines.add(gridLineDetector.cells[0].length - 1);
                        // Regions are rebuilt from the reduced line lists before the cell flags
                        // are reset below.
                        gridLineDetector.fillGridRegions();
                        for (GridCell[] gridCellArr2 : gridLineDetector.cells) {
                            for (GridCell gridCell : gridCellArr2) {
                                // Corner cells keep their state; every other cell is enabled and
                                // has its other four flags cleared.
                                if (!gridLineDetector.isCorner(gridCell)) {
                                    gridCell.enabled = true;
                                    gridCell.active = false;
                                    gridCell.visible = false;
                                    gridCell.marked = false;
                                    gridCell.locked = false;
                                }
                            }
                        }
                        // Posting to the button continues with step 2 for the fragment on the main
                        // thread once the grid is reduced.
                        button.post(new DeferredStepRunnable(fragment, 2));
                        return;
                    }
                }
                return;
            }
            case 1: {
                ChartViewModel model = (ChartViewModel) this.receiver;
                ChartDisplaySettings settings = (ChartDisplaySettings) this.value;
                LiveData sessionLive = model.configLive;
                // The live colours object is updated only when the LiveData and its value both
                // exist; the settings are saved to the box either way.
                if (sessionLive != null) {
                    ChartColors session = (ChartColors) sessionLive.getValue();
                    if (session != null) {
                        session.applySettings(settings);
                    }
                }
                // put writes the settings to the database whether or not a live session was
                // updated.
                model.store.boxFor(ChartDisplaySettings.class).put(settings);
                return;
            }
            case 2: {
                GridMockupPreference gridMockupPreference = (GridMockupPreference) this.receiver;
                Bitmap bitmap = (Bitmap) this.value;
                gridMockupPreference.pkPreview.setImageBitmap(bitmap);
                return;
            }
            case 3: {
                ExpandControlTabletThreadList threadList = (ExpandControlTabletThreadList) this.receiver;
                ChartViewModel model = (ChartViewModel) this.value;
                // Listeners are attached only when both the close and the expand button exist.
                if (threadList.closeButton != null) {
                    ImageButton expandButton = threadList.expandButton;
                    if (expandButton != null) {
                        expandButton.setOnClickListener(new DispatchClickListener(threadList, model, 1));
                        threadList.closeButton.setOnClickListener(new ActionClickListener(threadList, model, 4));
                    }
                }
                return;
            }
            case 4: {
                CellViewHolder cellViewHolder = (CellViewHolder) this.receiver;
                View.OnClickListener listener = (View.OnClickListener) this.value;
                // One listener serves all eight views, plus the empty hint only when the holder
                // shows it.
                cellViewHolder.colorSwatch.setOnClickListener(listener);
                cellViewHolder.blendSwatch.setOnClickListener(listener);
                cellViewHolder.secondarySwatch.setOnClickListener(listener);
                cellViewHolder.crossView.setOnClickListener(listener);
                cellViewHolder.numberText.setOnClickListener(listener);
                cellViewHolder.multilineNumberText.setOnClickListener(listener);
                cellViewHolder.countText.setOnClickListener(listener);
                cellViewHolder.symbolImage.setOnClickListener(listener);
                if (cellViewHolder.showEmptyHint) {
                    cellViewHolder.emptyHint.setOnClickListener(listener);
                }
                return;
            }
            case 5: {
                ZenmeZaViewModel connection = (ZenmeZaViewModel) this.receiver;
                Runnable callback = (Runnable) this.value;
                // A Message with what set to 2 and no target handler is sent first; the callback
                // runs right after, on the same thread.
                connection.messenger.send(Message.obtain(null, 2));
                callback.run();
                return;
            }
            case 6: {
                ProgressView progressView = (ProgressView) this.receiver;
                String text = (String) this.value;
                progressView.messageText.setText(text);
                return;
            }
            case 7: {
                ChartObservationSession session = (ChartObservationSession) this.receiver;
                List list = (List) this.value;
                // Sorting is in place, so the caller's list itself is reordered before it is
                // published.
                Collections.sort(list, SortOrder.PAGE_BY_NUMBER);
                // setValue, unlike postValue, has to be called on the main thread.
                session.pagesLiveData.setValue(list);
                return;
            }
            case 8: {
                ImportProgressFromFileFragment fragment = (ImportProgressFromFileFragment) this.receiver;
                Chart chart = (Chart) this.value;
                fragment.actionView.setOnClickListener(new DispatchClickListener(fragment, chart, 4));
                // The button appears only after its listener is set.
                fragment.actionView.setVisibility(View.VISIBLE);
                return;
            }
            case 9: {
                ImportProgressFromFileFragment fragment = (ImportProgressFromFileFragment) this.receiver;
                String text = (String) this.value;
                fragment.progressText.setText(text);
                return;
            }
            case 10: {
                ExportToPdfActivity activity = (ExportToPdfActivity) this.receiver;
                String text = (String) this.value;
                activity.progressText.setText(text);
                return;
            }
            case 11: {
                ProtoExportFragment fragment = (ProtoExportFragment) this.receiver;
                ProtoExportFragment.ExportStatus state = (ProtoExportFragment.ExportStatus) this.value;
                int ordinal = state.ordinal();
                // Ordinal 0 marks success, ordinal 1 marks failure, and any other status leaves
                // the progress wheel unchanged.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        fragment.progressWheel.setSuccess(false);
                    }
                } else {
                    fragment.progressWheel.setSuccess(true);
                }
                return;
            }
            case 12: {
                View view = (View) this.receiver;
                String destination = (String) this.value;
                // findNavController throws IllegalStateException if the view is not inside a
                // navigation host.
                NavigationHelper.navigate(Navigation.findNavController(view), destination);
                return;
            }
            default: {
                FragmentActivity activity = (FragmentActivity) this.receiver;
                String destination = (String) this.value;
                // The controller is looked up from the activity's main_fragment_view container
                // rather than from a view.
                NavigationHelper.navigate(Navigation.findNavController(activity, R.id.main_fragment_view), destination);
                return;
            }
        }
    }
}
