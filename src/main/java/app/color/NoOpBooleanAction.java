package app.color;

import n9.l_2;

import o9.h_2;

/**
 * Holds no state, so the single INSTANCE can be shared.
 */
public final class NoOpBooleanAction extends h_2 implements l_2 {
    public static final NoOpBooleanAction INSTANCE = new NoOpBooleanAction();

    public NoOpBooleanAction() {
        super(1);
    }

    /**
     * The argument must be a Boolean. Null fails on unboxing and any other type fails the cast;
     * the value is then discarded.
     */
    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return h9.g_2.a;
    }
}
