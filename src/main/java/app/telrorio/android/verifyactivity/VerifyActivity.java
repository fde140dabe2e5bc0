/*
 * Runs the screen where the user checks or edits the thread colours of an imported chart,
 * identified by the "chartid" intent extra. onCreate builds two chart loaders for that id: the
 * activity's own loader starts a ChartDisplayTask thread per emitted chart, and a background
 * thread wires the LegendController's loader, symbol source, store and list click handling. A
 * toolbar toggle flips between the mockup image and a PDF view that loads only on the first
 * switch. The floating button continues only when every symbol has a first colour value, and the
 * advanced dialog can import a legend PDF through request 124 or fill uncoloured symbols with
 * grey. onDestroy dismisses the current dialog, releases both loaders and shuts down both
 * executors.
 */
package app.telrorio.android.verifyactivity;

import android.app.Activity;
import common.BoxStoreHolder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import app.telrorio.android.App;
import app.telrorio.android.R;
import app.telrorio.android.zenmeza.validation.ValidationKeys;
import app.telrorio.android.icon.IconHelper;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.monetization.PurchaseFacade;
import app.telrorio.core.colors.ColorConverter;
import app.telrorio.core.colors.CombinedColorTable;
import app.telrorio.core.colors.DmcCmykTable;
import app.telrorio.core.colors.DmcColorMap;
import app.telrorio.core.colors.DmcRgbTable;
import app.telrorio.core.colors.RadioThreadListAdapter;
import app.telrorio.core.colors.ThreadItemClickListener;
import app.telrorio.core.data.ChartLoader;
import app.telrorio.core.data.ChartRepository;
import app.telrorio.core.data.SymbolStore;
import app.telrorio.core.data.TrialFactor;
import app.telrorio.core.files.FileImporter;
import app.telrorio.core.graphics.Colors;
import app.telrorio.core.symbols.SymbolSource;
import app.telrorio.core.thread.ColorStandard;
import app.telrorio.core.thread.value.ColorType;
import app.telrorio.core.verify.BackgroundExecutor;
import app.telrorio.core.verify.ChartDisplayTask;
import app.telrorio.core.verify.ExportExecutor;
import app.telrorio.core.verify.FullVersionCallback;
import app.telrorio.core.verify.LegendChartObserver;
import app.telrorio.core.verify.LegendColorListener;
import app.telrorio.core.verify.LegendController;
import app.telrorio.core.verify.LegendImportTask;
import app.telrorio.core.verify.LegendItemClickListener;
import app.telrorio.core.verify.SymbolRefreshTask;
import app.telrorio.core.verify.VerifyPurchaseListener;

import be.rottenrei.simpletrial.SimpleTrial;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import d.b.a.g_2;

import androidx.lifecycle.Observer;
import f.s.d_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class VerifyActivity extends androidx.appcompat.app.AppCompatActivity
{
    /**
     * Used by the floating button to log the validated import event.
     */
    public FirebaseAnalytics analytics;

    /**
     * Taken from the "chartid" extra, or -1 when the extra is absent, and used for both loaders
     * and the chart's folder; example: id 42 reads files/chart42/mockup.png.
     */
    public long chartId;

    /**
     * draw swaps in a bitmap-filtering draw filter only for this drawable's own drawing, then
     * restores the canvas's previous filter so that later drawing on the same canvas is
     * unaffected.
     */
    public static class AntiAliasBitmapDrawable extends BitmapDrawable
    {
        /**
         * Clears no paint flags and sets FILTER_BITMAP_FLAG, so scaled bitmaps are drawn with
         * filtering.
         */
        public static final DrawFilter ANTI_ALIAS_FILTER = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);

        public AntiAliasBitmapDrawable(Bitmap bitmap)
        {
            super(bitmap);
        }

        @Override
        public void draw(Canvas canvas)
        {
            DrawFilter prev = canvas.getDrawFilter();

            canvas.setDrawFilter(ANTI_ALIAS_FILTER);
            super.draw(canvas);

            canvas.setDrawFilter(prev);
        }
    }

    /**
     * Set once the PDF view has been configured, so later switches to the PDF page reuse the
     * loaded document.
     */
    public boolean pdfLoaded = false;
    /**
     * Both executors are shut down in onDestroy; the export executor only under its own lock.
     */
    public BackgroundExecutor backgroundExecutor = new BackgroundExecutor();
    public ExportExecutor exportExecutor = new ExportExecutor();

    public LegendController legendController;
    public ChartLoader chartLoader;
    public PhotoView mockupView;
    public PDFView pdfView;
    /**
     * Holds the most recent dialog built by advancedOptions or by the import progress in
     * onActivityResult; clearDontShowPreference reads its checkbox, and onDestroy dismisses it.
     */
    public g_2 dialog = null;

    /**
     * Any previous dialog is dismissed first, so only one of these is showing at a time.
     */
    public void advancedOptions(View view)
    {
        if(dialog != null)
            dialog.dismiss();

        g_2.a advancedDialogBuilder = new g_2.a(this);
        advancedDialogBuilder.j(R.string.advanced_options);
        advancedDialogBuilder.c(R.layout.verify_activity_advanced_options_dialog, false);
        advancedDialogBuilder.F = true; // cancellable
        advancedDialogBuilder.C = true;

        dialog = new g_2(advancedDialogBuilder);

        // Both buttons are looked up in this view; if it or a button is missing, that button just
        // gets no listener and the dialog still shows.
        View dialogView = dialog.e.p;

        if(dialogView != null)
        {
            View importButton = dialogView.findViewById(R.id.gecko_rouge_import_button);

            if (importButton != null)
            {
                importButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

                        intent.setType("application/pdf");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);

                        // Request 124 comes back in onActivityResult, which copies the chosen PDF
                        // and starts a LegendImportTask on it.
                        startActivityForResult(intent, 124);
                    }
                });
            }

            View grayColorButton = dialogView.findViewById(R.id.grey_color_button);

            if (grayColorButton != null)
            {
                grayColorButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Store writes happen on a new thread, and each symbol's refresh is posted
                        // back to the UI thread.
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                dialog.dismiss();
                                LegendController.SymbolList symbolList = legendController.symbolList;
                                // The packed ARGB int is stored as decimal text: rgb(150,150,150)
                                // is 0xFF969696, giving "-6908266".
                                String grey = String.valueOf(Color.rgb(150, 150, 150));

                                // Every symbol without a color gets grey
                                for (FontSymbol symbol : symbolList.symbols)
                                {
                                    // Symbols that already have a first colour value keep it; only
                                    // empty or null ones are written.
                                    String colorValue1 = symbol.colorValue1;
                                    if (colorValue1 != null && !colorValue1.isEmpty())
                                        continue;

                                    // The grey string is written for both colour slots, each typed
                                    // ColorType.COLOR, for this chart and stitch in the shared box
                                    // store.
                                    SymbolStore.updateSymbol(symbolList.chartId, symbol.stitchId, "", grey, ColorType.COLOR,
                                            grey, ColorType.COLOR, BoxStoreHolder.boxStore);

                                    // When a listener is set, it is told the same grey as an
                                    // opaque rgba value, keyed by stitch id.
                                    LegendController.ColorListener listener = symbolList.colorListener;
                                    if (listener != null)
                                        ((LegendColorListener) listener).onColorChanged(symbol.stitchId,
                                                Colors.rgba(150, 150, 150, 255));

                                    // Posted once per changed symbol, so the list updates symbol
                                    // by symbol as the loop runs.
                                    symbolList.activity.runOnUiThread(new SymbolRefreshTask(symbolList, symbol));
                                }
                            }
                        }).start();

                    }
                });
            }
        }

        dialog.show();
    }

    public void dmcDialog(View view)
    {
        // Sorted list of DMC names
        ArrayList<String> dmcNames = new ArrayList<>(DmcColorMap.colors.keySet());
        // After sorting, index i names the same DMC colour in all four arrays below, which the
        // adapter depends on.
        Collections.sort(dmcNames);
        String[] dmcSymbols = dmcNames.toArray(new String[0]);

        final int rgbColors[] = new int[dmcSymbols.length];
        final int combinedColors[] = new int[dmcSymbols.length];
        final int cmykColors[] = new int[dmcSymbols.length];
        final int convertedColors[] = new int[dmcSymbols.length];

        for(int i = 0; i < dmcSymbols.length; i++)
        {
            String symbol = dmcSymbols[i];
            // The RGB table is created on first use if no instance exists yet, while the other
            // tables come from getInstance().
            if (DmcRgbTable.instance == null)
                DmcRgbTable.instance = new DmcRgbTable();

            rgbColors[i] = DmcRgbTable.instance.lookup(symbol).rgb;
            cmykColors[i] = DmcCmykTable.getInstance().lookup(symbol).rgb;
            combinedColors[i] = CombinedColorTable.getInstance().lookup(symbol).rgb;
            // The fourth column is the DMC name converted to the reference colour standard.
            convertedColors[i] = ColorConverter.convert(symbol, ColorType.DMC, ColorStandard.REFERENCE).rgb;
        }

        RadioThreadListAdapter adapter = new RadioThreadListAdapter(this, dmcSymbols, rgbColors, combinedColors, cmykColors, convertedColors);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("DMC");
        // One shared click listener instance handles taps for every item.
        builder.setAdapter(adapter, ThreadItemClickListener.INSTANCE);
        builder.create().show();
    }

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Requires the dialog field to be set. Only a checked checkbox writes false under selectionKey
     * into this activity's private preferences; an unchecked or missing checkbox leaves them
     * untouched.
     */
    public void clearDontShowPreference(final String selectionKey)
    {
        CheckBox checkBox = dialog.p;
        boolean checked = checkBox != null && checkBox.isChecked();

        if (checked)
        {
            SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(selectionKey, false);
            editor.apply();
        }
    }

    public SimpleTrial trial;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Same 30-day configuration with a TrialFactor as on the chart list screen.
        trial = new SimpleTrial(this, new SimpleTrial.Config()
                .trialDurationInDays(30)
                .addFactors(new TrialFactor((App)getApplication())));

        chartId = getIntent().getLongExtra("chartid", -1);

        // In edit mode the title changes and the floating button is hidden instead of being wired.
        boolean forEdit = getIntent().getBooleanExtra("edit", false);
        if(forEdit)
            setTitle(R.string.title_activity_edit_legend);

        // The activity's own loader; the legend controller gets a second loader for the same id,
        // and onDestroy releases both.
        chartLoader = new ChartLoader(chartId, BoxStoreHolder.boxStore, this, this);
        analytics = FirebaseAnalytics.getInstance(this);

        setContentView(R.layout.verify_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setCustomView(R.layout.verify_toolbar);
            androidx.appcompat.app.ActionBar.LayoutParams lp = new androidx.appcompat.app.ActionBar.LayoutParams(androidx.appcompat.app.ActionBar.LayoutParams.WRAP_CONTENT,
                    androidx.appcompat.app.ActionBar.LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            // This second call replaces the view set by resource id, aligning a fresh inflation to
            // the right and vertically centred; getCustomView returns this one.
            actionBar.setCustomView(LayoutInflater.from(this).inflate(R.layout.verify_toolbar, null), lp);
            actionBar.setDisplayShowCustomEnabled(true);

            final View toolbarRoot = actionBar.getCustomView();
            final ViewFlipper flipper = findViewById(R.id.verify_display_view_flipper);

            final RadioButton mockupButton = toolbarRoot.findViewById(R.id.segmented_button_mockup);
            // Flipper child 0 is the mockup and child 1 the PDF, so the mockup segment starts
            // selected to match.
            mockupButton.toggle();
            mockupButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (flipper.getDisplayedChild() == 1)
                        flipper.showPrevious();
                }
            });

            final View pdfButton = toolbarRoot.findViewById(R.id.segmented_button_pdf);
            pdfButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (flipper.getDisplayedChild() == 0)
                    {
                        flipper.showNext();

                        if (!pdfLoaded)
                        {
                            // Prefer the display cache over the original PDF when it exists
                            File chartDir = new File(getFilesDir(), "chart" + chartId);
                            File displayCache = new File(chartDir, "display_cache");
                            // Example: if files/chart42/display_cache exists it is shown;
                            // otherwise files/chart42/original.pdf is.
                            File pdfFile = !displayCache.exists() ? new File(chartDir, "original.pdf") : displayCache;

                            PDFView.Configurator configurator = pdfView.fromFile(pdfFile);

                            configurator.swipeHorizontal(false);
                            configurator.scrollHandle(new com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle(VerifyActivity.this));
                            configurator.spacing(10);
                            configurator.d = new d.e.a.a.h.g_2()
                            {
                            };

                            configurator.load();

                            // Set right after load() is called, so a later tap on the PDF segment
                            // only flips the view.
                            pdfLoaded = true;
                        }
                    }
                }
            });

            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final FloatingActionButton fab = findViewById(R.id.fab);

        if(forEdit)
        {
            final Activity activity = this;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    fab.hide();
                }
            });
        }
        else
        {
            fab.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The list is null until the legend has loaded, and a tap then does nothing.
                    LegendController.SymbolList validateController = legendController.symbolList;

                    if (validateController != null)
                    {
                        boolean allSymbolsSet = true;
                        // The scan stops at the first symbol with a null or empty first colour
                        // value, which sends the user to the missing-colours dialog.
                        for (FontSymbol symbol : validateController.symbols)
                        {
                            String colorValue1 = symbol.colorValue1;
                            if (colorValue1 == null || colorValue1.isEmpty())
                            {
                                allSymbolsSet = false;
                                break;
                            }
                        }

                        if(allSymbolsSet)
                        {
                            // A new repository on the shared store and the loaded chart are handed
                            // to the full-version callback along with the check.
                            ChartRepository exporter = new ChartRepository(BoxStoreHolder.boxStore);
                            final Chart chart = chartLoader.getChart();
                            final String title = chart.title;
                            final String designer = chart.designer;
                            final String fileName = chart.originalPdfName;

                            Bundle bundle = new Bundle();
                            // Example: designer "D" and title "T" give "D-T"; a null field is
                            // written as the text "null".
                            bundle.putString("chart_name", designer + "-" + title);
                            bundle.putString("designer", designer);
                            bundle.putString("file_name", fileName);
                            analytics.logEvent("validated_import_pdf_chart", bundle);

                            PurchaseFacade purchaseFacade = PurchaseFacade.Factory.getFacade((App) getApplication(), VerifyPurchaseListener.INSTANCE);
                            purchaseFacade.hasFullVersion(new FullVersionCallback(this, chart, exporter));
                        }
                        else
                        {
                            g_2.a builder = new g_2.a(VerifyActivity.this);
                            builder.j(R.string.verify_activity_thread_colors_still_missing_dialog_title);
                            builder.a(R.string.verify_activity_thread_colors_still_missing_dialog_content);
                            builder.F = true; // cancellable
                            builder.h(R.string.ok);

                            // This local variable shadows the field, so the field keeps its
                            // earlier dialog.
                            g_2 dialog = new g_2(builder);
                            dialog.show();
                        }
                    }
                }
            });

            fab.setImageDrawable(IconHelper.createIcon(R.string.icon_arrow_left, Colors.ICON_TINT.rgb, getAssets(), getApplicationContext()));
        }

        ListView listView = findViewById(R.id.verify_legend_list);
        // Created on the UI thread before the background thread below fills in its sources and
        // loader.
        legendController = new LegendController(listView, new LegendColorListener(this));

        (new Thread(new Runnable()
        {
            public void run()
            {
                // The observer is attached before load() is called on the legend loader, and all
                // of these objects are bound to the same chart id.
                VerifyActivity activity = VerifyActivity.this;
                LegendController controller = activity.legendController;
                long id = activity.chartId;
                App application = (App) activity.getApplication();

                controller.symbolSource = new SymbolSource(id, activity);
                controller.symbolStore = new SymbolStore(id, application);
                (controller.chartLoader = new ChartLoader(id, application.boxStore, activity, activity))
                        .observe(new LegendChartObserver(controller, activity, id));
                controller.listView.setOnItemClickListener(new LegendItemClickListener(controller, id, activity));
                controller.chartLoader.load();
            }
        })).start();

        mockupView = findViewById(R.id.verify_mockup_image_view);
        // Pinch zoom on the mockup is capped at four times.
        mockupView.setMaximumScale(4.0f);

        pdfView = findViewById(R.id.verify_pdf_view);

        chartLoader.observe(new Observer()
        {
            @Override
            public void onChanged(Object t)
            {
                final Chart chart = (Chart)t;
                // Each emitted chart starts its own thread running ChartDisplayTask.
                new Thread(new ChartDisplayTask(this, chart)).start();
            }
        });
        // Called after observe, so the observer above is already attached when loading starts.
        chartLoader.load();

        File chartDir = new File(getFilesDir(), "chart" + chartId);
        // The mockup is read from the chart's folder through a file URI.
        mockupView.setImageURI(Uri.fromFile(new File(chartDir, "mockup.png")));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 124, the legend PDF picked in the advanced dialog, is handled here.
        if(resultCode == RESULT_OK && requestCode == 124)
        {
            g_2.a builder = new g_2.a(this);

            builder.a(R.string.loading);

            // The builder is fresh and only has content text set, so the custom-view check is not
            // expected to throw here.
            if (builder.p != null)
            {
                throw new IllegalStateException("You cannot set progress() when you're using a custom view.");
            }
            else
            {
                builder.Q = true;
                builder.R = -2;
                builder.C = false;
                g_2 progressDialog = new g_2(builder);
                // Stored in the field so that onDestroy dismisses it if the activity ends before
                // the import finishes.
                dialog = progressDialog;
                progressDialog.show();
            }

            // The string returned for the picked URI is only used as the FileName key in a crash
            // report.
            String file = d_2.t(data.getData(), this);
            File output = new File(getFilesDir(), "legendToImport");

            try
            {
                // The picked content is copied to files/legendToImport; if the copy fails, the
                // failure is reported, a toast is shown and the activity finishes without
                // importing.
                FileImporter.copyToFile(data, output, this);
            }
            catch (IOException ex)
            {
                ValidationKeys.setAllEmpty();

                FirebaseCrashlytics.getInstance().setCustomKey("Details", "Failed to copy gecko legend file");
                FirebaseCrashlytics.getInstance().setCustomKey("FileName", file);
                FirebaseCrashlytics.getInstance().recordException(ex);

                Toast.makeText(this, "Failed to copy file", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // The import reads the copied file on its own thread.
            Thread importThread = new Thread(new LegendImportTask(this, output));
            importThread.start();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (dialog != null)
            dialog.dismiss();

        // The legend loader is null if the background setup thread has not reached its assignment
        // yet, so it is only released when present.
        ChartLoader legendLoader = legendController.chartLoader;
        if(legendLoader != null)
            legendLoader.release();

        chartLoader.release();

        // The export executor is shut down while holding its lock; the background executor is shut
        // down without one.
        synchronized (exportExecutor.lock)
        {
            exportExecutor.executor.shutdown();
        }
        backgroundExecutor.executor.shutdown();
    }
}
