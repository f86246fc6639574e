/*
 * Builds VipgiftRefreshRecyclerView by hand in a plain activity, attaches a BaseQuickAdapter and
 * two listeners that log "refresh" and "more", and drives the view with synthetic touches,
 * explicit measure and layout, and looper idles. The EmptyView is found as the first child of the
 * recycler's first item, which holds only while the list has no data. Its loading, error and empty
 * views are checked for visibility after each step.
 */
package com.syvetor.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The refresh list: a pull down refreshes, reaching the end loads more, the error page's retry refreshes again. */
@RunWith(RobolectricTestRunner.class)
public class RefreshListPullLoadRetryTest {

    @Test
    public void pullLoadMoreAndRetryReachTheListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no inflater involved, the empty attribute set is followed by a manual
        // onFinishInflate so the view builds its children.
        VipgiftRefreshRecyclerView list = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet().build());
        list.onFinishInflate();                                   // as the inflater does
        List<String> calls = new ArrayList<>();
        list.setOnVipgiftRefreshListener(layout -> calls.add("refresh"));
        list.setOnVipgiftLoadMoreListener(layout -> calls.add("more"));
        BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        ((TextView) helper.getView(android.R.id.text1)).setText(item);
                    }
                };
        // The adapter is set while it has no data, so the empty page is the recycler's only item.
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Robolectric does not lay views out on its own, so the view is sized to 480 by 800, the
        // area the touch coordinates assume.
        layout(list);

        // pull down on the empty list, release: refresh, the empty page shows loading
        long t = SystemClock.uptimeMillis();
        // Down at y 100, moves to 200 and then 600, and up at 600: a 500-pixel pull, and the
        // release fires the refresh listener.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 600, 0));
        assertEquals(Arrays.asList("refresh"), calls);
        EmptyView empty = findEmptyView(list);
        assertEquals(View.VISIBLE, empty.loadingView.getVisibility());

        // the request fails: error page; its retry refreshes again
        list.finishRefresh();
        // finishRefresh comes before showErrorPage so that the refresh has ended before the error
        // page is shown.
        list.showErrorPage("x");
        assertEquals(View.VISIBLE, empty.errorView.getVisibility());
        // A click on the error view acts as retry and fires the refresh listener a second time.
        empty.errorView.performClick();
        assertEquals(Arrays.asList("refresh", "refresh"), calls);
        assertEquals(View.VISIBLE, empty.loadingView.getVisibility());
        list.finishRefresh();
        // Ending that refresh with still no data leaves the empty view showing.
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());

        // data arrives: the list shows it and its end asks for more
        adapter.getData().addAll(Arrays.asList("a", "b"));
        adapter.notifyDataSetChanged();
        // A fresh layout binds the new rows.
        layout(list);
        // Idling runs the load-more check that reaching the end of the list posts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("refresh", "refresh", "more"), calls);
        // The recycler's first child is now a data row and no longer the empty page.
        assertEquals("a", ((TextView) list.getRecyclerView().getChildAt(0).findViewById(android.R.id.text1)).getText());
    }

    private static EmptyView findEmptyView(VipgiftRefreshRecyclerView list) {
        // This returns the EmptyView only while the empty page is the first item, so it is called
        // before any data arrives.
        View holder = list.getRecyclerView().getChildAt(0);
        return (EmptyView) ((android.view.ViewGroup) holder).getChildAt(0);
    }

    private static void layout(View view) {
        // Uses EXACTLY specs so the view takes the full 480 by 800 regardless of its own size.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
