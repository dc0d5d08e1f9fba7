/*
 * Drives the Home tab's jobs end to end under Robolectric. Each test calls HomeHost.startAt to run
 * the program's start at a chosen level and points, finds the Home tab's view, taps its buttons,
 * and checks the dialogs, started screens, stored preferences and balances that result. The
 * @Before step resets the app's static caches and the device time zone. Tests that need a given
 * day of month call today before startAt, so Home is built on that day. solveLevels and findFirst
 * are static, package-visible helpers, and each test ends with noCrash, which fails on any
 * exception the app recorded after startAt returned.
 */
package com.evveza.verba.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.evveza.verba.home.HomeHost.claimReward;
import static com.evveza.verba.home.HomeHost.home;
import static com.evveza.verba.home.HomeHost.noCrash;
import static com.evveza.verba.home.HomeHost.startAt;
import static com.evveza.verba.home.HomeHost.today;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.fragment.app.DialogFragment;

import com.evveza.verba.GameConceptsActivity;
import com.evveza.verba.GamePairsActivity;
import com.evveza.verba.GamePositionsActivity;
import com.evveza.verba.Host;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.event.EventsActivity;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Set;

/** Jobs of the Home tab, each from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Runs before each test. Preferences are fresh per test, but static caches and the default
     * time zone carry over between tests of the class, so they are put back here.
     */
    @Before
    public void freshInstall() {
        HomeHost.freshInstall();
    }

    @Test
    public void levelMeterShowsTheAuthorAndTheRightPickRewardsOnce() {
        // Level 4 with 600 points: the meter's texts must contain the level-4 author string and
        // the digit 4.
        MainActivity main = startAt(4, 600);
        View home = home(main);
        String meter = Host.texts(home.findViewById(R.id.layout_home_level_meter));
        assertTrue(meter, meter.contains(main.getString(R.string.author_level_4)));
        assertTrue(meter, meter.contains("4"));

        home.findViewById(R.id.btn_play_author_mini_game).performClick();
        DialogFragment game = Host.dialog(main, "mini_game_author");
        assertNotNull(game);
        Host.idle(2);
        View root = game.getDialog().getWindow().getDecorView();
        // The author game has exactly four option views; each option's tag is a list holding a
        // name first and an info text second.
        int[] ids = {R.id.author_game_option_1, R.id.author_game_option_2, R.id.author_game_option_3, R.id.author_game_option_4};
        View right = null;
        View wrong = null;
        // The option whose first tag item equals the level-4 author string becomes the right pick;
        // each other option overwrites wrong, so the last of them is kept.
        for (int id : ids) {
            View option = root.findViewById(id);
            if (main.getString(R.string.author_level_4).equals(((ArrayList<?>) option.getTag()).get(0))) right = option;
            else wrong = option;
        }
        // Coins are read before any pick, so the reward can be checked as exactly three more.
        int coins = CoinsManager.getCoins(main);
        // The reward can't be taken before a right pick: its button is not there to tap.
        View reward = root.findViewById(R.id.button_author_get_reward);
        assertFalse(reward.isShown());
        wrong.performClick();
        Host.idle(1);
        assertFalse(reward.isShown());
        String info = Host.texts(root.findViewById(R.id.layout_inner_author_info));
        // A wrong pick shows the info text carried as the second item of its tag, and the game
        // stays unfinished.
        assertTrue(info, info.contains((String) ((ArrayList<?>) wrong.getTag()).get(1)));
        assertEquals(false, ProgressTracker.isCurrentAuthorGameCompleted(main));

        right.performClick();
        Host.idle(1);
        assertTrue(ProgressTracker.isCurrentAuthorGameCompleted(main));
        assertTrue(reward.isShown());
        reward.performClick();
        // Three idle rounds let the reward be granted and the end sheet be added before it is
        // looked up by its tag.
        Host.idle(3);
        DialogFragment sheet = Host.dialog(main, "dialog_bottom_end");
        assertEquals(coins + 3, CoinsManager.getCoins(main));
        // Closing the reward closes the game, and the meter no longer offers it for this level.
        sheet.getDialog().findViewById(R.id.btn_exit).performClick();
        Host.idle(1);
        assertNull(Host.dialog(main, "mini_game_author"));
        // GONE rather than INVISIBLE: the level's author game is removed from the meter once
        // completed.
        assertEquals(View.GONE, home.findViewById(R.id.btn_play_author_mini_game).getVisibility());
        noCrash();
    }

    @Test
    public void firstStepsCardStartsTheConceptsGame() {
        // At level 2 the first-steps card is still shown, unlike the higher levels used elsewhere.
        MainActivity main = startAt(2, 100);
        View card = home(main).findViewById(R.id.layout_parent_card_home_on_boarding);
        assertTrue(card.isShown());
        card.findViewById(R.id.btn_onboard_card_start_game).performClick();
        // The check past the tap is that the concepts game screen opens, followed by the usual
        // crash check.
        Host.open(main, GameConceptsActivity.class);
        noCrash();
    }

    @Test
    public void welcomePrizeOfDayOneIsClaimedOnceAndGivesTenFeathers() {
        // freshInstall stored WELCOME_DAY_UNSET, so the start itself has to set day one.
        MainActivity main = startAt(1, 0);
        assertEquals(1, ProgressTracker.getWelcomeDay(main));
        // Ten solves meet day one's target; the nine-solve test below shows that the claim stays
        // hidden one short of it.
        solveLevels(main, 10);
        View claim = home(main).findViewById(R.id.btn_selected_welcome_day);
        assertTrue(claim.isShown());
        int coins = CoinsManager.getCoins(main);
        claim.performClick();
        DialogFragment prize = Host.dialog(main, "dialog_claim_reward_welcome");
        claimReward(prize);
        assertEquals(coins + 10, CoinsManager.getCoins(main));
        assertTrue(Prefs.getBoolean("pref_key_app_welcome_prize_is_claimed_today", main));
        // INVISIBLE keeps the button's space, and with no click listener left, a second tap cannot
        // grant the prize again.
        assertEquals(View.INVISIBLE, claim.getVisibility());
        assertFalse(claim.hasOnClickListeners());
        noCrash();
    }

    @Test
    public void welcomePrizeClaimedThenRecreatedIsNotGrantedAgain() {
        // Guards RewardClaimFragment: the dialog made again after a claim must not grant its reward twice.
        MainActivity main = startAt(1, 0);
        solveLevels(main, 10);
        int coins = CoinsManager.getCoins(main);
        home(main).findViewById(R.id.btn_selected_welcome_day).performClick();
        claimReward(Host.dialog(main, "dialog_claim_reward_welcome"));
        assertEquals(coins + 10, CoinsManager.getCoins(main));
        // The screen is made again (e.g. the device is turned), with the claimed dialog still open.
        main = HomeHost.mainScreen.recreate().get();
        Host.idle(1);
        // Tapping the restored dialog as before must leave the balance at coins + 10, not coins +
        // 20.
        claimReward(Host.dialog(main, "dialog_claim_reward_welcome"));
        assertEquals(coins + 10, CoinsManager.getCoins(main));
        noCrash();
    }

    /** What each solved level does for the welcome days (GameActivity.onLevelPassed), then the game's exit refresh. */
    static void solveLevels(MainActivity main, int levels) {
        // Each round reads the counter, records one solve, and waits for the rise, so after n
        // rounds the counter has grown by exactly n.
        for (int i = 0; i < levels; i++) {
            int before = Prefs.getInt("pref_key_app_welcome_prize_counter_metric", main);
            ProgressTracker.recordWelcomeMetricIfActive(main);
            Host.waitFor(() -> Prefs.getInt("pref_key_app_welcome_prize_counter_metric", main) == before + 1);
        }
        // The broadcast stands in for a game's exit: Home refreshes and shows the welcome claim
        // state for the new count.
        AppUtils.sendBroadcastAction(main, com.evveza.verba.fragment.HomeFragment.ACTION_UPDATE_HOME);
        Host.idle(1);
    }


    @Test
    public void promotionBannerOpensTheStreakDialogOrTheMarket() {
        // On the 14th the daily promotion banner is the streak offer, so a tap opens the streak
        // dialog.
        today(14);
        MainActivity main = startAt(5, 1000);
        View promo = home(main).findViewById(R.id.layout_home_daily_promotion);
        assertTrue(promo.findViewById(R.id.layout_widget_info_closable_parent).isShown());
        promo.performClick();
        assertNotNull(Host.dialog(main, "dialog_daily_row"));
        noCrash();
    }

    @Test
    public void boosterPromotionOpensTheMarketTab() {
        // On the 8th the banner promotes boosters, and a tap switches the pager to the market tab.
        today(8);
        MainActivity main = startAt(6, 1500);
        View promo = home(main).findViewById(R.id.layout_home_daily_promotion);
        assertTrue(promo.findViewById(R.id.layout_widget_info_closable_parent).isShown());
        promo.performClick();
        Host.idle(1);
        assertEquals(MainActivity.TAB_MARKET, ((ViewPager2) main.findViewById(R.id.main_pager)).getCurrentItem());
        noCrash();
    }

    @Test
    public void startGoalsOpensTheNextUnfinishedDailyGame() {
        MainActivity main = startAt(3, 300);
        Set<String> games = LearningManager.getGamesToLearnToday(main);
        assertFalse(games.isEmpty());
        View start = home(main).findViewById(R.id.btn_home_start_goals);
        assertTrue(start.isShown());
        start.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The expected class comes from the same LearningManager call, so the test checks that the
        // button follows it rather than naming a game.
        assertEquals(LearningManager.getNextUnfinishedGameClass(main).getName(), next.getComponent().getClassName());
        noCrash();
    }

    @Test
    public void eventsButtonOpensTheEventsScreen() {
        MainActivity main = startAt(1, 10);
        home(main).findViewById(R.id.btn_open_event_home).performClick();
        Host.open(main, EventsActivity.class);
        noCrash();
    }

    @Test
    public void achievementsAndLeaderboardsWithoutPlayServicesShowGooglesDialog() {
        // This host has no Play services (GoogleApiAvailability answers 9, SERVICE_INVALID): the app shows
        // Google's resolution dialog and stops there, before the signed-in check.
        MainActivity main = startAt(3, 300);
        View home = home(main);
        home.findViewById(R.id.btn_home_open_play_games_achievements).performClick();
        Host.idle(1);
        // The latest dialog is dismissed and the shadow's record is cleared, so the second check
        // cannot pass on the first dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        home.findViewById(R.id.btn_home_open_play_games_leaderboards).performClick();
        Host.idle(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No screen is started: the flow stops at the resolution dialog.
        assertNull(shadowOf(main).getNextStartedActivity());
        noCrash();
    }

    @Test
    public void levelOneHomeShowsOnlyTheFirstStepsAndEvents() {
        // The 18th lists the search-images event (see TimedEventsTest at level 3), so its hidden
        // card here comes from level 1, not from the day.
        today(18);
        MainActivity main = startAt(1, 10);
        View home = home(main);
        assertTrue(home.findViewById(R.id.layout_parent_card_home_on_boarding).isShown());
        assertTrue(home.findViewById(R.id.layout_home_event).isShown());
        for (int id : new int[] {R.id.image_search_wikipedia, R.id.btn_play_author_mini_game, R.id.btn_home_start_goals,
                R.id.layout_home_play_games_buttons, R.id.layout_widget_info_closable_parent, R.id.layout_home_event_search_images,
                R.id.home_widget_chest_big}) {
            // The resource entry name is the failure message, naming which view is shown.
            assertFalse(main.getResources().getResourceEntryName(id), home.findViewById(id).isShown());
        }
        // The first-steps tutorial button opens the interface tour.
        home.findViewById(R.id.btn_onboard_card_tutorial).performClick();
        Host.idle(1);
        assertTrue(main.findViewById(R.id.text_onboarding_message).isShown());
        noCrash();
    }

    @Test
    public void wikipediaButtonOpensTheAuthorsPage() {
        MainActivity main = startAt(2, 100);
        home(main).findViewById(R.id.image_search_wikipedia).performClick();
        DialogFragment page = Host.dialog(main, "dialog_web_view");
        Host.idle(1);
        // The WebView is found by type, walking the dialog's view tree; its shadow reports the
        // last URL it loaded.
        WebView web = (WebView) findFirst(page.getDialog().getWindow().getDecorView(), WebView.class);
        assertEquals("https://es.wikipedia.org/wiki/Federico_García_Lorca", shadowOf(web).getLastLoadedUrl());
        noCrash();
    }

    /**
     * Depth-first and pre-order: it returns the view itself if it matches, otherwise the first
     * match among its children in child order, or null when nothing matches.
     */
    static View findFirst(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findFirst(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void nineWordsOfTenOfferNoClaimAndDayTwoGivesItsBoosters() {
        MainActivity main = startAt(1, 0);
        // Nine solves leave day one one short of its ten.
        solveLevels(main, 9);
        View claim = home(main).findViewById(R.id.btn_selected_welcome_day);
        assertEquals(View.INVISIBLE, claim.getVisibility());
        assertFalse(claim.hasOnClickListeners());

        // The next welcome day, its 15 words solved: 2 skip and 1 simple booster.
        ProgressTracker.setWelcomeDay(main, 2);
        // Booster counts are read before the solves, so the grant is checked as a difference.
        int skips = BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID).getCount(main);
        int simples = BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID).getCount(main);
        // Six more solves take the welcome counter from 9 to 15.
        solveLevels(main, 6);
        claim.performClick();
        // Unlike day one, there is no claim step: the boosters are already counted right after the
        // tap.
        assertNotNull(Host.dialog(main, "dialog_show_reward_welcome"));
        assertEquals(skips + 2, BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID).getCount(main));
        assertEquals(simples + 1, BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID).getCount(main));
        assertEquals(View.INVISIBLE, claim.getVisibility());
        noCrash();
    }

    @Test
    public void allGoalsDoneStartsARandomUnlockedGame() {
        MainActivity main = startAt(3, 300);
        for (String game : LearningManager.getGamesToLearnToday(main)) {
            // Distinct item names w0, w1, and so on, up to each game's goal target, so that every
            // mark counts toward the goal.
            for (int i = 0; i < LearningManager.getGoalTarget(main, game); i++) {
                LearningManager.markItemLearnt(main, game, "w" + i);
            }
        }
        assertTrue(LearningManager.areAllGoalsAchieved(main));
        home(main).findViewById(R.id.btn_home_start_goals).performClick();
        String started = shadowOf(main).getNextStartedActivity().getComponent().getClassName();
        // The game is chosen at random, so the test checks only that it is one of the three game
        // screens.
        assertTrue(started, Set.of(GameConceptsActivity.class.getName(), GamePositionsActivity.class.getName(),
                GamePairsActivity.class.getName()).contains(started));
        noCrash();
    }
}
