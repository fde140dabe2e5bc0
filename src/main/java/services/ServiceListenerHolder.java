/*
 * A main-looper Handler that turns the import service's numbered messages into StatusCallback
 * calls. It reads import_id from the message data before it branches on the code.
 */
package services;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import callbacks.StatusCallback;

/**
 * Receives the import service's replies on the main thread: 1 carries progress_text, 2 the end of
 * a run; both carry import_id.
 */
public class ServiceListenerHolder extends Handler {
    public final StatusCallback callback;

    public ServiceListenerHolder(StatusCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // The id is read for every message, unknown codes included, and is null when the Bundle
        // lacks it.
        String importId = msg.getData().getString("import_id");
        switch (msg.what) {
            case 1:
                callback.onStatus(importId, msg.getData().getString("progress_text"));
                break;
            case 2:
                callback.onEvent(importId);
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
