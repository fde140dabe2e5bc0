/*
 * Lets the user retry after a photo failed to open. A new camera or picker result is copied into a
 * fresh file in the app's files directory, then the flow returns to the edit steps. Another
 * failure navigates to this same screen again, so retries can repeat any number of times with the
 * same chartId.
 */
package app.telrorio.android.cameraimport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.alveren.ActionFailedToOpenImageFragmentSelf;
import app.alveren.ActionFailedToOpenImageFragmentToCameraimportEditNavigation;
import app.alveren.CameraIntents;
import app.alveren.FailedToOpenImageFragmentArgs;
import app.telrorio.android.R;
import app.util.NavigationHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

/**
 * Shown when the photo could not be opened: the user takes or picks another one, which restarts
 * the edit steps, or lands here again if it cannot be copied either.
 */
public class FailedToOpenImageFragment extends Fragment {
    public long chartId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // chartId is read again on every view creation, so it always matches the current
        // arguments.
        chartId = FailedToOpenImageFragmentArgs.fromBundle(requireArguments()).getChartId();
        View view = inflater.inflate(R.layout.fragment_cameraimport_failed_to_open_image, container, false);
        view.findViewById(R.id.retake_photo_button).setOnClickListener(v -> CameraIntents.launchCameraImport(this));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or another request's result leaves this screen shown.
        if (resultCode != Activity.RESULT_OK || !CameraIntents.isCameraRequest(requestCode)) {
            return;
        }
        try {
            // File creation and copy share one try; either failing takes the self-navigation
            // below.
            CameraIntents.copyResultToFile(data, CameraIntents.createImageFile(requireActivity().getFilesDir()), requireActivity());
            // Only the chart id is passed on; the second argument is null.
            NavigationHelper.navigate(this, R.id.failedToOpenImageFragment, new ActionFailedToOpenImageFragmentToCameraimportEditNavigation(chartId, null));
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // Navigating to itself gives a fresh screen for the next retry, with the same chartId.
            NavigationHelper.navigate(this, R.id.failedToOpenImageFragment, new ActionFailedToOpenImageFragmentSelf(chartId, null));
        }
    }
}
