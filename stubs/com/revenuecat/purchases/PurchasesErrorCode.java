// Stand-in for RevenueCat's com.revenuecat.purchases.PurchasesErrorCode (4.x): the codes the app
// tells apart.
package com.revenuecat.purchases;

public enum PurchasesErrorCode {
    UnknownError, PurchaseCancelledError, StoreProblemError, PurchaseNotAllowedError,
    PurchaseInvalidError, ProductNotAvailableForPurchaseError, ProductAlreadyPurchasedError,
    ReceiptAlreadyInUseError, InvalidReceiptError, MissingReceiptFileError, NetworkError,
    InvalidCredentialsError, UnexpectedBackendResponseError, InvalidAppUserIdError,
    OperationAlreadyInProgressError, UnknownBackendError, InvalidAppleSubscriptionKeyError,
    IneligibleError, InsufficientPermissionsError, PaymentPendingError,
    InvalidSubscriberAttributesError, LogOutWithAnonymousUserError, ConfigurationError,
    UnsupportedError
}
