/*
 * Groups WebView constants into four nested interfaces, whose fields are implicitly public, static
 * and final. Each String constant in ScriptKeys, UrlKeys and PathKeys comes from
 * StringDecoder.decode with two byte arrays when the interface is initialized, so its value is
 * known only at run time. Codes holds plain int literals.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

/**
 * WebView相关常量
 */
public interface WebConfig {

    /**
     * Thirteen script keys, each decoded once when the interface is first initialized.
     */
    interface ScriptKeys {
        String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Integer codes, compared by value wherever they are used.
     */
    interface Codes {
        int code1 = 1;
        int code2 = 2;
        int code3 = 3;
        int code4 = 4;
    }

    /**
     * Three URL keys, decoded at initialization like the script keys.
     */
    interface UrlKeys {
        String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Three path keys, decoded the same way.
     */
    interface PathKeys {
        String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
