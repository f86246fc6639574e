/*
 * Shows a debug panel of four copyable text items. Their values come from a checkManager that the
 * constructor obtains and gives the activity to. Each item computes its value lazily in
 * defaultValue, so the text reflects the manager's entries at the time it is read. Three items
 * join entries one per line. The open and close items both read checkManager.h() and split it on
 * whether the entry's b equals Integer.MIN_VALUE.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.DebugToolsHelper;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemCopyFac;

class DebugPanelHelper {
    /**
     * Obtained through the static d() and given the activity in the constructor, before
     * showDebugPanel can use it.
     */
    private final com.polestar.core.debug.check.b checkManager;

    public DebugPanelHelper(Activity activity) {
        checkManager = com.polestar.core.debug.check.b.d();
        checkManager.a(activity);
    }

    void showDebugPanel() {
        final DebugModelItem pandroidId = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                // Each entry adds a newline and then c alone, or a, a decoded separator and c when
                // a is non-empty. For entries (a "", c "x") and (a "k", c "y"), the result is "x",
                // a newline, then k, the separator and y. trim drops the leading newline, and an
                // empty list gives "".
                StringBuilder sb = new StringBuilder();
                for (com.polestar.core.debug.check.g item : checkManager.f()) {

                    if (TextUtils.isEmpty(item.a)) {
                        sb.append('\n').append(item.c);

                    } else {
                        sb.append('\n').append(item.a).append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(item.c);
                    }
                }
                return sb.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }
        });
        final DebugModelItem pVersionName = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                // The version value is the static call's result, shown unchanged.
                return com.polestar.core.standard.a.b();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }
        });
        final DebugModelItem pdebugOpen = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder sb = new StringBuilder();
                for (com.polestar.core.debug.check.g item : checkManager.h()) {
                    // Keeps only entries whose b equals Integer.MIN_VALUE. The next item keeps the
                    // opposite set, so every entry of one h() result falls into exactly one of the
                    // two.
                    if (item.b != Integer.MIN_VALUE) {
                        continue;
                    }
                    if (TextUtils.isEmpty(item.a)) {
                        sb.append('\n').append(item.c);

                    } else {
                        // Same line format as the first item: c alone when a is empty, otherwise
                        // a, the separator and c.
                        sb.append('\n').append(item.a).append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(item.c);
                    }

                }

                return sb.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }
        });
        final DebugModelItem pdebugClose = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder sb = new StringBuilder();
                // The complementary filter: entries whose b is anything other than
                // Integer.MIN_VALUE.
                for (com.polestar.core.debug.check.g item : checkManager.h()) {
                    if (item.b == Integer.MIN_VALUE) {
                        continue;
                    }
                    if (TextUtils.isEmpty(item.a)) {
                        sb.append('\n').append(item.c);

                    } else {
                        sb.append('\n').append(item.a).append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(item.c);
                    }

                }
                return sb.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }
        });
        // The model uses the application from Utils.getApp(), with the four items in panel order,
        // and is then added to DebugToolsHelper and shown.
        DebugModel mDebugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[] {}, new byte[] {}))
                .appendItem(pandroidId)
                .appendItem(pVersionName)
                .appendItem(pdebugOpen)
                .appendItem(pdebugClose);

        DebugToolsHelper.with(Utils.getApp()).addDebugModel(mDebugModel).show();
    }
}
