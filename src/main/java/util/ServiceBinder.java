/*
 * Passes a MessageSender.Callback to ExportServiceConnection as a method reference to
 * sendImportMessage; all binding behaviour comes from the parent.
 */
package util;

import android.os.Handler;

import app.util.ExportServiceConnection;

/**
 * Binds the import service: registers the reply handler once connected, then lets the listener
 * send the import request.
 */
public class ServiceBinder extends ExportServiceConnection {

    public ServiceBinder(Handler replies, MessageSender.Callback listener, Class<?> serviceClass) {
        super(replies, listener::sendImportMessage, serviceClass);
    }
}
