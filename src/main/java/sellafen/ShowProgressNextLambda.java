package sellafen;

import app.telrorio.android.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Sets the R.string.next text and progress colour -1 on the progress button configuration; it
 * holds no state, so the single INSTANCE is reused.
 */
public final class ShowProgressNextLambda extends Lambda implements Function1 {
    public static final ShowProgressNextLambda INSTANCE = new ShowProgressNextLambda();

    public ShowProgressNextLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        com.github.razir.progressbutton.ProgressParams receiver = (com.github.razir.progressbutton.ProgressParams) obj;
        receiver.setButtonTextRes(R.string.next);
        receiver.setProgressColor(-1);
        return Unit.INSTANCE;
    }
}
