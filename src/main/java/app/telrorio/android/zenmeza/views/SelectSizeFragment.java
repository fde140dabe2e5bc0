/*
 * Shows a size prompt, a spinner and an OK button. Once the view exists, it takes the
 * navigation-scoped binding, observes the binding's status loader with the view lifecycle and
 * wires OK to a navigation click listener. navigateToImport moves on to the import destination.
 */
package app.telrorio.android.zenmeza.views;

import zenmeza.ZenmeZaViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.telrorio.android.R;

import common.NavigationClickListener;

import app.observers.LiveDataObserver;

import app.util.NavigationHelper;

public class SelectSizeFragment extends Fragment {

    public ZenmeZaViewModel binding;
    public TextView sizeText;
    public Spinner sizeSpinner;
    public Button okButton;

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chart_import_size, container, false);
        sizeText = view.findViewById(R.id.chart_import_select_size_text);
        sizeSpinner = view.findViewById(R.id.chart_import_select_size_spinner);
        okButton = view.findViewById(R.id.chart_import_select_size_ok_button);

        return view;
    }

    @Override
    public void onViewCreated(
        View view, Bundle savedInstanceState
    ) {
        // binding is set first, so it is in place before the observer or the click listener, both
        // holding this fragment, can run.
        binding = ZenmeZaViewModel.forNavigation(view, this);
        binding.getStatusLoader().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 14));
        okButton.setOnClickListener(new NavigationClickListener(this, 9));
    }

    /**
     * Static and taking the fragment explicitly; it navigates through NavigationHelper with the
     * selectSizeFragment_pdf_import id.
     */
    public static void navigateToImport(SelectSizeFragment container) {
        NavigationHelper.navigate(container, R.id.selectSizeFragment_pdf_import);
    }
}
