/*
 * Declares how the three kinds of chart render tasks are built: a full detail frame, a symbol-only
 * update over a list of points, and an update for one selected symbol index. Each method takes the
 * shared bitmap, canvas, scale model, view state and DetailSelectionState, so every task draws
 * into the same off-screen image. DefaultRenderFactory maps the three methods to
 * PdfSnapshotRenderer, SelectionRenderer and PagedStitchRenderer.
 */
package chartrender;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.observers.ChartColors;
import app.progress.StitchProgressStore;
import app.color.IntPoint;
import app.chart.render.RenderContext;
import app.chart.render.PageOffsetCache;
import app.chart.render.TaskExecutor;
import app.render.ChartViewport;
import chartlayout.PageMargins;

import java.util.List;

public interface ChartRenderFactory {
  /**
   * Builds a task for a single selected symbol index.
   */
  TaskExecutor.TaskBase createSelectionTask(int selectedIndex,
                                            StitchProgressStore progressStore,
                                            Bitmap outlineCache,
                                            Canvas canvas,
                                            PageOffsetCache scaleModel,
                                            RenderContext viewState,
                                            DetailSelectionState selection,
                                            boolean showPageBreaks,
                                            boolean translucentHighlights,
                                            PageMargins margins);

  TaskExecutor.TaskBase createSymbolTask(List<IntPoint> highlights,
                                         StitchProgressStore progressStore,
                                         Bitmap outlineCache,
                                         Canvas canvas,
                                         PageOffsetCache scaleModel,
                                         RenderContext viewState,
                                         DetailSelectionState selection,
                                         boolean showPageBreaks,
                                         PageMargins margins);

  /**
   * ChartDetailView.scheduleRender calls this with its requested offsets, zoom and selected index.
   */
  TaskExecutor.TaskBase createDetailTask(boolean showPageBreaks,
                                         float zoom,
                                         float offsetX,
                                         float offsetY,
                                         int selectedIndex,
                                         DetailSelectionState selection,
                                         RenderContext viewState,
                                         PageOffsetCache scaleModel,
                                         ChartViewport painter,
                                         StitchProgressStore progressStore,
                                         Bitmap outlineCache,
                                         Canvas canvas,
                                         ChartColors colors,
                                         PageMargins margins);
  /**
   * All tasks made here share the one FontSymbolRenderer passed in, so its paints and bounds are reused
   * from task to task.
   */
  public static class DefaultRenderFactory implements ChartRenderFactory {

    public FontSymbolRenderer resources;

    public DefaultRenderFactory(FontSymbolRenderer resources) {
      this.resources = resources;
    }

    @Override
    public TaskExecutor.TaskBase createDetailTask(boolean showPageBreaks, float zoom, float offsetX, float offsetY, int selectedIndex, DetailSelectionState selection, RenderContext viewState, PageOffsetCache scaleModel, ChartViewport painter, StitchProgressStore progressStore, Bitmap outlineCache, Canvas canvas, ChartColors colors, PageMargins margins) {
      // The constructor order differs from this method's parameters: the shared FontSymbolRenderer
      // goes between scaleModel and painter, and canvas comes before outlineCache.
      return new PdfSnapshotRenderer(
              showPageBreaks,
              zoom,
              offsetX,
              offsetY,
              selectedIndex,
              selection,
              viewState,
              scaleModel,
              resources,
              painter,
              progressStore,
              canvas,
              outlineCache,
              colors,
              margins
      );
    }

    @Override
    public TaskExecutor.TaskBase createSymbolTask(List<IntPoint> highlights, StitchProgressStore progressStore, Bitmap outlineCache, Canvas canvas, PageOffsetCache scaleModel, RenderContext viewState, DetailSelectionState selection, boolean showPageBreaks, PageMargins margins) {
      // The constructor takes canvas before the bitmap, and the shared renderer second.
      return new SelectionRenderer(highlights, resources, progressStore, canvas, outlineCache, scaleModel, viewState, selection, showPageBreaks, margins);
    }

    @Override
    public TaskExecutor.TaskBase createSelectionTask(int selectedIndex, StitchProgressStore progressStore, Bitmap outlineCache, Canvas canvas, PageOffsetCache scaleModel, RenderContext viewState, DetailSelectionState selection, boolean showPageBreaks, boolean translucentHighlights, PageMargins margins) {
      // The selected index follows the shared renderer. showPageBreaks is passed on, but
      // translucentHighlights is not among the constructor arguments.
      return new PagedStitchRenderer(resources, selectedIndex, progressStore, canvas, outlineCache, scaleModel, viewState, selection, showPageBreaks, margins);
    }
  }
}
