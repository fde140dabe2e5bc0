package app.telrorio.android.cameraimport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.alveren.ActionAddPageFragmentToCameraimportEditNavigation;
import app.alveren.AddPageFragmentArgs;
import app.alveren.DispatchRunnable;
import app.telrorio.android.R;
import app.util.NavigationHelper;

/**
 * After a page is saved: photograph another page of the same chart, or finish and hand the chart
 * to the import.
 */
public class AddPageFragment extends Fragment {
    public long chartId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chartId = AddPageFragmentArgs.fromBundle(requireArguments()).getChartId();
        View view = inflater.inflate(R.layout.fragment_cameraimport_add_page, container, false);
        view.findViewById(R.id.add_page_button).setOnClickListener(v -> NavigationHelper.navigate(this, R.id.addPageFragment,
                new ActionAddPageFragmentToCameraimportEditNavigation(chartId, null)));
        view.findViewById(R.id.finish_button).setOnClickListener(v -> new DispatchRunnable(this, requireActivity(), 0).run());
        return view;
    }
}
