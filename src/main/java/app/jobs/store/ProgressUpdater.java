/*
 * Implements ProgressHandler and holds no state: a static initializer builds a prefixed logger tag
 * once when the class loads, and the constructor takes a database and task runner without storing
 * either.
 */
package app.jobs.store;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import work.ProgressHandler;
import androidx.work.Logger;

public class ProgressUpdater implements ProgressHandler {

    static {
        Logger.tagWithPrefix("WorkProgressUpdater");
    }

    public ProgressUpdater(WorkDatabase workDatabase, TaskExecutor taskRunner) {
    }
}
