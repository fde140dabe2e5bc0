/*
 * Turns a RevenueCat PurchasesError into a pair of final fields: an app PurchaseResponseCode and a
 * debug string. create chooses the code by mapping the SDK error code, in some cases refining it
 * by substrings of the underlying error message and by whether a restore is running.
 * getDebugString, which PurchaseErrorReporter also uses, formats the message, the code and the
 * underlying message into one line.
 */
package app.telrorio.android.monetization;

import com.revenuecat.purchases.PurchasesError;

/**
 * Class to represent and convert an error returned from the Library Purchase calls.
 */
public class PurchaseResponse {

    public final PurchaseResponseCode code;
    public final String debugString;

    public PurchaseResponse(PurchaseResponseCode code, String debugString) {
        this.code = code;
        this.debugString = debugString;
    }

    public static PurchaseResponse create(PurchasesError error, boolean restoring) {
        return new PurchaseResponse(getCode(error, restoring), getDebugString(error));
    }

    private static PurchaseResponseCode getCode(PurchasesError error, boolean restoring) {
        String underlyingMessage;
        switch (error.getCode()) {
            case InsufficientPermissionsError:
                return PurchaseResponseCode.InsufficientPermissions;
            case PurchaseNotAllowedError:
                return PurchaseResponseCode.BillingNotAvailable;
            case ProductAlreadyPurchasedError:
            case ReceiptAlreadyInUseError:
                return PurchaseResponseCode.AlreadyPurchased;
            case OperationAlreadyInProgressError:
                return PurchaseResponseCode.OperationInProgress;
            case NetworkError:
                return PurchaseResponseCode.NetworkError;
            case PurchaseInvalidError:
                return PurchaseResponseCode.PaymentInvalid;
            case PaymentPendingError:
                return PurchaseResponseCode.PendingPurchase;
            case StoreProblemError:
                // Markers are checked in order, so a message containing both SERVICE_DISCONNECTED
                // and SERVICE_TIMEOUT yields ServiceDisconnected; a message with no marker, or a
                // null message, yields StoreProblem.
                underlyingMessage = error.getUnderlyingErrorMessage();
                if (underlyingMessage != null) {
                    if (underlyingMessage.contains("SERVICE_DISCONNECTED"))
                        return PurchaseResponseCode.ServiceDisconnected;
                    if (underlyingMessage.contains("SERVICE_TIMEOUT"))
                        return PurchaseResponseCode.ServiceTimeout;
                    if (underlyingMessage.contains("SERVICE_UNAVAILABLE"))
                        return PurchaseResponseCode.ServiceUnavailable;
                }
                return PurchaseResponseCode.StoreProblem;
            case UnknownError:
            case UnknownBackendError:
            case UnexpectedBackendResponseError:
                // Only during a restore, and only if the underlying message contains the exact
                // 7651 payment-not-complete text, does a backend error become
                // NoRestorablePurchase; during a purchase the same error stays RevenueCatProblem.
                if (restoring) {
                    underlyingMessage = error.getUnderlyingErrorMessage();
                    if (underlyingMessage != null
                            && underlyingMessage.contains("7651 - The payment for this non-subscription" +
                            " product is not complete")) {
                        return PurchaseResponseCode.NoRestorablePurchase;
                    }
                }
                return PurchaseResponseCode.RevenueCatProblem;
            // Every code in this group, and any code not named above, maps to DeveloperError.
            case PurchaseCancelledError:
            case ProductNotAvailableForPurchaseError:
            case InvalidCredentialsError:
            case InvalidAppUserIdError:
            case InvalidSubscriberAttributesError:
            case IneligibleError:
            case MissingReceiptFileError:
            case InvalidReceiptError:
            case InvalidAppleSubscriptionKeyError:
            case LogOutWithAnonymousUserError:
            case ConfigurationError:
            case UnsupportedError:
            default:
                return PurchaseResponseCode.DeveloperError;
        }
    }

    public static String getDebugString(PurchasesError error) {
        // Uses string concatenation, so a null underlying message appears as the text null, e.g.
        // message M gives "M Code: <code> uM: null".
        return error.getMessage() + " Code: " + error.getCode() + " uM: " +
                error.getUnderlyingErrorMessage();
    }

}
