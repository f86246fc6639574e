/*
 * Stores string key/value pairs in one properties file at StoragePaths.packageCacheDir, reached
 * through a lazily created singleton. Each read or write first needs
 * AppContextProvider.isStorageEnabled() and a granted permission; without them saves do nothing
 * and reads return the caller's default. saveValue creates the two directories and the file, then
 * hands off to saveProperty, which loads the whole file, changes one key and writes it all back.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AppContextProvider;
import unnamed.StoragePaths;

public class PropertyStore {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PropertyStore instance;

    private PropertyStore() {
    }

    public static PropertyStore getInstance() {
        if (instance == null) {
            synchronized (PropertyStore.class) {
                if (instance == null) {
                    instance = new PropertyStore();
                }
            }
        }
        return instance;
    }

    public synchronized void saveValue(String key, String value) {
        if (AppContextProvider.isStorageEnabled()) {
            // A missing permission drops the save with no error.
            if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return;
            }
            File file = new File(StoragePaths.baseDir);
            if (!file.exists()) {
                // mkdir creates a single level, so baseDir must exist before appDir is made.
                file.mkdir();
            }
            File file2 = new File(StoragePaths.appDir);
            if (!file2.exists()) {
                file2.mkdir();
            }
            File file3 = new File(StoragePaths.packageCacheDir);
            if (!file3.exists()) {
                try {
                    // saveProperty opens this file for reading first, so a missing file would make
                    // the save fail and write nothing.
                    file3.createNewFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            saveProperty(StoragePaths.packageCacheDir, key, value);
        }
    }

    public synchronized String getValue(String key, String defaultValue) {
        if (AppContextProvider.isStorageEnabled()) {
            if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return defaultValue;
            }
            Properties properties = new Properties();
            // A missing or unreadable file, or a bad entry, falls through to defaultValue.
            try (InputStream in = new FileInputStream(StoragePaths.packageCacheDir)) {
                properties.load(in);
                return properties.getProperty(key, defaultValue);
            } catch (Exception e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Reached only from the synchronized saveValue, so calls do not interleave within this
     * instance.
     */
    private void saveProperty(String pathName, String key, String value) {
        if (AppContextProvider.isStorageEnabled()) {
            if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return;
            }
            Properties properties = new Properties();
            InputStream inputStream = null;
            OutputStream out = null;
            try {
                inputStream = new FileInputStream(pathName);
                properties.load(inputStream);
                // The output stream is opened only after load, because opening it empties the
                // file; opening it earlier would lose every other stored key.
                out = new FileOutputStream(pathName);
                properties.setProperty(key, value);
                properties.store(out, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
