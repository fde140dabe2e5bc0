/*
 * Lazily creates one TrialStatus per view model from the shared box store, so every screen that
 * shares this model reads the same trial start.
 */
package shared;

import androidx.lifecycle.ViewModel;

import common.BoxStoreHolder;

/**
 * Activity-wide state shared by the screens: the trial status.
 */
public class SharedViewModel extends ViewModel {
    public TrialStatus trialStatus;

    public TrialStatus getTrialStatus() {
        // Only the first call reads or stores the start in the database; later calls return the
        // object already built.
        if (trialStatus == null) {
            trialStatus = new TrialStatus(BoxStoreHolder.boxStore);
        }
        return trialStatus;
    }
}
