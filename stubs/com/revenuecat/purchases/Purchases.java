// Stand-in for RevenueCat's com.revenuecat.purchases.Purchases (4.x API), a billing service that
// can't be had here. It answers unpaid and offline: no entitlement is active, the current offering
// has a lifetime package with a price, and every purchase fails with PurchaseNotAllowedError.
// Callbacks run synchronously on the caller's thread. Only a test may grant an entitlement,
// through setTestEntitlementActive; no production code calls it.
package com.revenuecat.purchases;

import android.app.Activity;

import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;
import com.revenuecat.purchases.interfaces.UpdatedPurchaserInfoListener;

import java.util.HashSet;
import java.util.Set;

public class Purchases {
    private static final Purchases SHARED = new Purchases();
    private static final Set<String> activeEntitlements = new HashSet<>();
    private UpdatedPurchaserInfoListener updatedListener;

    private Purchases() {}

    /**
     * No configure call is needed first in this stub, while RevenueCat's getSharedInstance throws
     * until Purchases.configure has run.
     */
    public static Purchases getSharedInstance() { return SHARED; }

    /** Test hook: turns an entitlement on or off and tells the updated-info listener. */
    public static void setTestEntitlementActive(String identifier, boolean active) {
        synchronized (activeEntitlements) {
            if (active) activeEntitlements.add(identifier); else activeEntitlements.remove(identifier);
        }
        UpdatedPurchaserInfoListener listener = SHARED.updatedListener;
        if (listener != null) listener.onReceived(currentInfo());
    }

    private static PurchaserInfo currentInfo() {
        synchronized (activeEntitlements) {
            return new PurchaserInfo(new EntitlementInfos(activeEntitlements));
        }
    }

    public void setUpdatedPurchaserInfoListener(UpdatedPurchaserInfoListener listener) { updatedListener = listener; }

    public void removeUpdatedPurchaserInfoListener() { updatedListener = null; }

    public void getPurchaserInfo(ReceivePurchaserInfoListener listener) { listener.onReceived(currentInfo()); }

    /**
     * Nothing is restored: this reports the same info as getPurchaserInfo.
     */
    public void restorePurchases(ReceivePurchaserInfoListener listener) { listener.onReceived(currentInfo()); }

    public void getOfferings(ReceiveOfferingsListener listener) { listener.onReceived(new Offerings(Offering.defaultOffering())); }

    public void purchasePackage(Activity activity, Package packageToPurchase, MakePurchaseListener listener) {
        listener.onError(new PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError,
                "Billing is not available in this build"), false);
    }
}
