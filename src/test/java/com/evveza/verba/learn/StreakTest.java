/*
 * Robolectric tests for the streak feature. The streak info dialog, opened from the Learn screen's
 * daily meter, sells protectors for feathers. Days missed without completed goals either use up
 * protectors or mark the streak lost, and a lost streak can be bought back through the main alert.
 * Each test seeds coins and learning state directly through the managers, clicks through the UI,
 * and lets the looper idle before reading prefs and dialogs back. missDays fakes the passing of
 * days: it rewrites the stored completion date and the next-clean time while the activity is
 * paused, and the following resume runs the daily clean.
 */
package com.evveza.verba.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Streak info and protectors, missed days, retrieving a lost streak. */
@RunWith(RobolectricTestRunner.class)
public class StreakTest {

    /**
     * Finds the streak meter nested inside the daily-row layout and clicks it. The looper then
     * idles two steps so the dialog tagged "dialog_daily_row" is attached before Learn.shown looks
     * it up.
     */
    private static DialogFragment openStreakInfo(MainActivity main) {
        main.findViewById(R.id.layout_daily_row_meter_learn)
                .findViewById(R.id.inner_constraint_layout_streak_meter).performClick();
        Learn.idle(2);
        return Learn.shown(main, "dialog_daily_row");
    }

    @Test
    public void buyingAProtectorInTheStreakInfoCostsItsPrice() {
        MainActivity main = Learn.startAt(3);
        CoinsManager.setCoins(main, 300);
        DialogFragment info = openStreakInfo(main);

        // The expected price comes from the device's current day of month: 200 on the 1st or the
        // 14th and 250 on any other day. Starting from 300 coins, a purchase therefore leaves 100
        // or 50.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int price = (day == 1 || day == 14) ? 200 : 250;
        assertEquals(String.valueOf(price), ((TextView) info.getDialog().findViewById(R.id.text_price_row_protector)).getText().toString());
        info.getDialog().findViewById(R.id.layout_btn_purchase_shield).performClick();
        Learn.idle(2);

        // The full price is deducted and exactly one protector is added.
        assertEquals(300 - price, CoinsManager.getCoins(main));
        assertEquals(1, LearningManager.getAvailableProtectors(main));
        Learn.assertNoExceptions();
    }

    @Test
    public void tooFewFeathersOpenTheStoreAndThreeProtectorsHideTheButton() {
        MainActivity main = Learn.startAt(3);
        // 100 coins is below both possible prices, so the purchase click opens the feathers store
        // instead, and coins and protectors stay unchanged.
        CoinsManager.setCoins(main, 100);
        DialogFragment info = openStreakInfo(main);
        info.getDialog().findViewById(R.id.layout_btn_purchase_shield).performClick();
        Learn.idle(2);
        assertNotNull(Host.dialog(main, "dialog_purchase_feathers"));
        assertEquals(100, CoinsManager.getCoins(main));
        assertEquals(0, LearningManager.getAvailableProtectors(main));
        // Both dialogs are dismissed and the looper idled, so that reopening builds a fresh info
        // dialog that reads the new protector count.
        Host.dialog(main, "dialog_purchase_feathers").dismiss();
        info.dismiss();
        Learn.idle(1);

        // Three protectors is where the purchase button becomes GONE, so no further protector can
        // be bought from this dialog.
        LearningManager.setAvailableProtectors(main, 3);
        info = openStreakInfo(main);
        assertEquals(View.GONE, info.getDialog().findViewById(R.id.layout_btn_purchase_shield).getVisibility());
    }

    /** Goals last completed `daysAgo` days ago; then the app comes back to the front after the clean time. */
    private static void missDays(ActivityController<MainActivity> controller, int daysAgo) {
        // The activity is paused before the prefs are written, so the resume at the end is what
        // notices the changed state.
        MainActivity main = controller.get();
        controller.pause();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // Stores the last goal completion date as yyyy_MM_dd text, daysAgo days before now.
        Prefs.putString("pref_key_last_date_daily_goals_completed", new SimpleDateFormat("yyyy_MM_dd").format(last.getTime()), main);
        // A next-clean time one second in the past makes the daily clean already due when the
        // activity resumes.
        Prefs.putLong("pref_key_next_clean_daily_features", System.currentTimeMillis() - 1000, main);
        Prefs.putInt("pref_key_remaining_video_hints_today", 0, main);
        controller.resume();
        Learn.cleaned(main);
    }

    @Test
    public void missedDaysConsumeProtectorsElseTheStreakIsLost() {
        ActivityController<MainActivity> controller = Learn.start();
        MainActivity main = controller.get();
        // Six-day streak with two protectors. Each missDays call below starts from the state the
        // previous call left behind.
        LearningManager.setDaysInRowCurrent(main, 6);
        LearningManager.setAvailableProtectors(main, 2);

        missDays(controller, 3); // two days without goals: two protectors cover them
        assertEquals(0, LearningManager.getAvailableProtectors(main));
        assertFalse(LearningManager.isStreakLost(main));
        // Covered days keep the count at 6 and add nothing to it.
        assertEquals(6, LearningManager.getDaysInRowCurrent(main));

        missDays(controller, 2); // one uncovered day: the streak is lost, and the main alert offers to retrieve it
        assertTrue(LearningManager.isStreakLost(main));
        // Marking the streak lost still keeps the count at 6, which is what the retrieve offer
        // prices.
        assertEquals(6, LearningManager.getDaysInRowCurrent(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.widget_alert_main_activity).findViewById(R.id.layout_widget_alert_button).getVisibility());

        missDays(controller, 2); // still lost at the next shortfall: the streak restarts
        assertFalse(LearningManager.isStreakLost(main));
        assertEquals(0, LearningManager.getDaysInRowCurrent(main));
        Learn.assertNoExceptions();
    }

    /**
     * Sets the lost flag directly, then broadcasts ACTION_UPDATE_MAIN_ALERT so the main alert
     * refreshes and shows its button without waiting for a daily clean. The button is then clicked
     * to open "dialog_streak_lost".
     */
    private static DialogFragment openStreakLost(MainActivity main) {
        LearningManager.setStreakLost(main, true);
        com.evveza.verba.util.AppUtils.sendBroadcastAction(main, MainActivity.ACTION_UPDATE_MAIN_ALERT);
        Learn.idle(1);
        main.findViewById(R.id.widget_alert_main_activity).findViewById(R.id.layout_widget_alert_button).performClick();
        Learn.idle(2);
        return Learn.shown(main, "dialog_streak_lost");
    }

    @Test
    public void retrievingALostStreakCostsFiftyADay() {
        MainActivity main = Learn.start().get();
        LearningManager.setDaysInRowCurrent(main, 6);
        CoinsManager.setCoins(main, 400);
        DialogFragment lost = openStreakLost(main);
        // A six-day streak is priced at 300, which is 6 × 50.
        assertEquals("300", ((TextView) lost.getDialog().findViewById(R.id.text_price_keep_streak)).getText().toString());

        lost.getDialog().findViewById(R.id.layout_btn_purchase_streak_keep).performClick();
        Learn.idle(2);
        // 400 − 300 leaves 100 coins. The success dialog is shown and the lost dialog is gone.
        assertEquals(100, CoinsManager.getCoins(main));
        assertFalse(LearningManager.isStreakLost(main));
        assertNotNull(Host.dialog(main, "dialog_info_streak_retrieved"));
        assertNull(Host.dialog(main, "dialog_streak_lost"));
        Learn.assertNoExceptions();
    }

    @Test
    public void priceIsClampedAndTooFewFeathersKeepTheStreakLost() {
        MainActivity main = Learn.start().get();
        LearningManager.setDaysInRowCurrent(main, 2);
        CoinsManager.setCoins(main, 150);
        DialogFragment lost = openStreakLost(main);
        // Two days at 50 a day would be 100, but the shown price is 200, so short streaks are
        // raised to that floor.
        assertEquals("200", ((TextView) lost.getDialog().findViewById(R.id.text_price_keep_streak)).getText().toString());
        lost.getDialog().findViewById(R.id.layout_btn_purchase_streak_keep).performClick();
        Learn.idle(2);
        // 150 coins is below 200, so the feathers store opens while coins and the lost flag stay
        // as they were.
        assertNotNull(Host.dialog(main, "dialog_purchase_feathers"));
        assertEquals(150, CoinsManager.getCoins(main));
        assertTrue(LearningManager.isStreakLost(main));
        Host.dialog(main, "dialog_purchase_feathers").dismiss();
        lost.dismiss();
        Learn.idle(1);

        LearningManager.setDaysInRowCurrent(main, 40);
        lost = openStreakLost(main);
        // Forty days at 50 a day would be 2000, but the shown price is 750, so long streaks are
        // held at that ceiling.
        assertEquals("750", ((TextView) lost.getDialog().findViewById(R.id.text_price_keep_streak)).getText().toString());
    }
}
