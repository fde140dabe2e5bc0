/*
 * Shows the shop as a grid of items, with a toolbar acting as the action bar and an up button. It
 * gets a purchase facade at creation, starts it on resume and pauses it on pause. The grid's
 * layout-manager state is kept across recreation under the key gridState, which the save path and
 * both restore paths must share.
 */
package app.shop;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.Toolbar;

import app.telrorio.android.R;
import app.telrorio.android.chartlist.list.AutofitRecyclerView;
import app.telrorio.android.monetization.PurchaseFacade;

import common.CallbackHandler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ShopActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;

    public PurchaseFacade purchases;
    public AutofitRecyclerView shopList;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        Toolbar toolbar = findViewById(R.id.shop_toolbar);
        getDelegate().setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        shopList = findViewById(R.id.shop_list);

        // purchases is assigned here and used by onResume and onPause, which the lifecycle runs
        // after onCreate.
        purchases = PurchaseFacade.Factory.getFacade(CallbackHandler.SEVENTH);
        ShopItemAdapter adapter = new ShopItemAdapter(this);
        shopList.setAdapter(adapter);

        // A null bundle means a first launch, so there is no grid state to restore.
        if (savedInstanceState != null) {
            Parcelable restoredState = savedInstanceState.getParcelable("gridState");
            if (restoredState != null) {
                shopList.getManager().onRestoreInstanceState(restoredState);
            }
        }
    }

    @Override public void onPause() {
        super.onPause();

        purchases.pause();
    }

    @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
        Parcelable restoredState = savedInstanceState.getParcelable("gridState");
        if (restoredState != null) {
            shopList.getManager().onRestoreInstanceState(restoredState);
        }
    }

    @Override public void onResume() {
        super.onResume();

        purchases.start();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // This is the layout-manager state that both onCreate and onRestoreInstanceState read back
        // under the same key.
        outState.putParcelable("gridState", shopList.getManager().onSaveInstanceState());
    }
}
