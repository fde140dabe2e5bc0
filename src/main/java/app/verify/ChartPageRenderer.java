/*
 * Repaints, for one stitch type, every matching cell of the chart preview in a given colour, then
 * saves the preview as a PNG mockup file. It runs on the view model's single render thread. It
 * loads the chart pages through QueryFactory on first use and caches them in alveRen for later
 * runs. After saving, it posts the bitmap again so observers redraw.
 */
package app.verify;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.lifecycle.MutableLiveData;

import app.dortetra.DorteTraDir;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.QueryFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public final class ChartPageRenderer implements Runnable {
    public final VerifyViewModel viewModel;
    public final int color;
    public final int stitchValue;
    public final DorteTraDir file;

    public ChartPageRenderer(VerifyViewModel verifyViewModel, int color, int stitchValue, DorteTraDir file) {
        this.viewModel = verifyViewModel;
        this.color = color;
        this.stitchValue = stitchValue;
        this.file = file;
    }

    @Override
    public final void run() {
        Paint paint = new Paint();
        paint.setColor(this.color);
        // The cache is filled here on the render thread, and later renders reuse the cached pages.
        if (this.viewModel.alveRen == null) {
            this.viewModel.alveRen = QueryFactory.getChartPageQuery(this.viewModel.chartId, this.viewModel.getApplication()).find();
        }
        // Repaint every cell that uses this stitch, one pixel per stitch
        for (ChartPage chartPage : this.viewModel.alveRen) {
            int length = chartPage.stitches.length;
            for (int i2 = 0; i2 < length; i2++) {
                if (ChartPage.unsignedToBytes(chartPage.stitches[i2]) == this.stitchValue) {
                    int i3 = chartPage.width;
                    // The stitches array is row-major by page width. With width 10, index 23 is
                    // column 3, row 2, and a page offset of (40, 0) gives the 1-pixel rect from
                    // (43, 2) to (44, 3).
                    int i4 = i2 % i3;
                    int i5 = i2 / i3;
                    Canvas canvas = this.viewModel.previewCanvas;
                    int i6 = chartPage.stitchOffsetX + i4;
                    int i7 = i6 + 1;
                    int i8 = chartPage.stitchOffsetY + i5;
                    canvas.drawRect((float) i6, (float) i8, (float) i7, (float) (i8 + 1), paint);
                }
            }
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(this.file.getMockupFile())) {
            // PNG is lossless, so the quality value 100 has no effect.
            this.viewModel.previewBitmap.getValue().compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            MutableLiveData<Bitmap> previewBitmap = this.viewModel.previewBitmap;
            // Posting the same bitmap again still notifies observers, which they need because the
            // pixels changed in place. If writing the file fails, this post is skipped.
            previewBitmap.postValue(previewBitmap.getValue());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
