/*
 * Immutable event that carries the network state code.
 */
package unnamed;

/**
 * 网络变化：0 网络可用，1 网络不可用
 */
public class NetworkChangeEvent {

    public final int state;

    public NetworkChangeEvent(int state) {
        this.state = state;
    }
}
