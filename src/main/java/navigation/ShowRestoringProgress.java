package navigation;

import app.telrorio.android.R;
import checks.ParameterChecks;
import com.github.razir.progressbutton.f_2;
import com.github.razir.progressbutton.j_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so one shared INSTANCE is reused.
 */
public final class ShowRestoringProgress extends Lambda implements Function1 {
    public static final ShowRestoringProgress INSTANCE = new ShowRestoringProgress();

    public ShowRestoringProgress() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        f_2 params = (j_2) obj;
        // Fails fast on a null receiver before any field is written.
        ParameterChecks.checkNotNullParameter(params, "$this$showProgress");
        // Only a is assigned here. b keeps whatever value it already had.
        params.a = R.string.restoring;
        return Unit.INSTANCE;
    }
}
