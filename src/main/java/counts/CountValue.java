/*
 * Wraps one int count that cannot change after construction.
 */
package counts;

/**
 * A count put into a Registry under its source.
 */
public final class CountValue {
    public final int count;

    public CountValue(int count) {
        this.count = count;
    }
}
