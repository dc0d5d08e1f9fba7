/*
 * Tests the settings dialog inside the Intruders game, opened at grid position 7 for a level-30
 * player. One test walks each settings item in turn. Before every item, openSettings taps the
 * gear, waits a second and returns the dialog found under the SETTINGS tag. Items that start
 * another app are checked through the Intent that Robolectric records on the activity. Canceling
 * the dialog leaves the game running, while the exit button finishes it.
 */
package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.evveza.verba.GameIntrudersActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.SoundEffectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** In-game settings: sound, how to play, boosters info, report an issue, ask for help, exit to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameSettingsTest {
    /**
     * This is the fragment tag the settings dialog is shown and looked up under.
     */
    private static final String SETTINGS = "dialog_settings_game";

    private GameIntrudersActivity game;

    /** Taps the gear and returns the settings dialog it opens. */
    private Dialog openSettings() {
        game.findViewById(R.id.image_game_settings_open).performClick();
        GameSteps.idle(1);
        // The dialog is asserted first, so a missing dialog fails here rather than on a null
        // getDialog call.
        assertNotNull(Host.dialog(game, SETTINGS));
        return Host.dialog(game, SETTINGS).getDialog();
    }

    @Test
    public void settingsToggleSoundShowHelpReportAnIssueAndExit() {
        MainActivity main = GameSteps.gamesTab(30);
        game = GameSteps.play(main, 7, GameIntrudersActivity.class);
        GameSteps.closeTutorial(game);
        GameSteps.idle(3);

        Dialog settings = openSettings();
        // The starting state is kept so the toggles can be checked against it. The second tap puts
        // the preference back as it was.
        boolean sound = SoundEffectManager.isSoundEnabled();
        settings.findViewById(R.id.checkbox_enable_sound).performClick();
        assertEquals(!sound, SoundEffectManager.isSoundEnabled());
        // The toggle must change both the live manager flag and the stored preference.
        assertEquals(!sound, Prefs.getBoolean(Prefs.KEY_SOUND_EFFECTS_ENABLED, game));
        settings.findViewById(R.id.checkbox_enable_sound).performClick();
        assertEquals(sound, Prefs.getBoolean(Prefs.KEY_SOUND_EFFECTS_ENABLED, game));

        settings.findViewById(R.id.text_how_to_play).performClick();
        GameSteps.idle(1);
        // How to play closes the settings dialog before the tutorial opens.
        assertNull(Host.dialog(game, SETTINGS));
        assertNotNull(Host.dialog(game, "dialog_tutorial"));
        GameSteps.closeTutorial(game);

        openSettings().findViewById(R.id.text_info_about_boosters).performClick();
        GameSteps.idle(1);
        assertNotNull(Host.dialog(game, "dialog_short_tutorial_boosters"));
        // The back press alone must close the boosters dialog.
        Host.dialog(game, "dialog_short_tutorial_boosters").getDialog().onBackPressed();
        GameSteps.idle(1);
        assertNull(Host.dialog(game, "dialog_short_tutorial_boosters"));

        openSettings().findViewById(R.id.text_report_issue_game).performClick();
        Intent mail = shadowOf(game).getNextStartedActivity();
        // The mail Intent may come bare or wrapped in a chooser, and both are accepted by
        // unwrapping EXTRA_INTENT.
        if (Intent.ACTION_CHOOSER.equals(mail.getAction())) {
            mail = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail has no recipient in its data, and its body names the game.
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(game.getString(R.string.activity_intruders)));

        openSettings().findViewById(R.id.text_share_level).performClick();
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(game.getString(R.string.share_message_request_help), share.getStringExtra(Intent.EXTRA_TEXT));

        // Canceling the dialog must not finish the activity; only the exit button below does.
        openSettings().cancel();
        GameSteps.idle(1);
        assertFalse(game.isFinishing());

        openSettings().findViewById(R.id.btn_setting_exit).performClick();
        GameSteps.idle(1);
        assertTrue(game.isFinishing());
        assertEquals("[]", Host.recordedExceptions().toString());
    }
}
