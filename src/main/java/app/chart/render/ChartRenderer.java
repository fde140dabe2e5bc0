/*
 * Draws the stitch grid and optional diagonal guide lines of each visible chart page onto a
 * Canvas. The constructor sets the paint colours and subscribes to the view model: the chart
 * observer takes the first chart, unsubscribes, and registers a PagesObserver that fills pages and
 * pageLoader, while a second observer keeps rulerSettings current. drawChart does nothing until
 * pageLoader and rulerSettings are set and the thick line width is positive. It then maps each
 * visible page's stitch bounds to screen coordinates using the image offset and the scaled zoom
 * factor.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.color.ArgbColor;
import app.observers.ChartColors;
import app.telrorio.android.chartdrawingpanel.ChartZoomState;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.RulerSettings;
import app.progress.ChartViewModel;

import layout.StitchLayout;

import java.util.List;

public class ChartRenderer {
    public final Paint gridPaint = new Paint();
    public final Paint diagonalPaint = new Paint();

    public List<ChartPage> pages;

    public StitchLayout pageLoader;

    public RulerSettings rulerSettings = null;

    public ChartRenderer(LifecycleOwner lifecycleOwner, ChartViewModel viewModel, ChartColors frameColors) {
        gridPaint.setColor(frameColors.frameColor);
        // An alpha of 170/255, about two thirds opacity, keeps the diagonals fainter than the
        // grid.
        diagonalPaint.setColor(ArgbColor.withAlpha(frameColors.settings.diagonalLineColor, 170 / 255f));
        // Pages are observed only after the first chart arrives, because PagesObserver needs that
        // chart to build the page layout.
        viewModel.getChart().observe(lifecycleOwner, new ChartLoadObserver(this, lifecycleOwner, viewModel));
        // Each emission replaces the stored settings, so the ten-by-ten offsets follow the latest
        // values.
        viewModel.getRulerSettings().observe(lifecycleOwner, rulerSettings -> {
            this.rulerSettings = rulerSettings;
        });
    }

    // Takes the first loaded chart, then starts watching its pages.
    static class ChartLoadObserver implements Observer<Chart> {
        final ChartRenderer renderer;
        final LifecycleOwner lifecycleOwner;
        final ChartViewModel viewModel;

        ChartLoadObserver(ChartRenderer renderer, LifecycleOwner lifecycleOwner, ChartViewModel viewModel) {
            this.renderer = renderer;
            this.lifecycleOwner = lifecycleOwner;
            this.viewModel = viewModel;
        }

        @Override
        public void onChanged(Chart chart) {viewModel.getChart().removeObserver(this);
            viewModel.getPages().observe(lifecycleOwner, new PagesObserver(this, chart));
        }
    }


    public void drawChart(Canvas c, RenderContext ctx, int imageOffsetX, int imageOffsetY, ChartZoomState zoomState,
                          ChartDisplaySettings displaySettings) {
        // pages is set before pageLoader, so a non-null pageLoader also guarantees pages exists.
        if(zoomState.thickWidth() > 0 && pageLoader != null && rulerSettings != null) {
            for(int pageNum = 0; pageNum < pages.size(); pageNum++) {
                ChartPage page = pages.get(pageNum);
                if(page != null && ctx.isPageVisible(page)) {
                    // Example: imageOffsetY -40, stitchOffsetY 100 and factor 2 give top = 160.
                    float top = imageOffsetY + (page.stitchOffsetY) * ctx.scaledTransform.zoom.factor;
                    float bottom = imageOffsetY + (page.stitchOffsetY + page.height) * ctx.scaledTransform.zoom.factor;
                    float left = imageOffsetX + (page.stitchOffsetX) * ctx.scaledTransform.zoom.factor;
                    float right = imageOffsetX + (page.stitchOffsetX + page.width) * ctx.scaledTransform.zoom.factor;
                    {
                        float thinWidth = zoomState.thinWidth();
                        float thinOffset = thinWidth / 2;
                        float widthOffset = zoomState.thickWidth() / 2;
                        // Starting at max(offset, 1) skips stitch column 0, and stopping before
                        // offset + width leaves the page's right edge to the next page.
                        for (int iStitch = Math.max(page.stitchOffsetX, 1); iStitch < page.stitchOffsetX + page.width; iStitch++) {
                            float x = imageOffsetX + iStitch * ctx.scaledTransform.zoom.factor;
                            int xTiles = iStitch - rulerSettings.horizontalTenByTenOffset;
                            // Every tenth stitch counted from horizontalTenByTenOffset is thick:
                            // with offset 3, columns 3, 13 and 23. Java's % can be negative here,
                            // but multiples of ten still give 0. A thinWidth of 0 suppresses the
                            // other lines.
                            if (xTiles % 10 == 0)
                                c.drawRect(x - widthOffset, top, x + widthOffset, bottom, gridPaint);
                            else if (thinWidth != 0)
                                c.drawRect(x - thinOffset, top, x + thinOffset, bottom, gridPaint);
                        }
                    }
                    {
                        // The horizontal lines start at the page's left edge truncated to whole
                        // pixels.
                        int x = (int)left;
                        float thinWidth = zoomState.thinWidth();
                        float thinOffset = thinWidth / 2;
                        float widthOffset = zoomState.thickWidth() / 2;
                        for(int iStitch = Math.max(page.stitchOffsetY, 1); iStitch < page.stitchOffsetY + page.height; iStitch++) {
                            float y = imageOffsetY + iStitch * ctx.scaledTransform.zoom.factor;
                            int yTiles = iStitch - rulerSettings.verticalTenByTenOffset;
                            if(yTiles % 10 == 0)
                                c.drawRect(x, y - widthOffset, right, y + widthOffset, gridPaint);
                            else if(thinWidth != 0)
                                c.drawRect(x, y - thinOffset, right, y + thinOffset, gridPaint);
                        }
                    }
                    if (displaySettings != null) {
                        // Diagonals are stroked at the thick width, while thinWidth only sets the
                        // endpoint adjustment.
                        diagonalPaint.setStrokeWidth(zoomState.thickWidth());

                        if (displaySettings.showDiagonalLinesUp) {
                            int d = displaySettings.diagonalWidth;

                            float width = zoomState.thinWidth();
                            int offset = 0;
                            {
                                // The offset aligns this page's diagonals to a lattice of spacing
                                // d shared across pages. Example: d 5, stitchOffsetX 12 and
                                // stitchOffsetY 8 give tmpX 2, tmpY 5 - 3 = 2, offset 0. An exact
                                // multiple of d for stitchOffsetY gives d, which is reset to 0.
                                int tmpX = (page.stitchOffsetX) % d;
                                if (tmpX == d) tmpX = 0;

                                int tmpY = (page.stitchOffsetY) % d;
                                tmpY = d - tmpY;
                                if (tmpY == d) tmpY = 0;

                                offset = -tmpX + tmpY;
                            }
                            // Index i runs across all up-right diagonals, spaced d stitches apart,
                            // that can cross a page of height plus width.
                            for (int i = 0; i < page.height + (page.width ) - offset; i += d) {
                                float x1, y1;

                                // Once i passes the page height, the start moves from the left
                                // edge onto the bottom edge. Example: height 20, width 30, offset
                                // 0 and i 25 start 5 stitches right on the bottom and end 25
                                // stitches right on the top, a 45-degree line.
                                if (i > page.height - offset) {
                                    x1 = imageOffsetX + (page.stitchOffsetX + offset + i - page.height) * ctx.scaledTransform.zoom.factor;
                                    y1 = bottom;
                                } else {
                                    x1 = left;
                                    y1 = imageOffsetY + (page.stitchOffsetY + offset + i) * ctx.scaledTransform.zoom.factor;
                                }

                                float x2, y2;

                                // Symmetrically, once i passes the width, the end moves from the
                                // top edge onto the right edge.
                                if (i > page.width - offset) {
                                    x2 = right;
                                    y2 = imageOffsetY + (page.stitchOffsetY + offset + i - page.width) * ctx.scaledTransform.zoom.factor;
                                } else {
                                    x2 = imageOffsetX + (page.stitchOffsetX + offset + i) * ctx.scaledTransform.zoom.factor;
                                    y2 = top;
                                }

                                // Half the thin width is taken off the start y and the end x.
                                float adj = width / 2;
                                c.drawLine(x1, y1 - adj, x2 - adj, y2, diagonalPaint);
                            }
                        }

                        if (displaySettings.showDiagonalLinesDown) {
                            int d = displaySettings.diagonalWidth;

                            float width = zoomState.thinWidth();
                            int offset = 0;
                            {
                                int tmpX = (page.stitchOffsetX) % d;
                                if (tmpX == d) tmpX = 0;

                                // Down diagonals are aligned from the page's bottom edge instead
                                // of its top.
                                int tmpY = (page.stitchOffsetY + page.height) % d;
                                if (tmpY == d) tmpY = 0;

                                offset = -tmpX + tmpY;
                            }
                            for (int i = 0; i < page.height + (page.width ) - offset; i += d) {
                                float x1, y1;

                                // Mirror of the up case: starts are measured upward from the
                                // bottom of the left edge, then move onto the top edge. Ends lie
                                // on the bottom edge, then on the right. Example: height 20,
                                // offset 0 and i 5 run from 15 stitches down the left edge to 5
                                // stitches right on the bottom.
                                if (i > page.height - offset) {
                                    x1 = imageOffsetX + (page.stitchOffsetX + offset + i - page.height) * ctx.scaledTransform.zoom.factor;
                                    y1 = top;
                                } else {
                                    x1 = left;
                                    y1 = imageOffsetY + (page.stitchOffsetY + page.height - offset - i) * ctx.scaledTransform.zoom.factor;
                                }

                                float x2, y2;

                                if (i > page.width - offset) {
                                    x2 = right;
                                    y2 = imageOffsetY + (page.stitchOffsetY + page.height - (offset + i - page.width )) * ctx.scaledTransform.zoom.factor;
                                } else {
                                    x2 = imageOffsetX + (page.stitchOffsetX + offset + i) * ctx.scaledTransform.zoom.factor;
                                    y2 = bottom;
                                }

                                float adj = width / 2;
                                c.drawLine(x1, y1 - adj, x2 - adj, y2, diagonalPaint);
                            }
                        }
                    }
                }
            }
        }
    }

}
