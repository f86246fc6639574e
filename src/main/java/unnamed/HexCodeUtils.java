/*
 * Turns a string's trailing lowercase hex characters into a short two-number code, and expands
 * such a code back into a time-stamped token. encodeCode joins lastCharValue (1 to 8) and checksum
 * (a group number covering 41 values) with a decoded separator. generateToken splits that form,
 * scans the group's 41 integers, and appends the first one whose last hex digit maps to the same
 * 1-to-8 value after the current time in milliseconds.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

public class HexCodeUtils {

    /**
     * 根据编码串生成带时间戳的token
     *
     * @param codeStr 编码串
     */
    public static String generateToken(String codeStr) {
        String token = "";
        try {
            // Expects "value<sep>group". A missing second part or a non-numeric part throws, and
            // the catch below turns that into "".
            String[] codeSplit = codeStr.split(StringDecoder.decode(new byte[]{98}, new byte[]{}));
            int incodeNum = Integer.parseInt(codeSplit[0]);
            int incodeFlag = Integer.parseInt(codeSplit[1]);
            // Group g covers the integers (g-1)*41 to g*41-1, so g=11 gives 410..450. Any 41
            // consecutive integers run through every last hex digit, so each value from 1 to 8 is
            // found; any other value, such as 777, leaves the token "".
            int startCodeFlag = (incodeFlag - 1) * 41;
            int endCodeFlag = incodeFlag * 41 - 1;
            for (int i = startCodeFlag; i <= endCodeFlag; i++) {
                String hexString = Integer.toHexString(i);
                int nodeNum = charToValue(hexString.charAt(hexString.length() - 1));
                // Example with value 4 and group 11: 410 is 19a, and 'a' maps to 3; 411 is 19b,
                // and 'b' maps to 4, so the token is the millis followed by "19b".
                if (nodeNum == incodeNum) {
                    token = System.currentTimeMillis() + hexString;
                    break;
                }
            }
        } catch (Exception e) {
            token = "";
        }
        return token;
    }

    public static String encodeCode(String code) {
        int n = lastCharValue(code);
        int num = checksum(code);
        return n + StringDecoder.decode(new byte[]{98}, new byte[]{}) + num;
    }

    /**
     * 获取字符串最后一个字符的映射数字
     *
     * @param code 待计算的字符串
     */
    public static int lastCharValue(String code) {
        // 777 is returned for null or empty input. It lies outside charToValue's 1-to-8 range, so
        // generateToken never finds a match for it.
        int inodeNum = 777;
        if (TextUtils.isEmpty(code) || code.length() < 1) {
            return inodeNum;
        } else {
            char lastChar = code.charAt(code.length() - 1);
            inodeNum = charToValue(lastChar);
        }

        return inodeNum;
    }

    /**
     * 字符转换成映射数字
     *
     * @param chValue 单个字母
     * @return 对应的数字
     */
    public static int charToValue(char chValue) {
        // Letters from 'a' up count as 10 and above, and other chars count by char code. Digits
        // still come out right because '0' is 48, a multiple of 8: '7' (55) gives 1+7=8, and 'a'
        // gives 1+2=3.
        int num = chValue >= 'a' ? chValue - 'a' + 10 : chValue;
        int inodeNum = 1;
        try {
            inodeNum = 1 + (num % 8);
        } catch (Exception e) {
        }

        return inodeNum;
    }

    /**
     * 由字符串最后三个字符计算分组序号
     *
     * @param code 待校验的字符串
     */
    public static int checksum(String code) {
        try {
            if (TextUtils.isEmpty(code) || code.length() < 3) {
                return 1;
            }
            char charv1 = code.charAt(code.length() - 3);
            char charv2 = code.charAt(code.length() - 2);
            char charv3 = code.charAt(code.length() - 1);
            int num1 = charToNibble(charv1);
            int num2 = charToNibble(charv2);
            int num3 = charToNibble(charv3);
            // Reads the last three characters as a hex number. For example, "1a3" gives
            // 256+160+3=419, and 1+419/41 gives 11. For lowercase hex the result ranges from 1 to
            // 100.
            int value = (256 * num1) + (16 * num2) + num3;
            return 1 + (value / 41);
        } catch (Exception e) {
        }
        return 1;
    }

    public static int charToNibble(char chValue) {
        // '0'..'9' (48..57) reduce modulo 16 to 0..9, and 'a'..'f' reduce to 10..15.
        int num = chValue >= 'a' ? chValue - 'a' + 10 : chValue;
        int inodeNum = 1;
        try {
            inodeNum = (num % 16);
        } catch (Exception e) {
        }

        return inodeNum;
    }

}
