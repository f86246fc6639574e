package unnamed;

/**
 * The signed-in user as the server returns it (stored as JSON in the settings).
 */
public class UserInfo {
    public String userId;
    public String userName;
    public String token;
    public String encryptKey;
}
