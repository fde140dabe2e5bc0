/*
 * Maps a numeric tool code to a Tool object, and that object decides what a press and a release on
 * a chart page slot do. Every Tool subclass overrides both onPressed and onReleased. NoopTool
 * ignores both. SearchTool toggles the selected thread under the released cell and hands the
 * SelectedSymbol to the view model. FinishFrogTool flips finished state for a whole thread on
 * press and for one stitch on release. ParkTool flips a slot between no stitch type and its own
 * corner. The instances are shared singletons held in values, and callers look them up with
 * fromId.
 */
package app.observers;

import app.telrorio.android.R;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.SelectedSymbol;

import app.chart.render.PageSlot;
import app.progress.ChartData;
import app.progress.ChartViewModel;
import app.progress.SelectedSymbolLiveData;
import app.progress.StitchProgressStore;

import app.search.SearchMode;

public class ChartTool {

    /**
     * Codes 0 to 6 are unique across the seven instances, which lets fromId return a single match;
     * the second argument is a string resource id.
     */
    public static final Tool NOOP = new NoopTool(0, R.string.noop_shortcut);
    private static final Tool SEARCH = new SearchTool(1, R.string.search_shortcut);
    private static final Tool FINISH_FROG = new FinishFrogTool(2, R.string.finish_frog_shortcut);

    private static final Tool NW_PARK = new ParkTool(SearchMode.PARK_NW, 3, R.string.park_nw_shortcut);
    private static final Tool PARK_NE = new ParkTool(SearchMode.PARK_NE, 4, R.string.park_ne_shortcut);
    private static final Tool PARK_SE = new ParkTool(SearchMode.PARK_SE, 5, R.string.park_se_shortcut);
    private static final Tool PARK_SW = new ParkTool(SearchMode.PARK_SW, 6, R.string.park_sw_shortcut);

    /**
     * Array order does not change any fromId result, because no two entries share a code.
     */
    public static final Tool[] values = new Tool[]{
            NOOP,
            SEARCH,
            FINISH_FROG,
            PARK_NE,
            NW_PARK,
            PARK_SE,
            PARK_SW
    };

    /**
     * Linear scan over values; any code with no match, such as -1 or 7, falls back to NOOP instead
     * of returning null, so callers need no null check.
     */
    public static Tool fromId(int code) {
        for (Tool value : values) {
            if (value.code == code) {
                return value;
            }
        }
        return NOOP;
    }

    /**
     * On user pressed chart, depending on tool selection.
     */
    public abstract static class Tool {
        /**
         * Identifier matched by fromId; it is set once in the constructor.
         */
        public final int code;
        public Tool(int code, int name) {
            this.code = code;
        }

        /**
         * Among the tools here, only FinishFrogTool acts on press, and this is the only callback
         * that receives selectedLive.
         */
        public abstract void onPressed(PageSlot pageSlot,
                                       SelectedSymbol symbol,
                                       SelectedSymbolLiveData selectedLive,
                                       StitchProgressStore progressStore,
                                       ChartViewModel model);

        /**
         * Called on touch up; unlike onPressed it gets no SelectedSymbolLiveData, so release
         * actions work through the store, the symbol or the model.
         */
        public abstract void onReleased(PageSlot pageSlot,
                                      SelectedSymbol symbol,
                                      StitchProgressStore progressStore,
                                      ChartViewModel model);
    }

    public static class NoopTool extends Tool {

        public NoopTool(int code, int name) {
            super(code, name);
        }

        @Override
        public void onPressed(PageSlot pageSlot, SelectedSymbol symbol, SelectedSymbolLiveData selectedLive,
                              StitchProgressStore progressStore, ChartViewModel model) {
            // do nothing
        }

        @Override
        public void onReleased(PageSlot pageSlot, SelectedSymbol symbol, StitchProgressStore progressStore,
                               ChartViewModel model) {
            // do nothing
        }
    }

    public static class SearchTool extends Tool {

        public SearchTool(int code, int name) {
            super(code, name);
        }

        @Override
        public void onPressed(PageSlot pageSlot, SelectedSymbol symbol, SelectedSymbolLiveData selectedLive,
                              StitchProgressStore progressStore, ChartViewModel model) {
            // do nothing
        }

        @Override
        public void onReleased(PageSlot pageSlot, SelectedSymbol symbol, StitchProgressStore progressStore,
                               ChartViewModel model) {
            // A release outside any slot, or with no symbol to update, is ignored before the page
            // is read.
            if (pageSlot == null || symbol == null) {
                return;
            }

            ChartPage page = pageSlot.page;
            byte[] buffer = page.stitches;
            // Flattens the slot into the page's stitch buffer as index = (row - stitchOffsetX) +
            // (column - stitchOffsetY) * width. For row 5, stitchOffsetX 2, column 3,
            // stitchOffsetY 1 and width 10, this gives 3 + 20 = 23.
            int row = (pageSlot.row - page.stitchOffsetX);
            int column = (pageSlot.column - page.stitchOffsetY) * page.width;
            int index = row + column;
            byte value = buffer[index];
            // The stored byte goes through ChartPage.unsignedToBytes before it is used as a thread
            // number.
            int threadNumber = ChartPage.unsignedToBytes(value);

            // A thread number of 0 leaves the selection unchanged and skips the model update.
            if (threadNumber == 0) {
                // do nothing
                return;
            }
            // Tapping the already selected thread sets -1, and any other thread replaces it: 4
            // then 4 gives -1, while 4 then 7 gives 7.
            if (symbol.threadNumber == threadNumber) {
                // unselect if tapped again
                symbol.threadNumber = -1;
            } else {
                symbol.threadNumber = threadNumber;
            }
            // The model is told in both the select and the unselect case.
            model.selectSymbol(symbol);
        }
    }

    public static class FinishFrogTool extends Tool {

        public FinishFrogTool(int code, int name) {
            super(code, name);
        }

        @Override
        public void onPressed(PageSlot pageSlot, SelectedSymbol symbol, SelectedSymbolLiveData selectedLive,
                              StitchProgressStore progressStore, ChartViewModel model) {
            // Acts on the whole thread of the current selection: if it reads as finished, all its
            // stitches are marked unfinished; otherwise all are marked finished.
            ChartData chartData = selectedLive.getValue();
            if (chartData.isFinished()) {
                progressStore.markAllUnfinished(chartData.getThread());
            } else {
                progressStore.markAllFinished(chartData.getThread());
            }
            // Refreshes after the store change so that observers of the selection see the new
            // finished state.
            selectedLive.refresh();
        }

        @Override
        public void onReleased(PageSlot pageSlot, SelectedSymbol symbol,
                               StitchProgressStore progressStore, ChartViewModel model) {
            // Toggles the single stitch at the released slot between finished and unfinished.
            if (progressStore.isStitchFinished(pageSlot)) {
                progressStore.markUnfinished(pageSlot);
            } else {
                progressStore.markFinished(pageSlot);
            }
        }
    }

    public static class ParkTool extends Tool {

        /**
         * Stitch type this tool writes to a slot that currently has none.
         */
        public final SearchMode corner;

        public ParkTool(SearchMode corner, int code, int name) {
            super(code, name);
            this.corner = corner;
        }

        @Override
        public void onPressed(PageSlot pageSlot, SelectedSymbol symbol, SelectedSymbolLiveData selectedLive,
                              StitchProgressStore progressStore, ChartViewModel model) {
            // do nothing
        }

        @Override
        public void onReleased(PageSlot pageSlot, SelectedSymbol symbol,
                               StitchProgressStore progressStore, ChartViewModel model) {
            // Any slot whose type is not NOT is cleared to NOT, even when it holds a different
            // corner. For example, PARK_NE on a PARK_SW slot yields NOT, and a second tap then
            // sets PARK_NE.
            SearchMode currentType = progressStore.getStitchTypeOf(pageSlot);
            if (currentType == SearchMode.NOT) {
                progressStore.setStitchType(pageSlot, corner);
            } else {
                progressStore.setStitchType(pageSlot, SearchMode.NOT);
            }
        }
    }
}
