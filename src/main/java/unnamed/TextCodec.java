/*
 * Wraps java.util.Base64 with two switches: padding when encoding and leniency when decoding.
 * standard() is strict and padded, lenient() decodes with the MIME decoder, and compact() returns
 * a copy without padding that keeps the leniency setting.
 */
package unnamed;

import java.util.Base64;

/**
 * Base64 文本编解码：standard() 标准字母表，compact() 去掉补位，lenient() 解码时忽略换行等非字母表字符
 */
public class TextCodec {

    private final boolean padding;

    private final boolean lenient;

    private TextCodec(boolean padding, boolean lenient) {
        this.padding = padding;
        this.lenient = lenient;
    }

    public static TextCodec standard() {
        return new TextCodec(true, false);
    }

    public static TextCodec lenient() {
        return new TextCodec(true, true);
    }

    public TextCodec compact() {
        return new TextCodec(false, lenient);
    }

    public String encode(byte[] data) {
        // Without padding, one input byte encodes to two characters instead of four ending in
        // "==".
        Base64.Encoder encoder = padding ? Base64.getEncoder() : Base64.getEncoder().withoutPadding();
        return encoder.encodeToString(data);
    }

    public byte[] decode(String text) {
        // The MIME decoder skips characters outside the alphabet, such as line breaks; the basic
        // decoder throws IllegalArgumentException on them.
        return lenient ? Base64.getMimeDecoder().decode(text) : Base64.getDecoder().decode(text);
    }
}
