/*
 * Gathers channel, account, device, network, version and request-parameter values from app helpers
 * and the ad SDK config, and wraps each one as a copyable title/value item in a single debug model
 * for the basic debug panel. Every value is read once when buildDebugModel runs, so the panel
 * shows a snapshot taken at that moment. createItem is the shared helper that pairs a fixed value
 * with its title.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.FeatureDetector;
import com.syvetor.business.utils.IpAddressUtils;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.MdidInfo;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AppConfig;
import unnamed.ChannelHelper;
import unnamed.DeviceInfo;
import unnamed.ServiceRouter;
import unnamed.UserInfo;

class DebugInfoProvider {

  static DebugModel buildDebugModel(Activity hostActivity) {
    DebugModelItem debugChannel = createItem(
        ChannelHelper.getChannel(AppHelper.getApplication()), StringDecoder.decode(new byte[] {}, new byte[] {}));

    // TextUtils.isEmpty treats null and "" alike, so either case shows the decoded fallback
    // instead of the token. The token getter is called twice, once to test and once to show.
    DebugModelItem debugAccountToken = createItem(
        TextUtils.isEmpty(RequestParamBuilder.getAccountToken()) ? StringDecoder.decode(new byte[] {}, new byte[] {})
            : RequestParamBuilder.getAccountToken(),
        StringDecoder.decode(new byte[] {}, new byte[] {}));

    // userId starts as a fallback text and is replaced only when the account service returns user
    // info whose userId is non-null.
    String userId = StringDecoder.decode(new byte[] {}, new byte[] {});
    UserInfo userInfo = ARouter.getInstance()
        .navigation(IAccountService.class).getUserInfo();
    if (userInfo != null && userInfo.userId != null) {
      userId = userInfo.userId;
    }

    DebugModelItem debugUserid = createItem(userId, StringDecoder.decode(new byte[] {}, new byte[] {}));

    // the title tells whether the device identifier is the Android ID
    String deviceIdTitle = DeviceInfo.getAndroidId(AppHelper.getApplication()).equals(
        RequestParamBuilder.getDeviceIdentifier(AppHelper.getApplication()))
        ? StringDecoder.decode(new byte[] {}, new byte[] {})
        : StringDecoder.decode(new byte[] {}, new byte[] {});

    DebugModelItem debugDeviceId = createItem(
        RequestParamBuilder.getDeviceIdentifier(AppHelper.getApplication()), deviceIdTitle);
    // The timeout is shown as its decimal text, so 30 becomes "30".
    DebugModelItem debugTimeout = createItem(
        String.valueOf(AppSettings.getInstance().getTimeoutSeconds()),
        StringDecoder.decode(new byte[] {}, new byte[] {}));

    Context context = AppHelper.getApplication();
    // The version code is looked up for the app's own package name.
    DebugModelItem debugVersion = createItem(
        String.valueOf(AppUtils2.getVersionCode(
            context, context.getPackageName())),
        StringDecoder.decode(new byte[] {}, new byte[] {}));

    DebugModelItem debugIpAddress = createItem(
        IpAddressUtils.getIpAddress2(), StringDecoder.decode(new byte[] {}, new byte[] {}));

    // The OAID stays an empty string when the ad SDK has no MdidInfo or its OAID is null.
    MdidInfo mdidInfo = AdConfig.getMdidInfo();
    String oaidStr = "";
    if (mdidInfo != null && mdidInfo.getOaid() != null) {
      oaidStr = mdidInfo.getOaid();
    }
    DebugModelItem debugOaid = createItem(oaidStr, StringDecoder.decode(new byte[] {}, new byte[] {}));
    DebugModelItem debugStemId = createItem(ServiceRouter.getInstance().getAccountService().getUserId(),
        StringDecoder.decode(new byte[] {}, new byte[] {}));
    DebugModelItem debugSkin = createItem(
        AppConfig.skinKey, StringDecoder.decode(new byte[] {}, new byte[] {}));

    DebugModelItem debugParams = createItem(
        RequestParamBuilder.buildBaseParams(context).toString(), StringDecoder.decode(new byte[] {}, new byte[] {}));

    // The shown value is one of two decoded strings, picked by
    // FeatureDetector.isFeatureAvailable().
    String blockValue;
    if (FeatureDetector.isFeatureAvailable()) {
      blockValue = StringDecoder.decode(new byte[] { -87, 118, 123, -1, 18 }, new byte[] {});
    } else {
      blockValue = StringDecoder.decode(new byte[] { -37, -72, 12, 55, 101 }, new byte[] {});
    }
    DebugModelItem debugBlockDetects = createItem(
        blockValue, StringDecoder.decode(new byte[] {}, new byte[] {}));

    // Items are appended in a different order from the one they were built in, and this append
    // order is what the model holds.
    return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[] {}, new byte[] {}))
        .appendItem(debugSkin)
        .appendItem(debugBlockDetects)
        .appendItem(debugChannel)
        .appendItem(debugStemId)
        .appendItem(debugTimeout)
        .appendItem(debugVersion)
        .appendItem(debugAccountToken)
        .appendItem(debugUserid)
        .appendItem(debugDeviceId)
        .appendItem(debugOaid)
        .appendItem(debugIpAddress)
        .appendItem(debugParams);
  }

  /**
   * The value and title are captured when the item is created, so defaultValue returns the same
   * string every time instead of re-reading the source.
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
