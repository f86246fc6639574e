/*
 * Parses the route string as JSON and, when its key matches the expected value, reads a nested
 * parameter object. It then asks the ISupportService looked up from ServiceManager to show a
 * general dialog. The style, the title and the two ids that form the SceneAdPath all come from
 * that nested object. Any exception, including invalid JSON, is printed and yields false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.common.ad.SceneAdPath;
import com.polestar.core.base.services.ISupportService;
import com.polestar.core.base.services.ServiceManager;

import org.json.JSONObject;

public class GeneralDialogUrlHandler extends AbstractRouteHandler {
    @Override
    public boolean canHandle(Context context, String url) {
        long chalk = System.currentTimeMillis();
        try {
            try {
                JSONObject jsonObject = new JSONObject(url);
                String accept = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(accept) && accept.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // A matching route without its nested parameter object is refused rather than
                    // opened with defaults.
                    if (params == null) {
                        return false;
                    }
                    // optInt gives 0 and optString gives an empty string for absent keys, so a
                    // parameter object missing these keys still shows a dialog with style 0 and an
                    // empty title and ids.
                    int style = params.optInt(StringDecoder.decode(new byte[]{},
                            new byte[]{}));

                    String title = params.optString(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String adItem = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SceneAdPath sceneAdPath = new SceneAdPath(adId, adItem);
                    ISupportService iSupportService =
                            ServiceManager.getService(ISupportService.class);
                    // If getService returns null, this call throws a NullPointerException, which
                    // the catch below turns into a false result.
                    iSupportService.LaunchGeneralDialog(context,style,title,sceneAdPath);
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            return false;
        } finally {
            long end = System.currentTimeMillis();
            // prints the elapsed time only when it exceeds the threshold
            if (end - chalk > 1685674297626L) System.out.println((end - chalk) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
