/*
 * Implements GiftState as a singleton created on first access. The enable flag lives only in an
 * in-memory map, while the timestamp and string sets are kept in preferences opened through
 * PreferenceHelper, either the settings store or the cache store. Every method decodes its key and
 * opens the preferences on each call, so the object caches no preference data. countUnseen reads a
 * cached set in the cache store, and storeSet writes one there. addItem and containsItem read the
 * settings store, and addItem also updates it.
 */
package unnamed;

import android.app.Application;

import com.syvetor.base.utils.ClockSync;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GiftStateStore implements GiftState {

    /**
     * The flag is not persisted, so it resets to the default when the process restarts. A plain
     * HashMap has no synchronization for concurrent callers.
     */
    private Map<String, Boolean> flags = new HashMap<>();

    /**
     * The holder class is initialized only when getInstance first touches it, and JVM class
     * initialization makes that creation thread-safe without locks.
     */
    private static class InstanceHolder {
        private static final GiftStateStore instance = new GiftStateStore();
    }

    public static GiftStateStore getInstance() {
        return InstanceHolder.instance;
    }

    private GiftStateStore() {
    }

    /**
     * Returns fallback both when the key is absent and when it maps to null; otherwise it returns
     * the stored value.
     */
    private boolean readFlag(String key, boolean fallback) {
        boolean isEnabled = fallback;
        boolean containsKey = flags.containsKey(key);
        if (!containsKey) {
            return fallback;
        }
        Boolean stored = flags.get(key);
        boolean nonNull = stored != null;
        if (!nonNull) {
            return fallback;
        }
        isEnabled = stored.booleanValue();
        return isEnabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        flags.put(flagKey, enabled);
    }

    @Override
    public boolean isEnabled() {
        String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The default of true means the feature counts as enabled until setEnabled(false) is
        // called.
        return readFlag(flagKey, true);
    }

    @Override
    public void saveTimestamp() {
        Application app = AppHelper.getApplication();
        PreferenceHelper prefs = PreferenceHelper.openSettings(app);
        // The time comes from ClockSync rather than System.currentTimeMillis, and is stored as a
        // formatted date string, not a number.
        long now = ClockSync.getInstance().currentTimeMillis();
        Date clock = new Date(now);
        String formatted = DateUtils.formatDate(clock, DateStyle.YYYY_MM_DD_HH_MM_SS);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        prefs.putString(key, formatted);
        prefs.apply();
    }

    @Override
    public int countUnseen(Set<String> current) {
        Application app = AppHelper.getApplication();
        PreferenceHelper prefs = PreferenceHelper.openCache(app);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        Set<String> cached = prefs.getStringSet(key, new HashSet<String>());
        boolean valid = current != null;
        if (!valid) {
            return 0;
        }
        // This removes the cached entries from the caller's set in place. For example, current
        // {a,b,c} and cached {b} leave current as {a,c} and return 2.
        current.removeAll(cached);
        return current.size();
    }

    @Override
    public void storeSet(Set<String> values) {
        // Only null is ignored; an empty set is still written and replaces whatever was stored.
        boolean empty = values == null;
        if (empty) {
            return;
        }
        Application app = AppHelper.getApplication();
        PreferenceHelper prefs = PreferenceHelper.openCache(app);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        prefs.putStringSet(key, values);
        prefs.apply();
    }

    @Override
    public String getStoredValue() {
        Application app = AppHelper.getApplication();
        PreferenceHelper prefs = PreferenceHelper.openSettings(app);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Callers get an empty string, never null, when nothing has been saved under the key.
        String fallback = "";
        return prefs.getString(key, fallback);
    }

    @Override
    public void addItem(String value) {
        Application app = AppHelper.getApplication();
        PreferenceHelper prefs = PreferenceHelper.openSettings(app);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The whole set is read, extended, and written back. Adding a value already present leaves
        // the stored contents unchanged.
        Set<String> values = prefs.getStringSet(key, new HashSet<String>());
        values.add(value);
        prefs.putStringSet(key, values);
        prefs.apply();
    }

    @Override
    public boolean containsItem(String value) {
        Application app = AppHelper.getApplication();
        PreferenceHelper prefs = PreferenceHelper.openSettings(app);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        Set<String> values = prefs.getStringSet(key, new HashSet<String>());
        // With nothing stored, the empty default set makes this return false.
        return values.contains(value);
    }
}
