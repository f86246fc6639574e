package com.syvetor.main.debug;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.LaunchActivity;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DebugExploreTest {
    @Test
    public void explore() {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "", "a1b2c3d4e5f60718");
        Host host = new Host();
        Activity launch = host.launch(LaunchActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity main = host.follow(launch);
        System.out.println("XX main=" + main);
        ViewGroup c = main.findViewById(com.syvetor.main.R.id.main_container);
        System.out.println("XX child=" + c.getChildAt(0));
        c.getChildAt(0).performClick();
        Host.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("XX dialog=" + d);
        EditText in = d.findViewById(com.syvetor.main.R.id.password_input);
        in.setText("1234");
        d.findViewById(com.syvetor.main.R.id.password_confirm).performClick();
        System.out.println("XX err=" + in.getError() + " showing=" + d.isShowing());
        in.setText("");
        d.findViewById(com.syvetor.main.R.id.password_confirm).performClick();
        Host.idle();
        System.out.println("XX showing=" + d.isShowing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("XX next=" + next);
        Intent next2 = shadowOf(main).getNextStartedActivity();
        System.out.println("XX next2=" + next2);
        com.polestar.core.debugtools.DebugToolsActivity tools = (com.polestar.core.debugtools.DebugToolsActivity) host.follow(org.robolectric.Robolectric.buildActivity(com.polestar.core.debugtools.DebugToolsActivity.class, next).setup().get());
        dump(tools);
        tools.getModels().get(1).click();
        Host.idle();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("XX next3=" + next);
        tools = org.robolectric.Robolectric.buildActivity(com.polestar.core.debugtools.DebugToolsActivity.class, next).setup().get();
        dump(tools);
        tools.getModels().get(1).click();
        Host.idle();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("XX next4=" + next);
        tools = org.robolectric.Robolectric.buildActivity(com.polestar.core.debugtools.DebugToolsActivity.class, next).setup().get();
        dump(tools);
        com.syvetor.business.net.ChannelStore.getInstance().setChannel("http://127.0.0.1:8080/");
        FullDebugPanel.showFullDebugPanel(main);
        Host.idle();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        tools = org.robolectric.Robolectric.buildActivity(com.polestar.core.debugtools.DebugToolsActivity.class, next).setup().get();
        // ad menu
        com.polestar.core.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit edit = (com.polestar.core.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit) tools.getModels().get(1).getItems().get(0);
        System.out.println("XX empty=" + edit.change(tools, ""));
        System.out.println("XX toast=" + org.robolectric.shadows.ShadowToast.getLatestToast());
        System.out.println("XX gdt=" + edit.change(tools, "gdt_reward"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("XX next ad=" + shadowOf(tools).getNextStartedActivity() + " / " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // DebugAdShowActivity
        ((com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac.DebugModelItemButton) tools.getModels().get(4).getItems().get(3)).click(tools);
        next = shadowOf(main).getNextStartedActivity();
        System.out.println("XX adshow=" + next);
        DebugAdShowActivity as = org.robolectric.Robolectric.buildActivity(DebugAdShowActivity.class, next).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        ViewGroup fl = as.findViewById(com.syvetor.main.R.id.fl_ad_container);
        System.out.println("XX fl children=" + fl.getChildCount());
        for (int k = 0; k < fl.getChildCount(); k++) System.out.println("XX   " + fl.getChildAt(k) + " vis=" + fl.getChildAt(k).getVisibility());
        // channel change
        com.polestar.core.debugtools.model.subitem.DebugModelItemChangeFac.DebugModelItemChange ch = (com.polestar.core.debugtools.model.subitem.DebugModelItemChangeFac.DebugModelItemChange) tools.getModels().get(0).getItems().get(0);
        System.out.println("XX host before=" + com.syvetor.business.net.HostManager.getInstance().getHost() + " resolve=" + com.syvetor.business.net.RequestParamBuilder.resolveBaseUrl(true));
        ch.choose(tools, (com.polestar.core.debugtools.model.subitem.ExpandItem) ch.getChoices().get(1));
        System.out.println("XX host after=" + com.syvetor.business.net.HostManager.getInstance().getHost() + " resolve=" + com.syvetor.business.net.RequestParamBuilder.resolveBaseUrl(true));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        System.out.println("XX restart=" + shadowOf(main).getNextStartedActivity() + " / " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static void dump(com.polestar.core.debugtools.DebugToolsActivity tools) {
        int i = 0;
        for (com.polestar.core.debugtools.model.DebugModel m : tools.getModels()) {
            System.out.println("XX model " + (i++) + " clickable=" + m.isClickable());
            for (com.polestar.core.debugtools.model.subitem.DebugModelItem it : m.getItems()) {
                String v = it instanceof com.polestar.core.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy ? ((com.polestar.core.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy) it).getValue().replace("\n", "|") : "";
                System.out.println("XX    " + it.getClass().getSimpleName() + " " + v);
            }
        }
    }
}
