package app.chart.render;

/**
 * Simple runnable that adds a task to the executor's task list.
 */
public class QueueTaskRunnable implements Runnable {
    public final TaskExecutor executor;
    public final TaskExecutor.TaskBase task;
    public QueueTaskRunnable(TaskExecutor executor, TaskExecutor.TaskBase task) {
        this.executor = executor;
        this.task = task;
    }
    @Override
    public void run() {
        // Holds queueLock so the add cannot interleave with addUpdateFlags clearing the list.
        synchronized (executor.queueLock) {
            executor.tasks.add(task);
        }
    }
}
