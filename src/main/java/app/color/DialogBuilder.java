/*
 * Wraps one MaterialDialog, created at construction, and configures it through the library's own
 * methods and Kotlin extension functions, returning the builder after each change so calls chain.
 * Button and list callbacks arrive as small Java interfaces and are wrapped in Kotlin function
 * objects (PositiveAction, NeutralAction, NegativeAction, ItemSelectionAction) that the library
 * invokes later. The button wrappers hold this builder and pass its dialog to the listener.
 */
package app.color;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fluent wrapper: every setter changes the wrapped MaterialDialog and returns this for chaining.
 */
public final class DialogBuilder {
    /**
     * The one dialog every setter edits; it is public, so callers reach it directly.
     */
    public final MaterialDialog dialog;

    public DialogBuilder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        MaterialDialog materialDialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        this.dialog = materialDialog;
    }

    public final DialogBuilder setCancelable(boolean cancelable) {
        // Only false is forwarded; true leaves the dialog's current cancelable state as it is, so
        // this call cannot turn cancelation back on.
        if (!cancelable) {
            dialog.cancelable(false);
        }
        return this;
    }

    public final DialogBuilder message(int res) {
        // The resource id is passed with null text, so the library takes the message from the
        // resource.
        dialog.message(res, null, null);
        return this;
    }

    public final DialogBuilder message(String text) {
        Intrinsics.checkNotNullParameter(text, "content");
        dialog.message(null, text, null);
        return this;
    }

    public final DialogBuilder checkBoxPrompt(int textRes, boolean isCheckedDefault) {
        // Calls the custom-view extension with textRes as the resource, no view object,
        // isCheckedDefault in the next flag and the remaining three flags false.
        DialogCustomViewExtKt.customView(dialog, textRes, null, isCheckedDefault, false, false, false);
        return this;
    }

    public final DialogBuilder checkBoxPromptWithOptions(int textRes, boolean isCheckedDefault, boolean disableWhenChecked) {
        // Same call as checkBoxPrompt, but the second and third flags come from disableWhenChecked
        // with opposite values: true gives false then true.
        DialogCustomViewExtKt.customView(dialog, textRes, null, isCheckedDefault, !disableWhenChecked, disableWhenChecked, false);
        return this;
    }

    public final View getCustomView() {
        return DialogCustomViewExtKt.getCustomView(this.dialog);
    }

    /**
     * Reads the string array for res from the dialog's window context and wires callback through
     * an ItemSelectionAction. The first call on a dialog installs a new PlainListDialogAdapter;
     * later calls reuse the adapter already installed.
     */
    public final DialogBuilder listItems2(int res, ItemSelectionListener callback) {
        Integer resource = res;
        ItemSelectionAction itemSelectionAction = new ItemSelectionAction(callback);
        Intrinsics.checkParameterIsNotNull(dialog, "$this$listItems");
        if (resource == null) {
            throw new IllegalArgumentException("listItems: You must specify a resource ID or literal value");
        } else {
            Context context = dialog.getWindowContext();
            Intrinsics.checkParameterIsNotNull(context, "$this$getStringArray");
            String[] items = context.getResources().getStringArray(resource);
            Intrinsics.checkExpressionValueIsNotNull(items, "resources.getStringArray(res)");
            List<String> dataList = ArraysKt.toList(items);
            // Once getListAdapter returns non-null, the list is replaced in place with a warning instead of
            // being attached again.
            if (DialogListExtKt.getListAdapter(dialog) != null) {
                Log.w("MaterialDialogs", "Prefer calling updateListItems(...) over listItems(...) again.");

                // The in-place path loads the array again from the same resource rather than using
                // dataList.
                Context alternateContext = this.dialog.getWindowContext();
                Intrinsics.checkParameterIsNotNull(alternateContext, "$this$getStringArray");
                String[] alternateItems = alternateContext.getResources().getStringArray(resource);
                Intrinsics.checkExpressionValueIsNotNull(alternateItems, "resources.getStringArray(res)");
                List<String> alternateDataList = ArraysKt.toList(alternateItems);

                RecyclerView.Adapter adapter = DialogListExtKt.getListAdapter(dialog);
                // The in-place path requires the existing object to be a PlainListDialogAdapter; anything else
                // throws IllegalStateException.
                if (!(adapter instanceof PlainListDialogAdapter)) {
                    throw new IllegalStateException("updateListItems(...) can't be used before you've created a plain list dialog.".toString());
                }
                PlainListDialogAdapter listAdapter = (PlainListDialogAdapter) adapter;
                // Both the new strings and the new callback wrapper are handed to the existing
                // adapter.
                listAdapter.replaceItems(alternateDataList, itemSelectionAction);
            } else {
                // A new adapter built from the items and the callback wrapper is installed as the
                // dialog's list adapter.
                DialogListExtKt.customListAdapter(dialog, new PlainListDialogAdapter(dialog, dataList, null, true, itemSelectionAction), null);
            }
            return this;
        }
    }

    public final DialogBuilder attachLifecycle(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "o");
        // Ties the dialog to owner's lifecycle through the library's lifecycle extension.
        LifecycleExtKt.lifecycleOwner(dialog, owner);
        return this;
    }

    public final DialogBuilder positiveButton(int res, ButtonClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "r");
        // The listener is wrapped together with this builder, so a click reaches it with the
        // wrapped dialog.
        dialog.positiveButton(res, null, new PositiveAction(listener, this));
        return this;
    }

    public final DialogBuilder neutralButton(int res, ButtonClickListener listener) {
        final DialogBuilder dialogBuilder = this;
        MaterialDialog dialog = this.dialog;
        Integer resource = res;
        // Same wrapping as positiveButton, for the neutral slot.
        NeutralAction action = new NeutralAction(listener, this);
        dialog.neutralButton(resource, null, action);
        return dialogBuilder;
    }

    public final DialogBuilder negativeButton(int res, ButtonClickListener listener) {
        dialog.negativeButton(res, null, new NegativeAction(listener, this));
        return this;
    }

    public final DialogBuilder negativeButton(int res) {
        // No callback is attached, so a click runs only the library's own handling of the button.
        dialog.negativeButton(res, null, null);
        return this;
    }

    public final DialogBuilder title(int res) {
        dialog.title(res, null);
        return this;
    }

    public final DialogBuilder title(String text) {
        Intrinsics.checkNotNullParameter(text, "title");
        dialog.title(null, text);
        return this;
    }

    /**
     * Empty marker type; PasswordInputAction casts its DialogMarker to SwitchingListener to reach
     * the target.
     */
    public interface DialogMarker {
    }

    public interface ItemSelectionListener {
        /**
         * Receives the dialog, the position of the chosen item and its text.
         */
        void onItemSelected(MaterialDialog dialog, int index, CharSequence text);
    }

    public interface ButtonClickListener {
        /**
         * Called with the builder's dialog when a wrapped button is clicked.
         */
        void onClick2(MaterialDialog dialog);
    }
}
