/*
 * Fragment that hosts the thread-list settings screen: it inflates a layout without attaching it
 * to the container, then sets up that layout's toolbar with a title, a back-arrow icon and a
 * navigation click handler built from this fragment.
 */
package app.telrorio.android.chartactivity.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.telrorio.android.R;

import listeners.NavigationClickListener;

public class ThreadListSettingsView extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment machinery, as
        // Fragment.onCreateView expects.
        return inflater.inflate(R.layout.chartview_preferences_thread_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain R.id.toolbar; otherwise findViewById returns null and the next
        // call throws.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.thread_list);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 7));
    }

}
