/*
 * A Kotlin lambda of one argument that configures the progress shown on a button: it sets the text
 * to R.string.next and the progress color value to -1. ButtonClickListener passes the shared
 * instance for the deskew button.
 */
package sellafen;

import app.telrorio.android.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowProgressAction extends Lambda implements Function1 {
    public static final ShowProgressAction instance = new ShowProgressAction();

    public ShowProgressAction() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        com.github.razir.progressbutton.ProgressParams params = (com.github.razir.progressbutton.ProgressParams) argument;
        params.setButtonTextRes(R.string.next);
        params.setProgressColor(-1);
        return Unit.INSTANCE;
    }
}
