/*
 * Gates app behaviour by comparing up to four inputs against fixed strings produced by
 * StringDecoder.decode: the install channel from ChannelHelper.getChannel, the package name in
 * AppConfig.packageName, the device manufacturer in Build.MANUFACTURER, and, in some checks, the
 * user channel from the account service. Apart from CHANNEL and CHANNEL_WHITELIST, which are
 * filled once at class load, every constant is decoded again on each call. isBlockedChannel chains
 * list membership with several per-group channel checks, while isEligible and isFeatureEnabled
 * combine package-name checks with AppSettings flags. Only the AppSettings calls make call order
 * matter, and the class keeps no state that changes after class load.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ChannelHelper;
import unnamed.AppConfig;
import unnamed.ServiceRouter;

public class ChannelUtils {

    /**
     * Decoded once during class initialization. isChannelMatch, isSpecialCase and isWhitelisted
     * all compare against this one value, so changing it moves all three checks together.
     */
    public static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled only by the static block below. It is read only through contains, so a duplicate
     * entry would change nothing.
     */
    private static final List<String> CHANNEL_WHITELIST = new ArrayList<>();

    static{
        // Twelve entries are added when the class initializes. An exception thrown by any decode
        // call here would surface as an ExceptionInInitializerError the first time the class is
        // used.
        CHANNEL_WHITELIST.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CHANNEL_WHITELIST.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CHANNEL_WHITELIST.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CHANNEL_WHITELIST.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CHANNEL_WHITELIST.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CHANNEL_WHITELIST.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CHANNEL_WHITELIST.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CHANNEL_WHITELIST.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CHANNEL_WHITELIST.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CHANNEL_WHITELIST.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CHANNEL_WHITELIST.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CHANNEL_WHITELIST.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 当前渠道是否为 CHANNEL
     */
    public static boolean isChannelMatch(Context context) {
        // equals is called on the getChannel result, so this throws a NullPointerException if that
        // result is null. The same holds for every check below that writes channel.equals(...).
        return ChannelHelper.getChannel(context).equals(CHANNEL);
    }

    /**
     * The checks short-circuit in this order: list membership, then the first, second, fourth,
     * sixth and fifth groups. isThirdChannel is not consulted. Each helper fetches the channel
     * again. A channel that misses the list and the first two groups reaches
     * isFourthBlockedChannel, which writes a log line even on a miss.
     */
    public static boolean isBlockedChannel(Context context){
        if(CHANNEL_WHITELIST.contains(ChannelHelper.getChannel(context))) {
            return true;
        }
        if(isFirstBlockedChannel(context)) {
            return true;
        }
        if (isSecondBlockedChannel(context)) {
            return true;
        }
        if (isFourthBlockedChannel(context)) {
            return true;
        }
        if (isSixthBlockedChannel(context)) {
            return true;
        }
        if (isFifthBlockedChannel(context)) {
            return true;
        }
        return false;
    }

    /**
     * Tests eight exact, case-sensitive values joined by ||, so evaluation stops at the first
     * match. Only a match logs, with the matched channel appended to the message.
     */
    public static boolean isFirstBlockedChannel(Context context){
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Same shape as the first group. isEligible also calls this method, so it logs from there too
     * whenever the channel matches.
     */
    public static boolean isSecondBlockedChannel(Context context){
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ){
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * The constant is the receiver of equals, so a null channel yields false here instead of
     * throwing, unlike the sibling checks.
     */
    public static boolean isThirdChannel(Context context) {
        String channel = ChannelHelper.getChannel(context);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the other groups, this one logs on both outcomes. The miss branch uses its own tag
     * and prefix, so the log shows every channel that reaches this check.
     */
    public static boolean isFourthBlockedChannel(Context context){
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ){
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        return false;
    }

    /**
     * Eight more exact matches. isBlockedChannel calls this group last, after the sixth.
     */
    public static boolean isFifthBlockedChannel(Context context){
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ){
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    // 第六个禁用区
    public static boolean isSixthBlockedChannel(Context context){
        // Eight exact matches, logging only on a hit, in the same shape as the first and second
        // groups.
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ){
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * 根据包名获取 rom 名称
     */
    public static String getRomName(Context context){
        // The Context parameter is not read. The name comes only from the package name, through
        // seven exact tests where the first match wins. Any other package, including a null one,
        // falls through to the default name below.
        String packageName = AppConfig.packageName;

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Fallback returned when none of the seven package names match.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Same seven-branch, first-match-wins shape as getRomName, but it takes no Context and has its
     * own fallback decode.
     */
    public static String getRomNameDefault(){
        String packageName = AppConfig.packageName;
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean isEligible(Context context) {
        // The flag is read once and reused for both the log line and the return value.
        boolean flagSix = AppSettings.getInstance().isFlagSix();
        // Building this message runs isRomOne, isSecondBlockedChannel and isManufacturerMatch
        // once. The return statement runs them again, so a matching second-group channel is logged
        // twice per call.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isRomOne() + StringDecoder.decode(new byte[]{}, new byte[]{}) + flagSix
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + isSecondBlockedChannel(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isManufacturerMatch());
        // && short-circuits left to right. For example, when isRomOne is false, neither the
        // channel check nor the manufacturer check runs a second time.
        return isRomOne()
                && flagSix
                && isSecondBlockedChannel(context)
                && isManufacturerMatch();
    }

    public static boolean isFeatureEnabled() {
        // consumeFirstFlag is called before isRomTwo is tested, so it runs even when the package
        // does not qualify. Swapping the operands of the && would stop that call for packages that
        // fail isRomTwo.
        boolean firstFlag = AppSettings.getInstance().consumeFirstFlag();
        return isRomTwo() && firstFlag;
    }

    /**
     * 是否满足Rom
     */
    public static boolean isRomOne(){
        // result is never reassigned. Each of the six exact package-name matches returns true, and
        // anything else returns false.
        boolean result = true;
        String packageName = AppConfig.packageName;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return result;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return result;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return result;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return result;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return result;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return result;
        }

        return false;
    }

    /**
     * 是否满足Rom
     */
    public static boolean isRomTwo(){
        // Same shape as isRomOne, but the first test is a prefix match. Every package name that
        // starts with that value qualifies, while the remaining four tests need exact equality.
        boolean result = true;
        String packageName = AppConfig.packageName;

        // startsWith is called on packageName itself, so a null package name throws here. The
        // equality tests below put the constant first and would not throw.
        if (packageName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return result;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return result;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return result;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return result;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName)) {
            return result;
        }

        return false;
    }

    public static boolean isManufacturerMatch() {
        // Exact, case-sensitive comparison with the device's Build.MANUFACTURER. For example, a
        // value that differs only in letter case would not match.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    public static List<String> getChannelList(){
        // Builds a new one-element list on each call, holding the ROM name of the application
        // context. Callers may modify the list without affecting later calls.
        List<String> channelList = new ArrayList<>();
        channelList.add(getRomName(AppHelper.getApplication()));
        return channelList;
    }

    /**
     * 是否允许该功能块
     */
    public static boolean isFeatureAllowed(){
        // Starts as true and turns false only for one package name, and only when shouldShowPromo
        // is false. Because of &&, shouldShowPromo is read only for that package.
        boolean allowed = true;
        String packageName = AppConfig.packageName;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageName) && !AppSettings.getInstance().shouldShowPromo()) {
            allowed = false;
        }

        return allowed;
    }

    public static boolean isSpecialCase(Context context){
        // The user channel is fetched from the account service before any comparison, so that
        // lookup runs even when the first test already decides the result.
        String channel = ChannelHelper.getChannel(context);
        String ub = ServiceRouter.getInstance().getAccountService().getUserChannel();
        // First case: both the install channel and the user channel equal CHANNEL. This case
        // applies for any package name.
        if(ChannelUtils.CHANNEL.equals(channel) && ChannelUtils.CHANNEL.equals(ub)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        else if(AppConfig.packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || AppConfig.packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Reached only for the two package names tested above. Each of the five branches
            // requires an exact pair, so a matching channel alone with a different user channel
            // falls through to false.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ub)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ub)){
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ub)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ub)){
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ub)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    public static boolean isWhitelisted(Context context){

        // Same branching as isSpecialCase, but it looks only at the install channel and never
        // reads the user channel.
        String channel = ChannelHelper.getChannel(context);

        // A CHANNEL match returns true before the package name is looked at.
        if(CHANNEL.equals(channel)) {
            return true;
        } else if(AppConfig.packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || AppConfig.packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // For the two package names above, any of these five channels qualifies, first match
            // wins. Other packages reach only the CHANNEL test.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)){
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)){
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isNotBlocked(Context context){
        // Returns the inverse of a pair test. It yields false only when the package is one of two
        // names and the channel and user channel form one of five exact pairs. Every other
        // combination, including every other package name, yields true.
        String channel = ChannelHelper.getChannel(context);
        String ub = ServiceRouter.getInstance().getAccountService().getUserChannel();
        if(AppConfig.packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || AppConfig.packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each branch needs both halves to match. For example, the right channel with a
            // different user channel moves on to the next pair.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ub)) {
                return false;
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ub)){
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ub)) {
                return false;
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ub)){
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ub)) {
                return false;
            }
        }
        return true;
    }

    public static boolean startsWithRom(){
        // Prefix test on the package name. It throws if AppConfig.packageName is null, because
        // startsWith is called on it.
        return  AppConfig.packageName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isNotInBlockList()
    {
        // The package name is compared by exact equality against each list entry in order.
        String packageName = AppConfig.packageName;
        // Arrays.asList gives a fixed-size list backed by the array, so adding to it later would
        // throw. New entries belong in the array literal.
        List<String> blockList = Arrays.asList(new String[]{});
        // 检查 packageName 是否在比较列表中
        for (String s : blockList)
        {
            if (packageName.equals(s))
            {
                // Logs the package name between a prefix and a suffix before returning false on
                // the first equal entry.
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        // Reached when no entry matches. It logs the package name with a different suffix, then
        // returns true.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;

    }

    public static boolean isKnownChannel()
    {
        // Reads the channel through the application context, so it needs no Context argument but
        // depends on AppHelper.getApplication being available when it is called.
        String channel = ChannelHelper.getChannel(AppHelper.getApplication());

        // Ten exact comparisons with the constant as the receiver, so a null channel gives false
        // instead of throwing. The first match returns true.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel))
        {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel))
        {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel))
        {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel))
        {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel))
        {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel))
        {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel))
        {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel))
        {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel))
        {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel))
        {
            return true;
        }
        return false;
    }

    public static List<String> getPresetValues()
    {
        // Builds a new mutable list of two decoded values on each call, so callers can change it
        // without affecting other callers.
        List<String> list = new ArrayList<>();
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return list;
    }
}
