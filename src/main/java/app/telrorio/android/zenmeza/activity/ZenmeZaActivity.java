/*
 * Brings a chart file shared to the app into private storage and shows import progress. When no
 * chart id can be resolved but the intent carries a content URI, onCreate creates a Chart entity
 * and prepares a directory named chart<id> under the files dir. importFromUri then copies the file
 * there as original.pdf and marks the chart as importing. A ServiceBinder binds ImportService
 * between onStart and onStop; its callbacks refresh the view model when the chart changes and post
 * messages. If the copy fails for lack of read permission, a permission request is made, and its
 * result either retries the import or posts a failure.
 */
package app.telrorio.android.zenmeza.activity;

import android.Manifest;
import common.BoxStoreHolder;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.telrorio.android.App;
import app.telrorio.android.R;
import app.telrorio.android.zenmeza.service.ImportService;
import app.telrorio.android.zenmeza.validation.ValidationKeys;
import app.telrorio.android.formatting.DateFormats;
import app.telrorio.android.importing.result.ImportResult;
import app.telrorio.android.importing.screen.ImportConnectionListener;
import app.telrorio.android.importing.screen.ImportStateObserver;
import app.telrorio.android.importing.screen.PermissionRequester;
import app.telrorio.android.importing.screen.steps.ZenmeZaViewModel;
import app.telrorio.android.importing.screen.steps.ImportRefreshTask;
import app.telrorio.android.importing.screen.steps.ImportStatusFragment;
import app.telrorio.android.importing.service.CallbackRegistration;
import app.telrorio.android.importing.service.ImportCallback;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.permissions.PermissionResultCallback;
import app.telrorio.android.util.FileUtils;
import app.telrorio.android.util.ServiceBinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.objectbox.BoxStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.UUID;
import java.util.concurrent.RejectedExecutionException;

public class ZenmeZaActivity extends AppCompatActivity {
    public static final int DEFAULT_REQUEST_CODE = 0;

    public ZenmeZaViewModel importViewModel;
    public Chart chart;
    /**
     * These start as Importing with no error until results arrive.
     */
    public ImportResult.Status importStatus = ImportResult.Status.Importing;
    public ImportResult.ErrorKind importError = ImportResult.ErrorKind.None;
    public ServiceBinder serviceBinder;
    /**
     * The stub's methods can run on a binder thread, so they only hand work to the view model's
     * executor or use postValue, which any thread may call.
     */
    public final ImportCallback importCallbacks = new ImportCallback.Stub() {
        @Override
        public void onChartChanged() {
            try {
                // A callback arriving after the executor has stopped accepting tasks is dropped
                // instead of crashing.
                importViewModel.executor.execute(new ImportRefreshTask(importViewModel, chart.id));
            } catch (RejectedExecutionException e) {
                // the executor no longer accepts tasks
            }
        }

        @Override
        public void onMessage(String errorMessage) {
            importViewModel.message.postValue(errorMessage);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_import_activity);
        importViewModel = new ViewModelProvider(this).get(ZenmeZaViewModel.class);
        // The code below treats -1 as "no id found".
        long id = f.s.d_2.q(getIntent(),savedInstanceState);

        Intent intent = getIntent();
        // A new import starts only when no existing chart id was found and the intent carries
        // data.
        if (id == -1 && intent != null) {
            Uri contentUri = intent.getData();
            if (contentUri != null) {
                BoxStore boxStore = BoxStoreHolder.boxStore;
                Chart chart = new Chart(UUID.randomUUID().toString());
                // Putting the new entity assigns chart.id, which names the storage directory just
                // below.
                boxStore.boxFor(Chart.class).put(chart);

                final long localImportCopyChartId = chart.id;
                File outputDir = new File(getFilesDir(), "chart" + localImportCopyChartId);

                // Leftover files from an earlier chart with the same id are deleted so the copy
                // starts in an empty directory; only top-level entries are removed.
                if (outputDir.exists()) {
                    for (String s : outputDir.list()) {
                        File file = new File(outputDir, s);
                        file.delete();
                    }
                }
                outputDir.mkdir();
                ZenmeZaViewModel viewModel = importViewModel;
                BoxStoreHolder.boxStore.boxFor(Chart.class).put(chart);
                this.chart = chart;
                // importFromUri reads this.chart, so the field must be set before this call.
                importFromUri(contentUri);
                id = this.chart.id;
            } else {
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Id missing but URI is null"));
                finish();
            }
        }

        if (id == -1) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Id not readable from intent or bundle. Bundle is " + (savedInstanceState == null ? "" : "NOT ") + "null"));
            finish();
        }

        // On a reopen or recreation, the chart is loaded from the database by id instead.
        if (chart == null) {
            chart = QueryFactory.getChartQuery(id,BoxStoreHolder.boxStore).findFirst();
        }

        if (chart  == null) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Chart not readable from DB chartId: " + id));
            finish();
        }

        // The binder registers importCallbacks with the service once connected; the actual bind
        // happens in onStart.
        serviceBinder = new ServiceBinder(new CallbackRegistration(importCallbacks),
                new ImportConnectionListener(this),
                ImportService.class);

        // After recreation the FragmentManager restores the status fragment, so adding it again
        // only on first creation avoids a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = new ImportStatusFragment();
            Bundle args = new Bundle();
            args.putLong("chartId", id);
            fragment.setArguments(args);
            showFragment(fragment);
        }

        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        importViewModel.getImportState(id).observe(this,
                new ImportStateObserver(this));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granting retries the import using the intent's URI; denial posts a FAILED_TO_COPY_FILE
        // result for the chart.
        f.s.d_2.F(requestCode, grantResults, new PermissionResultCallback() {
            @Override
            public void onGranted() {
                importFromUri(ZenmeZaActivity.this.getIntent().getData());
            }

            @Override
            public void onDenied() {
                ImportResult.Status status = ImportResult.Status.Failed;
                ImportResult.FailureReason error = ImportResult.FailureReason.FAILED_TO_COPY_FILE;
                final ImportResult importResult = new ImportResult();
                importResult.status = status;
                importResult.failureReason = error;

                importViewModel.postImportResult(chart.id, importResult);
            }
        });
    }

    /**
     * Rejects .pk_progress files with FILE_IS_PROGRESS_FILE before any copying. Otherwise it
     * copies the URI's content to chart<id>/original.pdf, records the original name and status,
     * and saves the chart. The target directory must already exist, which onCreate ensures.
     */
    public final void importFromUri(Uri data) {

        ImportResult.Status status = ImportResult.Status.Failed;
        String fileName = f.s.d_2.t(data, ZenmeZaActivity.this);
        SimpleDateFormat dateFormat = DateFormats.DATE_FORMAT;
        if (fileName.endsWith(".pk_progress")) {
            ImportResult.FailureReason error = ImportResult.FailureReason.FILE_IS_PROGRESS_FILE;
            final ImportResult importResult = new ImportResult();
            importResult.status = status;
            importResult.failureReason = error;
            importViewModel.postImportResult(chart.id, importResult);
            return;
        }
        try {
            long chartId = chart.id;

            File outputDir = new File(getFilesDir(), "chart" + chartId );
            final File outputFile = new File(outputDir, "original.pdf");
            FileUtils.copy(data, outputFile, ZenmeZaActivity.this);
            chart.originalPdfName = fileName;
            chart.setStatus(Chart.Status.IMPORTING);

            BoxStore boxStore = BoxStoreHolder.boxStore;
            boxStore.boxFor(Chart.class).put(chart);
        } catch (Throwable throwable) {
            // A permission request is made only when the error looks permission-related, read
            // access is denied, and the device is on API 23 or later, where runtime permissions
            // apply; every other failure is logged and reported.
            if ((throwable instanceof FileNotFoundException || (throwable.getMessage() != null && throwable.getMessage().contains("Permission"))) &&
                    ContextCompat.checkSelfPermission(ZenmeZaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                f.s.d_2.d(ZenmeZaActivity.this, new PermissionRequester(ZenmeZaActivity.this));
            } else {
                ValidationKeys.setAllEmpty();
                // The source path and file name are attached to the crash report.
                FirebaseCrashlytics.getInstance().setCustomKey("Details","Failed to copy original file from path: " + data.getPath());
                FirebaseCrashlytics.getInstance().setCustomKey("FileName",fileName);
                FirebaseCrashlytics.getInstance().recordException(throwable);
                status = ImportResult.Status.Failed;
                ImportResult.FailureReason error = ImportResult.FailureReason.FAILED_TO_COPY_FILE;
                final ImportResult importResult = new ImportResult();
                importResult.status = status;
                importResult.failureReason = error;
                importViewModel.postImportResult(chart.id, importResult);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        bindService(new Intent(this, serviceBinder.serviceClass), serviceBinder, BIND_AUTO_CREATE);
        // The flag is set right after bindService so that serviceBinder.unbind in onStop has the
        // binding state.
        serviceBinder.bound = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        serviceBinder.unbind(this);
    }

    /**
     * replace keeps at most one fragment in the container.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.container, fragment).commit();
    }
}
