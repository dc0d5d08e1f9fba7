package com.evveza.verba.learn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** What the Learn-tab tests share: the main screen at a level, the Learn tab, taps on cells and dialogs. */
final class Learn {
    private Learn() {
    }

    /**
     * From the program's start: the main screen of a player at the given level after the day's clean
     * (today's goals, mini-games and challenge picked for that level), with the Learn tab selected.
     */
    static MainActivity startAt(int level) {
        MainActivity main = start().get();
        ProgressTracker.setUserLevel(main, level);
        Prefs.putInt("pref_key_remaining_video_hints_today", 0, main);
        LearningManager.refreshDailyFeatures(main, true);
        cleaned(main);
        openLearnTab(main);
        return main;
    }

    /** Waits for the daily clean the app runs on its own thread (it ends by resetting the day's video hints to 5). */
    static void cleaned(Context context) {
        Host.waitFor(() -> Prefs.getInt("pref_key_remaining_video_hints_today", context) == 5 && noCleanRunning());
        idle(1);
    }

    private static boolean noCleanRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getMethodName().equals("performDailyClear")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * From the program's start to the main screen. Frames come every 16 ms of the main looper's clock,
     * as on a phone; by default each frame moves the clock itself, so a never-ending animation (the
     * level-passed screen's shaking ad panel) keeps the looper busy for ever.
     */
    static ActivityController<MainActivity> start() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ActivityController<MainActivity> main = Host.startMain();
        ShadowChoreographer.setPaused(true);
        Host.waitFor(Learn::noCleanRunning); // the first run's own daily clean
        return main;
    }

    /** Runs the main looper for the given seconds, frame by frame (16 ms steps), as time passes on a phone. */
    static void idle(double seconds) {
        for (long ms = 0; ms < seconds * 1000; ms += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Lets time pass until the screen shows what the condition looks for (at most the given seconds). */
    static void until(BooleanSupplier shown, double seconds) {
        for (int i = 0; i < seconds * 10 && !shown.getAsBoolean(); i++) {
            idle(0.1);
        }
        assertTrue("not shown in time", shown.getAsBoolean());
    }

    /** Taps the Learn tab. */
    static void openLearnTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(MainActivity.TAB_LEARN).view.performClick();
        idle(2);
    }

    /** What the app sends when the Learn tab must redraw. */
    static void refresh(Context context) {
        AppUtils.sendBroadcastAction(context, LearningManager.ACTION_UPDATE_LEARN);
        idle(1);
    }

    static DialogFragment shown(FragmentActivity activity, String tag) {
        DialogFragment dialog = Host.dialog(activity, tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog;
    }

    static View root(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** Taps the cell at the position of a grid, as a finger on it would. */
    static void tapCell(AdapterView<?> grid, int position) {
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        if (cell == null) {
            cell = grid.getAdapter().getView(position, null, grid);
        }
        grid.performItemClick(cell, position, position);
    }

    /** Positions of the grid whose shown text satisfies the test, visible ones only. */
    static int cellWith(GridView grid, String letter, boolean equal) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = text(grid.getChildAt(i));
            if (cell.getVisibility() == View.VISIBLE && cell.getText().toString().equals(letter) == equal) {
                return grid.getFirstVisiblePosition() + i;
            }
        }
        throw new AssertionError("no option " + (equal ? "" : "other than ") + letter);
    }

    /** Whether the grid shows its adapter's items (the empty answer cells show nothing yet). */
    static boolean showsItems(GridView grid) {
        if (grid.getChildCount() != grid.getAdapter().getCount()) {
            return false;
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            String shown = text(grid.getChildAt(i)).getText().toString();
            if (!shown.isEmpty() && !shown.equals(grid.getAdapter().getItem(i))) {
                return false;
            }
        }
        return true;
    }

    /** Letter games: taps, for each empty answer cell in order, an option with its letter. */
    static void spell(GridView answer, GridView options) {
        ListAdapter word = answer.getAdapter();
        for (int i = 0; i < word.getCount() && answer.getAdapter() == word; i++) {
            if (text(answer.getChildAt(i)).getText().length() == 0) {
                tapCell(options, cellWith(options, (String) word.getItem(i), true));
                idle(0.1);
            }
        }
    }

    /** Letter games: fills the answer with the first letter wrong. */
    static void misspell(GridView answer, GridView options) {
        tapCell(options, cellWith(options, (String) answer.getAdapter().getItem(0), false));
        for (int i = 1; i < answer.getAdapter().getCount(); i++) {
            idle(0.1);
            tapCell(options, cellWith(options, "", false));
        }
    }

    /** Broken words: taps the fragments of each word still to rebuild, in order. */
    @SuppressWarnings("unchecked")
    static void solveBroken(View brokenWords, GridView grid) {
        Object fragments = field(brokenWords, "optionsAdapter");
        Map<String, List<String>> pieces = (Map<String, List<String>>) field(fragments, "lettersByWord");
        List<String> words = (List<String>) field(fragments, "remainingWords");
        Set<Integer> used = new HashSet<>();
        for (String word : new ArrayList<>(words)) {
            for (String piece : pieces.get(word)) {
                for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                    if (!used.contains(i) && piece.equals(grid.getAdapter().getItem(i))) {
                        used.add(i);
                        tapCell(grid, i);
                        break;
                    }
                }
            }
            idle(1);
        }
    }

    /** Gives today's goal game as many learned words as `missing` short of its target. */
    static void learned(Context context, String game, int missing) {
        Set<String> words = new HashSet<>();
        for (int i = 0; i < LearningManager.getGoalTarget(context, game) - missing; i++) {
            words.add("learned-" + i);
        }
        Prefs.putStringSet(GameManager.findGameByName(game).ownersKey, words, context);
    }

    /** The first TextView inside the view (the view itself when it is one). */
    static TextView text(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The word id whose shown word is the given one. */
    static String idOf(Context context, String word) {
        for (String id : WordsManager.getAllWords(context)) {
            if (word.equalsIgnoreCase(WordsManager.getMetadataFirst(context, id))) {
                return id;
            }
        }
        throw new AssertionError("no word " + word);
    }

    /** The word whose definition is shown. */
    static String wordOfDefinition(Context context, String definition) {
        for (String id : WordsManager.getAllWords(context)) {
            String[] metadata = WordsManager.getMetadata(context, id);
            if (definition.equals(WordsManager.thirdField(metadata))) {
                return WordsManager.firstField(metadata);
            }
        }
        throw new AssertionError("no word defined as " + definition);
    }

    /** Taps the reward of a RewardClaimFragment, then its exit button once it shows. */
    static void claim(DialogFragment reward) {
        idle(2);
        View tap = reward.getDialog().findViewById(R.id.text_claim);
        while (!tap.hasOnClickListeners()) {
            tap = (View) tap.getParent();
        }
        tap.performClick();
        idle(5);
        View exit = reward.getDialog().findViewById(R.id.btn_exit);
        assertTrue("exit not shown", exit.getVisibility() == View.VISIBLE);
        exit.performClick();
        idle(2);
    }

    /** Asserts the app recorded no caught exception; the message tells where each one came from. */
    static void assertNoExceptions() {
        StringBuilder where = new StringBuilder();
        for (Throwable t : Host.recordedExceptions()) {
            where.append('\n').append(t);
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().startsWith("com.evveza") || e.getClassName().startsWith("app.")) {
                    where.append("\n    at ").append(e);
                }
            }
        }
        assertTrue(where.toString(), where.length() == 0);
    }

    /** Calls a method the view keeps to itself, with one boolean argument. */
    static void call(Object owner, Class<?> type, String name, boolean argument) {
        try {
            Method method = type.getDeclaredMethod(name, boolean.class);
            method.setAccessible(true);
            method.invoke(owner, argument);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A field the view keeps to itself (its adapters' state), read as a test reads a screen. */
    static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
