// Stand-in for RevenueCat's com.revenuecat.purchases.PurchasesError (4.x).
package com.revenuecat.purchases;

public class PurchasesError {
    private final PurchasesErrorCode code;
    private final String underlyingErrorMessage;

    public PurchasesError(PurchasesErrorCode code, String underlyingErrorMessage) {
        this.code = code;
        this.underlyingErrorMessage = underlyingErrorMessage;
    }

    public PurchasesErrorCode getCode() { return code; }

    /**
     * This gives the enum name, while RevenueCat gives a readable description of the code.
     */
    public String getMessage() { return code.name(); }

    public String getUnderlyingErrorMessage() { return underlyingErrorMessage; }
}
