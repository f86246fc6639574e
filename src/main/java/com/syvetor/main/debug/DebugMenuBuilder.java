/*
 * Builds a debug menu model with four buttons, each a MISettingButton with a decoded label wrapped
 * into a DebugModelItem. The buttons open a route through ARouter, start the account login and
 * toast its outcome, run alipayLogin followed by requestAlipayAuth, and open DebugAdShowActivity.
 * Every handler captures the Activity given to buildDebugModel and uses it for toasts and for
 * starting the screen. The items are appended as 1, 2, 4, 3, so the ad screen button comes last.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginCallback;
import unnamed.ServiceRouter;
import unnamed.TaskResult;

public class DebugMenuBuilder {
    public DebugModel buildDebugModel(Activity activity) {
        // Builds a route from a decoded path with one decoded string extra. navigation() is called
        // without a context.
        final DebugModelItem pdebug1 = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[] {}, new byte[] {})) {
            @Override
            public void onClick(Context context) {
                ARouter.getInstance().build(StringDecoder.decode(new byte[] {}, new byte[] {}))
                        .withString(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}))
                        .navigation();
            }
        });
        final DebugModelItem pdebug2 = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[] {}, new byte[] {})) {
            @Override
            public void onClick(Context context) {
                // Each outcome calls super first, then shows its own decoded toast message.
                // Success, failure and cancel each use a separate string.
                ServiceRouter.getInstance().getAccountService().login(activity, new LoginCallback() {
                    @Override
                    public void onSuccess(TaskResult taskResult) {
                        super.onSuccess(taskResult);
                        Toast.makeText(activity, StringDecoder.decode(new byte[] {}, new byte[] {}), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        Toast.makeText(activity, StringDecoder.decode(new byte[] {}, new byte[] {}), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        Toast.makeText(activity, StringDecoder.decode(new byte[] {}, new byte[] {}), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        final DebugModelItem pdebug3 = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[] {}, new byte[] {})) {
            @Override
            public void onClick(Context context) {
                // An explicit intent from the captured activity, not from the click's Context.
                activity.startActivity(new Intent(activity, DebugAdShowActivity.class));
            }
        });
        final DebugModelItem pdebug4 = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[] {}, new byte[] {})) {
            @Override
            public void onClick(Context view) {
                // The click's Context, named view, is what alipayLogin receives; the toasts still
                // use the captured activity.
                ServiceRouter.getInstance().getAccountService().alipayLogin(view, new AlipayAuthCallback() {
                    @Override
                    public void onSuccess(AlipayAuthBean authInfo) {
                        try {
                            // The auth bean is forwarded to requestAlipayAuth. Its JSON response
                            // goes to notifyAuthSuccess and a Volley error goes to showAuthError.
                            // Only an exception thrown synchronously by this call reaches the
                            // catch below.
                            ServiceRouter.getInstance().getMainService().requestAlipayAuth(authInfo, response -> notifyAuthSuccess(response), error -> showAuthError(activity, error));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On a thrown exception the toast text is a JSON object: a decoded
                            // message under one key and 0 under another.
                            JSONObject resultJson = new JSONObject();
                            try {
                                resultJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                                resultJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            ToastUtils.show(activity, resultJson.toString());
                        }
                    }

                    private void notifyAuthSuccess(JSONObject response) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 1);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Builds the same two-field JSON shape as the other error paths. If
                    // getMessage() is null, org.json's put removes that key, so the toast shows
                    // only the 0 field.
                    private void showAuthError(Activity activity, VolleyError error) {
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), error.getMessage());
                            resultJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        ToastUtils.show(activity, resultJson.toString());
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The failure message is placed into the same two-field shape, with 0 as
                        // the second value.
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), msg);
                            resultJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        ToastUtils.show(activity, resultJson.toString());
                    }

                    @Override
                    public void onCancel() {
                        // Cancel reuses the shape, with a decoded message in place of an error
                        // text.
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                            resultJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        ToastUtils.show(activity, resultJson.toString());
                    }
                });
            }
        });

        // The model is built on the application context rather than the activity, with a decoded
        // title.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[] {}, new byte[] {}))
                .appendItem(pdebug1)
                .appendItem(pdebug2)
                .appendItem(pdebug4)
                .appendItem(pdebug3);
    }
}
