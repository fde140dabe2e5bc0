/*
 * Gathers what one chart observation shares: the chart and page queries that QueryFactory builds
 * for chartId, the LiveData that receive their results, the lifecycle owner that later observers
 * bind to, and a DataSubscriptionList that holds the store subscriptions so they can be cancelled
 * together.
 */
package chartdata;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.QueryFactory;

import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.reactive.DataSubscriptionList;

import java.util.List;

/**
 * One chart and its pages, read once from the store and handed to LiveData on the main thread.
 * closed is set under lock when the owner goes away; nothing subscribes after that.
 */
public class ChartObservationSession {
    /**
     * Code that checks closed must hold this same lock, or it can subscribe just after the session
     * closes.
     */
    public final Object lock = new Object();
    public boolean closed;
    public final Query<Chart> chartQuery;
    public final Query<ChartPage> pagesQuery;
    public final MutableLiveData<Chart> chartLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<ChartPage>> pagesLiveData = new MutableLiveData<>();
    public final LifecycleOwner lifecycleOwner;
    public final Context context;
    public final DataSubscriptionList subscription = new DataSubscriptionList();

    public ChartObservationSession(long chartId, BoxStore boxStore, LifecycleOwner lifecycleOwner, Context context) {
        this.chartQuery = QueryFactory.getChartQuery(chartId, boxStore);
        this.pagesQuery = QueryFactory.getChartPageQuery(chartId, boxStore);
        this.lifecycleOwner = lifecycleOwner;
        this.context = context;
    }
}
