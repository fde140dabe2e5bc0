package sellafen;

import app.telrorio.android.R;

import functions.SingleArgFunction;
import lambdas.BaseLambda;
import units.UnitValue;

/**
 * Same settings as ShowProgressNextLambda; used for the color-correct OK button while its work
 * runs.
 */
public final class ShowProgressNextConfigLambda extends BaseLambda implements SingleArgFunction {
    public static final ShowProgressNextConfigLambda INSTANCE = new ShowProgressNextConfigLambda();

    public ShowProgressNextConfigLambda() {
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
