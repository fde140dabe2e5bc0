package app.telrorio.export;

/**
 * The lines found on a page, handed to the legend parsers; LineCollector is the one kind.
 */
public interface ParsedGrids {
}
