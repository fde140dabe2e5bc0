/*
 * Takes the Chart box from the static BoxStoreHolder store, which must already be set when this
 * constructor runs.
 */
package repository;

import android.content.Context;

import app.telrorio.android.model.database.Chart;
import common.BoxStoreHolder;
import io.objectbox.Box;

/** The chart box a status update writes to; the context is the app the store belongs to. */
public class StatusUpdateContext {
    public final Box<Chart> chartBox;

    public StatusUpdateContext(Context context) {
        this.chartBox = BoxStoreHolder.boxStore.boxFor(Chart.class);
    }
}
