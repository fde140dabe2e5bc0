package app.telrorio.android.zenmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.telrorio.android.R;
import app.telrorio.android.mainactivity.MainActivity;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.zenmeza.service.ImportService;
import common.BoxStoreHolder;

/** A PDF picked in the document picker goes through the import screens into a stored chart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImportFlowTest {
    MainActivity activity;
    NavController nav;
    /** Held as Android holds a bound service: its binder reaches it only through a weak reference. */
    ImportService service;

    /**
     * AndroidViewModelFactory keeps the first Application it is given in a static, so in one JVM a
     * later test's ZenmeZaViewModel would read an earlier test's files; Android has one Application.
     */
    @Before
    public void forgetEarlierApplication() throws Exception {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the app with the import service bindable, and hands it the picked file. */
    void pick(String name, String password) throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ChartImportTest.writeChart(pdf, password);
        service = Robolectric.buildService(ImportService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ImportService.class),
                service.onBind(new Intent()));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        nav = Navigation.findNavController(activity, R.id.main_fragment_view);
        if (nav.getCurrentDestination().getId() == R.id.welcomeDialog) {
            nav.popBackStack();
        }
        shadowOf(activity).callOnActivityResult(123, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
    }

    /** The chart, once ProgressView shows the import's result. */
    Chart importedChart() throws InterruptedException {
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.progressView
                && activity.findViewById(R.id.chart_import_progress_action).isShown());
        List<Chart> charts = BoxStoreHolder.boxStore.boxFor(Chart.class).getAll();
        assertEquals(1, charts.size());
        return charts.get(0);
    }

    @Test
    public void aPickedChartIsImportedWithItsPagesAndSymbols() throws Exception {
        pick("roses.pdf", null);

        Chart chart = importedChart();
        assertEquals(20, chart.stitchWidth);
        assertEquals(1, QueryFactory.getChartPageQuery(chart.id, BoxStoreHolder.boxStore).count());
        List<FontSymbol> symbols = QueryFactory.getFontSymbolQuery(chart.id, BoxStoreHolder.boxStore).find();
        assertEquals(2, symbols.size());
    }

    @Test
    public void aProtectedChartIsImportedWithThePasswordTheUserGives() throws Exception {
        pick("locked.pdf", "secret");
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.passwordView);
        TextInputLayout field = activity.findViewById(R.id.chart_import_password_input);
        field.getEditText().setText("secret");
        activity.findViewById(R.id.chart_import_password_ok_button).performClick();
        assertEquals(20, importedChart().stitchHeight);
    }

    @Test
    public void aProgressFileIsNotImportedAsAChart() throws Exception {
        pick("roses.pk_progress", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BoxStoreHolder.boxStore.boxFor(Chart.class).getAll().isEmpty());
        assertEquals(R.id.failedToOpenDialogFragment, nav.getCurrentDestination().getId());
    }
}
