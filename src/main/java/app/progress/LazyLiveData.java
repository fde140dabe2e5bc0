package app.progress;

import androidx.lifecycle.LiveData;

/** Lazily creates a LiveData from the view model and keeps it. */
public abstract class LazyLiveData<T> {

   public LiveData<T> source;
   public ChartViewModel viewModel;

   public LazyLiveData(ChartViewModel viewModel) {
      this.viewModel = viewModel;
   }

   /**
    * Synchronized so that concurrent first calls create only one source. createSource runs again
    * only if it returned null.
    */
   public synchronized LiveData<T> get() {
      if(source == null) {
         source = createSource(viewModel);
      }
      return source;
   }

   public abstract LiveData<T> createSource(ChartViewModel viewModel);

}
