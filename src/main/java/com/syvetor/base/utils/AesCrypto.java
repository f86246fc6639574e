/*
 * Encrypts and decrypts text with a javax.crypto Cipher, using a key and IV built from caller
 * strings. padToBlockSize first trims each string to 16 characters when it is longer, or prefixes
 * filler when it is shorter. encrypt turns UTF-8 plaintext into single-line Base64 ciphertext.
 * decrypt Base64-decodes and runs the same cipher in decrypt mode. Both methods build the key
 * spec, cipher and IV the same way, so a message round-trips only when the same pwd and iv strings
 * are passed to both.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.syvetor.vipgift.StringDecoder;

public class AesCrypto {

    /**
     * AES可逆单加密
     * @return 加密后获得的密文
     */
    public static String encrypt(String msg, String pwd, String iv) throws Exception {
        // Both strings are normalized first so callers may pass any length; for example a
        // 20-character pwd keeps only its first 16 characters.
        iv = padToBlockSize(iv);
        pwd = padToBlockSize(pwd);
        SecretKeySpec skeySpec = new SecretKeySpec(pwd.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
        // doFinal encrypts the whole message in one call, and NO_WRAP keeps the Base64 output free
        // of line breaks.
        byte[] encrypted = cipher.doFinal(msg.getBytes(StandardCharsets.UTF_8));
        return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
    }

    /**
     * AES可逆单解密,
     * @param msg 要解密的密文
     * @return 解密后获得的明文
     */
    public static String decrypt(String msg, String pwd, String iv) throws Exception {
        iv = padToBlockSize(iv);
        pwd = padToBlockSize(pwd);
        SecretKeySpec skeySpec = new SecretKeySpec(pwd.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
        // Base64.DEFAULT accepts the single-line output of encrypt; bad Base64, a wrong key or a
        // wrong IV surfaces as an exception thrown to the caller.
        byte[] decrypted = cipher.doFinal(Base64.decode(msg, Base64.DEFAULT));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    // 短于16位时在前面补齐，长于16位时截取前16位
    private static String padToBlockSize(String text) {
        // padding is the length difference from 16: length 10 gives -6, so six filler pieces are
        // prepended; length 20 gives 4, so the first 16 characters are kept; a null text throws
        // NullPointerException here.
        int padding = text.length() - 16;
        if (padding < 0 ) {
            StringBuilder ivBuilder = new StringBuilder("");
            for (int i = 0; i < -padding; i++) {
                ivBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ivBuilder.append(text).toString();
        } else if (padding > 0) {
            return text.substring(0, 16);
        } else {
            return text;
        }
    }

}
