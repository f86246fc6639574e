/*
 * Delivers a fetched UserInfo on success or an error message on failure.
 */
package unnamed;

public interface UserInfoCallback {

    void onSuccess(UserInfo userInfo);

    void onError(String message);
}
