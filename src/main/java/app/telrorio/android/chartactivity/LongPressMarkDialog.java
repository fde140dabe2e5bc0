/*
 * Builds the long-press menu for a single stitch from its navigation arguments. onCreateDialog
 * copies the stitch position and page geometry into public fields. It then chooses one of four
 * menu arrays, by whether the stitch is finished and whether highlighting is on, and passes the
 * array to a DialogBuilder along with a click handler that receives this fragment. The two static
 * helpers answer questions about a PageSlot: whether its page history marks it finished, and
 * whether the page holds a non-zero stitch value there.
 */
package app.telrorio.android.chartactivity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.telrorio.android.R;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.StitchHistory;

import app.chart.render.PageSlot;

import sellafen.CallbackDispatcher;
import sellafen.SwitchingListener;

import app.color.DialogBuilder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

import app.observers.LongPressMarkDialogArgs;

public class LongPressMarkDialog extends DialogFragment {
    public boolean finished;
    public int stitchX;
    public int stitchY;
    public int pageStitchOffsetX;
    public int pageStitchOffsetY;
    public int pageWidth;
    public int pageHeight;

    /**
     * History is looked up by page number. A missing entry is sent to Crashlytics as a non-fatal
     * exception, so the caller still gets an answer.
     */
    public static boolean isStitchFinished(PageSlot slot, Map<Integer, StitchHistory> stitchStatuses) {
        StitchHistory statuses = stitchStatuses.get(slot.page.pageNumber);

        if (statuses == null)  {
            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalArgumentException("History missing for stitch on page " + slot.page.pageNumber));
            return false; // we don't have the statuses, so the stitch is not done
        }
        return statuses.isFinished(slot.row, slot.column);
    }

    public static boolean hasStitch(PageSlot slot) {
        ChartPage page = slot.page;
        // Chart coordinates become page-local by subtracting the page's stitch offset, and the
        // row-major array is indexed as y * width + x. For example, with width 10, offset (20,
        // 30), row 23 and column 31, x is 3, y is 1 and the index is 13. The slot must lie on the
        // page or the index falls outside the array. The byte is read as unsigned and zero means
        // no stitch.
        int x = slot.row - page.stitchOffsetX;
        int y = slot.column - page.stitchOffsetY;
        return ChartPage.unsignedToBytes(page.stitches[y * page.width + x]) != 0;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fields are set before the menu is built, so the click handler, which is given this
        // fragment, can read the stitch and page values.
        this.finished = LongPressMarkDialogArgs.fromBundle(getArguments()).getFinished();
        boolean highlighting = LongPressMarkDialogArgs.fromBundle(getArguments()).getHighlighted();
        this.stitchX = LongPressMarkDialogArgs.fromBundle(getArguments()).getStitchX();
        this.stitchY = LongPressMarkDialogArgs.fromBundle(getArguments()).getStitchY();

        this.pageStitchOffsetX = LongPressMarkDialogArgs.fromBundle(getArguments()).getPageStitchOffsetX();
        this.pageStitchOffsetY = LongPressMarkDialogArgs.fromBundle(getArguments()).getPageStitchOffsetY();
        this.pageWidth = LongPressMarkDialogArgs.fromBundle(getArguments()).getPageWidth();
        this.pageHeight = LongPressMarkDialogArgs.fromBundle(getArguments()).getPageHeight();

        final int requestCode;

        // Highlighted and plain menus use different item arrays and different click handler types.
        if (highlighting) {
            requestCode = finished?
                    R.array.chart_activity_markup_long_press_highlighted_finished_stitch_menu
                    : R.array.chart_activity_markup_long_press_highlighted_unfinished_stitch_menu;
            DialogBuilder dialogBuilder = new DialogBuilder(requireContext());
            dialogBuilder.listItems2(requestCode, new SwitchingListener(this, 1));
            return dialogBuilder.dialog;
        } else {
            requestCode = finished? R.array.chart_activity_markup_long_press_finished_stitch_menu : R.array.chart_activity_markup_long_press_unfinished_stitch_menu;
            DialogBuilder dialogBuilder = new DialogBuilder(requireContext());
            dialogBuilder.listItems2(requestCode,
                    new CallbackDispatcher(this, 2));
            return dialogBuilder.dialog;
        }
    }
}
