// Stand-in for the Doorbell.io feedback service that the help dialog's message and bug-report forms
// send to (an outside network service that can't be had here). A sent message is kept in memory, in
// order, and counts as delivered.
package doorbell;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackService {
    private static final List<String> SENT = new ArrayList<>();

    private FeedbackService() {
    }

    public static synchronized void send(String message) {
        SENT.add(message);
    }

    /** The messages sent so far, oldest first. */
    public static synchronized List<String> sent() {
        return new ArrayList<>(SENT);
    }
}
