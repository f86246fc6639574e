/*
 * Holds a host activity and, after a permission request, shows a debug tools panel with one model
 * that holds only the channel item from DebugModelFactory. getServerEnv is independent of the
 * panel: it matches the current base URL against fixed candidates and returns the label of the
 * first match.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.DebugToolsHelper;
import com.polestar.core.debugtools.model.DebugModel;

import java.util.List;

import unnamed.AppConfig;

public class SimpleDebugPanel {
    /**
     * The host activity is used for the channel item, the denial dialog and the toast, and is set
     * once by the constructor.
     */
    private Activity activity;

    public SimpleDebugPanel(Activity hostActivity) {
        activity = hostActivity;
    }

    public void showSimplePanel() {
        // The lambdas' own activity parameters shadow this field, so the rationale and theme
        // callbacks act on the permission screen while the callback methods use the host activity.
        PermissionUtils.permission(StringDecoder.decode(new byte[] {}, new byte[] {})).rationale((activity, shouldRequest) -> showRationale(activity, shouldRequest)).callback(new PermissionUtils.FullCallback() {
          @Override
          public void onGranted(List<String> permissionsGranted) {
            DebugToolsHelper.with(AppHelper.getApplication()).addDebugModel(DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[] {}, new byte[] {})).appendItem(DebugModelFactory.createChannelItem(activity))).show();
          }

          @Override
          public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
            // The dialog appears only for permanent denials, while the toast follows every denial.
            if (!permissionsDeniedForever.isEmpty()) {
              AppHelper.showMessageDialog(activity, StringDecoder.decode(new byte[] {}, new byte[] {}), false);
            }
            ToastUtils.show(activity, StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
        }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
    }

    private static void showRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    // maps the current base url to an environment label, empty if none matches
    public static String getServerEnv() {
        String env = "";
        // resolveBaseUrl(true) supplies the URL compared below. The checks run in order and the
        // first equal candidate sets env, so later ones are skipped.
        String baseUrl = RequestParamBuilder.resolveBaseUrl(true);
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(baseUrl)) {
            env = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (AppConfig.pushTokenKey.equals(baseUrl)) {
            env = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(baseUrl)) {
            env = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(baseUrl)) {
            env = StringDecoder.decode(new byte[] {}, new byte[] {});
        }
        return env;
    }
}
