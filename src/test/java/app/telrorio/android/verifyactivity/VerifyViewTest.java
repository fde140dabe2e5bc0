package app.telrorio.android.verifyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.telrorio.android.R;
import app.telrorio.android.mainactivity.MainActivity;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.model.database.UserInfo;
import app.telrorio.android.verifyactivity.editsymboldialog.DmcDialog;
import app.verify.SymbolAdapter;

import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.MaterialDialog;

import common.BoxStoreHolder;

import io.objectbox.Box;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VerifyViewTest {
    MainActivity activity;
    NavController nav;
    Chart chart;

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Stores a chart with the given first colours (one symbol each) and opens verifyView on it. */
    void openVerify(String... colors) throws InterruptedException {
        chart = new Chart("uuid-verify");
        chart.title = "Roses";
        chart.designer = "";
        chart.stitchWidth = 10;
        chart.stitchHeight = 10;
        chart.pageWidth = 1;
        chart.pageHeight = 1;
        chart.numberOfSymbols = colors.length;
        BoxStoreHolder.boxStore.boxFor(Chart.class).put(chart);
        int[] stitches = new int[100];
        Arrays.fill(stitches, 1);
        stitches[99] = colors.length;
        BoxStoreHolder.boxStore.boxFor(ChartPage.class).put(new ChartPage(chart.id, 0, 0, 0, 0, 0, 10, 10, stitches, 0, 0, 0, 0, 0));
        for (int i = 0; i < colors.length; i++) {
            BoxStoreHolder.boxStore.boxFor(FontSymbol.class).put(new FontSymbol(chart.id, i + 1, String.valueOf(310 + i),
                    colors[i], "DMC", colors[i], "DMC", String.valueOf((char) ('A' + i)), "default", "g" + i, false));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        nav = Navigation.findNavController(activity, R.id.main_fragment_view);
        if (nav.getCurrentDestination().getId() == R.id.welcomeDialog) {
            nav.popBackStack();
        }
        Bundle args = new Bundle();
        args.putLong("chartId", chart.id);
        nav.navigate(R.id.verify_navigation, args);
        waitFor(() -> legend() != null && legend().getAdapter() != null && legend().getAdapter().getItemCount() == colors.length);
    }

    RecyclerView legend() {
        return activity.findViewById(R.id.verify_legend_list);
    }

    @Test
    public void storedChartListsItsSymbols() throws InterruptedException {
        openVerify("310", "321");
        SymbolAdapter adapter = (SymbolAdapter) legend().getAdapter();
        assertEquals("310", adapter.symbols.get(0).number);
        assertEquals("311", adapter.symbols.get(1).number);
    }

    @Test
    public void dmcCodeSetInDialogIsStored() throws InterruptedException {
        openVerify("310");
        legend().measure(0, 0);
        legend().layout(0, 0, 1000, 1000);
        legend().getChildAt(0).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.dmcDialog_verify);
        DmcDialog dialog = (DmcDialog) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_view)
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DmcDialog).findFirst().get();
        waitFor(() -> dialog.colorSlot1 != null);
        dialog.colorSlot1.inputLayout.getEditText().setText("321");
        DialogActionExtKt.getActionButton((MaterialDialog) dialog.getDialog(), WhichButton.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        FontSymbol stored = BoxStoreHolder.boxStore.boxFor(FontSymbol.class).getAll().get(0);
        assertEquals("321", stored.colorValue1);
        assertEquals("DMC", stored.colorType1);
    }

    @Test
    public void fabWithColourlessSymbolShowsColorsMissing() throws InterruptedException {
        openVerify("310", "");
        activity.findViewById(R.id.fab).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.colorsMissingDialog_verifyView);
    }

    @Test
    public void fabWithAllColoursOpensTheChart() throws InterruptedException {
        openVerify("310", "321");
        activity.findViewById(R.id.fab).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.chartView);
        assertEquals(Chart.Status.OPENED, BoxStoreHolder.boxStore.boxFor(Chart.class).get(chart.id).getStatus());
    }

    /** The trial check stays in force: 30 days after the first launch, without the full version, the chart stays shut. */
    @Test
    public void expiredTrialKeepsTheChartClosed() throws InterruptedException {
        Box<UserInfo> users = BoxStoreHolder.boxStore.boxFor(UserInfo.class);
        UserInfo user = users.query().build().findFirst();
        user.trialTimestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40);
        users.put(user);
        openVerify("310");
        activity.findViewById(R.id.fab).performClick();
        waitFor(() -> BoxStoreHolder.boxStore.boxFor(Chart.class).get(chart.id).getStatus() == Chart.Status.SUCCESS);
        assertTrue(nav.getCurrentDestination().getId() != R.id.chartView);
    }
}
