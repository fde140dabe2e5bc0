package sellafen;

import android.view.View;

import androidx.lifecycle.MediatorLiveData;

import app.telrorio.android.R;
import app.telrorio.android.cameraimport.editfragments.EditImageFragment;
import app.telrorio.android.gridactivity.EditGridSizeDialog;
import app.telrorio.android.verifyactivity.editsymboldialog.DmcDialog;

import androidx.arch.core.util.Function;
import app.color.ArgbColor;
import app.color.DialogBuilder;
import presenters.DialogPresenter;
import com.afollestad.materialdialogs.MaterialDialog;
import doorbell.DoorbellClient;
import app.observers.ChartSetupObserver;
import app.progress.PageProgressSource;
import app.progress.ChartViewModel;
import app.progress.ObserverDispatcher;
import symbolfont.ChartSheet;
import blending.ColorBlender;
import blending.ThreadDialogs;
import util.DoorbellCallback;
import app.util.DoorbellDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Callback shared by several screens; {@code mode} selects which action runs.
 */
public final class ChartListener implements DialogBuilder.ButtonClickListener, Function, ThreadDialogs.ThreadDialogCallback {

    /**
     * mode picks the onClick2 branch: 0 runs the image edit, 2 reads the grid size, and any
     * other value sends feedback. apply and onColorChanged ignore mode. target and argument
     * are cast differently for each use, so a mismatched pair fails with ClassCastException.
     */
    public final int mode;
    public final Object target;
    public final Object argument;

    public ChartListener(Object target, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object apply(Object input) {
        // Builds one PageEntry per distinct symbol id that has usage, in position order, and
        // returns LiveData that two observers keep updating.
        PageProgressSource progressSource = (PageProgressSource) target;
        ChartViewModel chartViewModel = (ChartViewModel) this.argument;
        ChartSheet chartSheet = (ChartSheet) input;
        ArrayList pages = new ArrayList();
        MediatorLiveData liveData = new MediatorLiveData<>();
        HashMap pagesBySelection = new HashMap();
        // Positions run from 1 to symbolCount inclusive, so stitchIds needs symbolCount +
        // 1 entries. Index 0 is never read.
        for (int i = 1; i <= chartSheet.symbolCount; ++i) {
            int index = chartSheet.stitchIds[i];
            if (chartSheet.hasStitches[index]) {
                // A repeated symbol id keeps only its first page. The map and the list always hold
                // the same PageEntry objects.
                if (!pagesBySelection.containsKey(index)) {
                    PageProgressSource.PageEntry selection = new PageProgressSource.PageEntry(index, chartSheet);
                    pages.add(selection);
                    pagesBySelection.put(index, selection);
                }
            }
        }
        // The initial value is a copy, so later changes to pages do not alter the list already
        // emitted.
        liveData.setValue(new ArrayList<>(pages));
        // Both sources share pages and pagesBySelection, so updates from either observer act on
        // the same page objects.
        liveData.addSource(chartViewModel.getStitchCounter(), new ObserverDispatcher(progressSource, pagesBySelection, pages, liveData, 0));
        liveData.addSource(chartViewModel.getSelectedSymbol(), new ChartSetupObserver(progressSource, pages, pagesBySelection, liveData, 1));
        return liveData;
    }

    @Override
    public void onClick2(MaterialDialog dialog) {
        switch (this.mode) {
        case 0: {
            EditImageFragment editImageFragment = (EditImageFragment) this.target;
            MaterialButton materialButton = (MaterialButton) this.argument;
            editImageFragment.runWithProgress(materialButton);
        } break;
        default: {
            DoorbellDialog doorbellDialog = (DoorbellDialog) this.target;
            String prefix = (String) this.argument;
            // An empty email shows a warning dialog and nothing is sent.
            if (doorbellDialog.emailText.getText().toString().isEmpty()) {
                MaterialDialog warningDialog = new MaterialDialog(doorbellDialog.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                warningDialog.message(R.string.doorbell_no_email_warning, null, null);
                warningDialog.positiveButton(R.string.ok, null, null);
                DialogPresenter.present(warningDialog, doorbellDialog.activity);
                warningDialog.show();
            } else {
                // The loading message and callback are set on the client before sendFeedback runs.
                doorbellDialog.client.loadingMessage = doorbellDialog.activity.getString(R.string.doorbell_sending);
                doorbellDialog.client.callback = new DoorbellCallback(doorbellDialog);
                if (doorbellDialog.sent) {
                    throw null;
                }
                DoorbellClient client = doorbellDialog.client;
                client.retryCount = -1;
                // The prefix is placed directly before the typed message, with no separator.
                client.sendFeedback(new StringBuilder().append(prefix).append(doorbellDialog.messageText.getText().toString()).toString(), doorbellDialog.emailText.getText().toString(), doorbellDialog.deviceInfo, doorbellDialog.message);
            }
        } break;
        case 2: {
            DialogBuilder customDialog = (DialogBuilder) this.target;
            EditGridSizeDialog.GridGlyphListener gridGlyphListener = (EditGridSizeDialog.GridGlyphListener) this.argument;
            View view = customDialog.getCustomView();
            int parseGridSize = EditGridSizeDialog.parseGridSize((TextInputEditText) view.findViewById(R.id.widthEditText));
            int parseGridSize2 = EditGridSizeDialog.parseGridSize((TextInputEditText) view.findViewById(R.id.heightEditText));
            // parseGridSize returns -1 for unusable input. The dialog stays open until both width
            // and height parse.
            if (parseGridSize != -1 && parseGridSize2 != -1) {
                gridGlyphListener.onSizeSelected(parseGridSize, parseGridSize2);
                dialog.dismiss();
            }
        } break;
    }
}

    @Override
    public void onColorChanged(ArgbColor argbColor) {
        ThreadDialogs threadDialogs = (ThreadDialogs) this.target;
        ColorBlender owner = (ColorBlender) this.argument;
        // lastColor always follows the newest selection.
        threadDialogs.lastColor = argbColor;
        // selectedColor is replaced only when none is chosen yet or when the owner's colorSlot2
        // has its brand spinner disabled.
        if (threadDialogs.selectedColor == null || !((DmcDialog) owner).colorSlot2.isSpinnerEnabled()) {
            threadDialogs.selectedColor = argbColor;
        }
        threadDialogs.update();
    }
}
