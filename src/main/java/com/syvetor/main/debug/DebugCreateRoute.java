/*
 * Builds the main module's debug page with three buttons. One opens MainActivity from the given
 * activity; the other two call the main service's refreshVipGift and refreshScene. The button
 * labels and the page title all come from StringDecoder.decode.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac;

import unnamed.ServiceRouter;

/**
 * Debug page of the main module: open the main screen, refresh the VIP gift and the scene state.
 */
class DebugCreateRoute {

    DebugModel getDebugModel(Activity activity) {
        DebugModelItem openMain = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Starts the main screen from the activity passed to getDebugModel, not from the
                // click context.
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
        });
        DebugModelItem refreshGift = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // The service is looked up at click time, not when the page is built.
                ServiceRouter.getInstance().getMainService().refreshVipGift();
            }
        });
        DebugModelItem refreshScene = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                ServiceRouter.getInstance().getMainService().refreshScene();
            }
        });
        // The model is tied to the application context from AppHelper, while the open-main button
        // uses the captured activity. Items are appended in declaration order.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(openMain)
                .appendItem(refreshGift)
                .appendItem(refreshScene);
    }
}
