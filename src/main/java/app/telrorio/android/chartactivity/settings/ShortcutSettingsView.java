/*
 * Fragment that inflates the shortcut settings layout and sets its toolbar title and back arrow.
 */
package app.telrorio.android.chartactivity.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.telrorio.android.R;

import common.NavigationClickListener;

public class ShortcutSettingsView extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.chartview_preferences_shortcuts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar must exist in the inflated layout. Its navigation click goes to a
        // NavigationClickListener bound to this fragment.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.shortcuts);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 4));
    }
}
