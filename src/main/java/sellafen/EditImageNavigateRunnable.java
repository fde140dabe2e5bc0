/*
 * Runs one of two chart-id based jobs chosen by kind. Kind 0 navigates from the edit-image
 * fragment to the retake destination, passing the chart id as the argument. Any other kind builds
 * a GridManager over the chart's DorteTra data and publishes it through the view model's chart
 * LiveData. Failures there are only recorded.
 */
package sellafen;

import androidx.fragment.app.Fragment;

import app.telrorio.android.R;
import app.telrorio.android.cameraimport.editfragments.EditImageFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.dortetra.DorteTra;
import app.overlay.GridManager;
import i3.ZenmeZaViewModel;
import app.util.NavigationHelper;

public final class EditImageNavigateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final long chartId;

    /**
     * Unlike the other dispatch runnables, the kind comes last and the chart id is a primitive
     * long, so -1 can be passed when there is no chart.
     */
    public EditImageNavigateRunnable(Object target, long chartId, int kind) {
        this.kind = kind;
        this.target = target;
        this.chartId = chartId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                Fragment fragment = (EditImageFragment) this.target;
                long id = this.chartId;

                // The id may be -1 when the observer that posted this had a null chart; it is
                // passed through unchanged.
                NavigationHelper.navigateSafely(fragment.getView(), fragment, R.id.editImageFragment, new EditImageToRetakeArgs(id, null));
                return;
            }
            default: {
                ZenmeZaViewModel viewModel = (ZenmeZaViewModel) this.target;
                long id = this.chartId;
                try {
                    // postValue allows this to run off the main thread; if building the cache
                    // throws, the error is recorded and chartLiveData keeps its old value.
                    viewModel.chartLiveData.postValue(new GridManager(new DorteTra(id, viewModel.getApplication())));
                } catch (Throwable e) {
                    // Any Throwable, including errors, is caught here, so a failure never
                    // propagates to the thread running this.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return;
            }
        }
    }
}
