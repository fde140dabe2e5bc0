/*
 * Kotlin function reference bound to a ChartSettingsKT: invoking it navigates from the chart
 * settings destination to the diagonal lines screen and returns true.
 */
package app.telrorio.android.chartactivity.settings;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.util.NavigationHelper;

public final class DiagonalLinesAction extends FunctionReferenceImpl implements Function0 {

    public DiagonalLinesAction(Object receiver) {
        // The name and signature only describe the reference; invoke performs the navigation
        // itself.
        super(0, receiver, ChartSettingsKT.class, "showDiagonalLines", "showDiagonalLines()Z", 0);
    }

    @Override
    public Object invoke() {
        ChartSettingsKT settings = (ChartSettingsKT) this.receiver;
        NavigationHelper.navigate(settings, app.telrorio.android.R.id.chartSettingsView,
                new ActionOnlyNavDirections(app.telrorio.android.R.id.action_chartSettingsView_to_diagonalLinesSettingsView));
        return Boolean.TRUE;
    }
}
