/*
 * Handles text submitted in a dialog by storing it, encoded, as the password of the chart that the
 * owning export activity works on, then asking the export service to export that chart. The
 * activity is reached through the owner's SwitchingListener target, and the chart is read and
 * written through the process-wide BoxStore.
 */
package app.color;

import android.os.Bundle;
import android.os.Message;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.Chart_;
import app.telrorio.android.progressexport.pdf.ExportToPdfActivity;

import app.util.ExportServiceConnection;

import sellafen.ConverterUtils;
import sellafen.SwitchingListener;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import common.BoxStoreHolder;
import listeners.ArgumentChecks;

public final class PasswordInputAction extends Lambda implements Function2 {
    public final DialogBuilder.DialogMarker owner;

    public PasswordInputAction(DialogBuilder.DialogMarker owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        com.afollestad.materialdialogs.MaterialDialog dialog = (com.afollestad.materialdialogs.MaterialDialog) obj;
        CharSequence charSequence = (CharSequence) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "text");
        // owner must be a SwitchingListener whose target is an ExportToPdfActivity, or these casts
        // throw ClassCastException.
        ExportToPdfActivity activity = (ExportToPdfActivity) ((SwitchingListener) owner).target;
        BoxStore boxStore = BoxStoreHolder.boxStore;
        Box box = ConverterUtils.getBox(boxStore, Chart.class);
        box.query().between(Chart_.id, 0L, Long.MAX_VALUE).build();
        boxStore.boxFor(ChartPage.class);
        // activity.chartId must name a stored Chart; the record is changed in memory and written
        // back with put.
        Chart chart = (Chart) box.get(activity.chartId);
        chart.password = ArgumentChecks.encodePassword(charSequence.toString());
        box.put(chart);
        // tell the export service which chart to export
        ExportServiceConnection connection = activity.exportConnection;
        long chartId = activity.chartId;
        // Message code 2 carries the chart id in its bundle under chart_id; the put above comes
        // first, so the stored chart already holds the password when the request is sent.
        Message message = Message.obtain(null, 2);
        Bundle bundle = new Bundle();
        bundle.putLong("chart_id", chartId);
        message.setData(bundle);
        connection.send(message);
        return kotlin.Unit.INSTANCE;
    }
}
