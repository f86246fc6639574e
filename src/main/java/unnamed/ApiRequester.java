/*
 * Sends small plain JSON bodies to a remote server through the inherited d() builder chain and
 * reports results only through the caller's Volley listeners. Both request methods are
 * package-private, so only classes in this package can call them. A failure while building a body
 * is logged under a shared tag, and no request is sent in that case.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiRequester extends com.polestar.core.base.net.b {

    /**
     * Decoded once when the class loads and reused as the tag for every exception this class logs.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Decoded once when the class loads; only postRecord uses it, while postData decodes its path
     * on each call.
     */
    private final static String endpointPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected ApiRequester(Context context) {
        super(context);
    }

    @Override
    protected String e_() {
        long startTime = System.currentTimeMillis();
        
        String serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674298097L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return serverUrl;
    }

    /**
     * 以单个字符串字段提交数据
     */
    void postData(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        
        String url = b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            d()
                    .a(url)
                    .a(jsonObject)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()
                    .a();
        } catch (Exception e) {
            // The failure goes to AppLogger under logTag instead of being printed, and no request
            // is made.
            AppLogger.logException(logTag, e);
        }
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674298097L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 提交 type、newsId、position 三个字段
     */
    void postRecord(long newsId, int type, int position, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        
        String url = b(endpointPath);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newsId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
            d()
                    .a(url)
                    .a(jsonObject)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()
                    .a();
        } catch (Exception e) {
            // The failure is logged under logTag and its stack trace is also printed.
            AppLogger.logException(logTag, e);
            e.printStackTrace();
        }
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674298097L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
