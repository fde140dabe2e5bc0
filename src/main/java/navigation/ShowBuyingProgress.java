/*
 * Stateless singleton callback for a progress button. It sets the button text to the buying string
 * resource and the progress color to -1 on the ProgressParams it receives.
 */
package navigation;

import app.telrorio.android.R;
import kotlin.jvm.internal.Intrinsics;
import com.github.razir.progressbutton.ProgressParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowBuyingProgress extends Lambda implements Function1 {
    public static final ShowBuyingProgress INSTANCE = new ShowBuyingProgress();

    public ShowBuyingProgress() {
        super(1);
    }

    /**
     * Rejects a null receiver with checkNotNullParameter before changing it, and returns Unit as a
     * Kotlin function object must.
     */
    @Override
    public Object invoke(Object obj) {
        ProgressParams params = (ProgressParams) obj;
        Intrinsics.checkNotNullParameter(params, "$this$showProgress");
        params.setButtonTextRes(R.string.buying);
        params.setProgressColor(-1);
        return Unit.INSTANCE;
    }
}
