/*
 * Click handler for the prompt's custom negative button: it runs the config's customNegativeAction
 * with the tapped view, then dismisses the dialog.
 */
package survey;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

/**
 * The custom negative button: runs its action and closes the prompt.
 */
public class SurveyButtonListener implements View.OnClickListener {
    public final SurveyConfig config;
    public final CheckBox neverBox;
    public final AlertDialog dialog;

    public SurveyButtonListener(SurveyConfig config, CheckBox neverBox, AlertDialog dialog) {
        this.config = config;
        this.neverBox = neverBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        config.customNegativeAction.onClick(view);
        // Dismissing after the action means any OnDismissListener set on the dialog runs once the
        // action has finished.
        dialog.dismiss();
    }
}
