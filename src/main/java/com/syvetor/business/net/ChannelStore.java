/*
 * Singleton used by the debug panel to choose a server environment; setChannel stores the value as
 * the host in HostManager's preferences.
 */
package com.syvetor.business.net;

/**
 * 调试面板选择的服务器环境，保存到 {@link HostManager} 读取的设置中。
 */
public class ChannelStore {

    private static final ChannelStore INSTANCE = new ChannelStore();

    private ChannelStore() {
    }

    public static ChannelStore getInstance() {
        return INSTANCE;
    }

    public void setChannel(String channel) {
        HostManager.getInstance().setHost(channel);
    }
}
