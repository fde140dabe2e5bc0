package events;

/** Marks a receiver of a task's result. */
public interface ResultListener {
}
