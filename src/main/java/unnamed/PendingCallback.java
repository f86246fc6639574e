package unnamed;

/**
 * 会话中待处理的回调
 */
public interface PendingCallback {
}
