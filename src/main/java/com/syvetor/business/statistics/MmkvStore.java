/*
 * Stores and reads a single string in one MMKV instance, which is opened by id on each call;
 * loadValue returns an empty string when nothing has been saved.
 */
package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

/**
 * 服务端下发的统计结果（包名）保存在 MMKV 里，H5 查询时读出
 */
public class MmkvStore {

    private static final String STORE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void saveValue(String value) {
        MMKV.mmkvWithID(STORE_ID).encode(KEY_VALUE, value);
    }

    public static String loadValue() {
        return MMKV.mmkvWithID(STORE_ID).decodeString(KEY_VALUE, "");
    }
}
