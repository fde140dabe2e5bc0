/*
 * Runs the chart list screen, which shows the saved charts and hands a picked file on to the
 * import activity. onCreate builds a 30-day trial, the toolbar, the chart repository, one purchase
 * facade, and a menu handler and grid controller that share that facade and this activity. The
 * facade starts in onResume and pauses in onPause, and the update helper is registered in onCreate
 * and unregistered in onDestroy. Each onStart subscribes a chart-count observer and the grid
 * observer to the repository query, and onStop cancels and forgets them. onActivityResult forwards
 * a picked file under request 123 and handles the in-app update result under request 530.
 */
package app.telrorio.android.chartlist;

import android.Manifest;
import common.BoxStoreHolder;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.telrorio.android.App;
import app.telrorio.android.R;
import app.telrorio.android.zenmeza.activity.ZenmeZaActivity;
import app.telrorio.android.zenmeza.validation.ValidationKeys;
import app.telrorio.android.chartlist.menu.InfoDialog;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.monetization.BuyFullVersionDialog;
import app.telrorio.android.monetization.PurchaseFacade;
import app.telrorio.core.chartlist.AppUpdateHelper;
import app.telrorio.core.chartlist.ChartListActions;
import app.telrorio.core.chartlist.ChartListPurchaseListener;
import app.telrorio.core.chartlist.StoragePermissionRequest;
import app.telrorio.core.chartlist.UpdateInfoListener;
import app.telrorio.core.chartlist.grid.ChartGridController;
import app.telrorio.core.chartlist.grid.ChartGridObserver;
import app.telrorio.core.chartlist.menu.ChartListMenuHandler;
import app.telrorio.core.data.ChartRepository;
import app.telrorio.core.data.TrialFactor;
import app.telrorio.core.permission.PermissionResultListener;

import be.rottenrei.simpletrial.SimpleTrial;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.afollestad.materialdialogs.MaterialDialog;
import androidx.appcompat.app.AppCompatActivity;
import f.s.d_2;

import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

import java.io.FileNotFoundException;
import java.util.List;

public class ChartListActivity extends AppCompatActivity
{
    /**
     * Built in onCreate; the options menu callbacks reach this activity and the purchase facade
     * through it.
     */
    public ChartListMenuHandler menuHandler;
    /**
     * Its grid view's layout manager state round-trips under the "gridState" key, and its
     * chartObserver is subscribed in each onStart.
     */
    public ChartGridController gridController;

    /**
     * Holds the query plus the observers and subscriptions lists that onStart fills and onStop
     * empties.
     */
    public ChartRepository chartListModel;
    public FirebaseAnalytics analytics;
    public PurchaseFacade purchaseFacade;
    /**
     * Read through menuHandler.activity to hide the upgrade menu item; while it stays false the
     * item is shown.
     */
    public boolean fullVersion = false;
    /**
     * Created with the activity so that register, the update-info query in onResume and both
     * unregister calls all act on one helper.
     */
    public AppUpdateHelper updateManager = new AppUpdateHelper();

    /**
     * Only two request codes are acted on: 123 carries a picked file to open, and 530 carries the
     * outcome of an app update flow; any other result only reaches super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 123)
        {
            try
            {
                // The picked URI becomes the new intent's data, and FLAG_GRANT_READ_URI_PERMISSION
                // lets the started activity read it with this activity's access.
                Uri file = data.getData();
                Intent intent = new Intent(this, ZenmeZaActivity.class);

                intent.setData(file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(intent);
            }
            catch (SecurityException ex)
            {
                // The explanatory dialog only appears when the URI string contains the emulated
                // storage path; any other SecurityException is swallowed with nothing shown.
                if (data.getData() != null && data.getData().toString().contains("/storage/emulated/0"))
                {
                    MaterialDialog builder = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
                    builder.title(null, "Failed to open file");
                    builder.message(null, "Pattern Keeper can currently not open files from ES File Explorer because of permission issues. We are looking into finding a solution for this.", null);
                    builder.positiveButton(R.string.ok, null, null);
                    builder.cancelable(true);
                    builder.show();
                }
            }
            catch (Exception ex)
            {
                // Only ask for the storage permission when it is missing on a runtime permission device
                if (!(ex instanceof FileNotFoundException) && (ex.getMessage() == null || !ex.getMessage().contains("Permission"))
                        || androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
                        || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                {
                    // This branch is taken unless the failure looks permission-related (a
                    // FileNotFoundException or a message containing "Permission") and
                    // READ_EXTERNAL_STORAGE is denied on API 23 or later. Example: a
                    // FileNotFoundException on API 29 with the permission denied goes to the else
                    // branch; an IllegalArgumentException with a null message shows this dialog.
                    MaterialDialog builder = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
                    builder.title(null, "Failed to open file");
                    builder.message(null, "We could not open this file because of permission issues.", null);
                    builder.positiveButton(R.string.ok, null, null);
                    builder.cancelable(true);
                    builder.show();

                    ValidationKeys.setAllEmpty();

                    // The custom keys are set before recordException so they are attached to this
                    // exception's report.
                    FirebaseCrashlytics.getInstance().setCustomKey("Details", "Failed to copy original file");
                    FirebaseCrashlytics.getInstance().setCustomKey("FileName", data.getData().toString());

                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
                else
                {
                    // Instead of an error dialog, a StoragePermissionRequest bound to this
                    // activity is handed to d_2.d.
                    d_2.d(this, new StoragePermissionRequest(this));
                }
            }
        }
        else if(requestCode == 530)
        {
            AppUpdateHelper helper = updateManager;
            // The requestCode test repeats the outer one, so only resultCode decides here; any
            // non-OK result logs a breadcrumb and unregisters the same helper that onDestroy also
            // unregisters.
            if (requestCode == 530 && resultCode != RESULT_OK)
            {
                FirebaseCrashlytics.getInstance().log("Update of app cancelled or failed");
                helper.unregister();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The trial lasts 30 days and takes a TrialFactor built from the App; this instance is
        // only passed on to the grid controller.
        SimpleTrial simpleTrial = new SimpleTrial(this, new SimpleTrial.Config()
                .trialDurationInDays(30)
                .addFactors(new TrialFactor((App)getApplication())));

        setContentView(R.layout.activity_chart_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle(getString(R.string.app_name) + " (" + getString(R.string.trial) + ")");

        // The application context is passed alongside the activity.
        updateManager.register(getApplicationContext(), this);

        Intent intent = getIntent();

        if (intent.hasExtra("VERSION"))
        {
            // Example: an extra "VERSION" of "2.1" shows the toast "Version: 2.1".
            String version = "Version: " + intent.getStringExtra("VERSION");
            Toast.makeText(this, version, Toast.LENGTH_LONG).show();
        }

        new ChartListActions(this);

        // Must be set before onStart, whose chart-count observer writes a user property through
        // it.
        analytics = FirebaseAnalytics.getInstance(this);

        // Uses the process-wide box store from BoxStoreHolder; the subscriptions made in onStart
        // run against this repository's query.
        chartListModel = new ChartRepository(BoxStoreHolder.boxStore);

        PurchaseFacade facade = PurchaseFacade.Factory.getFacade((App) getApplication(), new ChartListPurchaseListener(this));
        purchaseFacade = facade;

        menuHandler = new ChartListMenuHandler(facade, this);
        ChartGridController controller = gridController = new ChartGridController(simpleTrial, facade, this);

        // The same saved state is also applied in onRestoreInstanceState, so on recreation the
        // layout manager receives it twice.
        if (savedInstanceState != null)
        {
            Parcelable gridState = savedInstanceState.getParcelable("gridState");
            if (gridState != null)
                controller.gridView.getManager().onRestoreInstanceState(gridState);
        }

        d_2.s0(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        ChartListMenuHandler handler = menuHandler;
        handler.activity.getMenuInflater().inflate(R.menu.menu_chart_list, menu);
        // The menu is inflated through handler.activity, which is this activity; returning true
        // lets the menu be displayed.
        menu.findItem(R.id.upgrade_action).setVisible(!handler.activity.fullVersion);
        return true;
    }

    @Override
    public void onDestroy()
    {
        // Unregistering before super.onDestroy keeps the helper from holding on to a destroyed
        // activity.
        updateManager.unregister();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every branch delegates to an action helper or dialog, and super is still called for
        // every item, handled or not.
        ChartListMenuHandler handler = menuHandler;
        switch (item.getItemId())
        {
            case R.id.open_pdf_action:
                ChartListActions.openPdf(handler.activity);
                break;
            case R.id.open_shop_action:
                ChartListActions.openShop(handler.activity);
                break;
            case R.id.show_info_action:
                InfoDialog.create(handler.activity).show();
                break;
            case R.id.upgrade_action:
                new BuyFullVersionDialog(handler.activity).show(handler.purchaseFacade);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Paired with purchaseFacade.start() in onResume, so the facade only runs while the screen
        // is in the foreground.
        purchaseFacade.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code and grant results go to d_2.F together with a listener; which callback
        // runs is decided there. Neither callback retries the open, so the granted path asks the
        // user to pick the chart again.
        d_2.F(requestCode, grantResults, new PermissionResultListener()
        {
            @Override
            public void onGranted()
            {
                MaterialDialog builder = new MaterialDialog(ChartListActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR());
                builder.title(null, "Thank you for granting us permission.");
                builder.message(null, "Please click the add button and select your chart again", null);
                builder.positiveButton(R.string.ok, null, null);
                builder.cancelable(true);
                builder.show();
            }

            @Override
            public void onDenied()
            {
                MaterialDialog builder = new MaterialDialog(ChartListActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR());
                builder.title(null, "Failed to open file");
                builder.message(null, "We could not open this file because of permission issues.", null);
                builder.positiveButton(R.string.ok, null, null);
                builder.cancelable(true);
                builder.show();
            }
        });
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Reads the same "gridState" key that onSaveInstanceState writes; a missing key leaves the
        // grid as it is.
        ChartGridController controller = gridController;
        if (savedInstanceState != null)
        {
            Parcelable gridState = savedInstanceState.getParcelable("gridState");
            if (gridState != null)
                controller.gridView.getManager().onRestoreInstanceState(gridState);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        d_2.B(this).f();

        purchaseFacade.start();

        AppUpdateHelper helper = updateManager;
        // Update availability is queried on every resume; only a success listener is attached, and
        // it receives the helper and this activity.
        helper.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateInfoListener(helper, this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Saves the grid layout manager's scroll state for onCreate and onRestoreInstanceState to
        // restore.
        outState.putParcelable("gridState", gridController.gridView.getManager().onSaveInstanceState());
    }

    @Override
    public void onStart()
    {
        super.onStart();

        ChartRepository repository = chartListModel;
        // Both this observer and the grid observer are recorded with their subscriptions, so
        // onStop can cancel everything added here.
        DataObserver<List<Chart>> chartCountObserver = new DataObserver<List<Chart>>()
        {
            // Starting at -1 makes the first delivery always write the property, even for an empty
            // list (0 differs from -1). Example: deliveries of 3, 3 and 4 charts write "3" and
            // then "4".
            public int lastCount = -1;

            @Override
            public void onData(List<Chart> data)
            {
                if(data.size() != lastCount)
                {
                    lastCount = data.size();
                    analytics.setUserProperty("number_of_charts", String.valueOf(data.size()));
                }
            }
        };
        repository.observers.add(chartCountObserver);
        repository.subscriptions.add(repository.query.subscribe().observer(chartCountObserver));

        ChartGridObserver gridObserver = gridController.chartObserver;
        repository.observers.add(gridObserver);
        repository.subscriptions.add(repository.query.subscribe().observer(gridObserver));
    }

    @Override
    public void onStop()
    {
        super.onStop();

        ChartRepository repository = chartListModel;
        // Each subscription from onStart is cancelled, and then both lists are cleared so that the
        // next onStart does not stack new subscriptions onto stale ones.
        for (DataSubscription subscription : repository.subscriptions)
        {
            subscription.cancel();
        }
        repository.subscriptions.clear();
        repository.observers.clear();
    }
}
