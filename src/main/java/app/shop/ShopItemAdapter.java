package app.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;
import androidx.recyclerview.widget.w;

import app.telrorio.android.R;

/**
 * Shows the fixed ShopItem.ALL_ITEMS array, and positions index straight into it.
 */
public class ShopItemAdapter extends w {
    public final Context context;
    public final LayoutInflater inflater;

    public ShopItemAdapter(Context context){
        super(DIFF_CALLBACK);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public static q_2.e_2<ShopItem> DIFF_CALLBACK = new q_2.e_2<ShopItem>() {
        @Override public boolean a(ShopItem oldShop, ShopItem newShop) {
            return oldShop != newShop;
        }

        @Override public boolean b(ShopItem oldShop, ShopItem newShop) {
            return oldShop.itemId != newShop.itemId;
        }
    };

    public final ShopItem[] items;

    {
        // The instance initializer runs before the constructor body, so items is set on every
        // instance.
        items = ShopItem.ALL_ITEMS;
    }

    @Override public int b() { return items.length; }

    /**
     * Row ids come from itemId, so itemId must be unique across ALL_ITEMS.
     */
    @Override public long c(int position) { return items[position].itemId; }

    @Override public void e(RecyclerView.b0_2 viewHolder, int i) {
        ShopItemViewHolder holder = (ShopItemViewHolder) viewHolder;

        ShopItem item = items[i];
        holder.nameText.setText(item.title);

        // Uses getIdentifier() to find drawable by name
        int itemImageResId = holder.context.getResources().getIdentifier(
                item.drawableName, "drawable", holder.context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, and the row then shows no image.
        holder.imageView.setImageResource(itemImageResId);
    }

    @Override public RecyclerView.b0_2 f(ViewGroup parent, int type) {
        // Inflated without a parent, so layout parameters on the item layout's root are not
        // applied.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.shop_item_list_item, null);
        return new ShopItemViewHolder(root, context);
    }
}
