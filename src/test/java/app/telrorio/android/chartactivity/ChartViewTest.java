/*
 * Exercises the chart viewer through MainActivity. openChart writes a chart, its single page, two
 * font symbols and progress records straight into the box store, and turns off the welcome dialog.
 * It then opens the chart from the chart grid's menu and waits until the drawing panel has its
 * renderer, position and listeners. Tests draw frames into bitmaps to check colours at stitch
 * centres, dispatch touch events to mark or select stitches, and poll the store for what the
 * viewer wrote back. screenX and screenY assume the panel's current zoom and offset, so tests that
 * tap first set both through zoomIn.
 */
package app.telrorio.android.chartactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.telrorio.android.Wait.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.afollestad.materialdialogs.MaterialDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import app.dortetra.DorteTraDir;
import app.chart.render.PageSlot;
import app.observers.ChartInputHandler;
import app.progress.StitchProgressStore;
import app.telrorio.android.R;
import app.telrorio.android.chartactivity.settings.ChartSettingsKT;
import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import app.telrorio.android.mainactivity.MainActivity;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.ChartDisplaySettings_;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.model.database.SelectedSymbol;
import app.telrorio.android.model.database.SelectedSymbol_;
import app.telrorio.android.model.database.StitchDateHistory;
import app.telrorio.android.model.database.StitchHistory;
import app.telrorio.android.model.database.StitchHistory_;
import colors.ColorFactory;
import common.BoxStoreHolder;
import syrinia.PatternDesigner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewTest {
    /**
     * Stitches per side. The page is SIZE × 10 = 600 points square, so one stitch is 10 points,
     * matching the render's cells.
     */
    static final int SIZE = 60;

    MainActivity activity;
    Chart chart;

    /**
     * A one-page chart of SIZE x SIZE stitches: symbol 1 (DMC 321) everywhere but the second column,
     * symbol 2 (DMC 310) there; the first row is finished. Opened from the chart menu. From a PDF,
     * the page is drawn from a PDF render (as an import leaves it) with 10 pt cells, a black square
     * in every other cell of the first 12 rows and columns.
     */
    ChartDrawingPanel openChart() throws InterruptedException {
        return openChart(false);
    }

    ChartDrawingPanel openChart(boolean fromPdf) throws InterruptedException {
        chart = new Chart("uuid-chart-view");
        chart.title = "Poppies";
        chart.designer = "";
        chart.stitchWidth = SIZE;
        chart.stitchHeight = SIZE;
        chart.pageWidth = 1;
        chart.pageHeight = 1;
        chart.numberOfSymbols = 2;
        chart.setStatus(Chart.Status.SUCCESS);
        BoxStoreHolder.boxStore.boxFor(Chart.class).put(chart);
        int[] stitches = new int[SIZE * SIZE];
        // Stitches are stored row by row at index y × SIZE + x. Setting x = 1 in every row gives
        // symbol 2 the whole second column, 60 stitches.
        Arrays.fill(stitches, 1);
        for (int y = 0; y < SIZE; y++) {
            stitches[y * SIZE + 1] = 2;
        }
        BoxStoreHolder.boxStore.boxFor(ChartPage.class).put(new ChartPage(chart.id, 0, 0, 0, 0, 0, SIZE, SIZE, stitches, 0, 0, SIZE * 10, SIZE * 10, 0));
        if (fromPdf) {
            // Only the PDF variant writes a render cache, so only it has PDF cells to show when
            // zoomed in.
            writeRender(new DorteTraDir(chart.id, RuntimeEnvironment.getApplication().getFilesDir()));
        }
        // The symbol numbers 1 and 2 match the values in the stitch array; thread 310 is symbol 2.
        BoxStoreHolder.boxStore.boxFor(FontSymbol.class).put(
                new FontSymbol(chart.id, 1, "321", "321", "DMC", "321", "DMC", "A", "default", "a", false),
                new FontSymbol(chart.id, 2, "310", "310", "DMC", "310", "DMC", "B", "default", "b", false));
        StitchHistory history = new StitchHistory(chart.id, 0, SIZE, SIZE, 0, 0);
        // Marks the first SIZE entries finished, which is the first row. That gives 60 of 3600
        // finished, the count the progress label shows later.
        Arrays.fill(history.finishedArray, 0, SIZE, (byte) 1);
        BoxStoreHolder.boxStore.boxFor(StitchHistory.class).put(history);
        BoxStoreHolder.boxStore.boxFor(StitchDateHistory.class).put(new StitchDateHistory(chart.id, 0, SIZE, SIZE, 0, 0));

        // commit writes synchronously, so the welcome flag is stored before the activity reads it
        // during setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("pref_show_welcome_dialog", false).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView grid = activity.findViewById(R.id.chart_grid_list);
        // The only chart card opens a menu dialog, whose first item opens the viewer.
        grid.getChildAt(0).performClick();
        idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        items.performItemClick(null, 0, 0);
        idle();
        assertEquals(R.id.chartView, nav().getCurrentDestination().getId());
        ChartDrawingPanel panel = activity.findViewById(R.id.chart_drawing_panel);
        // The wait exists because these fields are not all set when the destination changes.
        // Touching the panel earlier would meet nulls or an empty listener list.
        waitFor(5, () -> panel.renderer != null && panel.viewPosition != null && panel.listeners.size() > 0);
        return panel;
    }

    static void writeRender(DorteTraDir dir) {
        try (PDDocument doc = new PDDocument()) {
            // The page matches the chart page's 600-point size, so one stitch covers exactly one
            // 10-point cell.
            PDPage page = new PDPage(new PDRectangle(SIZE * 10, SIZE * 10));
            doc.addPage(page);
            try (PDPageContentStream s = new PDPageContentStream(doc, page)) {
                for (int x = 0; x < 12; x++) {
                    // y starts at 1 for even x and at 0 for odd x, so squares sit where x + y is
                    // odd, for example (0, 1), (1, 0) and (2, 1): a checkerboard over the first 12
                    // × 12 cells.
                    for (int y = 1 - x % 2; y < 12; y += 2) {
                        // PDF coordinates start at the bottom left, so row y is drawn at (SIZE − 1
                        // − y) × 10; row 0 lands at 590, the top. The 6 pt square inset by 2 pt
                        // leaves white around it inside its cell.
                        s.addRect(x * 10 + 2, (SIZE - 1 - y) * 10 + 2, 6, 6);
                    }
                }
                // One fill paints every rectangle added above in a single operation.
                s.fill();
            }
            dir.dir.mkdirs();
            // Creates the chart folder first, because saving into a missing directory fails.
            doc.save(dir.getRenderCacheFile());
        } catch (IOException e) {
            // The IOException is turned into an AssertionError, so callers need not declare it and
            // a failed write fails the test.
            throw new AssertionError(e);
        }
    }

    NavController nav() {
        return Navigation.findNavController(activity, R.id.main_fragment_view);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour the panel draws at the centre of a stitch. */
    static int pixelOf(ChartDrawingPanel panel, int x, int y) {
        Bitmap frame = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws with drawContent alone, without the shouldPause call that frame makes, so it shows
        // whatever the renderer has ready.
        panel.drawContent(new Canvas(frame));
        return frame.getPixel(screenX(panel, x), screenY(panel, y));
    }

    /** A frame as the panel's draw thread draws it: shouldPause (which starts a due render), then the frame. */
    static Bitmap frame(ChartDrawingPanel panel) {
        panel.shouldPause();
        Bitmap frame = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        panel.drawContent(new Canvas(frame));
        return frame;
    }

    static int screenX(ChartDrawingPanel panel, int x) {
        // Stitch x maps to offset + left margin + padding + (x + 0.5) × zoom factor, which is the
        // stitch's centre. For example, with factor 20 and zero offset and margins, x = 2 gives
        // 50.
        return (int) (panel.getImageOffsetX() + panel.margins.left + panel.margins.padding + (x + 0.5f) * panel.getZoom().factor);
    }

    static int screenY(ChartDrawingPanel panel, int y) {
        return (int) (panel.getImageOffsetY() + panel.margins.top + panel.margins.padding + (y + 0.5f) * panel.getZoom().factor);
    }

    static int colorOf(String dmc) {
        // The expected colour comes from the same factory the app uses, with an unnamed designer,
        // so the test follows the app's palette rather than fixed values.
        return ColorFactory.createColorForDesigner(dmc, "DMC", PatternDesigner.fromName("")).argb;
    }

    /** A finger tap on the stitch, confirmed as a single tap. */
    static void tap(ChartDrawingPanel panel, int x, int y) {
        long now = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screenX(panel, x), screenY(panel, y), 0));
        // The up comes 50 ms after the down at the same point. The 500 ms idle then outlasts the
        // platform's double-tap timeout, so the gesture is confirmed as a single tap.
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, screenX(panel, x), screenY(panel, y), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The zoom a pinch would give, three times the zoom-in threshold, and a frame drawn at it. */
    static void zoomIn(ChartDrawingPanel panel) {
        panel.setZoom(panel.zoomState.sizes.zoomInThreshold * 3);
        // Zero offsets put stitch (0, 0) at the margins, which makes screenX and screenY exact.
        // pixelOf then draws once at the new zoom.
        panel.imageOffsetX = 0;
        panel.imageOffsetY = 0;
        pixelOf(panel, 0, 0);
    }

    @Test
    public void openedChartIsDrawnInItsStitchColours() throws InterruptedException {
        ChartDrawingPanel panel = openChart(true);
        // Finished stitches show their thread colour, the others the chart background.
        waitFor(5, () -> pixelOf(panel, 3, 0) == colorOf("321"));
        // (1, 0) is symbol 2 in the finished first row, so it shows thread 310's colour.
        assertEquals(colorOf("310"), pixelOf(panel, 1, 0));
        assertEquals(panel.renderer.colors.markColor, pixelOf(panel, 3, 5));
        // Zoomed in, then further: each unfinished stitch shows its own cell of the PDF at the
        // zoom drawn, between grey grid lines, 2 px every 10.
        for (int times = 2; times <= 3; times++) {
            // Each zoom needs its own render of the PDF, so the frame is polled until checker cell
            // (2, 1) shows black.
            panel.setZoom(panel.zoomState.sizes.zoomInThreshold * times);
            panel.imageOffsetX = 0;
            panel.imageOffsetY = 0;
            waitFor(5, () -> frame(panel).getPixel(screenX(panel, 2), screenY(panel, 1)) == Color.BLACK);
        }
        Bitmap frame = frame(panel);
        // (3, 1) has x + y even, so it is a blank checker cell and shows white.
        assertEquals(Color.WHITE, frame.getPixel(screenX(panel, 3), screenY(panel, 1)));
        // With zero offset this is the screen x of the boundary after ten stitches. The pixels on
        // both sides of it belong to the 2 px grid line.
        int tenthLine = (int) (panel.margins.left + panel.margins.padding + 10 * panel.getZoom().factor);
        // Without this check, a frame colour equal to white would let the line checks below pass
        // with no line drawn.
        assertNotEquals(Color.WHITE, panel.renderer.colors.frameColor);
        assertEquals(panel.renderer.colors.frameColor, frame.getPixel(tenthLine - 1, screenY(panel, 1)));
        assertEquals(panel.renderer.colors.frameColor, frame.getPixel(tenthLine, screenY(panel, 1)));
    }

    @Test
    public void stitchMarkedBeforeTheLoadedPagesArriveIsStored() throws Exception {
        openChart();
        // A separate store on the same chart marks stitch (2, 3) through a page slot whose last
        // two arguments are null.
        StitchProgressStore.DatabaseProgressStore store = new StitchProgressStore.DatabaseProgressStore(chart, BoxStoreHolder.boxStore, null);
        ChartPage page = BoxStoreHolder.boxStore.boxFor(ChartPage.class).getAll().get(0);
        store.markFinished(new PageSlot(2, 3, page, null, null));
        // The test waits on an empty task submitted after the mark. Once it returns, earlier work
        // queued in order has run, so the query sees the write.
        store.executor.submit(() -> {}).get();
        StitchHistory stored = BoxStoreHolder.boxStore.boxFor(StitchHistory.class).query()
                .equal(StitchHistory_.chartId, chart.id).build().findFirst();
        assertTrue(stored.isFinished(2, 3));
    }

    @Test
    public void markedStitchesAreStoredAndCounted() throws InterruptedException {
        ChartDrawingPanel panel = openChart();
        TextView label = activity.findViewById(R.id.progress_label);
        // 60 of 3600: only the first row counts as finished when the chart opens.
        waitFor(5, () -> label.getText().toString().contains(SIZE + " of " + SIZE * SIZE));

        activity.findViewById(R.id.mark_mode_button).performClick();
        // Zooming in makes each stitch large enough for a tap to hit only that stitch.
        zoomIn(panel);
        tap(panel, 2, 3);
        tap(panel, 4, 3);
        ChartInputHandler input = (ChartInputHandler) panel.listeners.get(0);
        // Both tapped stitches must be selected and the mark bar shown before Done is pressed;
        // otherwise the Done button may not be there to press.
        waitFor(5, () -> input.markSelection.getValue().getSlots().size() == 2 && activity.findViewById(R.id.mark_bar).isShown());
        activity.findViewById(R.id.mark_done_button).performClick();

        waitFor(5, () -> {
            StitchHistory stored = BoxStoreHolder.boxStore.boxFor(StitchHistory.class).query()
                    .equal(StitchHistory_.chartId, chart.id).build().findFirst();
            // (3, 3) lies between the two taps and must stay unfinished, which shows that only the
            // tapped stitches were marked.
            return stored.isFinished(2, 3) && stored.isFinished(4, 3) && !stored.isFinished(3, 3);
        });
        // Today counts the two new stitches, and the total rises from 60 to 62.
        waitFor(5, () -> label.getText().toString().contains("Today: 2")
                && label.getText().toString().contains((SIZE + 2) + " of " + SIZE * SIZE));
    }

    @Test
    public void selectedThreadIsHighlighted() throws InterruptedException {
        ChartDrawingPanel panel = openChart();
        activity.findViewById(R.id.select_mode_button).performClick();
        zoomIn(panel);
        // (1, 5) lies in the second column, so selecting it picks symbol 2, thread 310.
        tap(panel, 1, 5);

        waitFor(5, () -> {
            SelectedSymbol selected = BoxStoreHolder.boxStore.boxFor(SelectedSymbol.class).query()
                    .equal(SelectedSymbol_.chartId, chart.id).build().findFirst();
            return selected != null && selected.threadNumber == 2;
        });
        // The selected-thread cell names the thread and its stitches still to do.
        TextView number = activity.findViewById(R.id.thread_number);
        TextView count = activity.findViewById(R.id.thread_count);
        // 59 is the column's 60 stitches less the one in the finished first row.
        waitFor(5, () -> "310".contentEquals(number.getText()) && " (59)".contentEquals(count.getText()));
        // Back at the zoom that shows the whole chart: the thread's stitches carry the highlight.
        panel.setZoom(panel.zoomLimits.x);
        int highlight = panel.renderer.displaySettings.highlightColor;
        waitFor(5, () -> pixelOf(panel, 1, 5) == highlight);
        // (3, 5) carries symbol 1, so it keeps the mark colour instead of the highlight.
        assertEquals(panel.renderer.colors.markColor, pixelOf(panel, 3, 5));
    }

    @Test
    public void changedSettingIsStored() throws InterruptedException {
        openChart();
        activity.findViewById(R.id.settings_button).performClick();
        idle();
        assertEquals(R.id.chartSettingsView, nav().getCurrentDestination().getId());
        // The settings fragment is nested: it lives in the child manager of the nav host's primary
        // navigation fragment.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_view)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        ChartSettingsKT settings = (ChartSettingsKT) host.getChildFragmentManager().findFragmentById(R.id.chart_settings_container);
        SwitchPreference pageBreaks = settings.findPreference("pref_show_page_breaks");
        // The click waits until a data store is attached, so the toggle is written where the query
        // below reads it.
        waitFor(5, () -> settings.getPreferenceManager().getPreferenceDataStore() != null);
        boolean before = pageBreaks.isChecked();
        pageBreaks.performClick();

        waitFor(5, () -> {
            ChartDisplaySettings stored = BoxStoreHolder.boxStore.boxFor(ChartDisplaySettings.class).query()
                    .equal(ChartDisplaySettings_.chartId, chart.id).build().findFirst();
            // Compares against the value read before the click, so the test passes whatever the
            // setting's default is.
            return stored != null && stored.showPageBreaks != before;
        });
    }

    @Test
    public void threadPickedFromTheListIsSelected() throws InterruptedException {
        openChart();
        activity.findViewById(R.id.thread_color_swatch).performClick();
        idle();
        assertEquals(R.id.threadPickerDialog, nav().getCurrentDestination().getId());
        DialogFragment picker = null;
        // Keeps the last dialog fragment among the nav host's children. If there is none, the call
        // below fails with a NullPointerException.
        for (Fragment shown : activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_view)
                .getChildFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment) {
                picker = (DialogFragment) shown;
            }
        }
        RecyclerView list = picker.requireDialog().findViewById(R.id.dialog_thread_list_thread_list);
        waitFor(5, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Measuring and laying out at 400 × 400 makes the RecyclerView create its item views,
        // which the loop below needs to find the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Clicks the row whose number reads 310, which is symbol 2.
            if ("310".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.thread_number)).getText())) {
                list.getChildAt(i).performClick();
            }
        }
        waitFor(5, () -> {
            SelectedSymbol selected = BoxStoreHolder.boxStore.boxFor(SelectedSymbol.class).query()
                    .equal(SelectedSymbol_.chartId, chart.id).build().findFirst();
            return selected != null && selected.threadNumber == 2;
        });
    }

    @Test
    public void threadLongPressMenuMarksTheThreadInTheBlock() throws InterruptedException {
        ChartDrawingPanel panel = openChart();
        activity.findViewById(R.id.select_mode_button).performClick();
        zoomIn(panel);
        tap(panel, 1, 5);
        ChartInputHandler input = (ChartInputHandler) panel.listeners.get(0);
        // A thread must already be selected before the long press, because the menu entry acts on
        // the selected thread.
        waitFor(5, () -> input.selectedSymbol != null && input.selectedSymbol.hasSelectedThread());
        activity.findViewById(R.id.mark_mode_button).performClick();
        long now = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screenX(panel, 1), screenY(panel, 5), 0));
        // 1.5 s of looper time between down and up is longer than the platform's long-press
        // timeout, so the long-press menu opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 1500, MotionEvent.ACTION_UP, screenX(panel, 1), screenY(panel, 5), 0));
        idle();
        assertEquals(R.id.longPressMarkDialog, nav().getCurrentDestination().getId());

        // The menu's first entry marks the selected thread's stitches in the 10x10 block.
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getView().findViewById(R.id.md_recyclerview_content);
        assertEquals("Mark thread in 10x10 block finished", ((TextView) items.getChildAt(0).findViewById(R.id.md_title)).getText().toString());
        items.getChildAt(0).performClick();
        // Nine slots: the 10 × 10 block holding (1, 5) covers rows 0 to 9 of the thread's column.
        // That is ten stitches, of which row 0 is already finished.
        waitFor(5, () -> input.markSelection.getValue() != null && input.markSelection.getValue().getSlots().size() == 9);
        activity.findViewById(R.id.mark_done_button).performClick();
        waitFor(5, () -> {
            StitchHistory stored = BoxStoreHolder.boxStore.boxFor(StitchHistory.class).query()
                    .equal(StitchHistory_.chartId, chart.id).build().findFirst();
            // (1, 9) is the block's last row. (1, 10) is in the next block and (2, 5) carries the
            // other thread, so neither may be marked.
            return stored.isFinished(1, 9) && !stored.isFinished(2, 5) && !stored.isFinished(1, 10);
        });
    }
}
