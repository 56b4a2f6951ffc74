/*
 * Hands out a single process-wide thread pool for background work.
 */
package app.photo.editor.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared background executor. */
public final class AppExecutors {
    /**
     * Two threads, so at most two tasks run at once and the others wait in the queue; the pool
     * lives as long as the process.
     */
    private static final ExecutorService BACKGROUND = Executors.newFixedThreadPool(2);

    private AppExecutors() {
    }

    public static Executor background() {
        return BACKGROUND;
    }
}
