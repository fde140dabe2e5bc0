/*
 * Serves three unrelated callbacks from one class, and what first and second hold depends on which
 * callback runs. For a grid size choice they are an edit view model and a nav controller. For
 * apply they are a chart view model and chart colors. For a dialog button click they are an
 * activity and a permission name. Building the handler with a pair that does not match the
 * callback makes its casts throw ClassCastException.
 */
package app.progress;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;

import androidx.appcompat.app.AppCompatActivity;

import app.color.DialogBuilder;
import app.observers.ChartColors;
import app.telrorio.android.gridactivity.EditGridSizeDialog;
import app.telrorio.android.model.database.Chart;

import sellafen.EditViewModel;
import sellafen.FragmentActionRunnable2;

import com.afollestad.materialdialogs.MaterialDialog;

import androidx.arch.core.util.Function;

import androidx.core.app.ActivityCompat;

public final class ChartActionHandler implements Function, EditGridSizeDialog.GridGlyphListener, DialogBuilder.ButtonClickListener {
    public final Object first;
    public final Object second;

    public ChartActionHandler(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void onSizeSelected(int i, int i2) {
        EditViewModel viewModel = (EditViewModel) this.first;
        NavController navController = (NavController) this.second;
        // The grid is resized before loading is flagged and the back stack is popped, so the
        // previous screen sees the new size.
        viewModel.gridSettings.resize(i, i2);
        viewModel.loadingState.setValue(Boolean.TRUE);
        navController.popBackStack();
    }

    @Override
    public Object apply(Object obj) {
        ChartViewModel chartViewModel = (ChartViewModel) this.first;
        ChartColors chartColors = (ChartColors) this.second;
        Chart chart = (Chart) obj;
        MutableLiveData liveData = new MutableLiveData<>();
        // A fresh thread is started on every call and the LiveData is returned at once, so callers
        // get it before that thread can set anything on it.
        Thread thread = new Thread(new FragmentActionRunnable2(chartViewModel, chart, chartColors, liveData, 1));
        thread.start();
        return liveData;
    }

    @Override
    public void onClick2(MaterialDialog event) {
        // Asks for the single permission held in second, using request code 9453; the activity's
        // permission result callback must match that code to handle the answer.
        ActivityCompat.requestPermissions((AppCompatActivity) this.first, new String[]{(String) this.second}, 9453);
    }
}
