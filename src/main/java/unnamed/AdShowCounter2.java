/*
 * Counts ad shows for position types 6 and 4, keeping the count in an MMKV store. The count starts
 * from a value read from the store when the instance is created. Each qualifying report increments
 * it under a write lock, hands it to the callback as a decimal string and writes it back. A null
 * loader or any other position type leaves the count untouched. refresh does nothing, and getType
 * identifies this listener as type 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter2 implements AdListener {

    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Store obtained through a core utility; the same store supplies the starting value of
     * showCount below, so it must be initialised first, which field order guarantees.
     */
    private final MMKV store = com.polestar.core.base.utils.d.a(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Read once per instance and defaulting to 0 when the store holds no entry; later changes go
     * only through report.
     */
    private int showCount = store.getInt(StringDecoder.decode(new byte[]{},
            new byte[]{}), 0);

    @Override
    public void report(AdLoader adModule, AdCallback resultCallback) {
        long t;
        final long duration;
        t = System.currentTimeMillis();
        if (adModule == null) {
            duration = System.currentTimeMillis() - t;
            if (duration > 1685674297623L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int type = adModule.getPositionType();
        // Only these two position types are counted; any other type skips both the lock and the
        // counter.
        if (type == 6 || type == 4) {
            // The write lock serialises increments, so two concurrent reports starting from 3
            // yield 4 and 5 rather than both yielding 4.
            lock.writeLock().lock();
            try {
                showCount += 1;
                String positionId = adModule.getPositionId();
                AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
                // The callback gets the new total as text, e.g. "4" after the fourth counted show,
                // before the store is updated.
                resultCallback.onValue(String.valueOf(showCount));
                store.encode(countKey, showCount);
            } catch (Throwable e) {
                lock.writeLock().unlock();
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1685674297623L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            lock.writeLock().unlock();
        }
        duration = System.currentTimeMillis() - t;
        if (duration > 1685674297623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void refresh(AdCallback resultCallback) {
        final long start = System.currentTimeMillis();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        final long start = System.currentTimeMillis();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 5;
    }
}
