/*
 * Shows the progress of an export to a file. When the view is created it reads the chart id from
 * the fragment arguments and binds a progress wheel, a status text and an action view. Once the
 * view exists, a background thread starts a DispatchRunnable over an "export" folder under the
 * app's files directory. showFailure posts its updates to the wheel and text views, so it can be
 * called from that worker thread. Results from the registered launcher go to a SwitchingListener
 * bound to this fragment.
 */
package app.telrorio.android.progressexport.proto;

import alvara.ActionRunnable;
import alvara.ProtoExportFragmentArgs;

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

import app.alveren.DispatchRunnable;
import app.telrorio.android.R;

import androidx.activity.result.contract.ActivityResultContracts;

import sellafen.SwitchingListener;
import sellafen.UiActionRunnable;

import java.io.File;

import se.falkentech.resultprogressbar.ResultProgressBar;

public class ProtoExportFragment extends Fragment {
    public static final int DEFAULT_CODE = 0;
    public long chartId;

    public View progressAction;
    public ResultProgressBar progressWheel;
    public TextView progressText;
    public enum ExportStatus {SUCCESS, FAILURE}

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, which is before the point where the activity result API stops accepting
     * registrations.
     */
    public ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            (ActivityResultCallback) new SwitchingListener(this, 17));

    public final void showFailure() {
        // Both updates go through View.post, so they run on the main thread even when the caller
        // is the export thread.
        progressWheel.post(new UiActionRunnable(this, ExportStatus.FAILURE, 11));
        progressText.post(new ActionRunnable(this, R.string.export_progress_fail_message, 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must have arguments. The id is read again on each view creation, so chartId
        // always matches the current arguments.
        this.chartId = ProtoExportFragmentArgs.fromBundle(getArguments()).getChartId();
        View returnView = inflater.inflate(R.layout.activity_export_progress_to_file, container, false);

        progressWheel = (ResultProgressBar) returnView.findViewById(R.id.chart_progress_export_progress_wheel);
        progressText = (TextView) returnView.findViewById(R.id.chart_progress_export_progress_text);
        progressAction = returnView.findViewById(R.id.chart_progress_export_progress_action);

        return returnView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        // The export empties this folder first, so it must not be the files folder itself.
        File rootFolder = new File(context.getFilesDir(), "export");
        // The export runs off the main thread. It starts only after the views above are bound,
        // because failure reporting posts to them.
        new Thread(new DispatchRunnable(this, rootFolder, 15)).start();
    }
}
