/*
 * Navigation directions for the action from the image edit screen to the retake dialog, carrying a
 * single chartId. getArguments copies the value into a Bundle for the navigation component, and
 * equals, hashCode and toString all go by that chartId and the fixed action id.
 */
package sellafen;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import java.util.HashMap;

import listeners.ArgumentChecks;

public class EditImageToRetakeArgs implements NavDirections {
    /**
     * The constructor always stores chartId, so getChartId's unboxing never meets a missing key.
     */
    public final HashMap arguments = new HashMap();

    public EditImageToRetakeArgs(long chartId, ArgumentChecks marker) {
        // The long is autoboxed to Long, which getArguments and getChartId cast back.
        arguments.put("chartId", chartId);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("chartId")) {
            long chartId = ((Long) arguments.get("chartId")).longValue();
            bundle.putLong("chartId", chartId);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_editImageFragment_to_retakeImageDialogFragment;
    }


    public long getChartId() {
        return ((Long) arguments.get("chartId")).longValue();
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || EditImageToRetakeArgs.class != object.getClass()) {
            return false;
        }

        EditImageToRetakeArgs that = (EditImageToRetakeArgs) object;

        if (arguments.containsKey("chartId") != that.arguments.containsKey("chartId")) {
            return false;
        }
        return getChartId() == that.getChartId();
    }

    @Override
    public int hashCode() {
        // The chart id is folded into an int by XORing its high and low halves before it is
        // combined with the action id. For example, chartId 5 folds to 5.
        return android.support.v4.media.SharedHelpers.hashStep((int) (getChartId() ^ (getChartId() >>> 32)), 31, 31,
                R.id.action_editImageFragment_to_retakeImageDialogFragment);
    }

    @Override
    public String toString() {
        // The text names the action and its id, then the chart id in braces.
        return android.support.v4.media.SharedHelpers.builder("ActionEditImageFragmentToRetakeImageDialogFragment(actionId=",
                R.id.action_editImageFragment_to_retakeImageDialogFragment, "){chartId=").append(getChartId())
                .append("}").toString();
    }
}
