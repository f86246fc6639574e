/*
 * Keeps install-app data keyed by package name behind a lazily created singleton. The maps are
 * static ConcurrentHashMaps, so every caller of getInstance shares them, and concurrent puts need
 * no further locking. Each method times its own body and prints the elapsed time only past a fixed
 * threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按包名缓存安装应用数据的单例
 */
public class InstallAppCache {

    /**
     * volatile makes the fully constructed instance visible to other threads before the unlocked
     * check in getInstance can read it as non-null.
     */
    private static volatile InstallAppCache instance;
    private InstallAppCache() {

    }
    public static InstallAppCache getInstance() {
        long start = System.currentTimeMillis();
        try {
            // The first check skips locking once the instance exists. The second check, inside the
            // lock, stops two threads that both saw null from each creating an instance.
            if (instance == null) {
                synchronized (InstallAppCache.class){
                    if (instance == null) {
                        instance = new InstallAppCache();
                    }
                }
            }
            return instance;
        } finally {
            long end = System.currentTimeMillis();
            // prints the elapsed time only when it exceeds the threshold
            if (end - start > 1685674297632L) System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static rather than per-instance, so the contents belong to the class and are shared however
     * the singleton is reached.
     */
    private static Map<String, InstallAppData> installApps = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> pendingInstallApps = new ConcurrentHashMap<>();

    /**
     * 缓存安装应用数据，包名为空或数据为 null 时忽略
     * @param packageName 包名
     * @param data 安装应用数据
     */
    public void cacheAppData(String packageName, InstallAppData data) {
        long start = System.currentTimeMillis();
        try {
            // ConcurrentHashMap rejects null keys and values, so this check also keeps put from
            // throwing. A repeated package name replaces the earlier data.
            if (!TextUtils.isEmpty(packageName) && data != null) {
                installApps.put(packageName, data);
            }
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297632L) System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordAppData(InstallAppData data) {
        long start = System.currentTimeMillis();
        try {
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297632L) System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void removeAppData(String packageName) {
        long start = System.currentTimeMillis();
        try {
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297632L) System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
