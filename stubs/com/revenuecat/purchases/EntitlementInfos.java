// Stand-in for RevenueCat's com.revenuecat.purchases.EntitlementInfos (4.x): holds only the
// entitlements a test switched on.
package com.revenuecat.purchases;

import java.util.HashSet;
import java.util.Set;

public class EntitlementInfos {
    private final Set<String> active;

    EntitlementInfos(Set<String> active) { this.active = new HashSet<>(active); }

    /** The entitlement with this identifier, or null when the user never had it. */
    public EntitlementInfo get(String identifier) {
        // An inactive entitlement gives null here, never the inactive EntitlementInfo that
        // RevenueCat can return.
        return active.contains(identifier) ? new EntitlementInfo(true) : null;
    }
}
