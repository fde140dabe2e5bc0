/*
 * Robolectric tests that drive MainActivity through buying the full version and through the trial
 * gate on opening charts. The buy dialog is reached from the toolbar upgrade item or from the
 * welcome dialog, and clicking buy there ends on the failed-purchase dialog. A purchase is
 * simulated by turning the "Fullversion" entitlement on through
 * Purchases.setTestEntitlementActive. The tests share database rows through
 * BoxStoreHolder.boxStore and use ChartMenuTest helpers to start the activity and pick chart menu
 * entries. After each click or state change the main looper is idled, so that posted work has run
 * before the NavController destination or a view is checked.
 */
package app.telrorio.android.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import app.telrorio.android.shop.ShopActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;

import com.revenuecat.purchases.Purchases;

import java.util.concurrent.TimeUnit;

import app.telrorio.android.R;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.StitchDateHistory;
import app.telrorio.android.model.database.StitchHistory;
import app.telrorio.android.model.database.UserInfo;
import common.BoxStoreHolder;
import io.objectbox.Box;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PurchaseTest {

    /**
     * The entitlement is set through a static call, so it is not tied to one activity. It is
     * switched off after every test; otherwise a test that expects the upgrade item or the
     * failed-purchase dialog could start in a paid state.
     */
    @After
    public void unpaid() {
        Purchases.setTestEntitlementActive("Fullversion", false);
    }

    /**
     * Fires the toolbar upgrade item as a tap would and idles the looper. It then asserts that the
     * NavController is on buyDialogFragment and returns the controller, so callers can check the
     * destinations that follow.
     */
    static NavController openBuyDialog(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.upgrade_action, 0);
        // Runs pending main-thread work, so that the destination change made by the menu action is
        // in effect before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        NavController nav = ChartMenuTest.nav(activity);
        assertEquals(R.id.buyDialogFragment, nav.getCurrentDestination().getId());
        return nav;
    }

    @Test
    public void buyWithoutBillingShowsFailedPurchaseDialog() {
        MainActivity activity = ChartMenuTest.startWithoutWelcome();
        NavController nav = openBuyDialog(activity);
        // The buy dialog is the newest Dialog shown, and its loading_btn starts the purchase.
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.loading_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The purchase does not complete in this environment, so navigation moves on from the buy
        // dialog to the failed-purchase dialog.
        assertEquals(R.id.failedPurchaseDialogFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void buyFromTheWelcomeDialogShowsFailedPurchaseDialog() {
        // Unlike startWithoutWelcome, this start leaves the welcome dialog on, as the following
        // assertion on welcomeDialog shows.
        MainActivity activity = MainActivityStartTest.start();
        NavController nav = ChartMenuTest.nav(activity);
        assertEquals(R.id.welcomeDialog, nav.getCurrentDestination().getId());
        // The welcome dialog's buy button leads to the same buyDialogFragment as the toolbar item,
        // and from there the path matches the test above.
        ShadowDialog.getLatestDialog().findViewById(R.id.welcome_dialog_buy_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.buyDialogFragment, nav.getCurrentDestination().getId());
        ShadowDialog.getLatestDialog().findViewById(R.id.loading_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.failedPurchaseDialogFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void grantedEntitlementShowsSuccessAndHidesUpgrade() {
        MainActivity activity = ChartMenuTest.startWithoutWelcome();
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        // Before any purchase the upgrade item is visible. This baseline is what gives the later
        // assertFalse its meaning.
        assertTrue(toolbar.getMenu().findItem(R.id.upgrade_action).isVisible());
        NavController nav = openBuyDialog(activity);

        // Turning the entitlement on stands for a finished purchase, and no further click follows.
        // After idling, the app alone must have moved to successfulPurchaseDialog, hidden the
        // upgrade item and set the trial warning to GONE.
        Purchases.setTestEntitlementActive("Fullversion", true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.successfulPurchaseDialog, nav.getCurrentDestination().getId());
        assertFalse(toolbar.getMenu().findItem(R.id.upgrade_action).isVisible());
        assertEquals(View.GONE, activity.findViewById(R.id.trial_toolbar_warning).getVisibility());
    }

    /**
     * Overwrites trialTimestamp on the first UserInfo returned by an unfiltered query, so such a
     * row must already exist. The tests call it before starting the activity, so the activity sees
     * the new value when it starts.
     */
    static void setTrialStart(long start) {
        Box<UserInfo> box = BoxStoreHolder.boxStore.boxFor(UserInfo.class);
        UserInfo info = box.query().build().findFirst();
        info.trialTimestamp = start;
        box.put(info);
    }

    @Test
    public void openingAChartAfterTheTrialShowsTrialEndedDialog() {
        ChartMenuTest.storeChart(Chart.Status.SUCCESS);
        // Thirty-one days back lies past the 30-day trial, while the next test uses 29 days.
        // Together the two tests bracket the limit from both sides.
        setTrialStart(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31));
        MainActivity activity = ChartMenuTest.startWithoutWelcome();
        AlertDialog menu = ChartMenuTest.openMenu(activity);
        ChartMenuTest.choose(menu, activity.getString(R.string.chart_menu_open));
        // Choosing Open leads to fullVersionTrialPeriodEndedDialog instead of chartView.
        assertEquals(R.id.fullVersionTrialPeriodEndedDialog, ChartMenuTest.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void openingAChartWithinTheTrialOpensIt() {
        // Opening a chart needs its page and history rows. The chart is 4x4 stitches on a single
        // 1x1 page, and the ChartPage holds 16 stitch values (4*4). The StitchHistory and
        // StitchDateHistory rows for page 0 are built with the same 4x4 size.
        Chart chart = ChartMenuTest.storeChart(Chart.Status.SUCCESS);
        chart.stitchWidth = 4;
        chart.stitchHeight = 4;
        chart.pageWidth = 1;
        chart.pageHeight = 1;
        // storeChart has already stored the chart, so it is put again to write the changed
        // dimensions to its row.
        BoxStoreHolder.boxStore.boxFor(Chart.class).put(chart);
        BoxStoreHolder.boxStore.boxFor(ChartPage.class).put(new ChartPage(chart.id, 0, 0, 0, 0, 0, 4, 4, new int[16], 0, 0, 0, 0, 0));
        BoxStoreHolder.boxStore.boxFor(StitchHistory.class).put(new StitchHistory(chart.id, 0, 4, 4, 0, 0));
        BoxStoreHolder.boxStore.boxFor(StitchDateHistory.class).put(new StitchDateHistory(chart.id, 0, 4, 4, 0, 0));
        setTrialStart(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(29));
        MainActivity activity = ChartMenuTest.startWithoutWelcome();
        AlertDialog menu = ChartMenuTest.openMenu(activity);
        ChartMenuTest.choose(menu, activity.getString(R.string.chart_menu_open));
        assertEquals(R.id.chartView, ChartMenuTest.nav(activity).getCurrentDestination().getId());
    }

    /**
     * The shop is opened and then destroyed. Granting the entitlement afterwards must still hide
     * MainActivity's upgrade item, so closing ShopActivity must not cut MainActivity off from
     * purchase updates.
     */
    @Test
    public void purchaseUpdatesStillArriveAfterVisitingTheShop() {
        MainActivity activity = ChartMenuTest.startWithoutWelcome();
        activity.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fab opens a MaterialDialog. Its shop text starts ShopActivity by intent, which
        // Robolectric records instead of launching.
        MaterialDialog openFrom = (MaterialDialog) ShadowDialog.getLatestDialog();
        openFrom.getView().findViewById(R.id.open_from_dialog_content_shop_text).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());

        // The recorded intent builds ShopActivity and takes it through setup. Its shop_list shows
        // two entries.
        ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class, shop).setup();
        RecyclerView list = controller.get().findViewById(R.id.shop_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Taking the shop through pause, stop and destroy before the entitlement changes is the
        // condition under test.
        controller.pause().stop().destroy();

        Purchases.setTestEntitlementActive("Fullversion", true);
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.upgrade_action).isVisible());
    }
}
