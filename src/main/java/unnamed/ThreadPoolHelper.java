package unnamed;

/**
 * Runs a task on the shared thread pool ({@link CachedExecutor}).
 */
public class ThreadPoolHelper {

    public static void executeAsync(Runnable runnable) {
        CachedExecutor.executeAsync(runnable);
    }
}
