/*
 * Turns a scene request into a JSON routing command and hands it to DeepLinkHelper. A fixed
 * decoded name/value pair always goes in, and the request's params are added under a decoded key
 * only when they are present.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

import unnamed.DeepLinkHelper;

public class JsonSceneHandler implements SceneHandler {
    @Override
    public void handle(Context context, SceneRequest request) {
        JSONObject jsonParams = new JSONObject();
        try {
            final byte[] nameEncoded = new byte[]{};
            final byte[] nameKey = new byte[]{};
            final byte[] valueEncoded = new byte[]{};
            final byte[] valueKey = new byte[]{};

            jsonParams.put(StringDecoder.decode(nameEncoded, nameKey), StringDecoder.decode(valueEncoded, valueKey));
            if (null != request.params) {
                final byte[] paramsEncoded = new byte[]{};
                final byte[] paramsKey = new byte[]{};

                jsonParams.put(
                        StringDecoder.decode(paramsEncoded, paramsKey), request.params);
            }
            // This runs only if every put succeeded; a JSONException skips routing and is only
            // printed.
            DeepLinkHelper.route(
                    context.getApplicationContext(),
                    jsonParams.toString()
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
