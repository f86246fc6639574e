/*
 * Handles a scene request by reading a url from its params and opening it with an ACTION_VIEW
 * intent.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

/**
 * Opens the request's url in the system browser.
 */
public class BrowserSceneHandler implements SceneHandler {
    @Override
    public void handle(Context context, SceneRequest request) {
        if (null != request.params) {
            // The parameter name is decoded on each call; missing params, a missing key or an
            // empty url do nothing.
            String url = request.params.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the start work from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // Failures, such as no app able to open the url, are printed and swallowed.
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
