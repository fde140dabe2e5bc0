/*
 * Shows the edit state's bitmap in a GriddingImageView with the state's grid so the user can move
 * its corners, and sends the next button's clicks to an ActionClickListener with 1. All setup
 * happens in onViewCreated, so the fields stay null until then.
 */
package app.telrorio.android.cameraimport.editfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.telrorio.android.R;
import app.telrorio.android.cameraimport.GriddingImageView;

import common.ActionClickListener;

import sellafen.EditViewModel;

import com.google.android.material.button.MaterialButton;

import app.util.ClickThrottle;

import com.github.razir.progressbutton.ButtonTextAnimatorExtensionsKt;

public final class AutomaticDeskewFragment extends Fragment {
	public static final int DEFAULT_MODE = 0;

	public EditViewModel deskewState;
	public GriddingImageView deskewView;
	public final ClickThrottle clickHolder = new ClickThrottle();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_cameraimport_automatic_deskew,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		deskewView = view.findViewById(R.id.camera_import_image_view);
		// Handle radius grows with the attacher's zoom, so this limit also caps the drawn handle
		// size.
		deskewView.setMaximumScale(20);

		MaterialButton nextButton = view.findViewById(R.id.camera_import_next_button);
		com.github.razir.progressbutton.ProgressButtonHolderKt.bindProgressButton(this, nextButton);
		ButtonTextAnimatorExtensionsKt.attachTextChangeAnimator(nextButton);
		nextButton.setOnClickListener(new ActionClickListener(this, nextButton, 1));

		EditViewModel state = EditViewModel.fromFragment(view, this);
		// The bitmap goes in first so imageSize is known when setGrid triggers a redraw.
		deskewView.loadBitmap(state.image);
		deskewView.setGrid(state.gridSettings);
		deskewState = state;
	}
}
