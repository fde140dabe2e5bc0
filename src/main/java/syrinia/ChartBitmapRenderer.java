/*
 * Walks the page layout grid row by row and places each page's cells at running x and y offsets.
 * For each cell, it looks the symbol up by id and blends the colours of its one or two threads. It
 * writes the result into a bitmap sized to the chart's stitch dimensions. Designer-specific
 * colours come from ColorFactory, using the designer stored on the symbol table.
 */
package syrinia;

import android.graphics.Bitmap;

import app.chart.extract.ChartPage2;
import app.color.ArgbColor;
import app.telrorio.android.model.database.Chart;
import chart.symbols.SymbolInfo;
import chart.symbols.SymbolTable;

import colors.ColorFactory;

import java.util.List;

/**
 * Draws the mockup of a chart: one pixel per stitch in its thread colour, white where no stitch
 * is or the symbol has no thread. Pages are placed as ChartImporter.writePages places them.
 */
public class ChartBitmapRenderer {

    public static Bitmap render(Chart chart, PageLayout layout, List<ChartPage2> pages, SymbolTable symbols) {
        Bitmap bitmap = Bitmap.createBitmap(chart.stitchWidth, chart.stitchHeight, Bitmap.Config.ARGB_8888);
        // Every pixel starts white, so any cell skipped below keeps that colour.
        bitmap.eraseColor(ArgbColor.WHITE.argb);
        // offsetY adds up page heights down the grid, while offsetX restarts for each grid row and
        // adds up page widths; with pages 40 and 35 columns wide, the second page starts at x =
        // 40.
        int offsetY = 0;
        for (int y = 0; y < layout.rows; y++) {
            int offsetX = 0;
            for (int x = 0; x < layout.columns; x++) {
                ChartPage2 page = pages.get(layout.getCellIndex(x, y));
                for (int row = 0; row < page.rows; row++) {
                    for (int column = 0; column < page.columns; column++) {
                        // Cells are stored row-major: on a 40-column page, row 2, column 3 is
                        // index 2*40+3 = 83.
                        int id = page.cellIds[row * page.columns + column];
                        // Id 0 marks an empty cell and skips the table lookup.
                        SymbolInfo symbol = id == 0 ? null : symbols.getSymbolById(id);
                        int px = offsetX + column;
                        int py = offsetY + row;
                        // Pixels beyond the chart's stitch size are dropped, so pages that extend
                        // past the chart cannot write outside the bitmap.
                        if (symbol != null && symbol.dmcVariant != null && px < bitmap.getWidth() && py < bitmap.getHeight()) {
                            ArgbColor color1 = ColorFactory.createColorForDesigner(symbol.dmcVariant, symbol.dmcFamily, symbols.designer);
                            // Without a second thread colour, the first colour is mixed with
                            // itself; otherwise the two threads' colours are blended.
                            ArgbColor color2 = symbol.dmcColor == null ? color1
                                    : ColorFactory.createColorForDesigner(symbol.dmcColor, symbol.dmcType, symbols.designer);
                            bitmap.setPixel(px, py, ArgbColor.mix(color1, color2));
                        }
                    }
                }
                offsetX += page.columns;
            }
            // Each grid row's height is taken from its first page, so all pages in one grid row
            // are assumed to share that height.
            offsetY += pages.get(layout.getCellIndex(0, y)).rows;
        }
        return bitmap;
    }
}
