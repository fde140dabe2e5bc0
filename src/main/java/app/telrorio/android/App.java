package app.telrorio.android;

import android.app.Application;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import app.telrorio.android.model.database.MyObjectBox;
import common.BoxStoreHolder;

/**
 * Opens the ObjectBox store (files/objectbox) that the whole app reads through
 * BoxStoreHolder.boxStore.
 */
public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A store left open by an earlier Application in the same process (tests) is closed first.
        if (BoxStoreHolder.boxStore != null && !BoxStoreHolder.boxStore.isClosed()) {
            BoxStoreHolder.boxStore.close();
        }
        BoxStoreHolder.boxStore = MyObjectBox.builder().androidContext(this).build();
        shared.TrialStatus.start(BoxStoreHolder.boxStore);
        PDFBoxResourceLoader.init(this);
    }
}
