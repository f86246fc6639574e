/*
 * Decides whether this device may receive a VIP gift from four saved settings: the last recorded
 * day, the count on that day, an expiry date and a JSON rule list. The rule whose condition equals
 * the last character of the device identifier supplies a start and end value. When
 * needIncreaseCount is set, the day and count are updated and saved first, and then
 * isRewardAllowed judges them against that rule. A missing setting, an empty identifier, no
 * matching rule, an expired date or any exception gives false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.SelectRules;

/**
 * VIP 福利领取资格校验
 */
public class VipGiftChecker {

    /**
     * 检查领取资格
     *
     * @param needIncreaseCount 是否需要累加当天的领取次数
     */
    public static boolean checkEligibility(boolean needIncreaseCount) {
        // The defaults -1 and "" mark values that were never saved; the check below relies on
        // them.
        PreferenceHelper preferenceHelper = PreferenceHelper.openSettings(AppHelper.getApplication());
        //上次领取时记录的天数
        int lastCount = preferenceHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        //该天已领取的次数
        int totalCount = preferenceHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        //VIP 福利过期时间
        String expireDate = preferenceHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        //VIP 福利领取规则
        String rule = preferenceHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastCount
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCount
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + expireDate);
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rule);

        // All four settings must be present before any rule is considered.
        if (TextUtils.isEmpty(expireDate) || lastCount == -1 || totalCount == -1 || TextUtils.isEmpty(rule)) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        try {
            // Malformed JSON throws and ends at the catch, which returns false.
            List<SelectRules> selectRules = JSON.parseArray(rule, SelectRules.class);
            if (selectRules == null) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            //设备号
            String deviceIdentifier = RequestParamBuilder.getDeviceIdentifier(AppHelper.getApplication());
            if (TextUtils.isEmpty(deviceIdentifier)) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            //设备号最后一位
            String lastChar = deviceIdentifier.substring(deviceIdentifier.length() - 1);
            //匹配到的规则起始值
            Integer startRule = null;
            //匹配到的规则结束值
            Integer endRule = null;
            // The first matching rule wins; later rules with the same condition are ignored.
            for (SelectRules rulesDTO : selectRules) {
                //选择哪个规则需要看设备号（设备号最后一位去匹配规则数组里面哪一个有相同值）
                if (lastChar.equals(rulesDTO.condition)) {
                    startRule = rulesDTO.start;
                    endRule = rulesDTO.end;
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + rulesDTO.condition
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + startRule
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + endRule);
                    break;
                }
            }
            // Reached when no rule matched, or when the matched rule left start or end unset.
            if (startRule == null || endRule == null) {
                return false;
            }
            //当前日期
            String currentDate = DateUtils.toDateString(new Date());
            //当前时间与过期时间的间隔时间
            int daysBetween = DateUtils.daysBetween(currentDate, expireDate);
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDate
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + expireDate
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + daysBetween);
            //间隔为 -1 视为已过期
            if (daysBetween == -1) {
                // Only a gap of exactly -1 stops here; any other value goes on.
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (needIncreaseCount) {
                // The day number is the gap to the expiry date plus one; a gap of 0 gives day 1,
                // and a gap of 3 gives day 4.
                int currentDay = daysBetween + 1;
                // Example: lastCount 4, currentDay 4 and totalCount 2 give a count of 3;
                // currentDay 5 instead resets the day to 5 and the count to 1.
                if (lastCount == currentDay) {
                    //同一天再次领取，次数累加
                    totalCount++;
                } else {
                    //新的一天第一次领取，记录天数并从1开始计数
                    preferenceHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), currentDay);
                    // The local copies are updated too, so isRewardAllowed sees the new day and
                    // count.
                    lastCount = currentDay;
                    totalCount = 1;
                }
                //更新领取次数
                preferenceHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), totalCount);
                // The count is saved before the rule is judged, so it advances whether or not the
                // gift is allowed.
                preferenceHelper.commit2();
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCount
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastCount);
            }
            // When needIncreaseCount is false, the stored values are judged unchanged.
            boolean rewardAllowed = isRewardAllowed(startRule, endRule, lastCount, totalCount);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAllowed);
            return rewardAllowed;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * startPool sets the test on lastCount (0 means greater than 1, 1 means exactly 1, 2 means any
     * value) and endPool sets the test on totalCount in the same way; both must pass. Example:
     * start 1 and end 0 with lastCount 1 and totalCount 3 gives true. Any pair outside 0 to 2
     * gives false.
     */
    public static boolean isRewardAllowed(int startPool, int endPool, int lastCount, int totalCount) {
        if (startPool == 0 && endPool == 0) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastCount > 1 && totalCount > 1;
        }
        if (startPool == 0 && endPool == 1) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastCount > 1 && totalCount == 1;
        }
        if (startPool == 0 && endPool == 2) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Any count passes; only the day must be after the first.
            return lastCount > 1;
        }
        if (startPool == 1 && endPool == 0) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastCount == 1 && totalCount > 1;
        }
        if (startPool == 1 && endPool == 1) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastCount == 1 && totalCount == 1;
        }
        if (startPool == 1 && endPool == 2) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastCount == 1;
        }
        if (startPool == 2 && endPool == 0) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Any day passes; only a repeat claim on the same day qualifies.
            return totalCount > 1;
        }
        if (startPool == 2 && endPool == 1) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return totalCount == 1;
        }
        if (startPool == 2 && endPool == 2) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both parts accept any value, so every device on this rule qualifies.
            return true;
        }
        return false;
    }
}
