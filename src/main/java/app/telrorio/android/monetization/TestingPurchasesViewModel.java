/*
 * Simulates lifetime purchase and restore for tests: one shared instance, built from a chosen
 * Behavior, sets its starting full-version access and decides whether each call succeeds. Both
 * calls answer from a new background thread after two seconds, posting either full access or a
 * PurchaseResponse error. They share one counter that steps through the response codes on
 * successive failures.
 */
package app.telrorio.android.monetization;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

/**
 * An implementation of lifetime purchases that can be used to test responses.
 */
public final class TestingPurchasesViewModel extends PurchasesViewModel {

    private static PurchasesViewModel instance;

    private Behavior behavior;
    /**
     * Index of the response code for the next simulated failure, shared by purchases and restores.
     */
    private int currentFail = 0;

    public final static PurchasesViewModel instance(Application app, Behavior behavior){
        return Companion.instance(app, behavior);
    }

    public static final Companion Companion = new Companion();

    public enum Behavior {
        HAVE_ENTITLEMENT,
        BUY_SUCCESS,
        BUY_FAILURE,
        RESTORE_SUCCESS,
        RESTORE_FAILURE,
    }

    public static final class Companion {
        /**
         * Later calls return the first instance and ignore their behavior argument.
         */
        public final PurchasesViewModel instance(Application app, Behavior behavior) {
            if (instance == null) {
                instance = new TestingPurchasesViewModel(app,behavior);
            }
            PurchasesViewModel model = instance;
            return model;
        }

        private Companion() {
        }
    }

    public TestingPurchasesViewModel(Application app, Behavior behaviour) {
        super(app);

        this.behavior = behaviour;
        // Only HAVE_ENTITLEMENT starts with access; BUY_SUCCESS or RESTORE_SUCCESS gain it only
        // after the matching call succeeds.
        this.fullVersionAccess.postValue(this.behavior == Behavior.HAVE_ENTITLEMENT);
    }

    @Override
    public void loadPrice() {
        price.postValue("SEK 90");
    }

    @Override public void purchaseLifetime(FragmentActivity activity) {
        // Answers after a delay; failures report the next response code in turn.
        Thread thread = new Thread(() -> {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
           // BUY_SUCCESS succeeds here but RESTORE_SUCCESS fails, and the reverse holds in
           // restore(); a success then makes every later call succeed.
           if(behavior == Behavior.BUY_SUCCESS || behavior == Behavior.HAVE_ENTITLEMENT){
               this.behavior = Behavior.HAVE_ENTITLEMENT;
               this.fullVersionAccess.postValue(true);
           } else {
               this.error.postValue(new PurchaseResponse(
                   PurchaseResponseCode.get(currentFail),
                       "Fail"));

               currentFail++;
               // Wraps back to zero after the last code: if there were three codes, successive
               // failures would report codes 0, 1, 2, 0 and so on.
               if(currentFail == PurchaseResponseCode.values().length){
                  currentFail = 0;
               }
           }
        });
        thread.start();
    }

    @Override public void restore() {
        Thread thread = new Thread(() -> {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if(behavior == Behavior.RESTORE_SUCCESS || behavior == Behavior.HAVE_ENTITLEMENT){
                this.behavior = Behavior.HAVE_ENTITLEMENT;
                this.fullVersionAccess.postValue(true);
            } else {
                this.error.postValue(new PurchaseResponse(
                        PurchaseResponseCode.get(currentFail),
                        "Fail"));

                // Same counter as purchaseLifetime, so a failed purchase followed by a failed
                // restore reports codes 0 and then 1.
                currentFail++;
                if(currentFail == PurchaseResponseCode.values().length){
                    currentFail = 0;
                }
            }
        });
        thread.start();
    }


}
