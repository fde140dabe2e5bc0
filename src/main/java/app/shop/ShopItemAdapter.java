/*
 * Fills the shop grid from the shared ShopItem.ALL_ITEMS array. Item count, ids and bound rows all
 * come from that array. Each row shows the item's title and a drawable found by the item's
 * resource name.
 */
package app.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.telrorio.android.R;

public class ShopItemAdapter extends ListAdapter {
    public final Context context;
    public final LayoutInflater inflater;

    public ShopItemAdapter(Context context){
        super(DIFF_CALLBACK);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public static DiffUtil.ItemCallback<ShopItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ShopItem>() {
        @Override public boolean areContentsTheSame(ShopItem oldShop, ShopItem newShop) {
            // Reference comparison, so contents match only when both arguments are the same
            // object.
            return oldShop == newShop;
        }

        @Override public boolean areItemsTheSame(ShopItem oldShop, ShopItem newShop) {
            // Two items count as the same entry when their itemId values are equal.
            return oldShop.itemId == newShop.itemId;
        }
    };

    public final ShopItem[] items;

    {
        // Assigns the shared static array itself, not a copy.
        items = ShopItem.ALL_ITEMS;
    }

    @Override public int getItemCount() { return items.length; }

    @Override public long getItemId(int position) { return items[position].itemId; }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ShopItemViewHolder holder = (ShopItemViewHolder) viewHolder;

        ShopItem item = items[i];
        holder.nameText.setText(item.title);

        // Uses getIdentifier() to find drawable by name
        int itemImageResId = holder.context.getResources().getIdentifier(
                item.drawableName, "drawable", holder.context.getPackageName());
        holder.imageView.setImageResource(itemImageResId);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The layout root must be a RelativeLayout for this cast. The view type is not consulted,
        // so every row uses this one layout.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.shop_item_list_item, null);
        return new ShopItemViewHolder(root, context);
    }
}
