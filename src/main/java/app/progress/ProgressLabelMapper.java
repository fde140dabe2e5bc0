/*
 * Builds the progress label text from display settings. apply() attaches up to two chart-derived
 * totals to one String mediator: the overall total through PageProgressMapper and today's total
 * through DailyTotalMapper. Each total has its own observer, which is given the settings and the
 * mediator. updateLabel reads the tracker's stored totals and writes the finished text into a
 * label.
 */
package app.progress;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.telrorio.android.R;
import app.telrorio.android.model.database.ChartDisplaySettings;

import app.observers.ChartEventObserver;

import androidx.arch.core.util.Function;

import java.text.DecimalFormat;

public class ProgressLabelMapper implements Function {
    public final DecimalFormat percentFormat;
    public final ProgressTracker tracker;

    public ProgressLabelMapper(ProgressTracker tracker) {
        this.tracker = tracker;
        // Two fixed decimals, so a percent of 12.3456 shows as 12.35.
        percentFormat = new DecimalFormat("0.00");
    }

    public final void updateLabel(ChartDisplaySettings display, MediatorLiveData<String> label) {
        // Nothing is built while overall progress is on and overallDone is still null.
        if (!display.showOverallProgress || this.tracker.overallDone != null) {
            // Likewise it waits while daily progress is on and todayDone is still null.
            if (display.showDailyProgress && this.tracker.todayDone == null) {
                return;
            }
            // The parts go in order: daily text, a five-space gap when both parts show, then
            // overall text.
            String value = "";
            if (display.showDailyProgress) {
                StringBuilder sb = new StringBuilder();
                sb.append(value);
                value = this.tracker.dataSource.getApplication().getString(R.string.todaysProgressLabel, new Object[]{this.tracker.todayDone});
                sb.append(value);
                value = sb.toString();
            }
            if (display.showDailyProgress && display.showOverallProgress) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(value);
                sb2.append("     ");
                value = sb2.toString();
            }
            if (display.showOverallProgress) {
                // The percent is done divided by total as doubles, so 250 of 1000 gives 0.25,
                // shown as 25.00. A total of 0 gives an infinite or NaN ratio, not an exception.
                double done = (double) this.tracker.overallDone.intValue();
                double total = (double) this.tracker.totalStitches;
                double percent = done / total;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(value);
                // Format arguments are the done count, the total, the percent string and a
                // separate percent sign.
                sb3.append(this.tracker.dataSource.getApplication().getString(R.string.totalProgressLabel, new Object[]{this.tracker.overallDone, this.tracker.totalStitches, percentFormat.format(100.0d * percent), "%"}));
                value = sb3.toString();
            }
            // setValue needs the main thread, unlike the postValue used in apply().
            label.setValue(value);
        }
    }

    @Override
    public Object apply(Object settingsObject) {
        ChartDisplaySettings display = (ChartDisplaySettings) settingsObject;
        MediatorLiveData progressLabelSource = new MediatorLiveData<>();
        if (display.showOverallProgress) {
            // Rebuilt for each chart value, so a new chart gets a fresh set of page sources.
            LiveData<Integer> source = ChartViewModel.mediate(this.tracker.dataSource.getChart(), new PageProgressMapper(this));
            progressLabelSource.addSource(source, new ChartEventObserver(this, display, progressLabelSource, 2));
        }
        if (display.showDailyProgress) {
            LiveData<Integer> source2 = ChartViewModel.mediate(this.tracker.dataSource.getChart(), new DailyTotalMapper(this, display));
            progressLabelSource.addSource(source2, new ChartReportObserver(this, display, progressLabelSource));
        }
        // With both parts off, an empty string is posted so observers still get a value.
        if (!display.showDailyProgress && !display.showOverallProgress) {
            progressLabelSource.postValue("");
        }
        return progressLabelSource;
    }
}
