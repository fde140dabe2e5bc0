/*
 * Routes a LiveData emission to one of four actions chosen by kind, using three untyped slots
 * whose meaning changes with the kind. Kind 0 maps a value once into a MediatorLiveData and
 * detaches the source. Kind 1 feeds today's count into a ProgressLabelMapper. Kind 2 subscribes a
 * PageObserver to an emitted SelectedSymbolLiveData. Any other kind opens a chart after a purchase
 * and trial check. Callers must pass objects that suit the kind, because onChanged casts them
 * without checks and otherwise fails with a ClassCastException.
 */
package app.progress;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.chartopen.ChartOpener;
import androidx.arch.core.util.Function;
import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import app.telrorio.android.chartdrawingpanel.ChartRenderer;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ChartReportObserver implements Observer {

    public final Object settings;
    public final Object output;
    public final Object target;
    public final int kind;

    /**
     * Fixes kind to 1, so target is the mapper whose tracker receives the Integer count, and
     * settings and output are handed to its updateLabel.
     */
    public ChartReportObserver(
            ProgressLabelMapper target,
            ChartDisplaySettings settings, MediatorLiveData output
    ) {
        kind = 1;
        this.target = target;
        this.settings = settings;
        this.output = output;
    }

    /**
     * General form, in which output, target and settings must be the types that the chosen kind's
     * branch casts them to.
     */
    public ChartReportObserver(
            Object output, Object target,
            Object settings, int kind
    ) {
        this.kind = kind;
        this.output = output;
        this.target = target;
        this.settings = settings;
    }

    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            // Removing the source before setting the value makes this a one-shot bridge: only the
            // first emission is mapped through the Function held in settings and set on the
            // mediator.
            case 0:
                ((MediatorLiveData) output).removeSource((LiveData) target);
                ((MediatorLiveData) output).setValue(
                        ((Function) settings).apply(data)
                );
                break;
            case 1: {
                ProgressLabelMapper mapper = (ProgressLabelMapper) target;
                // The count is stored on the tracker before updateLabel runs, so the label is
                // rebuilt with the new value.
                mapper.tracker.todayDone = (Integer) data;
                mapper.updateLabel(
                        (ChartDisplaySettings) settings,
                        (MediatorLiveData) output
                );
                break;
            }
            case 2: {
                // Each emission registers one more PageObserver, of kind 5, on the emitted
                // LiveData, with target as its lifecycle owner.
                LiveData liveData = (SelectedSymbolLiveData) data;
                liveData.observe(
                        (LifecycleOwner) target,
                        new PageObserver(
                                (ChartRenderer) output,
                                (ChartDrawingPanel.ChartTouchListener) settings,
                                5
                        )
                );
                break;
            }
            default: {
                ChartOpener opener = (ChartOpener) output;
                Chart chart = (Chart) target;
                ChartOpener.Callback callback = (ChartOpener.Callback) settings;
                Boolean purchased = (Boolean) data;
                try {
                    // An unpurchased chart is blocked only once the trial has finished. A null
                    // purchase flag fails on unboxing and ends in the catch below.
                    if (!purchased && opener.purchaseState.isTrialPeriodFinished()) {
                        callback.onTrialExpired();
                    } else {
                        // The Crashlytics keys are set before onOpen, so a crash while viewing
                        // carries the chart's title, file name and designer.
                        FirebaseCrashlytics.getInstance().setCustomKey("ViewingChartName", chart.title);
                        FirebaseCrashlytics.getInstance().setCustomKey("ViewingFileName", chart.originalPdfName);
                        FirebaseCrashlytics.getInstance().setCustomKey("ViewingDesigner", chart.designer);
                        callback.onOpen(chart);
                    }
                } catch (Exception e) {
                    // Exceptions raised inside the try are recorded and not rethrown, so neither
                    // callback is retried.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

}
