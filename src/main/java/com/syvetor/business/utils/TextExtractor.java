/*
 * Pulls out the text that follows a start marker, stopping at an end marker when one lies far
 * enough ahead of it.
 */
package com.syvetor.business.utils;

public class TextExtractor {
    public static String extractBetweenMarkers(String str) {
        int startIndex = str.indexOf(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex != -1) {
            int endIndex = str.indexOf(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endIndex != -1) {
                // Content starts 6 characters after the first start marker; e.g. a start at 0 and
                // an end at 10 yield substring(6, 10). If the first end marker is not past that
                // point, the last occurrence of a third decoded marker is tried instead.
                if (startIndex + 6 < endIndex) {
                    return str.substring(startIndex + 6, endIndex);
                } else {
                    int endIndex2 = str.lastIndexOf(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (endIndex2 != -1 && startIndex + 6 < endIndex2) {
                        return str.substring(startIndex + 6, endIndex2);
                    }
                }
            }
            // Throws StringIndexOutOfBoundsException when startIndex + 6 exceeds the string's
            // length; a null return means the start marker is absent.
            return str.substring(startIndex + 6);
        }
        return null;
    }
}
