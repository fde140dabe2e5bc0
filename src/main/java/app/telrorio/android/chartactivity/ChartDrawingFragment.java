package app.telrorio.android.chartactivity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.telrorio.android.App;
import app.telrorio.android.R;
import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.model.database.FontSymbol_;

import app.dortetra.DorteTraDir;
import app.dortetra.ChartOutputFiles;

import syrinia.ChartOptions;
import syrinia.PatternDesigner;

import sellafen.ConverterUtils;

import chartrender.ChartOverlayRenderer;
import chartrender.ChartRenderFactory;
import chartrender.FontSymbolRenderer;
import chartrender.PdfRenderFactory;
import chartrender.PdfRenderer2;

import app.color.PageRenderer;

import common.BoxStoreHolder;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.List;

import app.observers.ChartColors;
import app.observers.ChartDataRelay;
import app.observers.LiveDataObserver;

import app.progress.ChartViewModel;

import symbolfont.ChartSheet;

/**
 * Hosts the chart drawing panel and keeps the renderer chosen by createRenderer, so onStop can
 * reset it.
 */
public class ChartDrawingFragment extends Fragment {
    public ChartOverlayRenderer renderer;
    public ChartRenderFactory renderFactory;
    public ChartViewModel viewModel;

    public ChartDrawingPanel drawingPanel;

    public ChartDataRelay renderState;

    /**
     * Picks a renderer for the chart. It uses a PDF-backed renderer when the cache has a render,
     * and otherwise one that draws font symbols loaded from the database. Either way it stores the
     * chosen renderer in fragment.renderer.
     */
    public static ChartRenderFactory createRenderer(ChartDrawingFragment fragment, ChartOutputFiles dorteTra,
                                                    ChartSheet chartSheet, Chart chart, ChartColors colors) {
        DorteTraDir cacheDir = (DorteTraDir) dorteTra;

        // prefer the rendered pdf
        if (cacheDir.hasRenderCache()) {
            File renderedPDF = cacheDir.getRenderCacheFile();
            if (!renderedPDF.exists()) {
                // if render has not been created, fall back to the stripped original
                renderedPDF = cacheDir.getStrippedOriginalFile();
            }

            PageRenderer pageRenderer = ConverterUtils.getPageRenderer(fragment.getContext());
            pageRenderer.setFile(renderedPDF);

            // Any exception while building the PDF renderer drops through to symbol rendering
            // instead of failing. renderer is assigned only after the constructor succeeds.
            try {
                PatternDesigner designer = PatternDesigner.fromName(chart.designer);
                PdfRenderer2 pdfDrawer = new PdfRenderer2(pageRenderer, colors, chartSheet, designer);
                fragment.renderer = pdfDrawer;
                return new PdfRenderFactory(pdfDrawer);
            } catch (Exception e) {
                // fall through to rendering the font symbols
            }
        }

        // just render the font symbols
        long chartId = chart.id;
        App application = (App) fragment.getActivity().getApplication();

        Box<FontSymbol> symbolStore = BoxStoreHolder.boxStore.boxFor(FontSymbol.class);
        Context context = fragment.getContext();
        // The cast truncates the pixel size before 2 is subtracted, so the result is always a
        // whole pixel count.
        int rowColumnFontSize = (int) ChartOptions.dpToPx(11.0F, fragment.getContext()) - 2;

        // Loads every FontSymbol stored under this chart id. An empty result is passed on as an
        // empty list.
        QueryBuilder<FontSymbol> search = symbolStore.query().equal(FontSymbol_.chartId, chartId);
        List<FontSymbol> fontSymbols = search.build().find();

        DorteTraDir cache = new DorteTraDir(chart.id, context.getFilesDir());
        androidx.navigation.SymbolCellDrawer cellDrawer = new androidx.navigation.SymbolCellDrawer(cache, new ChartOptions(context, 2));
        ChartSheet drawSheet = new ChartSheet(chart, fontSymbols, colors, cellDrawer, rowColumnFontSize);

        PatternDesigner designer = PatternDesigner.fromName(chart.designer);
        // Receives both the caller's chartSheet and the drawSheet just built from the database
        // symbols.
        FontSymbolRenderer symbolDrawer = new FontSymbolRenderer(chartSheet, drawSheet, colors, designer);
        fragment.renderer = symbolDrawer;

        return new ChartRenderFactory.DefaultRenderFactory(symbolDrawer);
    }

    /**
     * Converts a dimension resource id to pixels and drops the fractional part.
     */
    public final int getDimensionPx(int dimension) {
        return (int) this.getResources().getDimension(dimension);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        this.drawingPanel = (ChartDrawingPanel) inflater.inflate(R.layout.chart_drawing_panel, container, false);
        return this.drawingPanel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The relay and observer are recreated on every start. onStop clears their listeners, so
        // repeated start/stop cycles do not stack them. viewModel is set in onViewCreated, which
        // runs before onStart.
        this.renderState = new ChartDataRelay(this.getViewLifecycleOwner(), this.viewModel);
        this.viewModel.observeChart(this.getViewLifecycleOwner(), new LiveDataObserver(this, 1));
    }

    @Override
    public void onStop() {
        super.onStop();

        // Guarded because renderState stays null until onStart has run.
        if (this.renderState != null) {
            this.renderState.changeListeners.clear();
            this.renderState.updateListeners.clear();
        }

        this.drawingPanel.listeners.clear();

        // renderer stays null until createRenderer has run.
        if (this.renderer != null)
            this.renderer.reset();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must be assigned here because onStart reads it.
        this.viewModel = ChartViewModel.from(view, this);
    }
}
