/*
 * Robolectric tests of the verify screen, reached by navigating MainActivity's NavController to
 * verify_navigation with a chartId. They cover its symbol legend, colour editing in DmcDialog, the
 * warning on large colour changes for scanned charts, and the fab that opens the chart unless
 * colours are missing or the trial has expired. AdvancedOptionsDialog actions that fill colours
 * from a legend PDF or with grey are covered too. Every test first calls openVerify, which stores
 * the chart and its FontSymbols and fills activity, nav and chart for the steps that follow.
 * Results are read back from the FontSymbol box, and asynchronous UI is awaited with waitFor.
 */
package app.telrorio.android.verifyactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static app.telrorio.android.Wait.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrorio.android.R;
import app.telrorio.android.mainactivity.MainActivity;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.model.database.UserInfo;
import app.telrorio.android.verifyactivity.editsymboldialog.ColorChangeWarningDialog;
import app.telrorio.android.verifyactivity.editsymboldialog.DmcDialog;
import app.verify.SymbolAdapter;

import chart.symbols.FlossBrand;
import syrinia.PatternDesigner;

import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.MaterialDialog;

import common.BoxStoreHolder;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import io.objectbox.Box;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VerifyViewTest {
    /**
     * Set by openVerify; a test may use these only after calling it.
     */
    MainActivity activity;
    NavController nav;
    Chart chart;
    /**
     * Copied into the chart by openVerify, so a test that needs another designer sets this field
     * first.
     */
    String designer = "";

    /** Stores a chart with the given first colours (one symbol each) and opens verifyView on it. */
    void openVerify(String... colors) throws InterruptedException {
        chart = new Chart("uuid-verify");
        chart.title = "Roses";
        chart.designer = designer;
        chart.stitchWidth = 10;
        chart.stitchHeight = 10;
        chart.pageWidth = 1;
        chart.pageHeight = 1;
        chart.numberOfSymbols = colors.length;
        BoxStoreHolder.boxStore.boxFor(Chart.class).put(chart);
        // 100 stitch values for the 10x10 page. All point to symbol 1 except the last, which
        // points to the highest symbol, so with one or two colours every symbol appears on the
        // page.
        int[] stitches = new int[100];
        Arrays.fill(stitches, 1);
        stitches[99] = colors.length;
        BoxStoreHolder.boxStore.boxFor(ChartPage.class).put(new ChartPage(chart.id, 0, 0, 0, 0, 0, 10, 10, stitches, 0, 0, 0, 0, 0));
        for (int i = 0; i < colors.length; i++) {
            // Symbol indices start at 1, and the numbers run 310, 311 and so on, separate from the
            // colours. With colours 310 and 321 the second symbol's number is 311. Each colour
            // fills both colour slots, typed DMC.
            BoxStoreHolder.boxStore.boxFor(FontSymbol.class).put(new FontSymbol(chart.id, i + 1, String.valueOf(310 + i),
                    colors[i], "DMC", colors[i], "DMC", String.valueOf((char) ('A' + i)), "default", "g" + i, false));
        }
        // Turns the welcome dialog off before the activity is built, so it does not cover the
        // screens under test.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_show_welcome_dialog", false).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        nav = Navigation.findNavController(activity, R.id.main_fragment_view);
        Bundle args = new Bundle();
        args.putLong("chartId", chart.id);
        // Navigates straight into the verify graph with the chart's id instead of going through
        // the chart grid.
        nav.navigate(R.id.verify_navigation, args);
        // Waits until the legend exists, has an adapter and lists one item per colour. Before the
        // fragment's view exists, legend() returns null.
        waitFor(5, () -> legend() != null && legend().getAdapter() != null && legend().getAdapter().getItemCount() == colors.length);
    }

    RecyclerView legend() {
        return activity.findViewById(R.id.verify_legend_list);
    }

    @Test
    public void storedChartListsItsSymbols() throws InterruptedException {
        openVerify("310", "321");
        SymbolAdapter adapter = (SymbolAdapter) legend().getAdapter();
        assertEquals("310", adapter.symbols.get(0).number);
        assertEquals("311", adapter.symbols.get(1).number);
    }

    DmcDialog openDmcDialog() throws InterruptedException {
        // Measures and lays out the list at 1000x1000 so that the RecyclerView creates rows and
        // getChildAt(0) has one to click.
        legend().measure(0, 0);
        legend().layout(0, 0, 1000, 1000);
        legend().getChildAt(0).performClick();
        waitFor(5, () -> nav.getCurrentDestination().getId() == R.id.dmcDialog_verify);
        // The dialog destination lives among the child fragments of the fragment in
        // main_fragment_view, so it is looked up there by type.
        DmcDialog dialog = (DmcDialog) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_view)
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DmcDialog).findFirst().get();
        // colorSlot1 is filled only once the dialog has built its content, and the tests use it
        // straight away.
        waitFor(5, () -> dialog.colorSlot1 != null);
        return dialog;
    }

    @Test
    public void dmcCodeSetInDialogIsStored() throws InterruptedException {
        openVerify("310");
        DmcDialog dialog = openDmcDialog();
        dialog.colorSlot1.inputLayout.getEditText().setText("321");
        // In this dialog the NEGATIVE action is the one that saves, as the stored values checked
        // below show.
        DialogActionExtKt.getActionButton((MaterialDialog) dialog.getDialog(), WhichButton.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // openVerify stored a single symbol, so the first one is the edited one.
        FontSymbol stored = BoxStoreHolder.boxStore.boxFor(FontSymbol.class).getAll().get(0);
        assertEquals("321", stored.colorValue1);
        assertEquals("DMC", stored.colorType1);
    }

    @Test
    public void fabWithColourlessSymbolShowsColorsMissing() throws InterruptedException {
        // The empty second colour counts as missing, so the fab stops at colorsMissingDialog
        // instead of opening the chart.
        openVerify("310", "");
        activity.findViewById(R.id.fab).performClick();
        waitFor(5, () -> nav.getCurrentDestination().getId() == R.id.colorsMissingDialog_verifyView);
    }

    @Test
    public void fabWithAllColoursOpensTheChart() throws InterruptedException {
        openVerify("310", "321");
        activity.findViewById(R.id.fab).performClick();
        waitFor(5, () -> nav.getCurrentDestination().getId() == R.id.chartView);
        // Opening from verify also writes the OPENED status to the stored chart.
        assertEquals(Chart.Status.OPENED, BoxStoreHolder.boxStore.boxFor(Chart.class).get(chart.id).getStatus());
    }

    /** The trial check stays in force: 30 days after the first launch, without the full version, the chart stays shut. */
    @Test
    public void expiredTrialKeepsTheChartClosed() throws InterruptedException {
        // Forty days puts the trial start well past the limit for the user row the app already
        // holds.
        Box<UserInfo> users = BoxStoreHolder.boxStore.boxFor(UserInfo.class);
        UserInfo user = users.query().build().findFirst();
        user.trialTimestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40);
        users.put(user);
        openVerify("310");
        activity.findViewById(R.id.fab).performClick();
        // The wait ends once the stored status reads SUCCESS rather than OPENED, and the
        // destination is the chart grid instead of chartView.
        waitFor(5, () -> BoxStoreHolder.boxStore.boxFor(Chart.class).get(chart.id).getStatus() == Chart.Status.SUCCESS);
        assertEquals(R.id.chartGridViewFragment, nav.getCurrentDestination().getId());
    }

    /** Opens AdvancedOptionsDialog from the toolbar item and clicks one of its buttons. */
    void clickAdvancedOption(int buttonId) throws InterruptedException {
        // The verify screen's own toolbar, not MainActivity's main_toolbar, holds the advanced
        // options item.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.advanced_options_action, 0);
        waitFor(5, () -> nav.getCurrentDestination().getId() == R.id.advancedOptionsDialog_verifyView);
        AdvancedOptionsDialog dialog = (AdvancedOptionsDialog) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_fragment_view).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AdvancedOptionsDialog).findFirst().get();
        // Only clicks; callers wait for whatever the button starts.
        dialog.getDialog().findViewById(buttonId).performClick();
    }

    /**
     * Tests read index 0 and 1 as the first and second symbol that openVerify stored.
     */
    List<FontSymbol> storedSymbols() {
        return BoxStoreHolder.boxStore.boxFor(FontSymbol.class).getAll();
    }

    /** A Gecko Rouge legend page: per entry the code, its symbol 30pt to the right, then the colour swatch. */
    @Test
    public void legendPdfSetsEverySymbolsColour() throws Exception {
        // Both colours start empty, so every symbol must get its colour from the legend. The font
        // name is set to Helvetica, the font the PDF's text is drawn in.
        openVerify("", "");
        Box<FontSymbol> box = BoxStoreHolder.boxStore.boxFor(FontSymbol.class);
        for (FontSymbol symbol : box.getAll()) {
            symbol.fontName = "Helvetica";
            box.put(symbol);
        }
        // PDFBox on Android has to be initialised with a context before it loads resources for
        // writing the document below.
        PDFBoxResourceLoader.init(activity);
        File pdf = new File(activity.getCacheDir(), "legend.pdf");
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                // Each row holds a code, a symbol and the red value of its swatch. Rows sit at y
                // 700 and 650, with the code at x 100 and the symbol at x 130. The 10x10 swatch at
                // x 140 is filled with rgb(red, 0, 255): (255, 0, 255) for the first row and (0,
                // 0, 255) for the second.
                String[][] rows = {{"550", "A", "255"}, {"3865", "B", "0"}};
                for (int i = 0; i < rows.length; i++) {
                    float y = 700 - 50 * i;
                    content.setFont(PDType1Font.HELVETICA, 12);
                    for (int column = 0; column < 2; column++) {
                        content.beginText();
                        content.newLineAtOffset(100 + 30 * column, y);
                        content.showText(rows[i][column]);
                        content.endText();
                    }
                    content.setNonStrokingColor(Integer.parseInt(rows[i][2]), 0, 255);
                    content.addRect(140, y, 10, 10);
                    content.fill();
                }
            }
            document.save(pdf);
        }

        clickAdvancedOption(R.id.gecko_rouge_import_button);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // Waits for both symbols to get a colour, then for the dialog to be back on
        // advancedOptionsDialog_verifyView.
        waitFor(5, () -> storedSymbols().stream().allMatch(s -> s.colorValue1 != null && !s.colorValue1.isEmpty()));
        waitFor(5, () -> nav.getCurrentDestination().getId() == R.id.advancedOptionsDialog_verifyView);

        List<FontSymbol> stored = storedSymbols();
        // Colours are stored as the decimal string of the packed int from Color.rgb, typed
        // FlossBrand.COLOR.code. Each symbol's number becomes the code from its legend row, so 310
        // becomes 550.
        assertEquals(String.valueOf(Color.rgb(255, 0, 255)), stored.get(0).colorValue1);
        assertEquals(FlossBrand.COLOR.code, stored.get(0).colorType1);
        assertEquals("550", stored.get(0).number);
        assertEquals(String.valueOf(Color.rgb(0, 0, 255)), stored.get(1).colorValue1);
        assertEquals("3865", stored.get(1).number);
    }

    /** A legend file that is no PDF is reported to the user, and no colour is set. */
    @Test
    public void brokenLegendFileIsReported() throws Exception {
        openVerify("", "");
        File notPdf = new File(activity.getCacheDir(), "legend.pdf");
        // Plain text under a .pdf name, so only the content can make the import fail.
        java.nio.file.Files.write(notPdf.toPath(), "not a pdf".getBytes());
        clickAdvancedOption(R.id.gecko_rouge_import_button);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notPdf)));
        // Any toast ends the wait; the first symbol's colour must still be the empty string it was
        // stored with.
        waitFor(5, () -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("", storedSymbols().get(0).colorValue1);
    }

    @Test
    public void greyFillColoursOnlySymbolsWithoutColour() throws InterruptedException {
        openVerify("310", "");
        // The grey action fills only the symbol without a colour. It sets rgb(150, 150, 150) typed
        // COLOR and leaves the first symbol's 310 as it was.
        clickAdvancedOption(R.id.grey_color_button);
        waitFor(5, () -> storedSymbols().get(1).colorValue1 != null && !storedSymbols().get(1).colorValue1.isEmpty());

        assertEquals(String.valueOf(Color.rgb(150, 150, 150)), storedSymbols().get(1).colorValue1);
        assertEquals(FlossBrand.COLOR.code, storedSymbols().get(1).colorType1);
        assertEquals("310", storedSymbols().get(0).colorValue1);
    }

    /** The warning opens over the DmcDialog, which stays until saved again; a later large change of that symbol saves without it. */
    @Test
    public void largeColourChangeOnScannedChartWarnsOnce() throws InterruptedException {
        designer = PatternDesigner.SCAN_BY_PATTERN_KEEPER.name;
        // warnedIds is static, so an id warned in an earlier test would otherwise suppress this
        // warning.
        ColorChangeWarningDialog.warnedIds.clear();
        openVerify("310");
        DmcDialog dialog = openDmcDialog();
        // Going from 310 to B5200 is a change large enough for the warning to appear on a chart
        // with this designer.
        dialog.colorSlot1.inputLayout.getEditText().setText("B5200");
        DialogActionExtKt.getActionButton((MaterialDialog) dialog.getDialog(), WhichButton.NEGATIVE).performClick();
        waitFor(5, () -> nav.getCurrentDestination().getId() == R.id.colorChangeWarningDialog_verify);
        ColorChangeWarningDialog warning = (ColorChangeWarningDialog) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_fragment_view).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ColorChangeWarningDialog).findFirst().get();
        // Confirming the warning returns to the DmcDialog, which is still open, and saving it
        // again goes back to verifyView. Setting 310 afterwards must save with no second warning;
        // otherwise the destination would stay on the warning and the last wait would run out.
        DialogActionExtKt.getActionButton((MaterialDialog) warning.getDialog(), WhichButton.POSITIVE).performClick();
        waitFor(5, () -> nav.getCurrentDestination().getId() == R.id.dmcDialog_verify);
        DialogActionExtKt.getActionButton((MaterialDialog) dialog.getDialog(), WhichButton.NEGATIVE).performClick();
        waitFor(5, () -> nav.getCurrentDestination().getId() == R.id.verifyView);
        dialog = openDmcDialog();
        dialog.colorSlot1.inputLayout.getEditText().setText("310");
        DialogActionExtKt.getActionButton((MaterialDialog) dialog.getDialog(), WhichButton.NEGATIVE).performClick();
        waitFor(5, () -> nav.getCurrentDestination().getId() == R.id.verifyView && "310".equals(storedSymbols().get(0).colorValue1));
    }
}
