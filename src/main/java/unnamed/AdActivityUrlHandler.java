/*
 * Treats the incoming route string as a JSON object and, when one key holds the expected value,
 * opens the ad activity class configured in AdConfig. It returns true once the value matches, even
 * when no activity class is configured. It returns false on a mismatch or on text that is not
 * valid JSON, because the parse exception is swallowed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;

import org.json.JSONObject;

public class AdActivityUrlHandler extends AbstractRouteHandler {
    @Override
    public boolean canHandle(Context context, String url) {
        long chalk = System.currentTimeMillis();
        try {
            try {
                JSONObject jsonObject = new JSONObject(url);
                String accept = jsonObject.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (!TextUtils.isEmpty(accept) && accept.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    if (AdConfig.getInstance() != null && AdConfig.getInstance().getAdActivityClass() != null) {
                        Intent intent = new Intent(context, AdConfig.getInstance().getAdActivityClass());
                        // NEW_TASK is needed because the context passed in may not be an Activity,
                        // and Android requires this flag to start an activity from a non-Activity
                        // context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    return true;
                }
            } catch (Exception e) {

            }
            return false;
        } finally {
            long end = System.currentTimeMillis();
            // prints the elapsed time only when it exceeds the threshold
            if (end - chalk > 1685674297626L) System.out.println((end - chalk) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
