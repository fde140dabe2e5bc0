package app.importer;

/**
 * A part handed to ImportPipeline by RendererProvider's factory role.
 */
public interface PageParser {
}
