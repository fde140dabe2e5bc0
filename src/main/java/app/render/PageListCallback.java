package app.render;

import app.color.IntPoint;

import app.observers.ChartDataRelay;

import java.util.List;

// Repaints the given chart points on the bitmap.
public final class PageListCallback implements ChartDataRelay.ChartChangeListener {
    public final BaseChartRenderer owner;
    public final RenderContext context;

    public PageListCallback(BaseChartRenderer owner, RenderContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onChanged(List<IntPoint> list, boolean isMarked)
    {
        // bitmap and canvas are read when the task is submitted, so the task never sees a later
        // replacement. isMarked becomes the task's marked flag.
        owner.executor.submitTask(new HighlightRenderTask(list, isMarked, ((RenderContext.RenderContextImpl)context).highlighter, owner.bitmap, owner.canvas, owner.renderState));
    }
}
