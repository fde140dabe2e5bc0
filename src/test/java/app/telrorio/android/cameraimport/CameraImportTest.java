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
import android.provider.MediaStore;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.alveren.CameraIntents;
import app.telrorio.android.R;
import app.telrorio.android.mainactivity.MainActivity;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.zenmeza.service.ImportService;

import com.google.android.material.textfield.TextInputLayout;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import common.BoxStoreHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraImportTest {
    MainActivity activity;
    NavController nav;

    /** A 400 px photo of a ruled 10 x 10 grid, 24 px cells from 80 to 320 (where the edit screen seeds the corners). */
    static Bitmap ruledGrid() {
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setColor(Color.BLACK);
        for (int i = 0; i <= 10; i++) {
            int at = 80 + 24 * i;
            canvas.drawRect(at - 1, 79, at + 2, 322, ink);
            canvas.drawRect(79, at - 1, 322, at + 2, ink);
        }
        return photo;
    }

    static void takePhoto(Context context) throws Exception {
        try (FileOutputStream out = new FileOutputStream(CameraIntents.createImageFile(context.getFilesDir()))) {
            ruledGrid().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    boolean at(int destination) {
        return nav.getCurrentDestination().getId() == destination;
    }

    /** The camera hands back its photo; the user walks it through to the name screen. */
    void photographToNameScreen() throws Exception {
        takePhoto(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        nav = Navigation.findNavController(activity, R.id.main_fragment_view);
        if (at(R.id.welcomeDialog)) {
            nav.popBackStack();
        }
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        waitFor(10, () -> at(R.id.rotateImageFragment));
        click(R.id.cameraimport_next_button);
        waitFor(10, () -> at(R.id.editImageFragment));
        click(R.id.camera_import_next_button);
        waitFor(10, () -> at(R.id.automaticDeskewFragment));
        click(R.id.camera_import_next_button);
        waitFor(10, () -> at(R.id.colorCorrectFragment));
        click(R.id.ok_button);
        waitFor(10, () -> at(R.id.nameFragment));
    }

    @Test
    public void photoOfGridBecomesAChartPage() throws Exception {
        photographToNameScreen();
        TextInputLayout name = activity.findViewById(R.id.textView);
        name.getEditText().setText("Kitchen sampler");
        click(R.id.ok_button);
        waitFor(10, () -> !BoxStoreHolder.boxStore.boxFor(Chart.class).getAll().isEmpty() && at(R.id.addPageFragment));

        List<Chart> charts = BoxStoreHolder.boxStore.boxFor(Chart.class).getAll();
        assertEquals(1, charts.size());
        assertEquals("Kitchen sampler", charts.get(0).title);
        File pdf = new File(activity.getFilesDir(), "chart" + charts.get(0).id + "/original.pdf");
        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(1, document.getNumberOfPages());
        }

        ImportService service = Robolectric.buildService(ImportService.class).create().get();
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, ImportService.class), service.onBind(new Intent()));
        click(R.id.finish_button);
        assertEquals(R.id.chart_import_navigation, nav.getCurrentDestination().getParent().getId());
        long id = charts.get(0).id;
        waitFor(10, () -> BoxStoreHolder.boxStore.boxFor(Chart.class).get(id).getStatus() == Chart.Status.IMPORTING);
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        photographToNameScreen();
        click(R.id.ok_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextInputLayout name = activity.findViewById(R.id.textView);
        assertNotNull(name.getError());
        assertTrue(at(R.id.nameFragment));
        assertTrue(BoxStoreHolder.boxStore.boxFor(Chart.class).getAll().isEmpty());
    }
}
