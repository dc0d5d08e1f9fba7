package com.evveza.verba.games;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.fragment.MainGamesFragment;
import com.evveza.verba.fragment.TutorialGameDialog;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.util.AppUtils;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The user's steps the other games' tests share: from the program's start to a game on the Games tab. */
final class GameSteps {
    private static final int FRAME = 16;

    private GameSteps() {
    }

    /** Starts the program, raises the player to the level and opens the Games tab by its tab. */
    static MainActivity gamesTab(int level) {
        return tab(level, MainActivity.TAB_GAMES, MainGamesFragment.updateGamesAction);
    }

    /** Starts the program, raises the player to the level and opens the tab, refreshed by its action. */
    static MainActivity tab(int level, int tab, String updateAction) {
        MainActivity main = Host.startMain().get();
        // From here a frame runs only when the clock passes the next vsync: with free-running frames
        // Robolectric runs frames back to back without end while an endless animation (the retry
        // dialog's shake, pulses) is on screen. So the tests move the clock frame by frame (step).
        ShadowChoreographer.setPaused(true);
        ProgressTracker.setUserLevel(main, level);
        AppUtils.sendBroadcastAction(main, updateAction);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(tab).select();
        idle(1);
        return main;
    }

    /** Taps the game at the grid position and opens the activity the tap starts. */
    static <T extends Activity> T play(MainActivity main, int position, Class<T> type) {
        GridView grid = main.findViewById(R.id.list_fragment_main_games);
        grid.setSelection(position); // scrolls the row into view, as the user's swipe does
        idle(1);
        View row = grid.getChildAt(position - grid.getFirstVisiblePosition());
        assertNotNull(row);
        row.findViewById(R.id.image_game).performClick();
        idle(1);
        return Host.open(main, type).get();
    }

    /** Runs the main looper frame by frame until the condition holds (at most the given seconds). */
    static void until(BooleanSupplier condition, int seconds) {
        for (int i = 0; i < seconds * 1000 / FRAME && !condition.getAsBoolean(); i++) {
            step();
        }
        assertTrue("not reached in " + seconds + " s", condition.getAsBoolean());
    }

    /** Runs the main looper frame by frame for the seconds. */
    static void idle(int seconds) {
        for (int i = 0; i < seconds * 1000 / FRAME; i++) {
            step();
        }
    }

    /** Runs the main looper for one frame (delivers the broadcasts a tap sent). */
    static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
    }

    /** Touches the view as a finger does (down, up): buttons that act on touch only click when enabled. */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        step();
    }

    /** Taps a button of the dialog under the tag. */
    static void tap(FragmentActivity activity, String tag, int buttonId) {
        step(); // the dialog's own show callbacks run first, as they do before any real tap
        View button = Host.dialog(activity, tag).getDialog().findViewById(buttonId);
        until(() -> button.isShown() && button.isEnabled(), 10); // as a user, who waits until it takes a tap
        button.performClick();
        idle(1);
    }

    /** Stores the premium state as the app does after a purchase, then taps the premium game's card. */
    static <T extends Activity> T playPremium(MainActivity main, int cardImageId, Class<T> type) {
        Prefs.putBoolean(Prefs.KEY_IS_PREMIUM_VERSION, true, main);
        main.findViewById(cardImageId).performClick();
        idle(1);
        return Host.open(main, type).get();
    }

    /** Taps Next on the game's tutorial until it closes (its close starts the game). */
    static void closeTutorial(FragmentActivity game) {
        for (int i = 0; i < 6 && tutorial(game) != null; i++) {
            tutorial(game).getDialog().findViewById(R.id.btn_tutorial_next).performClick();
            idle(1);
        }
        assertNull(tutorial(game));
    }

    private static TutorialGameDialog tutorial(FragmentActivity game) {
        step();
        for (Fragment fragment : game.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TutorialGameDialog) {
                return (TutorialGameDialog) fragment;
            }
        }
        return null;
    }
}
