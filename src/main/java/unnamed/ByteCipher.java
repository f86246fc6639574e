/*
 * encrypt puts the key in front as one byte and adds the key to each data byte, wrapping within a
 * byte; decrypt reads that first byte and subtracts it. For example, data {10} with key 3 gives
 * {3, 13}, and decrypting {3, 13} gives {10}. decrypt returns null and empty input unchanged.
 */
package unnamed;

/**
 * 字节加解密：首字节记录密钥，其余每个字节按密钥偏移
 */
public class ByteCipher {

    private ByteCipher() {
    }

    public static byte[] encrypt(byte[] data, int key) {
        if (data == null) {
            return null;
        }
        byte[] result = new byte[data.length + 1];
        result[0] = (byte) key;
        for (int i = 0; i < data.length; i++) {
            result[i + 1] = (byte) (data[i] + key);
        }
        return result;
    }

    public static byte[] decrypt(byte[] data) {
        if (data == null || data.length == 0) {
            return data;
        }
        int key = data[0];
        byte[] result = new byte[data.length - 1];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (data[i + 1] - key);
        }
        return result;
    }
}
