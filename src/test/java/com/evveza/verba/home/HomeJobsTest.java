package com.evveza.verba.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.fragment.HomeFragment;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Jobs of the Home tab, each from the program's start: J25-J30 and J34. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** The program's start with the player at the given level: splash, its first-run setup, then Play. */
    static MainActivity startAt(int level, int points) {
        Activity startup = Host.launch().get();
        ProgressTracker.setUserLevel(startup, level);
        ProgressTracker.setPoints(startup, points);
        startup.findViewById(R.id.btn_startup_play).performClick();
        return Host.open(startup, MainActivity.class).get();
    }

    static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.requireView();
            }
        }
        throw new AssertionError("no Home tab");
    }

    /** Fails with the first exception the app caught and recorded. */
    static void noCrash() {
        if (!Host.recordedExceptions().isEmpty()) {
            throw new AssertionError("recorded", Host.recordedExceptions().get(0));
        }
    }

    @Test
    public void j25_levelMeterShowsTheAuthorAndTheRightPickRewardsOnce() {
        MainActivity main = startAt(4, 1000);
        View home = home(main);
        String meter = Host.texts(home.findViewById(R.id.layout_home_level_meter));
        assertTrue(meter, meter.contains(main.getString(R.string.author_level_4)));
        assertTrue(meter, meter.contains("4"));

        home.findViewById(R.id.btn_play_author_mini_game).performClick();
        DialogFragment game = Host.dialog(main, "mini_game_author");
        assertNotNull(game);
        Host.idle(2);
        View root = game.getDialog().getWindow().getDecorView();
        int[] ids = {R.id.author_game_option_1, R.id.author_game_option_2, R.id.author_game_option_3, R.id.author_game_option_4};
        View right = null;
        View wrong = null;
        for (int id : ids) {
            View option = root.findViewById(id);
            if (main.getString(R.string.author_level_4).equals(((ArrayList<?>) option.getTag()).get(0))) right = option;
            else wrong = option;
        }
        int coins = CoinsManager.getCoins(main);
        wrong.performClick();
        Host.idle(1);
        String info = Host.texts(root.findViewById(R.id.layout_inner_author_info));
        assertTrue(info, info.contains((String) ((ArrayList<?>) wrong.getTag()).get(1)));
        assertEquals(false, ProgressTracker.isCurrentAuthorGameCompleted(main));

        right.performClick();
        Host.idle(1);
        assertTrue(ProgressTracker.isCurrentAuthorGameCompleted(main));
        root.findViewById(R.id.button_author_get_reward).performClick();
        Host.idle(3);
        assertNotNull(Host.dialog(main, "dialog_bottom_end"));
        assertEquals(coins + 3, CoinsManager.getCoins(main));
        noCrash();
    }
}
