package app.telrorio.android.mainactivity.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.telrorio.android.R;

import com.github.barteksc.pdfviewer.PDFView;

import sellafen.ConverterUtils;

import java.io.File;

import args.PdfViewFragmentArgs;

import pdf.PdfScrollHandle;

import views.DialogViewUtils;

public class PdfViewFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pdfview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getArguments() must carry the chartId navigation argument, which selects the chart
        // directory below.
        long chartId = PdfViewFragmentArgs.fromBundle(getArguments()).getChartId();

        // The layout's root view must itself be a PDFView, or this cast throws ClassCastException.
        PDFView drawView = (PDFView) view;
        // configure the viewer for the chart's display cache, then load it
        PDFView.b_2 configurator = drawView.r(new File(new File(getActivity().getFilesDir(), ConverterUtils.concatLong("chart", chartId)), "display_cache"));
        configurator.f = 0;
        configurator.g = false;
        configurator.h = new PdfScrollHandle(getContext());
        configurator.i = 10;
        configurator.a();
        // Kept equal to the static DialogViewUtils.maxZoom, which every viewer that sets it
        // overwrites with its own value.
        drawView.setMaxZoom(20);
        DialogViewUtils.maxZoom = 20;
    }

}
