/*
 * Base fragment whose subclass supplies the layout, the title resource and a container id; the
 * layout must contain a view with id toolbar. onViewCreated sets the toolbar title and a
 * back-arrow icon, and wires the arrow to NavigationHelper.navigateUp with this fragment and that
 * id.
 */
package host;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.telrorio.android.R;
import app.util.NavigationHelper;

/**
 * A settings screen of the chart: its layout holds a toolbar over the preference fragment. The
 * back arrow leaves the screen while it is the current destination, getContainerId.
 */
public abstract class ChartFragmentHost extends Fragment {

    public abstract int getLayoutId();

    public abstract int getContainerId();

    public abstract int getTitleRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getTitleRes());
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(v -> NavigationHelper.navigateUp(this, getContainerId()));
    }
}
