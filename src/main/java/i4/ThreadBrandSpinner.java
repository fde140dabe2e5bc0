/*
 * Builds, once per class load, parallel arrays of label, icon and disabled icon for every
 * FlossBrand in declaration order. Each ThreadBrandSpinner wraps a Spinner with a
 * ThreadBrandAdapter over those arrays. Because the arrays follow types, a spinner position, an
 * array index and an index into types all name the same brand. ThreadInputViews relies on this
 * when it selects indexOf(type), and BrandSelectionListener when it looks up types.get(position).
 */
package i4;

import android.widget.Spinner;

import app.telrorio.android.R;

import chart.symbols.FlossBrand;

import app.util.ThreadBrandAdapter;

import java.util.Arrays;
import java.util.List;

import v.DialogViewUtils;

public class ThreadBrandSpinner {
    /**
     * Declaration order of FlossBrand fixes the order of every array below and of the spinner
     * rows.
     */
    public static final List<FlossBrand> types = Arrays.asList(FlossBrand.values());
    public static final String[] labels = new String[types.size()];
    public static final Integer[] iconResIds = new Integer[types.size()];
    public static final Integer[] disabledIcons = new Integer[types.size()];
    public final ThreadBrandAdapter adapter;

    public final Spinner spinner;

    static {
        // Every branch, the default included, adds one to index, so it advances once per brand and
        // stays in step with the loop.
        int index = 0;
        for (FlossBrand type : types) {
            labels[index] = type.label;
            iconResIds[index] = DialogViewUtils.iconFor(type);
            // Disabled icons are picked by position 0 to 5, so they stay matched to brands only
            // while FlossBrand keeps its order; any position above 5 gets null.
            switch (index) {
                case 1: {
                    disabledIcons[index] = R.drawable.ic_anchor_icon_disabled;
                    index++;
                    break;
                }
                case 0: {
                    disabledIcons[index] = R.drawable.ic_dmc_icon_disabled;
                    index++;
                    break;
                }
                case 4: {
                    disabledIcons[index] = R.drawable.ic_paternayan_icon_disabled;
                    index++;
                    break;
                }
                case 2: {
                    disabledIcons[index] = R.drawable.ic_sullivans_icon_disabled;
                    index++;
                    break;
                }
                case 5: {
                    disabledIcons[index] = R.drawable.ic_color_black_24dp_disabled;
                    index++;
                    break;
                }
                case 3: {
                    disabledIcons[index] = R.drawable.ic_madeira_icon_disabled;
                    index++;
                    break;
                }
                default: {
                    disabledIcons[index] = null;
                    index++;
                }
            }
        }
    }

    /**
     * Each instance gets its own adapter over the shared static arrays and installs it on the
     * spinner.
     */
    public ThreadBrandSpinner(Spinner spinner) {
        this.spinner = spinner;
        this.adapter = new ThreadBrandAdapter(
                spinner.getContext(), labels, iconResIds, disabledIcons, true
        );
        spinner.setAdapter(this.adapter);
    }

    public interface SpinnerCallback{}
}
