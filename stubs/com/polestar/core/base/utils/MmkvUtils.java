// Stand-in for the maker's SDK (not served): an MMKV store by id.
package com.polestar.core.base.utils;

import com.tencent.mmkv.MMKV;

public class MmkvUtils {
    public static MMKV getMmkv(String id) {
        return id == null || id.isEmpty() ? MMKV.defaultMMKV() : MMKV.mmkvWithID(id);
    }
}
