/*
 * Lazily exposes the currently selected page entry, derived from the view model's entry history
 * list. Transformations.map rescans each new list and emits the result whenever the list changes.
 */
package app.progress;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import androidx.arch.core.util.Function;

import java.util.List;

public class SelectedPageLiveData extends LazyLiveData<PageProgressSource.PageEntry> {

    public SelectedPageLiveData(ChartViewModel component) {
        super(component);
    }

    @Override
    public LiveData<PageProgressSource.PageEntry> createSource(ChartViewModel component) {
        // Transformations.map observes this list only while the returned LiveData has active
        // observers, so the scan runs only when someone is listening.
        final LiveData<List<PageProgressSource.PageEntry>> liveIsSelected = component.historyHolder.get();
        final Function<List<PageProgressSource.PageEntry>, PageProgressSource.PageEntry> mapFunction = new Function<List<PageProgressSource.PageEntry>, PageProgressSource.PageEntry>() {
            @Override
            public PageProgressSource.PageEntry apply(List<PageProgressSource.PageEntry> models) {
                // The first selected entry wins, in list order. Without one, null is emitted, which
                // observers treat as no thread selected.
                for (PageProgressSource.PageEntry slot : models) {
                    if (slot.selected) {
                        return slot;
                    }
                }
                return null;
            }
        };
        // The mapped LiveData is returned as the source that LazyLiveData wraps.
        return Transformations.map(liveIsSelected, mapFunction);
    }

}
