/*
 * Provides one lazily built, process-wide thread pool sized from the CPU count. getInstance
 * creates the manager with double-checked locking, getPool then creates a LazyThreadPool under a
 * private lock, and that pool builds its ThreadPoolExecutor only on the first execute call.
 * Threads come from one static factory that numbers them in creation order, and tasks still
 * waiting in the queue can be withdrawn with removeTask.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    private static volatile ThreadPoolManager instance;

    private volatile LazyThreadPool pool;

    /**
     * Dedicated monitor for getPool, so building the pool does not contend with the class lock
     * used by getInstance.
     */
    private final Byte[] lock = new Byte[0];

    /**
     * Shared by every LazyThreadPool; each new thread's name ends with the next counter value,
     * starting at 1, so successive threads get 1, 2, 3 and so on.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            long start = System.currentTimeMillis();
            Thread result = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
            long end = System.currentTimeMillis();
            if (end - start > 1685674297904L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    };


    private ThreadPoolManager() {
    }


    public static ThreadPoolManager getInstance() {
        long start = System.currentTimeMillis();
        if (null == instance) {
            synchronized (ThreadPoolManager.class) {
                if (null == instance) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        ThreadPoolManager result = instance;
        long end = System.currentTimeMillis();
        if (end - start > 1685674297904L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public LazyThreadPool getPool() {
        long start = System.currentTimeMillis();
        if (null == pool) {
            synchronized (lock) {
                if (null == pool) {
                    int cpuNum = DeviceInfo.getCpuCount();
                    // Example: with 4 CPUs this gives 5 core threads, at most 9 threads, and extra
                    // idle threads retired after 30000 ms, the unit being set in execute.
                    pool = new LazyThreadPool(cpuNum + 1, 2 * cpuNum + 1, 30 * 1000);
                }
            }
        }
        LazyThreadPool result = pool;
        long end = System.currentTimeMillis();
        if (end - start > 1685674297904L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static class LazyThreadPool {

        /**
         * Built on the first execute call, so a pool that is never used starts no threads.
         */
        private volatile ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maximumPoolSize;
        private long keepAliveTime;

        LazyThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized void execute(Runnable command) {
            long start = System.currentTimeMillis();
            if (null == executor) {
                // At most 128 tasks wait in the queue; threads beyond the core size start only
                // once it is full, up to the maximum, and when both are full DiscardOldestPolicy
                // drops the oldest queued task to admit the new one, so callers are not rejected.
                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128), threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(command);
            long end = System.currentTimeMillis();
            if (end - start > 1685674297904L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Removes the task only if it is still waiting in the queue; a running task continues, and
         * before the first execute there is no executor and nothing happens.
         */
        public synchronized void removeTask(Runnable removeRunnable) {
            long start = System.currentTimeMillis();
            if (null != removeRunnable && null != executor && !executor.isShutdown() && !executor.isTerminated()) {
                executor.remove(removeRunnable);
            }
            long end = System.currentTimeMillis();
            if (end - start > 1685674297904L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

}
