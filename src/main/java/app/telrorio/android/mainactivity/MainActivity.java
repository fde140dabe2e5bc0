/*
 * Hosts the app's navigation graph and turns activity results into chart imports. A picked
 * document (request 123) goes to importChartFromIntent. It copies the URI's content into a fixed
 * import file, creates a Chart record and a directory for that chart, copies the PDF there with
 * the import flags, and then calls the listener. A camera result is copied to an image file before
 * navigating to the camera import graph. Failures go to Crashlytics and are shown through
 * showErrorMessage; a missing storage permission starts a request whose result arrives in
 * onRequestPermissionsResult.
 */
package app.telrorio.android.mainactivity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import app.activity.ActivityHelper;
import sellafen.CallbackDispatcher;
import sellafen.ConverterUtils;
import app.alveren.CameraIntents;
import galtenia.ChartFlags;
import app.color.DialogBuilder;
import common.BoxStoreHolder;
import app.content.ContextHelper;
import com.afollestad.materialdialogs.MaterialDialog;
import navigation.ActionChartGridViewFragmentToCameraImportGraph;
import navigation.ActionChartGridViewFragmentToZenmeZa;
import navigation.ActionChartGridViewFragmentToFailedToOpenDialogFragment;
import presenters.DialogPresenter;
import app.locale.LanguageActivity;
import app.navigation.DestinationListener;
import app.observers.FullscreenHider;
import app.observers.LiveDataObserver;
import app.telrorio.android.R;
import app.telrorio.android.zenmeza.validation.ValidationKeys;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.Chart_;
import app.telrorio.android.monetization.PurchasesViewModel;
import app.progress.ChartActionHandler;
import app.time.DateFormats;
import app.util.FileCopyUtils;
import app.util.FilePathResolver;
import app.util.NavigationHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.UUID;

public class MainActivity extends LanguageActivity {
    public static final int NO_REQUEST = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 123 marks a picked chart file; camera request codes are recognised by
        // CameraIntents.
        if (resultCode == RESULT_OK && requestCode == 123) {
            importChartFromIntent(
                    data,
                    new ChartFlags(false, false, false, false),
                    new ChartCreatedListener() {
                        @Override
                        public void onChartCreated(long chartId) {
                            // Navigation starts from the chart grid destination and passes the id
                            // of the chart just created.
                            NavigationHelper.navigate(
                                    MainActivity.this,
                                    R.id.chartGridViewFragment,
                                    new ActionChartGridViewFragmentToZenmeZa(
                                            chartId,
                                            null));
                        }
                    });
        } else if (resultCode == RESULT_OK && CameraIntents.isCameraRequest(requestCode)) {
            // Any Throwable while copying or navigating shows the copy-failed message and is
            // recorded, so the activity does not crash on a bad camera result.
            try {
                // copy image
                CameraIntents.copyResultToFile(
                        data, CameraIntents.createImageFile(getFilesDir()), this);

                NavigationHelper.navigate(
                        this,
                        R.id.chartGridViewFragment,
                        new ActionChartGridViewFragmentToCameraImportGraph(
                                null));
            } catch (Throwable ex) {
                showErrorMessage(R.string.failed_to_copy_image_dialog_content);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // The nav controller can only be found after setContentView, because the fragment host
        // view comes from that layout.
        NavController navController = Navigation.findNavController(this, R.id.main_fragment_view);
        DestinationListener destinationListener = new DestinationListener(this);
        // A destination that is already showing is passed to the listener when it is
        // registered, so it gets the same handling as later changes.
        navController.addOnDestinationChangedListener(destinationListener);

        try {
            PurchasesViewModel viewModel = PurchasesViewModel.getModel(this);
            // A ClassCastException from getModel is logged with the Application's runtime class,
            // then rethrown, so the crash still happens but with extra context.
            viewModel.fullVersion().observe(this, new LiveDataObserver(this, 15));
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().log("Application of type: " + getApplication().getClass().getName() + " inherits Application: " + (getApplication() instanceof Application));
            FirebaseCrashlytics.getInstance().recordException(e);
            throw e;
        }
    }

    public interface ChartCreatedListener {
        public void onChartCreated(long chartId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 9453 is the code used by the permission request in importChartFromIntent. Only the first
        // result is checked because that request asks for one permission.
        if(requestCode == 9453) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // The import that failed is not retried here, so the dialog asks the user to pick
                // the chart again.
                MaterialDialog b = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
                b.title(null, "Thank you for granting us permission.");
                b.message(null, "Please click the add button and select your chart again", null);
                b.positiveButton(R.string.ok, null, null);
                DialogPresenter.present(b, this);
                b.show();
            } else {
                showErrorMessage(R.string.failed_to_open_file_permission_message);
            }
        }
    }

    public void importChartFromIntent(
            @NonNull Intent data,
            @NonNull ChartFlags chartFlags,
            @NonNull ChartCreatedListener listener) {
        try {
            Uri uri = data.getData();

            // Every import overwrites the same chart_import.pdf in the files directory before
            // anything else happens.
            FileCopyUtils.copyUriToFile(uri, new File(getFilesDir(), "chart_import.pdf"), this);
            // The display name is used only for the extension check and as the chart's
            // originalPdfName.
            String filePath = FilePathResolver.getFileName(uri, this);

            String identifier = "chart";
            SimpleDateFormat sdf = DateFormats.dateFormat;
            // Progress files are rejected after the copy but before any Chart is created.
            if (!filePath.endsWith(".pk_progress")) {
                Chart chart = createChart(filePath);
                // For chart id 7 the directory is filesDir/chart7, which then holds original.pdf
                // and advanced_import_options.
                File file = new File(
                        getFilesDir(),
                        identifier + chart.id);
                File currentPdf = new File(getFilesDir(), "chart_import.pdf");
                File createdCacheFile = new File(file, "original.pdf");
                FileCopyUtils.copyFile(currentPdf, createdCacheFile);
                chartFlags.save(new File(file, "advanced_import_options"));
                listener.onChartCreated(chart.id);
            } else {
                showErrorMessage(R.string.chart_import_failed_file_is_progress_file_error);
            }
        } catch (SecurityException e) {
            if (data.getData() != null && data.getData().toString().contains("/storage/emulated/0")) {
                logImportFailure(data, e);
                showErrorMessage(R.string.failed_to_open_file_permission_message);
            } else {
                logImportFailure(data, e);
                showErrorMessage(R.string.failed_to_open_file_permission_message);
            }
        } catch (Exception e) {
            // The permission flow runs only when the failure looks permission-related
            // (FileNotFoundException, or a message containing "Permission"), read access is
            // denied, and the API level is 23 or higher. Any other failure is logged and shown.
            if (((e instanceof FileNotFoundException) ||
                    (e.getMessage() != null && e.getMessage().contains("Permission"))) &&
                            // permission is not granted yet
                            (ContextHelper.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) &&
                            // we are on marshmallow or above
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 14);
                // If the rationale should be shown, a dialog explains it: OK goes to a
                // ChartActionHandler holding the permission name, and cancel goes to the
                // CallbackDispatcher. Otherwise the permission is requested directly.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    DialogBuilder builder = new DialogBuilder(this);
                    builder.dialog.title(R.string.external_file_permission_rationale_title, null);
                    builder.dialog.message(R.string.external_file_permission_rationale_content, null, null);
                    builder.negativeButton(R.string.ok,
                            new ChartActionHandler(this, Manifest.permission.READ_EXTERNAL_STORAGE));
                    builder.positiveButton(R.string.cancel, callbackDispatcher);
                    builder.attachLifecycle(this);
                    builder.dialog.show();
                } else {
                    ActivityHelper.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            9453);
                }
            } else {
                logImportFailure(data, e);
                showErrorMessage(R.string.failed_to_open_file_permission_message);
            }
        }
    }

    /**
     * Clears the validation keys, then records the exception with Crashlytics keys for the failure
     * details and, when a URI is present, the whole intent's string form.
     */
    public final void logImportFailure(@NonNull Intent data, Exception e) {
        ValidationKeys.setAllEmpty();
        FirebaseCrashlytics.getInstance()
                .setCustomKey("Details", "Failed to copy original file");
        FirebaseCrashlytics.getInstance()
                .setCustomKey("FileName", data.getData() != null
                        ? data.toString()
                        : "unknown filename");
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    /**
     * Creates and stores a Chart in IMPORTING status and prepares an empty directory for its
     * files.
     */
    public final Chart createChart(String filePath) {
        BoxStore boxStore = BoxStoreHolder.boxStore;
        Chart chart = new Chart(UUID.randomUUID().toString());
        // The first put gives the new chart its id; the second put below saves the name and status
        // set afterwards.
        boxStore.boxFor(Chart.class).put(chart);
        chart.originalPdfName = filePath;
        chart.setStatus(Chart.Status.IMPORTING);
        Box<Chart> chartBox = ConverterUtils.getBox(BoxStoreHolder.boxStore, Chart.class);

        chartBox.query().between(Chart_.id, 0L, Long.MAX_VALUE).build();
        boxStore.boxFor(ChartPage.class);
        chartBox.put(chart);
        long id = chart.id;
        String identifier = "chart";
        File file = new File(
                getFilesDir(),
                identifier + id);
        // Files already in a directory with this id are deleted, so the new chart starts with no
        // leftover content.
        if (file.exists()) {
            for (String child : file.list()) {
                new File(file, child).delete();
            }
        }
        file.mkdir();
        return chart;
    }

    /**
     * Returns true only when the pref_fullscreen setting is on (it defaults to on) and the id is
     * one of the eight chart-reading destinations listed.
     */
    public final boolean isFullscreenScreen(@IdRes int id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Disable this if the user doesn't want the immersive chart reading
        if (!prefs.getBoolean("pref_fullscreen", true)) {
            return false;
        }
        // only support the chart reading screen
        return id == R.id.chartView
                || id == R.id.moreDialog
                || id == R.id.threadPickerDialog
                || id == R.id.longPressMarkDialog
                || id == R.id.chartSettingsView
                || id == R.id.diagonalLinesSettingsView
                || id == R.id.shortcutSettingsView
                || id == R.id.gridSettingsView;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Only gaining focus matters; losing focus changes nothing.
        if (!hasFocus) {
            return;
        }

        NavController mNavController = Navigation.findNavController(this, R.id.main_fragment_view);
        NavDestination backStackEntry = mNavController.getCurrentDestination();

        // With no current destination, or one that is not a chart-reading screen, the window is
        // left as it is.
        if (backStackEntry == null || !isFullscreenScreen(backStackEntry.getId())) {
            return;
        }

        // The hider is created on the fragment host view whenever focus returns, so the fullscreen
        // mode set up by FullscreenHider is applied again.
        new FullscreenHider(findViewById(R.id.main_fragment_view), null);
    }

    /**
     * Shows an error by resolving the string and navigating from the chart grid destination to the
     * failed-to-open dialog.
     */
    public final void showErrorMessage(int stringId) {
        String errorMessage = getString(stringId);
        NavigationHelper.navigate(this,
                R.id.chartGridViewFragment,
                new ActionChartGridViewFragmentToFailedToOpenDialogFragment(
                        errorMessage, null));
    }
}
