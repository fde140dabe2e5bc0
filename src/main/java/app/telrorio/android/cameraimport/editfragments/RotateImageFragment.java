/*
 * Shows the saved photo so it can be rotated, then starts loading the chart the page belongs to.
 * onCreateView decodes the image file and shrinks it until it fits a byte limit. It shows the
 * image at the angle kept in RotateImageViewModel and wires the rotate and next buttons.
 * onViewCreated checks for a drawable: if the image is missing or could not be shown, it sends the
 * user to the failed-to-open screen. Otherwise it loads the chart into the shared EditViewModel.
 */
package app.telrorio.android.cameraimport.editfragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.telrorio.android.R;

import sellafen.ActionRotateImageToFailedToOpenImage;
import sellafen.EditViewModel;
import sellafen.LoadChartTask;
import sellafen.RotateImageClickListener;
import sellafen.RotateImageFragmentArgs;
import sellafen.RotateImageViewModel;

import app.alveren.CameraIntents;

import com.github.chrisbanes.photoview.PhotoView;

import common.NavigationClickListener;

import app.util.ClickThrottle;
import app.util.NavigationHelper;

public class RotateImageFragment extends Fragment {
	public static final int NO_FLAGS = 0;
	public PhotoView imageView;
	public RotateImageViewModel rotationViewModel;
	public final Matrix matrix = new Matrix();

	public RotateImageFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cameraimport_rotate, /*root*/container, false);
		// Because the angle is kept in a ViewModel, it survives view recreation, such as a
		// configuration change, and the image reappears at the same rotation.
		rotationViewModel = new ViewModelProvider(this).get(RotateImageViewModel.class);
		imageView = view.findViewById(R.id.camera_import_image_view);

		Bitmap bitmap = BitmapFactory.decodeFile(CameraIntents.createImageFile(requireContext().getFilesDir()).getAbsolutePath());

		if (bitmap == null) {
			imageView.setImageDrawable(null);
		} else {
			// Halve the bitmap until it is no larger than 100 MB.
			while (bitmap.getByteCount() > 104857600) {
				int newWidth = bitmap.getWidth() / 2;
				int newHeight = bitmap.getHeight() / 2;
				bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
			}
			try {
				imageView.setImageBitmap(bitmap);
				imageView.setRotationTo(rotationViewModel.rotation);
			} catch (Throwable t) {
				imageView.setImageDrawable(null);
			}
		}

		view.findViewById(R.id.cameraimport_fab_rotate_left).setOnClickListener(new RotateImageClickListener(this, 0));
		view.findViewById(R.id.cameraimport_fab_rotate_right).setOnClickListener(new NavigationClickListener(this, 3));
		view.findViewById(R.id.cameraimport_next_button).setOnClickListener(
				new ClickThrottle.ThrottledClickListener(new RotateImageClickListener(this, 1)));
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		RotateImageFragmentArgs args = RotateImageFragmentArgs.fromBundle(requireArguments());
		long chartId = args.getChartId();
		// This relies on onCreateView having set or cleared the drawable. A null drawable covers
		// both a file that would not decode and a failure while displaying it.
		if (imageView.getDrawable() == null) {
			NavigationHelper.navigateFromView(view, this, R.id.rotateImageFragment, new ActionRotateImageToFailedToOpenImage(chartId, null));
		} else {
			// Load the chart in the background; a negative id posts no chart.
			EditViewModel viewModel = EditViewModel.fromFragment(view, this);
			if (chartId < 0L) {
				viewModel.chartLiveData.postValue(null);
			} else {
				// The chart is loaded off the main thread. The task gets the view model whose
				// chartLiveData SavePageFragment later observes.
				new Thread(new LoadChartTask(viewModel, chartId)).start();
			}
		}
	}
}
