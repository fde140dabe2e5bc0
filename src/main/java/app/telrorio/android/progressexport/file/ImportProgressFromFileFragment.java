/*
 * Opens the system file picker as soon as its view exists, so the user can choose a progress file
 * for the chart whose id arrives in the navigation arguments. The picker's result goes to the
 * launcher's registered listener. The two show methods update the progress wheel and text by
 * posting tasks to those views. When no app can pick files, the error is recorded and a dialog is
 * shown instead.
 */
package app.telrorio.android.progressexport.file;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import app.telrorio.android.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.activity.result.contract.ActivityResultContracts;

import presenters.DialogPresenter;

import com.afollestad.materialdialogs.MaterialDialog;

import sellafen.SwitchingListener;
import sellafen.UiActionRunnable;

import app.telrorio.importprogress.ImportProgressFromFileFragmentArgs;
import app.telrorio.importprogress.ImportProgressTask;

import resulttext.ResultCodeTextTask;

import se.falkentech.resultprogressbar.ResultProgressBar;

public class ImportProgressFromFileFragment extends Fragment {
    /**
     * Registered while the fragment is constructed, because AndroidX requires result launchers to
     * be registered before the fragment is started.
     */
    public ActivityResultLauncher<Intent> fileChooser = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback) new SwitchingListener(this, 14));

    /**
     * Set in onCreateView, as are the view fields below; they stay null until it runs.
     */
    public long chartId;
    public ResultProgressBar progressWheel;
    public TextView progressText;
    public View actionView;
    public static final int initialCode = 0;

    public final void showFailureCode(int importResultCode) {
        // View.post queues each update for the main thread, so these methods can be called off it.
        progressWheel.post(new ImportProgressTask(ImportProgressFromFileFragment.this,2));
        progressText.post(new ResultCodeTextTask(ImportProgressFromFileFragment.this,
                importResultCode, 1));
    }
    public final void showFailureMessage(String message) {
        progressWheel.post(new ImportProgressTask(ImportProgressFromFileFragment.this, 1));
        progressText.post(new UiActionRunnable(ImportProgressFromFileFragment.this, message, 9));

    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup container,
            @androidx.annotation.Nullable Bundle savedInstanceState) {
        ImportProgressFromFileFragmentArgs args = ImportProgressFromFileFragmentArgs.fromBundle(getArguments());
        chartId = args.getChartId();

        View view = inflater.inflate(R.layout.activity_import_progress_from_file, container, false);
        progressWheel = view.findViewById(R.id.chart_progress_import_progress_wheel);
        progressText = view.findViewById(R.id.chart_progress_import_progress_text);
        actionView = view.findViewById(R.id.chart_progress_import_progress_action);
        return view;
    }

    @Override
    public void onViewCreated(
            View view,
            @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Any MIME type with the openable category limits choices to content that can be opened as
        // a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // Runs on every view creation, so a view rebuilt from the back stack opens the picker
        // again.
        try {
            this.fileChooser.launch(intent, null);
        } catch (ActivityNotFoundException ex) {
            // Launch throws when no installed app handles the intent; the exception is recorded
            // and a dialog, passed to DialogPresenter with the view's lifecycle owner, reports
            // that files cannot be opened.
            FirebaseCrashlytics.getInstance().recordException(ex);
            Context context = this.getContext();
            LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.problem_opening_files_dialog_title, null);
            dialog.message(R.string.problem_opening_files_dialog_content, null, null);
            dialog.positiveButton(R.string.ok, null, null);
            DialogPresenter.present(dialog, lifecycleOwner);
            dialog.show();
        }


    }
}
