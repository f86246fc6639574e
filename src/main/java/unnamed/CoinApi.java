/*
 * Declares the coin and withdrawal requests for the signed-in user. Every method returns nothing
 * and reports asynchronously, either through the success listener it is given or through the error
 * listener. Results come back as typed config, user-coin or operation beans, as raw JSON arrays
 * for record lists, or as a common response for withdrawals.
 */
package unnamed;

import com.polestar.core.support.functions.coin.bean.CoinConfig;
import com.polestar.core.support.functions.coin.bean.OperateCoinInfo;
import com.polestar.core.support.functions.coin.bean.UserCoinInfo;
import com.polestar.core.support.functions.common.CallBackErrorListener;
import com.polestar.core.support.functions.common.CallBackListener;
import com.polestar.core.support.functions.common.CommonResp;
import com.polestar.core.support.functions.withdraw.controller.WithdrawNetController;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Coins and withdrawals of the signed-in user.
 */
public interface CoinApi {

    /**
     * Returns the whole config list, while getCoinConfig asks for the single config of one action.
     */
    void getCoinConfigList(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener errorListener);

    void getCoinConfig(String action, CallBackListener<CoinConfig> successListener, CallBackErrorListener errorListener);

    void getCoinRecords(String type, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    void withdraw(String coin, String deviceid, CallBackListener<CommonResp> onSuccess, CallBackErrorListener errorCallBackListener);

    /**
     * Takes the same inputs as withdraw, plus a leading int type.
     */
    void withdrawByType(int type, String coin, String deviceid, CallBackListener<CommonResp> onSuccess, CallBackErrorListener onErrorCallBackListener);

    void getUserCoinInfo(String type, CallBackListener<UserCoinInfo> onSuccess, CallBackErrorListener onErrorCallBackListener);

    void getCoinArray(String type, CallBackListener<JSONArray> onSuccess, CallBackErrorListener onErrorCallBackListener);

    void getWithdrawRecords(String deviceid, CallBackListener<JSONArray> onSuccess, CallBackErrorListener onErrorCallBackListener);

    void operateCoin(String type, int actioncmd, Double point, CallBackListener<OperateCoinInfo> callbackFun, CallBackErrorListener errorCallback);

    /**
     * Takes the same inputs as operateCoin, plus an adId.
     */
    void operateCoinWithStatistics(String type, int actioncmd, Double point, String adId, CallBackListener<OperateCoinInfo> callbackFun, CallBackErrorListener errorCallback);

    void queryCoinOperation(String deviceid, int id, CallBackListener<JSONObject> onSuccess, CallBackErrorListener onErrorCallBackListener);
}
