/*
 * Receives one integer value per countdown tick.
 */
package unnamed;

/**
 * 倒计时回调
 */
public interface TickListener {

    void accept(int value);
}
