/*
 * Passes text to TextConverter.convert and returns its result unchanged, printing the elapsed time
 * only when it exceeds a fixed constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TextTransformer {
    public static String transform(String text) {
        long startTime = System.currentTimeMillis();
        String result = TextConverter.convert(text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
