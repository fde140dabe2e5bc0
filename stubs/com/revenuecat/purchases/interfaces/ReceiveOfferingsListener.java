// Stand-in for RevenueCat's com.revenuecat.purchases.interfaces.ReceiveOfferingsListener (4.x).
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchasesError;

public interface ReceiveOfferingsListener {
    void onReceived(Offerings offerings);

    void onError(PurchasesError error);
}
