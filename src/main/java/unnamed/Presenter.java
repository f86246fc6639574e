/*
 * Interface for a presenter that can cancel its pending requests and show or hide a loading state.
 */
package unnamed;

/**
 * Presenter 接口
 */
public interface Presenter {

    void cancelRequests();

    void showLoading();

    void hideLoading();
}
