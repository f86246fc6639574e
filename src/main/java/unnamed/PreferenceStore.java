/*
 * Wraps one named private SharedPreferences file with typed getters and setters. Each setter opens
 * an editor, writes one key and commits synchronously, blocking the caller until the write
 * finishes. Each typed getter first asks isStoredAs whether the key is absent or holds the
 * requested type, so a key stored under another type yields the zero value or the given default
 * instead of the ClassCastException SharedPreferences would throw. containsKey and removeKey work
 * on any key regardless of its type.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.syvetor.vipgift.StringDecoder;

public class PreferenceStore {

    /**
     * Set once in the constructor; every method reads or writes this one file.
     */
    private SharedPreferences prefs;

    public PreferenceStore(Context context, String name) {
        // MODE_PRIVATE limits the file to this app; any instance created with the same name works
        // on the same stored data.
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit blocks until written; its boolean result is dropped here, so a failed write goes
        // unreported to the caller.
        editor.commit();
        long end = System.currentTimeMillis();
        if (end - start > 1685674297902L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getString(String key) {
        long start = System.currentTimeMillis();
        // Example: a key holding the String "a" gives "a", a missing key gives "", and a key
        // holding the int 5 also gives "" rather than "5".
        String result = isStoredAs(key, String.class) ? prefs.getString(key, "") : "";
        long end = System.currentTimeMillis();
        if (end - start > 1685674297902L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setBoolean(String key, boolean value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long end = System.currentTimeMillis();
        if (end - start > 1685674297902L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the setters, returns the commit result, so false means the removal was not persisted.
     */
    public boolean removeKey(String key) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        boolean result = editor.commit();
        long end = System.currentTimeMillis();
        if (end - start > 1685674297902L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean getBoolean(String key) {
        long start = System.currentTimeMillis();
        // Example: a key holding the String "true" fails the type check, and the && short-circuit
        // returns false without calling getBoolean.
        boolean result = isStoredAs(key, Boolean.class) && prefs.getBoolean(key, false);
        long end = System.currentTimeMillis();
        if (end - start > 1685674297902L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        long start = System.currentTimeMillis();
        // Both a missing key and a key of another type yield defaultValue, whereas getBoolean
        // yields false in both cases.
        boolean result = isStoredAs(key, Boolean.class) ? prefs.getBoolean(key, defaultValue) : defaultValue;
        long end = System.currentTimeMillis();
        if (end - start > 1685674297902L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean containsKey(String key) {
        long start = System.currentTimeMillis();
        // True for a key of any type, so a true here does not mean a typed getter will return the
        // stored value.
        boolean result = prefs.contains(key);
        long end = System.currentTimeMillis();
        if (end - start > 1685674297902L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setInt(String key, int value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
        long end = System.currentTimeMillis();
        if (end - start > 1685674297902L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getInt(String key) {
        long start = System.currentTimeMillis();
        // A value saved with setLong, such as 7L, is stored as a Long, not an Integer, so getInt
        // returns 0 for it.
        int result = isStoredAs(key, Integer.class) ? prefs.getInt(key, 0) : 0;
        long end = System.currentTimeMillis();
        if (end - start > 1685674297902L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setFloat(String key, float value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
        long end = System.currentTimeMillis();
        if (end - start > 1685674297902L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public float getFloat(String key) {
        long start = System.currentTimeMillis();
        // Missing or non-Float keys give 0; an int stored with setInt is not a Float, so it also
        // reads as 0 here.
        float result = isStoredAs(key, Float.class) ? prefs.getFloat(key, 0) : 0;
        long end = System.currentTimeMillis();
        if (end - start > 1685674297902L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setLong(String key, long value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        long end = System.currentTimeMillis();
        if (end - start > 1685674297902L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLong(String key) {
        long start = System.currentTimeMillis();
        // Same rule: a Long is required, so a value saved with setInt reads as 0 rather than being
        // widened.
        long result = isStoredAs(key, Long.class) ? prefs.getLong(key, 0) : 0;
        long end = System.currentTimeMillis();
        if (end - start > 1685674297902L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // a value of another type under the key: the caller gets its default
    private boolean isStoredAs(String key, Class<?> type) {
        // Fetches the raw stored object so its runtime type can be checked without calling a typed
        // getter that could throw.
        Object value = prefs.getAll().get(key);
        // An absent key gives null and passes, letting the typed getter fall back to its own
        // default.
        return value == null || type.isInstance(value);
    }

}
