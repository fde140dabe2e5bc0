package app.progress;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.c0_2;

import app.mapping.MapFunction;

import java.util.List;

/**
 * The source is built from the view model's history holder when first needed.
 */
public class SelectedPageLiveData extends LazyLiveData<AlveRen.ChartPage2> {

    public SelectedPageLiveData(ChartViewModel component) {
        super(component);
    }

    @Override
    public LiveData<AlveRen.ChartPage2> createSource(ChartViewModel component) {
        final LiveData<List<AlveRen.ChartPage2>> liveIsSelected = component.historyHolder.get();
        final MapFunction<List<AlveRen.ChartPage2>, AlveRen.ChartPage2> mapFunction = new MapFunction<List<AlveRen.ChartPage2>, AlveRen.ChartPage2>() {
            @Override
            public AlveRen.ChartPage2 apply(List<AlveRen.ChartPage2> models) {
                // The first finished slot wins, in list order. Without one, null is emitted, which
                // observers treat as no page.
                for (AlveRen.ChartPage2 slot : models) {
                    if (slot.finished) {
                        return slot;
                    }
                }
                return null;
            }
        };
        MediatorLiveData<AlveRen.ChartPage2> result = new MediatorLiveData<>();
        result.addSource(liveIsSelected, new c0_2(result, mapFunction));
        return result;
    }

}
