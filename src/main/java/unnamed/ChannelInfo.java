/*
 * Immutable pair of a notification channel id and its name.
 */
package unnamed;

/**
 * 通知渠道：id 与名称
 */
public class ChannelInfo {

    public final String channelId;

    public final String channelName;

    /**
     * The constructor takes the name first and the id second, the reverse of the field order.
     */
    public ChannelInfo(String channelName, String channelId) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
