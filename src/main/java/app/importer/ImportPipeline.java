/*
 * Holds the executor, settings, scheduler, parser and render configuration of one import together
 * in final fields, so they can be handed on as one object.
 */
package app.importer;

import scheduler.TaskScheduler;

import java.util.concurrent.Executor;

/**
 * The parts RendererProvider's factory role builds an import from.
 */
public class ImportPipeline {
    public final Executor executor;
    public final ImportSettings settings;
    public final TaskScheduler scheduler;
    public final PageParser parser;
    public final RenderConfig renderConfig;

    public ImportPipeline(Executor executor, ImportSettings settings, TaskScheduler scheduler, PageParser parser, RenderConfig renderConfig) {
        this.executor = executor;
        this.settings = settings;
        this.scheduler = scheduler;
        this.parser = parser;
        this.renderConfig = renderConfig;
    }
}
