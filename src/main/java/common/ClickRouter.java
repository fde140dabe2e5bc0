/*
 * Routes taps from many screens through one View.OnClickListener, with kind choosing the branch.
 * target and arg are cast to the types that branch expects, so a mismatch throws
 * ClassCastException when the button is tapped, and a kind with no case does nothing. Most
 * branches navigate: they open the grid-size dialog, leave settings screens, go from progress to
 * verify, open the open-from dialog, open the shop, or open the colour dialog. The remaining
 * branches mark selected stitches for manual search, count taps, open a library link, or set
 * missing symbol colours to grey on a background thread.
 */
package common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import java.util.List;

import app.shop.ShopItemActivity;
import app.telrorio.android.R;
import app.telrorio.android.cameraimport.editfragments.EditImageFragment;
import app.telrorio.android.chartactivity.settings.ChartSettingsView;
import app.telrorio.android.chartactivity.settings.DiagonalLinesSettingsView;
import app.telrorio.android.chartactivity.toolbar.ManualSearchToolbar;
import app.telrorio.android.chartlist.menu.AttributionDialog;
import app.telrorio.android.chartlist.menu.InfoDialog;
import app.telrorio.android.mainactivity.ui.chartgridview.ChartGridViewFragment;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.verifyactivity.AdvancedOptionsDialog;
import app.telrorio.android.zenmeza.views.ProgressView;
import app.search.SearchMode;
import app.util.NavigationHelper;
import app.verify.VerifyViewModel;
import app.zenmeza.ProgressToVerifyArgs;

import chart.symbols.FlossBrand;

import i4.ActionDmcDialogVerifyToColorDialog;
import i4.ThreadInputViews;

/**
 * One click listener for many buttons: kind picks the branch, and target (and arg) are cast to
 * the types that branch expects.
 */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Its type depends on kind, for example a fragment, a view, a dialog, a view holder or a
     * Context.
     */
    public final Object target;
    /**
     * Only kind 8 reads it, as the VerifyViewModel. The two-argument constructor leaves it null.
     */
    public final Object arg;
    public final int kind;

    public ClickRouter(Object target, int kind) {
        this(target, null, kind);
    }

    public ClickRouter(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                EditImageFragment fragment = (EditImageFragment) target;
                NavigationHelper.navigate(fragment, R.id.editImageFragment, new ActionOnlyNavDirections(R.id.editGridSizeDialog));
                break;
            }
            case 4:
                // Each settings screen navigates up from its own destination id.
                NavigationHelper.navigateUp((ChartSettingsView) target, R.id.chartSettingsView);
                break;
            case 5:
                NavigationHelper.navigateUp((DiagonalLinesSettingsView) target, R.id.diagonalLinesSettingsView);
                break;
            case 7: {
                // The selected stitches get the manual search mark.
                ManualSearchToolbar toolbar = (ManualSearchToolbar) target;
                toolbar.searchSettings.setStitchTypes(toolbar.searchState.selection.getSlots(), SearchMode.GREEN_MANUAL_SEARCH);
                // Refreshes after the marks change, so that the search state reflects the new
                // stitch types.
                toolbar.searchState.refresh();
                break;
            }
            case 8: {
                AdvancedOptionsDialog dialog = (AdvancedOptionsDialog) target;
                VerifyViewModel model = (VerifyViewModel) arg;
                // Dismisses the dialog before the thread starts, so the dialog does not stay open
                // while the symbols are updated.
                dialog.dismiss();
                // Each symbol is written to the database, so the loop runs off the main thread.
                new Thread(() -> {
                    // The list is read once, at the start of the thread. If no value was ever
                    // posted, the thread ends without changes.
                    List<FontSymbol> symbols = model.symbolsLiveData.getValue();
                    if (symbols == null) {
                        return;
                    }
                    // Color.rgb returns an ARGB int, written here in decimal. That is the form
                    // ColorFactory.createColor parses for a brand such as COLOR that has no table.
                    String grey = String.valueOf(Color.rgb(150, 150, 150));
                    // Every symbol without a first colour gets grey in both slots.
                    for (FontSymbol symbol : symbols) {
                        // Symbols whose first colour is non-empty are skipped. A null or empty
                        // first colour counts as missing.
                        if (symbol.colorValue1 != null && !symbol.colorValue1.isEmpty()) {
                            continue;
                        }
                        // Both colour slots get the same grey with brand COLOR, and an empty
                        // string is passed after the stitch id.
                        model.updateSymbol(symbol.stitchId, "", grey, FlossBrand.COLOR, grey, FlossBrand.COLOR);
                    }
                }).start();
                break;
            }
            case 9: {
                ProgressView progressView = (ProgressView) target;
                NavigationHelper.navigate(progressView, R.id.progressView,
                        new ProgressToVerifyArgs(progressView.binding.chartId, null));
                break;
            }
            case 10: {
                AttributionDialog.LibraryViewHolder holder = (AttributionDialog.LibraryViewHolder) target;
                // Opens the library's URL in whatever app handles ACTION_VIEW. If no app handles
                // it, startActivity throws ActivityNotFoundException.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(holder.library.url)));
                break;
            }
            case 11:
                // Taps on the hidden version button are only counted.
                ((InfoDialog) target).selectedState++;
                break;
            case 12: {
                ChartGridViewFragment fragment = (ChartGridViewFragment) target;
                // Navigates from the tapped view, with the grid fragment's destination id as the
                // starting point.
                NavigationHelper.navigateFromView(view, fragment, R.id.chartGridViewFragment,
                        new ActionOnlyNavDirections(R.id.openFromDialogFragment));
                break;
            }
            case 16: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, ShopItemActivity.class));
                break;
            }
            case 18: {
                ThreadInputViews inputViews = (ThreadInputViews) target;
                // The chosen colour comes back as the "color" result that ThreadInputViews observes.
                NavigationHelper.navigateFromActivity(inputViews.activity, R.id.dmcDialog_verify,
                        new ActionDmcDialogVerifyToColorDialog(inputViews.value.argb, null));
                break;
            }
        }
    }
}
