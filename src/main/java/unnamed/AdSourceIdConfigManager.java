/*
 * Holds one shared map from ad source id strings to AdSourceIDConfig objects, filled from
 * AdSourceConfigCache. The map is created or replaced only by init, loadConfigs and reset: each of
 * them creates the single instance if it is missing and then swaps in the cache's current map.
 * getInstance throws IllegalStateException until one of these has run. After that, callers read
 * through getAdSourceConfigs and getAdSourceConfig, and both handle a null map.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.polestar.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceIdConfigManager {

    public final static String TAG = StringDecoder.decode(new byte[]{},  new byte[]{});

    /**
     * Replaced as a whole on each load instead of merged, so ids that are no longer in the cache
     * disappear after a reload.
     */
    private Map<String, AdSourceIDConfig> adSourceConfigs = new HashMap<>();
    /**
     * Null until loadConfigs first runs; the private constructor means loadConfigs is the only
     * place an instance is made.
     */
    private static AdSourceIdConfigManager instance;

    /**
     * Never creates the instance itself, so init, loadConfigs or reset must run before the first
     * call.
     */
    public static AdSourceIdConfigManager getInstance() {
        long l1 = System.currentTimeMillis();
        if (instance == null) {
            IllegalStateException e = new IllegalStateException(StringDecoder.decode(new byte[]{},  new byte[]{}));
            long l2 = System.currentTimeMillis();
            if (l2 - l1 > 1685674297513L) {
                System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1685674297513L) {
            System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static void init() {
        long l1 = System.currentTimeMillis();
        // loadConfigs does not use its Context argument, so null is enough here.
        loadConfigs(null);
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1685674297513L) {
            System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public static void loadConfigs(Context context) {
        long l1 = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceIdConfigManager();
        }
        // The cache's map is assigned directly and is not copied here.
        instance.adSourceConfigs = AdSourceConfigCache.getAdSourceIdConfigs();

        AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},  new byte[]{}) + instance.adSourceConfigs.toString());
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1685674297513L) {
            System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void reset(){
        long l1 = System.currentTimeMillis();
        if (instance != null){
            // Clearing happens before init reassigns the field; if instance is still null, init
            // creates it.
            instance.adSourceConfigs.clear();
        }
        init();
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1685674297513L) {
            System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSourceIdConfigManager() {
    }

    /**
     * Returns a new empty HashMap when nothing is loaded, so callers never get null from this
     * method. Otherwise it returns the live map itself, so changes a caller makes show up in later
     * lookups.
     */
    public Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        long l1 = System.currentTimeMillis();
        if (adSourceConfigs == null) {
            HashMap<String, AdSourceIDConfig> hashMap = new HashMap<>();
            long l2 = System.currentTimeMillis();
            if (l2 - l1 > 1685674297513L) {
                System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hashMap;
        }
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1685674297513L) {
            System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceConfigs;
    }

    /**
     * Returns null both when no map is loaded and when the id is missing. For example, asking for
     * "123" when the map only holds "456" gives null.
     */
    public AdSourceIDConfig getAdSourceConfig(String adSourceId){
        long l1 = System.currentTimeMillis();
        if (adSourceConfigs == null) {
            long l2 = System.currentTimeMillis();
            if (l2 - l1 > 1685674297513L) {
                System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!adSourceConfigs.containsKey(adSourceId)){
            long l2 = System.currentTimeMillis();
            if (l2 - l1 > 1685674297513L) {
                System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig txadSourceIDConfig = adSourceConfigs.get(adSourceId);
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1685674297513L) {
            System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return txadSourceIDConfig;
    }



}
