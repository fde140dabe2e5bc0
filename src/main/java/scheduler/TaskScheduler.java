package scheduler;

/**
 * Schedules the work of an ImportPipeline.
 */
public interface TaskScheduler {
}
