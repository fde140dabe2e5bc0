/*
 * Thread factory for an executor that creates plain threads, all carrying the given name.
 */
package threads;

import java.util.concurrent.ThreadFactory;

/** Gives every thread it makes the same name, so render threads can be told apart. */
public class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Each new thread takes its daemon status and priority from the thread that creates it.
        return new Thread(runnable, name);
    }
}
