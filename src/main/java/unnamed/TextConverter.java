/*
 * Converts full-width characters to their half-width ASCII forms, returning null for null input.
 */
package unnamed;

/**
 * 文本转换
 */
public class TextConverter {

    private TextConverter() {
    }

    /** 全角字符转半角 */
    public static String convert(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] > '\uFF00' && chars[i] < '\uFF5F') {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }
}
