/*
 * Shows a second debug panel after a permission request, holding a device model built by
 * buildDeviceModel and an entry that opens DebugPanelHelper's panel. The device model mixes two
 * kinds of items: those from createItem, whose value is fixed at build time, and anonymous items
 * whose defaultValue computes the text when it is asked for. Device activation data is fetched
 * once per build and shared by three items, each falling back to a decoded string when it is null.
 * A rationale prompt re-requests at once, and the permission screen runs full screen.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.base.utils.toast.ToastHelper;
import com.polestar.core.debugtools.DebugToolsHelper;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.polestar.core.deviceActivate.DeviceActivateBean;
import com.polestar.core.deviceActivate.ActivateManager;

import java.util.List;

import unnamed.DeviceInfo;

/*package-local*/ class DebugPanelHelper2 {

  /*package-local*/ static void showDebugPanel(Activity hostActivity) {
    PermissionUtils.permission(
        StringDecoder.decode(new byte[] {}, new byte[] {}))
        .rationale((activity, shouldRequest) -> showRationale(activity, shouldRequest)).callback(new PermissionUtils.FullCallback() {
          @Override
          public void onGranted(List<String> permissionsGranted) {
            // The tools panel is bound to the ad SDK's app context, and tapping the second model
            // calls openDebugInfo with the host activity.
            DebugToolsHelper.with(AdConfig.getAppContext()).addDebugModel(buildDeviceModel(hostActivity)).addDebugModel(DebugModel.newDebugModel(hostActivity, StringDecoder.decode(new byte[] {}, new byte[] {}), () -> openDebugInfo(hostActivity))).show();
          }

          @Override
          public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
            // Unlike the other panels, a denial here only shows a toast, whether or not a
            // permission was denied forever.
            ToastHelper.show(hostActivity, StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
        }).theme(activity -> {
          ScreenUtils.setFullScreen(activity);
        }).request();
  }

  private static void showRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
    shouldRequest.again(true);
  }

  /**
   * Any exception from building or showing the DebugPanelHelper panel is caught and printed, so a
   * failure there ends in a stack trace instead of propagating out of the tap callback.
   */
  private static void openDebugInfo(Activity activity) {
    try {
      new DebugPanelHelper(activity).showDebugPanel();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /*package-local*/ static DebugModel buildDeviceModel(Activity activity) {
    // The version comes from AdConfig.getAppVersion rather than from the package version code that
    // DebugInfoProvider shows.
    String versionName = AdConfig.getAppVersion();
    DebugModelItem debugVersion = createItem(versionName, StringDecoder.decode(new byte[]{}, new byte[]{}));

    // the title tells whether the device id is the Android ID
    String pidTitle = DeviceInfo.getDeviceId(AdConfig.getAppContext()).equals(DeviceInfo.getAndroidId(AdConfig.getAppContext()))
        ? StringDecoder.decode(new byte[]{}, new byte[]{})
        : StringDecoder.decode(new byte[]{}, new byte[]{});
    DebugModelItem debugDeviceId = createItem(DeviceInfo.getDeviceId(AdConfig.getAppContext()), pidTitle);

    DebugModelItem debugIpAddress = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
      @Override
      public String defaultValue() {
        // This is looked up each time the item reads its value, so it reflects the current login.
        // With user info present, the text is the IP and the city joined by a newline, which shows
        // as an IP line followed by a city line.
        WxUserLoginResult wxUserInfo = ServiceManager.getService(IUserService.class).getWxUserInfo();
        if (wxUserInfo == null) {
          return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
          return wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
        }
      }

      @Override
      public String showTitle() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
    });
    DebugModelItem oaid = createItem(AdConfig.getMdidInfo().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    DebugModelItem cdid = createItem(AdConfig.getMdidInfo().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    DebugModelItem debugDeviceToken = createItem(AdConfig.getDeviceToken((Context) activity), StringDecoder.decode(new byte[]{}, new byte[]{}));

    // This is read once here. The three anonymous items below capture this one reference and read
    // its fields when asked, falling back to a decoded string when it was null.
    DeviceActivateBean deviceActivate = ActivateManager.getInstance().getDeviceActivateBean();
    DebugModelItem natureChannit = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
      @Override
      public String defaultValue() {
        return deviceActivate == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(deviceActivate.isNatureChannel);
      }

      @Override
      public String showTitle() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }

    });

    DebugModelItem activityChannel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
      @Override
      public String defaultValue() {
        return deviceActivate == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivate.activityChannel;
      }

      @Override
      public String showTitle() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }

    });

    DebugModelItem winningIdea = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
      @Override
      public String defaultValue() {
        return deviceActivate == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivate.winningIdea;
      }

      @Override
      public String showTitle() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
    });

    DebugModelItem mLinKID = createItem(String.valueOf(AdConfig.getConfigValue()), StringDecoder.decode(new byte[]{}, new byte[]{}));
    // The append order sets the item order in the model, with the device id first and the config
    // value last.
    return DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
        .appendItem(debugDeviceId)
        .appendItem(debugIpAddress)
        .appendItem(oaid)
        .appendItem(cdid)
        .appendItem(debugVersion)
        .appendItem(debugDeviceToken)
        .appendItem(natureChannit)
        .appendItem(activityChannel)
        .appendItem(winningIdea)
        .appendItem(mLinKID);
  }

  /**
   * This is the same helper as in DebugInfoProvider: the value and title are fixed when the item
   * is created.
   */
  private static DebugModelItem createItem(String str, String title) {
    return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

      @Override
      public String defaultValue() {
        return str;
      }

      @Override
      public String showTitle() {
        return title;
      }
    });
  }
}
