/*
 * Offers two ways on after a page is saved: shoot another page or finish. A photo result is copied
 * into a new file under the app's files directory. The flow then moves to the edit steps, or to
 * the failure screen if the copy fails, always carrying the same chartId.
 */
package app.telrorio.android.cameraimport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.alveren.ActionAddPageFragmentToCameraimportEditNavigation;
import app.alveren.ActionAddPageFragmentToFailedToOpenImageFragment;
import app.alveren.AddPageFragmentArgs;
import app.alveren.CameraIntents;
import app.alveren.DispatchRunnable;
import app.telrorio.android.R;
import app.util.NavigationHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

/**
 * After a page is saved: photograph another page of the same chart, or finish and hand the chart
 * to the import.
 */
public class AddPageFragment extends Fragment {
    public long chartId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // chartId is read again on every view creation, so it always matches the current
        // arguments.
        chartId = AddPageFragmentArgs.fromBundle(requireArguments()).getChartId();
        View view = inflater.inflate(R.layout.fragment_cameraimport_add_page, container, false);
        view.findViewById(R.id.add_page_button).setOnClickListener(v -> CameraIntents.launchCameraImport(this));
        // Runs at once on the click, with this fragment and its activity.
        view.findViewById(R.id.finish_button).setOnClickListener(v -> new DispatchRunnable(this, requireActivity(), 0).run());
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results of other requests are ignored, and the fragment stays
        // where it is.
        if (resultCode != Activity.RESULT_OK || !CameraIntents.isCameraRequest(requestCode)) {
            return;
        }
        try {
            // Creating the file and copying into it share one try, so a failure in either leads to
            // the failure screen.
            CameraIntents.copyResultToFile(data, CameraIntents.createImageFile(requireActivity().getFilesDir()), requireActivity());
            // Only the chart id is passed on; the second argument is null.
            NavigationHelper.navigate(this, R.id.addPageFragment, new ActionAddPageFragmentToCameraimportEditNavigation(chartId, null));
        } catch (IOException e) {
            // Recorded as non-fatal before moving on, so the user still gets a screen to retry
            // from.
            FirebaseCrashlytics.getInstance().recordException(e);
            NavigationHelper.navigate(this, R.id.addPageFragment, new ActionAddPageFragmentToFailedToOpenImageFragment(chartId, null));
        }
    }
}
