/*
 * Supplies ChartFragmentHost with the layout, the container view id and the title string for the
 * grid settings screen.
 */
package app.telrorio.android.chartactivity.settings;

import app.telrorio.android.R;

import host.ChartFragmentHost;

public class GridSettingsView extends ChartFragmentHost
{
    @Override
    public int getLayoutId()
    {
        return R.layout.chartview_preferences_grids;
    }

    @Override
    public int getContainerId()
    {
        return R.id.gridSettingsView;
    }

    @Override
    public int getTitleRes()
    {
        return R.string.settings;
    }
}
