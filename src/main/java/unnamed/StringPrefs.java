/*
 * Reads and writes one string under a decoded key in its own PreferenceStore, opened on the ad
 * config context when the object is constructed.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;

/**
 * 字符串偏好设置存储
 */
public class StringPrefs {

    private final PreferenceStore store;

    public StringPrefs() {
        store = new PreferenceStore(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String loadString() {
        return store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void saveString(String value) {
        store.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }
}
