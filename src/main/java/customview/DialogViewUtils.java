/*
 * Adds openDocumentPicker, which only forwards to the inherited openPdf.
 */
package customview;

import android.app.Activity;

/** views.DialogViewUtils, with the picker under the name the open-from dialog uses. */
public class DialogViewUtils extends views.DialogViewUtils {
    public static void openDocumentPicker(Activity activity) {
        openPdf(activity);
    }
}
