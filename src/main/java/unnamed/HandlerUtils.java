/*
 * Sends runnables to the Android main thread, to one lazily started background HandlerThread, or
 * to the shared pool in CachedExecutor. Three static fields hold the main handler, the background
 * handler and its thread; each is created on first need and never reset in this class. Delayed
 * posts can be withdrawn through the matching remove method, which acts only once that handler
 * exists. The main handler has two creation paths, a double-checked block in runOnMainThread and
 * the synchronized ensureMainHandler, and both lock on the class object.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import com.syvetor.vipgift.StringDecoder;

public class HandlerUtils {

    /**
     * Bound to the main looper; null until the first main-thread post of any kind.
     */
    private static Handler mainHandler;
    /**
     * Posts to the looper of handlerThread; the pair is created together under the class lock.
     */
    private static Handler backgroundHandler;
    private static HandlerThread handlerThread;

    /**
     * Passes true, so the task is always queued, even when the caller is already on the main
     * thread.
     */
    public static void runOnMainThread(final Runnable task) {
        long start = System.currentTimeMillis();
        runOnMainThread(task, true);
        long end = System.currentTimeMillis();
        if (end - start > 1685674297903L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null task is ignored. When asyncWhenMainThread is false and the caller is on the main
     * looper, the task runs synchronously before this returns; in every other case it is queued on
     * mainHandler and runs later.
     */
    public static void runOnMainThread(final Runnable task, boolean asyncWhenMainThread) {
        long start = System.currentTimeMillis();
        if (task != null) {
            if (mainHandler == null) {
                synchronized (HandlerUtils.class) {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                }
            }
            // Comparing the current looper with the main looper detects the main thread; a plain
            // thread without a looper gets null from myLooper and so always posts.
            if (Looper.myLooper() == Looper.getMainLooper() && !asyncWhenMainThread) {
                task.run();
            } else {
                mainHandler.post(task);
            }
            long end = System.currentTimeMillis();
            if (end - start > 1685674297903L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297903L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * timeDelayed is in milliseconds and goes straight to Handler.postDelayed; a null runnable is
     * ignored.
     */
    public static void postToMainDelayed(Runnable runnable, long timeDelayed) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297903L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Has to run before postDelayed, otherwise mainHandler would still be null on the first
        // call.
        ensureMainHandler();
        mainHandler.postDelayed(runnable, timeDelayed);
        long end = System.currentTimeMillis();
        if (end - start > 1685674297903L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static synchronized void ensureMainHandler() {
        long start = System.currentTimeMillis();
        if (null == mainHandler) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long end = System.currentTimeMillis();
        if (end - start > 1685674297903L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Goes to the shared cached pool rather than backgroundHandler, so tasks can run in parallel
     * on different threads and removeBackgroundCallbacks does not reach them.
     */
    public static void runInBackground(Runnable runnable) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297903L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CachedExecutor.executeAsync(runnable);
        long end = System.currentTimeMillis();
        if (end - start > 1685674297903L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delayed tasks land on the single background looper thread, so they run one at a time there
     * rather than in the cached pool.
     */
    public static void postToBackgroundDelayed(Runnable runnable, long timeDelayed) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297903L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureBackgroundHandler();
        backgroundHandler.postDelayed(runnable, timeDelayed);
        long end = System.currentTimeMillis();
        if (end - start > 1685674297903L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void ensureBackgroundHandler() {
        long start = System.currentTimeMillis();
        if (null == backgroundHandler) {
            synchronized (HandlerUtils.class) {
                if (null == backgroundHandler) {
                    // The thread has to be started before getLooper, which returns null for a
                    // thread that was never started and otherwise waits until its looper is ready.
                    handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handlerThread.start();
                    backgroundHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1685674297904L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Withdraws pending posts of this exact runnable from the background handler only; a task
     * already running is not stopped, and before any delayed background post the handler is null
     * and nothing happens.
     */
    public static void removeBackgroundCallbacks(final Runnable stopDrawTask) {
        long start = System.currentTimeMillis();
        if (null != stopDrawTask && null != backgroundHandler) {
            backgroundHandler.removeCallbacks(stopDrawTask);
            long end = System.currentTimeMillis();
            if (end - start > 1685674297904L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1685674297904L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same for the main handler: only not-yet-run posts of this runnable are dropped, and nothing
     * happens before any main-thread post has created the handler.
     */
    public static void removeMainCallbacks(final Runnable task) {
        long start = System.currentTimeMillis();
        if (null != task && null != mainHandler) {
            mainHandler.removeCallbacks(task);
            long end = System.currentTimeMillis();
            if (end - start > 1685674297904L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1685674297904L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
