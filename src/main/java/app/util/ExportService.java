/*
 * Runs one export task at a time on a background thread and talks to bound clients through
 * Messengers. Binding creates a handler on the main looper: register and unregister messages edit
 * the client list, and every other message goes to the subclass's handleMessage. sendMessage sends
 * a copy of a message to each registered client. start launches a task only when no thread is set,
 * or replaces the running one when cancel is true. onDestroy cancels and interrupts any current
 * thread.
 */
package app.util;

import android.app.Service;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class ExportService extends Service {
	private Messenger mMessenger;
	/**
	 * Reply Messengers of registered clients; the handler changes this list on the main thread.
	 */
	private final ArrayList<Messenger> mClients = new ArrayList<>();
	public static final int MSG_REGISTER_CLIENT = 345;
	public static final int MSG_UNREGISTER_CLIENT = 456;

	private ExportThread exportThread;

	@Override
	public IBinder onBind(Intent intent) {
		mMessenger = new Messenger(new ServiceMessageHandler(this));

		return mMessenger.getBinder();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (exportThread != null) {
			exportThread.task.cancel();
			exportThread.interrupt();
			exportThread=null;
		}
	}

	public abstract void handleMessage(Message msg);

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}

	public static abstract class ExportTask implements Runnable {
		/**
		 * Volatile, so the worker thread sees a cancel made from the main thread.
		 */
		public volatile boolean cancelled = false;
		public void cancel() {cancelled = true;}
	}
	public static class ExportThread extends Thread {
		public final ExportTask task;
		public ExportThread(ExportTask task) {
			super(task,"ExportThread");
			this.task = task;
		}
	}

	public void sendMessage(Message msg) {
		// Walks backwards so remove(i) does not skip the entry shifted into slot i.
		for (int i = mClients.size() - 1; i >= 0; i--) {
			try {
				// Message.obtain(msg) makes a fresh copy for each client, so the caller's message
				// is never sent itself.
				mClients.get(i).send(Message.obtain(msg));
			} catch (DeadObjectException ex) {
				mClients.remove(i);
			} catch (Exception ex) {
				FirebaseCrashlytics.getInstance().recordException(ex);
			}
		}
	}

	public static class ServiceMessageHandler extends Handler {
		/**
		 * A weak reference, so a queued handler does not keep a destroyed service alive; a null
		 * get() must be handled.
		 */
		public final WeakReference<ExportService> serviceRef;

		public ServiceMessageHandler(ExportService serviceRef) {
			super(Looper.getMainLooper());
			this.serviceRef = new WeakReference<>(serviceRef);
		}
		@Override
		public void handleMessage(Message msg) {
			ExportService service = serviceRef.get();

			switch (msg.what) {
				case MSG_REGISTER_CLIENT:
					// A missing replyTo is ignored, and registering the same Messenger twice adds
					// it twice.
					if (service != null && msg.replyTo != null)
						service.mClients.add(msg.replyTo);

					break;
				case MSG_UNREGISTER_CLIENT:
					if (service != null)
						service.mClients.remove(msg.replyTo);

					break;
				default:
					if (service != null)
						service.handleMessage(msg);
					else
						super.handleMessage(msg);
					break;
			}
		}
	}

	public void start(ExportTask task,boolean cancel) {
		if (exportThread==null) {
			exportThread=new ExportThread(task);
			exportThread.start();
		} else if (cancel) {
			exportThread.task.cancel();
			exportThread.interrupt();
			exportThread=new ExportThread(task);
			exportThread.start();
		}
	}
}
