/*
 * Robolectric tests of the events calendar, walked as a user walks it. Home's events button opens
 * EventsActivity, and a row icon opens EventDetailActivity. The detail's card button then spends a
 * ticket and starts EventsGameActivity for a day, opens the ticket purchase dialog, or shares an
 * obtained card. Tickets, coins, solved dates and retrieved missed days are kept by EventManager,
 * EventModel and CoinsManager against the application context. Each test seeds them before opening
 * the screens that read them, then checks both the stored values and what the screens show. The
 * static helpers chain the navigation, type a day's pyramid from its word list and advance the
 * clock frame by frame.
 */
package com.evveza.verba.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.event.EventDetailActivity;
import com.evveza.verba.event.EventManager;
import com.evveza.verba.event.EventModel;
import com.evveza.verba.event.EventsActivity;
import com.evveza.verba.event.EventsGameActivity;
import com.evveza.verba.manager.CoinsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Map;

/** The events calendar, reached from the Home tab's events button as its user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class EventsJobsTest {

    /**
     * Day ids extend the event id, so the first seven characters of a date name its event:
     * "2024_01_07".substring(0, 7) is "2024_01".
     */
    static final String EVENT = "2024_01";
    static final String DAY1 = "2024_01_07";

    final Context context = RuntimeEnvironment.getApplication();

    /** Home tab's events button -> EventsActivity. */
    static EventsActivity openEvents() {
        // Each call starts a new MainActivity, so the list reflects whatever state the test seeded
        // before calling.
        MainActivity main = Host.startMain().get();
        main.findViewById(R.id.btn_open_event_home).performClick();
        return Host.open(main, EventsActivity.class).get();
    }

    /** Taps the row icon of the event in the events list -> EventDetailActivity. */
    static EventDetailActivity openDetail(EventsActivity events, String eventId) {
        RecyclerView list = events.findViewById(R.id.recycler_widget_vertical_cards);
        EventsActivity.EventsAdapter adapter = (EventsActivity.EventsAdapter) list.getAdapter();
        // The search stops only at a match, so eventId must be one of the listed events.
        int position = 0;
        while (!adapter.getItem(position).eventId.equals(eventId)) {
            position++;
        }
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the list first
        // scrolls there and idles for a layout pass.
        list.scrollToPosition(position);
        Host.idle(1);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_item_event_icon).performClick();
        return Host.open(events, EventDetailActivity.class).get();
    }

    /** Types each row's answer by tapping the option letters, reading the clue the row shows. */
    static void solvePyramid(EventsGameActivity game, String date) {
        // The month's word map is keyed by date, and each day's entry maps an answer to the clue
        // shown for it.
        Map<String, String> words = EventManager.loadEventWords(date.substring(0, 7)).get(date);
        GridView options = game.findViewById(R.id.grid_pyramid_options);
        TextView clue = game.findViewById(R.id.text_pyramid_definition);
        // Rows start at 1, so a day with N words has N - 1 rows typed: with 5 words, rows 1 to 4.
        for (int row = 1; row < words.size(); row++) {
            String answer = null;
            // The answer is the key whose clue equals the text on screen. If two words had the
            // same clue, the last one seen would be typed.
            for (Map.Entry<String, String> entry : words.entrySet()) {
                if (entry.getValue().contentEquals(clue.getText())) {
                    answer = entry.getKey();
                }
            }
            assertNotNull("no answer for the clue " + clue.getText(), answer);
            for (char letter : answer.toCharArray()) {
                int position = 0;
                // Option cells hold single-letter strings, and the first cell showing the letter
                // is tapped.
                while (!String.valueOf(letter).equals(options.getAdapter().getItem(position))) {
                    position++;
                }
                options.performItemClick(options.getChildAt(position), position, position);
            }
            // Idling lets the game check the row and show the next clue before the clue is read
            // again.
            Host.idle(1);
        }
    }

    /** Advances the clock in frame steps (with a paused Choreographer a frame is drawn at each step). */
    static void frames(int millis) {
        // One 16 ms step per frame, rounded up: 2000 ms gives 125 steps and 100 ms gives 7.
        for (int elapsed = 0; elapsed < millis; elapsed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void spendATicketSolveTheDayAndUnlockTheStageImage() {
        EventModel event = EventManager.findEvent(EVENT);
        // Stage 1 opens at two solved days, so one earlier day plus DAY1 reaches it.
        event.addSolvedDate(context, "2024_01_08"); // one day solved before: this one makes two
        EventsActivity events = openEvents();
        assertEquals(EventManager.events.size(), ((RecyclerView) events.findViewById(R.id.recycler_widget_vertical_cards)).getAdapter().getItemCount());
        int tickets = EventManager.getTickets(context);
        EventDetailActivity detail = openDetail(events, EVENT);
        assertEquals(event.getTitle(context), text(detail, R.id.text_event_title));
        assertEquals(String.valueOf(tickets), text(detail, R.id.text_event_current_tickets));
        // The detail shows the event's total of 20 days.
        assertEquals("20", text(detail, R.id.event_word_20));

        // Play is expected to spend exactly one ticket, mark DAY1 as retrieved and start the game
        // with the date as its "event_date" extra.
        detail.findViewById(R.id.layout_button_event_card).performClick(); // "Play" on day 1
        assertEquals(tickets - 1, EventManager.getTickets(context));
        assertTrue(EventManager.isDateMissedRetrieved(context, DAY1));
        Intent play = shadowOf(detail).peekNextStartedActivity();
        assertEquals(DAY1, play.getStringExtra("event_date"));

        EventsGameActivity game = Host.open(detail, EventsGameActivity.class).get();
        // Three seconds of idling let the game lay out its first row and clue before typing
        // starts.
        Host.idle(3);
        solvePyramid(game, DAY1);
        // The achieved-image dialog (2.5 s after the solve) starts endless falling stars: from here frames
        // are drawn only as the clock advances in frame steps, so idling ends as on a device.
        ShadowChoreographer.setPaused(true);
        frames(2000);
        assertTrue(event.getSolvedDates(context).contains(DAY1));
        // Solving the day clears the retrieved mark that was set when the ticket was spent.
        assertFalse(EventManager.isDateMissedRetrieved(context, DAY1));
        assertEquals("2/20", text(game, R.id.text_counter_event_overall));
        // Progress reads 100 per solved day here: 2 days give 200.
        assertEquals(200, ((ProgressBar) game.findViewById(R.id.progress_event)).getProgress());
        assertNotNull(Host.dialog(game, "dialog_achieved_image")); // stage image 1 unlocked at 2 days
        assertTrue(event.getGoals(context)[0]);

        game.findViewById(R.id.button_event_game_end).performClick();
        // Seven frame steps (100 ms) let the detail screen refresh after the game ends.
        frames(100);
        assertEquals("Postal obtenida", text(detail, R.id.text_event_card_selected_date));
        assertTrue(detail.findViewById(R.id.image_event_1).hasOnClickListeners()); // the unlocked image opens
        // The recorded exceptions must be empty, meaning no error was caught while the flow ran.
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    @Test
    public void playWithNoTicketsOpensThePurchaseDialogAndConsumesNothing() {
        EventsActivity events = openEvents();
        // Adding the negative of the current count brings the tickets to exactly 0.
        EventManager.addTickets(context, -EventManager.getTickets(context));
        EventDetailActivity detail = openDetail(events, EVENT);

        // With no tickets, Play opens the purchase dialog instead: no ticket is taken, the day is
        // not marked and no activity starts.
        detail.findViewById(R.id.layout_button_event_card).performClick();
        assertNotNull(Host.dialog(detail, "dialog_event_purchase_tickets"));
        assertEquals(0, EventManager.getTickets(context));
        assertFalse(EventManager.isDateMissedRetrieved(context, DAY1));
        assertNull(shadowOf(detail).peekNextStartedActivity());
    }

    @Test
    public void buyOneTicketWithFeathersAndRefuseSevenWithTooFew() {
        EventsActivity events = openEvents();
        EventDetailActivity detail = openDetail(events, EVENT);
        int tickets = EventManager.getTickets(context);
        // Coins are fixed so the price can be read from the balance: one ticket takes 200 down to
        // 80, a cost of 120.
        CoinsManager.setCoins(context, 200);

        detail.findViewById(R.id.text_event_current_tickets).performClick();
        DialogFragment buy = Host.dialog(detail, "dialog_event_purchase_tickets");
        buy.getDialog().findViewById(R.id.btn_purchase_ticket_1).performClick();
        Host.idle(1);
        assertEquals(80, CoinsManager.getCoins(context));
        assertEquals(tickets + 1, EventManager.getTickets(context));
        assertEquals(String.valueOf(tickets + 1), text(detail, R.id.text_event_current_tickets));
        // A successful purchase closes the dialog and refreshes the detail's count to the new
        // total.
        assertNull(Host.dialog(detail, "dialog_event_purchase_tickets"));

        // The third offer costs more than 500 coins, so it is refused: the feathers store opens
        // and neither coins nor tickets change.
        CoinsManager.setCoins(context, 500);
        detail.findViewById(R.id.text_event_current_tickets).performClick();
        Host.dialog(detail, "dialog_event_purchase_tickets").getDialog().findViewById(R.id.btn_purchase_ticket_3).performClick();
        Host.idle(1);
        assertNotNull(Host.dialog(detail, "dialog_purchase_feathers")); // the feathers store
        assertEquals(500, CoinsManager.getCoins(context));
        assertEquals(tickets + 1, EventManager.getTickets(context));
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    @Test
    public void shareAnObtainedWordCardThroughTheShareSheet() {
        // A day solved before opening makes its card obtained, so the card button opens the share
        // dialog rather than Play.
        EventManager.findEvent(EVENT).addSolvedDate(context, DAY1);
        EventsActivity events = openEvents();
        EventDetailActivity detail = openDetail(events, EVENT);
        assertEquals("Postal obtenida", text(detail, R.id.text_event_card_selected_date));

        detail.findViewById(R.id.layout_button_event_card).performClick();
        DialogFragment card = Host.dialog(detail, "dialog_share_event_card");
        card.getDialog().findViewById(R.id.button_event_card_share_word).performClick();
        Host.dialog(detail, "sheet_share_social").getDialog().findViewById(R.id.btn_share_whatsapp).performClick();

        // The share goes out as an ACTION_SEND of a PNG, addressed to the WhatsApp package with
        // the image as its stream.
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals("com.whatsapp", share.getPackage());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The card dialog closes itself 2 s after sharing, so 3 s of idling passes that point.
        Host.idle(3);
        assertNull(Host.dialog(detail, "dialog_share_event_card")); // closes after 2 s
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    @Test
    public void retrievedDayContinuesWithoutASecondTicket() {
        // A day already retrieved makes the button read Continue, and Play reopens the day without
        // spending a ticket.
        EventManager.addRetrievedMissedDate(context, DAY1);
        EventsActivity events = openEvents();
        int tickets = EventManager.getTickets(context);
        EventDetailActivity detail = openDetail(events, EVENT);
        assertEquals(context.getString(R.string.label_continue), text(detail, R.id.text_button_event_card));

        detail.findViewById(R.id.layout_button_event_card).performClick();
        assertEquals(DAY1, shadowOf(detail).getNextStartedActivity().getStringExtra("event_date"));
        assertEquals(tickets, EventManager.getTickets(context));
    }

    @Test
    public void stagesUnlockAt2_7_14_20SolvedDaysAndTheListPutsStartedEventsFirstAndCompletedLast() {
        EventModel event = EventManager.findEvent(EVENT);
        EventModel done = EventManager.findEvent("2023_02");
        // Dates outside this event's month are ignored, so the count stays at 0.
        event.addSolvedDate(context, "2023_02_01"); // another event's day: ignored
        assertEquals(0, event.getSolvedDates(context).size());
        // stageAfter[k] is the stage after k + 1 solved days: stage 1 from 2 days, stage 2 from 7,
        // stage 3 from 14 and stage 4 at all 20.
        int[] stageAfter = {0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 4};
        int solved = 0;
        // The event's word map supplies its days, and the array assumes twenty of them.
        for (String date : EventManager.loadEventWords(EVENT).keySet()) {
            event.addSolvedDate(context, date);
            assertEquals("after " + (solved + 1), stageAfter[solved++], event.getStageIndex(context));
        }
        // A further date after all twenty leaves the count at 20.
        event.addSolvedDate(context, "2024_01_27");
        assertEquals(20, event.getSolvedDates(context).size()); // at most 20
        // Solving every day of 2023_02 completes that event.
        for (String date : EventManager.loadEventWords("2023_02").keySet()) {
            done.addSolvedDate(context, date);
        }
        // 2023_03 is started but still at stage 0, while 2024_05 reaches stage 1 with two days.
        EventManager.findEvent("2023_03").addSolvedDate(context, "2023_03_05"); // started, stage 0
        EventManager.findEvent("2024_05").addSolvedDate(context, "2024_05_01");
        EventManager.findEvent("2024_05").addSolvedDate(context, "2024_05_02"); // in progress, stage 1

        EventsActivity.EventsAdapter list = (EventsActivity.EventsAdapter)
                ((RecyclerView) openEvents().findViewById(R.id.recycler_widget_vertical_cards)).getAdapter();
        // The expected order puts the event in progress at stage 1 first and the two completed
        // events last, 2024_01 before 2023_02. The started stage-0 event is not put first.
        assertEquals("2024_05", list.getItem(0).eventId);
        int last = list.getItemCount() - 1;
        assertEquals("[2024_01, 2023_02]", "[" + list.getItem(last - 1).eventId + ", " + list.getItem(last).eventId + "]");
    }
}
