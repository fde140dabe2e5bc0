/*
 * Holds two ImageViews, pdfPreview and pkPreview, that preview the chart grid using the same
 * ChartViewModel as the chart screens. Each constructor loads the image size and a PDF page
 * renderer. setupViewModel then resolves the view model from the chart navigation graph, builds
 * the ruler overlay and the chart renderer, and waits for the first page list. Rendering needs two
 * inputs that can arrive in either order: the image views from onBindViewHolder and the first page
 * from the observer. Both paths call renderIfReady, so whichever arrives last starts the render on
 * a new thread.
 */
package app.telrorio.android.chartactivity.settings;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.DeferredStepRunnable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.telrorio.android.R;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.ChartPage;

import app.progress.ChartViewModel;
import app.render.RulerOverlay;
import app.chart.render.ChartRenderer;
import app.color.PageRenderer;
import app.observers.ChartColors;
import app.observers.LiveDataObserver;
import sellafen.ConverterUtils;
import syrinia.ChartOptions;
import chartlayout.PageMargins;
import layout.ChartModel;

import java.io.File;
import java.util.List;

/**
 * Mock-up image preview for grids.
 */
public class GridMockupPreference extends Preference
{
    /**
     * Both views are looked up on each bind and stay null until the first bind, which keeps
     * renderIfReady from starting.
     */
    public ImageView pdfPreview;
    public ImageView pkPreview;

    public ChartRenderer previewBuilder;
    public RulerOverlay renderer;

    /**
     * Side length in pixels of the square preview. The layout bounds and the PDF destination
     * rectangle both use it for width and height.
     */
    public final float imageSize;

    /**
     * Created per preference. renderPdfPage works on the renderer passed to it and disposes that
     * one.
     */
    public final PageRenderer pdfRenderer;
    /**
     * First page of the chart, set once by the page observer. While it is null, renderIfReady does
     * nothing.
     */
    public ChartPage page = null;
    public final Object lock = new Object();

    public ChartViewModel viewModel;
    public ChartDisplaySettings displaySettings;

    /**
     * Every constructor runs the same steps. imageSize must be assigned before setupViewModel,
     * because that method sizes the cells and the layout bounds from it.
     */
    public GridMockupPreference(final Context context)
    {
        super(context);

        setLayoutResource(R.layout.grid_mockup_preference);
        imageSize = context.getResources().getDimension(R.dimen.grid_offset_preference_image_size);
        pdfRenderer = ConverterUtils.getPageRenderer(context);

        setupViewModel(context);
    }

    public GridMockupPreference(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        setLayoutResource(R.layout.grid_mockup_preference);
        imageSize = context.getResources().getDimension(R.dimen.grid_offset_preference_image_size);
        pdfRenderer = ConverterUtils.getPageRenderer(context);

        setupViewModel(context);
    }

    public GridMockupPreference(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        setLayoutResource(R.layout.grid_mockup_preference);
        imageSize = context.getResources().getDimension(R.dimen.grid_offset_preference_image_size);
        pdfRenderer = ConverterUtils.getPageRenderer(context);

        setupViewModel(context);
    }

    public GridMockupPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        setLayoutResource(R.layout.grid_mockup_preference);
        imageSize = context.getResources().getDimension(R.dimen.grid_offset_preference_image_size);
        pdfRenderer = ConverterUtils.getPageRenderer(context);

        setupViewModel(context);
    }

    public final void setupViewModel(final Context context)
    {
        // Walk up the context wrappers to the hosting activity.
        Context activityContext = context;
        while(!(activityContext instanceof FragmentActivity))
            activityContext = ((ContextWrapper)activityContext).getBaseContext();
        FragmentActivity activity = (FragmentActivity)activityContext;

        // A ViewModelProvider keyed on the chart_navigation back stack entry returns the
        // ChartViewModel instance shared by all destinations in that graph. The preview therefore
        // sees the same pages and ruler settings as the chart screens.
        NavBackStackEntry backStackEntry = Navigation.findNavController(activity, R.id.main_fragment_view).getBackStackEntry(R.id.chart_navigation);
        ViewModelProvider provider = new ViewModelProvider(backStackEntry);
        viewModel = provider.get(ChartViewModel.class);

        // Bound to the lifecycle owner found by walking the context chain, not to a fragment view
        // lifecycle.
        viewModel.getPages().observe(getLifecycleOwner(), new Observer<List<ChartPage>>()
        {
            @Override
            public void onChanged(@Nullable final List<ChartPage> pages)
            {
                // Unhook this observer, as we're only updating once and sticking with that.
                viewModel.getPages().removeObserver(this);

                // Only the first page of the list feeds the previews.
                page = pages.get(0);
                renderIfReady();
            }
        });

        // Display settings are constructed here rather than read from the view model, so the
        // preview colors come from this object.
        displaySettings = new ChartDisplaySettings(Long.MAX_VALUE, true);
        ChartColors colors = new ChartColors(displaySettings, context);

        // Cell size scaled from the preview image size.
        int stitchSize = (int)(imageSize/29*4);
        int width = stitchSize;
        int height = stitchSize;
        int startX = 0;
        int startY = 0;

        PageMargins position = new PageMargins(width, height, startX, startY, true, true, 0, new ChartOptions(context, 2), colors);
        ChartModel layout = new ChartModel(position);
        // Layout bounds cover the whole square preview, imageSize by imageSize pixels from the
        // origin.
        layout.setBounds(0, 0, (int)imageSize, (int)imageSize);

        // The overlay and the renderer share the same colors, view model and lifecycle owner, so
        // both draw from the same settings.
        renderer = new RulerOverlay(layout, position, getLifecycleOwner(), viewModel, colors);
        previewBuilder = new ChartRenderer(getLifecycleOwner(), viewModel, colors);

        viewModel.getRulerSettings().observe(getLifecycleOwner(), new LiveDataObserver(this, 3));
    }

    /**
     * Draws the top-left corner of the page's PDF grid into pdfBitmap. pdfRenderer is disposed
     * whether or not rendering throws.
     */
    public final void renderPdfPage(final File file, final Bitmap pdfBitmap, final PageRenderer pdfRenderer)
    {
        pdfRenderer.setFile(file);

        try
        {
            RectF source = new RectF();
            RectF destination = new RectF();

            // Show the first 25 cells plus a 4 cell margin before the grid.
            float cellWidth = page.pdfGridWidth/page.width;
            float margin = 4*cellWidth;
            source.left = page.pdfGridOffsetX - margin;
            source.top = page.pdfGridOffsetY - margin;
            source.right = cellWidth*25 + page.pdfGridOffsetX;
            source.bottom = page.pdfGridHeight/page.height*25 + page.pdfGridOffsetY;

            destination.left = 0;
            destination.top = 0;
            // The 29-cell source is scaled onto the whole square, so one cell covers imageSize/29
            // pixels, the same unit setupViewModel scales its cell size from.
            destination.right = destination.bottom = imageSize;

            // The page is opened before its tiles are drawn and closed afterwards. The canvas
            // wraps pdfBitmap, so the tiles land in the caller's bitmap.
            pdfRenderer.openPage(page.pdfPageNumber);
            pdfRenderer.renderTiles(source, destination, pdfBitmap, new Canvas(pdfBitmap), true);
            pdfRenderer.closePage(page.pdfPageNumber);
        }
        catch(Exception exception)
        {
        }

        pdfRenderer.dispose();
    }

    /**
     * Walks the ContextWrapper chain from the preference's context until it reaches a
     * LifecycleOwner. setupViewModel relies on this while the constructor is still running.
     */
    public final LifecycleOwner getLifecycleOwner()
    {
        Context context = getContext();

        while(!(context instanceof LifecycleOwner))
            context = ((ContextWrapper)context).getBaseContext();

        return (LifecycleOwner)context;
    }

    public final void renderIfReady()
    {
        // Called from both the page observer and onBindViewHolder, so the check waits for both
        // views and the page. A later bind with a page already set starts another render thread.
        if(pdfPreview != null && pkPreview != null && previewBuilder != null && page != null)
            new Thread(new DeferredStepRunnable(this, 3)).start();
    }

    @Override
    public void onBindViewHolder(final PreferenceViewHolder holder)
    {
        super.onBindViewHolder(holder);

        final View view = holder.itemView;
        // The views are read again on each bind, because the holder may be rebound to new item
        // views.
        pdfPreview = view.findViewById(R.id.pdf_preview);
        pkPreview = view.findViewById(R.id.pk_preview);

        renderIfReady();
    }
}
