/*
 * Receives an ARouter launch for the scene route, turns its type and optional param into one JSON
 * string for DeepLinkHelper, then closes itself at once.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DeepLinkHelper;

@Route(path = "/scenead/SenceAdLaunchActivity")
public class SenceAdLaunchActivity extends BaseActivity {
    protected String type;
    protected String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final byte[] typeEncoded = new byte[]{};
        final byte[] typeKey = new byte[]{};

        final byte[] paramEncoded = new byte[]{};
        final byte[] paramKey = new byte[]{};

        JSONObject jsonParams = new JSONObject();
        jsonParams.put(StringDecoder.decode(typeEncoded, typeKey), type);
        if (!TextUtils.isEmpty(param)) {
            // param must hold JSON object text. Otherwise fastjson's parseObject throws, and
            // routing and finish are skipped.
            jsonParams.put(StringDecoder.decode(paramEncoded, paramKey), JSONObject.parseObject(param));
        }
        DeepLinkHelper.route(getApplicationContext(), jsonParams.toString());
        // Finishing right after routing keeps this activity out of the back stack.
        finish();
    }
}
