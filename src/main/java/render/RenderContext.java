/*
 * An immutable holder of one File, set once in the constructor.
 */
package render;

import java.io.File;

/**
 * The chart file a ChartDrawingView.Renderer draws.
 */
public final class RenderContext {
    public final File file;

    public RenderContext(File file) {
        this.file = file;
    }
}
