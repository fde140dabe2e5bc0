/*
 * Decodes an image file into a Bitmap and posts it, with the fragment's Resources, to the
 * PhotoView. It then looks up the chart by chartId in the shared box store and posts a second step
 * to view only when the chart's designer resolves to THE_CROSS_STITCH_STUDIO. Both hand-offs go
 * through View.post, so the view work is queued onto the UI thread and not done inside run().
 */
package args;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.appcompat.widget.DeferredStepRunnable;

import app.telrorio.android.mainactivity.ui.MockupViewFragment;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.QueryFactory;

import syrinia.PatternDesigner;
import sellafen.FragmentActionRunnable;
import common.BoxStoreHolder;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

public final class BitmapLoadTask implements Runnable {
    public final MockupViewFragment fragment;
    public final File file;
    public final PhotoView photoView;
    public final long chartId;
    public final View view;

    public BitmapLoadTask(MockupViewFragment fragment, File file, PhotoView photoView, long chartId, View view) {
        this.fragment = fragment;
        this.file = file;
        this.photoView = photoView;
        this.chartId = chartId;
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // decodeFile returns null instead of throwing when the file cannot be read or decoded,
            // and that null bitmap is still posted.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            Resources resources = fragment.getResources();
            photoView.post(new FragmentActionRunnable(photoView, bitmap, resources, 4));

            // This runs after the bitmap has been posted, so a query that throws ends in the catch
            // without undoing the image step. A missing chart skips only the second step.
            Chart chart = QueryFactory.getChartQuery(chartId, BoxStoreHolder.boxStore).findFirst();
            if (chart != null) {
                PatternDesigner designer = PatternDesigner.fromName(chart.designer);
                if (designer == PatternDesigner.THE_CROSS_STITCH_STUDIO) {
                    view.post(new DeferredStepRunnable(view, 6));
                }
            }
        } catch (Exception exception) {
            // Loading failures are ignored.
        }
    }
}
