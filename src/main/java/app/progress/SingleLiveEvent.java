/*
 * A MutableLiveData for one-shot events. Each setValue arms a pending flag, and delivery through
 * notifyObserver consumes it, so a value reaches an observer at most once. Observers are
 * registered wrapped in PageObserver kind 1.
 */
package app.progress;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    public static void notifyObserver(SingleLiveEvent event, Observer observer, Object value) {
        event.deliverIfPending(observer, value);
    }

    // Passes the value on only once per setValue call.
    private void deliverIfPending(Observer observer, Object value) {
        // compareAndSet clears the flag in the same step as the check, so only the first delivery
        // after a setValue passes.
        if (mPending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {

        // While observers are active, a new registration first removes the observers tied to this
        // owner.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
            removeObservers(owner);
        }

        super.observe(owner, new PageObserver(
                this, observer, 1
        ));
    }

    @Override
    public void setValue(T t) {
        mPending.set(true);
        super.setValue(t);
    }

    public void call() {
        // Fires an event with a null payload.
        setValue(null);
    }

    /**
     * Disarms a pending event so that it is not delivered.
     */
    public void clear() { mPending.set(false); }

}
