package app.color;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.m_2;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;

import java.util.List;

/**
 * Fluent wrapper: every setter changes the wrapped j4.c_2 and returns this for chaining.
 */
public final class DialogBuilder {
    public final j4.c_2 dialog;

    public DialogBuilder(Context context) {
        r4.a_2.l(context, "context");
        j4.c_2 materialDialog = new j4.c_2(context, null, 2);
        this.dialog = materialDialog;
    }

    /**
     * Only false is passed on; true leaves the current setting as it is.
     */
    public final DialogBuilder setCancelable(boolean cancelable) {
        if (!cancelable) {
            dialog.b = false;
        }
        return this;
    }

    public final DialogBuilder message(int res) {
        j4.c_2.e(dialog, res, null, null, 6);
        return this;
    }

    public final DialogBuilder message(String text) {
        r4.a_2.l(text, "content");
        j4.c_2.e(dialog, null, text, null, 5);
        return this;
    }

    public final DialogBuilder checkBoxPrompt(int textRes, boolean isCheckedDefault) {
        v.d.s(dialog, textRes, null, isCheckedDefault, false, false, false, 58);
        return this;
    }

    public final DialogBuilder checkBoxPromptWithOptions(int textRes, boolean isCheckedDefault, boolean disableWhenChecked) {
        v.d.s(dialog, textRes, null, isCheckedDefault, !disableWhenChecked, disableWhenChecked, false, 34);
        return this;
    }

    public final View getCustomView() {
        return v.d.B(this.dialog);
    }

    /**
     * The string array is read from res and turned into a list.
     */
    public final DialogBuilder listItems2(int res, ItemSelectionListener callback) {
        Integer resource = res;
        ItemSelectionAction itemSelectionAction = new ItemSelectionAction(callback);
        r4.a_2.m(dialog, "$this$listItems");
        if (resource == null) {
            throw new IllegalArgumentException("listItems: You must specify a resource ID or literal value");
        } else {
            Context context = dialog.q;
            r4.a_2.m(context, "$this$getStringArray");
            String[] items = context.getResources().getStringArray(resource);
            r4.a_2.i(items, "resources.getStringArray(res)");
            List<String> dataList = i9.b_2.k1(items);
            // Once v.d.H returns non-null, the list is replaced in place with a warning instead of
            // being attached again.
            if (v.d.H(dialog) != null) {
                Log.w("MaterialDialogs", "Prefer calling updateListItems(...) over listItems(...) again.");

                Context alternateContext = this.dialog.q;
                r4.a_2.m(alternateContext, "$this$getStringArray");
                String[] alternateItems = alternateContext.getResources().getStringArray(resource);
                r4.a_2.i(alternateItems, "resources.getStringArray(res)");
                List<String> alternateDataList = i9.b_2.k1(alternateItems);

                RecyclerView.e_2 adapter = v.d.H(dialog);
                // The in-place path requires the existing object to be an o4.c_2; anything else
                // throws IllegalStateException.
                if (!(adapter instanceof o4.c_2)) {
                    throw new IllegalStateException("updateListItems(...) can't be used before you've created a plain list dialog.".toString());
                }
                o4.c_2 listAdapter = (o4.c_2) adapter;
                listAdapter.f = alternateDataList;
                listAdapter.h = itemSelectionAction;
                listAdapter.a_5.b();
            } else {
                v.d.r(dialog, new o4.c_2(dialog, dataList, null, true, itemSelectionAction), null);
            }
            return this;
        }
    }

    public final DialogBuilder attachLifecycle(m_2 owner) {
        r4.a_2.l(owner, "o");
        q4.a_2.a(dialog, owner);
        return this;
    }

    /**
     * The listener gets this builder's dialog when the action runs.
     */
    public final DialogBuilder positiveButton(int res, ButtonClickListener listener) {
        r4.a_2.l(listener, "r");
        j4.c_2.f(dialog, res, null, new PositiveAction(listener, this), 2);
        return this;
    }

    /**
     * The action is added to dialog.p before the button is set up.
     */
    public final DialogBuilder neutralButton(int res, ButtonClickListener listener) {
        final DialogBuilder dialogBuilder = this;
        j4.c_2 dialog = this.dialog;
        Integer resource = res;
        NeutralAction action = new NeutralAction(listener, this);
        dialog.p.add(action);
        DialogActionButton button = r4.a_2.x(dialog, 3);
        // only set up the button when a text is given or it is already visible
        if (resource != null || !v.d.P(button)) {
            r4.a_2.D(dialog, button, resource, null, 0, dialog.h, null, 40);
        }
        return dialogBuilder;
    }

    public final DialogBuilder negativeButton(int res, ButtonClickListener listener) {
        j4.c_2.g(dialog, res, null, new NegativeAction(listener, this), 2);
        return this;
    }

    public final DialogBuilder negativeButton(int res) {
        j4.c_2.g(dialog, res, null, null, 6);
        return this;
    }

    public final DialogBuilder title(int res) {
        j4.c_2.i(dialog, res, null, 2);
        return this;
    }

    public final DialogBuilder title(String text) {
        r4.a_2.l(text, "title");
        j4.c_2.i(dialog, null, text, 1);
        return this;
    }

    public interface DialogMarker {
    }

    public interface ItemSelectionListener {
        void onItemSelected(j4.c_2 dialog, int index, CharSequence text);
    }

    public interface ButtonClickListener {
        void onClick2(j4.c_2 dialog);
    }
}
