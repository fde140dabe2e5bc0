// Stand-in for RevenueCat's com.revenuecat.purchases.Offerings (4.x).
package com.revenuecat.purchases;

public class Offerings {
    private final Offering current;

    Offerings(Offering current) { this.current = current; }

    public Offering getCurrent() { return current; }
}
