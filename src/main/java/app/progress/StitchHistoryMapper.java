/*
 * Maps a StitchProgressStore to the history LiveData of one fixed page index; getPageHistory pairs
 * it with mediate.
 */
package app.progress;

import androidx.arch.core.util.Function;

public final class StitchHistoryMapper implements Function {
    public final int index;

    public StitchHistoryMapper(int i) {
        this.index = i;
    }

    @Override
    public final Object apply(Object obj) {
        return ((StitchProgressStore) obj).getPageHistory(this.index);
    }
}
