package com.evveza.verba.home;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.fragment.HomeFragment;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.HashSet;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** What the Home-tab tests share: the program's start at a given level, its Home tab, "today", caught crashes. */
final class HomeHost {
    private static final TimeZone DEVICE_ZONE = TimeZone.getDefault();
    private static int crashesBefore;
    /** The main screen that startAt opened, to move it through its lifecycle (leave the app and come back). */
    static ActivityController<MainActivity> mainScreen;

    private HomeHost() {
    }

    /**
     * Tests of one class share the app's static caches while each gets fresh preferences: this puts the caches
     * back to a fresh install through the app's own setters, and the device's time zone back to its own.
     */
    static void freshInstall() {
        TimeZone.setDefault(DEVICE_ZONE);
        Context app = RuntimeEnvironment.getApplication();
        ProgressTracker.setOnboardingDone(app, false);
        ProgressTracker.setUserLevel(app, 0);
        ProgressTracker.setPoints(app, 0);
        ProgressTracker.setWelcomeDay(app, ProgressTracker.WELCOME_DAY_UNSET);
        CoinsManager.setCoins(app, 0);
        LearningManager.setGamesToLearnToday(app, new HashSet<>());
    }

    /**
     * The program's start with the player at the given level (points within that level): the splash and its
     * first-run setup, then Play, then the main screen's first daily clean.
     */
    static MainActivity startAt(int level, int points) {
        Activity startup = Host.launch().get();
        // The first-run setup ends by storing the installed version.
        Host.waitFor(() -> Prefs.getInt("pref_key_last_installed_version_code", startup) == 1073);
        ProgressTracker.setUserLevel(startup, level);
        ProgressTracker.setPoints(startup, points);
        // The main screen runs the first daily clean on a thread of its own; its last reset gives 5 video hints.
        Prefs.putInt("pref_key_remaining_video_hints_today", -1, startup);
        startup.findViewById(R.id.btn_startup_play).performClick();
        mainScreen = Host.open(startup, MainActivity.class);
        MainActivity main = mainScreen.get();
        Host.waitFor(() -> Prefs.getInt("pref_key_remaining_video_hints_today", main) == 5);
        Host.idle(1);
        crashesBefore = Host.recordedExceptions().size();
        return main;
    }

    static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.requireView();
            }
        }
        throw new AssertionError("no Home tab");
    }

    /** Fails with the first exception the app caught and recorded on the job's path (after the start). */
    static void noCrash() {
        if (Host.recordedExceptions().size() > crashesBefore) {
            throw new AssertionError("recorded", Host.recordedExceptions().get(crashesBefore));
        }
    }

    /** Makes today the given day of month on the device: its clock stays, its time zone moves (by whole days). */
    static void today(int day) {
        for (int k = 0; k <= 20; k++) {
            for (int sign : new int[] {1, -1}) {
                TimeZone zone = new SimpleTimeZone(sign * k * 86_400_000, "GMT" + sign * k + "d");
                if (Calendar.getInstance(zone).get(Calendar.DAY_OF_MONTH) == day) {
                    TimeZone.setDefault(zone);
                    return;
                }
            }
        }
        throw new AssertionError("no zone for day " + day);
    }

    /** Taps a RewardClaimFragment where its user taps (anywhere on it), then lets it grant and animate. */
    static void claimReward(DialogFragment claim) {
        assertNotNull("no reward dialog", claim);
        Host.idle(2);
        ((View) claim.getDialog().findViewById(R.id.layout_claim_reward_post_click).getParent()).performClick();
        Host.idle(3);
    }
}
