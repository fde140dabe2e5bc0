/*
 * Shows the chart's symbol legend as a RecyclerView list, one row per FontSymbol, binding its
 * number, colour swatches, brand images and a glyph drawn from the shared ChartSheet. Rows come
 * from the adapter's own symbols list, which SymbolListObserver refills alongside each submitList
 * call. Item count, ids and binding therefore follow that list. Glyphs are drawn off the main
 * thread by SymbolViewHolder.RenderSymbolTask. The holder's symbolId lets a late result be dropped
 * once the row has been rebound.
 */
package app.verify;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.color.ArgbColor;
import app.telrorio.android.R;
import app.telrorio.android.model.database.FontSymbol;
import chart.symbols.FlossBrand;

import symbolfont.ChartSheet;

import ui.DialogViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.RejectedExecutionException;

public class SymbolAdapter extends ListAdapter {
    /**
     * areContentsTheSame compares the number and both colour values and types; areItemsTheSame
     * compares stitchId alone.
     */
    public static final DiffUtil.ItemCallback<FontSymbol> diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object obj, Object obj2) {
            FontSymbol fontSymbol = (FontSymbol) obj;
            FontSymbol fontSymbol2 = (FontSymbol) obj2;
            if (!Objects.equals(fontSymbol.number, fontSymbol2.number) || !Objects.equals(fontSymbol.colorValue1, fontSymbol2.colorValue1) || !Objects.equals(fontSymbol.colorType1, fontSymbol2.colorType1) || !Objects.equals(fontSymbol.colorValue2, fontSymbol2.colorValue2) || !Objects.equals(fontSymbol.colorType2, fontSymbol2.colorType2)) {
                return false;
            }
            return true;
        }

        @Override
        public boolean areItemsTheSame(Object obj, Object obj2) {
            return ((FontSymbol) obj).stitchId == ((FontSymbol) obj2).stitchId;
        }
    };
    public final ChartSheet chartSheet;
    /**
     * Kept in step with the list given to submitList; getItemCount, getItemId and onBindViewHolder
     * index into it.
     */
    public List<FontSymbol> symbols = new ArrayList<>();

    public SymbolAdapter(ChartSheet chartSheet) {
        super(diffCallback);
        this.chartSheet = chartSheet;
    }

    @Override
    public long getItemId(int i) {
        return (long) this.symbols.get(i).stitchId;
    }

    @Override
    public int getItemCount() {
        // The count comes from symbols, and the superclass count is not used.
        super.getItemCount();
        return this.symbols.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SymbolViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.symbol_list_item, viewGroup, false), this.chartSheet);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SymbolViewHolder symbolViewHolder = (SymbolViewHolder) viewHolder;
        FontSymbol fontSymbol = this.symbols.get(i);
        // Set before the render task starts, so the task can tell whether the holder still shows
        // this symbol when it finishes.
        symbolViewHolder.symbolId = fontSymbol.stitchId;
        boolean z = false;
        String str = fontSymbol.colorValue1;
        if (str != null && !str.isEmpty()) {
            z = true;
        }
        // Either colour value being present is enough to show the sheet's colours for this stitch,
        // and with both missing the swatches are transparent white. The sheet arrays are indexed
        // by stitchId, so it must lie within them.
        if (z || ((str = fontSymbol.colorValue2) != null && !str.isEmpty())) {
            symbolViewHolder.stitchPreview.setColors(symbolViewHolder.chartSheet.colors1[fontSymbol.stitchId], symbolViewHolder.chartSheet.colors2[fontSymbol.stitchId]);
        } else {
            symbolViewHolder.stitchPreview.setColors(ArgbColor.TRANSPARENT_WHITE, ArgbColor.TRANSPARENT_WHITE);
        }
        try {
            // The thread pool can refuse the task when it is saturated, and the row then keeps its
            // previous glyph image.
            new SymbolViewHolder.RenderSymbolTask(symbolViewHolder.symbolId, symbolViewHolder, fontSymbol.stitchId, symbolViewHolder.chartSheet).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } catch (RejectedExecutionException unused) {
        }
        // Blended symbols show the number in the blend field with one brand image per colour.
        // Single symbols use the plain number field and one brand image from colorType1.
        if (fontSymbol.isBlended()) {
            symbolViewHolder.numberText.setVisibility(View.GONE);
            symbolViewHolder.blendNumberText.setText(fontSymbol.number);
            symbolViewHolder.blendNumberText.setVisibility(View.VISIBLE);
            symbolViewHolder.brandImage.setVisibility(View.GONE);
            symbolViewHolder.brandImage1.setVisibility(View.VISIBLE);
            symbolViewHolder.brandImage2.setVisibility(View.VISIBLE);
            symbolViewHolder.brandImage1.setBackgroundResource(DialogViewUtils.brandResource(FlossBrand.fromCodeOrName(fontSymbol.colorType1)));
            symbolViewHolder.brandImage2.setBackgroundResource(DialogViewUtils.brandResource(FlossBrand.fromCodeOrName(fontSymbol.colorType2)));
        } else {
            symbolViewHolder.numberText.setText(fontSymbol.number);
            symbolViewHolder.numberText.setVisibility(View.VISIBLE);
            symbolViewHolder.blendNumberText.setVisibility(View.GONE);
            symbolViewHolder.brandImage.setVisibility(View.VISIBLE);
            symbolViewHolder.brandImage1.setVisibility(View.GONE);
            symbolViewHolder.brandImage2.setVisibility(View.GONE);
            symbolViewHolder.brandImage.setBackgroundResource(DialogViewUtils.brandResource(FlossBrand.fromCodeOrName(fontSymbol.colorType1)));
        }
        // The background checks only colorValue1. A symbol with only a second colour therefore
        // gets the placeholder background and no single brand image, even though its swatches show
        // colours.
        if ((str = fontSymbol.colorValue1) != null && !str.isEmpty()) {
            symbolViewHolder.root.setBackgroundColor(Color.WHITE);
            return;
        }
        symbolViewHolder.root.setBackgroundColor(SymbolViewHolder.PLACEHOLDER_COLOR);
        // This overrides the visibility set above, so the single brand image is hidden for any
        // symbol without a first colour.
        symbolViewHolder.brandImage.setVisibility(View.GONE);
    }
}
