/*
 * Wraps one boolean flag in a PreferenceStore, which is opened on the ad config context under a
 * decoded store name and read or written under a decoded key.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;

/**
 * 布尔开关存储
 */
public class BooleanPrefs {

    private final PreferenceStore store;

    public BooleanPrefs() {
        store = new PreferenceStore(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取开关状态，默认为开启
     */
    public boolean isEnabled() {
        // An unset flag reads as true, so the switch counts as on until setEnabled(false) has been
        // stored.
        return store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * 设置开关
     * @param enabled 开关状态
     */
    public void setEnabled(boolean enabled) {
        store.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
    }
}
