// Stands in for ObjectBox on machines without its native library (its Linux build is x86_64 only).
package io.objectbox.relation;

import io.objectbox.BoxStore;

/** A source entity's link to one target entity (no entity of this app declares one). */
public class ToOne<TARGET> {
    private final Object sourceEntity;
    private final BoxStore store;

    public ToOne(Object sourceEntity, BoxStore store) {
        this.sourceEntity = sourceEntity;
        this.store = store;
    }

    /** Puts the target, then the source entity. */
    @SuppressWarnings("unchecked")
    public void setAndPutTargetAlways(TARGET target) {
        // Unlike ObjectBox, the target is only put, never linked to the source.
        store.runInTx(() -> {
            if (target != null) {
                store.boxFor((Class<TARGET>) target.getClass()).put(target);
            }
            store.boxFor((Class<Object>) sourceEntity.getClass()).put(sourceEntity);
        });
    }
}
