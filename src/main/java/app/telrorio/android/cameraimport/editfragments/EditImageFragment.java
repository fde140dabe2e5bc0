/*
 * Shows the captured image with its editable grid and starts the next step behind a progress
 * button. onCreateView inflates the layout, limits zoom on the GriddingImageView, and wires the
 * grid-edit button and the next button. onViewCreated then fetches the shared EditViewModel, loads
 * its image, collapses and attaches its grid settings, and observes its loading state. imageView
 * is assigned in onCreateView, so onViewCreated depends on running after it. runWithProgress puts
 * the button into a progress state, removes its click listener and runs a UiActionRunnable on a
 * new thread.
 */
package app.telrorio.android.cameraimport.editfragments;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.telrorio.android.R;
import app.telrorio.android.cameraimport.GriddingImageView;

import sellafen.EditImageObserver;
import sellafen.EditViewModel;
import sellafen.UiActionRunnable;

import listeners.ArgumentChecks;

import com.github.razir.progressbutton.ProgressButtonHolderKt;
import com.google.android.material.button.MaterialButton;

import common.ActionClickListener;
import common.ClickRouter;

import com.github.razir.progressbutton.ButtonTextAnimatorExtensionsKt;

import app.util.ClickThrottle;

public final class EditImageFragment extends Fragment {
	public static final int NO_FLAGS = 0;

	public GriddingImageView imageView;

	public EditViewModel viewModel;

	public final ClickThrottle taskRunner = new ClickThrottle();

	public EditImageFragment() { // Required empty public constructor
	}

	public final void runWithProgress(MaterialButton b) {
		DrawableButtonExtensionsKt.showProgress(b, ProgressButtonStyle.INSTANCE);
		// Removing the listener while the background thread runs keeps a second tap from starting
		// another task.
		b.setOnClickListener(null);
		new Thread(new UiActionRunnable(this, b, 0)).start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ArgumentChecks.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.fragment_cameraimport_edit_image, /*root*/container, false);

		imageView = view.findViewById(R.id.camera_import_image_view);
		ArgumentChecks.checkNotNull(imageView);
		imageView.setMaximumScale(20);

		view.findViewById(R.id.camera_import_grids_edit_fab).setOnClickListener(new ClickRouter(this, 3));

		MaterialButton b = view.findViewById(R.id.camera_import_next_button);
		ArgumentChecks.checkNotNullExpressionValue(b, "b");
		// Binding ties the button to this fragment's lifecycle for the progress-button library,
		// and runWithProgress later calls showProgress on this same button.
		ProgressButtonHolderKt.bindProgressButton(this, b);
		ButtonTextAnimatorExtensionsKt.attachTextChangeAnimator(b);
		b.setOnClickListener(new ActionClickListener(this, b, 2));

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ArgumentChecks.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// viewModel stays null until this point, so any code that reads it must run after
		// onViewCreated.
		viewModel = EditViewModel.fromFragment(view, this);

		ArgumentChecks.checkNotNull(imageView);
		ArgumentChecks.checkNotNull(viewModel);
		imageView.loadBitmap(viewModel.image);

		ArgumentChecks.checkNotNull(imageView);
		ArgumentChecks.checkNotNull(viewModel);
		// Back from a deskew screen the grid is expanded; the edit screen works on its corners.
		viewModel.gridSettings.collapse();
		imageView.setGrid(viewModel.gridSettings);

		ArgumentChecks.checkNotNull(viewModel);
		// Observes with the fragment's view lifecycle as lifecycle owner.
		viewModel.loadingState.observe(getViewLifecycleOwner(), new EditImageObserver(this, 0));
	}
}
