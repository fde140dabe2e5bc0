/*
 * Verify screen for one chart, with a zoomable mockup image, a PDF view, a legend list, a toolbar
 * menu and a floating button. Everything is driven by a VerifyViewModel scoped to the
 * verify_navigation graph, so the dialogs on that graph share it. onViewCreated reads the chart id
 * and edit flag, stores the id on the view model, and then lazily creates on the model the symbol
 * query LiveData, the preview bitmap built from the saved mockup and, outside edit mode, an import
 * status loader. Each of these is made once per view model and observed with this view's
 * lifecycle. Edit mode changes the title, hides the floating button and skips the import status.
 */
package app.telrorio.android.verifyactivity;

import zenmeza.ImportStatusLoader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.color.ArgbColor;
import app.telrorio.android.R;
import app.telrorio.android.icon.IconHelper;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.monetization.PurchasesViewModel;

import app.observers.DispatchClickListener;
import app.observers.LiveDataObserver;

import app.util.NavigationHelper;

import app.verify.MenuItemHandler;
import app.verify.SymbolListObserver;
import app.verify.VerifyViewArgs;
import app.verify.VerifyViewClickListener;
import app.verify.VerifyViewModel;
import app.verify.VerifyViewObserver;

import sellafen.ConverterUtils;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.BoxStoreHolder;
import common.NavigationClickListener;

import shared.SharedViewModel;

import symbolfont.ChartSheet;

import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;

import java.io.File;

public class VerifyView extends Fragment {


    /**
     * Taken from the navigation graph's store, so it is the same instance the verify dialogs use.
     */
    public VerifyViewModel verifyViewModel;

    public PhotoView mockupImageView;

    public PDFView pdfView;

    public ImageView watermarkImage;

    public boolean isReady = false;

    public static final int DEFAULT_CODE = 0;

    /**
     * Built only when the first chart sheet arrives, so it is null before then.
     */
    public SymbolListObserver legendAdapter;

    public PurchasesViewModel purchases;

    public SharedViewModel sharedViewModel;

    /**
     * Copied onto the view model in onViewCreated, where the lazy loaders read it.
     */
    public long chartId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnValue = inflater.inflate(R.layout.verify_activity, container, false);
        mockupImageView = (PhotoView) returnValue.findViewById(R.id.verify_mockup_image_view);
        // Lets the user zoom the mockup up to four times its size.
        mockupImageView.setMaximumScale(4);
        pdfView = (PDFView) returnValue.findViewById(R.id.verify_pdf_view);
        watermarkImage = (ImageView) returnValue.findViewById(R.id.watermark_image);
        return returnValue;
    }

    /**
     * Draws its bitmap with filtering turned on for this draw only. The canvas's previous filter
     * is saved and restored afterwards, so other drawing on the same canvas is unaffected.
     */
    public static class AntiAliasedBitmapDrawable extends BitmapDrawable {
        /**
         * Clears no flags and sets FILTER_BITMAP_FLAG, so scaled bitmaps are drawn smoothed.
         */
        public static final DrawFilter ANTI_ALIAS_FILTER =
                new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);

        public AntiAliasedBitmapDrawable(Bitmap bitmap, Resources res) {
            super(res, bitmap);
        }

        @Override
        public void draw(Canvas canvas) {
            DrawFilter oldFilter = canvas.getDrawFilter();
            canvas.setDrawFilter(ANTI_ALIAS_FILTER);
            super.draw(canvas);
            canvas.setDrawFilter(oldFilter);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        this.chartId = VerifyViewArgs.fromBundle(requireArguments()).getChartId();
        boolean editMode = VerifyViewArgs.fromBundle(requireArguments()).getEdit();

        // Uses the store of the verify_navigation graph rather than this fragment's own, so the
        // model outlives this fragment while the graph is on the back stack.
        ViewModelStoreOwner owner = NavigationHelper.findNavController(view, this)
                .getViewModelStoreOwner(R.id.verify_navigation);
        ViewModelProvider vp = new ViewModelProvider(owner);
        verifyViewModel = vp.get(VerifyViewModel.class);

        // Must be set before the lazy loaders below, which build their queries and file paths from
        // the model's chartId.
        verifyViewModel.chartId = this.chartId;

        this.sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);

        purchases = PurchasesViewModel.getModel(requireActivity());

        Observer chartObserver = new Observer() {
            @Override
            public void onChanged(Object o) {
                ChartSheet chartSheet = (ChartSheet) o;
                // Removes itself after the first value, so the legend adapter is built once per
                // view even if the chart sheet changes later.
                verifyViewModel.getChartSheetLiveData().removeObserver(this);
                legendAdapter = new SymbolListObserver((RecyclerView) view.findViewById(
                        R.id.verify_legend_list),
                        chartId,
                        chartSheet
                );

                // The symbol query is created once per view model
                VerifyViewModel model = verifyViewModel;
                // Kept on the view model, so a recreated view reuses the existing query instead of
                // building a new one.
                if (model.symbolsLiveData == null) {
                    Query fontSymbolQuery = QueryFactory.getFontSymbolQuery(model.chartId, BoxStoreHolder.boxStore);
                    model.symbolsLiveData = new ObjectBoxLiveData<>(fontSymbolQuery);
                }
                // The adapter itself observes the symbols and is updated on each change while this
                // view is alive.
                model.symbolsLiveData.observe(getViewLifecycleOwner(), legendAdapter);
            }
        };

        verifyViewModel.getChartSheetLiveData().observe(getViewLifecycleOwner(), chartObserver);

        Toolbar toolbar = (Toolbar) getView().findViewById(R.id.toolbar);

        if (editMode) {
            toolbar.setTitle(R.string.title_activity_edit_legend);
        } else {
            toolbar.setTitle(R.string.title_activity_verify);
        }

        toolbar.inflateMenu(R.menu.verify_menu);

        // The width is in dp. Below 400 the advanced options action moves into the overflow menu.
        int realScreenDpWidth = getResources().getConfiguration().screenWidthDp;

        if (realScreenDpWidth<400){
            Menu menu = toolbar.getMenu();

            MenuItem advancedOptionsActionItem = menu.findItem(R.id.advanced_options_action);
            advancedOptionsActionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }

        toolbar.setOnMenuItemClickListener(new MenuItemHandler(this));

        ViewFlipper displayFlipper = (ViewFlipper) getView().findViewById(R.id.verify_display_view_flipper);
        RadioButton mockupButton = (RadioButton) getView().findViewById(R.id.segmented_button_mockup);
        mockupButton.toggle();
        mockupButton.setOnClickListener(new NavigationClickListener(displayFlipper, 11));
        getView().findViewById(R.id.segmented_button_pdf).setOnClickListener(new DispatchClickListener(this, displayFlipper, 5));

        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new VerifyViewClickListener(this, 1));

        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
        if (editMode) {
            // In edit mode the button gets no click listener or icon and is hidden.
            fab.post(fab::hide);
        } else {
            fab.setOnClickListener(new VerifyViewClickListener(this, 0));
            fab.setImageDrawable(IconHelper.createIconDrawable(
                    R.string.icon_arrow_left,
                    ArgbColor.WHITE.argb,
                    verifyViewModel.getApplication().getAssets(),
                    verifyViewModel.getApplication()));
        }

        File filesDir = requireActivity().getFilesDir();

        // The folder name joins "chart" with the chart id, the same layout used for the preview
        // below.
        File imageDirectory = new File(filesDir, ConverterUtils.concatLong("chart", chartId));
        File previewImageFile = new File(imageDirectory, "mockup.png");

        Uri uri = Uri.fromFile(previewImageFile);
        mockupImageView.setImageURI(uri);

        VerifyViewModel previewModel = verifyViewModel;
        // The preview bitmap and its canvas are built only the first time for this view model, and
        // later views reuse them.
        if (previewModel.previewBitmap == null) {
            previewModel.previewBitmap = new MutableLiveData<>();
            Chart chart = QueryFactory.getChartQuery(previewModel.chartId, previewModel.getApplication()).findFirst();
            File chartDirectory = new File(previewModel.getApplication().getFilesDir(),
                    ConverterUtils.concatLong("chart", previewModel.chartId));
            File mockupFile = new File(chartDirectory, "mockup.png");
            Bitmap mockup = BitmapFactory.decodeFile(mockupFile.getAbsolutePath());
            Bitmap preview;
            if (mockup != null) {
                // decodeFile returns an immutable bitmap, so the mockup is copied into a new
                // RGB_565 bitmap that the preview canvas can draw on.
                preview = Bitmap.createBitmap(mockup.getWidth(), mockup.getHeight(), Bitmap.Config.RGB_565);
                previewModel.previewCanvas = new Canvas(preview);
                previewModel.previewCanvas.drawBitmap(mockup, 0.0F, 0.0F, null);
            } else if (chart.stitchWidth > 0 && chart.stitchHeight > 0) {
                // No mockup on disk: start from a blank canvas of the chart's size
                preview = Bitmap.createBitmap(chart.stitchWidth, chart.stitchHeight, Bitmap.Config.RGB_565);
                preview.eraseColor(Color.WHITE);
                previewModel.previewCanvas = new Canvas(preview);
                FirebaseCrashlytics.getInstance()
                        .recordException(new RuntimeException("Mockup missing is VerifyActivity. File exists: "
                        + mockupFile.exists()));
            } else {
                // With neither a mockup nor a positive chart size, a 100 by 100 white bitmap is
                // used, and the case is sent to Crashlytics along with whether the file exists.
                preview = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
                preview.eraseColor(Color.WHITE);
                previewModel.previewCanvas = new Canvas(preview);
                FirebaseCrashlytics.getInstance()
                        .recordException(new RuntimeException("Mockup missing is VerifyActivity and chart size missing. File exists: "
                        + mockupFile.exists()));
            }
            // postValue delivers the bitmap to observers on the main thread later, not during this
            // call.
            previewModel.previewBitmap.postValue(preview);
        }
        previewModel.previewBitmap.observe(getViewLifecycleOwner(), new VerifyViewObserver(this, 0));

        if (!editMode) {
            VerifyViewModel statusModel = verifyViewModel;
            if (statusModel.importStatus == null) {
                // Created once per view model, with the files directory and the model's background
                // executor, and given the chart id right after.
                statusModel.importStatus = new ImportStatusLoader(statusModel.getApplication().getFilesDir(), statusModel.backgroundExecutor);
                statusModel.importStatus.chartId = statusModel.chartId;
            }
            statusModel.importStatus.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 20));
        }
        // The chart itself is observed in both modes.
        verifyViewModel.getChartLiveData().observe(getViewLifecycleOwner(), new VerifyViewObserver(this, 1));
    }
}
