/*
 * Runs one of several deferred steps chosen by kind, casting target to the object that step works
 * on. Steps 2 and 10 update a screen. Step 3 renders two preview bitmaps under a lock and hands
 * each to its view through post. Step 4 stores ruler settings, and step 9 marks an import's
 * progress wheel as done. Any other kind does nothing.
 */
package androidx.appcompat.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.alveren.DispatchRunnable;
import app.chart.panel.Zoom;
import app.chart.render.RenderContext;
import app.dortetra.DorteTraDir;
import app.telrorio.android.R;
import app.telrorio.android.cameraimport.editfragments.EditImageFragment;
import app.telrorio.android.chartactivity.settings.GridMockupPreference;
import app.telrorio.android.chartactivity.settings.SettingsStore;
import app.telrorio.android.chartdrawingpanel.ChartZoomState;
import app.telrorio.android.model.database.RulerSettings;
import app.telrorio.android.progressexport.file.ImportProgressFromFileFragment;
import app.telrorio.android.progressexport.pdf.ExportToPdfActivity;

import chartlayout.PageMargins;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import com.google.android.material.button.MaterialButton;

import common.ActionClickListener;

import sellafen.EditImageObserver;
import sellafen.UiActionRunnable;

/**
 * The app's Runnable for deferred steps (filed in this package by the compiler): kind picks the
 * step and target is cast to the type that step expects.
 */
public final class DeferredStepRunnable implements Runnable {
    /**
     * The object the step acts on. A target of the wrong type for kind fails with
     * ClassCastException at the cast in run().
     */
    public final Object target;
    /**
     * Only 2, 3, 4, 9 and 10 have a step.
     */
    public final int kind;

    public DeferredStepRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // No usable grid was found: offer to retake the photo or deskew by hand, and give
                // Next back the listener runWithProgress dropped.
                EditImageFragment fragment = (EditImageFragment) target;
                // Observing with the view lifecycle owner removes the observer when the fragment's
                // view is destroyed.
                fragment.viewModel.chartLiveData.observe(fragment.getViewLifecycleOwner(), new EditImageObserver(fragment, 1));
                MaterialButton next = fragment.requireView().findViewById(R.id.camera_import_next_button);
                // Brings back the Next label in place of the progress indicator.
                DrawableButtonExtensionsKt.hideProgress(next, R.string.next);
                next.setOnClickListener(new ActionClickListener(fragment, next, 2));
                break;
            }
            case 3: {
                // The grid preview: the PDF's top-left cells, and the same cells with the app's
                // grid lines and rulers over them, 29 cells across the image.
                GridMockupPreference preference = (GridMockupPreference) target;
                // Both renders use the preference's shared renderer, builder and bitmaps size, so
                // holding the lock keeps other code that locks on it from running in between.
                synchronized (preference.lock) {
                    // imageSize is a float and the bitmaps use its truncated value, e.g. 290.7
                    // gives 290 × 290 pixels.
                    int size = (int) preference.imageSize;
                    DorteTraDir dir = new DorteTraDir(preference.page.chartId, preference.getContext().getFilesDir());
                    Bitmap pdfBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    // White first, so areas the page render leaves untouched show as white paper
                    // rather than transparent.
                    pdfBitmap.eraseColor(Color.WHITE);
                    preference.renderPdfPage(dir.getOriginalPdfFile(), pdfBitmap, preference.pdfRenderer);
                    preference.pdfPreview.post(new DispatchRunnable(preference, pdfBitmap, 7));

                    // The overlay is drawn on a mutable copy, so the plain PDF bitmap already
                    // posted to pdfPreview stays unchanged.
                    Bitmap pkBitmap = pdfBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(pkBitmap);
                    // Pixels per cell, in float division: for imageSize 290, 290 / 29 = 10 pixels
                    // per cell, so 29 cells span the width.
                    float zoom = preference.imageSize / 29;
                    ChartZoomState zoomState = new ChartZoomState(preference.getContext(), 0);
                    zoomState.zoom.factor = zoom;
                    RenderContext context = new RenderContext();
                    // The origin is 0, 0, so the chart is drawn from the top-left corner of the
                    // bitmap.
                    context.updateTransform(0, 0, zoom, size, size);
                    PageMargins margins = preference.renderer.layout;
                    // The page margins offset the chart so its cells line up with the cells of the
                    // PDF underneath.
                    preference.previewBuilder.drawChart(canvas, context, margins.left, margins.top, zoomState, preference.displaySettings);
                    preference.renderer.draw(canvas, size, size, 0, 0, new Zoom(zoom), 10, zoomState);
                    preference.pkPreview.post(new UiActionRunnable(preference, pkBitmap, 2));
                }
                break;
            }
            case 4: {
                SettingsStore store = (SettingsStore) target;
                // ObjectBox put inserts the object when its id is 0 and otherwise overwrites the
                // stored row with that id.
                store.chartViewModel.store.boxFor(RulerSettings.class).put(store.rulerSettings);
                break;
            }
            case 9: {
                ImportProgressFromFileFragment fragment = (ImportProgressFromFileFragment) target;
                fragment.progressWheel.setSuccess(true);
                // The screen no longer has to stay on once the import is done.
                fragment.progressWheel.setKeepScreenOn(false);
                break;
            }
            case 10:
                ((ExportToPdfActivity) target).progressText.setText(R.string.export_success_message);
                break;
        }
    }
}
