/*
 * Holds the zoom state of one chart and listens to that chart's view position query only while it
 * is observed. The subscription is made on activation and cancelled once no observers are left.
 * viewPosition starts as a newly created position for the chart id, and query results go to a
 * ListObserver built with this object.
 */
package app.progress;

import androidx.lifecycle.MutableLiveData;

import app.telrorio.android.chartdrawingpanel.ChartZoomState;
import app.telrorio.android.model.database.ChartViewPosition;
import app.telrorio.android.model.database.QueryFactory;

import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

import java.util.List;

/**
 * Tracks the view position model per chart.
 */
public class ChartPanelLiveData extends MutableLiveData<ChartZoomState> {

   public static final int INITIAL_INDEX = 0;

   public final Query<ChartViewPosition> query;
   public DataSubscription subscription;

   public ChartViewPosition viewPosition = null;

   public ChartZoomState panel;

   public ChartPanelLiveData(long chartId, BoxStore store, ChartZoomState.ChartSizes sizes) {

      query = QueryFactory.getViewPositionQuery(chartId, store);

      this.panel = new ChartZoomState(sizes);
      this.viewPosition = ChartViewPosition.createNew(chartId);
   }


   /**
    * Field initializers run before the constructor body, so this observer exists before query and
    * panel are assigned; it gets this object, not those fields.
    */
   public final DataObserver<List<ChartViewPosition>> observer = new ListObserver(this, 1);

   @Override
   public void onActive() {

      if(subscription == null) {
         // The null check keeps repeated activations from stacking subscriptions.
         subscription = query.subscribe().observer(observer);
      }
   }

   @Override
   public void onInactive() {

      // hasObservers also counts observers that are registered but inactive, so the subscription
      // stays open while any observer is still attached.
      if(!hasObservers()) {
         subscription.cancel();
         subscription = null;
      }
   }
}
