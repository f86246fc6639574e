package unnamed;

/**
 * Called when the user asks to retry from the no-network dialog.
 */
public interface NoNetworkCallback {

    void onRetry();
}
