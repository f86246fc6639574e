package unnamed;

/**
 * Result of a login or task, posted to the server as is.
 */
public class TaskResult {
    public String taskId;
    public String taskType;
    public String channel;
    public String userId;
    public String extra;
    public int status;
    public String source;
}
