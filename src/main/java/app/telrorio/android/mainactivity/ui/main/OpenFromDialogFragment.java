/*
 * Dialog for choosing where to open a chart from: PDF, shop or camera. The rows sit in a custom
 * content layout. Each row's image, title and detail text share one listener that carries this
 * fragment and an int code. The options flags and the file-picker launcher live on the fragment so
 * these callbacks can reach them. Because the picker is registered in a field initializer,
 * registration happens during construction, before the fragment is created, as the Activity Result
 * API requires.
 */
package app.telrorio.android.mainactivity.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;

import app.telrorio.android.R;

import sellafen.CallbackDispatcher;

import galtenia.ChartFlags;

import app.color.DialogBuilder;

import androidx.activity.result.contract.ActivityResultContracts;

import common.NavigationClickListener;

import openfrom.OpenFromCallbacks;
import openfrom.DialogClickListener;

public class OpenFromDialogFragment extends DialogFragment {
	public static final int DEFAULT_MODE = 0;

	/**
	 * Holds four chart flags, all starting false. The field is public and mutable, and the
	 * callback objects are handed this fragment.
	 */
	public ChartFlags options = new ChartFlags(false, false, false, false);
	/**
	 * The picker result is delivered to an OpenFromCallbacks built with this fragment, which is
	 * the same callback type used for the advanced options button.
	 */
	public final ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new OpenFromCallbacks(this));

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		DialogBuilder dialogBuilder = new DialogBuilder(requireActivity());

		dialogBuilder.title(R.string.open_from_dialog_title);

		dialogBuilder.checkBoxPrompt(R.layout.open_from_dialog_content, true);
		dialogBuilder.negativeButton(R.string.cancel, new NavigationClickListener(this, 16));
		dialogBuilder.neutralButton(R.string.advanced_options, new OpenFromCallbacks(this));
		dialogBuilder.setCancelable(false);
		dialogBuilder.dialog.cancelOnTouchOutside(true);
		// Cancel dismisses it itself; advanced options keeps it, whose picker result brings the options.
		dialogBuilder.dialog.noAutoDismiss();

		View customView = dialogBuilder.getCustomView();

		// Code 0 stands for the PDF row. Sharing one listener instance makes the image, title and
		// detail text act as a single tap target.
		DialogClickListener pdfClickListener = new DialogClickListener(this, 0);

		customView.findViewById(R.id.open_from_dialog_content_pdf_image).setOnClickListener(pdfClickListener);
		customView.findViewById(R.id.open_from_dialog_content_pdf_text).setOnClickListener(pdfClickListener);
		customView.findViewById(R.id.open_from_dialog_content_pdf_detail_text).setOnClickListener(pdfClickListener);

		// The shop row uses a CallbackDispatcher with code 10 rather than a DialogClickListener.
		CallbackDispatcher shopClickListener = new CallbackDispatcher(this, 10);

		customView.findViewById(R.id.open_from_dialog_content_shop_image).setOnClickListener(shopClickListener);
		customView.findViewById(R.id.open_from_dialog_content_shop_text).setOnClickListener(shopClickListener);
		customView.findViewById(R.id.open_from_dialog_content_shop_detail_text).setOnClickListener(shopClickListener);

		// Code 1 stands for the camera row.
		DialogClickListener cameraClickListener = new DialogClickListener(this, 1);

		customView.findViewById(R.id.open_from_dialog_content_camera_image).setOnClickListener(cameraClickListener);
		customView.findViewById(R.id.open_from_dialog_content_camera_text).setOnClickListener(cameraClickListener);
		customView.findViewById(R.id.open_from_dialog_content_camera_detail_text).setOnClickListener(cameraClickListener);
		// The experimental view is wired to the camera listener too, so tapping it behaves like
		// tapping the camera row.
		customView.findViewById(R.id.open_from_dialog_content_experimental).setOnClickListener(cameraClickListener);

		// Returns the dialog held by the builder, which is the object all the settings above were
		// applied to.
		return dialogBuilder.dialog;
	}
}
