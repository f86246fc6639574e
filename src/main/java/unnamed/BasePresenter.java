/*
 * Base for list presenters that load data page by page. A subclass implements loadData, and
 * refresh resets currentPage to firstPage before calling it. Results go to handleResult, directly
 * or through loadSuccess, which replaces or appends the view's data and moves currentPage forward.
 * Errors show as a full error on the first page and as a toast on later pages; postError hands
 * this to BackgroundExecutor.
 */
package unnamed;

import com.syvetor.business.net.RequestHandle;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter基类
 */
public abstract class BasePresenter<IView extends BaseView<Data>, Data> implements Presenter {
    protected IView view;
    protected int firstPage = 1;
    protected int currentPage;
    protected List<RequestHandle> requests = new ArrayList<>();

    public BasePresenter(IView view) {
        this.view = view;
    }

    /***
     * 取消请求操作
     */
    @Override
    public void cancelRequests() {
        for (RequestHandle request : requests) {
            RequestHandle.cancel(request);
        }
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 刷新数据
     */
    public void refresh() {
        currentPage = firstPage;
        loadData();
    }

    /**
     * 加载数据结束处理
     */
    protected void handleResult(int totalPage, List<Data> results) {
        if (results == null) results = new ArrayList<>();
        // Example with firstPage 1: page 1 of totalPage 3 with ten items calls setData and moves
        // currentPage to 2. On page 3 currentPage equals totalPage, so showNoMore is called
        // instead.
        if (currentPage == firstPage) {
            view.setData(results);
            view.showLoading();
        } else {
            view.addData(results);
            view.hideLoading();
        }
        if (results.isEmpty()) {
            view.showNoMore();
        } else if (currentPage < totalPage) {
            currentPage++;
        } else {
            view.showNoMore();
        }

    }

    /**
     * 加载数据成功
     */
    protected void loadSuccess(List<Data> results) {
        try {
            // Integer.MAX_VALUE keeps currentPage below totalPage, so paging stops only when a
            // page comes back empty.
            handleResult(Integer.MAX_VALUE, results);
        } catch (Exception ex) {
            ex.printStackTrace();
            showError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void showError(String result) {
        if (currentPage == firstPage) {
            view.showLoading();
            view.showError(result);
        } else {
            view.hideLoading();
            view.showToast(result);
        }
    }

    private void handleError(String result) {
        showError(result);
    }

    protected void postError(final String result) {
        BackgroundExecutor.execute(() -> handleError(result));
    }
}
