/*
 * Produces hex digests of file contents and strings, using a MessageDigest whose algorithm name is
 * decoded at run time. hashFile maps the whole file into memory and formats the digest through
 * BigInteger. hashString converts each digest byte with toHex and byteToHex, which look up
 * hexDigits. Both return null when hashing fails, after printing the exception.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    /**
     * Sixteen entries indexed by nibble value 0 to 15; byteToHex joins two of them per byte, so
     * the output text depends entirely on these entries.
     */
    private static final String[] hexDigits = new String[]{
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})};

    /**
     * Digest of the whole file content as a hex string.
     */
    public static String hashFile(File file) {
        long start = System.currentTimeMillis();
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the file read-only from offset 0 for file.length() bytes, so the digest reads
            // it without a buffer loop. A missing or unreadable file throws here, and the method
            // then returns null.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(byteBuffer);
            // Signum 1 makes the digest a non-negative number, and the width is two hex characters
            // per digest byte. A 16-byte digest therefore uses %032x, and leading zero bytes stay
            // as zeros.
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            value = String.format("%0" + (messageDigest.getDigestLength() * 2) + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297900L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Digest of the string's bytes as a hex string.
     */
    public static String hashString(String src) {
        long start = System.currentTimeMillis();
        String value = null;
        try {
            // A null src makes this throw, and the catch turns that into a null result. getBytes
            // below uses the platform default charset.
            value = new String(src);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] digest = md.digest(value.getBytes());
            value = toHex(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Concatenates two hexDigits entries per byte, in array order; an empty array gives an empty
     * string.
     */
    public static String toHex(byte[] bytes) {
        long start = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(byteToHex(bytes[i]));
        }
        String result = sb.toString();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static String byteToHex(byte b) {
        long start = System.currentTimeMillis();
        int n = b;
        // Java bytes are signed, so negative values are shifted into 0..255. For example, -1
        // becomes 255, giving indexes 15 and 15, while 60 gives 3 and 12.
        if (n < 0) n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        String result = hexDigits[d1] + hexDigits[d2];
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
