/*
 * Main chart list screen. onCreateView inflates the grid layout and wires the toolbar menu and
 * floating button. When pref_ask_to_update is on, it also creates the Play Core update manager and
 * its listeners inside updateChecker, and onResume later reuses that manager under the same check.
 * onResume may show a one-time rating dialog, then observes the purchase state once to show either
 * the welcome dialog or unread release notes. handleMenuItem maps toolbar ids to navigation
 * actions, activities or debug dialogs, and onDestroy releases updateChecker.
 */
package app.telrorio.android.mainactivity.ui.chartgridview;

import survey.SurveyAcceptListener;
import survey.SurveyButtonListener;
import survey.SurveyConfig;
import survey.SurveyDismissListener;
import survey.SurveyLaterListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.preference.PreferenceManager;

import app.telrorio.android.R;
import app.telrorio.android.SplashActivity;
import app.telrorio.android.monetization.PurchasesViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;

import common.ClickRouter;
import common.SurveyFactory;

import sellafen.SwitchingListener;
import sellafen.ConverterUtils;

import app.util.NavigationHelper;

import update.UpdateChecker;
import update.UpdateResumeListener;
import update.UpdateStateListener;
import update.UpdateSuccessListener;

import com.afollestad.materialdialogs.MaterialDialog;

import app.progress.UiObserver;

import presenters.DialogPresenter;

import localization.LocalizedStrings;

import views.DialogViewUtils;

import app.telrorio.android.shop.ShopActivity;

public class ChartGridViewFragment extends Fragment {

    /**
     * Both are found in onCreateView from the toolbar's inflated menu_chart_list and stay null
     * before that.
     */
    public MenuItem buyMenuItem;
    public MenuItem restoreItem;
    public Toolbar toolbar;
    /**
     * The trial_toolbar_warning view from the inflated layout, assigned in onCreateView.
     */
    public View buyBanner;
    /**
     * Fetched in onCreateView from the activity, as BuyDialogFragment also does, and dereferenced
     * in onResume, so it relies on onCreateView having run first.
     */
    public PurchasesViewModel purchasesModel;

    /**
     * Carries the update manager and the install-state listener across onCreateView, onResume and
     * onDestroy; its manager stays unset when pref_ask_to_update is off.
     */
    public final UpdateChecker updateChecker = new UpdateChecker();

    /**
     * Handles toolbar menu items. restore_action does nothing here.
     */
    public final void handleMenuItem(MenuItem menuItem) {
        // Each id is compared in turn against the menu ids; an id that matches none falls through
        // with no effect.
        int id = menuItem.getItemId();

        if (id == R.id.show_info_action) {
            // Info, help, upgrade and settings all navigate through NavigationHelper from this
            // fragment's view, naming chartGridViewFragment as the current destination together
            // with the action to follow.
            NavigationHelper.navigateFromView(getView(), ChartGridViewFragment.this, R.id.chartGridViewFragment, new ActionOnlyNavDirections(R.id.action_chartGridViewFragment_to_infoDialogFragment));
        }
        else if (id == R.id.help_action) {
            NavigationHelper.navigateFromView(getView(), ChartGridViewFragment.this, R.id.chartGridViewFragment, new ActionOnlyNavDirections(R.id.action_chartGridViewFragment_to_helpDialogFragment));
        }
        else if (id == R.id.upgrade_action) {
            NavigationHelper.navigateFromView(getView(), ChartGridViewFragment.this, R.id.chartGridViewFragment, new ActionOnlyNavDirections(R.id.action_chartGridViewFragment_to_buyDialogFragment));
        }
        else if (id == R.id.restore_action) {
        }
        else if (id == R.id.open_pdf_action) {
            DialogViewUtils.openPdf(requireActivity());
        }
        else if (id == R.id.open_shop_action) {
            // The shop is a separate activity, started directly rather than through the nav graph.
            startActivity(new Intent(getActivity(), ShopActivity.class));
        }
        else if (id == R.id.app_settings) {
            NavigationHelper.navigateFromView(getView(), ChartGridViewFragment.this, R.id.chartGridViewFragment, new ActionOnlyNavDirections(R.id.action_chartGridViewFragment_to_appSettingsView));
        }
        else if (id == R.id.debug_test_style) {
            // The debug entries use the overload that takes only the fragment, with no view.
            NavigationHelper.navigateFromFragment(ChartGridViewFragment.this, R.id.chartGridViewFragment, new ActionOnlyNavDirections(R.id.action_chartGridViewFragment_to_styleTest));
        }
        else if (id == R.id.debug_show_welcome) {
            NavigationHelper.navigateFromFragment(ChartGridViewFragment.this, R.id.chartGridViewFragment, new ActionOnlyNavDirections(R.id.action_chartGridViewFragment_to_welcomeDialog));
        }
        else if (id == R.id.debug_show_terms_dialog) {
            // Resets the stored consent flag and restarts the splash screen, so the consent step
            // runs again.
            getActivity().getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putBoolean("consent_v1", false).apply();
            startActivity(new Intent(getActivity(), SplashActivity.class));
        }
        else if (id == R.id.debug_localization) {
            // Fetches the help string twice, once through getString and once through
            // LocalizedStrings, so that the debug dialog can show the two side by side.
            String currentHelpText = getString(R.string.help);
            int originalRes = LocalizedStrings.localeVersion;
            String currentHelpText2 = LocalizedStrings.getLocalizedString(getActivity(), R.string.help);
            LocalizedStrings.getLocalizedString(getActivity(), R.string.help);

            MaterialDialog dialogBuilder = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
            dialogBuilder.title(null, "Localization Debug");
            dialogBuilder.message(null, "Help: " + currentHelpText + "\nHelp2: " + currentHelpText2 + "\nCurrent locale: " + null, null);
            dialogBuilder.show();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated with attachToRoot false; the fragment manager adds the returned view to
        // container itself.
        View result = inflater.inflate(R.layout.fragment_chart_grid_view, container, false);
        buyBanner = result.findViewById(R.id.trial_toolbar_warning);

        // If there is no preference for pref_ask_to_update it will return true
        if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("pref_ask_to_update", true)) {
            Context context = getContext();
            FragmentActivity activity = getActivity();
            // The manager is stored in updateChecker so that onResume and onDestroy can reach it;
            // the install-state listener is stored too, and the success listener is attached to
            // this update-info request.
            Task<AppUpdateInfo> appUpdateInfo = (updateChecker.appUpdateManager = AppUpdateManagerFactory.create(context)).getAppUpdateInfo();
            updateChecker.installStateListener = new UpdateStateListener(updateChecker, activity);
            appUpdateInfo.addOnSuccessListener(new UpdateSuccessListener(updateChecker, activity));
        }

        toolbar = result.findViewById(R.id.main_toolbar);
        // Inflated on the toolbar itself, so upgrade_action and restore_action can be looked up
        // from it right below.
        toolbar.inflateMenu(R.menu.menu_chart_list);

        buyMenuItem = toolbar.getMenu().findItem(R.id.upgrade_action);
        restoreItem = toolbar.getMenu().findItem(R.id.restore_action);
        toolbar.setOnMenuItemClickListener(new SwitchingListener(this, 12));

        toolbar.setTitle("Pattern Keeper");

        FloatingActionButton fab = result.findViewById(R.id.fab);
        fab.setOnClickListener(new ClickRouter(this, 12));

        purchasesModel = PurchasesViewModel.getModel(this.getActivity());

        // Observed with the view's lifecycle owner, so the observation ends when the view is
        // destroyed even if the fragment lives on.
        purchasesModel.fullVersion().observe(getViewLifecycleOwner(), new UiObserver(this, 14));

        return result;
    }

    @Override
    public void onDestroy() {
        // Releases the update checker before the superclass teardown.
        updateChecker.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        handleMenuItem(item);

        // The item is handled first, but super's result is still returned, and Fragment's default
        // is false, so the item is not reported as consumed.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The survey state is read from the survey's own preferences, and first_launch defaults to
        // 0 when it was never stored.
        SurveyConfig surveyConfig = SurveyFactory.createSurvey(getActivity());
        boolean asked = surveyConfig.prefs.getBoolean("asked", false);
        long firstLaunch = surveyConfig.prefs.getLong("first_launch", 0L);

        // Ask once, after the configured delay, and only if an app can handle the intent
        if (surveyConfig.getRemindLaterTime() == 0L && !asked && System.currentTimeMillis() > firstLaunch + surveyConfig.delayMillis) {
            Intent intent = surveyConfig.getRateIntent();
            // With first_launch at T and a delayMillis of three days, the first resume after T
            // plus three days passes the check if no remind-later time is set and asked is false;
            // the query then requires at least one app that can open the rate intent.
            if (surveyConfig.context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                // Marked as asked before the dialog is even built, ahead of any button choice.
                surveyConfig.setAsked(true);
                Context surveyContext = surveyConfig.context;
                // Uses the activity's inflater when the survey context is an activity, and the
                // system layout inflater service otherwise; the layout is inflated with no parent.
                ViewGroup layout = (ViewGroup) (surveyContext instanceof Activity ? ((Activity) surveyContext).getLayoutInflater()
                        : (LayoutInflater) surveyContext.getSystemService("layout_inflater")).inflate(R.layout.in_dialog, null);
                CheckBox neverBox = layout.findViewById(R.id.cb_never);
                neverBox.setText(surveyConfig.neverText);
                // The never-again box starts checked and is passed to the later, dismiss and
                // custom negative listeners.
                neverBox.setChecked(true);
                Button negativeButton = layout.findViewById(R.id.bt_negative);
                negativeButton.setText(surveyConfig.negativeText);
                // Adds one paint flag bit to the button's existing flags, leaving the others as
                // they were.
                negativeButton.setPaintFlags(negativeButton.getPaintFlags() | 8);
                // Built non-cancelable at first, with the positive and neutral buttons wired to
                // their listeners here.
                AlertDialog.Builder builder = new AlertDialog.Builder(surveyConfig.context).setMessage(surveyConfig.message).setView(layout)
                        .setCancelable(false).setPositiveButton(surveyConfig.positiveText, new SurveyAcceptListener(surveyConfig))
                        .setNeutralButton(surveyConfig.neutralText, new SurveyLaterListener(surveyConfig, neverBox));
                // AlertDialog.Builder.setOnDismissListener exists only from API 17, so only there
                // does the dialog become cancelable with a dismiss listener; on older devices it
                // stays non-cancelable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    builder.setCancelable(true).setOnDismissListener(new SurveyDismissListener(surveyConfig, neverBox));
                }
                AlertDialog dialog = builder.create();
                // The custom negative listener needs the created dialog, so it is attached only
                // after create(), and it replaces the button text set above.
                if (surveyConfig.customNegativeAction != null) {
                    negativeButton.setText(surveyConfig.customNegativeText);
                    negativeButton.setOnClickListener(new SurveyButtonListener(surveyConfig, neverBox, dialog));
                }
                dialog.show();
            }
        }

        // If there is no preference for pref_ask_to_update it will return true
        if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("pref_ask_to_update", true)) {
            FragmentActivity activity = getActivity();
            // Reuses the manager created in onCreateView under the same preference check, adding a
            // resume listener to a new update-info request.
            updateChecker.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateResumeListener(updateChecker, activity));
        }

        // A new anonymous observer is registered on every resume. Each one removes itself on its
        // first value, so a resume yields at most one welcome-or-notes decision.
        purchasesModel.fullVersion().observe(getViewLifecycleOwner(), new Observer<Boolean>() {

            // Once the purchase state is known, shows either the welcome dialog or the
            // release notes of versions that have not been shown yet.
            @Override
            public void onChanged(Boolean value) {
                // Auto-unboxing throws NullPointerException if the LiveData holds null.
                boolean fullVersion = value;
                // Removed before any dialog work, so a later fullVersion change does not run this
                // block again.
                purchasesModel.fullVersion().removeObserver(this);

                FragmentActivity activity = getActivity();
                // The welcome dialog applies only to users without the full version who have not
                // turned pref_show_welcome_dialog off. It also needs hasShown1 still false; in
                // that case the method returns before any release notes.
                if (!fullVersion && PreferenceManager.getDefaultSharedPreferences(ChartGridViewFragment.this.requireContext()).getBoolean("pref_show_welcome_dialog", true) && activity != null) {
                    SharedPreferences prefs = activity.getSharedPreferences("versions", Context.MODE_PRIVATE);
                    boolean hasShown1 = prefs.getBoolean("hasShown1", false);

                    if (!hasShown1) {
                        NavigationHelper.navigateFromFragment(ChartGridViewFragment.this, R.id.chartGridViewFragment, new ActionOnlyNavDirections(R.id.action_chartGridViewFragment_to_welcomeDialog));
                        return;
                    }
                }

                // The release-notes path needs the activity for its preferences and strings, so a
                // detached fragment stops here.
                if (activity == null) {
                    return;
                }

                SharedPreferences prefs = activity.getSharedPreferences("versions", Context.MODE_PRIVATE);
                // Read before the loop, which itself sets hasShown1 when it reaches i equal to 1.
                boolean hasShown1 = prefs.getBoolean("hasShown1", false);
                String hasShown2 = "";
                // Walks keys hasShown2180 down to hasShown1. Every key still false gets its note
                // appended, if it has one, and is then set true even when it has none, so each
                // note is collected once. Notes build newest first: with 2155 and 2129 both
                // unread, the result is the 2155 text, a blank line, then the 2129 text.
                for (int i = 2180; i > 0; i--) {
                    if (!prefs.getBoolean("hasShown" + i, false)) {
                        if (i == 2155) {
                            // appendResourceString is given the text so far and the blank-line
                            // separator, and its result replaces the accumulated text.
                            hasShown2 = ConverterUtils.appendResourceString(activity, R.string.release_note_2155, new StringBuilder(hasShown2), "\n\n");
                        }
                        if (i == 2129) {
                            hasShown2 = ConverterUtils.appendResourceString(activity, R.string.release_note_2129, new StringBuilder(hasShown2), "\n\n");
                        }
                        if (i == 2104) {
                            hasShown2 = ConverterUtils.appendResourceString(activity, R.string.release_note_2104, new StringBuilder(hasShown2), "\n\n");
                        }
                        if (i == 2091) {
                            hasShown2 = ConverterUtils.appendResourceString(activity, R.string.release_note_2091, new StringBuilder(hasShown2), "\n\n");
                        }
                        if (i == 2073) {
                            hasShown2 = ConverterUtils.appendResourceString(activity, R.string.release_note_2073, new StringBuilder(hasShown2), "\n\n");
                        }
                        if (i == 2069) {
                            hasShown2 = ConverterUtils.appendResourceString(activity, R.string.release_note_2069, new StringBuilder(hasShown2), "\n\n");
                        }
                        if (i == 2062) {
                            hasShown2 = ConverterUtils.appendResourceString(activity, R.string.release_note_2062, new StringBuilder(hasShown2), "\n\n");
                        }
                        if (i == 2060) {
                            hasShown2 = ConverterUtils.appendResourceString(activity, R.string.release_note_2060, new StringBuilder(hasShown2), "\n\n");
                        }
                        if (i == 2055) {
                            hasShown2 = ConverterUtils.appendResourceString(activity, R.string.release_note_2055, new StringBuilder(hasShown2), "\n\n");
                        }
                        if (i == 2051) {
                            hasShown2 = ConverterUtils.appendResourceString(activity, R.string.release_note_2051, new StringBuilder(hasShown2), "\n\n");
                        }
                        if (i == 2043) {
                            hasShown2 = ConverterUtils.appendResourceString(activity, R.string.release_note_2043, new StringBuilder(hasShown2), "\n\n");
                        }
                        if (i == 2040) {
                            hasShown2 = ConverterUtils.appendResourceString(activity, R.string.release_note_2040, new StringBuilder(hasShown2), "\n\n");
                        }
                        if (i == 2029) {
                            // From here down the notes are inline literals, each ending in its own
                            // blank line.
                            hasShown2 += "This update fixes the bugs in the color wheels\n\n";
                        }
                        if (i == 2027) {
                            hasShown2 += "This update adds the option to change the search highlight color and the parking color. You can also mark all stitches of the selected symbol in a square or page.\n\n";
                        }
                        if (i == 26) {
                            hasShown2 += "This update supports bigger overlaps, unblurry symbols and the new look for JHC legends.\n\n";
                        }
                        if (i == 25) {
                            hasShown2 += "This update fixes so that DMC numbers don't have to be added again when exporting and importing charts. It also fixes an issue with Artecy chart imports\n\n";
                        }
                        if (i == 24) {
                            // This extra notice is added only on devices below API 21.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                hasShown2 += "IMPORTANT!\n This is the last update for Android 4 on the main branch for this software. The beta testing has shown that the older Android versions simple do not work well enough for the majority of users. If you still want to keep using it then contact me and I will give you access to a closed software track where I will still make some bug fixes and add some features that do not rely on the newer operation systems. If you feel that you do not wan't to use it anymore then contact me and I will refund your money if you already paid for it\n\n";
                            }
                            hasShown2 += "This update increases the size of the floss symbols in the lists to make them easier to see. It also starts adding support for Cross Stitch Collectibles and some of their charts will works now. Support for Long Dog Samplers is also improved.\n\n";
                        }
                        if (i == 23) {
                            hasShown2 += "This update adds tentative support for Long Dog Samplers and jan hicks creates!. It also improves general support for WinStitch and MacStitch. And of course assorted bug fixes :-)\n\n";
                        }
                        if (i == 22) {
                            hasShown2 += "This fixes a bug in the export function. Translucency for completed highlights is now configurable in the settings dialog.\n\n";
                        }
                        if (i == 21) {
                            hasShown2 += "This update allows the user to input the amount of overlap for a chart. It also supports export and import of parked threads. 10x10 lines are slightly thicker on close zoom and parking marks are bigger and slightly transparent.\n\n";
                        }
                        if (i == 20) {
                            hasShown2 += "This update contains support for symbols that are images instead of letters and more bug fixes.\n\n";
                        }
                        if (i == 19) {
                            hasShown2 += "This update contains better support for Mystic Stitch legends. And also the ability to set diagonal lines either 10 or 20 squares apart.\n\n";
                        }
                        if (i == 18) {
                            hasShown2 += "This update contains some stability fixes and the ability to add diagonal lines in the chart view. To set up diagonal lines, click on the gears icon when you've opened your chart.\n\n";
                        }
                        // apply() writes in the background, once for each newly seen key.
                        prefs.edit().putBoolean("hasShown" + i, true).apply();
                    }
                    // Keys 27 to 2026 are never read or written: after 2027 is handled, the
                    // counter becomes 27 and the loop's decrement makes 26 the next key.
                    if (i == 2027) {
                        // jump straight to 26 once the loop decrements
                        i = 27;
                    }
                }

                // Shown only when there is new text and hasShown1 was already true before the
                // loop. On the run that first sets hasShown1, every unread note is marked but none
                // appear.
                if (!hasShown2.isEmpty() && hasShown1) {
                    MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog.title(R.string.new_update_title, null);
                    // The notes are followed by the welcome_message_row_3 string, and
                    // DialogPresenter receives the dialog and the activity before show().
                    dialog.message(null, hasShown2 + activity.getString(R.string.welcome_message_row_3), null);
                    dialog.positiveButton(R.string.ok, null, null);
                    DialogPresenter.present(dialog, activity);
                    dialog.show();
                }

            }
        });
    }

}
