package sellafen;

import app.telrorio.android.R;

import functions.SingleArgFunction;
import lambdas.BaseLambda;
import results.UnitValue;

/**
 * Writes R.string.next and -1 into the progress parameters. It keeps no state, so the single
 * shared instance serves every caller.
 */
public final class ShowProgressAction extends BaseLambda implements SingleArgFunction {
    public static final ShowProgressAction instance = new ShowProgressAction();

    public ShowProgressAction() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        com.github.razir.progressbutton.j_2 params = (com.github.razir.progressbutton.j_2) argument;
        params.a = R.string.next;
        params.b = -1;
        return UnitValue.INSTANCE;
    }
}
