/*
 * Base view model for purchase state shared within an activity: price loads lazily, while
 * fullVersionAccess and error are LiveData fields a subclass posts to. getModel always returns the
 * RevenueCatPurchasesModel instance scoped to the given activity, so fragments of that activity
 * share one model.
 */
package app.telrorio.android.monetization;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.progress.SingleLiveEvent;

public abstract class PurchasesViewModel extends AndroidViewModel {

    public abstract void loadPrice();

    /**
     * Synchronized so that concurrent first calls create price and trigger loadPrice only once;
     * loadPrice runs after price is assigned, so it can post into it.
     */
    public synchronized LiveData<String> price() {
        if (price == null) {
            price = new MutableLiveData<>();
            loadPrice();
        }
        return price;
    }

    public LiveData<Boolean> fullVersion(){return fullVersionAccess;};

    /**
     * Ready once the purchase state has been answered.
     */
    public boolean isReady() {return fullVersionAccess.getValue() != null;}

    public ErrorLiveData error() {return error;}

    public abstract void purchaseLifetime(FragmentActivity hostActivity);
    public abstract void restore();

    static public class ErrorLiveData extends SingleLiveEvent<PurchaseResponse> {};

    // Static part of the interface
    public static PurchasesViewModel getModel(FragmentActivity fragmentActivity) {
        return new ViewModelProvider(fragmentActivity).get(RevenueCatPurchasesModel.class);
    }

    // ViewModel implementation-specific code
    public PurchasesViewModel(Application application) {
        super(application);
    }

    /**
     * Null until price() is first called.
     */
    public MutableLiveData<String> price;
    public MutableLiveData<Boolean> fullVersionAccess = new MutableLiveData<>();
    public ErrorLiveData error = new ErrorLiveData();

}
