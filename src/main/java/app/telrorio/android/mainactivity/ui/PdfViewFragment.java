/*
 * Displays a chart's PDF in a PDFView, using display_cache from the chart's directory or
 * original.pdf when that file is absent. The viewer is set to scroll vertically from page 0, with
 * a scroll handle and a spacing of 10 between pages, and then loads. The maximum zoom of 20 is set
 * both on the view and in the static DialogViewUtils.maxZoom.
 */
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

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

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
        long chartId = PdfViewFragmentArgs.fromBundle(getArguments()).getChartId();

        // The inflated layout root is cast directly, so fragment_pdfview's root must be a PDFView
        // or this throws ClassCastException.
        PDFView drawView = (PDFView) view;
        // configure the viewer for the chart's display cache (original.pdf while there is none),
        // then load it
        File chartDir = new File(getActivity().getFilesDir(), ConverterUtils.concatLong("chart", chartId));
        File pdf = new File(chartDir, "display_cache");
        if (!pdf.exists()) {
            pdf = new File(chartDir, "original.pdf");
        }
        PDFView.Configurator configurator = drawView.fromFile(pdf);
        configurator.defaultPage(0);
        configurator.swipeHorizontal(false);
        configurator.scrollHandle(new DefaultScrollHandle(getContext()));
        configurator.spacing(10);
        // load() comes after every configurator call, since the options collected on the
        // configurator take effect when loading starts.
        configurator.load();
        drawView.setMaxZoom(20);
        // AltChartViewFragment writes the same static value, so either screen leaves it at 20.
        DialogViewUtils.maxZoom = 20;
    }

}
