/*
 * Holds the shared state for chart progress. It keeps the chart view model, ObjectBox boxes for
 * stitch histories and their dates, and one executor that the mapper and observer classes queue
 * counting work on. It also keeps the latest overall and daily totals, which start as null.
 */
package app.progress;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.StitchDateHistory;
import app.telrorio.android.model.database.StitchHistory;

import app.alveren.DispatchRunnable;

import common.BoxStoreHolder;

import io.objectbox.Box;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProgressTracker {
    /**
     * One worker thread, so counting tasks submitted here run one at a time in the order they
     * arrive.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ChartViewModel dataSource;
    public LiveData<String> dailyLabel;
    public int totalStitches;
    /**
     * null means the overall total is not known yet, and updateLabel waits while it is null.
     */
    public Integer overallDone = null;
    /**
     * null means today's total is not known yet, with the same effect on updateLabel.
     */
    public Integer todayDone = null;
    public final Box<StitchDateHistory> dateHistoryBox;
    public final Box<StitchHistory> stitchHistoryBox;

    public ProgressTracker(ChartViewModel dataSource, Application application) {
        this.dataSource = dataSource;
        // Both boxes come from the store held in BoxStoreHolder, which has to be set up before a
        // tracker is built.
        this.dateHistoryBox = BoxStoreHolder.boxStore.boxFor(StitchDateHistory.class);
        this.stitchHistoryBox = BoxStoreHolder.boxStore.boxFor(StitchHistory.class);
    }

    /**
     * A non-static inner class, so each instance is tied to one ProgressTracker and is made with
     * tracker.new.
     */
    public class DailyLabelLiveData extends MutableLiveData<String> {
        public final SimpleDateFormat dateFormat;
        public final Date date;
        public String label;
        public transient boolean inactive;

        public DailyLabelLiveData(final ChartDisplaySettings settings) {
            this.dateFormat = new SimpleDateFormat("yy-MM-dd");
            this.date = new Date();
            this.label = "";
            this.inactive = false;
            // The clock is moved back by dailyStitchReset milliseconds before formatting. The
            // label therefore names the day the current moment falls in after that offset.
            this.date.setTime(System.currentTimeMillis() - settings.dailyStitchReset);
            this.label = this.dateFormat.format(this.date);
            // Starts a new plain thread that runs a DispatchRunnable with this live data and the
            // settings.
            new Thread(new DispatchRunnable(this, settings, 6)).start();
        }

        @Override
        public void onInactive() {
            // Only records that the last observer left. Nothing in this class reads the flag back.
            this.inactive = true;
        }
    }

}
