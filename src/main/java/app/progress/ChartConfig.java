/*
 * Tracks named screen ranges in four independent Bounds groups, each pairing a map with LiveData
 * that republishes the map on every change. buttonBounds is the same object as first, and
 * displayState observes first's LiveData. So a set on either first or buttonBounds reaches
 * observers of displayState.centerViewState, while second, third and fourth publish only through
 * their own LiveData.
 */
package app.progress;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen bounds of the panel's on-screen controls, by name, so edge gestures near them can be
 * told apart; every change is also a redraw trigger for the panel.
 */
public class ChartConfig {
    public final Bounds first = new Bounds();
    public final Bounds second = new Bounds();
    public final Bounds third = new Bounds();
    public final Bounds fourth = new Bounds();
    public final Bounds buttonBounds = first;
    /**
     * Shares first's LiveData rather than copying it, so this state never holds values of its own.
     */
    public final DisplayState displayState = new DisplayState(first.liveData);

    public static class Bounds {
        public final Map<String, Pair<Integer, Integer>> bounds = new HashMap<>();
        public final MutableLiveData<Map<String, Pair<Integer, Integer>>> liveData = new MutableLiveData<>();

        /**
         * A name set again replaces its earlier range. The post carries a copy taken under the
         * lock, so observers never see the map change under them. postValue may be called from any
         * thread, and posts made before the main thread runs deliver only the latest map.
         */
        public void set(String name, Pair<Integer, Integer> range) {
            synchronized (bounds) {
                bounds.put(name, range);
                liveData.postValue(new HashMap<>(bounds));
            }
        }
    }

    /**
     * Only wraps the LiveData it is given; it keeps no values itself.
     */
    public static class DisplayState {
        public final MutableLiveData<Map<String, Pair<Integer, Integer>>> centerViewState;

        public DisplayState(MutableLiveData<Map<String, Pair<Integer, Integer>>> centerViewState) {
            this.centerViewState = centerViewState;
        }
    }
}
