/*
 * Stateless singleton callback that sets a progress button's text to the restoring string
 * resource. It leaves the progress color and every other ProgressParams setting unchanged.
 */
package navigation;

import app.telrorio.android.R;
import kotlin.jvm.internal.Intrinsics;
import com.github.razir.progressbutton.DrawableParams;
import com.github.razir.progressbutton.ProgressParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowRestoringProgress extends Lambda implements Function1 {
    public static final ShowRestoringProgress INSTANCE = new ShowRestoringProgress();

    public ShowRestoringProgress() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The value is cast to ProgressParams but held as DrawableParams. This compiles only
        // because ProgressParams is assignable to DrawableParams, and setButtonTextRes is then
        // called through that type.
        DrawableParams params = (ProgressParams) obj;
        Intrinsics.checkNotNullParameter(params, "$this$showProgress");
        params.setButtonTextRes(R.string.restoring);
        return Unit.INSTANCE;
    }
}
