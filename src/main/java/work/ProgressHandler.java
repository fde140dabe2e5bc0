package work;

/**
 * What app.jobs.store.ProgressUpdater implements; nothing in the tree calls a member of it.
 */
public interface ProgressHandler {
}
