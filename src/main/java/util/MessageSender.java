/*
 * Only a holder for the callback interface, and it cannot be instantiated.
 */
package util;

/** Sends the import request once the import service is connected. */
public final class MessageSender {
    private MessageSender() {
    }

    public interface Callback {
        void sendImportMessage();
    }
}
