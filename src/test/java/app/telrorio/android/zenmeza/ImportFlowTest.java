package app.telrorio.android.zenmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.telrorio.android.Wait.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textfield.TextInputLayout;
import com.revenuecat.purchases.Purchases;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.dortetra.DorteTraDir;
import app.overlay.GridManager;
import app.telrorio.export.Grid;
import app.telrorio.android.R;
import app.telrorio.android.mainactivity.MainActivity;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.UserInfo;
import app.telrorio.android.zenmeza.service.ImportService;
import common.BoxStoreHolder;
import i3.ZenmeZaViewModel;
import io.objectbox.Box;

/** A PDF picked in the document picker goes through the import screens into a stored chart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImportFlowTest {
    MainActivity activity;
    NavController nav;
    /** Held as Android holds a bound service: its binder reaches it only through a weak reference. */
    ImportService service;

    /**
     * AndroidViewModelFactory keeps the first Application it is given in a static, so in one JVM a
     * later test's ZenmeZaViewModel would read an earlier test's files; Android has one Application.
     */
    @Before
    public void forgetEarlierApplication() throws Exception {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void unpaid() {
        Purchases.setTestEntitlementActive("Fullversion", false);
    }

    static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    void pick(String name, String password) throws Exception {
        File pdf = file(name);
        ChartImportTest.writeChart(pdf, password);
        pick(pdf);
    }

    /** Starts the app with the import service bindable, and hands it the picked file, if any. */
    void pick(File pdf) throws Exception {
        service = Robolectric.buildService(ImportService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ImportService.class),
                service.onBind(new Intent()));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_show_welcome_dialog", false).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        nav = Navigation.findNavController(activity, R.id.main_fragment_view);
        if (pdf != null) {
            shadowOf(activity).callOnActivityResult(123, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        }
    }

    /** The chart, once ProgressView shows the import's result. */
    Chart importedChart() throws InterruptedException {
        waitFor(30, () -> nav.getCurrentDestination().getId() == R.id.progressView
                && activity.findViewById(R.id.chart_import_progress_action).isShown());
        List<Chart> charts = BoxStoreHolder.boxStore.boxFor(Chart.class).getAll();
        return charts.get(charts.size() - 1);
    }

    @Test
    public void aPickedChartIsImportedWithItsPagesAndSymbols() throws Exception {
        pick("roses.pdf", null);

        Chart chart = importedChart();
        assertEquals(20, chart.stitchWidth);
        assertEquals(20, chart.stitchHeight);
        assertEquals(1, QueryFactory.getChartPageQuery(chart.id, BoxStoreHolder.boxStore).count());
        List<FontSymbol> symbols = QueryFactory.getFontSymbolQuery(chart.id, BoxStoreHolder.boxStore).find();
        assertEquals(2, symbols.size());
        int x = -1, o = -1;
        for (FontSymbol symbol : symbols) {
            if ("X".equals(symbol.character)) x = symbol.stitchId;
            if ("O".equals(symbol.character)) o = symbol.stitchId;
            assertTrue(symbol.number.equals("310") || symbol.number.equals("666"));
        }
        byte[] stitches = QueryFactory.getChartPageQuery(chart.id, BoxStoreHolder.boxStore).findFirst().stitches;
        assertEquals(x, stitches[0]);
        assertEquals(o, stitches[1]);
        assertEquals(x, stitches[20 * 3 + 3]);
        assertEquals(1, QueryFactory.getStitchHistoryQuery(chart.id, BoxStoreHolder.boxStore).count());
        assertTrue(new DorteTraDir(chart.id, activity.getFilesDir()).getMockupFile().exists());
        assertEquals(activity.getString(R.string.chart_import_success_message),
                ((TextView) activity.findViewById(R.id.chart_import_progress_text)).getText().toString());
    }

    @Test
    public void aProtectedChartIsImportedWithThePasswordTheUserGives() throws Exception {
        pick("locked.pdf", "secret");
        waitFor(30, () -> nav.getCurrentDestination().getId() == R.id.passwordView);
        TextInputLayout field = activity.findViewById(R.id.chart_import_password_input);
        field.getEditText().setText("secret");
        activity.findViewById(R.id.chart_import_password_ok_button).performClick();
        assertEquals(20, importedChart().stitchHeight);
    }

    @Test
    public void aProgressFileIsNotImportedAsAChart() throws Exception {
        pick("roses.pk_progress", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BoxStoreHolder.boxStore.boxFor(Chart.class).getAll().isEmpty());
        assertEquals(R.id.failedToOpenDialogFragment, nav.getCurrentDestination().getId());
    }

    static void click(Dialog dialog, WhichButton button) {
        DialogActionExtKt.getActionButton((MaterialDialog) dialog, button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags on the grid overlay from one point of the first page to another, in PDF points from its top left. */
    void drag(float fromX, float fromY, float toX, float toY) {
        drag(fromX, fromY, toX, toY, MotionEvent.ACTION_UP);
    }

    /** As above, the gesture ending with lastAction: ACTION_CANCEL is a parent taking it over. */
    void drag(float fromX, float fromY, float toX, float toY, int lastAction) {
        PDFView pdf = activity.findViewById(R.id.chart_import_grids_pdf_view);
        View overlay = activity.findViewById(R.id.grid_overlay_chart_import);
        float scale = pdf.getZoom() * pdf.getOptimalPageWidth() / PDRectangle.LETTER.getWidth();
        long time = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX * scale, fromY * scale, 0));
        for (int i = 1; i <= 5; i++) {
            overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, MotionEvent.ACTION_MOVE,
                    (fromX + (toX - fromX) * i / 5) * scale, (fromY + (toY - fromY) * i / 5) * scale, 0));
        }
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, lastAction, toX * scale, toY * scale, 0));
    }

    /** The grids of the grid screen, as its overlay edits them. */
    GridManager grids() {
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_view)
                .getChildFragmentManager().getFragments().get(0);
        return new ViewModelProvider(screen).get(ZenmeZaViewModel.class).loadChart(0).getValue();
    }

    static String bounds(Grid grid) {
        return grid.getXMin() + " " + grid.getTopGap() + " " + grid.getXMax() + " " + grid.getAvailableHeight();
    }

    /**
     * Only a drag that takes a handle moves it, and only over the handle's page: not a later press
     * beside the handles after a drag the parent cancelled, nor a drag past the page's bottom onto
     * the next page's grid.
     */
    @Test
    public void aHandleMovesOnlyWithTheDragThatTookIt() throws Exception {
        File pdf = file("corners.pdf");
        ChartImportTest.writeChart(pdf, null, 2, ChartImportTest.CELLS, true, true);
        pick(pdf);
        waitFor(30, () -> nav.getCurrentDestination().getId() == R.id.helpDialog_chart_import_navigation);
        click(ShadowDialog.getLatestDialog(), WhichButton.POSITIVE);
        Grid first = grids().getGrid(0), second = grids().getGrid(1);
        String firstBounds = bounds(first), secondBounds = bounds(second);

        drag(first.getXMin(), first.getTopGap(), first.getXMin(), first.getTopGap(), MotionEvent.ACTION_CANCEL);
        drag(first.getXMin() + first.getXExtent() / 2, first.getTopGap() + first.getYExtent() / 2, 10, 10);
        assertEquals(firstBounds, bounds(first));

        drag(first.getXMax(), first.getAvailableHeight(), first.getXMax(), PDRectangle.LETTER.getHeight() + 600);
        assertEquals(secondBounds, bounds(second));
    }

    /**
     * A 12x12 grid is too small to be taken as a chart, so the import asks for the grids: the user
     * closes the help video, adds a grid, drags its corners onto the chart, sets its size and goes on.
     */
    @Test
    public void aGridTheImportCannotFindIsTheOneTheUserDraws() throws Exception {
        File pdf = file("small.pdf");
        ChartImportTest.writeChart(pdf, null, 1, 12, true);
        pick(pdf);
        waitFor(30, () -> nav.getCurrentDestination().getId() == R.id.helpDialog_chart_import_navigation);
        click(ShadowDialog.getLatestDialog(), WhichButton.POSITIVE);

        activity.findViewById(R.id.add_fab_grid_chart_import).performClick();
        // The new grid has 10x10 cells from (200, 200) to (300, 300); the chart's from (100, 372) to (220, 492).
        drag(200, 200, 100, 200);
        drag(300, 300, 220, 492);
        drag(100, 200, 100, 372);
        activity.findViewById(R.id.edit_fab_grid_chart_import).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog size = ShadowDialog.getLatestDialog();
        ((EditText) size.findViewById(R.id.widthEditText)).setText("12");
        ((EditText) size.findViewById(R.id.heightEditText)).setText("12");
        click(size, WhichButton.NEGATIVE);
        activity.findViewById(R.id.chart_import_grids_ok_button).performClick();

        Chart chart = importedChart();
        assertEquals(12, chart.stitchWidth);
        assertEquals(12, chart.stitchHeight);
        int x = -1, o = -1;
        for (FontSymbol symbol : QueryFactory.getFontSymbolQuery(chart.id, BoxStoreHolder.boxStore).find()) {
            if ("X".equals(symbol.character)) x = symbol.stitchId;
            if ("O".equals(symbol.character)) o = symbol.stitchId;
        }
        byte[] stitches = QueryFactory.getChartPageQuery(chart.id, BoxStoreHolder.boxStore).findFirst().stitches;
        assertEquals(x, stitches[0]);
        assertEquals(o, stitches[12]);
        assertEquals(o, stitches[12 * 12 - 1]);
    }

    /** Imports a chart without symbols, which ProgressView offers to open, taps Open chart and waits to leave the import. */
    int openImportedChart(String name) throws Exception {
        File pdf = file(name);
        ChartImportTest.writeChart(pdf, null, 1, ChartImportTest.CELLS, false);
        pick(pdf);
        importedChart();
        Button open = activity.findViewById(R.id.chart_import_progress_action);
        assertEquals(activity.getString(R.string.chart_import_open_chart_button), open.getText().toString());
        open.performClick();
        waitFor(30, () -> nav.getCurrentDestination().getParent().getId() != R.id.chart_import_navigation);
        return nav.getCurrentDestination().getId();
    }

    /** The trial check stays in force: once the trial has ended, the imported chart opens only with the full version. */
    @Test
    public void afterTheTrialTheImportedChartOpensOnlyWithTheFullVersion() throws Exception {
        Box<UserInfo> users = BoxStoreHolder.boxStore.boxFor(UserInfo.class);
        UserInfo user = users.query().build().findFirst();
        user.trialTimestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40);
        users.put(user);

        assertEquals(R.id.chartGridViewFragment, openImportedChart("plain.pdf"));

        Purchases.setTestEntitlementActive("Fullversion", true);
        assertEquals(R.id.chartView, openImportedChart("bought.pdf"));
    }

    /** Advanced options: the FAB's open-from dialog stays under the options, and "show all steps" makes the import show the grids it found. */
    @Test
    public void showAllStepsFromTheAdvancedOptionsAsksForTheGrids() throws Exception {
        File pdf = file("steps.pdf");
        ChartImportTest.writeChart(pdf, null);
        pick(null);
        activity.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog(), WhichButton.NEUTRAL);
        Dialog options = ShadowDialog.getLatestDialog();
        ((CheckBox) options.findViewById(R.id.checkBox1)).setChecked(true);
        click(options, WhichButton.POSITIVE);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        waitFor(30, () -> nav.getCurrentDestination().getId() == R.id.gridView);
    }

    /**
     * Two grid pages numbered alike hold two charts: the import says so on the grid screen, and the
     * user scrolls to the second page, removes its grid and goes on with the first chart alone.
     */
    @Test
    public void ofSeveralChartsInOneFileTheUserKeepsOne() throws Exception {
        File pdf = file("sets.pdf");
        ChartImportTest.writeChart(pdf, null, 2, ChartImportTest.CELLS, true, true);
        pick(pdf);
        waitFor(30, () -> nav.getCurrentDestination().getId() == R.id.helpDialog_chart_import_navigation);
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.chart_import_grid_fragment_multiple_charts_explanation),
                ((TextView) help.findViewById(R.id.textvideodialog_text)).getText().toString());
        click(help, WhichButton.POSITIVE);

        PDFView pages = activity.findViewById(R.id.chart_import_grids_pdf_view);
        View screen = (View) pages.getParent();
        float x = 10, from = pages.getBottom() - 10, to = pages.getTop() + 10;
        long time = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 5; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 5, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, to, 0));
        assertEquals(1, pages.getCurrentPage());
        activity.findViewById(R.id.delete_fab_grid_chart_import).performClick();
        activity.findViewById(R.id.chart_import_grids_ok_button).performClick();

        Chart chart = importedChart();
        assertEquals(ChartImportTest.CELLS, chart.stitchWidth);
        assertEquals(ChartImportTest.CELLS, chart.stitchHeight);
        assertEquals(1, QueryFactory.getChartPageQuery(chart.id, BoxStoreHolder.boxStore).count());
    }
}
