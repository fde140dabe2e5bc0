/*
 * Starts MainActivity under Robolectric, runs the work queued during setup, then prints three
 * things: the current navigation destination's label, a walk of the visible views in the activity
 * window, and every showing dialog fragment at any depth of the fragment tree. It asserts nothing,
 * so it passes whenever startup does not throw, and its printed output is its only result.
 */
package app.telrorio.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;

import app.telrorio.android.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The program's start: runs MainActivity under Robolectric and prints what the first screen
 * shows (mvn test -Dtest=StartMain).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartMain {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs work posted during setup, such as navigation and dialog
        // display, before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + Navigation.findNavController(activity, R.id.main_fragment_view).getCurrentDestination().getLabel());
        print(activity.getWindow().getDecorView(), "  ");
        printDialogs(activity.getSupportFragmentManager());
    }

    static void printDialogs(FragmentManager manager) {
        // Recurses into each fragment's child manager, so dialogs hosted by nested fragments, such
        // as those under the navigation host, are found as well.
        for (Fragment fragment : manager.getFragments()) {
            // A dialog fragment whose dialog has not been created or is not showing is not
            // printed, but its child fragments are still searched.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                System.out.println("Dialog: " + fragment.getClass().getSimpleName());
                print(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), "  ");
            }
            printDialogs(fragment.getChildFragmentManager());
        }
    }

    static void print(View view, String indent) {
        // An invisible or gone view ends the walk for its whole subtree, because its children are
        // never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A toolbar prints its title and its visible menu items, and it is not descended into (see
        // the check further down), so the text view holding its title is not printed a second
        // time.
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            System.out.println(indent + "Toolbar: " + toolbar.getTitle());
            for (int i = 0; i < toolbar.getMenu().size(); i++) {
                if (toolbar.getMenu().getItem(i).isVisible()) {
                    System.out.println(indent + "  menu: " + toolbar.getMenu().getItem(i).getTitle());
                }
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup && !(view instanceof Toolbar)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The same indent is passed down, so nested views print as one flat list rather
                // than a tree.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
