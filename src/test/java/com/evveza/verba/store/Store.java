package com.evveza.verba.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.manager.GameManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** What the store tests share. */
final class Store {
    private Store() {
    }

    /** The main screen, as Host.startMain, once the start has settled. */
    static ActivityController<MainActivity> main() {
        ActivityController<MainActivity> main = Host.startMain();
        settle(main.get());
        return main;
    }

    /** Launches, lets the test set the user's state on the splash, then taps Play. */
    static ActivityController<MainActivity> main(java.util.function.Consumer<Activity> before) {
        Activity startup = Host.launch().get();
        before.accept(startup);
        startup.findViewById(R.id.btn_startup_play).performClick();
        ActivityController<MainActivity> main = Host.open(startup, MainActivity.class);
        settle(main.get());
        return main;
    }

    /**
     * Waits for the first day's mini-games, which the daily clean writes on a background thread, and then
     * forgets what was recorded during the start (StartTest's part): the Learn tab's widget may read that
     * list before it is written and records an IndexOutOfBoundsException per empty slot, as its comment says.
     */
    static void settle(Context context) {
        Host.waitFor(() -> !GameManager.getTodayMiniGamesOrdered(context).isEmpty());
        Host.idle(1);
        ShadowLog.clear();
    }

    /** No exception was caught and recorded by the app on the way (each is printed with its stack). */
    static void assertNoErrors() {
        for (Throwable recorded : Host.recordedExceptions()) {
            recorded.printStackTrace(System.out);
        }
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    static boolean sent(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
