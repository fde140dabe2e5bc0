/*
 * Renders two page corners for comparison. The layout has an info text, a spinner offering 0 to
 * 20, a preview image and two buttons. Once the view exists, the fragment gets its own status view
 * model, the navigation-scoped chart binding and a page renderer reading the chart's display_cache
 * file, then observes the status model's loader with the view lifecycle. renderFirstPage and
 * renderSecondPage take the first and second non-empty grids and pass a corner region of at most
 * 20 by 20 cells to renderOverlapBitmap, which draws it into a square bitmap sized from the view.
 * The renderer opened here is closed in onDestroy.
 */
package app.telrorio.android.zenmeza.views;

import zenmeza.ZenmeZaViewModel;
import zenmeza.ImportLoader;
import zenmeza.ImportStatusViewModel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.telrorio.android.R;

import syrinia.ChartOptions;

import sellafen.ConverterUtils;
import sellafen.SwitchingListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.telrorio.export.Grid;

import app.zenmeza.OverlapRefreshRunnable;
import app.zenmeza.OverlapNavigateRunnable;
import app.zenmeza.OverlapSelectListener;

import app.progress.UiObserver;

import app.color.PageRenderer;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class OverlapView extends Fragment {

    public ImportStatusViewModel viewModel;
    public ZenmeZaViewModel chartBinding;

    public Button primaryButton;
    public Button secondaryButton;
    public TextView infoText;
    public ImageView previewImage;
    public Spinner sizeSpinner;

    /**
     * Created in onViewCreated and closed in onDestroy; the render methods take a renderer
     * parameter rather than reading this field.
     */
    public PageRenderer chartRenderer;
    public int defaultSize = 1;
    public int pageOffset = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chart_import_overlap, container, false);
        infoText = view.findViewById(R.id.chart_import_overlap_info_text);
        sizeSpinner = view.findViewById(R.id.chart_import_overlap_spinner);
        // The entries are the strings 0 through 20 in order, so an item's position equals the
        // number it shows.
        sizeSpinner.setAdapter(new ArrayAdapter<>(
                getContext(),
                R.layout.overlap_dialog_size_spinner_item,
                new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"}
        ));
        // Position 3 preselects the entry "3".
        sizeSpinner.setSelection(3);
        previewImage = view.findViewById(R.id.chart_import_overlap_image);
        primaryButton = view.findViewById(R.id.chart_import_overlap_button_1);
        secondaryButton = view.findViewById(R.id.chart_import_overlap_button_2);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ViewModelProvider(this) scopes the model to this fragment, so the loader stored on it
        // survives view recreation but not the fragment itself.
        viewModel = new ViewModelProvider(this).get(ImportStatusViewModel.class);

        chartBinding = ZenmeZaViewModel.forNavigation(
                view,
                this
        );

        chartRenderer = ConverterUtils.getPageRenderer(getContext());
        // The folder lives under the activity's files directory and is named from "chart" and the
        // binding's chart id.
        File chartFolder = new File(requireActivity().getFilesDir(), ConverterUtils.concatLong("chart", chartBinding.chartId));
        chartRenderer.setFile(new File(chartFolder, "display_cache"));
        ImportStatusViewModel statusModel = viewModel;
        // Create the loader once per view model and bind it to the chart.
        if (statusModel.loader == null) {
            statusModel.loader = new ImportLoader(statusModel, statusModel.getApplication().getFilesDir(), statusModel.executor);
            statusModel.loader.chartId = chartBinding.chartId;
        }
        // The view lifecycle owner removes this observer when the view is destroyed, so a
        // recreated view registers a fresh one instead of stacking them.
        statusModel.loader.observe(getViewLifecycleOwner(), new UiObserver(this, 10));
    }

    public final void observeChartState() {
        // Starts a fetch on the binding's reader, passing a listener and two runnables that each
        // hold this fragment.
        chartBinding.getReader().fetch(
                new SwitchingListener(this, 8),
                new OverlapNavigateRunnable(this, 0),
                new OverlapRefreshRunnable(this, 0));
    }

    public final void showSizeSelection() {
        infoText.setText(R.string.chart_import_overlap_fragment_ask_size);
        sizeSpinner.setVisibility(View.VISIBLE);
        primaryButton.setText(R.string.ok);
        // Replaces whatever listener the primary button had before.
        primaryButton.setOnClickListener(new OverlapSelectListener(this, 1));
        secondaryButton.setVisibility(View.GONE);
    }

    public final Bitmap renderFirstPage(PageRenderer renderer, List<Grid> pages, Context context) throws IOException {
        // First page is rendered with its 20 bottom right symbols.
        Grid first = null;
        // Empty grids are skipped; an empty list, or one holding only empty grids, falls through
        // to the IOException.
        for (Grid page: pages) {
            if (!page.isEmpty()) {
                first = page;
                break;
            }
        }
        if (first != null) {
            // Start indices are clamped at 0: a 50 by 30 grid gives x 30..49 and y 10..29, while a
            // 12-cell-wide grid gives x 0..11.
            return renderOverlapBitmap(
                    renderer,
                    first,
                    Math.max(0, first.getXCount() - 20),
                    Math.max(0, first.getYCount() - 20),
                    first.getXCount() - 1,
                    first.getYCount() - 1,
                    context
            );
        }
        throw new IOException("Failed to find first page");
    }

    public final Bitmap renderSecondPage(PageRenderer renderer, List<Grid> pages, Context context) throws IOException {
        // Second page is rendered with its 20 top left symbols.
        Grid second = null;
        // first stays true until a non-empty grid is seen. The selection test runs before the flag
        // is cleared, so that grid is skipped and the next non-empty one is taken.
        boolean first = true;
        for (Grid page: pages) {
            if (!page.isEmpty() && !first) {
                second = page;
                break;
            }
            if (!page.isEmpty()) {
                first = false;
            }
        }
        if (second != null) {
            // End indices are capped at 19 or the last cell, so a 12 by 8 grid gives x 0..11 and y
            // 0..7.
            return renderOverlapBitmap(
                    renderer,
                    second,
                    0,
                    0,
                    Math.min(19, second.getXCount() - 1),
                    Math.min(19, second.getYCount() - 1),
                    context
            );
        }
        // Reached when fewer than two grids are non-empty.
        throw new IOException("Failed to find second page");
    }

    public final Bitmap renderOverlapBitmap(
            PageRenderer renderer, Grid page,
            int leftX, int topY,
            int rightX, int bottomY,
            Context context) throws IOException {
        View view = getView();
        int maxSize;
        if (view != null) {
            // The side is limited by the view width or by its height less 200 dp, whichever is
            // smaller.
            maxSize = Math.min(view.getWidth(), view.getHeight() - (int) ChartOptions.dpToPx(200, context));
        } else {
            maxSize = 0;
        }
        // A missing view, an unlaid view or one shorter than 200 dp leaves a non-positive value,
        // and 200 dp is used. Otherwise the value is capped at 300 dp. If dpToPx gives 400 and
        // 600, a 1080 by 1920 view yields min(1080, 1520) = 1080, capped to 600.
        if (maxSize <= 0) {
            maxSize = (int)ChartOptions.dpToPx(200, context);
        } else {
            maxSize = Math.min(maxSize, (int) ChartOptions.dpToPx(300, context));
        }
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(maxSize, maxSize, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            // Fall back to a 200x200 bitmap and report the screen density.
            bitmap = Bitmap.createBitmap(
                    200, 200, Bitmap.Config.ARGB_8888);
            try {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                // 200 dp is recomputed on the 160 dpi baseline only for the report; the bitmap
                // already created stays 200 px square.
                float px = dm.densityDpi / 160f * 200f;
                FirebaseCrashlytics.getInstance().recordException(
                        new RuntimeException("Failure calc for DP. Density: " + dm.densityDpi + ", Default: 160 Result: " + px));
            } catch (Exception ignored) {}
        }
        // A new ARGB_8888 bitmap starts fully transparent, so filling it white gives the page an
        // opaque background.
        bitmap.eraseColor(Color.WHITE);

        // Column i is read as spanning xs[i] to xs[i+1]. Rows are mirrored into ys as getYCount()
        // - row, so with 30 rows and topY 10, startY is page.height - ys[20].
        float startX = page.xs[leftX];
        float endX = page.xs[leftX + 1];
        float startY = page.height - page.ys[page.getYCount() - topY];
        float endY = page.ys[page.getYCount() - topY - 1];
        float anchorX = page.xs[rightX];
        float anchorEndX = page.xs[rightX + 1];
        float endYAnchor = page.ys[page.getYCount() - bottomY];
        float startYAnchor = page.height - page.ys[page.getYCount() - bottomY - 1];

        // The scale is maxSize over the region's width, so that width fills the bitmap: a region
        // 100 units wide drawn into 600 px gives a scale of 6.
        renderer.openAndRender(
                page.pageIndex,
                startX,
                startY,
                anchorEndX,
                startYAnchor,
                maxSize / (anchorEndX - startX),
                bitmap
        );
        return bitmap;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // An IOException from close is swallowed so it does not propagate out of onDestroy.
        try {
            chartRenderer.close();
        } catch (IOException ex) {
        }
    }
}
