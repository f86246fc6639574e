/*
 * Stores one JSON object as text under a decoded key in its own PreferenceStore, opened on the ad
 * config context.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 偏好设置存储
 */
public class JsonPrefs {

    private final PreferenceStore store;

    public JsonPrefs() {
        store = new PreferenceStore(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JSONObject loadJson() {
        String str = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result;
        // Missing or empty text gives a fresh empty object rather than null.
        if (TextUtils.isEmpty(str)) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(str);
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparseable text yields null rather than an empty object, so callers of loadJson
                // must handle null.
                result = null;
            }
        }
        return result;
    }

    public void saveJson(JSONObject json) {
        store.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());
    }
}
