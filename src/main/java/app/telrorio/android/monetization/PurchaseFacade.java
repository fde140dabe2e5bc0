/*
 * Declares the purchase operations plus callback interfaces for ownership, buy and restore
 * results; Factory always returns a RevenueCatPurchaseFacade bound to BoxStoreHolder.boxStore.
 */
package app.telrorio.android.monetization;

import android.app.Activity;

import java.lang.ref.WeakReference;

import common.BoxStoreHolder;

/**
 * Provides a purchasing interface.
 */
public interface PurchaseFacade {

    class Factory {
        public static PurchaseFacade getFacade(Listener listener) {
            return new RevenueCatPurchaseFacade(BoxStoreHolder.boxStore, listener);
        }
    }

    interface Listener {
        void setFullVersion(boolean fullVersion);
    }

    interface BuyListener {
        void onSuccess();
        void onFailure(PurchaseResponse response);
        /**
         * Only buying reports cancellation separately from failure; RestoreListener has no
         * onCancel.
         */
        void onCancel();
    }

    interface RestoreListener {
        void onSuccess();
        void onFailure(PurchaseResponse response);
    }

    void start();

    void pause();

    /**
     * Listeners are passed as WeakReference, so one that nothing else holds may be collected
     * before a result arrives.
     */
    void buyFullVersion(Activity hostActivity, WeakReference<BuyListener> listenerReference);

    void restore(WeakReference<RestoreListener> weakListenerReference);

    void hasFullVersion(Listener listener);
}
