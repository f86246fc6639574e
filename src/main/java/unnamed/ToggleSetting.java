/*
 * A boolean setting that can be read and changed; setEnabled reports a boolean result.
 */
package unnamed;

/**
 * 开关设置
 */
public interface ToggleSetting {

    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}
