/*
 * Handles clicks on the verify screen, with behaviour chosen by mode. Mode 0 opens the chart only
 * when every legend symbol has a first colour, by starting ChartObserver on the chart LiveData,
 * and otherwise shows the colours-missing dialog. Any other mode leaves the verify screen by
 * popping the back stack.
 */
package app.verify;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.telrorio.android.R;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.verifyactivity.VerifyView;
import app.util.NavigationHelper;

public final class VerifyViewClickListener implements View.OnClickListener {
    public final int mode;
    public final VerifyView view;

    public VerifyViewClickListener(VerifyView verifyView, int mode) {
        this.mode = mode;
        this.view = verifyView;
    }

    @Override
    public final void onClick(View clicked) {
        switch (this.mode) {
            case 0: {
                VerifyView verifyView = this.view;
                SymbolListObserver symbolListObserver = verifyView.legendAdapter;
                // With no legend observer or adapter yet, the click does nothing.
                if (symbolListObserver != null) {
                    SymbolAdapter symbolAdapter = symbolListObserver.adapter;
                    if (symbolAdapter != null) {
                        // Every symbol needs a colour before the chart can be opened
                        boolean z = true;
                        // An empty symbol list leaves z true, so the chart can be opened with no
                        // symbols.
                        for (FontSymbol fontSymbol : symbolAdapter.symbols) {
                            String str = fontSymbol.colorValue1;
                            if (str == null || str.isEmpty()) {
                                z = false;
                                break;
                            }
                        }
                        if (z) {
                            // ChartObserver removes itself after the first chart value, so each
                            // click starts one check.
                            verifyView.verifyViewModel.getChartLiveData().observe(verifyView.getViewLifecycleOwner(), new ChartObserver(verifyView));
                        } else {
                            NavigationHelper.navigateTo(verifyView, R.id.verifyView, new ActionOnlyNavDirections(R.id.action_verifyView_to_colorsMissingDialog));
                        }
                    }
                }
                return;
            }
            default: {
                int i = VerifyView.DEFAULT_CODE;
                NavigationHelper.popBackStack(this.view, R.id.verifyView);
                return;
            }
        }
    }
}
