/*
 * Requests a permission through PermissionUtils and, once it is granted, shows the debug tools
 * panel with the model from DebugInfoProvider plus an entry that opens the DebugPanelHelper2
 * panel. A rationale prompt re-requests at once, and the permission screen runs full screen. A
 * denial ends in a toast, preceded by a dialog when some permission was denied forever.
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

public class BasicDebugPanel {

  public static void showBasicDebugPanel(Activity hostActity) {
    PermissionUtils.permission(StringDecoder.decode(new byte[] {}, new byte[] {})).rationale((activity, shouldRequest) -> showRationale(activity, shouldRequest)).callback(new PermissionUtils.FullCallback() {
          @Override
          public void onGranted(List<String> permissionsGranted) {
            DebugModel model = DebugInfoProvider.buildDebugModel(hostActity);
            // The second model acts as a link: tapping it calls DebugPanelHelper2.showDebugPanel
            // with the same host activity.
            DebugModel requireDebugModel = DebugModel.newDebugModel(hostActity, StringDecoder.decode(new byte[] {}, new byte[] {}), () -> {
              DebugPanelHelper2.showDebugPanel(hostActity);
            });
            DebugToolsHelper.with(AppHelper.getApplication()).addDebugModel(model).addDebugModel(requireDebugModel).show();
          }

          @Override
          public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
            // The dialog appears only for permanent denials, while the toast below follows every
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
