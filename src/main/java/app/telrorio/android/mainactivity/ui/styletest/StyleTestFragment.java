/*
 * Inflates the style test layout and sets up one TextInputLayout. Its end icon dispatches to a
 * listener with code 3, and its text field accepts only digits and the letters D, M and C.
 */
package app.telrorio.android.mainactivity.ui.styletest;

import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.telrorio.android.R;

import com.google.android.material.textfield.TextInputLayout;

import app.observers.DispatchClickListener;

public class StyleTestFragment extends Fragment {
	public static final int DEFAULT_MODE = 0;

	@Override
	public View onCreateView(
		LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.style_test, container, false);

		TextInputLayout tilNumber = root.findViewById(R.id.text10);
		tilNumber.setEndIconOnClickListener(new DispatchClickListener(this, tilNumber, 3));

		EditText editText = tilNumber.getEditText();
		// Order matters here. setKeyListener resets the input type to the listener's own, so
		// setRawInputType comes last. That picks the number keyboard without removing the
		// character filter.
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
		editText.setKeyListener(DigitsKeyListener.getInstance("0123456789DMC"));
		editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);

		return root;
	}
}
