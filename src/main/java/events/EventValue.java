/*
 * Wraps one int event code that cannot change after construction.
 */
package events;

/**
 * An event code put into a Registry under its source.
 */
public final class EventValue {
    public final int value;

    public EventValue(int value) {
        this.value = value;
    }
}
