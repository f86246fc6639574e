package com.syvetor.business.cocos;

import android.os.Bundle;

import com.syvetor.business.activity.BaseActivity;

import unnamed.ServiceRouter;

/**
 * 承载 Cocos 游戏页的界面：游戏页即 ICocosService，由它转发生命周期与返回键
 */
public class CocosGameActivity extends BaseActivity {

    private CocosGameFragment gamePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gamePage = (CocosGameFragment) ServiceRouter.getInstance().getCocosService();
        gamePage.onAttach(this);
        setContentView(gamePage.getView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        gamePage.onResume();
    }

    @Override
    protected void onPause() {
        gamePage.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (!gamePage.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        gamePage.onDetach();
        super.onDestroy();
    }
}
