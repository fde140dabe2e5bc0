/*
 * Puts a destination check in front of Jetpack Navigation calls: every guarded call first asks
 * isAt whether the NavController's current destination has the given id, and does nothing
 * otherwise. Controllers come from a Fragment through NavHostFragment, from a View, or from an
 * Activity by searching its fragments. Results pass between screens through SavedStateHandle:
 * observeResult watches the current back stack entry, putResult writes into the previous entry,
 * and sendResult sets the value back to null once it is handled. Most remaining methods delegate
 * to these under other names.
 */
package app.util;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Navigation that acts only while the current destination is the given one, so a second tap or a
 * late callback can't navigate twice. Results travel through the back stack entries' saved state.
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static NavController findNavController(View view, Fragment fragment) {
        // A non-null fragment wins; the view is searched only when fragment is null.
        return fragment != null ? NavHostFragment.findNavController(fragment) : Navigation.findNavController(view);
    }

    public static NavController findNavController(Activity activity) {
        if (activity instanceof FragmentActivity) {
            // Only the activity's top-level fragments are searched, and the first NavHostFragment
            // found is used; with none, or for an activity that is not a FragmentActivity, this
            // throws.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof NavHostFragment) {
                    return ((NavHostFragment) fragment).getNavController();
                }
            }
        }
        throw new IllegalStateException("Activity " + activity + " does not host a NavController");
    }

    private static boolean isAt(NavController navController, int destinationId) {
        NavDestination current = navController.getCurrentDestination();
        // An empty back stack gives a null destination, which counts as not being there.
        return current != null && current.getId() == destinationId;
    }

    public static void navigate(NavController navController, int destinationId, NavDirections directions) {
        // Example: on a double tap on a list row, the first call moves to the detail screen, so on
        // the second call the current id no longer equals destinationId and the directions do not
        // run again.
        if (isAt(navController, destinationId)) {
            navController.navigate(directions);
        }
    }

    public static void navigate(NavController navController, String destination) {
        // Deep-link navigation by Uri string with no destination check, so every call navigates.
        navController.navigate(Uri.parse(destination));
    }

    public static void navigate(Activity activity, int destinationId, NavDirections directions) {
        navigate(findNavController(activity), destinationId, directions);
    }

    public static void navigate(Fragment fragment, int destinationId, NavDirections directions) {
        navigate(findNavController(fragment), destinationId, directions);
    }

    public static void navigate(View view, Fragment fragment, int destinationId, NavDirections directions) {
        navigate(findNavController(view, fragment), destinationId, directions);
    }

    public static void navigate(Fragment fragment, int destinationId) {
        // Pops the back stack rather than navigating, with the same guard as popBackStack.
        popBackStack(fragment, destinationId);
    }

    public static void navigateFromView(View view, Fragment fragment, int destinationId, NavDirections directions) {
        // Delegates unchanged to the guarded navigate overloads, as do the methods down to
        // showFromActivity.
        navigate(view, fragment, destinationId, directions);
    }

    public static void navigateSafely(View view, Fragment fragment, int destinationId, NavDirections directions) {
        navigate(view, fragment, destinationId, directions);
    }

    public static void navigateWithView(View view, Fragment fragment, int destinationId, NavDirections directions) {
        navigate(view, fragment, destinationId, directions);
    }

    public static void navigateWithAction(View view, Fragment fragment, int destinationId, NavDirections directions) {
        navigate(view, fragment, destinationId, directions);
    }

    public static void navigateFromFragment(Fragment fragment, int destinationId, NavDirections directions) {
        navigate(fragment, destinationId, directions);
    }

    public static void navigateFromActivity(Activity activity, int destinationId, NavDirections directions) {
        navigate(activity, destinationId, directions);
    }

    public static void navigateTo(Fragment fragment, int destinationId, NavDirections directions) {
        navigate(fragment, destinationId, directions);
    }

    public static void navigateTo(Activity activity, int destinationId, NavDirections directions) {
        navigate(activity, destinationId, directions);
    }

    public static void showFragment(Fragment fragment, int destinationId, NavDirections directions) {
        navigate(fragment, destinationId, directions);
    }

    public static void showFromActivity(Activity activity, int destinationId, NavDirections directions) {
        navigate(activity, destinationId, directions);
    }

    public static void navigateUp(Fragment fragment, int destinationId) {
        NavController navController = findNavController(fragment);
        // Guarded like navigate, so a second up press from a screen already left does nothing.
        if (isAt(navController, destinationId)) {
            navController.navigateUp();
        }
    }

    public static void popBackStack(NavController navController, int destinationId) {
        // Example: a dialog whose close button fires twice pops only once, because after the first
        // pop destinationId is no longer current.
        if (isAt(navController, destinationId)) {
            navController.popBackStack();
        }
    }

    public static void popBackStack(Fragment fragment, int destinationId) {
        popBackStack(findNavController(fragment), destinationId);
    }

    public static void popBackStack(Activity activity, int destinationId) {
        popBackStack(findNavController(activity), destinationId);
    }

    public static void popBackStackFromActivity(Activity activity, int destinationId) {
        // The same guarded pop as popBackStack(Activity, int); popToDestination does the same.
        popBackStack(activity, destinationId);
    }

    public static void popToDestination(Activity activity, int destinationId) {
        popBackStack(activity, destinationId);
    }

    public static void navigateToInfo(Fragment fragment, int destinationId) {
        // A guarded pop, not a navigation to another destination.
        popBackStack(fragment, destinationId);
    }

    /** Observes the result that a destination opened from the current one hands back under key. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void observeResult(NavController navController, String key, LifecycleOwner owner, Observer observer) {
        // Must run while the observing screen is current, because the entry read here is the one
        // that later receives putResult from the screen opened on top of it.
        NavBackStackEntry entry = navController.getCurrentBackStackEntry();
        if (entry != null) {
            // The observer stops with owner's lifecycle. A value set to null by sendResult reaches
            // it too, so it must accept null.
            entry.getSavedStateHandle().getLiveData(key).observe(owner, observer);
        }
    }

    public static void observeResult(Activity activity, String key, LifecycleOwner owner, Observer<?> observer) {
        // Activity variant; listen below does the same.
        observeResult(findNavController(activity), key, owner, observer);
    }

    public static void listen(Activity activity, String key, LifecycleOwner owner, Observer<?> observer) {
        observeResult(findNavController(activity), key, owner, observer);
    }

    /** Hands value back to the destination below the current one. */
    public static void putResult(Activity activity, String key, Object value) {
        // The previous entry belongs to the screen that opened this one; with no previous entry
        // the value is dropped.
        NavBackStackEntry entry = findNavController(activity).getPreviousBackStackEntry();
        if (entry != null) {
            entry.getSavedStateHandle().set(key, value);
        }
    }

    public static void postEvent(Activity activity, String key, Object value) {
        putResult(activity, key, value);
    }

    public static void logSelection(Activity activity, String key, int[] selection) {
        // Stores the selection array as the result under key, as putResult does.
        putResult(activity, key, selection);
    }

    public static NavController resolveHost(Fragment fragment) {
        return findNavController(fragment);
    }

    /** Marks the result under key as handled (null), on the entry that holds it. */
    public static void sendResult(NavController navController, String key) {
        NavBackStackEntry entry = navController.getCurrentBackStackEntry();
        // Looks first on the current entry, where observeResult listens; if that entry lacks key,
        // it tries the previous entry, for example when this is called from the screen that
        // produced the result.
        if (entry == null || !entry.getSavedStateHandle().contains(key)) {
            entry = navController.getPreviousBackStackEntry();
        }
        if (entry != null) {
            SavedStateHandle handle = entry.getSavedStateHandle();
            // Setting null updates the key's LiveData, so observers then see null and can tell
            // that the result was handled.
            handle.set(key, null);
        }
    }
}
