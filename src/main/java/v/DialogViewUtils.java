/*
 * Maps each thread brand to its icon drawable resource. Any brand without its own case, including
 * values added to the enum later, falls through to the default icon.
 */
package v;

import app.telrorio.android.R;
import chart.symbols.FlossBrand;

/** views.DialogViewUtils plus the thread brand icons. */
public class DialogViewUtils extends views.DialogViewUtils {
    public static int iconFor(FlossBrand brand) {
        // A null brand throws NullPointerException here, because a switch on an enum reads its
        // ordinal.
        switch (brand) {
            case ANCHOR:
                return R.drawable.ic_anchor_icon;
            case SULLIVANS:
                return R.drawable.ic_sullivans_icon;
            case MADEIRA:
                return R.drawable.ic_madeira_icon;
            case PATERNAYAN:
                return R.drawable.ic_paternayan_icon;
            case COLOR:
                return R.drawable.ic_color_black_24dp;
            default:
                return R.drawable.ic_dmc_icon;
        }
    }
}
