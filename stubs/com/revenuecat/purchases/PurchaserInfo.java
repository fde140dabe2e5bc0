// Stand-in for RevenueCat's com.revenuecat.purchases.PurchaserInfo (4.x): the entitlements of the
// one local, anonymous user.
package com.revenuecat.purchases;

public class PurchaserInfo {
    private final EntitlementInfos entitlements;

    PurchaserInfo(EntitlementInfos entitlements) { this.entitlements = entitlements; }

    public EntitlementInfos getEntitlements() { return entitlements; }

    public String getOriginalAppUserId() { return "$RCAnonymousID:local"; }
}
