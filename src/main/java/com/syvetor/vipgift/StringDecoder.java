package com.syvetor.vipgift;

import java.nio.charset.StandardCharsets;

/**
 * The one place the app's hidden strings pass through: it returns the bytes it is given as text.
 * The key is not used and nothing is decoded.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
