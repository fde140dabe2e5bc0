/*
 * Wraps the shared RevenueCat Purchases instance behind PurchaseFacade so that buying, restoring
 * and checking the full-version unlock end in calls to the shared Listener and to weakly held buy
 * or restore listeners. Each flow is asynchronous: it starts a RevenueCat request and decides the
 * outcome in the callback. Where RevenueCat shows no active entitlement, the first UserInfo record
 * in the ObjectBox store is used as a second source of the unlock. Errors reach the weak listeners
 * as PurchaseResponse values, and in start() selected error codes are also recorded to
 * Crashlytics.
 */
package app.telrorio.android.monetization;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.telrorio.android.model.database.UserInfo;

import com.android.billingclient.api.Purchase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import io.objectbox.BoxStore;

import java.lang.ref.WeakReference;

import static com.revenuecat.purchases.Purchases.getSharedInstance;

class RevenueCatPurchaseFacade implements PurchaseFacade {

    /**
     * Receives setFullVersion(true) whenever a purchase, restore or startup check finds the
     * unlock; only the error path of hasFullVersion, which is handed its own listener, ever
     * reports false.
     */
    private final PurchaseFacade.Listener listener;
    private final BoxStore boxStore;

    /**
     * Entitlement identifier that RevenueCat must report as active for the full version to count
     * as bought.
     */
    private static final String FULL_VERSION_ENTITLEMENT = "Fullversion";

    public RevenueCatPurchaseFacade(BoxStore boxStore, Listener listener) {
        this.boxStore = boxStore;
        this.listener = listener;
    }

    /**
     * The entitlement must exist in the purchaser's entitlement map and also be active; an
     * entitlement that has expired or been revoked gives false.
     */
    private static boolean fullVersionActive(PurchaserInfo purchaserInfo) {
        EntitlementInfo entitlement = purchaserInfo.getEntitlements().get(FULL_VERSION_ENTITLEMENT);
        return entitlement != null && entitlement.isActive();
    }

    /**
     * Runs the store purchase flow for one package; success requires the returned purchaser info
     * to carry the active entitlement, not just a completed store transaction.
     */
    private void purchasePackage(
        Package packageThing,
        Activity activity,
        WeakReference<BuyListener> buyListener
    ) {
        MakePurchaseListener purchaseListener = new MakePurchaseListener() {
            @Override
            public void onCompleted(Purchase purchase, PurchaserInfo purchaserInfo) {
                // A completed purchase without the entitlement is reported as a RevenueCatProblem
                // failure instead of a success, so the buyer is never told it worked while the app
                // stays locked.
                if (fullVersionActive(purchaserInfo)) {
                    listener.setFullVersion(true);
                    // The buy listener is held weakly, so it may already be collected when the
                    // callback arrives; the result is then dropped silently, while the shared
                    // listener has still been updated.
                    BuyListener bl = buyListener.get();
                    if (bl != null)
                        bl.onSuccess();
                } else {
                    reportBuyFailure(
                        buyListener,
                        PurchaseResponseCode.RevenueCatProblem,
                        "PurchaseCompleted: Full version not active"
                    );
                }
            }

            @Override
            public void onError(PurchasesError purchasesError, boolean b) {
                // A true flag is treated as a user cancellation and goes to onCancel; any other
                // error becomes a failure built with PurchaseResponse.create(error, false).
                if (!b)
                    reportBuyFailure(buyListener, purchasesError);
                else {
                    BuyListener bl = buyListener.get();
                    if (bl != null)
                        bl.onCancel();}
            }
        };
        getSharedInstance().purchasePackage(activity, packageThing, purchaseListener);
    }

    /**
     * Records only the listed error codes to Crashlytics, tagged with the action name and both the
     * error's message and its underlying message; any other code falls through the switch and is
     * dropped without a report.
     */
    private void purchasesError(Action action, PurchasesError purchasesError) {
        switch (purchasesError.getCode()) {
            case UnknownBackendError:
            case UnknownError:
            case StoreProblemError:
            case ProductNotAvailableForPurchaseError:
            case ProductAlreadyPurchasedError:
            case InvalidReceiptError:
            case InvalidAppleSubscriptionKeyError:
            case IneligibleError:
            case PaymentPendingError:
            case ReceiptAlreadyInUseError:
            case PurchaseInvalidError:
            case MissingReceiptFileError:
            case InvalidCredentialsError:
            case UnexpectedBackendResponseError:
            case InvalidAppUserIdError:
            case InsufficientPermissionsError:
            case InvalidSubscriberAttributesError:
                FirebaseCrashlytics.getInstance().recordException(
                    new RuntimeException(
                        "[" + action.actionName + "] "
                            + purchasesError.getMessage() + ", "
                            + purchasesError.getUnderlyingErrorMessage()
                    )
                );
        }
    }

    /**
     * The three buy overloads all end in the PurchaseResponse variant, which drops the report if
     * the weak listener has been cleared.
     */
    private void reportBuyFailure(
        WeakReference<BuyListener> buyListener,
        PurchaseResponseCode responseCode,
        String helpfulMessage
    ) {
        reportBuyFailure(buyListener, new PurchaseResponse(responseCode, helpfulMessage));
    }

    private void reportBuyFailure(
        WeakReference<BuyListener> buyListener,
        PurchaseResponse purchaseResponse
    ) {
        BuyListener bl = buyListener.get();
        if (bl != null)
            bl.onFailure(purchaseResponse);
    }

    private void reportBuyFailure(
        WeakReference<BuyListener> buyListener,
        PurchasesError purchasesError
    ) {
        // Uses false as the second argument, where the restore path below passes true for the same
        // conversion.
        reportBuyFailure(buyListener, PurchaseResponse.create(purchasesError, false));
    }

    /**
     * The restore overloads mirror the buy ones and likewise do nothing once the weak listener is
     * gone.
     */
    private void reportFailure(
        WeakReference<RestoreListener> restoreListener,
        PurchaseResponse purchaseResponse
    ) {
        RestoreListener rl = restoreListener.get();
        if (rl != null)
            rl.onFailure(purchaseResponse);
    }

    private void reportFailure(
        WeakReference<RestoreListener> restoreListener,
        PurchaseResponseCode responseCode,
        String helpfulMessage
    ) {
        reportFailure(restoreListener, new PurchaseResponse(responseCode, helpfulMessage));
    }

    private void reportFailure(
        WeakReference<RestoreListener> restoreListener,
        PurchasesError purchasesError
    ) {
        reportFailure(restoreListener, PurchaseResponse.create(purchasesError, true));
    }

    private void reportSuccess(
        WeakReference<RestoreListener> restoreListener
    ) {
        RestoreListener rl = restoreListener.get();
        if (rl != null)
            rl.onSuccess();
    }

    @Override
    @SuppressWarnings("Convert2Lambda")
    public void buyFullVersion(Activity activity, WeakReference<BuyListener> buyListener) {
        // Buying always goes through the current offering's lifetime package; a missing current
        // offering and a missing lifetime package each get their own RevenueCatProblem message so
        // the two cases can be told apart.
        getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
            @Override
            public void onReceived(@NonNull Offerings offerings) {
                Offering currentOffering = offerings.getCurrent();
                if (currentOffering != null) {
                    Package lifetime = currentOffering.getLifetime();
                    if (lifetime != null)
                        purchasePackage(lifetime, activity, buyListener);
                    else
                        reportBuyFailure(
                            buyListener,
                            PurchaseResponseCode.RevenueCatProblem,
                            "OfferingsReceived: lifetime package == null"
                        );
                } else
                    reportBuyFailure(
                        buyListener,
                        PurchaseResponseCode.RevenueCatProblem,
                        "OfferingsReceived: offerings.getCurrent == null"
                    );
            }

            @Override
            public void onError(PurchasesError purchasesError) {
                reportBuyFailure(buyListener, purchasesError);
            }
        });
    }

    @Override
    @SuppressWarnings("Convert2Lambda")
    public void hasFullVersion(Listener listener) {
        // On error this reports false without consulting the stored UserInfo, so a network failure
        // hides an unlock held only by the stored record.
        getSharedInstance().getPurchaserInfo(new ReceivePurchaserInfoListener() {
            @Override
            public void onError(@NonNull PurchasesError purchasesError) {
                listener.setFullVersion(false);
            }

            @Override
            public void onReceived(@NonNull PurchaserInfo purchaserInfo) {
                boolean fullVersion = fullVersionActive(purchaserInfo);
                // Reads the first UserInfo record; with no record, a new UserInfo built with false
                // stands in, so the answer is false.
                if (!fullVersion) {
                    // Fall back to the unlock stored by the old purchase system
                    UserInfo userInfo = boxStore.boxFor(UserInfo.class).query().build().findFirst();
                    fullVersion = (userInfo == null ? new UserInfo(false, Long.MAX_VALUE) : userInfo).fullVersion;
                }
                listener.setFullVersion(fullVersion);
            }
        });
    }

    /**
     * start() registers no listener on the shared instance, so there is nothing to remove; the one
     * slot there belongs to RevenueCatPurchasesModel.
     */
    @Override
    public void pause() { }

    @Override
    @SuppressWarnings("Convert2Lambda")
    public void restore(WeakReference<RestoreListener> restoreListener) {
        // Checks the current state first, including the stored record, so a user who already has
        // the unlock succeeds without a store restore call.
        hasFullVersion(haveFullVersion -> {
            if (haveFullVersion) {
                listener.setFullVersion(true);
                reportSuccess(restoreListener);
            } else
                getSharedInstance().restorePurchases(new ReceivePurchaserInfoListener() {
                    @Override
                    public void onError(@NonNull PurchasesError purchasesError) {
                        // A failed restore is checked once more against current purchaser info and
                        // the stored record; the restore error is reported only if that check also
                        // comes back false.
                        hasFullVersion(new Listener() {
                            @Override
                            public void setFullVersion(boolean isFull) {
                                if (isFull) {
                                    listener.setFullVersion(true);
                                    reportSuccess(restoreListener);
                                } else
                                   reportFailure(restoreListener, purchasesError);
                            }
                        });
                    }

                    @Override
                    public void onReceived(@NonNull PurchaserInfo purchaserInfo) {
                        // Unlike the other paths, a successful restore here looks only at the
                        // RevenueCat entitlement, so an unlock held only in the stored record
                        // gives NoRestorablePurchase.
                        if (fullVersionActive(purchaserInfo)) {
                            listener.setFullVersion(true);
                            reportSuccess(restoreListener);
                        } else
                            reportFailure(
                                restoreListener,
                                PurchaseResponseCode.NoRestorablePurchase,
                                "Full version not active"
                            );
                    }
                });
        });
    }

    @Override
    public void start() {
        // Startup check that only ever turns the full version on: no branch here calls
        // setFullVersion(false), so the locked state has to come from elsewhere.
        getSharedInstance().getPurchaserInfo(new ReceivePurchaserInfoListener() {
            // Reached when RevenueCat shows no active entitlement; the stored flag is read before
            // the restore so both callbacks can compare the restore result with it.
            private void checkOldSystemAndRestore() {
                UserInfo userInfo = boxStore.boxFor(UserInfo.class).query().build().findFirst();
                boolean isSubscribedInOldSystem =
                    (userInfo == null ? new UserInfo(false, Long.MAX_VALUE) : userInfo).fullVersion;
                getSharedInstance().restorePurchases(new ReceivePurchaserInfoListener() {
                    @Override
                    public void onError(@NonNull PurchasesError purchasesError) {
                        if (isSubscribedInOldSystem) {
                            listener.setFullVersion(true);
                            // The stored flag was true, so this re-check normally says yes; it
                            // reports false when fetching purchaser info fails (or the record has
                            // changed), and only then is the restore error recorded.
                            RevenueCatPurchaseFacade.this.hasFullVersion(
                                haveFullVersion -> {
                                    if (!haveFullVersion) purchasesError(Action.RESTORE, purchasesError);
                                }
                            );
                        } else
                            purchasesError(Action.RESTORE, purchasesError);
                    }

                    @Override
                    public void onReceived(@NonNull PurchaserInfo purchaserInfo) {
                        if (fullVersionActive(purchaserInfo))
                            listener.setFullVersion(true);
                        else if (isSubscribedInOldSystem) {
                            listener.setFullVersion(true);
                            FirebaseCrashlytics.getInstance().recordException(
                                new RuntimeException(
                                    "Not in purchase but in old system" +
                                    purchaserInfo.getOriginalAppUserId()
                                )
                            );
                        }
                    }
                });
            }

            @Override
            public void onError(@NonNull PurchasesError purchasesError) {
                // When purchaser info can't be fetched, the stored record alone decides, and the
                // error is still passed on for possible recording.
                UserInfo userInfo = boxStore.boxFor(UserInfo.class).query().build().findFirst();
                if ((userInfo == null ? new UserInfo(false, Long.MAX_VALUE) : userInfo).fullVersion)
                    listener.setFullVersion(true);
                purchasesError(Action.CHECK, purchasesError);
            }

            @Override
            public void onReceived(@NonNull PurchaserInfo purchaserInfo) {
                if (fullVersionActive(purchaserInfo))
                    listener.setFullVersion(true);
                else
                    checkOldSystemAndRestore();
            }
        });
    }

    /**
     * Labels for the Crashlytics messages built in purchasesError; actionName is the text placed
     * inside the square brackets.
     */
    public enum Action {
        RESTORE("restore"),
        PURCHASE("purchase"),
        CHECK("check"),
        GET_OFFERINGS("get purchase information");

        private final String actionName;

        Action(String actionName) {
            this.actionName = actionName;
        }
    }
}
