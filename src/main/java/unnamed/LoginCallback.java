/*
 * Subclasses override onSuccess, onFailure and onCancel; onReady is ignored, and this class itself
 * never calls onCancel.
 */
package unnamed;

/**
 * 登录回调：把 {@link Listener} 的结果分成成功、失败与取消
 */
public class LoginCallback implements Listener {

    @Override
    public void onReady() {
    }

    @Override
    public void onMessage(String message) {
        onFailure(message);
    }

    @Override
    public void onResult(TaskResult result) {
        onSuccess(result);
    }

    public void onSuccess(TaskResult taskResult) {
    }

    public void onFailure(String errorMsg) {
    }

    public void onCancel() {
    }
}
