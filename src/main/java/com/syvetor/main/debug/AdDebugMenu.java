/*
 * Builds a debug panel of ad-testing entries: an edit field, a button that sends a fixed
 * SceneAdRequest, and a button that passes the captured activity to j.b. The two request entries
 * work the same way. Each tap makes a fresh AdWorker with a SceneAdRequest and registers an
 * AdListenerAdapter on it through b. It then calls z, and the listener's onAdLoaded calls a with
 * the activity. The edit field uses whatever the tester typed as the request value; the fixed
 * button uses a decoded constant.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.j;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.polestar.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdListenerAdapter;

/**
 * 广告调试
 */
public class AdDebugMenu {

    /**
     * 广告调试
     */
    public DebugModel buildAdDebugModel(Activity activity) {
        // This click handler ignores its Context argument and uses the activity passed to
        // buildAdDebugModel, so both the AdWorker and the later a(...) call receive that activity.
        DebugModelItem splashIdItem = new DebugModelItemButtonFac().a(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        AdWorker worker = new AdWorker(activity, new SceneAdRequest(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        // A new worker and listener are built on every tap, and the listener is
                        // registered before z() is called, in the same order the edit entry uses.
                        worker.b(new AdListenerAdapter() {
                            @Override
                            public void onAdLoaded() {
                                // super runs first so any handling in AdListenerAdapter still
                                // happens before a(activity).
                                super.onAdLoaded();
                                worker.a(activity);
                            }

                        });
                        worker.z();
                    }
                });

        // The edit entry's onChangeValue returns false to reject empty input, and true as soon as
        // a request for the typed value has been issued.
        DebugModelItem jumpSplashId = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))  {
            @Override
            public String defaultValue() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // TextUtils.isEmpty covers both null and "". Either one shows a toast on the
                // application context and returns false, so no AdWorker is built.
                if (TextUtils.isEmpty(newValue)) {
                    ToastUtils.makeText(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                    return false;
                }
                // Unlike the button above, this handler doesn't use the captured activity; it
                // recovers the Activity from the click Context through ActivityUtils, which
                // unwraps context wrappers.
                Activity adActivity = ActivityUtils.getActivityByContext(context);
                AdWorker adWorker = new AdWorker(adActivity, new SceneAdRequest(newValue));
                // This toast appears at once, before any load result; a second one follows only
                // from onAdLoaded.
                ToastUtils.makeText(adActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                adWorker.b(new AdListenerAdapter() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        ToastUtils.makeText(adActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                        adWorker.a(adActivity);
                    }

                    // The failure text passed to the listener is toasted on the application
                    // context rather than adActivity.
                    @Override
                    public void onAdFailed(String errorInfo) {
                        super.onAdFailed(errorInfo);
                        ToastUtils.makeText(AppHelper.getApplication(), errorInfo, 0).show();
                    }
                });
                adWorker.z();
                // true is returned right after z() without waiting for onAdLoaded or onAdFailed,
                // so a later failure does not undo the accepted value.
                return true;
            }
        });


        DebugModelItem adTest = new DebugModelItemButtonFac().a(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // Hands the activity captured by buildAdDebugModel to j.b; the click
                        // Context goes unused.
                        j.b(activity);
                    }
                });

        // The title comes from StringDecoder. Items show in append order, which puts the edit
        // field ahead of the two buttons.
        DebugModel debugModel = DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        debugModel.appendItem(jumpSplashId);

        debugModel.appendItem(splashIdItem);
        debugModel.appendItem(adTest);

        return debugModel;
    }

}
