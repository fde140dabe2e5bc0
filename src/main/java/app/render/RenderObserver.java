/*
 * Both branches hand work to the renderer's executor: the selection branch through a
 * PageStitchTask built with the bitmap and canvas current at delivery, and the page branch through
 * render.
 */
package app.render;

import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.SelectedSymbol;

import app.chart.render.TaskExecutor;

import app.progress.PageEntry;

// Kind 0 repaints the selection for a newly selected symbol; any other kind moves a page back to the render queue.
public final class RenderObserver implements Observer {

    public final int kind;
    public final BaseChartRenderer owner;
    public final RenderContext context;

    public RenderObserver(BaseChartRenderer owner, RenderContext context, int kind){
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onChanged(Object value)
    {
        switch (kind) {
            case 0: {
                SelectedSymbol selectedSymbol = (SelectedSymbol) value;
                int stitchIndex = selectedSymbol.threadNumber;

                // The executor is flagged with a selection update before the repaint task is
                // queued.
                owner.executor.addUpdateFlags(TaskExecutor.UpdateKind.SELECTION);
                owner.executor.submitTask(new PageStitchTask(stitchIndex, ((RenderContext.RenderContextImpl) context).highlighter, owner.bitmap, owner.canvas, owner.renderState, owner.viewState));
                return;
            }default: {
                PageEntry pageEntry = (PageEntry) value;

                // Removing before adding keeps the page out of drawn while it waits, so drawPage
                // reports it as not highlighted until it is repainted.
                owner.renderState.drawn.remove(pageEntry);
                owner.renderState.queue.add(pageEntry);
                owner.render(context);
                return;
            }
        }
    }
}
