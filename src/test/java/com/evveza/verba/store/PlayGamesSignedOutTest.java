package com.evveza.verba.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.fragment.RestoreSnapshotDialogFragment;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.playgames.CloudSaveData;
import com.evveza.verba.playgames.PlayGamesManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

/** Play services present (shadow), the Play Games stand-in never signs the player in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PlayServicesPresent.class)
public class PlayGamesSignedOutTest {

    /** The main screen of a level-3 user (Home shows the Play Games buttons from level 3). */
    private static MainActivity startLevel3() {
        return Store.main(startup -> ProgressTracker.setUserLevel(startup, 3)).get();
    }

    // The session start asks Play Games; the answer "not authenticated" is kept and broadcast.
    @Test
    public void sessionStartLeavesThePlayerSignedOut() {
        Host.startMain();
        Host.waitFor(() -> Store.sent(PlayGamesManager.actionSignInFailure));
        assertFalse(PlayGamesManager.isSignedIn());
        assertFalse(Store.sent(PlayGamesManager.actionSignInSuccess));
        for (Throwable recorded : Host.recordedExceptions()) {
            assertFalse(Log.getStackTraceString(recorded), Log.getStackTraceString(recorded).contains("games"));
        }
    }

    // Achievements, leaderboards (Home) and saved games (drawer) signed out: the app asks to connect.
    @Test
    public void playGamesButtonsAskToConnectWhenSignedOut() {
        MainActivity main = startLevel3();
        Host.waitFor(() -> Store.sent(PlayGamesManager.actionSignInFailure));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the launcher's start of this screen
        }
        int[] buttons = {R.id.btn_home_open_play_games_achievements, R.id.btn_home_open_play_games_leaderboards};
        for (int button : buttons) {
            ShadowToast.reset();
            View view = main.findViewById(button);
            assertTrue(view.isShown());
            view.performClick();
            Host.idle(1);
            assertEquals(main.getString(R.string.toast_play_games_connection_required), ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        main.findViewById(R.id.image_settings_main).performClick();
        main.findViewById(R.id.action_save_game).performClick();
        Host.idle(1);
        assertEquals(main.getString(R.string.toast_play_games_connection_required), ShadowToast.getTextOfLatestToast());
        // No Play Games screen was launched, and the player is still signed out.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(PlayGamesManager.isSignedIn());
        Store.assertNoErrors();
    }

    // The automatic cloud save is skipped while signed out (had it run, the stand-in's snapshot
    // tasks would fail with SIGN_IN_REQUIRED and the app would record it).
    @Test
    public void automaticCloudSaveIsSkippedWhenSignedOut() {
        MainActivity main = Store.main().get();
        Host.waitFor(() -> Store.sent(PlayGamesManager.actionSignInFailure));
        PlayGamesManager.loadSavedGameInBackground(main);
        int[] polls = {0};
        Host.waitFor(() -> ++polls[0] > 10);
        Store.assertNoErrors();
    }

    // Restore: the dialog shows the given saved game; Restore needs the box ticked; it applies the data.
    @Test
    public void restoreDialogAppliesTheGivenSavedGame() throws Exception {
        MainActivity main = startLevel3();
        // Saved on a device where days 3 and 9 of event 2024_05 were solved.
        Prefs.putStringSet(Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_05, new HashSet<>(Arrays.asList("3", "9")), main);
        JSONObject saved = new CloudSaveData(main).toJson()
                .put(Prefs.KEY_USER_LEVEL, 2).put(Prefs.KEY_POINTS, 140).put(Prefs.KEY_COINS, 321)
                .put(Prefs.KEY_BOOSTER_SKIP_COUNTER, 7).put(Prefs.KEY_IS_ONBOARDING_DONE, true);
        Prefs.putStringSet(Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_05, new HashSet<>(), main);
        CloudSaveData data = new CloudSaveData(saved.toString().getBytes(StandardCharsets.UTF_8), "Nivel 2");
        GraphicUtils.showDialogSafely(main.getSupportFragmentManager(),
                RestoreSnapshotDialogFragment.newInstance(data), "dialog_restore_snapshot");
        View dialog = Host.dialog(main, "dialog_restore_snapshot").getDialog().getWindow().getDecorView();
        String texts = Host.texts(dialog);
        assertTrue(texts, texts.contains("\n  2\n") && texts.contains("140 ") && texts.contains("321 "));
        // The saved game is behind the local level 3: the warning shows the local level.
        assertTrue(texts, texts.contains(main.getString(R.string.label_warning_restore_snapshot) + " 3"));

        // Mistake: Restore before ticking the box does nothing.
        View restore = dialog.findViewById(R.id.btn_restore_snapshot);
        assertFalse(restore.isEnabled());
        dialog.findViewById(R.id.check_accept_restore_snapshot).performClick();
        assertTrue(restore.isEnabled());
        restore.performClick();
        // The restore runs on its own thread; the 2024 events' days are among the last keys it writes.
        Host.waitFor(() -> Prefs.getStringSet(Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_05, main).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("3", "9")),
                Prefs.getStringSet(Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_05, main));
        assertEquals(7, Prefs.getInt(Prefs.KEY_BOOSTER_SKIP_COUNTER, main));
        assertEquals(321, CoinsManager.getCoins(main));
        assertEquals(2, ProgressTracker.getUserLevel(main));
        assertEquals(140, ProgressTracker.getPoints(main));
        Host.idle(8);
        assertTrue(Host.texts(dialog).contains(main.getString(R.string.message_restore_snapshot_completed)));
        Store.assertNoErrors();
    }

    // Restore after process death: the restored dialog has lost its saved game and goes away instead of crashing.
    @Test
    public void restoreDialogRecreatedAfterProcessDeathIsDismissed() {
        ActivityController<MainActivity> controller = Store.main(startup -> ProgressTracker.setUserLevel(startup, 3));
        MainActivity main = controller.get();
        GraphicUtils.showDialogSafely(main.getSupportFragmentManager(),
                RestoreSnapshotDialogFragment.newInstance(new CloudSaveData(main)), "dialog_restore_snapshot");
        assertTrue(Host.dialog(main, "dialog_restore_snapshot").getDialog().isShowing());
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state).destroy();
        // A new process starts with the static saved game unset.
        ReflectionHelpers.setStaticField(RestoreSnapshotDialogFragment.class, "snapshot", null);
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        Host.idle(3);
        assertNull(Host.dialog(recreated, "dialog_restore_snapshot"));
        assertTrue(recreated.findViewById(R.id.image_settings_main).isShown());
    }
}
