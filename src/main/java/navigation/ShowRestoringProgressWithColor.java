/*
 * Progress-button callback bound to one BuyDialogFragment. Each call sets the button text to the
 * restoring string and the progress color to the primary color, resolved through that fragment's
 * context.
 */
package navigation;

import androidx.core.content.ContextCompat;

import app.telrorio.android.R;
import app.telrorio.android.mainactivity.ui.chartgridview.BuyDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import com.github.razir.progressbutton.ProgressParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowRestoringProgressWithColor extends Lambda implements Function1 {
    public final BuyDialogFragment fragment;

    public ShowRestoringProgressWithColor(BuyDialogFragment buyDialogFragment) {
        super(1);
        this.fragment = buyDialogFragment;
    }

    @Override
    public Object invoke(Object obj) {
        ProgressParams params = (ProgressParams) obj;
        Intrinsics.checkNotNullParameter(params, "$this$showProgress");
        params.setButtonTextRes(R.string.restoring);
        // requireContext throws IllegalStateException when the fragment has no context. The
        // callback must therefore run only while the fragment is attached.
        params.setProgressColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.primaryColor));
        return Unit.INSTANCE;
    }
}
