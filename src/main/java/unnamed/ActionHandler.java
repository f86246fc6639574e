package unnamed;

/**
 * A rule that the action records go through: it decides whether an action may run,
 * and is told of each reported event and recorded action.
 */
public interface ActionHandler {

    int decide(String userId, String actionType, String sessionId, boolean rotated, boolean hasPendingInSession);

    void reportEvent(String userId, String actionType, String phase);

    void recordAction(String userId, String actionType, String phase, int needQuota, String sessionId);
}
