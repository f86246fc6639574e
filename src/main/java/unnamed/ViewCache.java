/*
 * Keeps views by string key through weak references, so a cached view can still be
 * garbage-collected and then reads back as null. putView stores a new reference only when the key
 * holds no live reference to that same view. clear releases every reference and drops the map,
 * after which puts are ignored and gets return null.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description 记录视图
 */
public class ViewCache {

	//保存当前对象的view
	private Map<String, WeakReference<? extends View>> views = new HashMap<>();

	/**
	 * @Description 将view保存起来，用于重用
	 */
	public <T extends View> void putView(String key, T view) {

		if (views == null) { //如果map已被清理，直接返回
			return;
		}

		WeakReference<? extends View> oldVlaue = views.get(key); //从map中获取旧值
		if (oldVlaue == null || oldVlaue.get() == null || oldVlaue.get() != view) { //如果旧值是空直接放入，如果不为空，则比较是不是一个对象，不一样才放进去
			WeakReference<? extends View> value = new WeakReference<View>(view);
			views.put(key, value);
		}
	}

	/**
	 * @Description 返回一个视图
	 */
	public View getView(String key) {

		if (views == null) { //如果map已被清理返回空
			return null;
		}

		WeakReference<? extends View> weakView = views.get(key); //如果执行到这里。先从弱引用中获取保存视图
		return weakView != null ? weakView.get() : null;//如果弱引用为空，则返回空，如果不为空，则返回弱引用里面的值
	}

	/**
	 * @Description 清理view
	 */
	public void clear() { //将保存的view置空

		if (views == null || views.isEmpty()) {
			return;
		}

		for (Map.Entry<String, WeakReference<? extends View>> entry : views.entrySet()) {
			WeakReference<? extends View> value = entry.getValue();
			if (value != null) {
				value.clear();
			}
		}
		views.clear();
		// No method creates a new map, so after this the cache stays unusable.
		views = null;
	}

}
