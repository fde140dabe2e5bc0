/*
 * Reads the trial start from the first UserInfo row, creating the row or filling in its start when
 * needed. It then compares the elapsed wall-clock time against a fixed 30-day window.
 */
package shared;

import app.telrorio.android.model.database.UserInfo;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.concurrent.TimeUnit;

/**
 * The 30-day trial, counted from the first launch: the start is stored once in the UserInfo row
 * and read back on every later launch.
 */
public final class TrialStatus {
    public static final long TRIAL_DURATION_MS = TimeUnit.DAYS.toMillis(30);
    public final long trialStart;

    public TrialStatus(BoxStore boxStore) {
        this.trialStart = start(boxStore);
    }

    /**
     * Called at every launch; only the first one stores the start.
     */
    public static long start(BoxStore boxStore) {
        Box<UserInfo> box = boxStore.boxFor(UserInfo.class);
        // Only the first row the query returns is consulted; any other rows are ignored.
        UserInfo userInfo = box.query().build().findFirst();
        if (userInfo == null) {
            userInfo = new UserInfo(false, System.currentTimeMillis());
            box.put(userInfo);
        } else if (userInfo.trialTimestamp == 0) {
            userInfo.trialTimestamp = System.currentTimeMillis();
            box.put(userInfo);
        }
        return userInfo.trialTimestamp;
    }

    public boolean isTrialPeriodFinished() {
        // The comparison is strict, so at exactly 30 days (2,592,000,000 ms) the trial still
        // counts as running; a clock set back before the start gives a negative difference and
        // reads as not finished.
        return System.currentTimeMillis() - trialStart > TRIAL_DURATION_MS;
    }
}
