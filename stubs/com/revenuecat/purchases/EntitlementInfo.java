// Stand-in for RevenueCat's com.revenuecat.purchases.EntitlementInfo (4.x).
package com.revenuecat.purchases;

public class EntitlementInfo {
    private final boolean active;

    EntitlementInfo(boolean active) { this.active = active; }

    public boolean isActive() { return active; }
}
