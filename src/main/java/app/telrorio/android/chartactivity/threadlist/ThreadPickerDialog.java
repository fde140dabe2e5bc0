/*
 * Shows the thread list inside a MaterialDialog and lets the user pick a thread. onCreateDialog
 * obtains the ChartViewModel from the chart_navigation back stack entry, builds the dialog with a
 * custom list layout and finds the RecyclerView in it. It then observes the chart colors, using
 * the current back stack entry as lifecycle owner. When colors arrive, onChanged builds the
 * adapter, click dispatcher, selected-symbol observer and divider. The navigation back stack entry
 * serves as lifecycle owner instead of a fragment view lifecycle.
 */
package app.telrorio.android.chartactivity.threadlist;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.telrorio.android.R;
import app.telrorio.android.model.database.SelectedSymbol;
import app.telrorio.android.model.database.Theme;

import androidx.core.content.ContextCompat;
import app.observers.ChartColors;
import app.progress.ChartViewModel;
import app.util.NavigationHelper;

import com.afollestad.materialdialogs.MaterialDialog;

import app.util.ItemClickSupport;

import sellafen.CallbackDispatcher;

import threadui.HighlightSettings;
import threadui.SelectedSymbolObserver;

import dialogviews.DialogViewUtils;

public class ThreadPickerDialog extends DialogFragment implements Observer<ChartColors> {
    /**
     * Obtained from the chart_navigation back stack entry, so it lives as long as that entry and
     * not just this dialog.
     */
    public ChartViewModel viewModel;

    /** threadListView is the RecyclerView that shows the threads. */
    public RecyclerView threadListView;
    /** adapter is the HighlightSettings that shows the thread list. */
    public HighlightSettings adapter;
    public SelectedSymbol selectedSymbol;

    /**
     * Unlike ThreadListFragment this observer stays registered, so each colors emission rebuilds
     * the adapter and adds another decoration.
     */
    @Override
    public void onChanged(ChartColors chartColors) {
        NavBackStackEntry navBackStackEntry =
            NavHostFragment.findNavController(this).getCurrentBackStackEntry();

        // Without a current entry no lifecycle owner exists for the adapter and observers, so the
        // list is left empty.
        if (navBackStackEntry == null)
            return;

        threadListView.setHasFixedSize(true);
        adapter = new HighlightSettings(viewModel, navBackStackEntry, chartColors);
        threadListView.setAdapter(adapter);
        // A tap on a thread selects it, or clears the selection when it is the selected one.
        ItemClickSupport.from(threadListView).onItemClickListener = new CallbackDispatcher(this, 0);

        // Tied to the back stack entry lifecycle, so this observer stops when that navigation
        // entry does.
        viewModel.getSelectedSymbol().observe(
            navBackStackEntry,
            new SelectedSymbolObserver(this));

        DividerItemDecoration itemDecoration =
            new DividerItemDecoration(
                threadListView.getContext(),
                DividerItemDecoration.VERTICAL);

        // In the dark theme only the divider changes; this dialog does not recolor any root view.
        if (chartColors.settings.theme == Theme.DARK.savedValue) {
            Drawable drawable = ContextCompat.getDrawable(
                threadListView.getContext(),
                R.drawable.dark_theme_list_divider);

            itemDecoration.setDrawable(drawable);
        }

        threadListView.addItemDecoration(itemDecoration);
        threadListView.setBackgroundColor(chartColors.themeBackgroundColor);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ViewModelStoreOwner navHostEntry =
            NavigationHelper.findNavController(ThreadPickerDialog.this)
                .getBackStackEntry(R.id.chart_navigation);

        viewModel = new ViewModelProvider(navHostEntry).get(ChartViewModel.class);

        MaterialDialog builder = new MaterialDialog(requireContext(), MaterialDialog.getDEFAULT_BEHAVIOR());

        DialogViewUtils.setCustomView(builder, R.layout.dialog_thread_list, null, false, true, false, false, 34);

        // Corner radius of 0dp
        Float cornerRadius = 0.0f;
        if (cornerRadius == null) {
            throw new IllegalArgumentException("cornerRadius: You must specify a resource ID or literal value");
        }
        Resources resources = builder.getWindowContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        builder.cornerRadius(cornerRadius, null);

        // The list lives in the dialog's custom view, since a dialog built here has no fragment
        // view from onCreateView.
        threadListView =
            builder.getView().findViewById(R.id.dialog_thread_list_thread_list);

        NavBackStackEntry navBackStackEntry =
            NavigationHelper.findNavController(ThreadPickerDialog.this).getCurrentBackStackEntry();
        // If no entry exists, colors are never observed and the list gets no adapter.
        if (navBackStackEntry != null) {
            viewModel.getConfig().observe(navBackStackEntry, this);
        }

        return builder;
    }
}
