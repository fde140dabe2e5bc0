/*
 * Adapts a ButtonClickListener to the one-argument Kotlin function that the negative button
 * invokes.
 */
package app.color;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NegativeAction extends Lambda implements Function1 {
    public final DialogBuilder.ButtonClickListener listener;
    public final DialogBuilder builder;

    public NegativeAction(DialogBuilder.ButtonClickListener listener, DialogBuilder builder) {
        super(1);
        this.listener = listener;
        this.builder = builder;
    }

    @Override
    public Object invoke(Object obj) {
        com.afollestad.materialdialogs.MaterialDialog d = (com.afollestad.materialdialogs.MaterialDialog) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(d, "it");
        // The listener gets the builder's dialog; the argument d is only checked for null and is
        // not passed on.
        listener.onClick2(builder.dialog);
        return kotlin.Unit.INSTANCE;
    }
}
