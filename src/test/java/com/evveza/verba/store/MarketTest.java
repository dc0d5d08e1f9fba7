/*
 * Runs the feathers market under Robolectric in two places: the Market tab and MarketActivity. It
 * covers buying booster packs, singles and combos, falling back to the feathers store when the
 * balance is short, and the daily chest's availability flag with its reset after the daily clean.
 * Expected balances come from the BoosterReward fields: getDiscountedCost for a pack and coinCost
 * for a single. They are compared with CoinsManager and with booster counts read back through
 * BoosterManager. The controller field holds the lifecycle of the MainActivity started by
 * openMarketTab, so only tests that called it may pause or resume through it.
 */
package com.evveza.verba.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.GameConceptsActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.billing.MarketActivity;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.Prefs;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.reward.BoosterReward;

/** The Market tab and MarketActivity: boosters, packs and combos bought with feathers, the daily chest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketTest {

    /**
     * Prefs flag for the daily chest; true means it can still be opened today, false means it
     * waits for the next daily clean.
     */
    private static final String CHEST = "pref_key_daily_rewarded_item_is_available_1";

    private ActivityController<MainActivity> controller;

    /**
     * Sets the balance before switching tabs so the tab shows it when first drawn, then idles
     * twice so the tab's lists are laid out before any row is clicked.
     */
    private MainActivity openMarketTab(int coins) {
        controller = Store.main();
        MainActivity main = controller.get();
        CoinsManager.setCoins(main, coins);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(MainActivity.TAB_MARKET).view.performClick();
        Host.idle(2);
        return main;
    }

    private static int count(Activity activity, int boosterId) {
        return BoosterManager.findBoosterById(boosterId).getCount(activity);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Row `row` of the booster list (skip, simple, time, image, special): its pack or single buy button. */
    private static void buy(Activity activity, int row, boolean pack) {
        ViewGroup list = activity.findViewById(R.id.list_boosters);
        // Rows are read as direct children of the list in display order, so this works only for
        // rows already laid out; the pack button buys a group, the single button buys one.
        list.getChildAt(row).findViewById(pack ? R.id.item_booster_purchase_group : R.id.item_booster_purchase_single).performClick();
        Host.idle(1);
    }

    @Test
    public void marketTabBuysPacksSinglesAndCombosWithFeathers() {
        MainActivity main = openMarketTab(1000);
        BoosterReward skip = BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID);
        BoosterReward simple = BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID);
        int skips = count(main, BoosterManager.BOOSTER_SKIP_ID);
        int simples = count(main, BoosterManager.BOOSTER_SIMPLE_ID);
        assertEquals("1000", text(main, R.id.market_current_coins));

        buy(main, 0, true);
        // Worked example: 1000 feathers minus the skip pack's discounted cost is the new balance,
        // and the skip count grows by skip.count, the pack's size.
        int coins = 1000 - skip.getDiscountedCost();
        assertEquals(coins, CoinsManager.getCoins(main));
        assertEquals(skips + skip.count, count(main, BoosterManager.BOOSTER_SKIP_ID));

        buy(main, 1, false);
        // A single charges the full coinCost, not a discounted one, and adds exactly one booster.
        coins -= simple.coinCost;
        assertEquals(coins, CoinsManager.getCoins(main));
        assertEquals(simples + 1, count(main, BoosterManager.BOOSTER_SIMPLE_ID));

        // Combo 1: 5 skip + 5 simple for 200 feathers.
        main.findViewById(R.id.layout_market_combo_1).performClick();
        Host.idle(1);
        coins -= 200;
        assertEquals(coins, CoinsManager.getCoins(main));
        assertEquals(skips + skip.count + 5, count(main, BoosterManager.BOOSTER_SKIP_ID));
        assertEquals(simples + 1 + 5, count(main, BoosterManager.BOOSTER_SIMPLE_ID));

        // The tab shows the new feathers and counts (UPDATE_COINS / UPDATE_BOOSTERS).
        assertEquals(String.valueOf(coins), text(main, R.id.market_current_coins));
        // The shown value must equal the running total, proving the tab redraws after purchases
        // and not just that the stored counts changed.
        assertEquals(String.valueOf(skips + skip.count + 5), text(main, R.id.booster_skip_current));
        Store.assertNoErrors();
    }

    @Test
    public void notEnoughFeathersOpensTheFeathersStoreAndBuysNothing() {
        // Thirty feathers are too few for the skip pack and for combo 3, so both taps must route
        // to the feathers store.
        MainActivity main = openMarketTab(30);
        int skips = count(main, BoosterManager.BOOSTER_SKIP_ID);
        buy(main, 0, true);
        assertNotNull(Host.dialog(main, "dialog_purchase_feathers"));
        // Dismissing first matters because the lookup is by tag: left open, the pack tap's dialog
        // would satisfy the next assertNotNull even if the combo tap opened nothing.
        Host.dialog(main, "dialog_purchase_feathers").dismiss();
        main.findViewById(R.id.layout_market_combo_3).performClick();
        assertNotNull(Host.dialog(main, "dialog_purchase_feathers"));
        // Balance and skip count are unchanged, so neither refused tap charged or granted anything
        // partially.
        assertEquals(30, CoinsManager.getCoins(main));
        assertEquals(skips, count(main, BoosterManager.BOOSTER_SKIP_ID));
        Store.assertNoErrors();
    }

    // The chest opens after a rewarded video; the stand-in serves none, so the app says so and keeps it.
    // Once spent it waits for the next daily clean, which makes it available again.
    @Test
    public void dailyChestOpensOnlyWithAVideoAndOnceADay() {
        MainActivity main = openMarketTab(100);
        assertTrue(Prefs.getBoolean(CHEST, main));
        assertTrue(main.findViewById(R.id.text_open_rewarded_prize_chest).isShown());
        main.findViewById(R.id.layout_market_rewarded_daily_chest).performClick();
        Host.idle(1);
        // With no rewarded video available the app shows this toast, and the flag stays true, so
        // the chest is not spent.
        assertEquals(main.getString(R.string.toast_video_not_loaded), ShadowToast.getTextOfLatestToast());
        assertTrue(Prefs.getBoolean(CHEST, main));

        // Spent today: the time until the daily clean shows, and a tap does nothing.
        Prefs.putBoolean(CHEST, false, main);
        // Changing the balance and sending UPDATE_COINS makes the tab redraw, which picks up the
        // chest flag just set to false.
        CoinsManager.addCoins(main, 1);
        main.sendBroadcast(new android.content.Intent(CoinsManager.ACTION_UPDATE_COINS).setPackage(main.getPackageName()));
        Host.idle(1);
        assertTrue(main.findViewById(R.id.text_market_remaining_daily_chest).isShown());
        assertFalse(main.findViewById(R.id.text_open_rewarded_prize_chest).isShown());
        // Clears earlier toasts so the assertNull below sees only what this tap produced.
        ShadowToast.reset();
        main.findViewById(R.id.layout_market_rewarded_daily_chest).performClick();
        Host.idle(1);
        assertNull(ShadowToast.getLatestToast());

        // The next day: resuming after the daily clean's time makes the chest available again (the tab
        // shows it when it is next shown).
        Prefs.putLong("pref_key_next_clean_daily_features", System.currentTimeMillis() - 1000, main);
        controller.pause().resume();
        // Polled rather than checked once because the daily clean that sets the flag back to true
        // writes on a background thread.
        Host.waitFor(() -> Prefs.getBoolean(CHEST, main));
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(MainActivity.TAB_HOME).view.performClick();
        Host.idle(1);
        tabs.getTabAt(MainActivity.TAB_MARKET).view.performClick();
        Host.idle(1);
        assertTrue(main.findViewById(R.id.text_open_rewarded_prize_chest).isShown());
        Store.assertNoErrors();
    }

    // A game's booster "+" opens MarketActivity, which hosts the same market; its cancel closes it.
    @Test
    public void boosterPlusInAGameOpensMarketActivity() {
        // Runs on the startup screen before MainActivity starts, giving no simple boosters and 500
        // feathers; with none, the game is expected to show the plus button.
        MainActivity main = Store.main(startup -> {
            Prefs.putInt(Prefs.KEY_BOOSTER_SIMPLE_COUNTER, 0, startup);
            CoinsManager.setCoins(startup, 500);
        }).get();
        main.findViewById(R.id.btn_onboard_card_start_game).performClick();
        FragmentActivity game = Host.open(main, GameConceptsActivity.class).get();

        View plus = game.findViewById(R.id.btn_game_booster_simple).findViewById(R.id.image_purchase_more_boosters);
        assertTrue(plus.isShown());
        plus.performClick();
        MarketActivity market = Host.open(game, MarketActivity.class).get();
        assertTrue(market.findViewById(R.id.list_boosters).isShown());
        assertEquals("500", text(market, R.id.market_current_coins));

        // Row 1 is the simple booster; from zero, its pack leaves exactly simple.count boosters
        // and 500 minus the pack's discounted cost.
        buy(market, 1, true);
        BoosterReward simple = BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID);
        assertEquals(simple.count, count(market, BoosterManager.BOOSTER_SIMPLE_ID));
        assertEquals(500 - simple.getDiscountedCost(), CoinsManager.getCoins(market));

        market.findViewById(R.id.btn_cancel).performClick();
        // Cancel finishes MarketActivity, and isFinishing reports that right away without waiting
        // for the lifecycle to complete.
        assertTrue(market.isFinishing());
        Store.assertNoErrors();
    }
}
