/*
 * Compresses strings to bytes and back in two formats: a ZIP archive holding one entry, and a raw
 * Deflater/Inflater stream. zipToBytes pairs with unzipToString, and deflateString pairs with
 * inflateToString. All four use the shared charset constant, decoded once at class load, to
 * convert between strings and bytes. Each returns null for null or empty input and for the
 * exceptions it catches, instead of throwing.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import com.syvetor.vipgift.StringDecoder;

/**
 * zip数据解压缩
 *
 */

public class ZipUtils {

    public static final String charset = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * <p>把字符串压缩后转成字节数组</p>
     *
     * @param msg 字符串
     * @return 返回处理后的字节数组
     */
    public static byte[] zipToBytes(String msg) {
        // Null or empty text returns null rather than an empty archive, so callers must handle
        // null.
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        ByteArrayOutputStream bos = null;
        ZipOutputStream zds = null;
        try {
            bos = new ByteArrayOutputStream();
            zds = new ZipOutputStream(bos);
            // The archive holds one entry whose name comes from StringDecoder.decode;
            // unzipToString ignores the name and reads whichever entry comes first.
            ZipEntry entry = new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
            zds.putNextEntry(entry);
            zds.write(msg.getBytes(charset));
            zds.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the ZipOutputStream finishes the archive and closes bos, so bos is read only
            // after this finally block.
            if (zds != null) {
                try {
                    zds.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bos.toByteArray();
    }

    /**
     * <p>字节数组解压缩后转成字符串</p>
     *
     * @param b 字节数组
     * @return 转成字符串后的结果
     */
    public static String unzipToString(byte[] b) {
        if (b == null) {
            return null;
        }
        String result = null;
        ByteArrayOutputStream baos = null;
        ByteArrayInputStream bais = null;
        ZipInputStream zds = null;
        try {
            baos = new ByteArrayOutputStream();
            bais = new ByteArrayInputStream(b);
            zds = new ZipInputStream(bais);
            // Only the first entry is read; with no entry, getNextEntry returns null, read returns
            // -1 at once, and the result is an empty string.
            zds.getNextEntry();
            int len;
            byte[] buff = new byte[1024];
            // Copies 1024-byte chunks until read returns -1 at the end of the entry.
            while ((len = zds.read(buff)) != -1) {
                baos.write(buff, 0, len);
            }
            // When an IOException is thrown, result stays null, so the method returns null.
            result = baos.toString(charset);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zds != null) {
                try {
                    zds.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * <p>字符串压缩后转成字节数组</p>
     *
     * @param str 字符串
     * @return 返回压缩后的字节数组
     */
    public static byte[] deflateString(String str, int level, boolean nowrap) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            int strLength = str.getBytes(charset).length;
            // The buffer is the input length plus 10 bytes plus a quarter of it rounded up: 100
            // input bytes give 100 + 10 + 25 = 135. One deflate call fills it, and copyOf trims it
            // to the count actually written.
            byte[] destBuffer = new byte[strLength + 10 + new Double(Math.ceil(strLength * 0.25f)).intValue()];
            // nowrap true produces raw deflate data without the zlib header and checksum, so
            // inflateToString must be given the same nowrap value.
            Deflater deflater = new Deflater(level, nowrap);
            deflater.setInput(str.getBytes(charset));
            deflater.finish();
            int count = deflater.deflate(destBuffer);
            // end releases the native memory held by the Deflater.
            deflater.end();
            return Arrays.copyOf(destBuffer, count);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * <p>字节数组解压缩后转成字符串</p>
     *
     * @param source 字节数组
     * @return 转成字符串后的结果
     */
    public static String inflateToString(byte[] source, int level, boolean nowrap) {
        if (source == null) {
            return null;
        }
        try {
            Inflater inflater = new Inflater(nowrap);
            inflater.setInput(source);
            // Inflates in 2955-byte chunks into a growing stream until the end of the compressed
            // data is reached.
            byte[] destBuffer = new byte[2955];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (!inflater.finished()) {
                int resultLength = inflater.inflate(destBuffer);
                // A zero-length step that needs more input or a preset dictionary cannot progress,
                // so the loop stops and returns what was inflated so far instead of spinning.
                if (resultLength == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(destBuffer, 0, resultLength);
            }
            inflater.end();
            return out.toString(charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when inflation throws, such as DataFormatException on corrupt input.
        return null;
    }
}
