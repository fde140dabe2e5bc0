package sellafen;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.telrorio.android.R;
import app.telrorio.android.model.database.Chart;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.progress.SingleLiveEvent;
import app.util.NavigationHelper;
import syrinia.ChartOptions;
import app.grid.Grid;
import app.grid.GridLineDetector;
import app.grid.CornerGridBuilder;

/**
 * ViewModel shared by the image edit screens; holds the chart, the image and the grid settings.
 */
public class EditViewModel extends AndroidViewModel {

    public String title;
    public Bitmap image;
    public final MutableLiveData<Chart> chartLiveData = new MutableLiveData<Chart>();
    /**
     * The contrast range defaults to 0 to 1.
     */
    public float minContrast = 0f;
    public float maxContrast = 1f;
    public SingleLiveEvent<Boolean> loadingState = new SingleLiveEvent<>();
    public Grid gridSettings;

    public EditViewModel(Application application) {
        super(application);
        // The starting grid is a GridLineDetector whose threshold is 20 converted by
        // ChartOptions.dpToPx.
        float threshold = ChartOptions.dpToPx(20.0F, getApplication());
        gridSettings = new GridLineDetector(threshold);
    }

    /**
     * Instances come from the ViewModelProvider for the owner of the cameraimport_edit_navigation
     * graph, so callers under that graph share one instance.
     */
    public static EditViewModel fromFragment(View view, Fragment fragment) {
        ViewModelStoreOwner graphOwner = NavigationHelper.findNavController(view, fragment).getViewModelStoreOwner(R.id.cameraimport_edit_navigation);
        ViewModelProvider provider = new ViewModelProvider(graphOwner);
        return provider.get(EditViewModel.class);
    }

    /**
     * Replaces gridSettings with a CornerGridBuilder. It copies the four corner positions, marks
     * every corner locked, and applies the old width and height before expand runs.
     */
    public void applyGridSettings() {
        float threshold = ChartOptions.dpToPx(20.0F, getApplication());
        CornerGridBuilder cornerGridBuilder = new CornerGridBuilder(threshold);
        cornerGridBuilder.topLeftCell().setPosition(gridSettings.topLeftCell().screenPos);
        cornerGridBuilder.topRightCell().setPosition(gridSettings.topRightCell().screenPos);
        cornerGridBuilder.bottomRightCell().setPosition(gridSettings.bottomRightCell().screenPos);
        cornerGridBuilder.bottomLeftCell().setPosition(gridSettings.bottomLeftCell().screenPos);
        cornerGridBuilder.topLeftCell().locked = true;
        cornerGridBuilder.topRightCell().locked = true;
        cornerGridBuilder.bottomRightCell().locked = true;
        cornerGridBuilder.bottomLeftCell().locked = true;
        cornerGridBuilder.resize(gridSettings.columns, gridSettings.rows);
        cornerGridBuilder.expand();
        // gridSettings is swapped only after expand, so the old grid stays in place until the new
        // one is built.
        gridSettings = cornerGridBuilder;
    }


    /**
     * A null image is still stored. The null is recorded only as a non-fatal report.
     */
    public void setImage(Bitmap image) {
        if (image == null) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Setting null image to EditViewModel"));
        }
        this.image = image;
    }
}
