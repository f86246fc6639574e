/*
 * Callback that receives a success flag together with a string result.
 */
package unnamed;

/**
 * 结果回调：是否有效与结果值
 */
public interface ResultCallback {

    void onResult(boolean success, String result);
}
