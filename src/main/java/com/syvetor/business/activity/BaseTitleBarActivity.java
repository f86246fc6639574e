package com.syvetor.business.activity;

import android.os.Bundle;

/**
 * A screen with a title bar: the subclass gives its layout, its title-bar options and binds its views.
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID());
        TitleBarOptions options = titleBarOptions();
        if (options != null && options.title != null) {
            setTitle(options.title);
        }
        initView();
    }

    protected abstract int layoutResID();

    protected abstract TitleBarOptions titleBarOptions();

    protected abstract void initView();
}
