package app.telrorio.android.mainactivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;

import app.telrorio.android.R;
import app.telrorio.android.chartlist.menu.HelpDialog;
import app.telrorio.android.chartlist.menu.LicenseDialog;
import doorbell.FeedbackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScratchAreaATest {
    static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void help() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.setTheme(R.style.AppTheme);
        new HelpDialog().show(a.getSupportFragmentManager(), "h");
        idle();
        MaterialDialog help = (MaterialDialog) ShadowDialog.getLatestDialog();
        help.getView().findViewById(R.id.bug_text).performClick();
        idle();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TextInputLayout message = form.findViewById(R.id.doorbell_message_layout);
        assertNotNull(message.getError());
        assertTrue(form.isShowing());
        message.getEditText().setText("x");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Bug: x", FeedbackService.sent().get(0));
        assertFalse(form.isShowing());
    }

    @Test
    public void licence() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LicenseDialog d = new LicenseDialog();
        Bundle b = new Bundle(); b.putString("fileName", "pdfbox_license.txt"); d.setArguments(b);
        d.show(a.getSupportFragmentManager(), "l");
        idle();
        MaterialDialog l = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(l.getView(), "Apache License, Version 2.0"));
    }

    @Test
    public void viewers() throws Exception {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        java.io.File folder = new java.io.File(a.getFilesDir(), "chart7");
        folder.mkdirs();
        com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(a);
        try (com.tom_roush.pdfbox.pdmodel.PDDocument d = new com.tom_roush.pdfbox.pdmodel.PDDocument()) {
            d.addPage(new com.tom_roush.pdfbox.pdmodel.PDPage());
            d.save(new java.io.File(folder, "original.pdf"));
        }
        for (androidx.fragment.app.Fragment f : new androidx.fragment.app.Fragment[]{
                new app.telrorio.android.mainactivity.ui.PdfViewFragment(),
                new app.telrorio.android.mainactivity.ui.AltChartViewFragment()}) {
            Bundle b = new Bundle(); b.putLong("chartId", 7); f.setArguments(b);
            a.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commitNow();
            idle();
            android.view.View v = f.getView();
            v.measure(android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 400, 600);
            android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(400, 600, android.graphics.Bitmap.Config.ARGB_8888);
            v.draw(new android.graphics.Canvas(bm));
            System.out.println("VIEWER " + v.getClass().getName() + " zoom=" + ((com.github.barteksc.pdfviewer.PDFView) v).getOptimalPageHeight());
            assertTrue(((com.github.barteksc.pdfviewer.PDFView) v).getOptimalPageHeight() > 0);
        }
    }
}
