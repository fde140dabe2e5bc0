/*
 * Adapts a DialogBuilder.ItemSelectionListener to the three-argument Kotlin function that the list
 * adapter calls.
 */
package app.color;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

public final class ItemSelectionAction extends Lambda implements Function3 {
    public final DialogBuilder.ItemSelectionListener listener;

    public ItemSelectionAction(DialogBuilder.ItemSelectionListener listener) {
        // Arity 3, as Kotlin's Lambda base expects.
        super(3);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        com.afollestad.materialdialogs.MaterialDialog d = (com.afollestad.materialdialogs.MaterialDialog) obj;
        // The index arrives boxed; unboxing through Number accepts any numeric box. The two null
        // checks throw before the listener runs.
        int index = ((Number) obj2).intValue();
        CharSequence text = (CharSequence) obj3;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(d, "dialog");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        listener.onItemSelected(d, index, text);
        return kotlin.Unit.INSTANCE;
    }
}
