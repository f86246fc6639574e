/*
 * Builds the in-app debug settings model, made of a channel picker, an option list and several
 * edit fields, each backed by a callback that supplies its current value and handles the user's
 * change. Most values are read from and written to the PropertyStore singleton. Changes that alter
 * channel or identity also wipe all preferences through PreferenceHelper and schedule a process
 * kill and app restart two seconds later. saveDebugValue is the shared write path for those
 * changes: it stores the value, mirrors it into a file on external storage, and posts a request
 * when a numeric id is stored.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.net.ChannelStore;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.polestar.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.polestar.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.AppConfig;
import unnamed.ChannelHelper;
import unnamed.DeviceInfo;
import unnamed.HexCodeUtils;
import unnamed.ThreadHelper;

public class DebugModelFactory {

    /**
     * Wraps a four-option channel selector whose summary, option list and change handler all
     * compare against RequestParamBuilder.resolveBaseUrl(true), so the three must stay in step
     * when an option is added or removed.
     */
    public static DebugModelItem createChannelItem(Activity activity) {

        return new DebugModelItemChangeFac().b(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String defaultChange() {
                // The label is chosen by matching the live value against the same four values that
                // defaultValue offers. A value that matches none leaves the label empty, so the
                // summary is just a newline followed by the raw value.
                StringBuilder summaryValue = new StringBuilder();

                String apkChannel = RequestParamBuilder.resolveBaseUrl(true);
                if (AppConfig.pushTokenKey.equals(apkChannel)) {
                    summaryValue.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(apkChannel)) {
                    summaryValue.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(apkChannel)) {
                    summaryValue.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(apkChannel)) {
                    summaryValue.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                // With the first option active, the summary is that option's label, a newline,
                // then the AppConfig.pushTokenKey value itself.
                return summaryValue.append("\n").append(apkChannel).toString();
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                // The order of these options follows the label branches in defaultChange, and the
                // first option's data is the same constant tested there first.
                List<ExpandItem<String>> list = new ArrayList<>();
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }

                    @Override
                    public String data() {
                        return AppConfig.pushTokenKey;
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }
                });
                return list;
            }


            @Override
            public void onChangeValue(Context context, ExpandItem<String> model) {
                String currChannel = model.data();
                String apkChannel = RequestParamBuilder.resolveBaseUrl(true);
                // Picking the option that is already active returns here, before preferences are
                // wiped, so no restart is scheduled.
                if (apkChannel.equals(currChannel)) {
                    return;
                }
                ChannelStore.getInstance().setChannel(currChannel);
                // Preferences are cleared only after the new channel is stored, so the next launch
                // starts from empty preferences and the new channel.
                PreferenceHelper.clearAll(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

                // The two-second delay leaves the toast visible before MobclickAgent is told the
                // process is ending and the app is restarted from the activity.
                ThreadHelper.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restartApp(activity);
                }, 2000L);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
        });
    }

    public static DebugModel createDebugModel(final Activity activity) {
        // Built first because it is appended first to the returned model.
        final DebugModelItem apkChannelModel = createChannelItem(activity);
        DebugModelItem appVersionModelItem = new DebugModelItemEditFac().b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String defaultValue() {
                //返回存储值
                return PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), null);
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // An empty entry skips validation and is saved as is, which clears the stored
                // value. A non-empty entry must parse as an int, yet the original text is stored,
                // so "007" is saved as "007" and not as 7.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(context, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // Returning false on a parse failure leaves the stored value untouched.
                        return false;
                    }
                }
                PropertyStore.getInstance().saveValue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), value);
                ToastUtils.show(context, StringDecoder.decode(new byte[]{},
                        new byte[]{}));


                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
        });

        // Three-way option list whose handler writes through saveDebugValue and always restarts
        // the app, even for a value outside the known cases.
        DebugModelItem tickResumeTimeModelItem = new DebugModelItemChangeFac().b(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String defaultChange() {
                // The empty-string default and the null check together make an unset value fall
                // into the first label.
                String strContent = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), "");
                if (strContent == null || !strContent.contains(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
                // This test is reached only when the first marker is present, so its order after
                // the first check matters: a value holding the second marker but not the first
                // still gets the first label.
                if (strContent.contains(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public List<ExpandItem<Integer>> defaultValue() {
                // Each option returns a non-null Integer, which the unboxing switch in
                // onChangeValue needs. Option 0 clears the value, and options 1 and 2 build it
                // from the Android ID.
                List<ExpandItem<Integer>> list = new ArrayList<>();
                list.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 0;
                    }
                });
                list.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 1;
                    }
                });

                list.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 2;
                    }
                });
                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<Integer> model) {
                // Option 0 saves an empty string, while options 1 and 2 save the device's Android
                // ID followed by a fixed suffix, one suffix for each option.
                switch (model.data()) {
                    case 0:
                        saveDebugValue("");
                        break;
                    case 1:
                        saveDebugValue(DeviceInfo.getAndroidId(context) + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        break;
                    case 2:
                        saveDebugValue(DeviceInfo.getAndroidId(context) + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        break;
                    default:
                        break;
                }
                // Runs after the switch for every option, so the wipe and restart follow even the
                // default branch that saves nothing.
                PreferenceHelper.clearAll(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

                ThreadHelper.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restartApp(activity);
                }, 2000L);
            }
        });
        // Seeded with loadSavedValue(), so the field opens with the stored value, or empty when
        // unset.
        DebugModelItem outUIDModelItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(loadSavedValue(),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                // Same rule as the version field: empty is accepted, and non-empty text must parse
                // as an int but is stored exactly as typed.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(context, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        return false;
                    }
                }
                // Writes through saveValue only, so unlike the items below there is no file
                // mirror, no request and no restart.
                saveValue(value);
                return true;
            }
        });

        // Computed once while the model is built, so the shared uid shown in the items below does
        // not change until the model is rebuilt.
        String uid = RequestParamBuilder.getDeviceIdentifier(AppHelper.getApplication());
        // Shows the uid encoded by HexCodeUtils as the starting text. The user's entry is turned
        // back into a token before it is saved.
        DebugModelItem stepToken = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(HexCodeUtils.encodeCode(uid), StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                String newStepToken = HexCodeUtils.generateToken(value);
                // An empty token from generateToken is rejected with a toast, and nothing is saved
                // or restarted.
                if (TextUtils.isEmpty(newStepToken)) {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return false;
                }
                saveDebugValue(newStepToken);
                PreferenceHelper.clearAll(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

                ThreadHelper.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restartApp(activity);
                }, 2000L);
                return false;
            }
        });
        DebugModelItem modelUID = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(uid, StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                // A single sentinel string is turned into an empty value, which clears the stored
                // id. Any other text, including empty, is passed on unchanged.
                String outerUid = value;
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(outerUid)) {
                    outerUid = "";
                }
                saveDebugValue(outerUid);
                PreferenceHelper.clearAll(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT)
                        .show();

                ThreadHelper.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restartApp(activity);
                }, 2000L);
                return false;
            }
        });
        DebugModelItem getOuterOIDModelItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(uid, StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                // The sentinel clears the value, while an empty entry is replaced with the current
                // time in milliseconds as a string, so each blank submit stores a distinct value.
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(value)) {
                    value = "";
                } else if (TextUtils.isEmpty(value)) {
                    value = String.valueOf(System.currentTimeMillis());
                }
                saveDebugValue(value);
                PreferenceHelper.clearAll(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

                ThreadHelper.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restartApp(activity);
                }, 2000L);
                return false;
            }
        });
        // Shows the channel from ChannelHelper but stores the edit in PropertyStore, so what it
        // displays and what it writes come from different sources.
        DebugModelItem workChannel = new DebugModelItemEditFac().b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String defaultValue() {
                return ChannelHelper.getChannel(AppHelper.getApplication());
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Empty input returns false and saves nothing, so the stored value can be cleared
                // only by entering the sentinel, which is stored as an empty string.
                if (!TextUtils.isEmpty(value)) {
                    if (StringDecoder.decode(new byte[]{},
                            new byte[]{}).equals(value)) {
                        value = "";
                    }
                    PropertyStore.getInstance().saveValue(StringDecoder.decode(new byte[]{},
                            new byte[]{}), value);
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
        });
        // Reads and writes through AppSettings rather than PropertyStore. The toasts use the
        // application context instead of the callback's context.
        DebugModelItem timeOutSecondsItem = new DebugModelItemEditFac().b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String defaultValue() {
                return AppSettings.getInstance().getTimeoutSeconds() + "";
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                if (!TextUtils.isEmpty(value)) {
                    int intValue;
                    try {
                        // Unlike the version field, the parsed int is what gets stored, so "030"
                        // becomes 30. Empty input is rejected, not cleared.
                        intValue = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        return false;
                    }
                    AppSettings.getInstance().setTimeoutSeconds(intValue);
                    ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
        });
        DebugModelItem dialogOpen = new DebugModelItemEditFac().b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String defaultValue() {
                // Falls back to "0" when nothing is stored yet.
                return PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), String.valueOf(0));
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                if (!TextUtils.isEmpty(value)) {
                    int intValue;
                    try {
                        intValue = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        return false;
                    }
                    // Stores the normalized number, so an entry of "007" is saved as "7".
                    PropertyStore.getInstance().saveValue(StringDecoder.decode(new byte[]{},
                            new byte[]{}), String.valueOf(intValue));
                    ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
        });

        // Item order in the model follows this chain of appendItem calls. The model is created
        // with the application context, not the activity.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .appendItem(apkChannelModel)
                .appendItem(appVersionModelItem)
                .appendItem(tickResumeTimeModelItem)
                .appendItem(outUIDModelItem)
                .appendItem(stepToken)
                .appendItem(modelUID)
                .appendItem(getOuterOIDModelItem)
                .appendItem(workChannel)
                .appendItem(timeOutSecondsItem)
                .appendItem(dialogOpen);
    }

    /**
     * Returns an empty string when the key is unset and is used to seed the field that edits the
     * same stored value.
     */
    public static String loadSavedValue() {
        return PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
    }

    /**
     * Plain PropertyStore write, with none of the file or network side effects of saveDebugValue.
     */
    private static void saveValue(String value) {
        PropertyStore.getInstance().saveValue(StringDecoder.decode(new byte[]{},
                new byte[]{}), value);
    }

    /**
     * Shared write path for the items that restart the app. It stores the value, rewrites one
     * tagged line in a debug file on external storage, then posts a request if a numeric id is
     * stored.
     */
    private static void saveDebugValue(String value) {
        // The raw value is stored before the normalization below, so the store keeps the sentinel
        // as entered while the file gets an empty value.
        PropertyStore.getInstance().saveValue(StringDecoder.decode(new byte[]{},
                new byte[]{}), value);
        if (TextUtils.isEmpty(value) || StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(value)) {
            value = "";
        }

        //write to sdcard for debug
        String sdCardDir = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        File debugFile = new File(sdCardDir);
        // Creates the parent directories and an empty file on first use. A failure to create is
        // ignored, and the read below then fails into its own catch, leaving only the new line to
        // write.
        if (!debugFile.exists()) {
            debugFile.getParentFile().mkdirs();
            try {
                debugFile.createNewFile();
            } catch (IOException e) {

            }
        }
        StringBuilder out = new StringBuilder();
        // Copies every line except earlier tagged lines, so repeated saves keep exactly one tagged
        // line. For example, lines A, old-tag, B become A, B.
        try (BufferedReader bw = new BufferedReader(new FileReader(debugFile));) {
            String str;
            while ((str = bw.readLine()) != null) {
                if (!str.startsWith(com.polestar.core.adcore.core.j.i())) {
                    out.append(str);
                    out.append("\n");
                }
            }
        } catch (Exception e) {
        }
        // The new tagged line is added last with no trailing newline. The copy above drops an old
        // one that starts the same way.
        out.append(com.polestar.core.adcore.core.j.i())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(value);
        // Opened with append set to false, so the whole file is replaced with the rebuilt content.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(debugFile, false))) {
            writer.write(out.toString());
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reads a separately stored id. When it is present and numeric, for example "12", the
        // request is posted with 12. Text such as "abc" throws NumberFormatException, which is
        // caught and printed, so no request is sent.
        String outUID = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{},
                new byte[]{}), null);
        if (!TextUtils.isEmpty(outUID)) {
            try {
                ApiRequest.getInstance().postWithIntParam(Integer.parseInt(outUID), null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
