/*
 * Wraps a result code and data through BaseResult, and can read a numeric code out of the data
 * when that data is a JSON string. getResultCode parses the string, takes a nested object and
 * returns an integer from it, giving null when the JSON cannot be read.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 返回结果，可从数据中解析返回码
 */
public class JsonResult extends BaseResult {
    /**
     * Sixteen constants with the values 1 through 16, written in hex.
     */
    public static final int TYPE_1 = 0x01;
    public static final int TYPE_2 = 0x02;
    public static final int TYPE_3 = 0x03;
    public static final int TYPE_4 = 0x04;
    public static final int TYPE_5 = 0x05;
    public static final int TYPE_6 = 0x06;
    public static final int TYPE_7 = 0x07;
    public static final int TYPE_8 = 0x08;
    public static final int TYPE_9 = 0x09;
    public static final int TYPE_10 = 0x0a;
    public static final int TYPE_11 = 0x0b;
    public static final int TYPE_12 = 0x0c;
    public static final int TYPE_13 = 0x0d;
    public static final int TYPE_14 = 0x0e;
    public static final int TYPE_15 = 0x0f;
    public static final int TYPE_16 = 0x10;

    public JsonResult() {
        super();
    }

    public JsonResult(int resultCode) {
        super(resultCode);
    }

    public JsonResult(int resultCode, Object data) {
        super(resultCode, data);
    }

    /**
     * Expects getData to hold a JSON string; a parse failure or a missing key throws
     * JSONException, which turns into null rather than -1.
     */
    public Integer getResultCode() {
        int code = -1;
        try {
            String result = (String) getData();
            JSONObject jsonObject = new JSONObject(result);
            JSONObject meta = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (meta == null)
                return null;
            // Integer field under a second decoded key inside the nested object; this becomes the
            // returned code.
            code = meta.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return code;
    }
}
