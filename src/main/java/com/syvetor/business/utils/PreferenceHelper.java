/*
 * Wraps Android SharedPreferences files behind typed getters and staged setters. Each open call
 * creates a fresh wrapper with its own editor, while getInstance keeps one wrapper in a volatile
 * field built with double-checked locking. Put calls only stage values on the held editor. Nothing
 * is written until commit2 writes synchronously or apply commits on BackgroundExecutor. Getters
 * check the stored value's type first and return the default on a mismatch, and clearAll empties
 * three named files plus the WebView data.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebStorage;

import java.util.Map;
import java.util.Set;

import com.syvetor.vipgift.StringDecoder;
import unnamed.BackgroundExecutor;

import wendu.dsbridge.DWebView;

/**
 * 功能说明：设置缓存等参数工具类
 */
public final class PreferenceHelper
{
    /**
     * Stays null, and getInstance tries again on its next call, while openPrefs returns null.
     * Volatile makes the fully built wrapper visible to threads that skip the lock.
     */
    private volatile static PreferenceHelper instance = null;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PreferenceHelper()
    {

    }

    /**
     * Opens the three files through the application context. The returned wrappers are not kept.
     */
    public static void initAll()
    {
        openPrefs(AppHelper.getApplication());
        openSettings(AppHelper.getApplication());
        openCache(AppHelper.getApplication());
    }
    public static PreferenceHelper openPrefs(Context context)
    {
        return openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public static PreferenceHelper openSettings(Context context)
    {
        return openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public static PreferenceHelper openCache(Context context)
    {
        return openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public static PreferenceHelper getInstance(Context c)
    {
        if (instance == null)
        {
            synchronized (PreferenceHelper.class)
            {
                if (instance == null)
                {
                    // Mode 0 is Context.MODE_PRIVATE, the mode used for every file opened here.
                    instance = openPrefs(c, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                }
            }
        }
        return instance;
    }

    /**
     * Each open call builds a new wrapper just to clear it. clear2 commits synchronously, so the
     * files are empty before the WebView data is removed.
     */
    public static void clearAll(Context c)
    {
        openSettings(c).clear2();
        openCache(c).clear2();
        openPrefs(c).clear2();
        clearWebData();
        return;
    }
    private static void clearWebData()
    {
        // Removes data stored through the Web Storage APIs. The DWebView is created only to call
        // clearCache(true), which also deletes cached files on disk and acts on the cache shared
        // by all the application's WebViews.
        WebStorage.getInstance().deleteAllData();
        DWebView webView = new DWebView(AppHelper.getApplication());
        webView.clearCache(true);   // 清理数据
    }

    /**
     * Returns null when context is null or getSharedPreferences throws. The no-argument open
     * methods pass that null on to their callers.
     */
    public static PreferenceHelper openPrefs(Context context, String name, int mode)
    {
        if (context != null)
        {
            try
            {
                PreferenceHelper preferenceHelper = new PreferenceHelper();
                preferenceHelper.preferences = context.getSharedPreferences(name, mode);
                preferenceHelper.editor = preferenceHelper.preferences.edit();
                return preferenceHelper;
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Writes an empty file synchronously. Values already staged on the same editor survive,
     * because commit applies the clear before any puts, whatever the call order.
     */
    public void clear2()
    {
        if (this.editor != null) {
            this.editor.clear().commit();
        } else if (this.preferences != null) {
            this.editor = this.preferences.edit();
            this.editor.clear().commit();
        }
    }

    public void remove2(String key)
    {
        // Uses its own editor and commits at once, so it neither touches nor flushes values staged
        // by the put methods.
        this.preferences.edit().remove(key).commit();
    }

    public Map<String, ?> getAll()
    {
        return this.preferences.getAll();
    }

    public boolean contains(String key)
    {
        return (this.preferences != null && key != null) ? this.preferences.contains(key) : false;
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        // The same check guards every getter. For example, if key holds Integer 5, getBoolean(key,
        // true) returns true instead of throwing ClassCastException.
        if (this.preferences != null && isStoredAs(key, Boolean.class)) {
            defaultValue = this.preferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public float getFloat(String key, float defaultValue)
    {
        if (this.preferences != null && isStoredAs(key, Float.class)) {
            defaultValue = this.preferences.getFloat(key, defaultValue);
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue)
    {
        if (this.preferences != null && isStoredAs(key, Integer.class)) {
            defaultValue = this.preferences.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue)
    {
        if (this.preferences != null && isStoredAs(key, Long.class)) {
            defaultValue = this.preferences.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue)
    {
        if (this.preferences != null && isStoredAs(key, String.class)) {
            defaultValue = this.preferences.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue)
    {
        if (this.preferences != null && isStoredAs(key, Set.class)) {
            defaultValue = this.preferences.getStringSet(key, defaultValue);
        }
        return defaultValue;
    }

    // 同一个键下存的是别的类型时，读取方拿到自己的默认值
    private boolean isStoredAs(String key, Class<?> type)
    {
        // A missing key gives null and counts as a match, so the typed getter returns the default
        // itself.
        Object value = this.preferences.getAll().get(key);
        return value == null || type.isInstance(value);
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
        this.preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
        this.preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Each put only stages its value, which reaches disk after commit2 or apply. The value is
     * dropped when there is no editor.
     */
    public void putBoolean(String key, boolean value)
    {
        if (this.editor != null) {
            this.editor.putBoolean(key, value);
        }
    }

    public void putInt(String key, int value)
    {
        if (this.editor != null) {
            this.editor.putInt(key, value);
        }
    }

    public void putFloat(String key, float value)
    {
        if (this.editor != null) {
            this.editor.putFloat(key, value);
        }
    }

    public void putLong(String key, long value)
    {
        if (this.editor != null) {
            this.editor.putLong(key, value);
        }
    }

    public void putString(String key, String value)
    {
        if (this.editor != null) {
            this.editor.putString(key, value);
        }
    }

    public void putStringSet(String key, Set<String> value)
    {
        if (this.editor != null) {
            this.editor.putStringSet(key, value);
        }
    }

    /**
     * Writes everything staged on the held editor synchronously. Returns false when there is no
     * editor or the write fails.
     */
    public boolean commit2()
    {
        return (this.editor != null) ? this.editor.commit() : false;
    }

    /**
     * Returns before the write happens. The runnable commits whatever the shared editor holds when
     * it runs, so puts made in between may be included in that write.
     */
    public void apply()
    {
        if (this.editor != null)
        {
            commitAsync(this.editor);
        }
    }

    public void ensureEditor()
    {
        if (this.editor == null && this.preferences != null) {
            this.editor = this.preferences.edit();
        }
    }

    private static void commitAsync(final SharedPreferences.Editor editor)
    {
        BackgroundExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                editor.commit();
            }
        });
        return;
    }
}
