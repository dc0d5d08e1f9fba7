/*
 * Checks the daily activities checklist, opened from the Learn tab's overall progress view, and
 * the Learn tab's search-images message. openChecklist taps the progress view and returns the
 * shown dialog. tapRow reopens the checklist for each shortcut and asserts that it closes, and
 * started reads which activity the shortcut launched from Robolectric's queue of started intents.
 * The tests walk every shortcut at level 7, then mark every activity done through Prefs to see the
 * shortcuts disabled and the progress at 100, and finally tie the message's visibility to the
 * day's event and the user's level.
 */
package com.evveza.verba.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.event.EventsActivity;
import com.evveza.verba.graphic.GameActivity;
import com.evveza.verba.graphic.WidgetDailyActivities;
import com.evveza.verba.manager.ExtendedGoalManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.timed.TimedEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import app.reward.QuestStep;

/** The Learn tab's search-images message, today's activities checklist and its shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {

    private static DialogFragment openChecklist(MainActivity main) {
        main.findViewById(R.id.progress_comparator_overall_daily_activities).performClick();
        Learn.idle(1);
        // Learn.shown returns the dialog with this tag. The checklist is reopened for each row
        // because a tap closes it.
        return Learn.shown(main, "dialog_daily_activities");
    }

    /** Taps a row's shortcut: the checklist closes and the row's activity opens. */
    private static void tapRow(MainActivity main, int button) {
        DialogFragment checklist = openChecklist(main);
        checklist.getDialog().findViewById(button).performClick();
        Learn.idle(2);
        assertNull("the checklist closes", Host.dialog(main, "dialog_daily_activities"));
    }

    private static Class<?> started(MainActivity main) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next start;
        // null means the shortcut started nothing.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        try {
            // Loads the launched class by name so it can be compared with Class objects; a name
            // that does not load fails as an AssertionError.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachActivityOfTheDayHasItsShortcut() {
        MainActivity main = Learn.startAt(7);
        DialogFragment checklist = openChecklist(main);
        for (int row : new int[] {R.id.layout_activity_mastery_challenge, R.id.layout_activity_today_event, R.id.layout_activity_extended_goals}) {
            assertEquals(View.VISIBLE, checklist.getDialog().findViewById(row).getVisibility()); // level 7; 4 first-run tickets
        }
        checklist.dismiss();
        Learn.idle(1);

        tapRow(main, R.id.btn_go_to_mini_games);
        // The mini-games shortcut opens a dialog on the main screen rather than an activity. It is
        // dismissed so the next tapRow starts from a clear screen.
        assertNotNull("the first unplayed mini-game opens", Host.dialog(main, "dialog_tag_mini_game"));
        Host.dialog(main, "dialog_tag_mini_game").dismiss();
        Learn.idle(1);

        tapRow(main, R.id.btn_go_to_daily_goals);
        Class<?> goal = started(main);
        // The daily goals shortcut starts exactly the class LearningManager reports as the next
        // unfinished game; == compares the Class objects.
        assertTrue(LearningManager.getNextUnfinishedGameClass(main) == goal);

        ((ViewPager2) main.findViewById(R.id.main_pager)).setCurrentItem(MainActivity.TAB_HOME, false);
        tapRow(main, R.id.btn_go_to_mastery_challenge);
        assertEquals(MainActivity.TAB_LEARN, ((ViewPager2) main.findViewById(R.id.main_pager)).getCurrentItem());

        tapRow(main, R.id.btn_go_to_today_event);
        assertEquals(EventsActivity.class, started(main));

        tapRow(main, R.id.btn_go_to_extended_goals);
        // The extended goals shortcut may start any GameActivity subclass, not one fixed game.
        assertTrue(GameActivity.class.isAssignableFrom(started(main)));
        Learn.assertNoExceptions();
    }

    @Test
    public void doneActivitiesAreCheckedAndTheDayShowsFull() {
        MainActivity main = Learn.startAt(7);
        // With the event tickets set to zero, the today-event row is expected to be hidden, as the
        // last assertion checks.
        Prefs.putInt("pref_key_event_cultural_tickets", 0, main);
        for (String game : LearningManager.getGamesToLearnToday(main)) {
            Learn.learned(main, game, 0);
        }
        // Copies today's mini-game list into the played-today set, so every mini-game counts as
        // played.
        Set<String> played = new HashSet<>(Prefs.getStringSet("pref_key_list_today_mini_games", main));
        Prefs.putStringSet("pref_key_list_mini_games_played_today", played, main);
        Prefs.putBoolean("pref_key_challenge_is_available_today", false, main);
        assertTrue(WidgetDailyActivities.getProgress(main) < 100); // the extended goal is still open
        QuestStep quest = ExtendedGoalManager.getTodaysGoals().get(0); // level 7: the first quest only
        // Setting the quest's progress key to its target completes it, which takes the widget from
        // below 100 to exactly 100.
        Prefs.putInt(quest.progressKey, quest.target, main);
        assertEquals(100, WidgetDailyActivities.getProgress(main));

        DialogFragment checklist = openChecklist(main);
        for (int button : new int[] {R.id.btn_go_to_mini_games, R.id.btn_go_to_daily_goals, R.id.btn_go_to_mastery_challenge, R.id.btn_go_to_extended_goals}) {
            // The shortcut of every finished activity is disabled.
            assertFalse(checklist.getDialog().findViewById(button).isEnabled());
        }
        assertEquals(View.GONE, checklist.getDialog().findViewById(R.id.layout_activity_today_event).getVisibility());
    }

    @Test
    public void theSearchImagesMessageOpensItsEventOnItsDays() {
        MainActivity main = Learn.startAt(3);
        View message = main.findViewById(R.id.layout_learn_search_image_message);
        // The expectation follows the event manager: the message is visible only when the
        // search-images event is found today, so the test holds on either kind of day.
        boolean eventToday = TimedEventManager.findEventById(TimedEventManager.SEARCH_IMAGES_ID) != null;
        assertEquals(eventToday ? View.VISIBLE : View.GONE, message.getVisibility());
        if (eventToday) {
            assertTrue(Host.texts(message).contains(main.getString(R.string.timed_event_search_images_ongoing)));
            message.performClick();
            Learn.idle(2);
            assertNotNull(Host.dialog(main, "dialog_event_search_images"));
            Learn.assertNoExceptions();
        }

        ProgressTracker.setUserLevel(main, 2); // below level 3 the message is never shown
        Learn.refresh(main);
        assertEquals(View.GONE, message.getVisibility());
    }
}
