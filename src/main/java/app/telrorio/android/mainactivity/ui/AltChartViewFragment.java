package app.telrorio.android.mainactivity.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.telrorio.android.R;
import app.telrorio.android.chartdrawingpanelalt.ChartDrawingView;

import render.RenderContext;

import sellafen.ConverterUtils;

import java.io.File;

import args.AltChartViewFragmentArgs;

import views.DialogViewUtils;

public class AltChartViewFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_altchartviewview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long chartId = AltChartViewFragmentArgs.fromBundle(getArguments()).getChartId();

        // The layout's root view must itself be a ChartDrawingView, or this cast throws
        // ClassCastException.
        ChartDrawingView drawView = (ChartDrawingView) view;
        // The renderer reads the "display_cache" file inside this chart's directory under the
        // app's files dir (original.pdf while there is none), and that directory name is built
        // from chartId. Other screens for the same chart (mockup, PDF) resolve the same base
        // directory.
        File chartDir = new File(getActivity().getFilesDir(), ConverterUtils.concatLong("chart", chartId));
        File pdf = new File(chartDir, "display_cache");
        if (!pdf.exists()) {
            pdf = new File(chartDir, "original.pdf");
        }
        ChartDrawingView.Renderer renderer = drawView.new Renderer(new RenderContext(pdf), null);
        renderer.useCache = 0;
        renderer.invertSymbols = false;
        renderer.tileSize = 10;
        renderer.start();
        // Both limits are set to 20 so the view and DialogViewUtils agree. DialogViewUtils.maxZoom
        // is static, so this overwrites any value another screen left there.
        drawView.setMaxZoom(20);
        DialogViewUtils.maxZoom = 20;
    }

}
