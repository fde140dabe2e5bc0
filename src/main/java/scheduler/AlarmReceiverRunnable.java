/*
 * Shared stateless Runnable whose run only reads the static field a of
 * AlarmManagerSchedulerBroadcastReceiver and discards the value.
 */
package scheduler;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmReceiverRunnable implements Runnable {
	public static final AlarmReceiverRunnable INSTANCE = new AlarmReceiverRunnable();

	@Override
	public void run() {
		int i = AlarmManagerSchedulerBroadcastReceiver.a;
	}
}
