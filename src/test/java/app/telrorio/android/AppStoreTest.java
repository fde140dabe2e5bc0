package app.telrorio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.telrorio.android.model.database.Chart;
import common.BoxStoreHolder;
import io.objectbox.Box;

@RunWith(RobolectricTestRunner.class)
public class AppStoreTest {

    @Test
    public void appOpensTheStoreThatChartsAreReadFrom() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Box<Chart> charts = BoxStoreHolder.boxStore.boxFor(Chart.class);
        Chart chart = new Chart("uuid-1");
        chart.title = "Roses";
        long id = charts.put(chart);

        assertEquals("Roses", charts.get(id).title);
    }
}
