package app.color;

import n9.l_2;

import o9.h_2;

public final class PositiveAction extends h_2 implements l_2 {
    public final DialogBuilder.ButtonClickListener listener;
    public final DialogBuilder builder;

    public PositiveAction(DialogBuilder.ButtonClickListener listener, DialogBuilder builder) {
        super(1);
        this.listener = listener;
        this.builder = builder;
    }

    /**
     * The listener always receives builder.dialog, not the object passed to invoke.
     */
    @Override
    public Object invoke(Object obj) {
        j4.c_2 d = (j4.c_2) obj;
        r4.a_2.l(d, "it");
        listener.onClick2(builder.dialog);
        return h9.g_2.a;
    }
}
