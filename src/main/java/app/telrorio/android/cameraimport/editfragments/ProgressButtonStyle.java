/*
 * Sets up the progress state that EditImageFragment.runWithProgress shows on its next button. As a
 * singleton Kotlin Function1, it takes the library's ProgressParams, sets the button text to the
 * "next" string and sets a progress color.
 */
package app.telrorio.android.cameraimport.editfragments;

import app.telrorio.android.R;

import listeners.ArgumentChecks;

import com.github.razir.progressbutton.ProgressParams;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ProgressButtonStyle extends Lambda implements Function1 {
	public static final ProgressButtonStyle INSTANCE = new ProgressButtonStyle();

	public ProgressButtonStyle() {
		// The 1 is the function's arity, matching the single ProgressParams argument.
		super(1);
	}

	@Override
	public Object invoke(Object param) {
		ProgressParams params = (ProgressParams) param;
		ArgumentChecks.checkNotNullParameter(params, "$this$showProgress");
		params.setButtonTextRes(R.string.next);
		params.setProgressColor(-1);
		// Kotlin lambdas with no result must return Unit.
		return Unit.INSTANCE;
	}
}
