package com.evveza.verba.games;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.manager.ProgressTracker;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** What the tests of Concepts, Positions, Pairs, Pipes, Broken words, Skewers and the games grid share: the Games tab reached from the program's start, and a game opened from its grid. */
final class GamePlay {
    private GamePlay() {
    }

    /** The activity whose window each frame draws. */
    static Activity screen;
    private static final Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));

    /** Starts the program for a user of the given level and selects the Games tab. */
    static MainActivity gamesTab(int level) {
        MainActivity main = Host.startMain().get();
        screen = main;
        // From here frames follow the clock: unpaused, each frame of an endless animation moves the clock and runs at once.
        ShadowChoreographer.setPaused(true);
        ProgressTracker.setUserLevel(main, level);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(MainActivity.TAB_GAMES).select();
        idle(2);
        return main;
    }

    /** Taps the game icon of the grid row and lets the press animation end. */
    static void tapGame(Activity main, int row) {
        GridView grid = main.findViewById(R.id.list_fragment_main_games);
        grid.setSelection(row);
        idle(1);
        View item = grid.getChildAt(row - grid.getFirstVisiblePosition());
        item.findViewById(R.id.image_game).performClick();
        idle(1);
    }

    /** From the program's start: the Games tab, a tap on the game's row, its activity opened and its tutorial read. */
    static <T extends FragmentActivity> T openGame(int level, int row, Class<T> type) {
        MainActivity main = gamesTab(level);
        tapGame(main, row);
        T game = Host.open(main, type).get();
        screen = game;
        readTutorial(game);
        return game;
    }

    /** Taps "next" on the game tutorial until it closes (it starts the game when it does). */
    static void readTutorial(FragmentActivity game) {
        for (int i = 0; i < 10 && Host.dialog(game, "dialog_tutorial") != null; i++) {
            DialogFragment tutorial = Host.dialog(game, "dialog_tutorial");
            View next = tutorial.getDialog().findViewById(R.id.btn_tutorial_next);
            assertNotNull(next);
            next.performClick();
            idle(1);
        }
        idle(8);
    }

    /** Runs the main looper for the given seconds of clock time, a frame (16 ms) at a time, so animations run through. */
    static void idle(double seconds) {
        for (int i = 0; i < seconds * 1000 / 16; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (screen != null) {
                draw(screen.getWindow().getDecorView());
            }
        }
    }

    /**
     * Draws the window as the screen does each frame, at the clock's time: the host draws none, and views that
     * move while drawn (MotionLayout, DrawerLayout, view animations) need it.
     */
    private static void draw(View decor) {
        Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
        if (attachInfo != null) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            decor.draw(canvas);
        }
    }

    /** The text of the view with the id. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the dialog's "next" button when it is enabled, and lets the next level set up. */
    static void next(FragmentActivity game, String tag) {
        idle(3);
        View next = Host.dialog(game, tag).getDialog().findViewById(R.id.btn_next);
        for (int i = 0; i < 10 && !next.isEnabled(); i++) {
            idle(1);
        }
        assertTrue("next enabled", next.isEnabled());
        next.performClick();
        idle(8);
    }

    /** The exceptions the app caught and recorded, with their stack traces printed. */
    static String caught() {
        for (Throwable t : Host.recordedExceptions()) {
            t.printStackTrace(System.out);
        }
        return Host.recordedExceptions().toString();
    }
}
