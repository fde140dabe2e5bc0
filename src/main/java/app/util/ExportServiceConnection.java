/*
 * Binds a client to an export service over Messengers. When the binding completes,
 * onServiceConnected wraps the binder, sends a register message whose replyTo routes the service's
 * replies to the given Handler, and only then tells the listener. send forwards any later request
 * and drops it while no binder is held. unbind sends the matching unregister message before
 * unbinding, so that message still has a live connection to travel over.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Client side of an ExportService: registers the handler for the service's replies once bound and
 * sends requests to the service.
 */
public class ExportServiceConnection implements ServiceConnection {

    public interface ConnectionListener {
        void onConnected();
    }

    public final Messenger replyTo;
    public final ConnectionListener listener;
    public final Class<?> serviceClass;
    /**
     * Only cleared here; unbind does nothing unless it is true, so whoever binds must set it.
     */
    public boolean bound;
    private Messenger service;

    public ExportServiceConnection(Handler handler, ConnectionListener listener, Class<?> serviceClass) {
        this.replyTo = new Messenger(handler);
        this.listener = listener;
        this.serviceClass = serviceClass;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = new Messenger(binder);
        Message register = Message.obtain(null, ExportService.MSG_REGISTER_CLIENT);
        register.replyTo = replyTo;
        send(register);
        listener.onConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // bound is left as it is, so unbind still releases the binding after the service process
        // dies.
        service = null;
    }

    public void send(Message message) {
        if (service == null) {
            return;
        }
        try {
            service.send(message);
        } catch (RemoteException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public void unbind(Context context) {
        if (bound) {
            Message unregister = Message.obtain(null, ExportService.MSG_UNREGISTER_CLIENT);
            unregister.replyTo = replyTo;
            send(unregister);
            context.unbindService(this);
            bound = false;
            service = null;
        }
    }
}
