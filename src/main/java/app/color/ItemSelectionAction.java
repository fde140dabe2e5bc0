package app.color;

import n9.q_2;

import o9.h_2;

/**
 * Passes a three-argument callback on to ItemSelectionListener. The 3 given to super matches the
 * parameter count of invoke.
 */
public final class ItemSelectionAction extends h_2 implements q_2 {
    public final DialogBuilder.ItemSelectionListener listener;

    public ItemSelectionAction(DialogBuilder.ItemSelectionListener listener) {
        super(3);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        j4.c_2 d = (j4.c_2) obj;
        int index = ((Number) obj2).intValue();
        CharSequence text = (CharSequence) obj3;
        r4.a_2.l(d, "dialog");
        r4.a_2.l(text, "text");
        // The index comes from any Number and is narrowed with intValue.
        listener.onItemSelected(d, index, text);
        return h9.g_2.a;
    }
}
