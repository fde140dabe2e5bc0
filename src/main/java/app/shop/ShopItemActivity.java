/*
 * Screen for a single shop item; it only inflates its layout on creation.
 */
package app.shop;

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
