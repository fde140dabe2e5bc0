// Stand-in for RevenueCat's com.revenuecat.purchases.Package (4.x); the product is the real Play
// billing SkuDetails type.
package com.revenuecat.purchases;

import com.android.billingclient.api.SkuDetails;

public class Package {
    private final SkuDetails product;

    Package(SkuDetails product) { this.product = product; }

    public SkuDetails getProduct() { return product; }
}
