/*
 * Builds a debug panel of seven entries: three buttons and four switches backed by PropertyStore.
 * One button calls VipApi.getByDeviceId and restarts the app on success. One calls
 * PreferenceHelper.clearAll. One fetches user info and toasts a single field of the result. Every
 * switch reads its initial state from PropertyStore in defaultValue and writes to it in
 * onChangeValue. The first switch stores Boolean text; the other three store one of two decoded
 * strings and compare against one of them.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.polestar.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.ApiRequest;
import unnamed.VipApi;

public class DebugMenu {

    /**
     * Static and, unlike AdDebugMenu's builder, takes no Activity: every handler works from the
     * click Context or from AppHelper.getApplication().
     */
    public static DebugModel buildDebugModel() {

        DebugModelItem debugModelItemButton = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // The try covers only exceptions thrown synchronously by the toast or by
                // getByDeviceId; failures delivered to the error lambda are toasted, not caught
                // here.
                try {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    VipApi.getInstance().getByDeviceId(object -> {
                        ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the success path restarts the app, after its toast, using the
                        // Context captured from the click; the error path just shows a toast.
                        ProcessPhoenix.restartApp(context);
                    }, e -> {
                        ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        DebugModelItem debugModelItemClearVipLocalData = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // The two toasts bracket clearAll, so the second one appears only if clearAll
                // returns normally; an exception skips it and is printed instead.
                try {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    PreferenceHelper.clearAll(AppHelper.getApplication());
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch iSettingSwitch = new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                // Boolean.parseBoolean yields true only for the text "true", ignoring case, so
                // null or any other stored text makes the switch start off.
                return Boolean.parseBoolean(PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                // Boolean.toString writes "true" or "false", which is exactly what parseBoolean in
                // defaultValue reads back.
                PropertyStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.toString(newValue));
            }

            @Override
            public boolean canClick() {
                // Every switch in this panel returns true from canClick.
                return true;
            }
        };

        DebugModelItem debugModelItemSwitch = new DebugModelItemSwitchFac().b(iSettingSwitch);


        DebugModelItem debugModelItemShowUserInfo = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                try {
                    // Both callbacks toast on the application context rather than the click
                    // Context, unlike the first button.
                    ApiRequest.getInstance().fetchUserInfo(object -> {
                        // Only one field of the returned object, read with optString under a
                        // decoded key, is shown; the rest of the response is discarded.
                        String uid = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ToastUtils.showToast(AppHelper.getApplication(), uid);
                    }, e -> {
                        ToastUtils.showToast(AppHelper.getApplication(), e.getMessage());
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        DebugModelItem toSplashActivity = new DebugModelItemSwitchFac().b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                String value = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // TextUtils.equals treats two nulls as equal and otherwise compares contents, so
                // the switch starts on only when the stored text matches the decoded value
                // exactly.
                return TextUtils.equals(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                // Instead of Boolean text this switch saves one of two decoded strings, picked by
                // newValue, and defaultValue compares the stored text against a decoded string.
                if (newValue) {
                    PropertyStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertyStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });


        DebugModelItem jumpAwardReward = new DebugModelItemSwitchFac().b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                // Uses the same read-and-compare scheme as toSplashActivity: on only for an exact
                // TextUtils.equals match.
                String value = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return TextUtils.equals(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                // As in toSplashActivity, each branch saves a different decoded string, and
                // nothing is returned to refuse the change.
                if (newValue) {
                    PropertyStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertyStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        DebugModelItem jumpToSong = new DebugModelItemSwitchFac().b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                // A third switch with the same read-compare and write-one-of-two pattern.
                String value = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return TextUtils.equals(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                if (newValue) {
                    PropertyStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertyStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });


        // Items appear in the panel in the order appended here, so the Boolean-text switch sits
        // between the clear button and the user-info button, and the three string-valued switches
        // come last.
        return DebugModel
                .newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(debugModelItemButton)
                .appendItem(debugModelItemClearVipLocalData)
                .appendItem(debugModelItemSwitch)
                .appendItem(debugModelItemShowUserInfo)
                .appendItem(toSplashActivity)
                .appendItem(jumpAwardReward)
                .appendItem(jumpToSong);

    }

}
