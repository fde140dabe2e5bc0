/*
 * Drives the camera import flow end to end under Robolectric with native graphics. A synthetic
 * photo is written to the file CameraIntents.createImageFile gives, and MainActivity receives a
 * camera result. The test then walks through the rotate, edit, deskew, colour and name screens by
 * clicking their buttons and waiting for each navigation destination. Results are checked in the
 * box store and in the chart's original.pdf, which is rendered back with PDFBox. photograph sets
 * the shared activity and nav fields, so it must run before any helper that clicks or navigates.
 * The @Before method clears library statics that would otherwise carry one test's Application into
 * the next.
 */
package app.telrorio.android.cameraimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.telrorio.android.Wait.waitFor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.alveren.CameraIntents;
import app.grid.GridCell;
import app.telrorio.android.R;
import app.telrorio.android.mainactivity.MainActivity;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.zenmeza.service.ImportService;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.textfield.TextInputLayout;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import common.BoxStoreHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraImportTest {
    /**
     * Set by photograph. click, at, cameraReturns and the waits that use them all need it set
     * first.
     */
    MainActivity activity;
    NavController nav;
    /** Held as Android holds a bound service: its binder reaches it only through a weak reference. */
    ImportService service;

    /**
     * Android has one Application and one files folder; each test here has its own. Forget the
     * ones an earlier test left in AndroidViewModelFactory's and FileProvider's statics.
     */
    @Before
    public void forgetEarlierApplication() throws Exception {
        // Without clearing sInstance, the cached factory would keep the previous test's
        // Application and create view models against it.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // FileProvider caches its path configuration per authority. A stale entry would keep
        // pointing at an earlier test's files folder, so URIs for this test's photo would not
        // resolve.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    /** A 400 px photo of a ruled 10 x 10 grid, 24 px cells from 80 to 320 (where the edit screen seeds the corners). */
    static Bitmap ruledGrid() {
        return ruledGrid(false);
    }

    /** The same grid, with a dark symbol in the cell at column 2, row 2 when asked. */
    static Bitmap ruledGrid(boolean symbol) {
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setColor(Color.BLACK);
        for (int i = 0; i <= 10; i++) {
            // Line i sits at 80 + 24i, from 80 for i = 0 to 320 for i = 10, so eleven lines bound
            // ten cells.
            int at = 80 + 24 * i;
            // Each line is 3 px wide, covering at − 1 to at + 1 because the right edge is
            // exclusive. The lines run from 79 to 321, so the vertical and horizontal lines meet
            // at the corners.
            canvas.drawRect(at - 1, 79, at + 2, 322, ink);
            canvas.drawRect(79, at - 1, 322, at + 2, ink);
        }
        if (symbol) {
            // The square spans 134 to 145, inside the cell from 128 (80 + 24·2) to 152, which is
            // column 2, row 2 counting from 0.
            canvas.drawRect(134, 134, 146, 146, ink);
        }
        return photo;
    }

    static void takePhoto(Context context, Bitmap photo) throws Exception {
        // Writes a lossless PNG into the file that CameraIntents.createImageFile returns for the
        // given files folder, and closes the stream before the flow reads the file.
        try (FileOutputStream out = new FileOutputStream(CameraIntents.createImageFile(context.getFilesDir()))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The camera app the fragment started writes the photo to its file and hands back its result. */
    void cameraReturns(Bitmap photo) throws Exception {
        takePhoto(activity, photo);
        // Answers the most recent activity started for a result with RESULT_OK. The returned
        // intent carries no data, because the photo is already on disk.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    boolean at(int destination) {
        return nav.getCurrentDestination().getId() == destination;
    }

    /** The app starts and the camera hands MainActivity its photo. */
    void photograph(Bitmap photo) throws Exception {
        // Written through the application before the activity exists, because photograph builds
        // the activity itself on the next line.
        takePhoto(RuntimeEnvironment.getApplication(), photo);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        nav = Navigation.findNavController(activity, R.id.main_fragment_view);
        // A first start can open on the welcome dialog destination. Popping it returns to the main
        // screen before the camera result is delivered.
        if (at(R.id.welcomeDialog)) {
            nav.popBackStack();
        }
        // Calls onActivityResult directly with request code 1. Unlike cameraReturns, this needs no
        // activity to have been started for a result.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    /** The camera hands back its photo; the user walks it through to the name screen. */
    void photographToNameScreen() throws Exception {
        photograph(ruledGrid());
        editAndDeskew();
        // Image work runs off the main thread, so the name screen appears only after Wait has
        // idled the looper over several rounds.
        waitFor(10, () -> at(R.id.nameFragment));
    }

    /** From the rotate screen through edit, automatic deskew and colours. */
    void editAndDeskew() throws Exception {
        // Each click waits for its screen first, because the button ids are looked up in the
        // activity; clicking early would miss the button or press one on the previous screen.
        waitFor(10, () -> at(R.id.rotateImageFragment));
        click(R.id.cameraimport_next_button);
        waitFor(10, () -> at(R.id.editImageFragment));
        click(R.id.camera_import_next_button);
        waitFor(10, () -> at(R.id.automaticDeskewFragment));
        click(R.id.camera_import_next_button);
        waitFor(10, () -> at(R.id.colorCorrectFragment));
        click(R.id.ok_button);
    }

    void bindImportService() {
        // The service is created directly rather than started, so the test holds the instance.
        // Robolectric then answers a bindService for ImportService with this instance's binder.
        service = Robolectric.buildService(ImportService.class).create().get();
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, ImportService.class), service.onBind(new Intent()));
    }

    @Test
    public void photoOfGridBecomesAChartPage() throws Exception {
        photographToNameScreen();
        TextInputLayout name = activity.findViewById(R.id.textView);
        name.getEditText().setText("Kitchen sampler");
        click(R.id.ok_button);
        // Waits for both the stored chart and the next screen, because saving and navigation can
        // finish in either order.
        waitFor(10, () -> !BoxStoreHolder.boxStore.boxFor(Chart.class).getAll().isEmpty() && at(R.id.addPageFragment));

        List<Chart> charts = BoxStoreHolder.boxStore.boxFor(Chart.class).getAll();
        assertEquals(1, charts.size());
        assertEquals("Kitchen sampler", charts.get(0).title);
        // The photographed page is kept as original.pdf in a folder named after the chart's id,
        // and one photo gives one page.
        File pdf = new File(activity.getFilesDir(), "chart" + charts.get(0).id + "/original.pdf");
        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(1, document.getNumberOfPages());
        }

        // The service is bound before Finish is pressed, so the bind that Finish leads to reaches
        // this instance.
        bindImportService();
        click(R.id.finish_button);
        // Compares the parent graph rather than the destination, so the check holds whichever
        // screen inside the chart import graph is current.
        assertEquals(R.id.chart_import_navigation, nav.getCurrentDestination().getParent().getId());
        long id = charts.get(0).id;
        waitFor(10, () -> BoxStoreHolder.boxStore.boxFor(Chart.class).get(id).getStatus() == Chart.Status.IMPORTING);
    }

    /** The user names the page on the name screen; it is saved and "Add another page" shows. */
    void save(String title) throws Exception {
        TextInputLayout name = activity.findViewById(R.id.textView);
        name.getEditText().setText(title);
        click(R.id.ok_button);
        waitFor(10, () -> at(R.id.addPageFragment));
    }

    /** Darkness (0..255) of the pdf page's point at x, y, drawn at 72 dpi. */
    static int ink(PDDocument document, int page, int x, int y) throws Exception {
        // Renders the page at PDFBox's default 72 dpi, so one pixel is one point. Darkness is 255
        // minus the red channel: black gives 255 and white gives 0. A new renderer is built on
        // every call, so each call renders the page again.
        return 255 - Color.red(new PDFRenderer(document).renderImage(page).getPixel(x, y));
    }

    @Test
    public void secondPhotoThroughAddAnotherPageBecomesTheChartsSecondPage() throws Exception {
        photographToNameScreen();
        save("Two pages");
        click(R.id.add_page_button);
        // Only the second photo carries the symbol, so only page 2 should show ink in that cell.
        cameraReturns(ruledGrid(true));
        editAndDeskew();
        waitFor(10, () -> at(R.id.nameFragment));
        save("Page two");

        long id = BoxStoreHolder.boxStore.boxFor(Chart.class).getAll().get(0).id;
        try (PDDocument document = PDDocument.load(new File(activity.getFilesDir(), "chart" + id + "/original.pdf"))) {
            assertEquals(2, document.getNumberOfPages());
            // The symbol's cell: blank on the first photo's page, inked on the second's.
            assertTrue(ink(document, 0, 158, 338) < 64);
            assertTrue(ink(document, 1, 158, 338) > 192);
        }

        bindImportService();
        click(R.id.finish_button);
        // Waits for the overlap image as well as the destination, because the overlap buttons act
        // on that image once it has been set.
        waitFor(10, () -> at(R.id.overlapView_pdf_import)
                && ((ImageView) activity.findViewById(R.id.chart_import_overlap_image)).getDrawable() != null);
        click(R.id.chart_import_overlap_button_1);
        click(R.id.chart_import_overlap_button_1);
        waitFor(10, () -> at(R.id.selectSizeFragment_pdf_import));
        click(R.id.chart_import_select_size_ok_button);
        // Reaching the progress screen with its action shown means the import went through overlap
        // and size selection.
        waitFor(10, () -> at(R.id.progressView) && activity.findViewById(R.id.chart_import_progress_action).isShown());
        assertEquals("Two pages", BoxStoreHolder.boxStore.boxFor(Chart.class).get(id).title);
        // Both photos end up as pages of the one chart, as counted by the store's chart page
        // query.
        assertEquals(2, QueryFactory.getChartPageQuery(id, BoxStoreHolder.boxStore).count());
    }

    /** Presses a button of the retake dialog that Next on the edit screen brought up. */
    void retakeDialog(WhichButton button) throws Exception {
        waitFor(10, () -> at(R.id.retakeImageDialogFragment));
        // The latest dialog is the retake dialog only because the wait above makes sure the retake
        // destination was the last one shown.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, button).performClick();
        // Idling runs the click callbacks the button queued, such as navigation or starting the
        // camera, before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void retakenPhotoIsDeskewedByHand() throws Exception {
        // A plain sheet with no lines, so Next on the edit screen leads to the retake dialog, as
        // the next steps expect.
        Bitmap paper = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        paper.eraseColor(Color.rgb(240, 230, 200));
        photograph(paper);
        waitFor(10, () -> at(R.id.rotateImageFragment));
        click(R.id.cameraimport_next_button);
        waitFor(10, () -> at(R.id.editImageFragment));
        click(R.id.camera_import_next_button);
        // POSITIVE chooses to retake. A camera activity is then started for a result, which
        // cameraReturns answers with the small chart.
        retakeDialog(WhichButton.POSITIVE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        cameraReturns(smallChart());
        waitFor(10, () -> at(R.id.rotateImageFragment));
        PhotoView rotate = activity.findViewById(R.id.camera_import_image_view);
        // Pixel (20, 20) lies on the small chart's 2 px border, which covers 19 to 20, so it is
        // black only if the retaken photo replaced the blank sheet.
        assertEquals(Color.BLACK, ((BitmapDrawable) rotate.getDrawable()).getBitmap().getPixel(20, 20));

        click(R.id.cameraimport_next_button);
        waitFor(10, () -> at(R.id.editImageFragment));
        // The same view id now holds a GriddingImageView on the edit screen, not the rotate
        // screen's PhotoView.
        GriddingImageView edit = activity.findViewById(R.id.camera_import_image_view);
        for (GridCell corner : new GridCell[]{edit.grid.topLeftCell(), edit.grid.topRightCell(), edit.grid.bottomLeftCell(), edit.grid.bottomRightCell()}) {
            // A handle at grid position (p, q) is dropped on photo pixel (20 + 12p, 20 + 12q),
            // which is smallChart's grid line for that position. The automatic seeds around 80 and
            // 320 would miss this chart entirely.
            drag(edit, corner, 20 + 12 * corner.gridPos.x, 20 + 12 * corner.gridPos.y);
        }
        click(R.id.camera_import_next_button);
        // NEGATIVE declines the retake and keeps the hand-placed corners, which leads to the
        // manual deskew screen.
        retakeDialog(WhichButton.NEGATIVE);
        waitFor(10, () -> at(R.id.manualDeskewFragment));
        click(R.id.camera_import_next_button);
        waitFor(10, () -> at(R.id.colorCorrectFragment));
        click(R.id.ok_button);
        waitFor(10, () -> at(R.id.nameFragment));
        save("Hand deskewed");

        long id = BoxStoreHolder.boxStore.boxFor(Chart.class).getAll().get(0).id;
        try (PDDocument document = PDDocument.load(new File(activity.getFilesDir(), "chart" + id + "/original.pdf"))) {
            // The page is the chart's 10 x 10 cells, 59.2 points each from (10, 190): symbols on the
            // diagonal, blank cells below them.
            for (int cell = 0; cell < 9; cell++) {
                // Centre of cell n in points is (int)(59.2 × (n + 0.5)): 29 for n = 0 and 503 for
                // n = 8. The point 59 below it is the centre of the next cell down, which is
                // blank. The loop stops at cell 8 so that the cell below is still on the chart.
                int at = (int) (59.2f * (cell + 0.5f));
                assertTrue(ink(document, 0, 10 + at, 190 + at) > 192);
                assertTrue(ink(document, 0, 10 + at, 190 + at + 59) < 64);
            }
        }
    }

    /** The user long-presses a handle of the image view and drags it onto the photo's pixel x, y. */
    static void drag(GriddingImageView view, GridCell handle, float x, float y) {
        // Draws once into a throwaway bitmap before positions are read, because the drag relies on
        // the handle centres and display rect as drawing leaves them.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF shown = view.getAttacher().getDisplayRect();
        // Photo pixel to screen: the display rect's origin plus the pixel × zoom × cellScale. For
        // example, with origin (5, 5) and a combined scale of 2, pixel 20 lands at 45.
        float scale = view.getAttacher().getScale() * view.cellScale;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, handle.center.x, handle.center.y, 0));
        // Advancing the looper by one second while the finger is down lets the long press fire, so
        // the following move drags the handle instead of panning the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        // The move and the up use the same target, so the handle is released where it was dragged.
        view.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, shown.left + x * scale, shown.top + y * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_UP, shown.left + x * scale, shown.top + y * scale, 0));
    }

    /**
     * A photo of a 10 x 10 chart with 12 px cells from 20 to 140, away from where the edit screen seeds
     * the corners: its border and a symbol in each cell on the diagonal, no inner lines to find.
     */
    static Bitmap smallChart() {
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setStyle(Paint.Style.STROKE);
        ink.setStrokeWidth(2);
        // The 2 px stroke is centred on 20 and 140, so the border spans 19 to 20 and 139 to 140.
        // Twelve-pixel cells between them give ten columns and ten rows.
        canvas.drawRect(20, 20, 140, 140, ink);
        ink.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 10; i++) {
            // Symbol i fills 23 + 12i to 28 + 12i, 3 px inside the top-left corner of diagonal
            // cell i. For example, cell 0 spans 20 to 32 and its square spans 23 to 28.
            canvas.drawRect(23 + 12 * i, 23 + 12 * i, 29 + 12 * i, 29 + 12 * i, ink);
        }
        return photo;
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        photographToNameScreen();
        click(R.id.ok_button);
        // Two seconds of looper time give any save or navigation the chance to run, so their
        // absence in the checks below means the empty name was rejected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextInputLayout name = activity.findViewById(R.id.textView);
        assertNotNull(name.getError());
        assertTrue(at(R.id.nameFragment));
        assertTrue(BoxStoreHolder.boxStore.boxFor(Chart.class).getAll().isEmpty());
    }
}
