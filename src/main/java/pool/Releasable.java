/*
 * Abstract release hook whose only subclass, ReleasableFlag, holds a volatile flag that
 * FactoryPools sets on release and clears on acquire.
 */
package pool;

public abstract class Releasable {
    /**
     * A private constructor restricts subclassing to nested classes.
     */
    private Releasable() {
    }

    public abstract void release();

    public static class ReleasableFlag extends Releasable {
        public volatile boolean released;

        public ReleasableFlag() {
            super();
        }

        @Override
        public void release() {
            // Throws IllegalStateException once the flag is set.
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
