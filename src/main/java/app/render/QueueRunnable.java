/*
 * Chained by render after each QueueRenderTask, so pages render one executor task at a time until
 * none remain.
 */
package app.render;

// Kind 0 queues every drawn page again and renders; any other kind renders again while pages remain queued.
public final class QueueRunnable implements Runnable {
    public final int kind;
    public final BaseChartRenderer owner;
    public final RenderContext context;

    public QueueRunnable(BaseChartRenderer owner, RenderContext context, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run()
    {
        switch (kind) {
            case 0: {
                RenderState renderState = owner.renderState;
                // Moving drawn back to queue makes every page repaint with the current selection
                // and colors.
                renderState.queue.addAll(renderState.drawn);
                owner.renderState.drawn.clear();
                owner.render(context);
                return;
            }default: {
                // An empty queue ends the chain.
                if(!owner.renderState.queue.isEmpty())
                    owner.render(context);

                return;
            }
        }
    }
}
