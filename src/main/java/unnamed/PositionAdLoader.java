/*
 * Turns a position's configuration result into a single ad id for an AdCallback. A usable config
 * yields the first ad id it lists. An empty or missing config, or a load failure, becomes a
 * failure. That failure is reported through dispatchFailure, which substitutes the fallback id
 * when one is set. Every result goes to the callback through MainThreadRunner.runOnMainThread.
 * AdCallback narrows the config callback so that subclasses only handle a ready id or a failure.
 */
package unnamed;

import android.text.TextUtils;

import com.polestar.core.adcore.ad.data.PositionConfigBean;

/**
 * @apiNote 根据广告位配置取得广告ID并回调
 */
public final class PositionAdLoader implements PositionConfigCallback {
    /**
     * Position whose config is being resolved; it appears in every log line and in the statistics
     * report.
     */
    private final String positionId;
    /**
     * Optional id delivered in place of a failure. It is read inside the posted runnable, so it is
     * the value current when that runnable runs, not when the failure happened.
     */
    private String fallbackId;
    private final AdCallback callback;
    /**
     * Null until setLogTag is called, and passed to AdLogger as is.
     */
    private String logTag;

    public PositionAdLoader(String positionId, AdCallback callback) {
        this.positionId = positionId;
        this.callback = callback;
    }

    @Override
    public void onConfigReceived(PositionConfigBean configBean) {
        long startTime = System.currentTimeMillis();

        // Null bean, null ad list and empty ad list are all treated the same: logged, then failed
        // with code -1.
        if (configBean == null || configBean.getAdConfig() == null || configBean.getAdConfig().isEmpty()) {
            AdLogger.logError(logTag, positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            dispatchFailure(-1,
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AdLogger.logDebug(logTag, positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 取配置中的第一个广告ID
            String adId = configBean.getAdConfig().get(0).getAdId();
            // With a null callback the resolved id is discarded. Otherwise the id is handed over
            // through MainThreadRunner, so onAdIdReady is invoked on the main thread.
            if (callback != null) {
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        long startTime = System.currentTimeMillis();

                        callback.onAdIdReady(adId);
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1685674297519L) {
                            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }

        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297519L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadFailed(int errorCode, String message) {
        long startTime = System.currentTimeMillis();

        AdLogger.logError(logTag, positionId + message);
        // Besides logging, the failure is reported to the statistics component with the position
        // id and message, along with empty strings for the other two fields.
        com.polestar.core.statistics.b.a(com.polestar.core.adcore.core.j.j()).a(3, positionId, "", "", message);
        dispatchFailure(errorCode, message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297519L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared failure path for both an empty config and a load failure. For example, with
     * fallbackId set, an empty config calls onAdIdReady with the fallback id instead of
     * onLoadFailed(-1, ...).
     */
    private void dispatchFailure(int errorCode, String message) {
        long startTime = System.currentTimeMillis();

        // Without a callback there is nobody to notify, so nothing is posted.
        if (callback == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1685674297519L) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();

                // TextUtils.isEmpty treats both null and an empty string as unset, so only a
                // non-empty fallback turns the failure into a success.
                if (TextUtils.isEmpty(fallbackId)) {
                    callback.onLoadFailed(errorCode, message);
                } else {
                    callback.onAdIdReady(fallbackId);
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1685674297519L) {
                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297519L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set this before the config result arrives so that the log lines carry the tag.
     */
    public void setLogTag(String logTag) {
        long startTime = System.currentTimeMillis();

        this.logTag = logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297519L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Setting a non-empty id makes every later failure, and any already posted but not yet run,
     * reach the callback as onAdIdReady.
     */
    public void setFallbackId(String fallbackId) {
        long startTime = System.currentTimeMillis();

        this.fallbackId = fallbackId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297519L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 广告ID回调接口
    public static abstract class AdCallback implements PositionConfigCallback {

        /**
         * Default failure handling is a no-op, so subclasses that do not override it silently
         * ignore failures without a fallback.
         */
        @Override
        public void onLoadFailed(int errorCode, String message) {
            long startTime = System.currentTimeMillis();

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1685674297519L) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Final and empty, so a subclass cannot receive raw config beans and gets results only
         * through onAdIdReady or onLoadFailed.
         */
        @Deprecated
        @Override
        public final void onConfigReceived(PositionConfigBean configBean) {
            long startTime = System.currentTimeMillis();

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1685674297519L) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // 获取到广告ID的回调
        public abstract void onAdIdReady(String adId);
    }

}
