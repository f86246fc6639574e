/*
 * Calls a paged list screen receives: data, loading, end of list, errors and toasts.
 */
package unnamed;

import java.util.List;

/**
 * 列表页视图
 */
public interface BaseView<Data> {

    void setData(List<Data> data);

    void addData(List<Data> data);

    void showLoading();

    void hideLoading();

    void showNoMore();

    void showError(String error);

    void showToast(String message);
}
