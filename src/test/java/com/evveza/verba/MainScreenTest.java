/*
 * Robolectric checks of the main screen after launch: the defaults a fresh install gets, the
 * onboarding dialog that shows until it is finished, the four tabs and their fragments, and back
 * on Home leading to the exit dialog. The onboarding-done flag kept by ProgressTracker is the
 * state these tests share with the app. A test that depends on it sets the flag before
 * MainActivity starts, and the second start in the onboarding test reads the value the first one
 * wrote.
 */
package com.evveza.verba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evveza.verba.fragment.FragmentMainMarket;
import com.evveza.verba.fragment.HomeFragment;
import com.evveza.verba.fragment.LearnFragment;
import com.evveza.verba.fragment.MainGamesFragment;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void firstLaunchSeedsTheDefaultsAndReachesTheMainScreen() {
        // Clearing the flag before startup makes MainActivity take its first-run path, which is
        // expected to seed the balances checked below.
        ProgressTracker.setOnboardingDone(RuntimeEnvironment.getApplication(), false); // a fresh install
        MainActivity main = Host.startMain().get();
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(200, CoinsManager.getCoins(context));
        assertEquals(1, ProgressTracker.getUserLevel(context));
        assertEquals(5, Prefs.getInt("pref_key_booster_skip_counter", context));
        assertEquals(2, Prefs.getInt("pref_key_booster_special_counter", context));
        assertEquals(4, Prefs.getInt("pref_key_event_cultural_tickets", context));
        // After seeding, the activity must still be running rather than finishing on its way
        // elsewhere.
        assertFalse(main.isFinishing());
    }

    @Test
    public void onboardingIsShownOnFirstRunAndNotAgainOnceDone() {
        ProgressTracker.setOnboardingDone(RuntimeEnvironment.getApplication(), false); // a fresh install
        MainActivity main = Host.startMain().get();
        DialogFragment onboarding = Host.dialog(main, "dialog_tutorial_on_boarding");
        assertNotNull(onboarding);

        ViewPager pages = onboarding.getDialog().findViewById(R.id.slider_pager);
        // Only the last page's button closes the onboarding, so the pager jumps straight to its
        // final index, count - 1.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        onboarding.getDialog().findViewById(R.id.btn_onboarding_next).performClick();
        assertNull(Host.dialog(main, "dialog_tutorial_on_boarding"));
        assertTrue(ProgressTracker.isOnboardingDone(main));

        // A second start in the same test reads the flag that the click above stored, so the
        // dialog must stay away.
        MainActivity again = Host.startMain().get();
        assertNull(Host.dialog(again, "dialog_tutorial_on_boarding"));
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = Host.startMain().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        Class<?>[] expected = {HomeFragment.class, LearnFragment.class, MainGamesFragment.class, FragmentMainMarket.class};
        // Walking from the last tab down to 0 makes every select a change of page. Tab 0 is
        // already selected at start, so selecting it first would move nothing.
        for (int position = expected.length - 1; position >= 0; position--) {
            tabs.getTabAt(position).select();
            Host.idle(1);
            assertEquals(position, ((androidx.viewpager2.widget.ViewPager2) main.findViewById(R.id.main_pager)).getCurrentItem());
            // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which by
            // default is the position, so position 2 finds the tag "f2".
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("f" + position);
            assertTrue(expected[position].isInstance(shown) && shown.isResumed() && shown.getView().isShown());
        }
    }

    @Test
    public void backOnHomeAsksToExitAndQuitFinishes() {
        // With onboarding done its dialog does not open over Home, so the back press reaches the
        // exit handling.
        ProgressTracker.setOnboardingDone(RuntimeEnvironment.getApplication(), true);
        MainActivity main = Host.startMain().get();

        main.getOnBackPressedDispatcher().onBackPressed();
        DialogFragment exit = Host.dialog(main, "dialog_app_exit");
        assertNotNull(exit);
        exit.getDialog().findViewById(R.id.btn_exit_quit).performClick();
        // Idling lets the quit click's work run on the main looper before isFinishing is read.
        Host.idle(1);

        assertTrue(main.isFinishing());
    }
}
