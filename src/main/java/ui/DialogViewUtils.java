/*
 * Subclass that offers the inherited iconFor lookup under the name brandResource, with the same
 * result.
 */
package ui;

import chart.symbols.FlossBrand;

/** v.DialogViewUtils, with the brand icon under the name the legend list uses. */
public class DialogViewUtils extends v.DialogViewUtils {
    public static int brandResource(FlossBrand brand) {
        return iconFor(brand);
    }
}
