/*
 * Wraps the coin, reward and withdrawal network calls behind the CoinApi interface and reports
 * results through CallBackListener and CallBackErrorListener. Each public method passes its
 * request to runAfterLogin. If a WeChat user id is already known, the request runs at once;
 * otherwise it runs after loginByAdHead finishes, whichever way it ends. Requests go out through
 * one of two clients: an ApiClient for coin data, and a WithdrawNetController for records and
 * withdrawals. Each response handler reads fields from the JSONObject, often parsing them with
 * fastjson, and passes the result to dispatchResult or the VolleyError to notifyError; both run
 * the listener through HandlerUtils.runOnMainThread. Withdrawals add a binding check that may
 * start a WeChat or Alipay login before the request is sent.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.base.beans.ali.IAliCallback;
import com.polestar.core.base.beans.wx.IWxCallback;
import com.polestar.core.base.beans.wx.WxLoginResult;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.support.functions.coin.bean.CoinConfig;
import com.polestar.core.support.functions.coin.bean.OperateCoinInfo;
import com.polestar.core.support.functions.coin.bean.UserCoinInfo;
import com.polestar.core.support.functions.common.CallBackErrorListener;
import com.polestar.core.support.functions.common.CallBackListener;
import com.polestar.core.support.functions.common.CommonResp;
import com.polestar.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no per-call state in fields: the listeners for each call live only in the lambdas and
 * anonymous classes created for that call, so concurrent calls do not share results.
 */
public class CoinService implements CoinApi {
    /**
     * Client for the coin endpoints: config lists, single configs, coin operations, user coin info
     * and coin arrays.
     */
    private final ApiClient coinNetClient;
    /**
     * Client used for coin records, withdraw records and both withdrawal forms; which of its
     * methods is called depends on the request.
     */
    private final WithdrawNetController withdrawNetController;

    // --- Singleton via static holder ---
    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which happens on the first
         * getInstance call; JVM class initialization ensures this field is assigned once, even
         * with concurrent callers.
         */
        private static final CoinService INSTANCE = new CoinService();
    }

    /**
     * Returns the shared instance, so every caller of getInstance uses the same pair of clients.
     */
    public static CoinService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public CoinService() {
        // Both clients are built from the value returned by j.j(), evaluated once for each client.
        this.coinNetClient = new ApiClient(com.polestar.core.adcore.core.j.j());
        this.withdrawNetController = new WithdrawNetController(com.polestar.core.adcore.core.j.j());
    }

// ---------------------------------------------------------------------------
// Internal utilities
// ---------------------------------------------------------------------------

    /**
     * Runs the provided action after ensuring the user is logged in.
     * If user info is unavailable, triggers loginByAdHead first.
     */
    private void runAfterLogin(Runnable action) {
        IUserService userService = com.polestar.core.base.services.a.a(IUserService.class);
        if (userService != null) {
            WxUserLoginResult userInfo = userService.getWxUserInfo();
            // A user counts as logged in only when the info object exists and carries a non-null
            // user id; a user object without an id still triggers a login first.
            if (userInfo != null && userInfo.getUserId() != null) {
                action.run();
            } else {
                // Both the success and the error callback run the same deferred action, so the
                // request is sent after the login attempt ends, whatever its outcome.
                userService.loginByAdHead(
                    result -> runOnLoginSuccess(action, result),
                    error -> runOnLoginError(action, error)
                );
            }
        }
    }

    /**
     * Ignores the error and runs the action anyway; a failed login does not stop the request from
     * being sent.
     */
    private static void runOnLoginError(Runnable action, VolleyError error) {
        action.run();
    }
    /**
     * Ignores the returned user result and just runs the deferred action.
     */
    private static void runOnLoginSuccess(Runnable action, WxUserLoginResult result) {
        action.run();
    }

// ---------------------------------------------------------------------------
// Returns a list of available coin behavior configurations
// ---------------------------------------------------------------------------

    private void requestCoinConfigList(CallBackErrorListener errorListener,
                                       CallBackListener successListener) {
        // postEmpty takes no request arguments; the outcome reaches the anonymous listener on
        // success or the anonymous error listener on failure.
        coinNetClient.postEmpty(new Response.Listener<JSONObject>() {
            /**
             * Called when a response is received.
             * @param response Parsed response
             */
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);
            }

            public void parseResponse(JSONObject response) {
                // Reads one string field from the response and parses it as a JSON array of
                // CoinConfig; if the field is missing, optString yields an empty string, and that
                // is what fastjson receives.
                List<CoinConfig> configList = JSON.parseArray(
                        response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        CoinConfig.class);
                // The parsed list, whatever fastjson returned, goes to successListener through
                // dispatchResult.
                dispatchResult(configList, errorListener, successListener);
            }
        }, new Response.ErrorListener() {
            /**
             * Called when the error response is received.
             * @param error Error
             */
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are converted for the listener by dispatchError through
                // CommonResp.dealByVolleyError.
                notifyError(error, errorListener);
            }
        });
    }

    /**
     * Returns the list of coin configurations.
     *
     * @param successListener Success callback
     * @param errorListener   Error callback
     */
    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener errorListener) {
        // The request is built only inside the deferred action, so it is sent after runAfterLogin
        // has settled the login state.
        runAfterLogin(() -> requestCoinConfigList(errorListener, successListener));
    }

    private void requestCoinConfig(String action, CallBackErrorListener errorListener, CallBackListener successListener) {
        // Sends the action string as the request value; response handling matches
        // requestCoinConfigList, except that a single object is parsed.
        coinNetClient.postValue(action, new Response.Listener<JSONObject>() {
            /**
             * Called when a response is received.
             * @param response Parsed response
             */
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);
            }

            public void parseResponse(JSONObject response) {
                // Parses the same kind of string field, but as a single CoinConfig instead of an
                // array.
                CoinConfig configData = JSON.parseObject(
                        response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        CoinConfig.class);
                dispatchResult(configData, errorListener, successListener);
            }
        }, new Response.ErrorListener() {
            /**
             * Called when the error response is received.
             * @param error Error
             */
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(error, errorListener);
            }
        });
    }

    /**
     * Returns the configuration for a specific coin action type.
     *
     * @param action          Coin type
     * @param successListener Success callback
     * @param errorListener   Error callback
     */
    @Override
    public void getCoinConfig(String action, CallBackListener<CoinConfig> successListener, CallBackErrorListener errorListener) {
        // Same deferral as getCoinConfigList; the action string is captured by the lambda until
        // login is settled.
        runAfterLogin(() -> requestCoinConfig(action, errorListener, successListener));
    }

// ---------------------------------------------------------------------------
// Coin operation
// ---------------------------------------------------------------------------

    private void requestOperateCoinByAd(String type,
                                        int actioncmd,
                                        Double point,
                                        CallBackErrorListener errorListener,
                                        CallBackListener successListener) {
        // postEncryptedValue serves the operation path without ad statistics; point is a boxed
        // Double, so null can be passed through as it is.
        coinNetClient.postEncryptedValue(type, actioncmd, point, response -> handleOperateCoinByAdResponse(errorListener, successListener, response), error -> handleOperateCoinByAdError(errorListener, error));
    }

    private void handleOperateCoinByAdResponse(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        // The coin info is parsed from one string field; its actual coin may then be overwritten
        // from a nested object read from another field.
        OperateCoinInfo coinInfo = JSON.parseObject(
                response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                OperateCoinInfo.class);
        JSONObject coinData = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the nested object is absent, setActualCoin is skipped and the value fastjson parsed
        // stays. If the object exists but lacks the number, optDouble returns -1, so the actual
        // coin becomes -1.
        if (coinData != null) {
            coinInfo.setActualCoin(coinData.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        dispatchResult(coinInfo, errorListener, successListener);
    }

    private void handleOperateCoinByAdError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    private void requestCoinOperation(String action, int coinType, CallBackErrorListener errorListener, CallBackListener successListener) {
        // postPair receives the action and coin type; handleCoinOperationResponse forwards the
        // response JSONObject unchanged.
        coinNetClient.postPair(action, coinType, response -> handleCoinOperationResponse(errorListener, successListener, response), error -> handleCoinOperationError(errorListener, error));
    }

    private void handleCoinOperationResponse(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        // No parsing here: queryCoinOperation declares a JSONObject listener, so the whole
        // response body is delivered.
        dispatchResult(response, errorListener, successListener);
    }

    private void handleCoinOperationError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

// ---------------------------------------------------------------------------
// Records
// ---------------------------------------------------------------------------

    private void requestCoinArray(String device, CallBackErrorListener errorListener, CallBackListener successListener) {
        // Sends the device argument through postRaw; the result is the JSON array read from one
        // field of the response.
        coinNetClient.postRaw(device, response -> handleCoinArrayResponse(errorListener, successListener, response), error -> handleCoinArrayError(errorListener, error));
    }

    private void requestWithdrawRecords(String type, CallBackErrorListener errorListener, CallBackListener successListener) {
        // Calls the withdraw controller's b method; the JSONObject it returns is narrowed to an
        // array field by handleWithdrawRecordsResponse.
        withdrawNetController.b(type, response -> handleWithdrawRecordsResponse(errorListener, successListener, response), error -> handleWithdrawRecordsError(errorListener, error));
    }

    private void handleWithdrawRecordsResponse(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        // optJSONArray returns null when the field is missing or is not an array, and that null is
        // passed to the success listener as the result.
        dispatchResult(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, successListener);
    }

    private void handleWithdrawRecordsError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    private void requestCoinRecords(String type, CallBackErrorListener errorListener, CallBackListener successListener) {
        // Calls the controller's c method for coin records; the array is extracted the same way as
        // for withdraw records.
        withdrawNetController.c(type, response -> handleCoinRecordsResponse(errorListener, successListener, response), error -> handleCoinRecordsError(errorListener, error));
    }

    @Override
    public void getCoinRecords(String type, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        // Deferred like the other queries, with type captured until the login state is settled.
        runAfterLogin(() -> requestCoinRecords(type, errorListener, successListener));
    }

    private void handleCoinRecordsResponse(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        // Same field extraction as the withdraw records handler; a missing array reaches the
        // listener as null.
        dispatchResult(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, successListener);
    }

    private void handleCoinRecordsError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    // Coin withdrawal request

    @Override
    public void withdraw(String coin, String deviceid, CallBackListener<CommonResp> onSuccess, CallBackErrorListener errorCallBackListener) {
        // The WeChat binding check runs only after login is settled, because it reads binding
        // state from the user service.
        runAfterLogin(() -> ensureWxBindAndWithdraw(coin, deviceid, onSuccess, errorCallBackListener));
    }

    private void ensureWxBindAndWithdraw(String type, String reqNO, CallBackListener successListener, CallBackErrorListener errorListener) {
        IUserService userService = com.polestar.core.base.services.a.a(IUserService.class);
        // If WeChat is already bound, the withdrawal is sent directly; otherwise an authorization
        // flow starts and the withdrawal waits for its result.
        if (userService.hasBindWxInfo()) {
            requestWithdraw(type, reqNO, successListener, errorListener);
        } else {
            // j.a receives the value from j.j() and this callback; of the three callback methods,
            // only onWxLoginAuthorizeResult acts on the result.
            com.polestar.core.adcore.core.j.a(com.polestar.core.adcore.core.j.j(), new IWxCallback() {
                /**
                 * Called with the result of the WeChat login authorization.
                 *
                 * @param wxLoginResult Authorization Result
                 */
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    // Only a non-null result with code 0 counts as authorized. Any other code,
                    // such as 1, sends an error with a fixed message to errorListener, and no
                    // withdrawal request is made.
                    if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                        requestWithdraw(type, reqNO, successListener, errorListener);
                    } else {
                        notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    }
                }

                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                    // not used here
                }

                @Override
                public void onResp(BaseResp baseResp) {
                    // not used here
                }
            });
        }
    }

    private void requestWithdraw(String coin, String deviceid, CallBackListener successListener, CallBackErrorListener errorListener) {
        // Uses the controller's a overload that takes two strings; requestWithdrawByType uses the
        // overload that also takes an int type.
        withdrawNetController.a(coin, deviceid, response -> handleWithdrawResponse(errorListener, successListener, response), error -> handleWithdrawError(errorListener, error));
    }

    private void handleWithdrawResponse(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        // The code field falls back to -2 when it is missing or not numeric, so a body without it
        // still reaches the success listener as CommonResp(-2, "").
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        // Only the numeric code is kept; the message passed here is always empty.
        CommonResp commonResp = new CommonResp(code, "");
        dispatchResult(commonResp, errorListener, successListener);
    }

    private void handleWithdrawError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    /**
     * User-initiated gold coin withdrawals
     *
     * @param type        1 indicates WeChat withdrawal, 2 indicates Alipay withdrawal
     * @param coin
     * @param deviceid
     * @param onSuccess
     * @param onErrorCallBackListener
     */

    @Override
    public void withdrawByType(int type, String coin, String deviceid, CallBackListener<CommonResp> onSuccess, CallBackErrorListener onErrorCallBackListener) {
        // The binding check and request are deferred until the login state is settled; type
        // decides which account must be bound.
        runAfterLogin(() -> ensureBindAndWithdrawByType(type, coin, deviceid, onSuccess, onErrorCallBackListener));
    }

    private void ensureBindAndWithdrawByType(int type, String coin, String deviceid, CallBackListener successListener, CallBackErrorListener errorListener) {
        IUserService userService = com.polestar.core.base.services.a.a(IUserService.class);
        // Type 1 goes through the WeChat binding check and type 2 through the Alipay check; any
        // other value sends no request and calls neither listener.
        if (type == 1) {
            if (userService.hasBindWxInfo()) {
                requestWithdrawByType(type, coin, deviceid, successListener, errorListener);
            } else {
                com.polestar.core.adcore.core.j.a(com.polestar.core.adcore.core.j.j(), new IWxCallback() {
                    /**
                     * Called with the result of the WeChat login authorization.
                     *
                     * @param wxLoginResult Authorization Result
                     */
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        // The same authorization rule as in plain withdraw: a non-null result with
                        // code 0, otherwise a fixed error message.
                        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            requestWithdrawByType(type, coin, deviceid, successListener, errorListener);
                        } else {
                            notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                        // not used here
                    }

                    @Override
                    public void onResp(BaseResp baseResp) {
                        // not used here
                    }
                });
            }
        } else if (type == 2) {
            // Alipay binding is checked with hasBindAliInfo; once bound, the request is the same
            // as in the WeChat case apart from the type value.
            if (userService.hasBindAliInfo()) {
                requestWithdrawByType(type, coin, deviceid, successListener, errorListener);
            } else {
                // The Alipay login needs a top activity, so if there is none the caller gets an
                // error at once, and neither login nor request is attempted.
                if (ActivityUtils.getTopActivity() == null) {
                    notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    return;
                }
                // getTopActivity is read again here, after the null check above.
                com.polestar.core.adcore.core.j.a(ActivityUtils.getTopActivity(), new IAliCallback() {
                    /**
                     * Called after the Alipay login succeeds.
                     *
                     * @param aliLoginAccountInfo Login result
                     */
                    @Override
                    public void onLoginSuccessful(com.polestar.core.base.beans.ali.a aliLoginAccountInfo) {
                        // The login account info is not used; a successful login only triggers the
                        // withdrawal request.
                        requestWithdrawByType(type, coin, deviceid, successListener, errorListener);
                    }

                    /**
                     * Called after the Alipay login fails.
                     *
                     * @param s Failure reason
                     */
                    @Override
                    public void onLoginFailure(String s) {
                        // The failure reason s is appended to a fixed prefix, so the error text
                        // passed to the listener ends with that reason.
                        notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + s), errorListener);
                    }
                });
            }
        }
    }

    private void requestWithdrawByType(int type, String coin, String deviceid, CallBackListener successListener, CallBackErrorListener errorListener) {
        // Uses the controller's a overload that also takes the int type, so the server receives
        // which account kind is being paid out.
        withdrawNetController.a(type, coin, deviceid, response -> handleWithdrawByTypeResponse(errorListener, successListener, response), error -> handleWithdrawByTypeError(errorListener, error));
    }

    private void handleWithdrawByTypeResponse(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        // As in handleWithdrawResponse, a missing or non-numeric code becomes -2 and the message
        // stays empty.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        CommonResp commonResp = new CommonResp(code, "");
        dispatchResult(commonResp, errorListener, successListener);
    }

    private void handleWithdrawByTypeError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

// ---------------------------------------------------------------------------
// User coin information
// ---------------------------------------------------------------------------

    /**
     * Used to query user gold coin information.
     *
     * @param type
     * @param onSuccess
     * @param onErrorCallBackListener
     */

    @Override
    public void getUserCoinInfo(String type, CallBackListener<UserCoinInfo> onSuccess, CallBackErrorListener onErrorCallBackListener) {
        // Note the argument order: the error listener comes before the success listener in
        // requestUserCoinInfo.
        runAfterLogin(() -> requestUserCoinInfo(type, onErrorCallBackListener, onSuccess));
    }

    @Override
    public void getCoinArray(String type, CallBackListener<JSONArray> onSuccess, CallBackErrorListener onErrorCallBackListener) {
        // Coin arrays come from coinNetClient.postRaw, not from the withdraw controller.
        runAfterLogin(() -> requestCoinArray(type, onErrorCallBackListener, onSuccess));
    }

    private void requestUserCoinInfo(String type, CallBackErrorListener errorListener, CallBackListener successListener) {
        // submitValue sends the type; the response is parsed into UserCoinInfo by the handler.
        coinNetClient.submitValue(type, response -> handleUserCoinInfoResponse(errorListener, successListener, response), error -> handleUserCoinInfoError(errorListener, error));
    }

    @Override
    public void getWithdrawRecords(String deviceid, CallBackListener<JSONArray> onSuccess, CallBackErrorListener onErrorCallBackListener) {
        // deviceid becomes the type argument of requestWithdrawRecords, which hands it to the
        // withdraw controller.
        runAfterLogin(() -> requestWithdrawRecords(deviceid, onErrorCallBackListener, onSuccess));
    }

    private void handleUserCoinInfoResponse(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        // Parses one string field of the response as UserCoinInfo, using the same field-reading
        // pattern as the coin config handlers.
        UserCoinInfo userCoinInfo = JSON.parseObject(
                response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                UserCoinInfo.class);
        dispatchResult(userCoinInfo, errorListener, successListener);
    }

    private void handleUserCoinInfoError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    private void requestOperateCoin(String type,
                                    int actioncmd,
                                    Double point,
                                    CallBackErrorListener errorListener,
                                    CallBackListener successListener) {
        // postEncrypted serves the plain operateCoin path; postEncryptedValue is used instead when
        // an ad id has no statistics bean.
        coinNetClient.postEncrypted(type, actioncmd, point, response -> handleOperateCoinResponse(errorListener, successListener, response), error -> handleOperateCoinError(errorListener, error));
    }

    private void handleOperateCoinResponse(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        // Parsing and the actual-coin override follow the same rules as
        // handleOperateCoinByAdResponse, including the -1 fallback.
        OperateCoinInfo coinInfo = JSON.parseObject(
                response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                OperateCoinInfo.class);
        JSONObject coinData = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (coinData != null) {
            coinInfo.setActualCoin(coinData.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        dispatchResult(coinInfo, errorListener, successListener);
    }

    private void handleOperateCoinError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    private void handleCoinArrayResponse(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        dispatchResult(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, successListener);
    }

    private void handleCoinArrayError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    private void notifyError(VolleyError error, CallBackErrorListener errorListener) {
        // Errors are run through HandlerUtils.runOnMainThread rather than directly in the Volley
        // callback, the same way dispatchResult handles results.
        HandlerUtils.runOnMainThread(() -> dispatchError(errorListener, error));
    }

    /**
     * A null errorListener is allowed; the error is then dropped.
     */
    private static void dispatchError(CallBackErrorListener errorListener, VolleyError error) {
        if (errorListener != null) {
            errorListener.onError(CommonResp.dealByVolleyError(error));
        }
    }

    /**
     * Success results take the same route as errors; the type parameter ties data to the listener
     * type at the call site.
     */
    private <T> void dispatchResult(T data, CallBackErrorListener errorListener, CallBackListener<T> successListener) {
        HandlerUtils.runOnMainThread(() -> dispatchSuccess(successListener, data));
    }

    /**
     * A null successListener is allowed, and the result is then discarded; data itself may be
     * null, for example when an array field is missing.
     */
    private static void dispatchSuccess(CallBackListener successListener, Object data) {
        if (successListener != null) {
            successListener.onSuccess(data);
        }
    }

    // Coin operation that also sends the ad's statistics data
    private void requestOperateCoinWithStatistics(String type,
                                                  int actioncmd,
                                                  Double point,
                                                  String adId,
                                                  double ecpm,
                                                  String platformType,
                                                  String adType,
                                                  String adSource,
                                                  String positionId,
                                                  CallBackErrorListener errorListener,
                                                  CallBackListener successListener) {
        // postEncryptedDetailed receives the ad id and the bean fields copied in
        // operateCoinWithStatistics, in addition to the type, command and point.
        coinNetClient.postEncryptedDetailed(type, actioncmd, point, adId, ecpm, platformType, adType, adSource, positionId, response -> handleOperateCoinWithStatisticsResponse(errorListener, successListener, response), error -> handleOperateCoinWithStatisticsError(errorListener, error));
    }

    private void handleOperateCoinWithStatisticsResponse(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        // Parsing is the same as in the other two coin operation handlers; only the request that
        // produced the response differs.
        OperateCoinInfo coinInfo = JSON.parseObject(
                response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                OperateCoinInfo.class);
        JSONObject coinData = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (coinData != null) {
            coinInfo.setActualCoin(coinData.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        dispatchResult(coinInfo, errorListener, successListener);
    }

    private void handleOperateCoinWithStatisticsError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    @Override
    public void operateCoin(String type, int actioncmd, Double point, CallBackListener<OperateCoinInfo> callbackFun, CallBackErrorListener errorCallback) {
        // The plain operation without ad data; arguments are captured by the lambda until login is
        // settled.
        runAfterLogin(() -> requestOperateCoin(type, actioncmd, point, errorCallback, callbackFun));
    }

    @Override
    public void operateCoinWithStatistics(String type, int actioncmd, Double point, String adId, CallBackListener<OperateCoinInfo> callbackFun, CallBackErrorListener errorCallback) {
        // Looks up a StatisticsAdBean for adId; unless there is both an id and a bean, the call
        // falls back to the path without statistics.
        StatisticsAdBean bean = com.polestar.core.adcore.ad.loader.cache.g.a().a(adId);
        if (adId == null || bean == null) {
            runAfterLogin(() -> requestOperateCoinByAd(type, actioncmd, point, errorCallback, callbackFun));
        } else {
            // The fields are copied out of the bean now, before login, so the deferred request
            // uses these values even if the bean changes later.
            String sid = bean.getPlacementId();
            // The position type is converted with String.valueOf, so a type of 3 is sent as "3".
            String aid = String.valueOf(bean.getAdPositionType());
            double ecpm = bean.getTrueEcpm();
            String src = bean.getSourceId();
            String posId = bean.getAdPosId();
            // Argument order maps placementId to platformType, the position type to adType,
            // sourceId to adSource and adPosId to positionId in requestOperateCoinWithStatistics.
            runAfterLogin(() -> requestOperateCoinWithStatistics(type, actioncmd, point, adId, ecpm, sid, aid, src, posId, errorCallback, callbackFun));
        }
    }

    @Override
    public void queryCoinOperation(String deviceid, int id, CallBackListener<JSONObject> onSuccess, CallBackErrorListener onErrorCallBackListener) {
        // deviceid is sent as the action string and id as the coin type in requestCoinOperation;
        // the raw response object is returned.
        runAfterLogin(() -> requestCoinOperation(deviceid, id, onErrorCallBackListener, onSuccess));
    }

}
