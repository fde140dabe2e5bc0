/*
 * Holds one shop row's title text and image, both looked up once when the holder is built. Clicks
 * on the whole row are routed through a ClickRouter made from the context.
 */
package app.shop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrorio.android.R;

import common.ClickRouter;

public class ShopItemViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_FLAGS = 0;

    public final Context context;

    public TextView nameText;
    public ImageView imageView;

    public ShopItemViewHolder(View itemView, Context context) {
        super(itemView);

        // Kept so the adapter can resolve drawable ids at bind time.
        this.context = context;

        nameText = itemView.findViewById(R.id.shop_item_name_text);
        imageView = itemView.findViewById(R.id.shop_item_image);

        itemView.setOnClickListener(new ClickRouter(context,
                16
        ));
    }
}
