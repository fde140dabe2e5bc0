/*
 * Runs when the edited symbol arrives. It stores the symbol and the chart's designer on the
 * DmcDialog, unregisters itself, draws the symbol into the dialog's image, splits the symbol's
 * number into at most two thread codes and builds both colour slots. A blended symbol gets a
 * second slot holding colorValue2 and a two-colour preview. Otherwise slot 2 starts empty and is
 * locked, and the preview repeats colour 1. Finally it tints the blend button and sets its click
 * listener.
 */
package app.telrorio.android.verifyactivity.editsymboldialog;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.lifecycle.Observer;
import androidx.navigation.SymbolCellDrawer;

import app.dortetra.DorteTraDir;
import app.telrorio.android.ShouldNotHappenException;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.FontSymbol;

import chart.symbols.FlossBrand;

import syrinia.ChartOptions;
import syrinia.PatternDesigner;

import sellafen.CallbackDispatcher;
import sellafen.ChartListener;

import common.NavigationClickListener;

import colors.ColorFactory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import i4.FontSymbolViewModel;
import i4.ThreadInputViews;

import java.io.File;

public class SymbolRenderObserver implements Observer {
    /**
     * All state written here lives on owner.host, the DmcDialog.
     */
    public final DmcDialog.ChartLoadObserver owner;
    public final Chart chart;

    public SymbolRenderObserver(DmcDialog.ChartLoadObserver owner, Chart chart) {
        this.owner = owner;
        this.chart = chart;
    }

    @Override
    public void onChanged(Object object) {

        FontSymbol symbol = (FontSymbol) object;

        this.owner.host.symbol = symbol;
        // designerHelper and the local designer below come from two separate lookups of the same
        // chart designer name.
        this.owner.host.designerHelper = PatternDesigner.fromName(this.chart.designer);

        // Removal only takes effect if loadFontSymbols returns the same LiveData for the same
        // chartId and variantId as the call that registered this observer.
        this.owner.host.viewModel.loadFontSymbols(this.owner.host.chartId, this.owner.host.variantId).removeObserver(this);

        PatternDesigner designer = PatternDesigner.fromName(this.chart.designer);

        // Render the symbol into a square bitmap, creating the renderer on first use
        FontSymbolViewModel viewModel = this.owner.host.viewModel;
        long chartId = this.owner.host.chartId;
        // The renderer is cached on the view model and built only on first use, with a directory
        // for the chartId current at that time.
        if (viewModel.symbolRenderer == null) {
            File filesDir = viewModel.getApplication().getFilesDir();
            DorteTraDir cacheDir = new DorteTraDir(chartId, filesDir);
            Application application = viewModel.getApplication();
            ChartOptions importRenderer = new ChartOptions(application, 2);
            viewModel.symbolRenderer = new SymbolCellDrawer(cacheDir, importRenderer);
        }
        SymbolCellDrawer renderer = viewModel.symbolRenderer;
        int size = renderer.cellSize;
        // The bitmap is square at the renderer's cell size, and the symbol is drawn in dark grey
        // with that same size at offsets 0, 0.
        Bitmap symbolRender = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        renderer.drawSymbol(symbol, Color.DKGRAY, renderer.cellSize, 0, 0, new Canvas(symbolRender));
        this.owner.host.symbolImage.setImageBitmap(symbolRender);

        String stitchText1 = symbol.number;
        String stitchText2 = "";

        // For example, "310\n321" gives "310" and "321", and "\n321" gives "" and "321". A number
        // with no newline stays whole, and any third line is ignored.
        if (symbol.number.contains("\n")) {

            String[] vals = symbol.number.split("\n");

            // For a number made only of newlines, split drops the trailing empty strings and
            // returns no elements, so the failure is recorded and stitchText1 keeps the raw
            // number.
            if (vals.length >= 1) {
                stitchText1 = vals[0];
            } else {
                FirebaseCrashlytics.getInstance().recordException(new ShouldNotHappenException("String: [" + symbol.number + "] split wrong"));
            }


            if (vals.length >= 2) {
                stitchText2 = vals[1];
            }
        }

        // Slot 1 always takes the first code with colorValue1 and colorType1, and its changes go
        // to a ChartListener over colorBinder.
        this.owner.host.colorSlot1 = new ThreadInputViews(
                owner.host.colorView1,
                owner.host,
                stitchText1,
                symbol.colorValue1,
                FlossBrand.fromCodeOrName(symbol.colorType1),
                owner.host.getActivity(),
                new ChartListener(owner.host.colorBinder, owner.host, 3),
                designer
        );


        if (symbol.isBlended()) {
            owner.host.colorSlot2 = new ThreadInputViews(
                    owner.host.colorView2,
                    owner.host,
                    stitchText2,
                    symbol.colorValue2,
                    FlossBrand.fromCodeOrName(symbol.colorType2),
                    owner.host.getActivity(),
                    new CallbackDispatcher(owner.host.colorBinder, 18),
                    designer
            );

            owner.host.colorBinder.setColors(ColorFactory.createColorForDesigner(symbol.colorValue1, symbol.colorType1, designer), ColorFactory.createColorForDesigner(symbol.colorValue2, symbol.colorType2, designer));

        } else {
            // For a symbol that is not blended, slot 2 still gets stitchText2 and colorType2's
            // brand, but its value is "" and it is locked below.
            owner.host.colorSlot2 = new ThreadInputViews(
                    owner.host.colorView2,
                    owner.host,
                    stitchText2,
                    "",
                    FlossBrand.fromCodeOrName(symbol.colorType2),
                    owner.host.getActivity(),
                    new CallbackDispatcher(owner.host.colorBinder, 18),
                    designer
            );

            // Colour 1 is passed twice, so the preview shows one solid colour.
            owner.host.colorBinder.setColors(ColorFactory.createColorForDesigner(symbol.colorValue1, symbol.colorType1, designer), ColorFactory.createColorForDesigner(symbol.colorValue1, symbol.colorType1, designer));
            owner.host.colorSlot2.setEditable(false);
        }

        // Tint the blend button and refresh the colour preview
        owner.host.applyColorBackground(owner.host.blendButton);

        // The listener is attached only after both slots exist, because applyColorBackground reads
        // colorSlot2.
        owner.host.blendButton.setOnClickListener(new NavigationClickListener(this.owner.host, 12));

    }
}
