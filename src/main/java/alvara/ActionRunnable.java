/*
 * Defers one of three UI actions as a Runnable, with kind choosing the action and target and value
 * as its inputs. The action is either setting a ProtoExportFragment's progress text to the string
 * resource value, or navigating up from an activity's or a view's NavController.
 */
package alvara;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import app.telrorio.android.R;
import app.telrorio.android.progressexport.proto.ProtoExportFragment;

public final class ActionRunnable implements Runnable {

    public ActionRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public final int kind;
    public final Object target;
    public final int value;

    @Override
    public final void run() {
        // Only kinds 0 and 1 are matched exactly; every other kind falls to default, so the target
        // must then be a View or the cast throws ClassCastException.
        switch(this.kind) {
            case 0:
                ProtoExportFragment fragment = (ProtoExportFragment) this.target;
                int textId = this.value;
                fragment.progressText.setText(textId);
                break;
            case 1:
                FragmentActivity activity = (FragmentActivity) this.target;
                int activityDestinationId = this.value;
                // The controller is the one hosted in the activity's main_fragment_view container.
                NavController activityController = Navigation.findNavController(activity, R.id.main_fragment_view);
                NavDestination activityDestination = activityController.getCurrentDestination();
                // Calls navigateUp only while the current destination's id still equals value, so a
                // late run after navigating elsewhere does nothing.
                if (activityDestination != null && activityDestination.getId() == activityDestinationId) {
                    activityController.navigateUp();
                }
                break;
            default:
                View view = (View) this.target;
                int viewDestinationId = this.value;
                // This path finds the controller from the view's own hierarchy instead of a fixed
                // container id, but keeps the same destination guard as case 1.
                NavController viewController = Navigation.findNavController(view);
                NavDestination viewDestination = viewController.getCurrentDestination();
                if (viewDestination != null && viewDestination.getId() == viewDestinationId) {
                    viewController.navigateUp();
                }
        }

    }
}
