/*
 * Singleton holding the title and url of the most recently recorded page. Each record call
 * overwrites both, and the getters return null until the first call.
 */
package com.syvetor.business.utils;

/**
 * 记录上一个页面的标题和地址
 */
public class LastPageRecorder {

    private static volatile LastPageRecorder instance;

    /**
     * Kept only in memory, so both values are lost when the process ends.
     */
    private String lastPageTitle;
    private String lastPageUrl;

    private LastPageRecorder() {
    }

    public static LastPageRecorder getInstance() {
        if (instance == null) {
            synchronized (LastPageRecorder.class) {
                if (instance == null) {
                    instance = new LastPageRecorder();
                }
            }
        }
        return instance;
    }

    /** 离开网页时记下它的标题和地址 */
    public void record(String title, String url) {
        lastPageTitle = title;
        lastPageUrl = url;
    }

    public String getLastPageTitle() {
        return lastPageTitle;
    }

    public String getLastPageUrl() {
        return lastPageUrl;
    }
}
