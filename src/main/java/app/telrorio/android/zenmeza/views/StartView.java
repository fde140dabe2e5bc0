/*
 * Reuses the progress layout and reads a chart id from its arguments. A chart id of -1 on the
 * navigation binding marks it as unbound; only then is the id stored and a ServiceBinder created,
 * kept on the binding and bound through the application context. Afterwards the binding's saver
 * must hold either a chart LiveData or a chart id, from which a live ObjectBox query is built once
 * and then observed.
 */
package app.telrorio.android.zenmeza.views;

import zenmeza.ZenmeZaViewModel;
import zenmeza.ImportStatusWriter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.telrorio.android.R;
import app.telrorio.android.zenmeza.service.ImportService;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.QueryFactory;

import sellafen.SwitchingListener;

import app.zenmeza.StartViewArgs;

import io.objectbox.android.ObjectBoxLiveData;

import app.progress.UiObserver;

import services.ServiceListenerHolder;

import util.ServiceBinder;

import java.util.List;

/** Binds the import service for the chart from the arguments and observes the chart. */
public class StartView extends Fragment {

    public long chartId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chart_import_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        Bundle arguments = requireArguments();
        StartViewArgs args = StartViewArgs.fromBundle(arguments);
        chartId = args.getChartId();
        ZenmeZaViewModel binding = ZenmeZaViewModel.forNavigation(
                view,
                this
        );
        // Bind the service only once per chart.
        if (binding.chartId == -1L) {
            // Storing the id clears the -1 marker, so views created later on the same binding skip
            // this block. Binding through the application context ties the connection to the
            // application rather than to this fragment.
            binding.chartId = chartId;
            ServiceBinder serviceBinder = new ServiceBinder(
                    new ServiceListenerHolder(binding.statusCallback),
                    new SwitchingListener(binding, 7),
                    ImportService.class);
            binding.messenger = serviceBinder;
            Context application = binding.getApplication();
            application.bindService(new Intent(application, serviceBinder.serviceClass), serviceBinder, Context.BIND_AUTO_CREATE);
            serviceBinder.bound = true;
        }
        ImportStatusWriter saver = binding.getSaver();
        UiObserver chartObserver = new UiObserver(this, 12);
        LiveData<List<Chart>> charts = saver.charts;
        // Without an existing query, the saver's chart id is needed to build one, and -1 means it
        // is unset.
        if (charts == null && saver.chartId == -1L) {
            throw new IllegalArgumentException("Chart id not set yet");
        }
        if (charts == null) {
            // The query LiveData is kept on the saver, so later views reuse it instead of creating
            // another.
            saver.charts = new ObjectBoxLiveData<>(QueryFactory.getChartQuery(saver.chartId, saver.boxStore));
        }
        // The owner here is the fragment itself, not the view lifecycle, so this observer stays
        // registered until the fragment is destroyed.
        saver.charts.observe(this, new UiObserver(chartObserver, 9));
    }
}
