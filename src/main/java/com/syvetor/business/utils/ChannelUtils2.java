package com.syvetor.business.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AppConfig;
import unnamed.ChannelHelper;

public class ChannelUtils2
{
    public static boolean isNotInBlockList()
    {
        String packageName = AppConfig.packageName;
        List<String> blockList = Arrays.asList(new String[]{});
        // 检查 packageName 是否在比较列表中
        for (String s : blockList)
        {
            if (packageName.equals(s))
            {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;

    }

    public static boolean isKnownChannel()
    {
        String channel = ChannelHelper.getChannel(AppHelper.getApplication());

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
        List<String> list = new ArrayList<>();
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return list;
    }

}
