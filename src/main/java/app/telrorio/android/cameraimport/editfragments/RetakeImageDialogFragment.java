/*
 * Offers to retake the photo or switch to manual deskewing, then handles the camera result.
 * onCreateDialog reads the chart id from the arguments and builds a non-cancelable dialog whose
 * buttons do not close it. When a camera request returns RESULT_OK, onActivityResult copies the
 * image into the app's image file and collapses the shared grid settings. It then navigates to the
 * rotate screen, or to the failed-to-open screen if copying throws an IOException. The dialog is
 * dismissed only on this path.
 */
package app.telrorio.android.cameraimport.editfragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.telrorio.android.R;

import sellafen.ActionRetakeImageToFailedToOpenImage;
import sellafen.ActionRetakeImageToRotateImage;
import sellafen.CallbackDispatcher;
import sellafen.EditViewModel;
import sellafen.RetakeImageArgs;
import sellafen.SwitchingListener;

import app.alveren.CameraIntents;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.color.DialogBuilder;

import java.io.IOException;

import app.util.NavigationHelper;

// A dialog asking if we should retake the image.
public class RetakeImageDialogFragment extends DialogFragment {
	public static final int NO_FLAGS = 0;
	/**
	 * Filled in onCreateDialog and carried into both navigation actions, so onActivityResult
	 * depends on the dialog having been created first.
	 */
	public long chartId;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as a cancelled camera, leaves the dialog open so the user can
		// choose again.
		if (resultCode == Activity.RESULT_OK && CameraIntents.isCameraRequest(requestCode)) {
			Activity activity = getActivity();
			if (activity != null) {
				try {
					CameraIntents.copyResultToFile(data, CameraIntents.createImageFile(activity.getFilesDir()), activity);

					EditViewModel viewModel = EditViewModel.fromFragment(getView(), this);
					viewModel.gridSettings.collapse();
					NavigationHelper.navigate(this, R.id.retakeImageDialogFragment, new ActionRetakeImageToRotateImage(chartId, null));
				} catch (IOException e) {
					NavigationHelper.navigateFromActivity(activity, R.id.retakeImageDialogFragment, new ActionRetakeImageToFailedToOpenImage(chartId, null));
					// The exception is recorded after navigating, so the user still reaches the
					// failure screen.
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			}
			Dialog dialog = getDialog();
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		RetakeImageArgs args = RetakeImageArgs.fromBundle(getArguments());
		chartId = args.getChartId();
		DialogBuilder builder = new DialogBuilder(requireContext());
		builder.message(R.string.cameraimport_retakeimagedialog_content);
		builder.positiveButton(R.string.cameraimport_retake_photo, /*onClick*/new CallbackDispatcher(this, 1));
		builder.negativeButton(R.string.cameraimport_manual_deskew, /*onClick*/new SwitchingListener(this, 0));
		builder.dialog.setCancelable(false);
		builder.setCancelable(false);
		// Its buttons leave it open: onActivityResult dismisses it once the new photo is in.
		builder.dialog.noAutoDismiss();
		return builder.dialog;
	}
}
