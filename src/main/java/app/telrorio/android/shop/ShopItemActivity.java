/*
 * Displays the shop item layout; onCreate only inflates activity_shop_item and adds no behaviour
 * of its own.
 */
package app.telrorio.android.shop;

import android.os.Bundle;

import app.telrorio.android.R;

import androidx.appcompat.app.AppCompatActivity;

public class ShopItemActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_item);
    }
}
