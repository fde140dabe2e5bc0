package app.alveren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.telrorio.export.Grid;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Appends image pages to a PDF. close() only closes the document; nothing in this class saves it.
 */
public class PdfPageWriter implements Closeable {
    public final PDDocument document;

    /**
     * Load the PDF file specified, in append mode, to add pages.
      */
    public PdfPageWriter(File pdf_file) throws IOException {
        // An existing file is loaded so that new pages follow its pages. Otherwise a blank
        // document is started.
        if (pdf_file.exists()) {
            document = PDDocument.load(pdf_file);
        } else {
            document = new PDDocument();
        }
    }

    /**
     * Add another page with the bitmap scaled to fit the page.
     */
    public Grid addImagePage(Bitmap bitmap, int columns, int rows) throws IOException {
        // A new PDPage has the default Letter size of 612 x 792 points.
        PDPage page = new PDPage();

        document.addPage(page);

        PDPageContentStream contentStream = new PDPageContentStream(document, page);
        PDRectangle page_bounding_box = page.getBBox();

        // Bitmap size.
        float bitmap_width = bitmap.getWidth();
        float bitmap_height = bitmap.getHeight();

        // 10 points on every side.
        float margin_size = 10;
        float max_bitmap_points_width = page_bounding_box.getWidth() - 2 * margin_size;
        float max_bitmap_points_height = page_bounding_box.getHeight() - 2 * margin_size;

        // Zoom is bitmap pixels per point. Taking the larger ratio makes both sides fit and keeps
        // the aspect ratio. Example: Letter leaves 592 x 772 points, and a 1184 x 772 bitmap gives
        // ratios 2 and 1, so zoom is 2 and the image is 592 x 386 points.
        float x_z = bitmap_width / max_bitmap_points_width;
        float y_z = bitmap_height / max_bitmap_points_height;

        float zoom = Math.max(x_z, y_z);
        float bitmap_points_width = bitmap_width / zoom;
        float bitmap_points_height = bitmap_height / zoom;

        // Pixels per grid column and row, so tiles are cut on cell boundaries.
        float columns_to_pixels = bitmap.getWidth() / (float)columns;
        // The image is drawn at the bottom margin in PDF coordinates, whose origin is bottom-left.
        // The y passed to Grid below is its top edge measured from the page top: 792 - 10 -
        // 386 = 396. The last argument is the zero-based index of the new page.
        float rows_to_pixels = bitmap.getHeight() / (float)rows;

        // Position and size of the image on the new page, with its columns and rows.
        Grid imageGrid = Grid.create(margin_size,
                page_bounding_box.getHeight() - margin_size - bitmap_points_height,
                bitmap_points_width, bitmap_points_height,
                columns, rows, (int)page.getBBox().getWidth(),  (int)page.getBBox().getHeight(),document.getNumberOfPages() - 1);

        // With fewer than 10 columns and rows the image is written in one piece; otherwise it
        // is written in tiles of about 10 x 10 cells.
        if (columns < 10 && rows < 10) {
            PDImageXObject jpg_image = JPEGFactory.createFromImage(document, bitmap);
            contentStream.drawImage(jpg_image, margin_size, margin_size, bitmap_points_width, bitmap_points_height);
            // The stream is closed exactly once on every path, after its last drawing call.
            contentStream.close();
        } else {
            // Split the input image into tiles.
            int xTiles = (columns / 10) + 1;
            int yTiles = (rows / 10) + 1;
            // Example: 25 columns give 3 tiles of 8 columns. The loop starts at 0, 8, 16 and 24,
            // so the last tile holds the single leftover column.
            int xElements = columns/xTiles;
            int yElements = rows/yTiles;
            int xPixels = (int)((float)xElements * columns_to_pixels);
            int yPixels = (int)((float)yElements * rows_to_pixels);
            // xPixels > 0 implies xElements > 0, so the loops always advance. A tile rounds to 0
            // px when its cells span less than one pixel, and createBitmap would reject that.
            if (xPixels > 0 && yPixels > 0) {
                Bitmap PDFTile = Bitmap.createBitmap(xPixels, yPixels, Bitmap.Config.ARGB_8888);
                Canvas PDFTileCanvas = new Canvas(PDFTile);
                PDImageXObject jpg_part_image;

                for (int xStart = 0; xStart < columns; xStart += xElements) {
                    for (int yStart = 0; yStart < rows; yStart += yElements) {
                        // The white fill stops the previous tile from showing where this one runs
                        // past the bitmap edge.
                        PDFTile.eraseColor(Color.WHITE);
                        PDFTileCanvas.drawBitmap(bitmap, -1.0f * (float) xStart * columns_to_pixels,
                                -1.0f * (float) yStart * rows_to_pixels, null);
                        jpg_part_image = JPEGFactory.createFromImage(document, PDFTile);
                        float tilePdfWidth = PDFTile.getWidth()/zoom;
                        float tilePdfHeight = PDFTile.getHeight()/zoom;
                        // PDF y grows upward, so the tile for yStart 0 goes at the top of the
                        // image area and later rows step down.
                        contentStream.drawImage(jpg_part_image, margin_size + (float)xStart * columns_to_pixels/zoom,
                                margin_size + bitmap_points_height -
                                        tilePdfHeight - (float)yStart * rows_to_pixels/zoom,
                                tilePdfWidth, tilePdfHeight);
                    }
                }
                contentStream.close();
            } else {
                FirebaseCrashlytics.getInstance().recordException(
                        new RuntimeException(" xDivisionSize: " + xElements + " yDivisionSize: " + yElements +
                                " xDivisions: " + xTiles + " yDivisions: " + yTiles +
                                " width: " + columns + " height: " + rows));

                // The tile width or height in pixels is zero; insert the full image instead.
                PDImageXObject jpg_image = JPEGFactory.createFromImage(document, bitmap);
                contentStream.drawImage(jpg_image, margin_size, margin_size, bitmap_points_width, bitmap_points_height);
                contentStream.close();
            }
        }

        return imageGrid;
    }

    @Override
    public void close() throws IOException {
        document.close();
    }
}
