// Stand-in for the maker's SDK (not served): AES encryption (AES/ECB/PKCS5Padding, Base64 out) with the
// secret the app gave the SDK (AdConfigBuilder.setSecret), cut or zero-padded to 16 bytes.
package com.polestar.core.encode;

import android.util.Base64;

import com.polestar.core.adcore.core.AdConfig;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static byte[] key() {
        Object secret = AdConfig.getParams() != null ? AdConfig.getParams().get("secret") : null;
        byte[] raw = secret == null ? new byte[0] : String.valueOf(secret).getBytes(StandardCharsets.UTF_8);
        return Arrays.copyOf(raw, 16);
    }

    public static String encrypt(String content) {
        if (content == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(), "AES"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
