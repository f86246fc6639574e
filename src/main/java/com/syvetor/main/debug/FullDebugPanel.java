/*
 * Requests a permission and, once it is granted, opens the fullest debug tools panel, stacking
 * seven debug models. These are a channel model, the basic model from DebugInfoProvider (the same
 * one BasicDebugPanel shows), and models from DebugCreateRoute, DebugMenuBuilder, AdDebugMenu,
 * DebugModelFactory and DebugMenu. Rationale prompts re-request at once, and denials end in a
 * toast, preceded by a dialog for permanent denials.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.DebugToolsHelper;
import com.polestar.core.debugtools.model.DebugModel;

import java.util.List;

public class FullDebugPanel {
    public static void showFullDebugPanel(Activity hostActity){
        PermissionUtils.permission(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .rationale((activity, shouldRequest) -> showRationale(activity, shouldRequest)).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                DebugModel basicModel = DebugInfoProvider.buildDebugModel(hostActity);
                DebugModel mainModel = new DebugCreateRoute().getDebugModel(hostActity);
                DebugModel dailyModel = new DebugMenuBuilder().buildDebugModel(hostActity);
                DebugModel adModel = new AdDebugMenu().buildAdDebugModel(hostActity);
                // The fully qualified name refers to the same DebugModel type imported above.
                com.polestar.core.debugtools.model.DebugModel dashboardModel = DebugModelFactory.createDebugModel(hostActity);
                // The channel model wraps the single item built by
                // DebugModelFactory.createChannelItem, which is the same item SimpleDebugPanel
                // shows on its own.
                DebugModel channel = DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .appendItem(DebugModelFactory.createChannelItem(hostActity));

                // Models are added in this order, with channel and ad first, regardless of the
                // order they were built in.
                DebugToolsHelper.with(AppHelper.getApplication()).addDebugModel(channel).addDebugModel(adModel).addDebugModel(basicModel)
                    .addDebugModel(mainModel).addDebugModel(dailyModel).addDebugModel(dashboardModel).addDebugModel(DebugMenu.buildDebugModel()).show();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // The dialog appears only for permanent denials, while the toast follows every
                // denial.
                if (!permissionsDeniedForever.isEmpty()) {
                    AppHelper.showMessageDialog(hostActity, StringDecoder.decode(new byte[] {}, new byte[] {}), false);
                }
                ToastUtils.show(hostActity, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
    }
    private static void showRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }
}
