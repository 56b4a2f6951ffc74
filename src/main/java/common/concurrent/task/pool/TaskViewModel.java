package common.concurrent.task.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared pool for background work (video preparation, decoding). */
public final class TaskViewModel {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskViewModel() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
