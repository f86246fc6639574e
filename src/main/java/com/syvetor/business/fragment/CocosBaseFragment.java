/*
 * Base fragment for pages driven through ServiceRouter's cocos service. Resume and pause each
 * dispatch an event to that service unless callbackWhenResumAndPause is cleared. Once
 * enableOnBackPressed(true) is called, back presses are forwarded to the service instead of going
 * through normal handling.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;

import unnamed.CocosPageContext;
import unnamed.ServiceRouter;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements CocosPageContext {

    protected boolean callbackWhenResumAndPause = true;
    protected boolean takeOverBackPressed;

    /**
     * Reports the host activity from the layout base as this page's activity.
     */
    @Override
    public Activity getActivity() {
        return super.getHostActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(callbackWhenResumAndPause) runTask(() -> ServiceRouter.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public void onPause() {
        super.onPause();
        if(callbackWhenResumAndPause) runTask(() -> ServiceRouter.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as consumed, so the default handling is skipped and
        // the service decides what back does.
        if(takeOverBackPressed){
            runTask(() -> ServiceRouter.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return true;
        } else
            return super.onBackPressed();
    }

    @Override
    public void enableOnBackPressed(boolean takeOverBackPressed) {
        this.takeOverBackPressed = takeOverBackPressed;
    }

    @Override
    public void callbackWhenResumAndPause(boolean callbackWhenResumAndPause) {
        this.callbackWhenResumAndPause = callbackWhenResumAndPause;
    }
}
