/*
 * Keeps a long timestamp in a PreferenceStore and caches it in memory, reading storage again when
 * the cached value looks stale.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;

public class TimestampStore {

    private final PreferenceStore store;
    /**
     * Starting at zero makes the first getTimestamp call read from storage.
     */
    private long lastUpdated = 0L;

    private static final int EXPIRY_MS = 30_000;

    public TimestampStore() {
        store = new PreferenceStore(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void saveTimestamp(long timestamp) {
        store.setLong(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        lastUpdated = timestamp;
    }

    public long getTimestamp() {
        // 超过有效期时从存储中重新读取
        if (System.currentTimeMillis() - lastUpdated > EXPIRY_MS) {
            lastUpdated = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastUpdated;
    }

    public long getExpiryMillis() {
        return EXPIRY_MS;
    }
}
