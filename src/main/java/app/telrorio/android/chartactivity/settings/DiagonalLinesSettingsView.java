/*
 * Wraps the diagonal lines preferences in a layout with a toolbar, setting the toolbar's title and
 * back arrow and sending its navigation clicks to a ClickRouter.
 */
package app.telrorio.android.chartactivity.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.telrorio.android.R;

import common.ClickRouter;

public class DiagonalLinesSettingsView extends Fragment {

    public DiagonalLinesSettingsView() {
        // required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.chartview_preferences_diagonallines, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar is read from the view argument, which is the view just returned by
        // onCreateView, so the layout must contain R.id.toolbar.
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.diagonal_lines);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new ClickRouter(this, 5));
    }
}
