/*
 * Turns a JSON route string into an Intent for a web view activity when its key matches the
 * expected value and a nested parameter object is present. Nearly every field of that object is
 * copied into an extra, with a boolean default applied wherever a key is absent, and the
 * DeepLinkHelper extras are added after that. The integer mode then chooses the activity: mode 1
 * opens CommonWebViewStyle1Activity with two extra flags forced to false. Any other value,
 * including an absent mode read as 0, opens CommonWebViewActivity. Parse or launch failures are
 * printed and give false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.web.CommonWebViewActivity;
import com.polestar.core.adcore.web.CommonWebViewStyle1Activity;
import com.polestar.core.base.common.ad.SceneAdPath;
import com.polestar.core.statistics.StatisticsHelper;

import org.json.JSONObject;

public class WebUrlHandler extends AbstractRouteHandler {
    @Override
    public boolean canHandle(Context context, String url) {
        long chalk = System.currentTimeMillis();
        try {
            try {
                JSONObject jsonObject = new JSONObject(url);
                String accept = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The nested object is read before the check so that the condition below can
                // require it. optJSONObject gives null when the key is absent or holds something
                // other than an object.
                JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(accept) && accept.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && params != null) {
                    // optInt returns 0 for an absent or unparsable key, which sends the route to
                    // the else branch at the end.
                    int mode = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The intent is built without a target class; setClass is called only after
                    // the mode has been checked.
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), mode);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    String title = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                    // Each optBoolean call names its own default, true or false, and that default
                    // is what the activity receives when the key is missing. A key holding the
                    // text true or false is also accepted.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    // The two ids are kept in locals because they feed both their own extras and
                    // the SceneAdPath used for the scene status below.
                    String adid = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String item = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adid);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), item);
                    // The scene status combines the title and the ad path into one value, which is
                    // passed as its own extra.
                    String sceneStatus = StatisticsHelper.buildSceneStatus(title, new SceneAdPath(adid, item));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneStatus);
                    // setFlags replaces any flags set earlier and leaves only NEW_TASK, which lets
                    // a non-Activity context start the activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This optBoolean has no explicit default, so an absent key gives false.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    DeepLinkHelper.putJsonExtras(intent, params);
                    DeepLinkHelper.putStringExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                    // Example: mode 1 opens CommonWebViewStyle1Activity, while mode 0, mode 2 or a
                    // missing key opens CommonWebViewActivity.
                    if (mode == 1) {
                        intent.setClass(context, CommonWebViewStyle1Activity.class);
                        // These two flags are set only for the style-1 activity and are fixed to
                        // false whatever the parameters say.
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    } else {
                        // the value read here is not used
                        params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.setClass(context, CommonWebViewActivity.class);
                    }
                    // If the activity cannot be found or the start fails, the exception is caught
                    // below and false is returned.
                    context.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } finally {
            long end = System.currentTimeMillis();
            // prints the elapsed time only when it exceeds the threshold
            if (end - chalk > 1685674297625L) System.out.println((end - chalk) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
