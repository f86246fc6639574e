/*
 * Holds two property names, both decoded once when the class loads.
 */
package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

/**
 * 统计事件的公共属性名
 */
public class StatConfig {

    public static final String configValue08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SCENE_TYPE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
