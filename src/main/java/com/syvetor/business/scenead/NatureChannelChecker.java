/*
 * Answers the PrejudgeNatureHandler query about whether this install counts as natural channel,
 * preferring a locally known value over the one in PrejudgeNatureBean. The answer is kept in the
 * static cachedNature, which every instance shares. It is filled either by setCachedNature from
 * elsewhere or from a stored preference. prejudge calls ensureNatureLoaded first, and that call
 * may block the calling thread for about a second while it waits for the value.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.deviceActivate.PrejudgeNatureBean;

import unnamed.PrejudgeNatureHandler;

public class NatureChannelChecker implements PrejudgeNatureHandler {
    /**
     * null means not yet known. The field is public and static, so any code can read it, and
     * setCachedNature may write it from another thread.
     */
    public static Boolean cachedNature;

    public NatureChannelChecker() {
        // Constructing a checker discards any value already cached, including one set earlier
        // through setCachedNature.
        cachedNature = null;
        final byte[] tagEncoded = new byte[]{};
        final byte[] tagKey = new byte[]{};
        final byte[] messageEncoded = new byte[]{};
        final byte[] messageKey = new byte[]{};
        LogUtils.log(StringDecoder.decode(tagEncoded, tagKey), StringDecoder.decode(messageEncoded, messageKey));
    }

    @Override
    public void prejudge(PrejudgeNatureBean prejudgeNatureBean, PrejudgeNatureHandler.Callback onCheckResult) {
        final byte[] checkTagEncoded = new byte[]{};
        final byte[] checkTagKey = new byte[]{};
        final byte[] checkMessageEncoded = new byte[]{};
        final byte[] checkMessageKey = new byte[]{};
        LogUtils.log(StringDecoder.decode(checkTagEncoded, checkTagKey),
                StringDecoder.decode(checkMessageEncoded, checkMessageKey) + (null == cachedNature));
        ensureNatureLoaded();
        // Only a cached true decides the answer by itself. A cached false or a still-null cache
        // falls through to the bean's own isNatureChannel, so a local false never overrides a true
        // from the bean.
        if (null != cachedNature && cachedNature) {
            final byte[] tagEncoded = new byte[]{};
            final byte[] tagKey = new byte[]{};
            final byte[] messageEncoded = new byte[]{};
            final byte[] messageKey = new byte[]{};
            LogUtils.log(StringDecoder.decode(tagEncoded, tagKey), StringDecoder.decode(messageEncoded, messageKey));
            onCheckResult.onResult(true);
        } else {
            final byte[] tagEncoded = new byte[]{};
            final byte[] tagKey = new byte[]{};
            final byte[] messageEncoded = new byte[]{};
            final byte[] messageKey = new byte[]{};
            LogUtils.log(StringDecoder.decode(tagEncoded, tagKey),
                    StringDecoder.decode(messageEncoded, messageKey) + prejudgeNatureBean.isNatureChannel);
            onCheckResult.onResult(prejudgeNatureBean.isNatureChannel);
        }
    }

    public void ensureNatureLoaded() {
        // With no stored flag there is nothing to read, so the method waits for setCachedNature to
        // be called elsewhere. It sleeps at most 20 times for 50 ms each, about 1000 ms, and
        // cachedNature may still be null afterwards.
        if (!AppSettings.getInstance().hasFlagStored()) {
            int tryTimes = 0;
            // Wait up to 20 x 50 ms for the value to be set
            while (null == cachedNature && tryTimes < 20) {
                try {
                    final byte[] tagEncoded = new byte[]{};
                    final byte[] tagKey = new byte[]{};
                    final byte[] messageEncoded = new byte[]{};
                    final byte[] messageKey = new byte[]{};
                    LogUtils.log(StringDecoder.decode(tagEncoded, tagKey), StringDecoder.decode(messageEncoded, messageKey) + tryTimes);
                    Thread.sleep(50);
                    tryTimes++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            final byte[] tagEncoded = new byte[]{};
            final byte[] tagKey = new byte[]{};
            final byte[] messageEncoded = new byte[]{};
            final byte[] messageKey = new byte[]{};
            LogUtils.log(StringDecoder.decode(tagEncoded, tagKey), StringDecoder.decode(messageEncoded, messageKey) + cachedNature);
        } else {
            // The preference is read only while the cache is empty, so a value from
            // setCachedNature or an earlier call is kept. A missing key reads as false.
            if (null == cachedNature) {
                //读取自然省的记录
                final byte[] prefEncoded = new byte[]{};
                final byte[] prefKey = new byte[]{};
                cachedNature = PreferenceHelper.openSettings(AppHelper.getApplication())
                        .getBoolean(StringDecoder.decode(prefEncoded, prefKey), false);
            }
            final byte[] tagEncoded = new byte[]{};
            final byte[] tagKey = new byte[]{};
            final byte[] messageEncoded = new byte[]{};
            final byte[] messageKey = new byte[]{};
            LogUtils.log(StringDecoder.decode(tagEncoded, tagKey), StringDecoder.decode(messageEncoded, messageKey) + cachedNature);
        }
    }

    public static void setCachedNature(boolean nature) {
        final byte[] tagEncoded = new byte[]{};
        final byte[] tagKey = new byte[]{};
        final byte[] messageEncoded = new byte[]{};
        final byte[] messageKey = new byte[]{};
        LogUtils.log(StringDecoder.decode(tagEncoded, tagKey), StringDecoder.decode(messageEncoded, messageKey) + nature);
        cachedNature = nature;
    }
}
