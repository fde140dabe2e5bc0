// Stand-in for RevenueCat's com.revenuecat.purchases.interfaces.UpdatedPurchaserInfoListener (4.x).
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.PurchaserInfo;

public interface UpdatedPurchaserInfoListener {
    void onReceived(PurchaserInfo purchaserInfo);
}
