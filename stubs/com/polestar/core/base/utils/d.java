// Stand-in for the maker's SDK (not served): an MMKV store by id (shrunk name).
package com.polestar.core.base.utils;

import com.tencent.mmkv.MMKV;

public class d {
    public static MMKV a(String id) { return MmkvUtils.getMmkv(id); }
}
