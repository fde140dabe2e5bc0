package app.jobs.store;

import androidx.work.impl.WorkDatabase;

import tasks.WorkTaskRunner;
import work.ProgressHandler;
import work.WorkLogger;

/**
 * The constructor ignores both arguments. Loading the class only registers its log tag.
 */
public class ProgressUpdater implements ProgressHandler {

    static {
        WorkLogger.tag("WorkProgressUpdater");
    }

    public ProgressUpdater(WorkDatabase workDatabase, WorkTaskRunner taskRunner) {
    }
}
