/*
 * Parses the route string as JSON and, when its key holds the expected value, asks the
 * ISupportService obtained from ServiceManager to open the withdraw screen, then returns true. A
 * mismatched value gives false. Invalid JSON, or any failure in the service call, is printed and
 * also gives false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.services.ISupportService;
import com.polestar.core.base.services.ServiceManager;

import org.json.JSONObject;

public class WithdrawUrlHandler extends AbstractRouteHandler {
    @Override
    public boolean canHandle(Context context, String url) {
        long chalk = System.currentTimeMillis();
        try {
            try {
                JSONObject jsonObject = new JSONObject(url);
                String accept = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(accept) && accept.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    ISupportService iSupportService =
                            ServiceManager.getService(ISupportService.class);
                    // No parameters are read from the route; a matching value alone triggers the
                    // launch, and a null service here ends in the catch below.
                    iSupportService.launchWithdrawActivity(context);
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
