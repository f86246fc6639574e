/*
 * Opens the URL found in a scene request's params through RouteNavigator. A request with null
 * params or an empty URL does nothing.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.RouteNavigator;
import com.syvetor.vipgift.StringDecoder;

public class UrlSceneHandler implements com.syvetor.business.scenead.SceneHandler {
    @Override
    public void handle(Context context, SceneRequest request) {
        if (null != request.params) {
            final byte[] encoded = new byte[]{};
            final byte[] key = new byte[]{};
            String url =
                    request.params.getString(StringDecoder.decode(encoded, key));
            if (!TextUtils.isEmpty(url)) {
                RouteNavigator.navigate(url, context);
            }
        }
    }
}
