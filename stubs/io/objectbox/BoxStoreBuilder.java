// Stands in for ObjectBox on machines without its native library (its Linux build is x86_64 only).
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entities = new ArrayList<>();
    File directory;

    /**
     * The model is kept but never read, so entity() alone decides the tables.
     */
    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    /** The store lives in the app's files/objectbox/objectbox. */
    public BoxStoreBuilder androidContext(Context context) {
        directory = new File(new File(context.getFilesDir(), "objectbox"), "objectbox");
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
