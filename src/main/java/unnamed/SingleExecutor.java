/*
 * Lazily creates one shared single-thread executor, so tasks passed to executeAsync run one after
 * another, in submission order, on one worker thread. The constructor is public, so other code can
 * also build separate instances, each with its own worker thread, apart from the shared one made
 * by the holder class.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleExecutor {

    private final ExecutorService executor;

    public SingleExecutor() {
        // A single worker keeps tasks strictly sequential; if that thread dies from a failure, the
        // executor starts a replacement for later tasks.
        executor = Executors.newSingleThreadExecutor();
    }

    public static SingleExecutor getInstance() {
        long start = System.currentTimeMillis();
        // Loading InstanceHolder on first access creates the shared instance exactly once.
        SingleExecutor result = InstanceHolder.INSTANCE;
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
        private static final SingleExecutor INSTANCE = new SingleExecutor();
    }
}
