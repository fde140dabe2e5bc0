/*
 * Shows the shop as a grid list backed by a ShopItemAdapter, with the toolbar set as the action
 * bar and an up button enabled. The grid's layout-manager state is saved under the key "gridState"
 * and restored both in onCreate and in onRestoreInstanceState. A PurchaseFacade from the factory
 * is started in onResume and paused in onPause, following the visible lifecycle.
 */
package app.telrorio.android.shop;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.Toolbar;

import app.telrorio.android.R;
import app.telrorio.android.chartlist.list.AutofitRecyclerView;
import app.telrorio.android.monetization.PurchaseFacade;

import androidx.appcompat.app.AppCompatActivity;

import common.CallbackHandler;

import app.shop.ShopItemAdapter;

public class ShopActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public AutofitRecyclerView shopList;
    public PurchaseFacade purchaseFacade;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        Toolbar shopToolbar = findViewById(R.id.shop_toolbar);

        setSupportActionBar(shopToolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar can return null, so the up button is enabled only when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.shopList = findViewById(R.id.shop_list);

        // Assigned here, before onResume calls start on it.
        purchaseFacade = PurchaseFacade.Factory.getFacade(CallbackHandler.SEVENTH);

        ShopItemAdapter adapter = new ShopItemAdapter(this);
        this.shopList.setAdapter(adapter);

        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState; a missing entry leaves
            // the grid at its default position.
            Parcelable savedRecyclerLayoutState = savedInstanceState.getParcelable("gridState");

            if (savedRecyclerLayoutState != null) {
                shopList.getManager().onRestoreInstanceState(savedRecyclerLayoutState);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Parcelable savedRecyclerLayoutState = savedInstanceState.getParcelable("gridState");

        if (savedRecyclerLayoutState != null) {
            this.shopList.getManager().onRestoreInstanceState(savedRecyclerLayoutState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.purchaseFacade.pause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the grid's scroll and layout state so both restore paths can put it back.
        Parcelable mListState = shopList.getManager().onSaveInstanceState();
        bundle.putParcelable("gridState", mListState);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.purchaseFacade.start();
    }

}
