package app.render;

/**
 * Render code casts this to RenderContextImpl, so other implementations throw ClassCastException.
 */
public interface RenderContext {
    // Gives render tasks the painter used for stitches.
    class RenderContextImpl implements RenderContext {

        public final StitchPainter highlighter;

        public RenderContextImpl(StitchPainter highlighter)
        {
            this.highlighter = highlighter;
        }

    }
}
