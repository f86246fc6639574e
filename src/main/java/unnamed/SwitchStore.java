/*
 * Persists a single on/off flag in the application's cache preferences and exposes it through a
 * lazily initialised singleton.
 */
package unnamed;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;

public class SwitchStore implements ToggleSetting {

    public static SwitchStore getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class loading makes
     * sure it is created only once.
     */
    private static class InstanceHolder {
        private static final SwitchStore instance = new SwitchStore();
    }

    @Override
    public boolean isEnabled() {
        // Reads from preferences on every call and returns false when the flag has never been
        // stored.
        return PreferenceHelper.openCache(
                AppHelper.getApplication()
        ).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        PreferenceHelper cacheHelper = PreferenceHelper.openCache(AppHelper.getApplication());
        cacheHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        // Returns commit2's result rather than the flag value itself.
        return cacheHelper.commit2();
    }
}
