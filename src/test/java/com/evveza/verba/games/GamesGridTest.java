/*
 * Tests the Games tab at phone size: lock state by player level, the premium gate and the rotating
 * extra-tip card. Each test starts through GamePlay.gamesTab with a level. The helper icon scrolls
 * the grid, waits half a second and turns a row into a child index. Started activities are read
 * back with getNextStartedActivity, and dialogs by their fragment tags. The tip test sends the
 * refresh broadcast repeatedly until every known tip text has appeared once and been tapped.
 */
package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.evveza.verba.GamePositionsActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.billing.RemoveAdsDialog;
import com.evveza.verba.fragment.MainGamesFragment;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The games grid, the premium games, the extra tip card of the Games tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GamesGridTest {

    /** The game icon of the grid row. */
    private static ImageView icon(MainActivity main, int row) {
        GridView grid = main.findViewById(R.id.list_fragment_main_games);
        // setSelection brings the row on screen, so the row has a child view.
        grid.setSelection(row);
        GamePlay.idle(0.5);
        // The child index is the row minus the first visible position: row 7 with row 4 first
        // visible is child 3.
        return grid.getChildAt(row - grid.getFirstVisiblePosition()).findViewById(R.id.image_game);
    }

    @Test
    public void lockedGamesShowALockAndDoNotOpenUnlockedOnesOpenTheirGame() {
        MainActivity main = GamePlay.gamesTab(2);
        // A level-2 player sees 10 entries in the grid.
        assertEquals(10, ((GridView) main.findViewById(R.id.list_fragment_main_games)).getCount());

        // Pairs opens from level 3: a lock, and a tap opens nothing
        assertEquals(R.drawable.ic_locked_game, shadowOf(icon(main, 2).getDrawable()).getCreatedFromResId());
        // Tapping a locked row starts no activity.
        GamePlay.tapGame(main, 2);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Positions opens from level 2: its icon, and a tap opens its game
        assertEquals(R.drawable.ic_game_positions_96dp, shadowOf(icon(main, 1).getDrawable()).getCreatedFromResId());
        GamePlay.tapGame(main, 1);
        // Row 1 opens GamePositionsActivity for a level-2 player.
        assertEquals(GamePositionsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("[]", GamePlay.caught());
    }

    @Test
    public void chainsAndHalvesOpenThePremiumDialogWhenBillingIsUnpaid() {
        // At level 5 with billing unpaid, both premium cards show the purchase dialog and start no
        // activity.
        MainActivity main = GamePlay.gamesTab(5);
        main.findViewById(R.id.image_game_chains).performClick();
        // The dialog under the purchase tag must be a RemoveAdsDialog.
        assertTrue(Host.dialog(main, "dialog_purchase_premium") instanceof RemoveAdsDialog);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Two seconds let the dialog finish showing before its cancel button is tapped.
        GamePlay.idle(2);
        Host.dialog(main, "dialog_purchase_premium").getDialog().findViewById(R.id.btn_cancel).performClick();
        GamePlay.idle(2);
        assertNull(Host.dialog(main, "dialog_purchase_premium"));

        main.findViewById(R.id.image_game_halves).performClick();
        assertNotNull(Host.dialog(main, "dialog_purchase_premium"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("[]", GamePlay.caught());
    }

    @Test
    public void eachExtraTipOpensItsTarget() {
        MainActivity main = GamePlay.gamesTab(5);
        // Each tip's string resource maps to the dialog tag its tap opens. "drawer" and
        // "achievements" are not tags; they mark the two cases checked in other ways below.
        Map<Integer, String> targets = new HashMap<>();
        targets.put(R.string.message_games_extra_draw_card, "dialog_favorite_words");
        targets.put(R.string.message_games_extra_notebook, "dialog_favorite_words");
        targets.put(R.string.message_games_extra_send_word, "dialog_propose_word");
        targets.put(R.string.message_games_extra_follow_rrss, "dialog_social_media");
        targets.put(R.string.message_games_extra_tutorial_difficulty, "dialog_short_tutorial_difficulty");
        targets.put(R.string.message_games_extra_tutorial_play_games, "dialog_short_tutorial_play_games");
        targets.put(R.string.message_games_extra_tutorial_play_leaderboards, "dialog_short_tutorial_play_leader");
        targets.put(R.string.message_games_extra_protectors, "dialog_short_tutorial_protector");
        targets.put(R.string.message_games_extra_author_levels, "dialog_info_description_points");
        targets.put(R.string.message_games_extra_extended_goals, "dialog_tutorial_extended_goals");
        targets.put(R.string.message_games_extra_tutorial_play_achievements, "achievements");
        targets.put(R.string.message_games_extra_remind_tutorials, "drawer");
        // This reverse map turns the text shown on the card back into its string resource.
        Map<String, Integer> byText = new HashMap<>();
        for (int id : targets.keySet()) {
            byText.put(main.getString(id), id);
        }

        Set<Integer> opened = new HashSet<>();
        // Allows up to 300 refreshes and stops once all 12 tips have been seen.
        for (int i = 0; i < 300 && opened.size() < targets.size(); i++) {
            // Sends the refresh broadcast that makes the card show a tip, with the package set so
            // it goes only to this app.
            main.sendBroadcast(new Intent(MainGamesFragment.updateGamesAction).setPackage(main.getPackageName()));
            GamePlay.idle(0.1);
            Integer kind = byText.get(GamePlay.text(main, R.id.text_games_extra_message));
            // Any card text outside the known tips fails, and the failure message is that text.
            assertNotNull(GamePlay.text(main, R.id.text_games_extra_message), kind);
            // A tip already tapped is skipped, so each target opens once.
            if (!opened.add(kind)) {
                continue;
            }
            main.findViewById(R.id.text_games_extra_message).performClick();
            GamePlay.idle(1);
            String target = targets.get(kind);
            // The reminder tip opens the start drawer, which is closed again before the next tip.
            if (target.equals("drawer")) {
                DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
                assertTrue(drawer.isDrawerOpen(GravityCompat.START));
                drawer.closeDrawers();
            } else if (target.equals("achievements")) {
                // The achievements tip is checked through the broadcast action it sends, recorded
                // on the application.
                assertTrue(shadowOf(main.getApplication()).getBroadcastIntents().stream()
                        .anyMatch(b -> "com.evveza.verba.action.ACTION_PLAY_GAMES_OPEN_ACHIEVEMENTS".equals(b.getAction())));
            } else {
                DialogFragment dialog = Host.dialog(main, target);
                assertNotNull(target, dialog);
                // Each dialog is dismissed so the next tip's dialog is looked up on its own.
                dialog.dismiss();
            }
            GamePlay.idle(1);
        }
        // Every tip must have been reached within the 300 refreshes.
        assertEquals(targets.keySet(), opened);
        assertEquals("[]", GamePlay.caught());
    }
}
