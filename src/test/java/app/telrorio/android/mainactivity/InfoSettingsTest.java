/*
 * These tests drive the toolbar actions of MainActivity: the info dialog and its chain to the
 * attributions and licence dialogs, the language setting, and the bug report form in help. The
 * menu helper fires a toolbar item by id and then drains the main looper, so each dialog or
 * navigation is in place before it is inspected. shows searches a dialog's view tree for text.
 * Activity start and navigation lookup reuse the helpers in ChartMenuTest.
 */
package app.telrorio.android.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.android.material.textfield.TextInputLayout;

import app.telrorio.android.R;
import doorbell.FeedbackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InfoSettingsTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void menu(MainActivity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        // Calling the item by id skips opening the toolbar overflow. Flag 0 asks for no special
        // menu behaviour.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /**
     * Depth-first search of the tree, returning true at the first TextView whose text contains the
     * string as a substring. A leaf that is neither a TextView nor a ViewGroup counts as no match.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void infoAttributionsLicenceShowsItsText() {
        MainActivity activity = ChartMenuTest.startWithoutWelcome();
        menu(activity, R.id.show_info_action);
        MaterialDialog info = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(info.getView(), "0.99.29-beta7"));
        String policy = ((TextView) info.getView().findViewById(R.id.info_dialog_text)).getText().toString();
        // Passing policy as the message prints the whole text on failure. The absence of "%"
        // checks that no format specifier was left unfilled.
        assertTrue(policy, policy.contains("Terms of service") && policy.contains("Privacy policy") && !policy.contains("%"));
        // The neutral button leads to the attributions dialog, which is checked through the nav
        // destination rather than the dialog alone.
        DialogActionExtKt.getActionButton(info, WhichButton.NEUTRAL).performClick();
        idle();
        assertEquals(R.id.attributionDialog, ChartMenuTest.nav(activity).getCurrentDestination().getId());

        MaterialDialog attributions = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = attributions.getView().findViewById(R.id.md_recyclerview_content);
        // Only the first attribution row is tried; its licence button must navigate on to the
        // licence dialog.
        list.getChildAt(0).findViewById(R.id.license_link_button).performClick();
        idle();
        assertEquals(R.id.licenseDialog, ChartMenuTest.nav(activity).getCurrentDestination().getId());
        MaterialDialog licence = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(licence.getView(), "Apache License, Version 2.0"));
    }

    @Test
    public void chosenLanguageIsStoredAndShownAfterRecreation() {
        // The welcome preference is set by hand here because the controller has to be kept for
        // recreate, which startWithoutWelcome does not return.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("pref_show_welcome_dialog", false).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        menu(activity, R.id.app_settings);
        Fragment settings = activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_view)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        ListPreference language = ((PreferenceFragmentCompat) settings).findPreference("pref_language");

        // setValue persists the choice to the default shared preferences, which the next assertion
        // reads back directly.
        language.setValue("de");
        idle();

        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_language", null));
        // recreate builds a new activity instance, so any locale change has to be picked up from
        // the stored preference.
        MainActivity recreated = controller.recreate().get();
        idle();
        // Going back leaves the settings screen so the main toolbar, with its help item, is
        // showing again.
        recreated.onBackPressed();
        idle();
        Toolbar toolbar = recreated.findViewById(R.id.main_toolbar);
        // The German title proves the recreated activity applied the stored language.
        assertEquals("Hilfe", toolbar.getMenu().findItem(R.id.help_action).getTitle().toString());
    }

    @Test
    public void bugReportRefusesAnEmptyMessage() {
        MainActivity activity = ChartMenuTest.startWithoutWelcome();
        menu(activity, R.id.help_action);
        MaterialDialog help = (MaterialDialog) ShadowDialog.getLatestDialog();
        help.getView().findViewById(R.id.bug_text).performClick();
        idle();
        MaterialDialog form = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(form.getView(), activity.getString(R.string.help_dialog_report_a_bug)));
        // The count taken before sending lets the test check for exactly one new entry, whatever
        // earlier tests have sent.
        int sentBefore = FeedbackService.sent().size();
        ((TextView) form.findViewById(R.id.doorbell_email_text)).setText("stitcher@example.org");

        TextInputLayout message = form.findViewById(R.id.doorbell_message_layout);
        // With the message still empty the send button must be disabled, and nothing may have been
        // sent.
        assertFalse(DialogActionExtKt.getActionButton(form, WhichButton.POSITIVE).isEnabled());
        assertEquals(sentBefore, FeedbackService.sent().size());

        message.getEditText().setText("The grid is off by one");
        DialogActionExtKt.getActionButton(form, WhichButton.POSITIVE).performClick();
        idle();
        // The new entry sits at index sentBefore and holds the message prefixed with "Bug: ".
        assertEquals("Bug: The grid is off by one", FeedbackService.sent().get(sentBefore));
    }
}
