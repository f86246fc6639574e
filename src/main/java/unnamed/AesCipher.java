/*
 * Encrypts and decrypts strings with a 16-character key; the cipher transformation and the key
 * algorithm name come from StringDecoder. encrypt writes the ciphertext as text with TextCodec's
 * standard compact encoder, and decrypt reads it back with the lenient decoder before decrypting.
 * A null key or a key of the wrong length prints a message and returns "", and so does any
 * exception, so callers can't tell a failure from an empty result. The argument order differs:
 * encrypt takes (key, content) and decrypt takes (content, key).
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static String encrypt(String key, String content) {
        long l = System.currentTimeMillis();
        String result;
        // The key is checked by character count, so a key of 16 ASCII characters gives 16 key
        // bytes, while non-ASCII characters make the byte key longer.
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1685674298833L) {
                System.out.println(l0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            result = "";
        } else if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1685674298833L) {
                System.out.println(l0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            result = "";
        } else {
            String encoded;
            try {
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 1 is Cipher.ENCRYPT_MODE. key.getBytes() uses the platform charset, which
                // is UTF-8 on Android, so it matches the explicit UTF-8 used in decrypt.
                cipher.init(1, new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{})));
                byte[] encrypted = cipher.doFinal(content.getBytes());
                // The encrypted bytes go through TextCodec's standard compact encoder, so the
                // output is text and can travel in strings or JSON.
                encoded = TextCodec.standard().compact().encode(encrypted);
            } catch (Exception e) {
                long l0 = System.currentTimeMillis() - l;
                if (l0 > 1685674298833L) {
                    System.out.println(l0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }

            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1685674298833L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            result = encoded;
        }

        return result;
    }

    public static String decrypt(String content, String key) {
        long l = System.currentTimeMillis();
        // Starts as "" so that the null-key and bad-length branches, which never assign it, return
        // an empty string.
        String result = "";
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1685674298833L) {
                System.out.println(l0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l0 = System.currentTimeMillis() - l;
            if (l0 > 1685674298833L) {
                System.out.println(l0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            try {
                byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
                SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 2 is Cipher.DECRYPT_MODE. A text-decoding error, a bad padding error or a
                // wrong key all end in the catch below and return "".
                cipher.init(2, secretKeySpec);
                byte[] decrypted = cipher.doFinal(TextCodec.lenient().decode(content));
                result = new String(decrypted, StandardCharsets.UTF_8.name());
            } catch (Exception e) {
                long l0 = System.currentTimeMillis() - l;
                if (l0 > 1685674298833L) {
                    System.out.println(l0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }

            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1685674298833L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return result;
    }
}
