/*
 * The result arrives untyped, so a receiver must know the type the sender passes.
 */
package callbacks;

/** Told how a feedback send ended. */
public interface ResultCallback {
    void onResult(Object result);
}
