/*
 * Shows import progress and, once a result arrives, a message and an action button chosen from the
 * result code. onViewCreated gets the activity-scoped shared model, the purchases model and the
 * navigation binding. It then observes the binding's status loader twice and its status messages
 * once, all with the view lifecycle. If any of that setup throws IllegalArgumentException, a
 * deferred navigation is posted to the view instead. showStatus maps the code to a message and to
 * one of two click listeners kept in fields.
 */
package app.telrorio.android.zenmeza.views;

import zenmeza.ZenmeZaViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.telrorio.android.R;
import app.telrorio.android.monetization.PurchasesViewModel;

import common.ClickRouter;

import app.zenmeza.ProgressObserver;

import galtenia.GridLayout;

import shared.SharedViewModel;

import app.observers.LiveDataObserver;

import app.progress.UiObserver;

import se.falkentech.resultprogressbar.ResultProgressBar;

import codes.ImportCodes;

import app.alveren.DispatchRunnable;

import app.util.DeferredNavigation;

public class ProgressView extends Fragment {

    public SharedViewModel progressModel;
    public PurchasesViewModel purchasesModel;
    public ZenmeZaViewModel binding;

    public TextView messageText;
    public ResultProgressBar progressWheel;
    public Button actionButton;

    /**
     * Both listeners are built once per fragment and reused by showStatus, so changing result
     * codes only swaps which reference the button holds.
     */
    public final View.OnClickListener inputClickListener = new ClickRouter(this, 9);
    public final View.OnClickListener openChartClickListener = new ContinueClickListener(this);

    /**
     * As a static nested class it holds the fragment explicitly. getActivity is null while the
     * fragment is detached, and a click then does nothing.
     */
    public static final class ContinueClickListener implements View.OnClickListener {
        public final ProgressView this$0;

        public ContinueClickListener(ProgressView fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onClick(View v) {
            FragmentActivity activity = this$0.getActivity();
            if (activity != null) {
                // Each click starts a new thread and adds another observer tied to the view
                // lifecycle.
                new Thread(new DispatchRunnable(this, activity, 13)).start();
                this$0.purchasesModel.fullVersion().observe(this$0.getViewLifecycleOwner(), new UiObserver(this, 11));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chart_import_progress, container, false);
        messageText = view.findViewById(R.id.chart_import_progress_text);
        progressWheel = view.findViewById(R.id.chart_import_progress_wheel);
        actionButton = view.findViewById(R.id.chart_import_progress_action);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // requireActivity scopes the shared model to the activity, so other fragments of the
            // same activity get the same instance.
            progressModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
            purchasesModel = PurchasesViewModel.getModel(requireActivity());
            binding = ZenmeZaViewModel.forNavigation(
                    view,
                    this
            );
            binding.getStatusLoader().observe(getViewLifecycleOwner(), new ProgressObserver(this, 0));
            binding.getStatusLoader().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 13));
            binding.statusMessages.observe(getViewLifecycleOwner(), new ProgressObserver(this, 1));
        } catch (IllegalArgumentException exception) {
            if (view != null) {
                view.post(new DeferredNavigation(view, this, R.id.progressView));
            }
        }
    }

    public void showStatus(GridLayout progress) {
        // A result has arrived, so the wheel is marked successful and no longer keeps the screen
        // on.
        progressWheel.setSuccess(true);
        progressWheel.setKeepScreenOn(false);
        // Codes 1 and 2 pick specific messages; every other code, including 0, shows the generic
        // success message.
        switch (ImportCodes.resultCode(progress.spacingX)) {
            case 1:
                messageText.setText(R.string.chart_import_success_missing_threads_message);
                break;
            case 2:
                messageText.setText(R.string.chart_import_success_no_symbols_message);
                break;
            default:
                messageText.setText(R.string.chart_import_success_message);
                break;
        }

        // Codes 0 and 1 route to inputClickListener and 2 to openChartClickListener. For any other
        // code the button keeps its previous text and listener but is still made visible.
        switch (ImportCodes.resultCode(progress.spacingX)) {
            case 0:
                actionButton.setText(R.string.chart_import_verify_chart_button);
                actionButton.setOnClickListener(inputClickListener);
                break;
            case 1:
                actionButton.setText(R.string.chart_import_input_thread_number_button);
                actionButton.setOnClickListener(inputClickListener);
                break;
            case 2:
                actionButton.setText(R.string.chart_import_open_chart_button);
                actionButton.setOnClickListener(openChartClickListener);
                break;
        }
        actionButton.setVisibility(View.VISIBLE);
    }
}
