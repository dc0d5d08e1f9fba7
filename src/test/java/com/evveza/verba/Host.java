package com.evveza.verba;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.billing.PurchaseService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the tests share: the program's start as its user starts it, and looking at its screens. */
public final class Host {
    private Host() {
    }

    /** Robolectric hands a bound service's binder to its clients only when told which one it is. */
    public static void bindPurchaseService() {
        Application app = RuntimeEnvironment.getApplication();
        PurchaseService service = Robolectric.setupService(PurchaseService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PurchaseService.class),
                service.onBind(new Intent(app, PurchaseService.class)));
    }

    /** Launches StartupActivity, lets the splash run and its first-run setup finish, and returns it. */
    public static ActivityController<StartupActivity> launch() {
        bindPurchaseService();
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class).setup();
        idle(7);
        waitFor(Host::backgroundWorkDone);
        return startup;
    }

    /** From the program's start: taps Play on the splash and returns the main screen it opens. */
    public static ActivityController<MainActivity> startMain() {
        Activity startup = launch().get();
        startup.findViewById(R.id.btn_startup_play).performClick();
        return open(startup, MainActivity.class);
    }

    /** Creates, starts and resumes the activity that the given one started last, as Android would. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + type.getSimpleName() + " was started", next != null
                && type.getName().equals(next.getComponent().getClassName()));
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        idle(3);
        return controller;
    }

    /**
     * Runs the main looper for the given seconds of clock time (animations, delayed posts), a frame (16 ms) at a time:
     * with paused frames a frame runs only when the clock passes the next vsync, and one long step would run a
     * single frame, or more as other posted tasks happen to fall in it. (Free-running frames move the clock
     * themselves.)
     */
    public static void idle(long seconds) {
        long end = SystemClock.uptimeMillis() + seconds * 1000;
        for (long now = SystemClock.uptimeMillis(); now < end; now = SystemClock.uptimeMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, end - now)));
        }
    }

    /**
     * Waits up to 30 s for work the app runs on its own background threads. The first start's setup alone may take
     * more than 10 s on a loaded machine: under the host each preference write stores the whole file.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                TimeUnit.MILLISECONDS.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * True when the app's executor threads (pool-N-thread-M) wait for work, i.e. what was handed to them is done. A
     * thread that is not running may still be inside its task (blocked on the preferences' lock): only one waiting in
     * its executor's queue (getTask) is idle, unless that queue holds a task scheduled for later (DelayedWorkQueue).
     */
    public static boolean backgroundWorkDone() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            String stack = Arrays.toString(thread.getValue());
            if (thread.getKey().getName().startsWith("pool-")
                    && (!stack.contains("ThreadPoolExecutor.getTask") || stack.contains("DelayedWorkQueue"))) {
                return false;
            }
        }
        return true;
    }

    /** The dialog fragment shown under the tag, or null. */
    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Exceptions the app caught and recorded (through the Crashlytics stand-in's log). */
    public static List<Throwable> recordedExceptions() {
        List<Throwable> recorded = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseCrashlytics")) {
            if (item.throwable != null) {
                recorded.add(item.throwable);
            }
        }
        return recorded;
    }

    /** The texts shown under the view, one a line. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Prints what the activity and its open dialogs show, and writes their screenshots (NATIVE graphics). */
    public static void show(FragmentActivity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        show(activity.getWindow().getDecorView(), name);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                show(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), name + "-" + fragment.getTag());
            }
        }
    }

    /** Prints what the view shows and writes its screenshot to target/screens/NAME.png. */
    public static void show(View root, String name) throws Exception {
        System.out.println("== " + name + ":" + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
