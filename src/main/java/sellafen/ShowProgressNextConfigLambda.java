/*
 * Configures a progress button's ProgressParams with the R.string.next text and progress colour
 * -1. It holds no state, so the single INSTANCE is shared, and ClickDispatcher passes it to
 * showProgress.
 */
package sellafen;

import app.telrorio.android.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowProgressNextConfigLambda extends Lambda implements Function1 {
    public static final ShowProgressNextConfigLambda INSTANCE = new ShowProgressNextConfigLambda();

    public ShowProgressNextConfigLambda() {
        // Arity 1 matches Function1, since showProgress calls it with the params object only.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        com.github.razir.progressbutton.ProgressParams receiver = (com.github.razir.progressbutton.ProgressParams) obj;
        receiver.setButtonTextRes(R.string.next);
        receiver.setProgressColor(-1);
        // Returning Unit.INSTANCE satisfies the Kotlin Function1 contract for a lambda with no
        // result.
        return Unit.INSTANCE;
    }
}
