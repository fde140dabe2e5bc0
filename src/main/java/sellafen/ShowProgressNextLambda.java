package sellafen;

import app.telrorio.android.R;

import functions.SingleArgFunction;
import lambdas.BaseLambda;
import units.UnitValue;

/**
 * Sets fields a and b of the progress button configuration; it holds no state, so the single
 * INSTANCE is reused.
 */
public final class ShowProgressNextLambda extends BaseLambda implements SingleArgFunction {
    public static final ShowProgressNextLambda INSTANCE = new ShowProgressNextLambda();

    public ShowProgressNextLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        com.github.razir.progressbutton.j_2 receiver = (com.github.razir.progressbutton.j_2) obj;
        receiver.a = R.string.next;
        receiver.b = -1;
        return UnitValue.INSTANCE;
    }
}
