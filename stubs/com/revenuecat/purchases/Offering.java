// Stand-in for RevenueCat's com.revenuecat.purchases.Offering (4.x): one offering whose lifetime
// package carries a fixed price, so the UI can show one.
package com.revenuecat.purchases;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;

public class Offering {
    private final Package lifetime;

    Offering(Package lifetime) { this.lifetime = lifetime; }

    static Offering defaultOffering() {
        try {
            return new Offering(new Package(new SkuDetails("{\"productId\":\"fullversion\",\"type\":\"inapp\","
                    + "\"title\":\"Full version\",\"price\":\"$4.99\",\"price_amount_micros\":4990000,"
                    + "\"price_currency_code\":\"USD\"}")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public Package getLifetime() { return lifetime; }
}
