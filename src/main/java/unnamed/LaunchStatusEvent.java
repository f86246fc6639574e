/*
 * Carries the dsbridge CompletionHandler that the event's handler uses to return the launch
 * status.
 */
package unnamed;

import wendu.dsbridge.CompletionHandler;

/**
 * 查询启动状态，结果通过 handler 返回给 H5/游戏
 */
public class LaunchStatusEvent {

    private final CompletionHandler handler;

    public LaunchStatusEvent(CompletionHandler handler) {
        this.handler = handler;
    }

    public CompletionHandler getHandler() {
        return handler;
    }
}
