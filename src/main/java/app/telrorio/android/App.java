/*
 * Starts the app-wide services in order: the ObjectBox store, then the trial status that needs it,
 * then PDFBox resources. The latest store is published through BoxStoreHolder, and the static
 * instance points at the latest Application.
 */
package app.telrorio.android;

import android.app.Application;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import app.telrorio.android.model.database.MyObjectBox;
import common.BoxStoreHolder;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the ObjectBox store (files/objectbox) that the whole app reads through
 * BoxStoreHolder.boxStore.
 */
public class App extends Application {
    public static App instance;
    /**
     * Stores of earlier Applications in the same process (tests), kept open and reachable: closing
     * one, or letting it be finalized, frees it under its observer threads.
     */
    private static final List<BoxStore> earlierStores = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (BoxStoreHolder.boxStore != null) {
            // Runs only when an earlier store exists, so the first onCreate in a process adds
            // nothing.
            earlierStores.add(BoxStoreHolder.boxStore);
        }
        BoxStoreHolder.boxStore = MyObjectBox.builder().androidContext(this).build();
        // Must follow the store build, since it is handed the newly built store.
        shared.TrialStatus.start(BoxStoreHolder.boxStore);
        // PDFBox-Android needs this init before any PDF is loaded or written.
        PDFBoxResourceLoader.init(this);
    }
}
