/*
 * Wraps a byte cipher with Base64 and charset conversion so that text can be encrypted to a Base64
 * string and turned back again. encryptToBase64 turns the string into bytes and passes them to
 * encrypt, which calls ByteCipher.encrypt; it then Base64-encodes the result. decryptFromBase64
 * runs the same steps in reverse. Each method times itself and prints only when the elapsed
 * milliseconds exceed a fixed threshold. Both directions take their charset name from the same
 * StringDecoder.decode call, so a round trip depends on that call giving the same value each time.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import com.syvetor.vipgift.StringDecoder;

public class CryptoUtil {
    public static byte[] encrypt(byte[] a) {
        long start = System.currentTimeMillis();

        byte[] result = ByteCipher.encrypt(a, 1);

        // Elapsed-time check against a timestamp-sized threshold; in practice never taken
        long total = System.currentTimeMillis() - start;
        if (total > 1685674298086L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static byte[] decrypt(byte[] a) {
        long start = System.currentTimeMillis();

        byte[] result = ByteCipher.decrypt(a);

        long total = System.currentTimeMillis() - start;
        if (total > 1685674298086L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String encryptToBase64(String a) {
        long start = System.currentTimeMillis();

        String result = null;
        try {
            // If the charset is not supported, the stack trace is printed and null is returned, so
            // callers must handle null. A null input throws NullPointerException, because only
            // UnsupportedEncodingException is caught.
            result = Base64.encodeToString(encrypt(a.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}))), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        long total = System.currentTimeMillis() - start;
        if (total > 1685674298086L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String decryptFromBase64(String a) {
        long start = System.currentTimeMillis();

        String result = null;
        try {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not
            // caught here. A charset failure gives null, as in encryptToBase64.
            result = new String(decrypt(Base64.decode(a, Base64.DEFAULT)), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        long total = System.currentTimeMillis() - start;
        if (total > 1685674298086L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void main(String[] args) {
        long start = System.currentTimeMillis();

        String a = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Prints "null" if decoding returned null.
        System.out.println(decryptFromBase64(a));

        long total = System.currentTimeMillis() - start;
        if (total > 1685674298086L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
