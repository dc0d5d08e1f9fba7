/*
 * Plays the Home tab's timed events under Robolectric. Each test moves the device's day with today
 * before HomeHost.startAt, so Home is built on a day the event is listed. It then plays the
 * event's dialog by tapping grid cells and shop buttons, and checks keys, shovels, feathers,
 * boosters and stored progress. wealth adds feathers to every booster count, so a mixed reward is
 * checked as one sum. Two tests tap cells without idling and close the dialog at once, checking
 * that a reward due after a delay still appears. Every test ends with noCrash.
 */
package com.evveza.verba.home;

import static com.evveza.verba.home.HomeHost.claimReward;
import static com.evveza.verba.home.HomeHost.home;
import static com.evveza.verba.home.HomeHost.noCrash;
import static com.evveza.verba.home.HomeHost.startAt;
import static com.evveza.verba.home.HomeHost.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.fragment.HomeFragment;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.util.AppUtils;
import com.evveza.verba.timed.EventSearchCharacters;
import com.evveza.verba.timed.EventSearchImages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Home tab's timed events, each from the program's start on a day it is listed. */
@RunWith(RobolectricTestRunner.class)
public class TimedEventsTest {

    /**
     * Runs before each test: it restores the static caches and the time zone that persist across
     * tests, since preferences alone are fresh per test.
     */
    @Before
    public void freshInstall() {
        HomeHost.freshInstall();
    }

    /** Taps the grid cell at the position, as its user does. */
    static void tapCell(AdapterView<?> grid, int position) {
        // getChildAt counts laid-out children, so the adapter position is shifted by the first
        // visible one; in an unscrolled grid, position 7 is child 7.
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
        // One idle round lets the click's posted work run before the next tap or check.
        Host.idle(1);
    }

    /** Feathers and boosters, in one sum. */
    static int wealth(MainActivity main) {
        int sum = CoinsManager.getCoins(main);
        // Sums every booster id from BOOSTER_SKIP_ID to BOOSTER_SPECIAL_ID inclusive.
        for (int id = BoosterManager.BOOSTER_SKIP_ID; id <= BoosterManager.BOOSTER_SPECIAL_ID; id++) {
            sum += BoosterManager.findBoosterById(id).getCount(main);
        }
        return sum;
    }

    static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void searchImagesKeysUncoverTheGroupsAndTheGridPaysItsReward() {
        // The 18th lists the search-images event.
        today(18);
        MainActivity main = startAt(3, 300);
        View card = home(main).findViewById(R.id.layout_home_event_search_images);
        assertTrue(card.isShown());
        // The event starts with 3 keys.
        assertEquals("3", ((TextView) card.findViewById(R.id.card_timed_event_search_images_currency)).getText().toString());
        card.findViewById(R.id.card_timed_event_search_images_button).performClick();
        DialogFragment event = Host.dialog(main, "dialog_event_search_images");
        Host.idle(1);
        AdapterView<?> grid = event.getDialog().findViewById(R.id.grid_game_search_images);

        // The three keys uncover the group {7, 11, 15}.
        for (int cell : new int[] {7, 11, 15}) tapCell(grid, cell);
        // The three keys are spent (3 − 3 = 0), and one of the grid's three groups is found.
        assertEquals("0", text(event, R.id.text_game_currency_search_images));
        assertEquals("1 / 3", text(event, R.id.text_counter_search_images_found));

        // No key left: the tile opens the key shop and nothing is spent; 450 feathers buy 8 keys.
        CoinsManager.setCoins(main, 500);
        tapCell(grid, 1);
        DialogFragment shop = Host.dialog(main, "dialog_purchase_currency_search");
        // The tap on cell 1 opened the shop without spending or uncovering anything.
        assertEquals(0, EventSearchImages.getKeyCount(main));
        shop.getDialog().findViewById(R.id.btn_purchase_currency_by_coins_2).performClick();
        Host.idle(1);
        // 500 − 450 = 50 feathers left after the 8-key pack.
        assertEquals(50, CoinsManager.getCoins(main));
        assertEquals("8", text(event, R.id.text_game_currency_search_images));

        int skips = BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID).getCount(main);
        // The eight keys go to the eight covered cells left; with 7, 11 and 15 these complete
        // every group and solve the grid.
        for (int cell : new int[] {1, 2, 5, 6, 8, 9, 12, 13}) tapCell(grid, cell);
        claimReward(Host.dialog(main, "dialog_reward_claim_search_images"));
        assertEquals(skips + 2, BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID).getCount(main));
        // 50 + 2 = 52: the reward pays 2 feathers alongside the 2 skip boosters.
        assertEquals(52, CoinsManager.getCoins(main));
        // The next grid (25 cells) starts with no cell uncovered.
        assertEquals(2, EventSearchImages.getCurrentLevel(main));
        assertEquals(25, grid.getAdapter().getCount());
        assertTrue(EventSearchImages.getRevealedCells(main).isEmpty());
        noCrash();
    }

    @Test
    public void closingRightAfterTheGridIsSolvedStillPaysAndMovesOn() {
        // Guards the reward and the next level of a grid solved just before the dialog is closed.
        today(18);
        MainActivity main = startAt(3, 300);
        home(main).findViewById(R.id.card_timed_event_search_images_button).performClick();
        DialogFragment event = Host.dialog(main, "dialog_event_search_images");
        Host.idle(1);
        AdapterView<?> grid = event.getDialog().findViewById(R.id.grid_game_search_images);
        // The 3 starting keys plus 8 make 11, one for each tile tapped: ten in the loop and cell
        // 15.
        EventSearchImages.addKeys(main, 8);

        // The last tile solves the grid and the player closes at once.
        for (int cell : new int[] {1, 2, 5, 6, 7, 8, 9, 11, 12, 13}) tapCell(grid, cell);
        // No idle after the last tap, so the close comes before any delayed solve work runs.
        grid.performItemClick(grid.getChildAt(15), 15, 15);
        event.getDialog().findViewById(R.id.image_exit).performClick();
        // Two idle rounds let the delayed reward and level change run after the dialog is gone.
        Host.idle(2);
        assertNotNull("no reward dialog", Host.dialog(main, "dialog_reward_claim_search_images"));
        assertEquals(2, EventSearchImages.getCurrentLevel(main));
        noCrash();
    }

    @Test
    public void searchCharactersShovelsUncoverTheWordAndItsRewardIsPaid() {
        // The 12th lists the search-characters event.
        today(12);
        MainActivity main = startAt(3, 300);
        View card = home(main).findViewById(R.id.layout_home_event_search_characters);
        assertTrue(card.isShown());
        card.findViewById(R.id.card_timed_event_search_characters_button).performClick();
        DialogFragment event = Host.dialog(main, "dialog_event_search_characters");
        Host.idle(1);
        AdapterView<?> grid = event.getDialog().findViewById(R.id.grid_game_search_characters);
        // The grid has 16 cells, all laid out at once, so child index equals position.
        assertEquals(16, grid.getChildCount());
        CoinsManager.setCoins(main, 2000);

        // A cell already uncovered is ignored: no shovel is spent on it.
        tapCell(grid, 0);
        // After the first tap the count is 1; the repeat tap on the same cell leaves it at 1.
        assertEquals(1, EventSearchCharacters.getShovelCount(main));
        tapCell(grid, 0);
        assertEquals(1, EventSearchCharacters.getShovelCount(main));

        // Uncover cell after cell, buying 3 shovels for 200 feathers whenever they run out, until the word is found.
        for (int cell = 1; cell < 16 && Host.dialog(main, "dialog_reward_claim_search_characters") == null; cell++) {
            if (EventSearchCharacters.getShovelCount(main) == 0) {
                // With no shovel, the tap opens the shop instead of uncovering, so the same cell
                // is tapped again after buying.
                tapCell(grid, cell);
                Host.dialog(main, "dialog_purchase_currency_search").getDialog()
                        .findViewById(R.id.btn_purchase_shovel_by_coins_2).performClick();
                Host.idle(1);
                // The dialog's shown count must match the stored shovel count after the purchase.
                assertEquals(String.valueOf(EventSearchCharacters.getShovelCount(main)), text(event, R.id.text_game_currency_search_characters));
            }
            tapCell(grid, cell);
        }
        DialogFragment reward = Host.dialog(main, "dialog_reward_claim_search_characters");
        int before = wealth(main);
        claimReward(reward);
        // The second reward's text drops its first character before parsing, so a label of one
        // sign and then 5 adds 5, plus 1 for the other reward.
        assertEquals(before + 1 + Integer.parseInt(text(reward, R.id.text_reward_to_claim_2).substring(1)), wealth(main));
        assertEquals(main.getString(R.string.timed_event_search_characters_completed), text(event, R.id.inner_text_game_search_message));
        noCrash();
    }

    @Test
    public void closingRightAfterTheWordIsFoundStillShowsItsReward() {
        // Guards the reward of a word found just before the dialog is closed (the delayed reward used the detached dialog).
        today(12);
        MainActivity main = startAt(3, 300);
        home(main).findViewById(R.id.card_timed_event_search_characters_button).performClick();
        DialogFragment event = Host.dialog(main, "dialog_event_search_characters");
        Host.idle(1);
        AdapterView<?> grid = event.getDialog().findViewById(R.id.grid_game_search_characters);
        // 16 shovels cover every cell, whatever the starting count.
        EventSearchCharacters.addShovels(main, 16);

        // A quick player uncovers all 16 cells without a pause, so the word is found on one of them, and closes at once.
        for (int cell = 0; cell < 16; cell++) grid.performItemClick(grid.getChildAt(cell), cell, cell);
        event.getDialog().findViewById(R.id.image_exit).performClick();
        Host.idle(2);
        assertNotNull("no reward dialog", Host.dialog(main, "dialog_reward_claim_search_characters"));
        noCrash();
    }

    @Test
    public void pointsFillTheBigChestWhichIsClaimedOnceAndOpenStartsAGame() {
        // The 4th lists the big chest event.
        today(4);
        MainActivity main = startAt(3, 300);
        View chest = home(main).findViewById(R.id.home_widget_chest_big);
        assertTrue(chest.isShown());
        View claim = chest.findViewById(R.id.btn_event_chest_claim);
        assertEquals(View.INVISIBLE, claim.getVisibility());

        // Points earned in games fill the chest; the game's exit refreshes Home.
        Prefs.putInt("pref_key_event_chest_big_metric_counter", 4990, main);
        ProgressTracker.addPoints(main, 10);
        AppUtils.sendBroadcastAction(main, HomeFragment.ACTION_UPDATE_HOME);
        Host.idle(1);
        assertEquals(5000, Prefs.getInt("pref_key_event_chest_big_metric_counter", main));
        assertEquals(View.VISIBLE, claim.getVisibility());

        int before = wealth(main);
        claim.performClick();
        // Right after the tap the button is hidden and has no listener, before the claim dialog is
        // even tapped.
        assertEquals(View.INVISIBLE, claim.getVisibility());
        assertFalse(claim.hasOnClickListeners());
        claimReward(Host.dialog(main, "dialog_claim_chest_event"));
        // 2 + 7 = 9 units across feathers and boosters.
        assertEquals(before + 2 + 7, wealth(main));
        assertTrue(Prefs.getBoolean("pref_key_event_chest_big_is_claimed", main));

        chest.findViewById(R.id.btn_event_chest_action).performClick();
        // The chest's action starts some game screen, checked only by its class name prefix.
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().startsWith("com.evveza.verba.Game"));
        noCrash();
    }

    @Test
    public void theKeyShopRefusesTooFewFeathersAndTheVideoIsNotServed() {
        today(18);
        MainActivity main = startAt(3, 300);
        home(main).findViewById(R.id.card_timed_event_search_images_button).performClick();
        DialogFragment event = Host.dialog(main, "dialog_event_search_images");
        Host.idle(1);
        // 100 feathers are too few for the first key pack: the feathers shop opens, nothing is
        // spent, and the keys stay at 3.
        CoinsManager.setCoins(main, 100);
        event.getDialog().findViewById(R.id.text_game_currency_search_images).performClick();
        Host.dialog(main, "dialog_purchase_currency_search_images").getDialog()
                .findViewById(R.id.btn_purchase_currency_by_coins_1).performClick();
        assertNotNull(Host.dialog(main, "dialog_purchase_feathers"));
        assertEquals(100, CoinsManager.getCoins(main));
        assertEquals(3, EventSearchImages.getKeyCount(main));
        Host.dialog(main, "dialog_purchase_feathers").dismiss();

        event.getDialog().findViewById(R.id.text_game_currency_search_images).performClick();
        Host.idle(1);
        Host.dialog(main, "dialog_purchase_currency_search_images").getDialog()
                .findViewById(R.id.btn_purchase_currency_by_video).performClick();
        // No rewarded video is loaded on this host, so a toast is shown, the keys stay at 3, and
        // the day's rewarded item 3 stays available.
        assertEquals(main.getString(R.string.toast_video_not_loaded), ShadowToast.getTextOfLatestToast());
        assertEquals(3, EventSearchImages.getKeyCount(main));
        assertTrue(Prefs.getBoolean("pref_key_daily_rewarded_item_is_available_3", main));
        noCrash();
    }

    @Test
    public void onADayWithoutThemTheEventsHideAndTheirProgressResets() {
        Context app = RuntimeEnvironment.getApplication();
        // Progress is stored before the start, on the 15th, when neither the chest nor search
        // images is listed, so the start must reset both: the chest counter to 0 and the level to
        // 1.
        Prefs.putInt("pref_key_event_chest_big_metric_counter", 3000, app);
        Prefs.putInt("pref_key_event_search_images_current_level", 3, app);
        today(15);
        MainActivity main = startAt(3, 300);
        View home = home(main);
        assertTrue(home.findViewById(R.id.layout_home_event_search_characters).isShown());
        assertFalse(home.findViewById(R.id.layout_home_event_search_images).isShown());
        assertFalse(home.findViewById(R.id.home_widget_chest_big).isShown());
        assertEquals(0, Prefs.getInt("pref_key_event_chest_big_metric_counter", main));
        assertEquals(1, EventSearchImages.getCurrentLevel(main));
        noCrash();
    }
}
