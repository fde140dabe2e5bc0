/*
 * Adds two tasks to the executor's tracking list inside one queueLock block, so addUpdateFlags
 * sees both or neither; it does not submit them to the thread pool.
 */
package app.chart.render;

public class QueuePairRunnable implements Runnable {
    public final TaskExecutor executor;
    public final TaskExecutor.TaskBase first;
    public final TaskExecutor.TaskBase second;
    public QueuePairRunnable(TaskExecutor executor, TaskExecutor.TaskBase first, TaskExecutor.TaskBase second) {
        this.executor = executor;
        this.first = first;
        this.second = second;
    }
    @Override
    public void run() {
        synchronized (executor.queueLock) {
            executor.tasks.add(first);
            executor.tasks.add(second);
        }
    }
}
