package com.evveza.verba.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.StartupActivity;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.playgames.PlayGamesManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Jobs of the main shell: invite, onboarding and consent, tour, daily reset, resume, alert bar, Premium label. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShellJobsTest {

    private static ConsentInformation consent() {
        return UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication());
    }

    /** The splash's Invite opens the share sheet; WhatsApp gets the store link. */
    @Test
    public void inviteFromTheSplashSharesToTheChosenApp() {
        Shell.firstRun();
        StartupActivity startup = Host.launch().get();
        Shell.click(startup, R.id.btn_startup_invite);
        Shell.click(Shell.dialogView(startup, "sheet_share_social"), R.id.btn_share_whatsapp);
        Intent intent = Shell.started();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals(Shell.string(R.string.app_url_google_play), intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** First launch shows the four-page carousel; Start on its last page marks onboarding done and asks consent. */
    @Test
    public void onboardingCarouselThenConsent() {
        consent().reset();
        Shell.firstRun();
        MainActivity main = Host.startMain().get();
        View carousel = Shell.dialogView(main, "dialog_tutorial_on_boarding");
        ViewPager pages = carousel.findViewById(R.id.slider_pager);
        assertEquals(4, pages.getAdapter().getCount());
        for (int page = 1; page < 4; page++) {
            pages.setCurrentItem(page);
            Host.idle(1);
        }
        assertEquals(View.VISIBLE, carousel.findViewById(R.id.btn_onboarding_next).getVisibility());
        Shell.click(carousel, R.id.btn_onboarding_next);
        Host.idle(1);
        assertNull(Host.dialog(main, "dialog_tutorial_on_boarding"));
        assertTrue(Prefs.getBoolean("pref_key_is_onboarding_done", main));
        assertTrue("consent was not asked", consent().canRequestAds());
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** Onboarding done but no stored vendor consent: consent is reset and asked again, no carousel. */
    @Test
    public void missingVendorConsentIsAskedAgain() {
        consent().reset();
        Shell.firstRun();
        StartupActivity startup = Host.launch().get();
        ProgressTracker.setOnboardingDone(startup, true);
        Shell.click(startup, R.id.btn_startup_play);
        MainActivity main = Host.open(startup, MainActivity.class).get();
        Host.idle(1);
        assertNull(Host.dialog(main, "dialog_tutorial_on_boarding"));
        assertTrue("consent was not asked again", consent().canRequestAds());
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** Mistake: Back on the carousel closes it, and the same path runs (onboarding done, consent asked). */
    @Test
    public void backOnTheCarouselRunsTheSamePath() {
        consent().reset();
        Shell.firstRun();
        MainActivity main = Host.startMain().get();
        Host.dialog(main, "dialog_tutorial_on_boarding").requireDialog().onBackPressed();
        Host.idle(1);
        assertNull(Host.dialog(main, "dialog_tutorial_on_boarding"));
        assertTrue(ProgressTracker.isOnboardingDone(main));
        assertTrue(consent().canRequestAds());
    }

    /** A stored vendor consent of "0" counts as missing, so consent is asked again. */
    @Test
    public void zeroVendorConsentIsAskedAgain() {
        // (a granted consent is cached for the process by AdManager, so it is not set in this class)
        consent().reset();
        Shell.firstRun();
        StartupActivity startup = Host.launch().get();
        ProgressTracker.setOnboardingDone(startup, true);
        Prefs.putString("IABTCF_VendorConsents", "0", startup);
        Shell.click(startup, R.id.btn_startup_play);
        Host.open(startup, MainActivity.class);
        Host.idle(1);
        assertTrue(consent().canRequestAds());
    }

    /** The Home card's tutorial button starts the tour; each tab swaps its hint; Back only closes it. */
    @Test
    public void interfaceTourFromTheHomeCard() {
        MainActivity main = Shell.main();
        Shell.click(main, R.id.btn_onboard_card_tutorial);
        Host.idle(2);
        TextView message = main.findViewById(R.id.text_onboarding_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(Shell.string(R.string.onboarding_interface_start), message.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_disable_fragment_actions).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_onboarding_close).getVisibility());

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        int[] hints = {R.string.onboarding_interface_games, R.string.onboarding_interface_market,
                R.string.onboarding_interface_learn};
        int[] order = {MainActivity.TAB_GAMES, MainActivity.TAB_MARKET, MainActivity.TAB_LEARN};
        for (int i = 0; i < order.length; i++) {
            tabs.getTabAt(order[i]).view.performClick();
            Host.idle(2);
            assertEquals(Shell.string(hints[i]), message.getText().toString());
        }

        main.getOnBackPressedDispatcher().onBackPressed();
        Host.idle(1);
        assertEquals(View.GONE, message.getVisibility());
        assertEquals(MainActivity.TAB_LEARN, ((ViewPager2) main.findViewById(R.id.main_pager)).getCurrentItem());
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** Resuming after the day rolled over gives a new day's goals and allowances and books the missed days. */
    @Test
    public void dailyResetOnTheFirstResumeOfANewDay() {
        ActivityController<MainActivity> controller = Shell.start();
        MainActivity main = controller.get();
        Host.waitFor(() -> Prefs.getLong("pref_key_next_clean_daily_features", main) > System.currentTimeMillis() && Host.backgroundWorkDone());
        Prefs.putInt("pref_key_remaining_video_hints_today", 0, main);
        Prefs.putBoolean("pref_key_challenge_is_available_today", false, main);
        Prefs.putBoolean("pref_key_daily_rewarded_item_is_available_2", false, main);
        LearningManager.setDaysInRowCurrent(main, 4);
        Prefs.putString("pref_key_last_date_daily_goals_completed", day(-3), main);
        Prefs.putLong("pref_key_next_clean_daily_features", System.currentTimeMillis() - 1000, main);

        controller.pause().stop().restart().start().resume();
        Host.waitFor(() -> Prefs.getInt("pref_key_remaining_video_hints_today", main) == 5);
        assertTrue(Prefs.getBoolean("pref_key_challenge_is_available_today", main));
        assertTrue(Prefs.getBoolean("pref_key_daily_rewarded_item_is_available_2", main));
        assertTrue(LearningManager.isStreakLost(main));
        assertEquals(day(-1), Prefs.getString("pref_key_last_date_daily_goals_completed", main));
        assertTrue(Prefs.getLong("pref_key_next_clean_daily_features", main) > System.currentTimeMillis());
        assertTrue(LearningManager.getGamesToLearnToday(main).contains("com.evveza.verba.game.CONCEPTS"));
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** Mistake: a clock moved back by days reschedules the clean without resetting the day. */
    @Test
    public void clockMovedBackOnlyReschedules() {
        ActivityController<MainActivity> controller = Shell.start();
        MainActivity main = controller.get();
        Host.waitFor(() -> Prefs.getLong("pref_key_next_clean_daily_features", main) > System.currentTimeMillis() && Host.backgroundWorkDone());
        long nextClean = Prefs.getLong("pref_key_next_clean_daily_features", main);
        Prefs.putInt("pref_key_remaining_video_hints_today", 0, main);
        Prefs.putLong("pref_key_next_clean_daily_features", nextClean + 3 * 86_400_000L, main);
        controller.pause().resume();
        Host.idle(1);
        assertEquals(nextClean, Prefs.getLong("pref_key_next_clean_daily_features", main));
        assertEquals(0, Prefs.getInt("pref_key_remaining_video_hints_today", main));
    }

    /** Outside a clean, a user of level 3 or more with no goals today gets them on resume. */
    @Test
    public void levelThreeWithoutGoalsGetsThemOnResume() {
        ActivityController<MainActivity> controller = Shell.start();
        MainActivity main = controller.get();
        Host.waitFor(() -> Prefs.getLong("pref_key_next_clean_daily_features", main) > System.currentTimeMillis() && Host.backgroundWorkDone());
        Host.waitFor(() -> !LearningManager.getGamesToLearnToday(main).isEmpty());
        ProgressTracker.setUserLevel(main, 3);
        LearningManager.setGamesToLearnToday(main, new java.util.HashSet<>());
        controller.pause().resume();
        assertEquals(3, LearningManager.getGamesToLearnToday(main).size());
        int goals = 0;
        for (String game : LearningManager.getGamesToLearnToday(main)) {
            goals += LearningManager.getGoalTarget(main, game);
        }
        assertEquals(25, goals);
    }

    /** What each resume runs (Play Games check, session, achievements, billing re-check) ends cleanly. */
    @Test
    public void resumeServicesEndWithoutError() {
        ActivityController<MainActivity> controller = Shell.start();
        MainActivity main = controller.get();
        Host.waitFor(() -> Prefs.getLong("pref_key_app_last_session_timestamp", main) > 0);
        controller.pause().resume();
        // initServices runs 4 s after each resume, on a scheduled executor of its own
        Host.waitFor(Host::backgroundWorkDone);
        Host.idle(1);
        assertFalse(PlayGamesManager.isSignedIn());
        assertFalse(PurchaseService.isPremium(main));
        assertEquals("Premium", ((TextView) main.findViewById(R.id.text_purchase_premium_main)).getText().toString());
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** A lost streak shows "retrieve" in the alert bar, which opens the streak-lost dialog. */
    @Test
    public void alertBarOffersToRetrieveALostStreak() {
        ActivityController<MainActivity> controller = Shell.start();
        MainActivity main = controller.get();
        assertEquals(View.GONE, main.findViewById(R.id.layout_widget_alert_parent).getVisibility());
        LearningManager.setStreakLost(main, true);
        controller.pause().stop().restart().start().resume();
        Host.idle(1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_widget_alert_parent).getVisibility());
        TextView retrieve = main.findViewById(R.id.layout_widget_alert_button);
        assertEquals(Shell.string(R.string.label_retrieve), retrieve.getText().toString());
        Shell.click(main, R.id.layout_widget_alert_button);
        Shell.dialogView(main, "dialog_streak_lost");
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** Active bonus XP shows a countdown in the alert bar. */
    @Test
    public void alertBarCountsDownBonusXp() {
        ActivityController<MainActivity> controller = Shell.start();
        MainActivity main = controller.get();
        Prefs.putLong("pref_key_bonus_exp_points_end_timestamp", System.currentTimeMillis() + 3_600_000L, main);
        controller.pause().stop().restart().start().resume();
        Host.idle(2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_widget_alert_parent).getVisibility());
        TextView countdown = main.findViewById(R.id.layout_widget_alert_countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertTrue(countdown.getText().length() > 0);
        // The points are multiplied by (20 + 100) / 100, which the label states.
        assertEquals("¡Experiencia +20 % activa!", ((TextView) main.findViewById(R.id.layout_widget_alert_text)).getText().toString());
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** Bonus XP claimed after an earlier bonus ran out starts from now, so the alert bar counts it down. */
    @Test
    public void bonusXpClaimedAfterAnExpiredBonusCountsDown() {
        ActivityController<MainActivity> controller = Shell.start();
        MainActivity main = controller.get();
        // An earlier bonus ended two hours ago; the claim of the streak prize's bonus minutes
        // (REWARD_MAIN_ALERT_110) then extends it by defaultPointsLimit minutes.
        Prefs.putLong("pref_key_bonus_exp_points_end_timestamp", System.currentTimeMillis() - 7_200_000L, main);
        ProgressTracker.extendBonusExpPoints(main, ProgressTracker.defaultPointsLimit);
        controller.pause().stop().restart().start().resume();
        Host.idle(2);
        assertTrue("the claimed minutes were lost", ProgressTracker.isBonusExpActive(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_widget_alert_countdown).getVisibility());
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** The Premium label of the top bar opens the premium dialog. */
    @Test
    public void premiumLabelOpensThePremiumDialog() {
        MainActivity main = Shell.main();
        Shell.click(main, R.id.text_purchase_premium_main);
        Host.idle(2);
        assertNotNull(Shell.dialogView(main, "dialog_purchase_ad_free"));
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy_MM_dd").format(calendar.getTime());
    }
}
