/*
 * Static Java entry points to the material-dialogs Kotlin extension functions, plus the PDF picker
 * intent and a shared zoom field. customView, setCustomView, setContentLayout and setView all
 * reach the same library call, so a dialog is configured the same way whichever name a caller
 * uses. The subclasses in v and viewutils inherit these statics through the protected constructor.
 */
package views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

/**
 * The material-dialogs view helpers the app calls (custom view, list adapter, check box), the
 * PDF picker (result comes back to MainActivity as request 123) and the viewers' zoom limit.
 * The trailing int of the custom-view helpers is the Kotlin default-argument mask; every
 * default there is null/false, which is what the callers pass in the masked places.
 */
public class DialogViewUtils {
    /**
     * This mutable static has no initialiser, so it reads 0 until something assigns it. Java has
     * one copy of it, which every subclass shares.
     */
    public static float maxZoom;

    /**
     * Protected so that subclasses in other packages can extend the class; outside this package
     * and its subclasses it cannot be constructed.
     */
    protected DialogViewUtils() {
    }

    public static MaterialDialog customView(MaterialDialog dialog, Integer layoutRes, View view, boolean scrollable,
                                            boolean noVerticalPadding, boolean horizontalPadding,
                                            boolean dialogWrapContent, int mask) {
        // The mask is received but never forwarded, so each argument reaches the library exactly
        // as the caller passed it.
        return DialogCustomViewExtKt.customView(dialog, layoutRes, view, scrollable, noVerticalPadding,
                horizontalPadding, dialogWrapContent);
    }

    public static MaterialDialog setCustomView(MaterialDialog dialog, Integer layoutRes, View view, boolean scrollable,
                                               boolean noVerticalPadding, boolean horizontalPadding,
                                               boolean dialogWrapContent, int mask) {
        return customView(dialog, layoutRes, view, scrollable, noVerticalPadding, horizontalPadding, dialogWrapContent, mask);
    }

    public static MaterialDialog setContentLayout(MaterialDialog dialog, Integer layoutRes, View view, boolean scrollable,
                                                  boolean noVerticalPadding, boolean horizontalPadding,
                                                  boolean dialogWrapContent, int mask) {
        return customView(dialog, layoutRes, view, scrollable, noVerticalPadding, horizontalPadding, dialogWrapContent, mask);
    }

    public static MaterialDialog setView(MaterialDialog dialog, Integer layoutRes, View view, boolean scrollable,
                                         boolean noVerticalPadding, boolean horizontalPadding,
                                         boolean dialogWrapContent, int mask) {
        return customView(dialog, layoutRes, view, scrollable, noVerticalPadding, horizontalPadding, dialogWrapContent, mask);
    }

    public static View getCustomView(MaterialDialog dialog) {
        return DialogCustomViewExtKt.getCustomView(dialog);
    }

    public static CheckBox getCheckBoxPrompt(MaterialDialog dialog) {
        return DialogCheckboxExtKt.getCheckBoxPrompt(dialog);
    }

    public static MaterialDialog setAdapter(MaterialDialog dialog, RecyclerView.Adapter<?> adapter,
                                            RecyclerView.LayoutManager layoutManager) {
        // Installs the adapter and layout manager as the dialog's list content through the
        // library's customListAdapter, and returns the same dialog for chaining.
        return DialogListExtKt.customListAdapter(dialog, adapter, layoutManager);
    }

    public static void openPdf(Activity activity) {
        // GET_CONTENT with the openable category asks the system picker for a document that can be
        // opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        // setFlags replaces every flag already on the intent, so it must run before any call that
        // adds flags.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The picked document comes back through the activity's onActivityResult with this request
        // code, so changing 123 here requires the same change where the result is handled.
        activity.startActivityForResult(intent, 123);
    }
}
