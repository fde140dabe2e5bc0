/*
 * A single Observer class serves many screens: kind picks how the emitted value is applied to
 * owner, covering chart colors, grid cells, toolbar search, rendering, import preview, purchase
 * dialogs and navigation. owner and data are cast differently for each kind, so every caller must
 * pair a kind with the matching owner type and LiveData value type. Most kinds write straight into
 * views or fields of owner, and several respond by navigating with NavigationHelper from the
 * owner's destination id. The locals visible and chart are shared by all kinds and keep their
 * starting values.
 */
package app.progress;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;

import app.chart.render.PageOffsetCache;
import chartrender.ChartDetailView;
import app.alveren.DispatchRunnable;
import app.zenmeza.OverlapModeListener;
import app.zenmeza.ProgressToChartArgs;
import chartpanel.ChartLoader;
import app.color.ArgbColor;
import app.observers.ChartColors;
import app.render.ChartViewport;
import app.telrorio.android.R;
import app.telrorio.android.ShouldNotHappenException;
import app.telrorio.android.chartactivity.toolbar.ManualSearchToolbar;
import app.telrorio.android.zenmeza.views.OverlapView;
import app.telrorio.android.zenmeza.views.ProgressView;
import app.telrorio.android.zenmeza.views.StartView;
import app.telrorio.android.mainactivity.ui.chartgridview.BuyDialogFragment;
import app.telrorio.android.mainactivity.ui.chartgridview.ChartGridViewFragment;
import app.telrorio.android.mainactivity.ui.chartgridview.FailedPurchaseDialogFragment;
import app.telrorio.android.mainactivity.ui.chartgridview.PurchaseType;
import app.telrorio.android.mainactivity.ui.chartgridview.WelcomeDialog;
import app.telrorio.android.mainactivity.ui.chartgridview.chartgrid.ChartGridAdapter;
import app.telrorio.android.mainactivity.ui.chartgridview.chartgrid.ChartGridFragment;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.RulerSettings;
import app.telrorio.android.model.database.Theme;
import app.telrorio.android.monetization.PurchaseResponse;
import app.telrorio.android.monetization.PurchaseResponseCode;
import navigation.ActionBuyDialogFragmentToFailedPurchaseDialogFragment;
import navigation.ActionWelcomeDialogToSuccessfulPurchaseDialog;
import navigation.FailedPurchaseToSuccessfulPurchaseAction;
import threadui.CellUpdater;
import threadui.CellViewHolder;
import threadui.HighlightSettings;
import app.util.NavigationHelper;

import sellafen.FormClickListener;
import symbolfont.ChartSheet;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class UiObserver implements Observer {

    public final Object owner;
    public final int kind;

    public UiObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object data) {
        // Stays 0 and is the visible value that kind 14 uses for the banner.
        int visible = 0;
        // Never assigned, so kind 9 passes null when its list is empty.
        Chart chart = null;
        switch (kind) {
            case 0: {
                ChartViewModel viewModel = (ChartViewModel) owner;
                ChartDisplaySettings settings = (ChartDisplaySettings) data;
                // Kind 0 is a one-shot bridge: the display-settings source is detached before
                // configLive receives colors built from the first settings, so later settings no
                // longer reach configLive through here.
                viewModel.configLive.removeSource(viewModel.getDisplaySettings());
                viewModel.configLive.setValue(new ChartColors(settings, viewModel.getApplication()));
                break;
            }
            case 1: {
                // Binds one grid cell to a page entry. The entry's threadNumber indexes the
                // sheet's parallel arrays colors1, colors2 and numbers.
                CellViewHolder holder = (CellViewHolder) owner;
                PageProgressSource.PageEntry entry = (PageProgressSource.PageEntry) data;
                // A null entry resets every part of the cell. Resource 0 removes the cross
                // background.
                if (entry == null) {
                    holder.colorSwatch.setBackgroundColor(Color.TRANSPARENT);
                    holder.blendSwatch.setBackgroundColor(Color.TRANSPARENT);
                    holder.secondarySwatch.setBackgroundColor(Color.TRANSPARENT);
                    if (holder.showEmptyHint) {
                        holder.emptyHint.setVisibility(View.VISIBLE);
                    }
                    holder.numberText.setText("");
                    holder.multilineNumberText.setText("");
                    holder.countText.setText("");
                    holder.symbolImage.setImageBitmap(null);
                    holder.crossView.setBackgroundResource(0);
                } else {
                    // A bound entry hides the empty hint, and the null branch shows it. Both
                    // happen only when showEmptyHint is set.
                    if (holder.showEmptyHint) {
                        holder.emptyHint.setVisibility(View.GONE);
                    }
                    // The bitmap is created once, sized by the first sheet's cellSize, and
                    // reused for later entries.
                    if (holder.symbolBitmap == null) {
                        int bitmapSize = entry.sheet.cellSize;
                        holder.symbolBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
                    }
                    // threadNumber must be a valid index into colors1, colors2 and numbers of the
                    // sheet.
                    int index = entry.threadNumber;
                    int count = entry.count;
                    ChartSheet sheet = entry.sheet;
                    if (sheet.colors1[index] == null) {
                        ShouldNotHappenException.logNullColorException("Null color: " + index + " Is ready: " + sheet.ready
                                + " colors: " + Arrays.toString(sheet.colors1) + " numbers: " + Arrays.toString(sheet.numbers));
                    }
                    holder.colorSwatch.setBackgroundColor(sheet.colors1[index].argb);
                    holder.blendSwatch.setBackground(
                            HighlightSettings.createSplitDrawable(sheet.colors1[index].argb, sheet.colors2[index].argb));
                    holder.secondarySwatch.setBackgroundColor(sheet.colors2[index].argb);
                    // A number containing a line break goes to the multiline view and clears the
                    // single-line one, and the other way round, so only one text shows.
                    if (sheet.numbers[index].contains("\n")) {
                        holder.numberText.setText("");
                        holder.multilineNumberText.setText(sheet.numbers[index]);
                    } else {
                        holder.numberText.setText(sheet.numbers[index]);
                        holder.multilineNumberText.setText("");
                    }
                    // A count of -1 hides the count, and a count of 12 shows as " (12)".
                    if (count == -1) {
                        holder.countText.setText("");
                    } else {
                        holder.countText.setText(" (" + count + ")");
                    }
                    // The reused bitmap is erased before drawing, so the previous entry's symbol
                    // does not show through.
                    holder.symbolBitmap.eraseColor(Color.TRANSPARENT);
                    float size = sheet.cellSize;
                    // With the dark theme the sheet's drawBottom renders the symbol, and with any
                    // other theme drawTop does.
                    if (holder.displaySettings.theme == Theme.DARK.savedValue) {
                        sheet.drawBottom(index, new RectF(0.0F, 0.0F, size, size), new Canvas(holder.symbolBitmap));
                    } else {
                        sheet.drawTop(index, new RectF(0.0F, 0.0F, size, size), new Canvas(holder.symbolBitmap));
                    }
                    holder.symbolImage.setImageBitmap(holder.symbolBitmap);
                    // The cross background is restored for every bound entry, as the counterpart
                    // of resource 0 in the null branch.
                    holder.crossView.setBackgroundResource(R.drawable.ic_cross_square);
                }
                break;
            }
            case 2: {
                HighlightSettings highlight = (HighlightSettings) owner;
                ChartDisplaySettings settings = (ChartDisplaySettings) data;
                // The highlight is rebuilt from the settings color at alpha 0.39215687 (100/255),
                // blended with -1. The holder is then notified of the data change.
                highlight.highlightColor = ChartColors.blendColors(
                        highlight.highlightColor = ArgbColor.withAlpha(settings.highlightColor, 0.39215687F), -1);
                highlight.notifyDataSetChanged();
                break;
            }
            case 3: {
                CellUpdater updater = (CellUpdater) owner;
                PageProgressSource.PageEntry entry = (PageProgressSource.PageEntry) data;
                // Both cells are bound to the same entry before update runs with it.
                updater.primaryCell.bind(entry);
                updater.secondaryCell.bind(entry);
                updater.update(entry);
                break;
            }
            case 4: {
                ManualSearchToolbar toolbar = (ManualSearchToolbar) owner;
                ChartData chartData = (ChartData) data;
                // The chart data is handed on through the buttons' message queue rather than
                // handled inside this callback.
                toolbar.searchButton.post(new DispatchRunnable(toolbar, chartData, 9));
                break;
            }
            case 5: {
                ChartLoader loader = (ChartLoader) owner;
                // The new chart data is stored on the loader before refresh is called.
                loader.chartData = (ChartData) data;
                loader.refresh();
                break;
            }
            case 6:
                ((app.chart.render.ChartRenderer) owner).rulerSettings = (RulerSettings) data;
                break;
            case 7: {
                ChartViewport viewport = (ChartViewport) owner;
                ChartColors colors = (ChartColors) data;
                // Applies the settings' highlight color to the viewport's paint.
                viewport.paint.setColor(colors.settings.highlightColor);
                break;
            }
            case 8: {
                ChartDetailView detailView = (ChartDetailView) owner;
                detailView.scaleModel = (PageOffsetCache) data;
                // The view renders only once it has pages. The page scales are still stored when
                // there are none.
                if (!detailView.selection.highlights.isEmpty()) {
                    detailView.scheduleRender();
                }
                break;
            }
            case 9: {
                // Adapts a list result to a single-chart observer: the first chart is passed on,
                // or null when the list is empty.
                Observer chartObserver = (Observer) owner;
                List list = (List) data;
                chartObserver.onChanged(!list.isEmpty() ? (Chart) list.get(0) : chart);
                break;
            }
            case 10: {
                OverlapView view = (OverlapView) owner;
                galtenia.ChartData result = (galtenia.ChartData) data;
                try {
                    FragmentActivity activity = view.requireActivity();
                    view.infoText.setText(R.string.chart_import_overlap_fragment_ask_if_overlap);
                    // An IOException from rendering the second page is recorded and leaves the
                    // preview and buttons unset.
                    Bitmap bitmap = view.renderSecondPage(view.chartRenderer, result.pages, activity);
                    view.previewImage.setImageBitmap(bitmap);
                    // The primary button acts on the same result and activity, and the secondary
                    // one uses OverlapModeListener mode 0.
                    view.primaryButton.setOnClickListener(new FormClickListener(view, result, activity, 1));
                    view.secondaryButton.setOnClickListener(new OverlapModeListener(view, 0));
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (IllegalStateException e) {
                    // the view is no longer attached to an activity
                }
                break;
            }
            case 11: {
                // this$0 is the ProgressView that the listener belongs to.
                ProgressView.ContinueClickListener listener = (ProgressView.ContinueClickListener) owner;
                Boolean purchased = (Boolean) data;
                // An unpurchased chart whose trial has ended pops back from the progress view.
                // Otherwise the view opens the chart when it still has a context, and pops back
                // too when it does not.
                if (!purchased && listener.this$0.progressModel.getTrialStatus().isTrialPeriodFinished()) {
                    NavigationHelper.popBackStackFromActivity(listener.this$0.getActivity(), R.id.progressView);
                } else if (listener.this$0.getContext() != null) {
                    ProgressView view = listener.this$0;
                    long chartId = view.binding.chartId;
                    // The arguments carry the chart id, with false and null for the other two
                    // fields.
                    NavigationHelper.navigate(view, R.id.progressView, new ProgressToChartArgs(chartId, false, null));
                } else {
                    NavigationHelper.popBackStackFromActivity(listener.this$0.getActivity(), R.id.progressView);
                }
                break;
            }
            case 12: {
                StartView view = (StartView) owner;
                Chart loadedChart = (Chart) data;
                // A chart missing from the database is recorded with its id and the start view is
                // popped. A loaded chart moves on to the progress view.
                if (loadedChart == null) {
                    FirebaseCrashlytics.getInstance()
                            .recordException(new RuntimeException("Chart not readable from DB chartId: " + view.chartId));
                    NavigationHelper.popBackStackFromActivity(view.getActivity(), R.id.startView);
                } else {
                    NavigationHelper.navigate(view, R.id.startView,
                            new ActionOnlyNavDirections(R.id.action_startView_to_progressView));
                }
                break;
            }
            case 13: {
                BuyDialogFragment dialog = (BuyDialogFragment) owner;
                PurchaseResponse response = (PurchaseResponse) data;
                PurchaseResponseCode code = response.code;
                // Any code other than Cancelled opens the failed-purchase dialog with the debug
                // string, code and purchase type. Cancelled only closes the dialog.
                if (code != PurchaseResponseCode.Cancelled) {
                    String debugString = response.debugString;
                    PurchaseType type = dialog.purchaseType;
                    NavigationHelper.navigate(dialog, R.id.buyDialogFragment,
                            new ActionBuyDialogFragmentToFailedPurchaseDialogFragment(debugString, code, type, null));
                } else {
                    NavigationHelper.popBackStack(dialog, R.id.buyDialogFragment);
                }
                break;
            }
            case 14: {
                ChartGridViewFragment fragment = (ChartGridViewFragment) owner;
                // true hides the buy menu item and gives the banner visibility 8, and false shows
                // both.
                boolean booleanValue = (Boolean) data;
                fragment.buyMenuItem.setVisible(!booleanValue);
                fragment.buyBanner.setVisibility(booleanValue ? 8 : visible);
                break;
            }
            case 15: {
                Fragment fragment = (FailedPurchaseDialogFragment) owner;
                Boolean restored = (Boolean) data;
                // Only a true restore result navigates, to the successful-purchase dialog with the
                // Restore type. false does nothing.
                if (restored) {
                    FragmentActivity activity = fragment.getActivity();
                    PurchaseType type = PurchaseType.Restore;
                    NavigationHelper.navigateFromActivity(activity, R.id.failedPurchaseDialogFragment,
                            new FailedPurchaseToSuccessfulPurchaseAction(type, null));
                }
                break;
            }
            case 16: {
                WelcomeDialog dialog = (WelcomeDialog) owner;
                boolean booleanValue = (Boolean) data;
                // As in kind 15, only true navigates, here from the welcome dialog with the
                // Restore type.
                if (booleanValue) {
                    PurchaseType type = PurchaseType.Restore;
                    NavigationHelper.navigate(dialog, R.id.welcomeDialog,
                            new ActionWelcomeDialogToSuccessfulPurchaseDialog(type, null));
                }
                break;
            }
            default: {
                // The default kind handles the grid's chart list: an empty list switches to the
                // empty-state screen, and a non-empty one refills the adapter.
                ChartGridFragment fragment = (ChartGridFragment) owner;
                List list = (List) data;
                if (list.isEmpty()) {
                    NavigationHelper.navigateFromView(fragment.getView(), fragment, R.id.chartGridFragment,
                            new ActionOnlyNavDirections(R.id.action_chartGridFragment_to_emptyStateFragment));
                } else {
                    ChartGridAdapter adapter = fragment.adapter;
                    // Clearing before addAll replaces the adapter's list instead of appending to
                    // it, and updateCharts then receives the same list.
                    adapter.charts.clear();
                    adapter.charts.addAll(list);
                    adapter.updateCharts(list);
                }
            }
        }
    }

}
