package pool;

import android.util.Log;

import androidx.annotation.NonNull;

import androidx.core.util.Pools;

/**
 * Provides a limited set of pre-defined {@link Pools.Pool} implementations.
 */
public final class FactoryPools {
    /**
     * Shared by every pool. The unchecked cast in create is harmless because reset ignores its
     * argument.
     */
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(@NonNull Object object) {
                    // Do nothing.
                }
            };


    /**
     * Returns a non-thread safe Pool that creates new instances if there are none currently
     * cached.
     *
     * <p>If the objects implement {@link Poolable}, the flag returned by
     * {@link Poolable#getReleasable()} is cleared when an instance is acquired and set when it is
     * released back into the pool.
     *
     * @param size    The maximum size of the pool.
     * @param factory Creates new instances if the Pool currently is empty.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> create(int size, Factory<T> factory) {
        Pools.Pool<T> pool = new Pools.SimplePool<T>(size);
        // Every pool made here uses the no-op resetter, so released objects keep their field
        // values.
        return new FactoryPoolImpl<T>(pool, factory, (Resetter) NO_OP_RESETTER);
    }


    /**
     * An interface that allows a user to reset state on an object when it is released
     * back into the Pool.
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }


    /**
     * Interface for generating instances to be used by a Pool.
     */
    public interface Factory<T> {
        /**
         * Returns a new instance.
         */
        @NonNull
        T create();
    }


    /**
     * An interface that can be implemented by cached objects to allow them to track whether they
     * have been released back into the Pool.
     */
    public interface Poolable {
        @NonNull
        Releasable getReleasable();
    }


    public static final class FactoryPoolImpl<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;


        public FactoryPoolImpl(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }


        @NonNull
        @Override
        public T acquire() {
            // A null here means nothing was cached, so the factory supplies a fresh instance.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // The level check avoids building the message unless verbose logging is enabled
                // for this tag.
                if (Log.isLoggable(FactoryPools.class.getSimpleName(), Log.VERBOSE)) {
                    Log.v(FactoryPools.class.getSimpleName(), "Created new " + result.getClass());
                }
            }
            if (result instanceof FactoryPools.Poolable) {
                // The cast expects getReleasable to return a ReleasableFlag; any other Releasable
                // throws ClassCastException.
                Releasable.ReleasableFlag releasable = (Releasable.ReleasableFlag) ((FactoryPools.Poolable) result).getReleasable();
                releasable.released = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The flag is set before the reset and before the hand-back. The backing pool's result
            // is returned unchanged.
            if (instance instanceof FactoryPools.Poolable) {
                Releasable.ReleasableFlag releasable = (Releasable.ReleasableFlag) ((FactoryPools.Poolable) instance).getReleasable();
                releasable.released = true;
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
