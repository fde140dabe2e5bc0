/*
 * Runs tasks on a single named worker thread and keeps a list of submitted tasks so later updates
 * can cancel them by kind. submitTask hands a task to the pool and records it. addUpdateFlags
 * marks every recorded task cancelled with the given kinds and forgets them, and each task checks
 * isCancelled itself. stateLock guards the pool and queueLock guards the list, taken in that
 * order.
 */
package app.chart.render;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import threads.NamedThreadFactory;

public class TaskExecutor {
    public ThreadPoolExecutor executor;
    public final Object stateLock = new Object();
    public final Object queueLock = new Object();
    public List<TaskBase> tasks = new ArrayList();
    public TaskExecutor(String newThreadName) {
        super();
        this.executor = (ThreadPoolExecutor)Executors.newFixedThreadPool(1, new NamedThreadFactory(newThreadName));
    }

    public void shutdownAndWait() {
        synchronized (stateLock) {
            this.executor.shutdown();
            try {
                executor.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void addUpdateFlags(UpdateKind ... types ) {
        synchronized (queueLock) {
            for (TaskBase task : tasks) {
                task.cancelled = true;
                task.flags.addAll(Arrays.asList(types));
            }
            tasks.clear();
        }
    }

    /**
     * Submits before recording, so a task the pool rejects, for example after shutdownAndWait, is
     * never tracked; the exception is dropped.
     */
    public void submitTask(TaskBase task) {
        try {
            synchronized (stateLock) {
                executor.submit(task);
                synchronized (queueLock) {
                    tasks.add(task);
                }
            }
        } catch (Exception err) { /* swallow */ }
    }

    public static abstract class TaskBase implements Runnable {

        public volatile boolean cancelled = false;
        public volatile List<UpdateKind> flags = new ArrayList();

        /**
         * Needs both conditions: a task cancelled with REPAINT returns false for SELECTION.
         */
        public boolean isCancelled(UpdateKind updateKind) {
            return cancelled && flags.contains(updateKind);
        }

    }

    public enum UpdateKind {
        REPAINT,
        SELECTION,
        PROGRESS;
        UpdateKind() {}
    }
}
