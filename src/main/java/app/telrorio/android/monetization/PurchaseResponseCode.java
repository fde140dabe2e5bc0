/*
 * Lists the app's purchase outcome codes, each paired with a string resource explaining it to the
 * user and a flag for whether a help button is offered. get turns an int back into a code by its
 * ordinal.
 */
package app.telrorio.android.monetization;

import app.telrorio.android.R;

public enum PurchaseResponseCode {

    OperationInProgress(R.string.monetization_operation_in_progress, false),
    NetworkError(R.string.monetization_network_error, false),
    AlreadyPurchased(R.string.monetization_already_purchased, false),
    BillingNotAvailable(R.string.monetization_failed_billing_not_available, false),
    DeveloperError(R.string.monetization_developer_error, true),
    /**
     * ServiceDisconnected shares its explanation string with ServiceUnavailable.
     */
    ServiceDisconnected(R.string.monetization_service_unavailable, false),
    ServiceTimeout(R.string.monetization_service_timeout, false),
    ServiceUnavailable(R.string.monetization_service_unavailable, false),
    StoreProblem(R.string.monetization_store_problem, true),
    RevenueCatProblem(R.string.monetization_revenuecat_problem, true),
    PendingPurchase(R.string.monetization_pending_purchase, false),
    InsufficientPermissions(R.string.monetization_insufficient_permissions, false),
    PaymentInvalid(R.string.monetization_payment_invalid, false),
    NoRestorablePurchase(R.string.monetization_failed_to_restore_not_active, true),
    Cancelled(R.string.none, false);

    public int customerExplanation;
    public boolean showHelpButton;

    PurchaseResponseCode(int customerExplanation, boolean showHelpButton) {
        this.customerExplanation = customerExplanation;
        this.showHelpButton = showHelpButton;
    }

    /**
     * Matches on declaration position, so inserting or reordering constants changes the result.
     * For example, 0 gives OperationInProgress, 14 gives Cancelled, and any value outside 0–14,
     * such as 15 or -1, gives DeveloperError.
     */
    public static PurchaseResponseCode get(int code) {
        for (PurchaseResponseCode purchaseResponseCode : values())
            if (purchaseResponseCode.ordinal() == code) return purchaseResponseCode;
        return DeveloperError;
    }

}
