/*
 * Opens ShareActivity through its ARouter route with a JSON description of a page, then checks how
 * its WeChat buttons and ShareManager hand content to WeChat. With WeChat's package installed in
 * the shadow package manager, a click starts an ACTION_SEND intent for a result aimed at that
 * package, and the returned result code produces a toast. Once the package is removed, a click
 * starts nothing and shows a toast. The second test shares a bitmap as a PNG stream and checks
 * that the listener hears start and then result.
 */
package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareToWechatTest {

    /**
     * webUrl is percent-encoded, and the first test expects its decoded form in the shared text.
     */
    private static final String PAGE = "{\"title\":\"Gift day\",\"content\":\"Come and see\","
            + "\"webUrl\":\"https%3A%2F%2Fgift.example%2Fday%3Fid%3D7\",\"iconUrl\":\"http://127.0.0.1/icon.png\"}";

    /**
     * Set again before each test in setUp.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void installWechat() {
        PackageInfo wechat = new PackageInfo();
        // The package name comes from the share library's WEIXIN entry; later checks compare the
        // intent package with "com.tencent.mm".
        wechat.packageName = SHARE_MEDIA.WEIXIN.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** Opens the share page the way ARouter does: its route, the share JSON under the screen's (hidden) extra key. */
    private ShareActivity openSharePage() {
        // The start that the navigation triggers is delivered on the main looper, which is why the
        // looper is idled next.
        ARouter.getInstance().build("/share/ShareActivity")
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), PAGE).navigation(app);
        shadowOf(Looper.getMainLooper()).idle();
        // The recorded intent is reused to build the activity, so the activity gets the extras
        // exactly as routed.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ShareActivity.class, started).setup().get();
    }

    @Test
    public void webPageToWechat_doneOrCancelled_andNoWechat() {
        installWechat();
        ShareActivity page = openSharePage();
        ShadowActivity shadow = shadowOf(page);

        page.findViewById(R.id.wechatLayout).performClick();
        // The click started an activity for a result, and the shadow recorded it instead of
        // launching it.
        ShadowActivity.IntentForResult sent = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, sent.intent.getAction());
        assertEquals("com.tencent.mm", sent.intent.getPackage());
        assertTrue(sent.intent.getStringExtra(Intent.EXTRA_TEXT).contains("https://gift.example/day?id=7"));   // the page's URL, decoded
        // Later checks count toasts relative to this baseline.
        int toasts = ShadowToast.shownToastCount();
        // WeChat comes back: shared
        shadow.receiveResult(sent.intent, Activity.RESULT_OK, null);
        // A RESULT_OK from WeChat adds exactly one toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // The moments button also targets WeChat's package.
        page.findViewById(R.id.wechatcircleLayout).performClick();
        sent = shadow.getNextStartedActivityForResult();
        assertEquals("com.tencent.mm", sent.intent.getPackage());
        // WeChat comes back: the user cancelled
        shadow.receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());

        // WeChat removed: the page says so and hands nothing on
        shadowOf(app.getPackageManager()).removePackage("com.tencent.mm");
        // Drains any starts still queued, so the next check sees only what the third click starts.
        while (shadow.getNextStartedActivityForResult() != null) {
            // earlier starts, already checked
        }
        page.findViewById(R.id.wechatLayout).performClick();
        // With WeChat removed, the click starts no activity.
        assertNull(shadow.getNextStartedActivityForResult());
        // The missing-app case still shows one toast.
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
    }

    @Test
    public void pictureToWechat() {
        installWechat();
        ShareActivity page = openSharePage();
        final List<String> answers = new ArrayList<>();
        // A 40 by 30 ARGB bitmap filled with one colour gives the PNG real pixel data.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);

        ShareManager.getInstance().withContext(page).withShareType(ShareManager.TYPE_WECHAT).withSource("page")
                .shareImage(picture, null, new UMShareListener() {
                    @Override public void onStart(SHARE_MEDIA p) { answers.add("start " + p); }
                    @Override public void onResult(SHARE_MEDIA p) { answers.add("done " + p); }
                    @Override public void onError(SHARE_MEDIA p, Throwable t) { answers.add("error " + p); }
                    @Override public void onCancel(SHARE_MEDIA p) { answers.add("cancel " + p); }
                });

        ShadowActivity.IntentForResult sent = shadowOf(page).getNextStartedActivityForResult();
        // The picture goes out with the PNG MIME type.
        assertEquals("image/png", sent.intent.getType());
        Uri stream = sent.intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        // The stream URI points to a written file with a length above zero.
        assertTrue(new File(stream.getPath()).length() > 0);
        shadowOf(page).receiveResult(sent.intent, Activity.RESULT_OK, null);
        // RESULT_OK produces start then done, with no error or cancel.
        assertEquals("[start WEIXIN, done WEIXIN]", answers.toString());
    }
}
