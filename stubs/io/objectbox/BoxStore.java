// Stands in for ObjectBox on machines without its native library (its Linux build is x86_64 only).
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.reactive.DataSubscription;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps each entity's records in memory, one set of tables per store directory, so a store opened
 * again on the same directory in this process finds its data. Observers run on the store's thread.
 */
public class BoxStore implements Closeable {
    private static final Map<String, Map<String, Table>> DIRECTORIES = new HashMap<>();

    static final class Table {
        final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
        long lastId;
    }

    final Map<String, Table> tables;
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Class<?>, List<Runnable>> observers = new HashMap<>();
    private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ObjectBox");
        t.setDaemon(true);
        return t;
    });
    Transaction tx;
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        String directory;
        try {
            directory = builder.directory.getCanonicalPath();
        } catch (IOException e) {
            directory = builder.directory.getAbsolutePath();
        }
        synchronized (DIRECTORIES) {
            // A store opened on a directory whose store is still open shares its tables here,
            // while ObjectBox refuses to open it.
            tables = DIRECTORIES.computeIfAbsent(directory, d -> new HashMap<>());
        }
        synchronized (tables) {
            for (EntityInfo<?> info : builder.entities) {
                entities.put(info.getEntityClass(), info);
                tables.putIfAbsent(info.getDbName(), new Table());
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        synchronized (boxes) {
            return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, (EntityInfo<T>) entities.get(c)));
        }
    }

    /** Runs body as one transaction; observers of the entities it changed are told once it ends. */
    public void runInTx(Runnable body) {
        synchronized (tables) {
            if (tx != null) {
                body.run();
                return;
            }
            tx = new Transaction();
            try {
                // If body throws, its changes stay and observers are still told; ObjectBox aborts
                // the transaction and keeps none of them.
                body.run();
            } finally {
                for (Class<?> entityClass : tx.changed) {
                    synchronized (observers) {
                        for (Runnable observer : observers.getOrDefault(entityClass, List.of())) {
                            internalScheduleThread(observer);
                        }
                    }
                }
                tx = null;
            }
        }
    }

    @Internal
    public DataSubscription internalObserve(Class<?> entityClass, Runnable observer) {
        synchronized (observers) {
            observers.computeIfAbsent(entityClass, c -> new ArrayList<>()).add(observer);
        }
        return () -> {
            synchronized (observers) {
                observers.get(entityClass).remove(observer);
            }
        };
    }

    @Internal
    public void internalScheduleThread(Runnable runnable) {
        if (!closed) {
            thread.execute(runnable);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        // Only the observer thread stops, and boxes still read and write afterwards; ObjectBox
        // rejects any use of a closed store.
        closed = true;
        thread.shutdown();
    }
}
