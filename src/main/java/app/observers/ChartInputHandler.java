/*
 * Turns taps, presses, long presses and double taps on chart stitches into changes of the mark
 * selection, changes of the selected thread, or configured tool actions, depending on the tool
 * mode. The constructor subscribes to the selection, selected symbol, display settings, pages and
 * tool state, and to the long-press menu result when a fragment is given. selectedSymbol, settings
 * and markupState start null and are not set by the constructor, so the gesture paths that need
 * them test them first. Thread numbers are read straight from a page's byte array, and finished
 * state comes from stitchHistories.
 */
package app.observers;

import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.LifecycleOwner;

import app.telrorio.android.R;
import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.SelectedSymbol;
import app.telrorio.android.model.database.StitchHistory;

import app.chart.render.PageSlot;

import app.progress.ChartData;
import app.progress.ChartViewModel;
import app.progress.SelectedSymbolLiveData;
import app.progress.StitchProgressStore;

import app.util.NavigationHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Responds to user interactions with chart by handling gestures and
// communicating modifications into the model (through stores and view model)
public class ChartInputHandler implements ChartDrawingPanel.ChartPanelListener {
    public final SelectedSymbolLiveData markSelection;
    public final StitchProgressStore progressStore;
    public final Fragment fragment;
    public ChartData markupState;
    public SelectedSymbol selectedSymbol = null;
    /**
     * The gesture handlers switch on this mode's ordinal, so reordering the ChartToolMode
     * constants changes which gesture does what.
     */
    public ChartToolMode mode = ChartToolMode.MOVE;
    public final List<ChartPage> pages;
    public final ChartViewModel viewModel;
    public ChartDisplaySettings settings = null;
    /**
     * Keyed by page number. isFinished2 expects an entry for the page of any slot it is asked
     * about.
     */
    public final Map<Integer, StitchHistory> stitchHistories = new HashMap<>();

    public ChartInputHandler(SelectedSymbolLiveData markSelection,
                             StitchProgressStore progressStore,
                             List<ChartPage> pages,
                             LifecycleOwner owner,
                             ChartViewModel model,
                             Fragment fragment) {
        this.markSelection = markSelection;
        // Each subscription is tied to the owner's lifecycle, so it ends when that owner is
        // destroyed.
        markSelection.observe(owner, new ChartStateObserver(this, 0));
        this.progressStore = progressStore;
        this.pages = pages;
        this.viewModel = model;
        this.fragment = fragment;
        model.getSelectedSymbol().observe(owner, new LiveDataObserver(this, 0));
        model.getDisplaySettings().observe(owner, new ChartStateObserver(this, 1));
        final ChartEventObserver eventObserver = new ChartEventObserver(this, model, owner, 0);
        // The page list goes through PagesOnceObserver to a case-0 ChartEventObserver, which
        // builds the per-page history mediator.
        model.getPages().observe(owner, new app.progress.PagesOnceObserver(model, eventObserver));
        model.toolState.observe(owner, new ChartStateObserver(this, 2));
        final ChartEventObserver markMenuObserver = new ChartEventObserver(this, markSelection, fragment, 1);
        if (fragment != null) {
            NavigationHelper.listen(fragment.getActivity(), "LongPressMarkMenuSelected", owner, markMenuObserver);
        }
    }

    // mode ordinal 1 toggles the thread under the stitch, ordinal 2 marks stitches
    @Override
    public void onSingleTapStitch(PageSlot pageSlot, Context context) {
        switch (this.mode.ordinal()) {
            case 1: {
                this.toggleThread(pageSlot);
                break;
            }
            case 2: {
                if (this.isSelectedThreadStitch(pageSlot)) {
                    this.markSelection.toggle(pageSlot, this.isFinished2(pageSlot));
                    break;
                }
                if (this.selectedSymbol != null && !this.selectedSymbol.hasSelectedThread()) {
                    if (!this.isStitchEmpty(pageSlot)) {
                        final boolean isFinished = this.isFinished2(pageSlot);
                        this.markSelection.toggle(pageSlot, isFinished);
                    }
                }
            }
        }
    }

    @Override
    public void onPressStitch(PageSlot pageSlot, Context context) {
        switch (this.mode.ordinal()) {
            case 1: {
                this.toggleThread(pageSlot);
                break;
            }
            case 2: {
                if (this.isSelectedThreadStitch(pageSlot)) {
                    this.markSelection.add(pageSlot, this.isFinished2(pageSlot));
                    break;
                }
                if (this.selectedSymbol != null && !this.selectedSymbol.hasSelectedThread()) {
                    if (!this.isStitchEmpty(pageSlot)) {
                        final boolean isFinished = this.isFinished2(pageSlot);
                        this.markSelection.add(pageSlot, isFinished);
                    }
                }
            }
        }
    }

    @Override
    public void onLongPressStitch(PageSlot pageSlot, Context context) {
        if (this.mode == ChartToolMode.MARK && this.markupState != null && this.selectedSymbol != null) {
            if (!this.isStitchEmpty(pageSlot)) {
                boolean isFinished = this.isFinished2(pageSlot);
                final int markedSize = this.markupState.getMarkedSlots().size();
                // When marked slots already exist, the dialog gets their finished state instead of
                // this stitch's, so it opens matching the existing marks.
                if (markedSize > 0 && isFinished != this.markupState.isMarkedFinished()) {
                    isFinished = this.markupState.isMarkedFinished();
                }
                // The arguments are the resolved finished state, whether a thread is selected, the
                // slot's row and column, and its page's offsets, width and height.
                NavigationHelper.navigate(this.fragment, R.id.chartView, new ChartViewToLongPressMarkDialogDirections(isFinished, this.selectedSymbol.hasSelectedThread(), pageSlot.row, pageSlot.column, pageSlot.page.stitchOffsetX, pageSlot.page.stitchOffsetY, pageSlot.page.width, pageSlot.page.height, null));
            }
        }
    }

    @Override
    public void onDoubleTapStitch(PageSlot pageSlot, Context context) {
        // Without display settings the configured double-tap tools are unknown, so nothing
        // happens. Mode 1 is ignored in any case.
        if (this.settings != null) {
            switch (this.mode.ordinal()) {
                case 0:
                    ChartTool.fromId(this.settings.moveModeDoubleClickSelection).onReleased(pageSlot, this.selectedSymbol, this.progressStore, this.viewModel);
                    break;
                case 2: {
                    if (this.markupState != null) {
                        // A slot already in the marked set runs the selection shortcut's onPressed
                        // with the whole mark selection.
                        if (this.markupState.containsSlot(pageSlot)) {
                            ChartTool.fromId(this.settings.markupModeDoubleClickSelectionShortcut).onPressed(pageSlot, this.selectedSymbol, this.markSelection, this.progressStore, this.viewModel);
                            break;
                        }
                        // Otherwise the single-stitch shortcut runs only for a stitch of the
                        // selected thread. It also runs for a non-empty stitch while a symbol
                        // exists with no thread selected, which is the same test the tap handlers
                        // use.
                        if ((!this.isSelectedThreadStitch(pageSlot)) && (this.selectedSymbol == null || this.selectedSymbol.hasSelectedThread() || this.isStitchEmpty(pageSlot))) {
                            break;
                        }
                        final ChartTool.Tool tool = ChartTool.fromId(this.settings.markupModeDoubleClickSingleStitchShortcut);
                        tool.onReleased(pageSlot, this.selectedSymbol, this.progressStore, this.viewModel);
                        break;
                    }
                    break;
                }
            }
        }
    }

    public final boolean isFinished2(final PageSlot pageSlot) {
        StitchHistory hist = this.stitchHistories.get(pageSlot.page.pageNumber);
        boolean isFinished = hist.isFinished(pageSlot.row, pageSlot.column);
        return isFinished;
    }

    public final boolean isStitchEmpty(final PageSlot slot) {
        // A null slot is reported as empty, because the byte stays 0.
        byte pageSymbol = 0;
        if (slot != null) {
            // row is the horizontal coordinate and column the vertical one. Subtracting the page
            // offsets gives the index into the row-major stitches array.
            final int x = slot.row - slot.page.stitchOffsetX;
            final int y = slot.column - slot.page.stitchOffsetY;
            pageSymbol = slot.page.stitches[y * slot.page.width + x];
        }
        return ChartPage.unsignedToBytes(pageSymbol) == 0;
    }

    public final boolean isSelectedThreadStitch(final PageSlot slot) {
        boolean isThreadStitch = false;
        if (slot != null && this.selectedSymbol != null && this.selectedSymbol.hasSelectedThread()) {
            int threadNumber = this.selectedSymbol.threadNumber;
            final int x = slot.row - slot.page.stitchOffsetX;
            final int y = slot.column - slot.page.stitchOffsetY;
            final int pageSymbol = ChartPage.unsignedToBytes(slot.page.stitches[y * slot.page.width + x]);
            isThreadStitch = (threadNumber == pageSymbol);
        }
        return isThreadStitch;
    }

    public final void toggleThread(final PageSlot pageSlot) {
        if (pageSlot != null && this.selectedSymbol != null) {
            final int x = pageSlot.row - pageSlot.page.stitchOffsetX;
            final int y = pageSlot.column - pageSlot.page.stitchOffsetY;
            final int threadNumber = ChartPage.unsignedToBytes(pageSlot.page.stitches[y * pageSlot.page.width + x]);
            // Thread 0 marks an empty cell and leaves the selection alone. Otherwise, tapping the
            // selected thread clears it to -1 and any other thread replaces it. For example, with
            // 5 selected, tapping 5 gives -1 and tapping 7 gives 7.
            if (threadNumber != 0) {
                SelectedSymbol symbol = this.selectedSymbol;
                if (symbol.threadNumber == threadNumber) {
                    symbol.threadNumber = -1;
                } else {
                    symbol.threadNumber = threadNumber;
                }

                // The same SelectedSymbol object is changed in place and then pushed back through
                // the view model.
                this.viewModel.selectSymbol(symbol);
            }
        }
    }
}
