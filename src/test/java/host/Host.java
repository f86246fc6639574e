package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.CachedExecutor;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a start under Robolectric: it starts the launcher activity as a launcher does,
 * follows each activity the app starts, hands results back to the activity that asked for one, and
 * writes a PNG of each screen (and each dialog) to target/screens/. The app's classes do the rest.
 */
public final class Host {

    private final List<Activity> started = new ArrayList<>();
    private int shot;

    public Host() {
        ShadowLog.stream = System.out;
    }

    public List<Activity> getStarted() {
        return started;
    }

    /** Starts the activity the way the launcher does, then follows the app. */
    public Activity launch(Class<? extends Activity> launcher) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName("com.syvetor.vipgift", launcher.getName());
        Activity activity = start(launcher, intent);
        return follow(activity);
    }

    /**
     * Runs the main looper and follows every activity the current one starts, until none is started; then lets
     * the background work that the start began (a repeat start's eCPM upload) end, so that none reaches the next test.
     */
    public Activity follow(Activity current) {
        for (int i = 0; i < 20; i++) {
            idle();
            screenshot(current);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                awaitBackground();
                return current;
            }
            current = start(loadClass(next), next);
        }
        return current;
    }

    /** Runs what is queued on the main looper (and what background work posts back to it). */
    public static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitBackground() {
        ThreadPoolExecutor pool = ReflectionHelpers.getField(CachedExecutor.getInstance(), "executor");
        long end = System.currentTimeMillis() + 8000;
        while (pool.getActiveCount() > 0 && System.currentTimeMillis() < end) {
            idle();
        }
        idle();
    }

    private Activity start(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        System.out.println("[host] started " + type.getName());
        started.add(activity);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the activity's window, and the latest dialog if one shows, as PNG files. */
    public void screenshot(Activity activity) {
        write(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            write(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
        }
    }

    private void write(View view, String name) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[host] screen " + file);
    }
}
