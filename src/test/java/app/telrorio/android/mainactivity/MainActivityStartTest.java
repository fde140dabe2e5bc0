/*
 * These tests check what MainActivity shows on start: the empty state when no charts are stored, a
 * card per stored chart, and the welcome dialog when no preference suppresses it. start is the
 * shared launcher used by the other activity tests.
 */
package app.telrorio.android.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.telrorio.android.R;
import app.telrorio.android.model.database.Chart;
import common.BoxStoreHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainActivityStartTest {

    /**
     * setup takes the activity through create, start and resume. Idling the main looper then runs
     * posted work, so fragments, lists and dialogs exist before tests look for them.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void noChartsShowsEmptyState() {
        MainActivity activity = start();
        View empty = activity.findViewById(R.id.empty_state_text);
        assertNotNull(empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // When there are no charts, the grid view is not in the hierarchy at all, not merely
        // hidden.
        assertNull(activity.findViewById(R.id.chart_grid_list));
    }

    @Test
    public void storedChartShowsCardWithTitle() {
        Chart chart = new Chart("uuid-start");
        chart.title = "Spring Garden";
        BoxStoreHolder.boxStore.boxFor(Chart.class).put(chart);

        MainActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.chart_grid_list);
        assertNotNull(grid);
        assertEquals(1, grid.getAdapter().getItemCount());
        TextView title = grid.getChildAt(0).findViewById(R.id.chart_grid_item_title);
        assertEquals("Spring Garden", title.getText().toString());
    }

    @Test
    public void firstStartWithoutFullVersionShowsWelcomeDialog() {
        // No welcome preference is written here, so the welcome dialog must be the nav destination
        // right after start.
        MainActivity activity = start();
        assertEquals(R.id.welcomeDialog,
                Navigation.findNavController(activity, R.id.main_fragment_view).getCurrentDestination().getId());
    }
}
