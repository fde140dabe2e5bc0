/*
 * Stands in for the real purchase facade with a fixed Behavior, answering buys and restores on a
 * new thread after a two-second sleep. A successful buy or restore switches behavior to
 * HAVE_ENTITLEMENT, so later checks and operations also see the full version. Failures cycle
 * through the response codes from PurchaseResponseCode.get, one index per failure.
 */
package app.telrorio.android.monetization;

import android.app.Activity;

import java.lang.ref.WeakReference;

class TestingPurchaseFacade implements PurchaseFacade {

    /**
     * Index passed to PurchaseResponseCode.get for the next failure; it is shared by buy and
     * restore and wraps to 0 after reaching the number of codes.
     */
    private int currentFail = 0;

    public enum Behavior {
        HAVE_ENTITLEMENT,
        BUY_SUCCESS,
        BUY_FAILURE,
        RESTORE_SUCCESS,
        RESTORE_FAILURE
    }

    /**
     * Not final because a successful buy or restore changes it to HAVE_ENTITLEMENT.
     */
    private Behavior behavior;

    private final Listener listener;

    public TestingPurchaseFacade(Behavior behavior, Listener listener) {
        this.behavior = behavior;
        this.listener = listener;
    }

    @Override
    public void buyFullVersion(Activity activity, WeakReference<BuyListener> buyListener) {
        // The listener callbacks run on this background thread, not on the caller's thread.
        new Thread(() -> {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // HAVE_ENTITLEMENT also buys successfully, so once one buy has succeeded, every later
            // buy succeeds too.
            if (behavior == Behavior.BUY_SUCCESS || behavior == Behavior.HAVE_ENTITLEMENT) {
                behavior = Behavior.HAVE_ENTITLEMENT;
                listener.setFullVersion(true);
                buyListener.get().onSuccess();
            } else {
                buyListener.get().onFailure(new PurchaseResponse(
                        PurchaseResponseCode.get(currentFail),
                        "Fail"
                ));
                // Advances the failure index and wraps it; with five codes, the sixth failure uses
                // index 0 again.
                if (++currentFail == PurchaseResponseCode.values().length)
                    currentFail = 0;
            }
        }).start();
    }

    @Override
    public void hasFullVersion(Listener listener) {
        // Answers synchronously, unlike buy and restore, and only HAVE_ENTITLEMENT counts;
        // BUY_SUCCESS and RESTORE_SUCCESS report false until an operation has run.
        listener.setFullVersion(behavior == Behavior.HAVE_ENTITLEMENT);
    }

    @Override
    public void pause() { }

    @Override
    public void restore(WeakReference<RestoreListener> restoreListener) {
        new Thread(() -> {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (behavior == Behavior.RESTORE_SUCCESS || behavior == Behavior.HAVE_ENTITLEMENT) {
                behavior = Behavior.HAVE_ENTITLEMENT;
                listener.setFullVersion(true);
                restoreListener.get().onSuccess();
            } else {
                restoreListener.get().onFailure(new PurchaseResponse(
                        PurchaseResponseCode.get(currentFail),
                        "Fail"
                ));
                if (++currentFail == PurchaseResponseCode.values().length)
                    currentFail = 0;
            }
        }).start();
    }

    @Override
    public void start() {
        // Only reports true; in every other behavior start() makes no call at all.
        if (behavior == Behavior.HAVE_ENTITLEMENT)
            listener.setFullVersion(true);
    }
}
