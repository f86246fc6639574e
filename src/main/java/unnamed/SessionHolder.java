/*
 * Keeps one process-wide holder for a pending callback and a pending route, a path paired with its
 * RouteTarget class, so one part of the app can leave them for another to pick up. Each set
 * overwrites whatever was there. Each take hands the value back once and clears it, so a second
 * take without a new set returns null.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.common.RouteTarget;

/**
 * 保存临时状态，取出一次后即清空。
 */
public class SessionHolder {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built holder.
     */
    private static volatile SessionHolder instance;
    private PendingCallback pendingCallback;
    private Pair<String, Class<? extends RouteTarget>> pendingRoute;

    /**
     * The outer check skips locking once the holder exists; the inner check under the lock stops
     * two racing threads from each creating one.
     */
    public static SessionHolder getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (SessionHolder.class) {
                    if (instance == null) {
                        instance = new SessionHolder();
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674297636L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297636L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Overwrites any callback that was not yet taken.
     */
    public void setPendingCallback(PendingCallback pendingCallback) {
        long startTime = System.currentTimeMillis();
        this.pendingCallback = pendingCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297636L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public PendingCallback takePendingCallback() {
        long startTime = System.currentTimeMillis();
        PendingCallback p = pendingCallback;
        pendingCallback = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297636L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return p;
    }

    public void setPendingRoute(String path, Class<? extends RouteTarget> clazz) {
        long startTime = System.currentTimeMillis();
        // Replaces any route not yet taken.
        this.pendingRoute = new Pair<>(path, clazz);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297636L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null when no route was set since the last take.
     */
    public Pair<String, Class<? extends RouteTarget>> takePendingRoute() {
        long startTime = System.currentTimeMillis();
        Pair<String, Class<? extends RouteTarget>> p = pendingRoute;
        pendingRoute = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297636L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return p;
    }
}
