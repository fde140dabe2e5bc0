/*
 * Holds one legend row's views plus a private ARGB bitmap, cellSize pixels square, with a Canvas
 * over it; every bind reuses the bitmap for the symbol glyph. RenderSymbolTask clears that bitmap
 * and draws the stitch's top glyph from the ChartSheet on a background thread. Back on the main
 * thread, it shows the result only if the holder still carries the same symbolId. SymbolAdapter
 * sets symbolId on each bind and starts the task.
 */
package app.verify;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrorio.android.R;

import blending.ThreadDialogs;

import symbolfont.ChartSheet;

public class SymbolViewHolder extends RecyclerView.ViewHolder {
    /**
     * Row background that SymbolAdapter uses for a symbol without a first colour.
     */
    public static final int PLACEHOLDER_COLOR = Color.rgb(255, 200, 200);
    public Bitmap bitmap;
    public final ChartSheet chartSheet;
    public Canvas canvas;
    public ImageView brandImage;
    public ImageView brandImage1;
    public ImageView brandImage2;
    public TextView blendNumberText;
    public TextView numberText;
    public View root;
    public ImageView symbolImage;
    /**
     * stitchId of the symbol currently bound, compared against the task's copy when rendering
     * ends.
     */
    public int symbolId;
    public ThreadDialogs stitchPreview;

    public static class RenderSymbolTask extends AsyncTask {
        public final ChartSheet chartSheet;
        public final SymbolViewHolder holder;
        public final int stitchId;
        /**
         * Snapshot of the holder's symbolId at start; SymbolAdapter passes the same value as
         * stitchId.
         */
        public final int symbolId;

        public RenderSymbolTask(int symbolId, SymbolViewHolder holder, int stitchId, ChartSheet chartSheet) {
            this.symbolId = symbolId;
            this.holder = holder;
            this.stitchId = stitchId;
            this.chartSheet = chartSheet;
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            Void[] voidArr = (Void[]) objArr;
            this.holder.bitmap.eraseColor(Color.TRANSPARENT);
            // The glyph fills the whole bitmap, a square of cellSize pixels from the origin.
            RectF rectF = new RectF(0.0f, 0.0f, (float) this.chartSheet.cellSize, (float) this.chartSheet.cellSize);
            this.chartSheet.drawTop(this.stitchId, rectF, this.holder.canvas);
            return this.holder.bitmap;
        }

        @Override
        public void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            SymbolViewHolder symbolViewHolder = this.holder;
            // The holder may have been rebound to another symbol while rendering
            if (symbolViewHolder.symbolId == this.symbolId) {
                // Example: a task started for stitch 4 that finishes after the row was rebound to
                // stitch 9 sees symbolId 9 and leaves the image alone.
                symbolViewHolder.symbolImage.setImageBitmap(symbolViewHolder.bitmap);
            }
        }
    }

    public SymbolViewHolder(View view, ChartSheet chartSheet) {
        super(view);
        // Sized from the sheet's cellSize so the glyph the task draws fits it exactly.
        this.bitmap = Bitmap.createBitmap(chartSheet.cellSize, chartSheet.cellSize, Bitmap.Config.ARGB_8888);
        this.chartSheet = chartSheet;
        this.canvas = new Canvas(this.bitmap);
        this.root = view;
        this.symbolImage = (ImageView) view.findViewById(R.id.symbol);
        this.numberText = (TextView) view.findViewById(R.id.number);
        this.blendNumberText = (TextView) view.findViewById(R.id.blend_number);
        this.stitchPreview = new ThreadDialogs(view);
        this.brandImage = (ImageView) view.findViewById(R.id.brand_image);
        this.brandImage1 = (ImageView) view.findViewById(R.id.brand_image_1);
        this.brandImage2 = (ImageView) view.findViewById(R.id.brand_image_2);
        // A 5 px padding on each side insets the glyph inside its ImageView.
        this.symbolImage.setPadding(5, 5, 5, 5);
    }
}
