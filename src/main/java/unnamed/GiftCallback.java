/*
 * Receives the GiftInfo on success, or an error message on failure.
 */
package unnamed;

public interface GiftCallback {

    void onSuccess(GiftInfo giftInfo);

    void onError(String message);
}
