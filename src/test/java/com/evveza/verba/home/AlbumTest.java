/*
 * Opens the Home tab's album after marking two days of the first event solved. It checks the photo
 * counter and the first stage's description, then switches to the cards tab. From there it opens
 * the first clickable solved word and shares its card through the social sheet. The test expects a
 * PNG send intent whose stream URI comes from the app's file provider.
 */
package com.evveza.verba.home;

import static com.evveza.verba.home.HomeHost.home;
import static com.evveza.verba.home.HomeHost.noCrash;
import static com.evveza.verba.home.HomeHost.startAt;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.event.EventManager;
import com.evveza.verba.event.EventModel;
import com.evveza.verba.manager.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Iterator;
import java.util.Set;

/**
 * The Home tab's album from the program's start. A class of its own: androidx FileProvider keeps the first
 * test's cache directory in a static map, so a second share in the same JVM would point outside the next test's.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Before
    public void freshInstall() {
        // Each test starts from a freshly installed state.
        HomeHost.freshInstall();
    }

    @Test
    public void albumShowsTheEventStageImageAndSharesASolvedCard() {
        MainActivity main = startAt(3, 300);
        EventModel september = EventManager.events.get(0);
        // Two days of the event solved (the event game's record of them): its first stage.
        Iterator<String> days = EventManager.loadEventWords(september.eventId).keySet().iterator();
        Prefs.putStringSet("pref_key_list_event_solved_dates_" + september.eventId, Set.of(days.next(), days.next()), main);

        home(main).findViewById(R.id.image_home_open_album).performClick();
        DialogFragment album = Host.dialog(main, "dialog_my_album");
        Host.idle(1);
        View photos = album.getDialog().findViewById(R.id.text_overall_counter_images).getRootView();
        // One solved stage gives one image, so the counter reads "1 / 1".
        assertEquals("1 / 1", ((TextView) photos.findViewById(R.id.text_overall_counter_images)).getText().toString());
        // The description resource name is built from the event id and the stage number.
        int content = main.getResources().getIdentifier("event_" + september.eventId + "_image_content_1", "string", main.getPackageName());
        assertEquals(main.getString(content), ((TextView) photos.findViewById(R.id.text_image_event_description)).getText().toString());

        ((TabLayout) album.getDialog().findViewById(R.id.tabs_album)).getTabAt(1).select();
        Host.idle(1);
        assertEquals(september.getTitle(main), ((TextView) album.getDialog().findViewById(R.id.text_album_card_event_title)).getText().toString());
        GridView words = album.getDialog().findViewById(R.id.layout_grid_solved_event_words);
        View solved = null;
        // Views are built straight from the adapter. The first cell with a click listener is taken
        // as a solved word, and the loop stops there.
        for (int i = 0; i < words.getAdapter().getCount() && solved == null; i++) {
            View cell = words.getAdapter().getView(i, null, words);
            if (cell.hasOnClickListeners()) solved = cell;
        }
        solved.performClick();
        DialogFragment card = Host.dialog(main, "dialog_share_event_card");
        Host.idle(1);
        card.getDialog().findViewById(R.id.button_event_card_share_word).performClick();
        Host.dialog(main, "sheet_share_social").getDialog().findViewById(R.id.btn_share_whatsapp).performClick();
        Host.idle(1);
        // The share target's launch is the next activity started on the main screen.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals("image/png", share.getType());
        // The stream URI must come from the app's file provider authority.
        assertEquals("com.evveza.verba.fileprovider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        noCrash();
    }
}
