/*
 * Shows a password field and an OK button. The field is the EditText inside the layout's
 * TextInputLayout. Once the view exists, the navigation-scoped binding is fetched and OK is wired
 * to a navigation click listener passed through ClickThrottle's wrapper.
 */
package app.telrorio.android.zenmeza.views;

import zenmeza.ZenmeZaViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.telrorio.android.R;

import common.NavigationClickListener;

import com.google.android.material.textfield.TextInputLayout;

import app.util.ClickThrottle;

public class PasswordView extends Fragment {

    public EditText passwordField;
    public Button okButton;
    public ZenmeZaViewModel binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chart_import_password, container, false);
        // getEditText returns null when the TextInputLayout holds no edit text, which would leave
        // passwordField null.
        passwordField = ((TextInputLayout) view.findViewById(R.id.chart_import_password_input)).getEditText();
        okButton = view.findViewById(R.id.chart_import_password_ok_button);

        return view;
    }

    @Override
    public void onViewCreated(
            View view, Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        binding = ZenmeZaViewModel.forNavigation(
                view,
                this
        );
        // binding is assigned before the listener is set, so it is in place by the time any click
        // reaches the listener holding this fragment.
        okButton.setOnClickListener(new ClickThrottle.ThrottledClickListener(new NavigationClickListener(this, 8)));
    }
}
