/*
 * Exposes the RevenueCat full-version state, the lifetime price and purchase errors to the UI
 * through the LiveData fields inherited from PurchasesViewModel. The constructor registers the
 * shared instance's update listener and runs a first purchaser-info fetch; onCleared removes the
 * listener again. Full access is true when the RevenueCat entitlement is active or the first
 * stored UserInfo record says the old system unlocked it. Purchases restore first and only start
 * the store flow when no active entitlement comes back; every failure is posted to error, and the
 * purchase path also shows a short Toast.
 */
package app.telrorio.android.monetization;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.telrorio.android.model.database.UserInfo;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import common.BoxStoreHolder;

import static com.revenuecat.purchases.Purchases.getSharedInstance;

public class RevenueCatPurchasesModel extends PurchasesViewModel {
    public RevenueCatPurchasesModel(@NonNull Application application) {
        super(application);

        // Every purchaser-info update from RevenueCat recomputes access from both sources;
        // postValue lets these callbacks publish from any thread.
        getSharedInstance().setUpdatedPurchaserInfoListener(
            purchaserInfo ->
                    fullVersionAccess.postValue(hasFullVersion(purchaserInfo) || activeInOldSystem())
        );
        getSharedInstance().getPurchaserInfo(new ReceivePurchaserInfoListener() {
            @Override
            public void onError(@NonNull PurchasesError purchasesError) {
                // Without purchaser info, access depends only on the stored record.
                fullVersionAccess.postValue(activeInOldSystem());
            }

            @Override
            public void onReceived(@NonNull PurchaserInfo purchaserInfo) {
                if (hasFullVersion(purchaserInfo))
                    fullVersionAccess.postValue(true);
                else if (activeInOldSystem())
                    fullVersionAccess.postValue(true);
                else
                    fullVersionAccess.postValue(false);
            }
        });
    }

    private static final String FULL_VERSION_ENTITLEMENT = "Fullversion";

    /**
     * Queries the ObjectBox store held statically in BoxStoreHolder and uses only its first
     * UserInfo record.
     */
    private boolean activeInOldSystem() {
        UserInfo userInfo = BoxStoreHolder.boxStore.boxFor(UserInfo.class).query().build().findFirst();
        // Without stored user info the old system never unlocked the full version
        return (userInfo == null ? new UserInfo(false, Long.MAX_VALUE) : userInfo).fullVersion;
    }

    /**
     * Looks up the current offering's lifetime package and starts the store purchase for it; each
     * failure step posts its own PurchaseResponse to error.
     */
    private void actuallyPurchaseLifetime(Activity activity) {
        getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
            // Returns null after posting an error, so onReceived only has to test for null before
            // buying.
            private Package getPackage(Offerings offerings) {
                Offering currentOffering = offerings.getCurrent();
                if (currentOffering != null) {
                    Package lifetime = currentOffering.getLifetime();
                    if (lifetime != null)
                        return lifetime;
                    else {
                        Toast.makeText(activity, "RevenueCatPurchasesModel:129", Toast.LENGTH_SHORT).show();
                        error.postValue(new PurchaseResponse(
                                PurchaseResponseCode.RevenueCatProblem,
                                "OfferingsReceived: lifetime package == null"
                        ));
                        return null;
                    }
                } else {
                    Toast.makeText(activity, "RevenueCatPurchasesModel:133", Toast.LENGTH_SHORT).show();
                    error.postValue(new PurchaseResponse(
                            PurchaseResponseCode.RevenueCatProblem,
                            "OfferingsReceived: offerings.getCurrent == null"
                    ));
                    return null;
                }
            }

            @Override
            public void onError(@NonNull PurchasesError purchasesError) {
                Toast.makeText(activity, "RevenueCatPurchasesModel:141", Toast.LENGTH_SHORT).show();
                error.postValue(PurchaseResponse.create(purchasesError, false));
            }

            @Override
            public void onReceived(@NonNull Offerings offerings) {
                Package packageThing = getPackage(offerings);
                if (packageThing != null) {
                    MakePurchaseListener purchaseListener = new MakePurchaseListener() {
                        @Override
                        public void onCompleted(Purchase purchase, PurchaserInfo purchaserInfo) {
                            // A completed purchase posts nothing on success; only a missing active
                            // entitlement is turned into a RevenueCatProblem error.
                            if (!hasFullVersion(purchaserInfo)) {
                                Toast.makeText(activity, "RevenueCatPurchasesModel:101", Toast.LENGTH_SHORT).show();
                                error.postValue(new PurchaseResponse(
                                        PurchaseResponseCode.RevenueCatProblem,
                                        "PurchaseCompleted: Full version not active"
                                ));
                            }
                        }

                        @Override
                        public void onError(PurchasesError purchasesError, boolean b) {
                            // A true flag becomes a Cancelled response with a fixed message
                            // instead of the converted store error.
                            if (!b) {
                                Toast.makeText(activity, "RevenueCatPurchasesModel:109", Toast.LENGTH_SHORT).show();
                                error.postValue(PurchaseResponse.create(purchasesError, false));
                            } else {
                                Toast.makeText(activity, "RevenueCatPurchasesModel:112", Toast.LENGTH_SHORT).show();
                                error.postValue(new PurchaseResponse(
                                        PurchaseResponseCode.Cancelled,
                                        "User cancelled"
                                ));
                            }
                        }
                    };
                    getSharedInstance().purchasePackage(activity, packageThing, purchaseListener);
                }
            }
        });
    }

    /**
     * Public so other code can apply the same rule: the Fullversion entitlement must be present
     * and active.
     */
    public boolean hasFullVersion(PurchaserInfo purchaserInfo) {
        EntitlementInfo entitlement = purchaserInfo.getEntitlements().get(FULL_VERSION_ENTITLEMENT);
        return entitlement != null && entitlement.isActive();
    }
    
    @Override
    @SuppressWarnings("Convert2Lambda")
    public void loadPrice() {
        // Errors are ignored, so price keeps its previous value; otherwise it is posted as
        // currency code, a space and the product's price string, for example "USD $2.99".
        getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
            @Override
            public void onError(@NonNull PurchasesError purchasesError) {}

            @Override
            public void onReceived(@NonNull Offerings offerings) {
                if (offerings.getCurrent() != null) {
                    SkuDetails product =
                        offerings
                                .getCurrent()
                                .getLifetime()
                                .getProduct();
                    price.postValue(product.getPriceCurrencyCode() + " " + product.getPrice());
                }
            }
        });
    }

    @Override
    public void onCleared() {
        // Frees the single updated-listener slot on the shared instance that the constructor
        // filled.
        getSharedInstance().removeUpdatedPurchaserInfoListener();
    }

    @Override
    @SuppressWarnings("Convert2Lambda")
    public void purchaseLifetime(FragmentActivity activity) {
        // Restores before buying so an owner is not charged twice; a restore error or a result
        // without the entitlement both lead to the real purchase, and an entitled result ends here
        // with nothing posted.
        getSharedInstance().restorePurchases(new ReceivePurchaserInfoListener() {
            @Override
            public void onError(@NonNull PurchasesError purchasesError) {
                actuallyPurchaseLifetime(activity);
            }

            @Override
            public void onReceived(@NonNull PurchaserInfo purchaserInfo) {
                if (!hasFullVersion(purchaserInfo))
                    actuallyPurchaseLifetime(activity);
            }
        });
    }

    @Override
    @SuppressWarnings("Convert2Lambda")
    public void restore() {
        getSharedInstance().restorePurchases(new ReceivePurchaserInfoListener() {
            @Override
            public void onError(@NonNull PurchasesError purchasesError) {
                // Uses true as the second argument to create, where the purchase path passes false
                // for the same conversion.
                error.postValue(PurchaseResponse.create(purchasesError, true));
            }

            @Override
            public void onReceived(@NonNull PurchaserInfo purchaserInfo) {
                // Only the missing-entitlement case posts anything; a successful restore adds no
                // value to error.
                if (!hasFullVersion(purchaserInfo))
                    error.postValue(new PurchaseResponse(
                            PurchaseResponseCode.NoRestorablePurchase,
                            "Full version not active"
                    ));
            }
        });
    }
}
