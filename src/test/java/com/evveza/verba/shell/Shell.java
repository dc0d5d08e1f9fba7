package com.evveza.verba.shell;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.manager.ProgressTracker;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

/** Steps the shell and drawer tests share: the main screen as a first-run user reaches it, and the drawer. */
final class Shell {
    private Shell() {
    }

    /** From the program's start: Play, then Back on the first-run carousel (which marks onboarding done). */
    static MainActivity main() {
        return start().get();
    }

    static ActivityController<MainActivity> start() {
        firstRun();
        ActivityController<MainActivity> controller = Host.startMain();
        Host.dialog(controller.get(), "dialog_tutorial_on_boarding").requireDialog().onBackPressed();
        Host.idle(1);
        return controller;
    }

    /** A first run: the app caches "onboarding done" in a static, which outlives a test's preferences. */
    static void firstRun() {
        ProgressTracker.setOnboardingDone(RuntimeEnvironment.getApplication(), false);
    }

    /** Runs the drawer's slide (Robolectric draws no frames, so the drag helper is stepped here). */
    static void settleDrawer(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Taps the gear of the top bar, which opens the drawer. */
    static void openDrawer(MainActivity main) {
        main.findViewById(R.id.image_settings_main).performClick();
        settleDrawer(main);
        assertTrue("drawer not open", drawerOpen(main));
    }

    static boolean drawerOpen(MainActivity main) {
        return ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START);
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Clicks the view with the id under the root, as a tap does. */
    static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the dialog shown under the tag. */
    static View dialogView(FragmentActivity activity, String tag) {
        DialogFragment dialog = Host.dialog(activity, tag);
        assertNotNull("no dialog " + tag, dialog);
        assertTrue("dialog " + tag + " not showing", dialog.requireDialog().isShowing());
        return dialog.requireDialog().getWindow().getDecorView();
    }

    /** The activity intent the app started last (unwrapping a chooser), or null. */
    static Intent started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent != null && Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            return intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        return intent;
    }

    /** Makes the device answer web links, as a phone with a browser does. */
    static void installBrowser() throws Exception {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
    }

    /** The resumed activity of the type (e.g. the one Android made again after recreate()). */
    static <T extends Activity> T resumed(Class<T> type) {
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (type.isInstance(activity)) {
                return type.cast(activity);
            }
        }
        throw new AssertionError("no resumed " + type.getSimpleName());
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
