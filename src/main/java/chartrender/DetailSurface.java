package chartrender;

/** The zoomed-in detail layer of the chart panel. */
public interface DetailSurface {
}
