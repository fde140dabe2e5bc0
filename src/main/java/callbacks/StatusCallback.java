/*
 * Stub implements StatusCallback without method bodies, so subclasses still have to supply both
 * onEvent and onStatus.
 */
package callbacks;

/**
 * What the import service reports to a client: progress text, and an event when a run ends. Both
 * carry the import id the client sent.
 */
public interface StatusCallback {
    void onEvent(String importId);

    void onStatus(String importId, String status);

    abstract class Stub implements StatusCallback {
    }
}
