// Stand-in for the maker's SDK withdraw functions (not served): the withdraw requests, posted as JSON to
// the SDK's host: a(coin, device) withdraws, a(type, coin, device) withdraws to a given account type,
// b(device) reads the withdraw records, c(type) the coin records.
package com.polestar.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Response;
import com.polestar.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawNetController extends BaseNetController {

    public WithdrawNetController(Context context) { super(context); }

    @Override
    protected String getRequestPath() { return "withdraw"; }

    public void a(String coin, String deviceId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("apply", body("coin", coin, "deviceId", deviceId), listener, errorListener);
    }

    public void a(int type, String coin, String deviceId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = body("coin", coin, "deviceId", deviceId);
        try {
            body.put("type", type);
        } catch (JSONException ignored) {
        }
        post("applyByType", body, listener, errorListener);
    }

    public void b(String deviceId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("records", body("deviceId", deviceId), listener, errorListener);
    }

    public void c(String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("coinRecords", body("type", type), listener, errorListener);
    }

    private static JSONObject body(String... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < pairs.length; i += 2) json.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        } catch (JSONException ignored) {
        }
        return json;
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(buildUrl(path)).json(body).success(listener).fail(errorListener).build().request();
    }
}
