/*
 * One click listener shared across several screens: the kind chosen at construction selects the
 * action, and the owner and argument are cast to the types that action needs. The actions open
 * chart settings, expand a thread list, switch the chart tool, or show a popup with the verify
 * menu. They can also navigate from the progress-import screen to a chart, or flip a verify view
 * over to a PDF that is loaded lazily.
 */
package app.observers;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ViewFlipper;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.ActionOnlyNavDirections;

import app.telrorio.android.R;
import app.telrorio.android.chartactivity.ChartView;
import app.telrorio.android.chartactivity.threadlist.ExpandControlTabletThreadList;
import app.telrorio.android.mainactivity.ui.styletest.StyleTestFragment;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.progressexport.file.ImportProgressFromFileFragment;
import app.telrorio.android.verifyactivity.VerifyView;
import app.telrorio.importprogress.ChartNavigationAction;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import app.progress.ChartViewModel;
import chartpanel.PanelObserver;
import app.util.NavigationHelper;
import app.verify.MenuItemHandler;
import ui.menu.StyleTestMenuItemClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

public final class DispatchClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int kind;
    /**
     * Owner and argument types depend on kind; a mismatch throws ClassCastException on the first
     * click.
     */
    public final Object owner;
    public final Object argument;

    public DispatchClickListener(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ChartView fragment = (ChartView) owner;
                View activity = (View) argument;
                int index = ChartView.DEFAULT_INDEX;
                View view2 = activity.findViewById(R.id.empty_transition_view);
                // The transition view is shown before navigating; EmptyTransitionObserver hides
                // the same view id once the pages LiveData reports.
                view2.setVisibility(View.VISIBLE);
                NavigationHelper.navigate(fragment, R.id.chartView, new ActionOnlyNavDirections(R.id.action_chartView_to_chartSettingsView));
                return;
            case 1:
                ExpandControlTabletThreadList expandControlTabletThreadList = (ExpandControlTabletThreadList) owner;
                ChartViewModel threadList = (ChartViewModel) argument;
                int tab = ExpandControlTabletThreadList.defaultTab;
                MutableLiveData<Boolean> loadingState = threadList.loadingState;
                Boolean bool = Boolean.TRUE;
                // postValue hands the value to the main thread asynchronously, so observers see
                // TRUE after this click returns, while setExpanded runs at once.
                loadingState.postValue(bool);
                expandControlTabletThreadList.setExpanded(bool);
                return;
            case 2:
                PanelObserver holder = (PanelObserver) owner;
                ChartToolMode value = (ChartToolMode) argument;
                // setValue notifies observers synchronously and must run on the main thread, which
                // holds for click callbacks.
                holder.viewModel.toolState.setValue(value);
                return;
            case 3:
                StyleTestFragment testFragment = (StyleTestFragment) owner;
                TextInputLayout textInputLayout = (TextInputLayout) argument;
                int i = StyleTestFragment.DEFAULT_MODE;
                PopupMenu popup;
                // The PopupMenu constructor that takes a gravity exists only from API 19, so older
                // devices get the default alignment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    popup = new PopupMenu(testFragment.requireContext(), textInputLayout, Gravity.RIGHT);
                } else {
                    popup = new PopupMenu(testFragment.requireContext(), textInputLayout);
                }
                popup.inflate(R.menu.verify_menu);
                popup.setOnMenuItemClickListener(new StyleTestMenuItemClickListener(testFragment));
                popup.show();
                return;
            case 4:
                ImportProgressFromFileFragment fragment2 = (ImportProgressFromFileFragment) owner;
                Chart chart = (Chart) argument;
                long j = fragment2.chartId;
                // The destination takes a searchable flag, which is the inverse of the chart's
                // notSearchable field.
                boolean z = !chart.notSearchable;
                NavigationHelper.navigate(fragment2, R.id.importProgressFromFileFragment, new ChartNavigationAction(j, z, null));
                return;
            default:
                VerifyView verifyView = (VerifyView) owner;
                ViewFlipper viewFlipper = (ViewFlipper) argument;
                int i2 = VerifyView.DEFAULT_CODE;
                // Only the first child advances; clicks while a later child is shown do nothing.
                if (viewFlipper.getDisplayedChild() == 0) {
                    viewFlipper.showNext();
                    // isReady makes the PDF load happen once per VerifyView; it is set right after
                    // load() is requested.
                    if (!verifyView.isReady) {
                        long j2 = verifyView.chartId;
                        File filesDir = verifyView.getActivity().getFilesDir();
                        File chartDir = new File(filesDir, "chart" + j2);
                        // Prefers the cached display file: for chart 7 the path is
                        // filesDir/chart7/display_cache, falling back to
                        // filesDir/chart7/original.pdf.
                        File pdf = new File(chartDir, "display_cache");
                        if (!pdf.exists()) {
                            pdf = new File(chartDir, "original.pdf");
                        }
                        PDFView.Configurator builder = verifyView.pdfView.fromFile(pdf);
                        // Configures vertical scrolling, a scroll handle and 10 units of spacing
                        // between pages; MenuItemHandler receives the load callback.
                        builder.swipeHorizontal(false);
                        builder.scrollHandle(new DefaultScrollHandle(verifyView.getContext()));
                        builder.spacing(10);
                        builder.onLoad(new MenuItemHandler(verifyView));
                        builder.load();
                        verifyView.isReady = true;
                    }
                }
                return;
        }
    }
}
