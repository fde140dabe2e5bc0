/*
 * Lets the user adjust the grid on the image by hand before moving on. onViewCreated finds the
 * GriddingImageView, caps its zoom at 20, and loads the image and grid settings from the shared
 * EditViewModel. It then sets up the next button for progress display. Unlike the edit screen, it
 * attaches the grid without collapsing it first. The click listener receives the view model and
 * the image view directly.
 */
package app.telrorio.android.cameraimport.editfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.telrorio.android.R;
import app.telrorio.android.cameraimport.GriddingImageView;

import sellafen.ButtonClickListener;
import sellafen.EditViewModel;

import listeners.ArgumentChecks;

import com.github.razir.progressbutton.ProgressButtonHolderKt;
import com.google.android.material.button.MaterialButton;

import com.github.razir.progressbutton.ButtonTextAnimatorExtensionsKt;

import app.util.ClickThrottle;

public final class ManualDeskewFragment extends Fragment {
	public static final int NO_FLAGS = 0;
	public final ClickThrottle taskRunner = new ClickThrottle();

	public ManualDeskewFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ArgumentChecks.checkNotNullParameter(inflater, "inflater");
		return inflater.inflate(R.layout.fragment_cameraimport_manual_deskew, /*root*/container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ArgumentChecks.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		GriddingImageView imageView = view.findViewById(R.id.camera_import_image_view);
		imageView.setMaximumScale(20);
		EditViewModel viewModel = EditViewModel.fromFragment(view, this);
		imageView.loadBitmap(viewModel.image);
		imageView.setGrid(viewModel.gridSettings);
		MaterialButton b = view.findViewById(R.id.camera_import_next_button);
		ArgumentChecks.checkNotNullExpressionValue(b, "view.findViewById(R.id.camera_import_next_button)");
		ProgressButtonHolderKt.bindProgressButton(this, b);
		ButtonTextAnimatorExtensionsKt.attachTextChangeAnimator(b);
		// The listener gets the view model and the image view up front, so this fragment keeps no
		// fields for them.
		b.setOnClickListener(new ButtonClickListener(this, b, viewModel, imageView, 0));
	}
}
