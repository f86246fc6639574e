/*
 * Counts refresh calls and hands each new count to the callback as a string. A refresh is counted
 * when no user service is registered or the user's attribution time is within one day (86,400,000
 * ms) of now. The count is loaded from an MMKV store on construction and written back after every
 * increment, so it carries over between runs. Ad loads passed to report change nothing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdListener {
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;
    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String storageKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * In-memory copy of the persisted count; after construction it is read and changed only under
     * the write lock.
     */
    private int showCount;

    public AdShowCounter() {
        String storeName = StringDecoder.decode(new byte[]{},
                new byte[]{});
        this.store = MmkvUtils.getMmkv(storeName);
        // Starts from 0 when the store holds no value, so the first counted refresh reports "1".
        showCount = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297622L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10030;
    }

    @Override
    public void report(AdLoader adLoader,AdCallback adCallback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297622L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void refresh(AdCallback adCallback) {
        long startTime = System.currentTimeMillis();
        IUserService service = ServiceManager.getService(IUserService.class);
        // With no user service there is no attribution time to check, so the refresh is counted
        // unconditionally.
        if (service == null) {

        } else {
            long userAttributionTime = service.getUserAttributionTime();
            // only users attributed within the last day are counted
            if ((System.currentTimeMillis() - userAttributionTime) <= 86400000) {

            } else {

                AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674297622L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // The write lock makes increment, callback and persist one step, so refreshes on different
        // threads cannot both read the same count: a stored 4 becomes 5 and then 6, never 5 twice.
        lock.writeLock().lock();
        try {
            showCount++;
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            // The callback runs before the value is stored; if it throws, the in-memory count
            // stays incremented but is not persisted, and the finally block still releases the
            // lock.
            adCallback.onValue(String.valueOf(showCount));
            store.encode(countKey, showCount);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297622L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

}
