/*
 * Shows a quick-tip dialog with a "don't show again" check box and saves the user's choice when
 * the dialog closes. onCreateDialog sets up the check box prompt in the dialog's button layout by
 * hand. It sets the text, the unchecked state, the font and the text color, then builds a tint
 * list from the theme's two widget colors, using the platform control colors when either is unset.
 * onDismiss reads the check box back. When it is ticked, it writes show_intro_incomplete = false
 * to the activity's private preferences.
 */
package app.telrorio.android.verifyactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import app.telrorio.android.R;

import app.color.NoOpBooleanAction;

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;

import com.afollestad.materialdialogs.utils.MDUtil;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.widget.CompoundButtonCompat;

import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;

import dialogviews.DialogViewUtils;

public class IntroDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog dialog = new MaterialDialog(requireContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.quick_tip, null);
        dialog.message(R.string.verify_activity_tip_dialog_content, null, null);

        String prompt = getString(R.string.dont_show_again);
        NoOpBooleanAction onToggle = NoOpBooleanAction.INSTANCE;
        MDUtil mdUtil = MDUtil.INSTANCE;
        // Checks that a prompt is supplied; here the text is given and the resource id is 0.
        mdUtil.assertOneSet("checkBoxPrompt", prompt, 0);
        DialogActionButtonLayout buttonsLayout = dialog.getView().getButtonsLayout();
        // If the layout or its check box is missing, the dialog is still shown, just without the
        // styled prompt.
        if (buttonsLayout != null) {
            CheckBox checkBoxPrompt = buttonsLayout.getCheckBoxPrompt();
            if (checkBoxPrompt != null) {
                checkBoxPrompt.setVisibility(View.VISIBLE);
                checkBoxPrompt.setText(prompt);
                // Starts unchecked each time the dialog is created, so the choice is saved only if
                // it is ticked during this showing.
                checkBoxPrompt.setChecked(false);
                checkBoxPrompt.setOnCheckedChangeListener((button, checked) -> onToggle.invoke(checked));
                mdUtil.maybeSetTextColor(checkBoxPrompt, dialog.getWindowContext(), R.attr.md_color_content, null);
                Typeface font = dialog.getBodyFont();
                if (font != null) {
                    checkBoxPrompt.setTypeface(font);
                }

                // Tint the check box with the dialog's widget colors
                Context windowContext = dialog.getWindowContext();
                // Two attributes are read in order. Index 0 is the checked widget color and index
                // 1 the unchecked one; a value of 0 means the theme leaves it unset.
                TypedArray array = windowContext.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.md_color_widget, R.attr.md_color_widget_unchecked});
                int[] widgetColors;
                try {
                    // The range 0..1 matches the two requested attributes, giving a two-element
                    // color array.
                    IntProgression indices = new IntRange(0, 1);
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
                    Iterator iterator = indices.iterator();
                    while (((IntProgressionIterator) iterator).hasNext()) {
                        int color = array.getColor(((IntIterator) iterator).nextInt(), 0);
                        if (color == 0) {
                            color = 0;
                        }
                        list.add(Integer.valueOf(color));
                    }
                    widgetColors = new int[list.size()];
                    Iterator colorIterator = list.iterator();
                    int index = 0;
                    while (colorIterator.hasNext()) {
                        widgetColors[index] = ((Number) colorIterator.next()).intValue();
                        index++;
                    }
                } finally {
                    // Recycled even if reading a color throws.
                    array.recycle();
                }
                int checkedColor = widgetColors[0];
                int uncheckedColor = widgetColors[1];
                // An unset checked color falls back to colorControlActivated. Likewise, an unset
                // unchecked color falls back to colorControlNormal below.
                if (checkedColor == 0) {
                    checkedColor = mdUtil.resolveColor(windowContext, null, R.attr.colorControlActivated, null);
                }
                // State sets are matched in order. Only a box that is neither checked nor focused
                // gets the unchecked color. For example, a focused but unchecked box fails the
                // first set, skips the second and matches the third, so it uses the checked color.
                CompoundButtonCompat.setButtonTintList(checkBoxPrompt,
                        new ColorStateList(new int[][]{{-android.R.attr.state_checked, -android.R.attr.state_focused},
                        {android.R.attr.state_checked}, {android.R.attr.state_focused}},
                        new int[]{uncheckedColor == 0
                        ? mdUtil.resolveColor(windowContext, null, R.attr.colorControlNormal, null) : uncheckedColor,
                        checkedColor, checkedColor}));
            }
        }

        dialog.positiveButton(R.string.ok, null, null);

        dialog.cancelable(true);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a MaterialDialog has the check box prompt, so any other dialog type saves nothing.
        if (dialog instanceof MaterialDialog){
            MaterialDialog dialogBuilder = (MaterialDialog) dialog;
            // The box is read at dismiss time, so its final state decides. Leaving it unticked
            // writes nothing and keeps any earlier value.
            if (DialogViewUtils.getCheckBoxPrompt(dialogBuilder).isChecked()){
                Activity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    // getPreferences gives a file private to this activity, so only that
                    // activity's preferences see the flag.
                    SharedPreferences preferences = fragmentActivity.getPreferences(Context.MODE_PRIVATE);

                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putBoolean("show_intro_incomplete", false);
                    // apply writes in the background, so dismissing does not wait on disk.
                    edit.apply();
                }

            }
        }
    }
}
