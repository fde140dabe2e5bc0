/*
 * One Observer class serves many unrelated screens. The kind set at construction chooses how both
 * the target and the emitted value are cast, and each change is pushed into that target as a field
 * write, a view update, a queued rendering task or a navigation. Nothing checks that kind and
 * target type match, so a mismatched pair fails with ClassCastException on the first emitted
 * value. Kinds 1, 12, 13, 14 and the default do more than assign, while the rest mostly store the
 * value directly.
 */
package app.observers;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;

import app.telrorio.android.R;
import app.telrorio.android.chartactivity.ChartDrawingFragment;
import app.telrorio.android.chartactivity.settings.GridMockupPreference;
import app.telrorio.android.chartactivity.threadlist.ThreadListFragment;
import app.telrorio.android.chartactivity.toolbar.ManualSearchToolbar;
import app.telrorio.android.chartdrawingpanel.ChartRenderer;
import app.telrorio.android.zenmeza.views.ProgressView;
import app.telrorio.android.zenmeza.views.SelectSizeFragment;
import app.telrorio.android.mainactivity.MainActivity;
import app.telrorio.android.mainactivity.ui.chartgridview.BuyDialogFragment;
import app.telrorio.android.mainactivity.ui.chartgridview.FailedPurchaseDialogFragment;
import app.telrorio.android.mainactivity.ui.chartgridview.PurchaseType;
import app.telrorio.android.mainactivity.ui.chartgridview.WelcomeDialog;
import app.telrorio.android.mainactivity.ui.chartgridview.chartgrid.EmptyStateFragment;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.RulerSettings;
import app.telrorio.android.model.database.SelectedSymbol;
import app.telrorio.android.monetization.PurchaseResponse;
import app.telrorio.android.monetization.PurchaseResponseCode;
import app.telrorio.android.verifyactivity.VerifyView;
import app.progress.StitchProgressStore;
import app.render.ChartViewport;
import app.render.RulerOverlay;
import app.chart.render.TaskExecutor;
import app.util.NavigationHelper;

import common.CallbackHandler;
import syrinia.PageLayout;
import galtenia.GridLayout;
import codes.ImportCodes;
import chartrender.ChartDetailView;
import navigation.ActionBuyDialogFragmentToSuccessfulPurchaseDialog;
import navigation.ActionWelcomeDialogToFailedPurchaseDialogFragment;
import navigation.FailedPurchaseSelfAction;
import threadui.HighlightSettings;
import chartpanel.ChartLoader;
import app.zenmeza.SelectSizeActionRunnable;
import app.zenmeza.SelectSizeCallbackRunnable;

import java.util.List;

public final class LiveDataObserver implements Observer {
    // selects how the observed value is applied to the target
    public final int kind;

    /**
     * Held as Object so that one class can serve every kind; each case casts it to the type that
     * its kind expects.
     */
    public final Object target;

    public LiveDataObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((ChartInputHandler) this.target).selectedSymbol = (SelectedSymbol) obj;
                return;
            case 1:
                ChartDrawingFragment drawingFragment = (ChartDrawingFragment) this.target;
                Chart chart = (Chart) obj;
                // Each Chart emission registers a new ChartLoadObserver bound to that chart, so
                // repeated emissions add further observers. They are tied to the fragment's view
                // lifecycle, so LiveData removes them when that view is destroyed.
                drawingFragment.viewModel.getViewSettings().observe(drawingFragment.getViewLifecycleOwner(), new ChartLoadObserver(drawingFragment, chart));
                return;
            case 2:
                ((ChartDataRelay) this.target).notifyListeners((List) obj, false);
                return;
            case 3:
                ((GridMockupPreference) this.target).renderIfReady();
                return;
            case 4:
                ((HighlightSettings) this.target).setHighlights((List) obj);
                return;
            case 5:
                ((ThreadListFragment) this.target).selectedSymbol = (SelectedSymbol) obj;
                return;
            case 6:
                View view = (View) this.target;
                Boolean visible = (Boolean) obj;
                // True shows the view and false sets it to GONE, so it takes no layout space
                // rather than just being hidden; a null Boolean throws on unboxing.
                view.setVisibility(!visible.booleanValue() ? View.GONE : View.VISIBLE);
                return;
            case 7:
                ((ManualSearchToolbar) this.target).searchSettings = (StitchProgressStore) obj;
                return;
            case 8:
                ((ChartLoader) this.target).progressStore = (StitchProgressStore) obj;
                return;
            case 9:
                ChartRenderer renderer = (ChartRenderer) this.target;
                ChartDisplaySettings chartDisplaySettings = (ChartDisplaySettings) obj;
                renderer.displaySettings = chartDisplaySettings;
                // The paint colour is updated together with the settings, so later outline drawing
                // uses the new selectionColor.
                renderer.outlinePaint.setColor(chartDisplaySettings.selectionColor);
                return;
            case 10:
                ((ChartViewport) this.target).pages = (List) obj;
                return;
            case 11:
                ((RulerOverlay) this.target).rulerSettings = (RulerSettings) obj;
                return;
            case 12:
                ChartDetailView detailView = (ChartDetailView) this.target;
                SelectedSymbol selectedSymbol = (SelectedSymbol) obj;
                // The chained assignment stores the thread number in selectedIndex and also keeps
                // it in a local for the task built below.
                int threadNumber = detailView.selectedIndex = selectedSymbol.threadNumber;
                // The selection flag is raised before the task is submitted. The task captures the
                // view's bitmap, canvas, scale, margins and display flags as they stand at this
                // moment.
                detailView.renderQueue.addUpdateFlags(TaskExecutor.UpdateKind.SELECTION);
                detailView.renderQueue.submitTask(detailView.renderFactory.createSelectionTask(threadNumber, detailView.progressStore,
                        detailView.bitmap, detailView.canvas, detailView.scaleModel, detailView.viewState, detailView.selection,
                        detailView.showPageBreaks, detailView.translucentHighlights, detailView.margins));
                return;
            case 13:
                ProgressView progressView = (ProgressView) this.target;
                GridLayout importStatus = (GridLayout) obj;
                try {
                    // Only status ordinals 0 and 2 act here: 0 passes the whole status to
                    // showStatus, 2 shows a failure message, and any other ordinal changes
                    // nothing.
                    int statusCode = ImportCodes.ordinal(importStatus.columns);
                    if (statusCode != 0) {
                        if (statusCode == 2) {
                            // On failure, spacingY holds a second code that ImportCodes.ordinal
                            // maps to the message string. Ordinals with no listed case, including
                            // 2 and anything above 7, fall to the unexpected-failure message.
                            int failure = importStatus.spacingY;
                            progressView.progressWheel.setSuccess(false);
                            // Clears the keep-screen-on flag once the import has stopped with a
                            // failure.
                            progressView.progressWheel.setKeepScreenOn(false);
                            TextView statusText = progressView.messageText;
                            int messageRes;
                            switch (ImportCodes.ordinal(failure)) {
                                case 0:
                                    messageRes = R.string.chart_import_failed_250_colors;
                                    break;
                                case 1:
                                    messageRes = R.string.chart_import_failed_oom;
                                    break;
                                case 3:
                                    messageRes = R.string.chart_import_failed_to_save;
                                    break;
                                case 4:
                                    messageRes = R.string.chart_import_failed_not_pdf;
                                    break;
                                case 5:
                                    messageRes = R.string.chart_import_failed_golden_kite_error;
                                    break;
                                case 6:
                                    messageRes = R.string.chart_import_failed_copy_error;
                                    break;
                                case 7:
                                    messageRes = R.string.chart_import_failed_file_is_progress_file_error;
                                    break;
                                default:
                                    messageRes = R.string.chart_import_failed_unexpected;
                                    break;
                            }
                            statusText.setText(messageRes);
                        }
                    } else {
                        progressView.showStatus(importStatus);
                    }
                    return;
                } catch (NullPointerException e) {
                    if (importStatus == null) {
                        throw new RuntimeException("importStatus == null", e);
                    }
                    if (importStatus.columns == 0) {
                        throw new RuntimeException("importStatus.statue == null", e);
                    }
                    throw new RuntimeException("Nothing is null", e);
                }
            case 14:
                SelectSizeFragment sizeFragment = (SelectSizeFragment) this.target;
                GridLayout importStatus2 = (GridLayout) obj;
                // An empty blocks array leaves the spinner untouched. Instead, the binding's
                // reader is asked to fetch with NO_SIZES, given two runnables bound to the
                // fragment with kind 0.
                if (importStatus2.blocks.length == 0) {
                    SelectSizeCallbackRunnable callbackRunnable = new SelectSizeCallbackRunnable(sizeFragment, 0);
                    SelectSizeActionRunnable actionRunnable = new SelectSizeActionRunnable(sizeFragment, 0);
                    sizeFragment.binding.getReader().fetch(CallbackHandler.NO_SIZES, callbackRunnable, actionRunnable);
                    return;
                }
                // getContext is null when the fragment is not attached; in that case nothing is
                // shown for this emission.
                Context context = sizeFragment.getContext();
                if (context != null) {
                    sizeFragment.sizeSpinner.setAdapter(new ArrayAdapter(context, R.layout.overlap_dialog_size_spinner_item, importStatus2.blocks));
                    boolean hasHorizontal = false;
                    boolean hasVertical = false;
                    // Scans every block to learn whether both orientations are offered.
                    // BOTTOM_HORIZONTAL counts as horizontal, and any other orientation counts as
                    // neither.
                    for (GridLayout.GridBlock block : importStatus2.blocks) {
                        PageLayout.Orientation orientation = block.mode;
                        if (orientation == PageLayout.Orientation.VERTICAL) {
                            hasVertical = true;
                        } else if (orientation == PageLayout.Orientation.BOTTOM_HORIZONTAL || orientation == PageLayout.Orientation.HORIZONTAL) {
                            hasHorizontal = true;
                        }
                    }
                    // When both orientations appear, the explanation is appended to whatever
                    // sizeText already shows.
                    if (hasHorizontal && hasVertical) {
                        TextView textView = sizeFragment.sizeText;
                        textView.setText(sizeFragment.sizeText.getText() + sizeFragment.getString(R.string.chart_import_size_fragment_both_sizes_explanation));
                    }
                }
                return;
            case 15:
                MainActivity mainActivity = (MainActivity) this.target;
                // The value is ignored; any change simply asks the activity to rebuild its options
                // menu.
                mainActivity.invalidateOptionsMenu();
                return;
            case 16:
                BuyDialogFragment buyDialogFragment = (BuyDialogFragment) this.target;
                Boolean isApproved = (Boolean) obj;
                // Navigates to the success dialog, carrying the fragment's purchaseType, only when
                // the value is true; false does nothing and null throws on unboxing.
                if (isApproved.booleanValue()) {
                    NavigationHelper.navigateFromFragment(buyDialogFragment, R.id.buyDialogFragment, new ActionBuyDialogFragmentToSuccessfulPurchaseDialog(buyDialogFragment.purchaseType, null));
                    return;
                }
                return;
            case 17:
                FailedPurchaseDialogFragment failedDialog = (FailedPurchaseDialogFragment) this.target;
                PurchaseResponse it2 = (PurchaseResponse) obj;
                FragmentActivity activity = failedDialog.getActivity();
                String debugString = it2.debugString;
                PurchaseResponseCode responseCode = it2.code;
                // The failed-purchase dialog navigates to itself with the new response's debug
                // string and code, and the purchase type is always Restore whatever the earlier
                // type was.
                PurchaseType purchaseType = PurchaseType.Restore;
                NavigationHelper.navigateFromActivity(activity, R.id.failedPurchaseDialogFragment, new FailedPurchaseSelfAction(debugString, responseCode, purchaseType, null));
                return;
            case 18:
                WelcomeDialog dialog = (WelcomeDialog) this.target;
                PurchaseResponse purchaseResponse = (PurchaseResponse) obj;
                // Any emitted response moves from the welcome dialog to the failed-purchase dialog
                // with Restore as the purchase type, whatever the response code is.
                NavigationHelper.navigateFromFragment(dialog, R.id.welcomeDialog, new ActionWelcomeDialogToFailedPurchaseDialogFragment(purchaseResponse.debugString, purchaseResponse.code, PurchaseType.Restore, null));
                return;
            case 19:
                EmptyStateFragment emptyStateFragment = (EmptyStateFragment) this.target;
                List charts = (List) obj;
                // Leaves the empty-state screen for the chart grid as soon as the chart list holds
                // at least one entry; an empty list keeps the screen in place.
                if (!charts.isEmpty()) {
                    NavigationHelper.navigateFromView(emptyStateFragment.getView(), emptyStateFragment, R.id.emptyStateFragment, new ActionOnlyNavDirections(R.id.action_emptyStateFragment_to_chartGridFragment));
                    return;
                }
                return;
            default:
                // Reached for every kind above 19 and for any negative kind.
                VerifyView verifyView = (VerifyView) this.target;
                GridLayout importStatus3 = (GridLayout) obj;
                // The intro appears when the import ended with threads missing (result 2) unless
                // the activity's private preference has been set to false. A missing preference
                // counts as true.
                if (importStatus3.spacingX == 2 && verifyView.requireActivity().getPreferences(0).getBoolean("show_intro_incomplete", true)) {
                    NavigationHelper.navigateFromFragment(verifyView, R.id.verifyView, new ActionOnlyNavDirections(R.id.action_verifyView_to_introDialog));
                    return;
                }
                return;
        }
    }
}
