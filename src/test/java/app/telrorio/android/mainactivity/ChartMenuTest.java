/*
 * These tests drive the chart card menu of MainActivity under Robolectric. Each test stores a
 * chart in the shared box store, then starts the activity with the welcome dialog turned off. It
 * taps the first grid card, picks a menu entry by its visible label, and checks the result in the
 * database, in the app's files folder, or in the navigation destination. The static helpers here
 * are also called by InfoSettingsTest, so changing their behaviour affects both classes.
 */
package app.telrorio.android.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textfield.TextInputLayout;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;

import java.io.File;

import app.telrorio.android.R;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.ChartPage_;
import common.BoxStoreHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChartMenuTest {

    /**
     * Every chart gets the same uuid, a 10 by 10 stitch size and the status passed in. The
     * returned object carries the id assigned on put, which later lookups and the folder name
     * depend on.
     */
    static Chart storeChart(Chart.Status status) {
        Chart chart = new Chart("uuid-menu");
        chart.title = "Rose";
        chart.stitchWidth = 10;
        chart.stitchHeight = 10;
        chart.setStatus(status);
        BoxStoreHolder.boxStore.boxFor(Chart.class).put(chart);
        return chart;
    }

    static MainActivity startWithoutWelcome() {
        // The preference has to be written before the activity starts, or the welcome dialog
        // becomes the current destination. commit writes synchronously, so the value is in place
        // before MainActivity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("pref_show_welcome_dialog", false).commit();
        return MainActivityStartTest.start();
    }

    /** Taps the first card and returns the chart menu. */
    static AlertDialog openMenu(MainActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.chart_grid_list);
        // This needs a laid-out grid with at least one card; with no charts the child is null and
        // the click throws.
        grid.getChildAt(0).performClick();
        // Running the queued main-looper tasks lets the click's dialog be shown before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Matches on each adapter item's toString and clicks the first exact match, passing its index
     * as both position and id. Running the looper afterwards lets any dialog or navigation it
     * starts take effect. A label that is not listed fails the test rather than doing nothing
     * silently.
     */
    static void choose(AlertDialog menu, String label) {
        ListView list = menu.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.main_fragment_view);
    }

    @Test
    public void menuListsItsItems() {
        storeChart(Chart.Status.SUCCESS);
        AlertDialog menu = openMenu(startWithoutWelcome());
        ListView list = menu.getListView();
        // Twelve entries are expected: "open" first at index 0 and "delete" at index 9, so
        // reordering the menu breaks this test.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals(menu.getContext().getString(R.string.chart_menu_open), list.getAdapter().getItem(0).toString());
        assertEquals(menu.getContext().getString(R.string.delete), list.getAdapter().getItem(9).toString());
    }

    @Test
    public void editInfoStoresTheNewTitle() {
        Chart chart = storeChart(Chart.Status.SUCCESS);
        MainActivity activity = startWithoutWelcome();
        choose(openMenu(activity), activity.getString(R.string.chart_menu_edit_info));
        MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
        TextInputLayout titleLayout = edit.getView().findViewById(R.id.chart_name_text);
        EditText title = titleLayout.getEditText();
        title.setText("Rose garden");
        // The looper must run after the click so the save has happened before the box is read.
        DialogActionExtKt.getActionButton(edit, WhichButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rose garden", BoxStoreHolder.boxStore.boxFor(Chart.class).get(chart.id).title);
    }

    @Test
    public void deleteRemovesRowsAndFolder() {
        Chart chart = storeChart(Chart.Status.SUCCESS);
        // A page row is linked to the chart so the test can check that deleting the chart also
        // removes rows that reference it by chartId.
        ChartPage page = new ChartPage();
        page.chartId = chart.id;
        BoxStoreHolder.boxStore.boxFor(ChartPage.class).put(page);
        MainActivity activity = startWithoutWelcome();
        // The folder is named "chart" plus the id, so id 3 gives "chart3". mkdirs returning true
        // proves the folder did not exist before, and the nested "pages" directory means deletion
        // has to handle a non-empty folder.
        File folder = new File(activity.getFilesDir(), "chart" + chart.id);
        assertTrue(new File(folder, "pages").mkdirs());

        choose(openMenu(activity), activity.getString(R.string.delete));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(BoxStoreHolder.boxStore.boxFor(Chart.class).get(chart.id));
        // Counts the page rows whose chartId equals the deleted chart's id; any leftover row makes
        // this nonzero.
        assertEquals(0, BoxStoreHolder.boxStore.boxFor(ChartPage.class).query()
                .equal(ChartPage_.chartId, chart.id).build().count());
        assertFalse(folder.exists());
    }

    @Test
    public void viewPdfShowsThePdfViewOfTheChart() throws Exception {
        Chart chart = storeChart(Chart.Status.SUCCESS);
        MainActivity activity = startWithoutWelcome();
        File folder = new File(activity.getFilesDir(), "chart" + chart.id);
        folder.mkdirs();
        // pdfbox-android has to be initialised with a context before a document is built.
        PDFBoxResourceLoader.init(activity);
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                // The rectangle covers the whole media box and is filled with the default PDF fill
                // colour, black, so the page renders solid black.
                content.addRect(0, 0, page.getMediaBox().getWidth(), page.getMediaBox().getHeight());
                content.fill();
            }
            // The PDF is saved as original.pdf inside the chart's folder, which is where the
            // view-PDF entry is expected to read it from.
            document.save(new File(folder, "original.pdf"));
        }

        choose(openMenu(activity), activity.getString(R.string.chart_menu_view_pdf));

        assertEquals(R.id.pdfViewFragment, nav(activity).getCurrentDestination().getId());
        // The nav host's primary navigation fragment is the current destination, and its root view
        // is expected to be the PDFView.
        PDFView shown = (PDFView) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_view)
                .getChildFragmentManager().getPrimaryNavigationFragment().getView();
        // the chart's page, all black, fills the top of the view
        Bitmap frame = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(frame));
        // Sampling the horizontal centre 10 pixels down stays inside the rendered page near its
        // top edge.
        assertEquals(Color.BLACK, frame.getPixel(shown.getWidth() / 2, 10));
    }
}
