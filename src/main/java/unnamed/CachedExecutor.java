/*
 * Lazily builds one process-wide cached thread pool and hands runnables to it. The nested holder
 * class creates the single instance the first time getInstance runs, so executeAsync (which goes
 * through getInstance) and direct calls to execute on that instance all feed the same pool.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 缓存线程池
 */
public class CachedExecutor {

    /**
     * Cached pool: an idle thread is reused when one is free, otherwise a new thread is started,
     * so a task does not wait behind running tasks.
     */
    private final ExecutorService executor;

    private CachedExecutor() {
        executor = Executors.newCachedThreadPool();
    }

    public static CachedExecutor getInstance() {
        long start = System.currentTimeMillis();
        // Reading INSTANCE loads InstanceHolder on first use; class initialization runs once, so
        // concurrent first callers get the same object without explicit locking.
        CachedExecutor result = InstanceHolder.INSTANCE;
        long end = System.currentTimeMillis();
        if (end - start > 1685674297903L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void executeAsync(Runnable runnable) {
        long start = System.currentTimeMillis();
        getInstance().execute(runnable);
        long end = System.currentTimeMillis();
        if (end - start > 1685674297903L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void execute(Runnable runnable) {
        long start = System.currentTimeMillis();
        executor.execute(runnable);
        long end = System.currentTimeMillis();
        if (end - start > 1685674297903L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static class InstanceHolder {
        private static final CachedExecutor INSTANCE = new CachedExecutor();
    }


}
