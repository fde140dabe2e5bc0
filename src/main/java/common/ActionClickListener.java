/*
 * Routes clicks from several screens through one class. kind chooses the branch, and target and
 * arg are cast to the types that branch expects. A mismatched object therefore throws
 * ClassCastException at click time, and a kind with no case does nothing. The branches start
 * deskewing, run image editing, pop back to the chart grid, toggle a loading flag, share or export
 * a file from the exports folder, and pick a legend PDF. shareIntent is the shared helper that
 * builds the chooser for the file branches.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import java.io.File;

import app.alveren.DispatchRunnable;
import app.progress.ChartViewModel;
import app.telrorio.android.R;
import app.telrorio.android.cameraimport.editfragments.AutomaticDeskewFragment;
import app.telrorio.android.cameraimport.editfragments.EditImageFragment;
import app.telrorio.android.chartactivity.ChartView;
import app.telrorio.android.progressexport.proto.ProtoExportFragment;
import app.telrorio.android.verifyactivity.AdvancedOptionsDialog;
import app.util.NavigationHelper;

import listeners.ArgumentChecks;

import sellafen.ShowProgressAction;

/**
 * One click listener for many buttons: kind picks the branch, and target (and arg) are cast to
 * the types that branch expects.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Its type depends on kind, for example a fragment for kind 1 or an Activity for kind 6.
     */
    public final Object target;
    /**
     * Null when the two-argument constructor is used. Kinds 1 to 4, 6 and 7 cast it, and kind 4
     * dereferences it.
     */
    public final Object arg;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        // Delegates with a null arg.
        this(target, null, kind);
    }

    public ActionClickListener(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                AutomaticDeskewFragment fragment = (AutomaticDeskewFragment) target;
                MaterialButton button = (MaterialButton) arg;
                // If another run has already started, the click is ignored and the button keeps
                // its listener.
                if (!fragment.clickHolder.tryStart()) {
                    return;
                }
                // The button shows progress, and its listener is removed so that repeated taps
                // cannot start a second thread.
                ArgumentChecks.showProgress(button, ShowProgressAction.instance);
                button.setOnClickListener(null);
                // Renders the deskewed grid off the main thread, then moves on to colour correction.
                new Thread(new DispatchRunnable(fragment, view, 1)).start();
                break;
            }
            case 2: {
                EditImageFragment fragment = (EditImageFragment) target;
                // runWithProgress drops this listener while it works, so taps cannot start a
                // second run; the no-grid branch gives it back.
                fragment.runWithProgress((MaterialButton) arg);
                break;
            }
            case 3: {
                ChartView chartView = (ChartView) target;
                NavigationHelper.findNavController((View) arg, chartView).popBackStack(R.id.chartGridViewFragment, false);
                break;
            }
            case 4: {
                MutableLiveData<Boolean> loadingState = ((ChartViewModel) arg).loadingState;
                // Boolean.TRUE.equals makes both null and false become true, and true become
                // false.
                loadingState.setValue(!Boolean.TRUE.equals(loadingState.getValue()));
                break;
            }
            case 6: {
                Activity activity = (Activity) target;
                // Request 888 ends the export screen when the share returns.
                activity.startActivityForResult(shareIntent(activity, (String) arg, "application/pdf"), 888);
                break;
            }
            case 7: {
                ProtoExportFragment fragment = (ProtoExportFragment) target;
                // The result of the share goes back through the fragment's own launcher instead of
                // startActivityForResult.
                fragment.filePickerLauncher.launch(shareIntent(fragment.requireContext(), (String) arg, "application/octet-stream"));
                break;
            }
            case 17: {
                // The picked legend PDF comes back to AdvancedOptionsDialog.onActivityResult as
                // request 124.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Only PDF documents are offered to the picker.
                intent.setType("application/pdf");
                ((AdvancedOptionsDialog) target).startActivityForResult(intent, 124);
                break;
            }
        }
    }

    /** A chooser sharing the named file of the exports folder (files/export). */
    public static Intent shareIntent(Context context, String fileName, String type) {
        // The authority must match a FileProvider declared by the app, and the file must lie under
        // a path that provider exposes. Otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "app.telrorio.android.fileprovider",
                new File(new File(context.getFilesDir(), "export"), fileName));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without the read grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser title is the bare file name.
        return Intent.createChooser(intent, fileName);
    }
}
