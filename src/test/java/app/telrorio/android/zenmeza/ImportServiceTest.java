package app.telrorio.android.zenmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.dortetra.DorteTra;
import app.dortetra.DorteTraDir;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.zenmeza.service.ImportService;
import callbacks.StatusCallback;
import common.BoxStoreHolder;
import services.ServiceListenerHolder;
import util.ServiceBinder;

/** A client binds the import service, asks for a chart and hears its progress and its end. */
@RunWith(RobolectricTestRunner.class)
public class ImportServiceTest {
    /** Held as Android holds a bound service: its binder reaches it only through a weak reference. */
    ImportService service;

    @Test
    public void theServiceImportsTheAskedChartAndReportsToItsClient() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        Chart chart = ChartImportTest.newChart(BoxStoreHolder.boxStore, context, null);
        service = Robolectric.buildService(ImportService.class).create().get();
        shadowOf(context).setComponentNameAndServiceForBindService(
                new ComponentName(context, ImportService.class), service.onBind(new Intent()));

        List<String> progress = new ArrayList<>();
        List<String> events = new ArrayList<>();
        StatusCallback callback = new StatusCallback.Stub() {
            @Override
            public void onEvent(String importId) {
                events.add(importId);
            }

            @Override
            public void onStatus(String importId, String status) {
                progress.add(status);
            }
        };
        ServiceBinder[] binder = new ServiceBinder[1];
        binder[0] = new ServiceBinder(new ServiceListenerHolder(callback), () -> {
            Message message = Message.obtain(null, 1);
            Bundle data = new Bundle();
            data.putLong("chart_id", chart.id);
            data.putString("import_id", "session-1");
            message.setData(data);
            binder[0].send(message);
        }, ImportService.class);
        context.bindService(new Intent(context, ImportService.class), binder[0], Context.BIND_AUTO_CREATE);
        binder[0].bound = true;

        for (int i = 0; i < 1000 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("session-1", events.get(0));
        assertTrue(progress.contains(context.getString(app.telrorio.android.R.string.progress_message_reading_first_page)));
        assertEquals(1, new DorteTra(new DorteTraDir(chart.id, context.getFilesDir())).readImportStatus().columns);
        binder[0].unbind(context);
    }
}
