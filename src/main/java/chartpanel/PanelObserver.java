/*
 * Runs once per instance. On the first zoom state it removes itself from getPanel, finds the
 * ToolModeRadioGroup, and gives its move, select and mark buttons an icon drawable and a
 * DispatchClickListener for their ChartToolMode. It then observes toolState with a ChartObserver
 * over the group and its move button.
 */
package chartpanel;

import android.content.res.AssetManager;
import android.view.View;
import android.widget.RadioButton;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.observers.ChartColors;
import app.observers.ChartToolMode;
import app.observers.DispatchClickListener;
import app.progress.ChartViewModel;
import app.telrorio.android.R;
import app.telrorio.android.chartdrawingpanel.ChartZoomState;
import app.telrorio.android.icon.IconHelper;

import sellafen.ChartObserver;
import toolbar.ToolModeRadioGroup;

/**
 * Sets up the tool mode buttons once the panel has its zoom state: icon-font icons in the label
 * colour, a click stores the button's mode in the view model, and the buttons follow that mode.
 */
public class PanelObserver implements Observer<ChartZoomState> {
    public final View view;
    public final ChartViewModel viewModel;
    public final LifecycleOwner lifecycleOwner;
    public final AssetManager assets;
    public final ChartColors colors;

    public PanelObserver(View view, ChartViewModel viewModel, LifecycleOwner lifecycleOwner, AssetManager assets, ChartColors colors) {
        this.view = view;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.assets = assets;
        this.colors = colors;
    }

    @Override
    public void onChanged(ChartZoomState zoomState) {
        // Removing the observer first means a later zoom change does not repeat the setup or add a
        // second toolState observer.
        viewModel.getPanel().removeObserver(this);
        ToolModeRadioGroup group = view.findViewById(R.id.tool_mode_group);
        setUp(group.moveButton, R.string.icon_move, ChartToolMode.MOVE);
        setUp(group.selectButton, R.string.icon_select, ChartToolMode.SELECT);
        setUp(group.markButton, R.string.icon_mark, ChartToolMode.MARK);
        viewModel.toolState.observe(lifecycleOwner, new ChartObserver(group, group.moveButton, 1));
    }

    public final void setUp(RadioButton button, int icon, ChartToolMode mode) {
        // A layout that lacks one of the buttons skips that button instead of failing.
        if (button == null) {
            return;
        }
        // IconHelper gets the icon resource id, label colour, assets and context; its drawable
        // replaces the radio circle as the button drawable.
        button.setButtonDrawable(IconHelper.createIconDrawable(icon, colors.labelColor, assets, view.getContext()));
        button.setOnClickListener(new DispatchClickListener(this, mode, 2));
    }
}
