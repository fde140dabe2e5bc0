/*
 * Feeds a RecyclerView with one card per entry of the charts list. Each holder is inflated once
 * and rebound per position. The title falls back to the original PDF name, the thumbnail is read
 * from the chart's folder in app storage, and a tap navigates to the chart menu for that chart's
 * id. The owning fragment supplies the context and the activity.
 */
package app.telrorio.android.mainactivity.ui.chartgridview.chartgrid;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.telrorio.android.R;
import app.telrorio.android.model.database.Chart;
import app.util.NavigationHelper;
import navigation.ActionChartGridViewFragmentToChartMenuDialogFragment;

/**
 * One card per chart: its thumbnail and title. Tapping a card opens the chart menu.
 */
public class ChartGridAdapter extends RecyclerView.Adapter<ChartGridAdapter.ChartCardHolder> {

    /**
     * Holds the cards in display order; getItemCount and onBindViewHolder read it by position.
     */
    public final List<Chart> charts = new ArrayList<>();
    public final Fragment fragment;

    public ChartGridAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void updateCharts(List<Chart> list) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return charts.size();
    }

    @NonNull
    @Override
    public ChartCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_grid_item, parent, false);
        return new ChartCardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChartCardHolder holder, int position) {
        Chart chart = charts.get(position);
        // A null title and an empty title both fall back to the original PDF name.
        holder.title.setText(chart.title != null && !chart.title.isEmpty() ? chart.title : chart.originalPdfName);
        // Each chart's files live in a folder named after its id: id 42 gives filesDir/chart42,
        // where mockup.png or firstpage.png is read depending on useMockupAsThumbnail.
        File chartDir = new File(fragment.requireContext().getFilesDir(), "chart" + chart.id);
        File thumbnail = new File(chartDir, chart.useMockupAsThumbnail ? "mockup.png" : "firstpage.png");
        if (thumbnail.exists()) {
            holder.thumbnail.setImageBitmap(BitmapFactory.decodeFile(thumbnail.getPath()));
        } else {
            // Setting the placeholder matters because holders are recycled; without it a card
            // would keep the previous chart's bitmap.
            holder.thumbnail.setImageResource(R.color.chartPlaceholder);
        }
        // The listener is replaced on every bind, so a recycled card always opens the chart it
        // currently shows.
        holder.itemView.setOnClickListener(v -> NavigationHelper.navigate(fragment.requireActivity(), R.id.chartGridViewFragment,
                new ActionChartGridViewFragmentToChartMenuDialogFragment(chart.id, null)));
    }

    public static class ChartCardHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView thumbnail;

        public ChartCardHolder(View view) {
            super(view);
            title = view.findViewById(R.id.chart_grid_item_title);
            thumbnail = view.findViewById(R.id.chart_grid_item_thumbnail);
        }
    }
}
