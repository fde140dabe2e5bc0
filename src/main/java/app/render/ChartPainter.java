package app.render;

/** Painter of the chart overview bitmap. */
public interface ChartPainter {
}
