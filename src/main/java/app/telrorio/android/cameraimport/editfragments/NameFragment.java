/*
 * Asks for a name in a text field and handles the OK button. onViewCreated finds the
 * TextInputLayout and builds a FormClickListener from this fragment, the field and the root view.
 * That listener is reached only through a ClickThrottle.ThrottledClickListener wrapper.
 */
package app.telrorio.android.cameraimport.editfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.telrorio.android.R;

import sellafen.FormClickListener;

import com.google.android.material.textfield.TextInputLayout;

import app.util.ClickThrottle;

public class NameFragment extends Fragment {
	public static final int NO_FLAGS = 0;

	public NameFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_cameraimport_name, /*root*/container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		TextInputLayout textView = view.findViewById(R.id.textView);
		view.findViewById(R.id.ok_button).setOnClickListener(new ClickThrottle.ThrottledClickListener(new FormClickListener(this, textView, view, 0)));
	}
}
