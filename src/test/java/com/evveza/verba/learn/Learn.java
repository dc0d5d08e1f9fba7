package com.evveza.verba.learn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/** What the Learn-tab tests share: the main screen at a level, the Learn tab, taps on cells and dialogs. */
final class Learn {
    private Learn() {
    }

    /**
     * From the program's start: the main screen of a player at the given level after the day's clean
     * (today's goals, mini-games and challenge picked for that level), with the Learn tab selected.
     */
    static MainActivity startAt(int level) {
        MainActivity main = Host.startMain().get();
        ProgressTracker.setUserLevel(main, level);
        Prefs.putInt("pref_key_remaining_video_hints_today", 0, main);
        LearningManager.refreshDailyFeatures(main, true);
        Host.waitFor(() -> Prefs.getInt2("pref_key_remaining_video_hints_today", main) == 5);
        Host.idle(1);
        openLearnTab(main);
        return main;
    }

    /** Taps the Learn tab. */
    static void openLearnTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(MainActivity.TAB_LEARN).view.performClick();
        Host.idle(2);
    }

    /** What the app sends when the Learn tab must redraw. */
    static void refresh(Context context) {
        AppUtils.sendBroadcastAction(context, LearningManager.ACTION_UPDATE_LEARN);
        Host.idle(1);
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

    /** Taps the reward of a RewardClaimFragment, then its exit button once it shows. */
    static void claim(DialogFragment reward) {
        Host.idle(2);
        View tap = reward.getDialog().findViewById(R.id.text_claim);
        while (!tap.hasOnClickListeners()) {
            tap = (View) tap.getParent();
        }
        tap.performClick();
        Host.idle(5);
        View exit = reward.getDialog().findViewById(R.id.btn_exit);
        assertTrue("exit not shown", exit.getVisibility() == View.VISIBLE);
        exit.performClick();
        Host.idle(2);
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
