/*
 * Keeps the request host in private SharedPreferences named after this class; getHost reads it and
 * setHost writes it. A null host is stored as an empty string, and a missing entry reads back as
 * an empty string.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

/**
 * 服务器地址设置：请求的 host 从这里读取（调试面板切换环境时写入），未设置时为空，调用方走默认地址。
 */
public class HostManager {

    private static final String PREF_NAME = HostManager.class.getName();
    /**
     * Preference key, decoded once when the class loads.
     */
    private static final String KEY_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static volatile HostManager instance;

    private HostManager() {
    }

    /**
     * Double-checked lazy creation; the volatile field lets other threads see a fully built
     * instance.
     */
    public static HostManager getInstance() {
        if (instance == null) {
            synchronized (HostManager.class) {
                if (instance == null) {
                    instance = new HostManager();
                }
            }
        }
        return instance;
    }

    public String getHost() {
        String host = getPreferences().getString(KEY_HOST, "");
        return host == null ? "" : host;
    }

    void setHost(String host) {
        // commit writes synchronously, so a getHost call right after setHost returns the new
        // value.
        getPreferences().edit().putString(KEY_HOST, host == null ? "" : host).commit();
    }

    private SharedPreferences getPreferences() {
        return AppHelper.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
