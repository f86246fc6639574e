package unnamed;

/**
 * The VIP gift state the server returns: token, user, expiry and level.
 */
public class GiftInfo {
    public String token;
    public String userId;
    public String expireTime;
    public String level;
    public String extra;
    public String cacheValue;
    public String flag;
}
