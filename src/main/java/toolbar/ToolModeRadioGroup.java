/*
 * RadioGroup inflated from layout XML that caches its three mode buttons once its children exist.
 */
package toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.telrorio.android.R;

/** The MOVE / SELECT / MARK buttons of the chart screen; a chart that can't be searched has no SELECT. */
public class ToolModeRadioGroup extends RadioGroup {
    public RadioButton moveButton;
    public RadioButton selectButton;
    public RadioButton markButton;

    public ToolModeRadioGroup(Context context, AttributeSet attrs) {
        // The layout inflater calls this two-argument constructor.
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are attached only once inflation ends, so the lookups happen here rather than
        // in the constructor; until then, and for any button missing from the layout, the fields
        // stay null.
        moveButton = findViewById(R.id.move_mode_button);
        selectButton = findViewById(R.id.select_mode_button);
        markButton = findViewById(R.id.mark_mode_button);
    }
}
