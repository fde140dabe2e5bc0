/*
 * Sends selected RevenueCat purchase errors to Firebase Crashlytics as RuntimeExceptions whose
 * message is PurchaseResponse's debug string. Configuration, receipt, SDK-misuse, backend and
 * store errors are recorded. Store errors whose underlying message mentions one of three service
 * states are dropped, and codes outside the listed cases are not recorded.
 */
package app.telrorio.android.monetization;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.revenuecat.purchases.PurchasesError;

class PurchaseErrorReporter {

    /**
     * Works only through side effects: nothing is returned, and a code that is not recorded
     * produces no output here.
     */
    static public void report(PurchasesError error) {
        switch (error.getCode()) {

            // Configuration-related errors
            case ProductNotAvailableForPurchaseError:
            case InvalidCredentialsError:
            case InvalidAppUserIdError:
            case InvalidSubscriberAttributesError:
            case IneligibleError:
            case MissingReceiptFileError:

            // Receipt-related errors
            case InvalidReceiptError:
            case InvalidAppleSubscriptionKeyError:

            // Errors from calling the Purchases SDK incorrectly
            case LogOutWithAnonymousUserError:
            case ConfigurationError:
            case UnsupportedError:
                // All reported groups build the same kind of exception, so in the crash report
                // only the debug string, which contains the error code, tells them apart.
                FirebaseCrashlytics.getInstance().recordException(
                        new RuntimeException(PurchaseResponse.getDebugString(error)));
                break;

            // Backend-related errors (from the RevenueCat servers)
            case UnknownError:
            case UnknownBackendError:
            case UnexpectedBackendResponseError:
                FirebaseCrashlytics.getInstance().recordException(
                        new RuntimeException(PurchaseResponse.getDebugString(error)));
                break;

            case StoreProblemError:
                // A null underlying message skips the filter and is reported. Otherwise a message
                // containing any of the three SERVICE_ markers, for example SERVICE_TIMEOUT, stops
                // here unreported.
                String underlyingMessage = error.getUnderlyingErrorMessage();
                if (underlyingMessage != null) {
                    if (underlyingMessage.contains("SERVICE_DISCONNECTED")) {
                        break; // Ignore these
                    }
                    if (underlyingMessage.contains("SERVICE_TIMEOUT")) {
                        break; // Ignore these
                    }
                    if (underlyingMessage.contains("SERVICE_UNAVAILABLE")) {
                        break; // Ignore these
                    }
                }
                FirebaseCrashlytics.getInstance().recordException(
                        new RuntimeException(PurchaseResponse.getDebugString(error)));
                break;

            default:
                // Other errors are not reported here.
                break;
        }
    }

}
