// Stand-in for the client of the Doorbell feedback service (an outside network service that can't
// be had here): a message goes to the in-memory FeedbackService and is reported sent at once.
package doorbell;

import callbacks.ResultCallback;

public class DoorbellClient {
    public String loadingMessage;
    public ResultCallback callback;
    public int retryCount;

    public void sendFeedback(String message, String email, String deviceInfo, String name) {
        FeedbackService.send(message);
        if (callback != null) {
            callback.onResult(message);
        }
    }
}
