/*
 * Shared stateless callbacks for dialogs, designer extras, cached tasks and purchases. onClick2
 * dismisses the dialog for every kind. onResult acts only for kinds 4 and 8, and setFullVersion
 * does nothing.
 */
package common;

import com.afollestad.materialdialogs.MaterialDialog;

import app.color.DialogBuilder;
import app.telrorio.android.monetization.PurchaseFacade;

import galtenia.ChartHost;
import galtenia.GridLayout;

import syrinia.PatternDesigner;

import zenmeza.CachedTask;

/**
 * Stateless callbacks shared as constants; kind picks what each one does.
 */
public final class CallbackHandler implements DialogBuilder.ButtonClickListener, PatternDesigner.DesignerExtras,
        CachedTask.Callback, PurchaseFacade.Listener {

    /** Closes the dialog. */
    public static final CallbackHandler SECOND = new CallbackHandler(2);
    public static final CallbackHandler THIRD = new CallbackHandler(3);
    /** Marks a waiting import as importing again, so the import task goes on. */
    public static final CallbackHandler FOURTH = new CallbackHandler(4);
    /** Closes the dialog. */
    public static final CallbackHandler SIXTH = new CallbackHandler(6);
    public static final CallbackHandler SEVENTH = new CallbackHandler(7);
    /** With no size to choose from, the pages are laid out in one column. */
    public static final CallbackHandler NO_SIZES = new CallbackHandler(8);

    /**
     * Read only by onResult, since the other callbacks behave the same for every kind.
     */
    public final int kind;

    public CallbackHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick2(MaterialDialog dialog) {
        // Kind plays no part here: every instance, FOURTH and NO_SIZES included, dismisses the
        // dialog.
        dialog.dismiss();
    }

    @Override
    public void onResult(Object data) {
        switch (kind) {
            // The result is treated as a GridLayout, and its columns are set to 4. Any other type
            // throws ClassCastException.
            case 4:
                ((GridLayout) data).columns = 4;
                break;
            case 8:
                ((ChartHost.PageInfo) data).pageColumns = 1;
                break;
        }
    }

    @Override
    public void setFullVersion(boolean fullVersion) {
    }
}
