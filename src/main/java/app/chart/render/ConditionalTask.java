/*
 * Runs its fallback Runnable unless the task has been cancelled with its condition kind among the
 * flags added by TaskExecutor.addUpdateFlags.
 */
package app.chart.render;

public class ConditionalTask extends TaskExecutor.TaskBase {
    public final TaskExecutor.UpdateKind condition;
    public final Runnable fallback;
    public ConditionalTask(TaskExecutor executor, TaskExecutor.UpdateKind condition, Runnable fallback) {
        super();
        this.condition = condition;
        this.fallback = fallback;
    }
    @Override
    public void run() {
        if (!isCancelled(condition)) {
            fallback.run();
        }
    }
}
