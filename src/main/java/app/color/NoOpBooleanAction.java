/*
 * One-argument Kotlin function that accepts a Boolean and does nothing with it.
 */
package app.color;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpBooleanAction extends Lambda implements Function1 {
    public static final NoOpBooleanAction INSTANCE = new NoOpBooleanAction();

    public NoOpBooleanAction() {
        super(1);
    }

    /**
     * Casts and unboxes the argument, so null or a non-Boolean throws; otherwise Unit is returned.
     */
    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return kotlin.Unit.INSTANCE;
    }
}
