/*
 * Exercises the Home tab's trophies, statistics, notebook and album from a fresh install at a
 * chosen level. `solveConcepts` marks Concepts words played and reports each to the trophy
 * manager. `wealth` sums coins, points and booster counts so a prize of any kind shows up as one
 * difference. The tests cover: claiming a reached trophy once, after which its row opens the game;
 * the statistics sheet's counts; sharing a favourite word's card as a PNG through the file
 * provider; one author per reached level; a locked game's trophy and hidden statistics at level 1;
 * and the empty notebook and album messages.
 */
package com.evveza.verba.home;

import static com.evveza.verba.home.HomeHost.claimReward;
import static com.evveza.verba.home.HomeHost.home;
import static com.evveza.verba.home.HomeHost.noCrash;
import static com.evveza.verba.home.HomeHost.startAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;
import com.evveza.verba.GameConceptsActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Trophies and notebook of the Home tab (an empty album too), each from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Before
    public void freshInstall() {
        // Each test starts from a freshly installed state.
        HomeHost.freshInstall();
    }

    /** What each solved Concepts level does for the trophies (GameActivity.onLevelPassed, GameConceptsActivity). */
    static void solveConcepts(MainActivity main, int levels) {
        // Marks words "w1" to "wN" played under the Concepts key and reports each to the trophy
        // manager, as a solved level would.
        for (int i = 1; i <= levels; i++) {
            WordsManager.getInstance().markPlayed(main, "com.evveza.verba.game.CONCEPTS", "w" + i);
            TrophyManager.onConceptsSolved(main, "w" + i);
        }
        // Idles so the trophy updates reach the Home tab before it is read.
        Host.idle(3);
    }

    /** Everything a trophy prize can grant, in one sum. */
    static int wealth(MainActivity main) {
        int sum = CoinsManager.getCoins(main) + ProgressTracker.getPoints(main);
        // Adds every booster id from the skip booster to the special booster, inclusive, so a
        // booster prize changes the sum as well.
        for (int id = BoosterManager.BOOSTER_SKIP_ID; id <= BoosterManager.BOOSTER_SPECIAL_ID; id++) {
            sum += BoosterManager.findBoosterById(id).getCount(main);
        }
        return sum;
    }

    @Test
    public void aReachedTrophyIsClaimedOnceThenItsRowOpensTheGame() {
        MainActivity main = startAt(3, 300);
        // Twenty-five solved levels reach the Concepts trophy, so the Home tab shows its
        // new-trophy label.
        solveConcepts(main, 25);
        View home = home(main);
        assertEquals(View.VISIBLE, home.findViewById(R.id.text_label_new_trophy_achieved).getVisibility());

        home.findViewById(R.id.image_home_open_trophies).performClick();
        DialogFragment trophies = Host.dialog(main, "dialog_trophies");
        Host.idle(1);
        ListView list = trophies.getDialog().findViewById(R.id.list_trophies);
        View row = list.getChildAt(0);
        assertTrue(Host.texts(row), Host.texts(row).contains(main.getString(R.string.trophy_title_played_concepts)));
        int before = wealth(main);
        row.findViewById(R.id.button_trophy_action).performClick();
        DialogFragment prize = Host.dialog(main, "dialog_claim_reward");
        claimReward(prize);
        String shown = ((TextView) prize.getDialog().findViewById(R.id.text_reward_to_claim_1)).getText().toString();
        // The shown reward minus its first character is parsed as the amount, and wealth must grow
        // by exactly that. The trophy then leaves the pending-to-claim set.
        assertEquals(before + Integer.parseInt(shown.substring(1)), wealth(main));
        assertFalse(Prefs.getStringSet("pref_key_list_trophies_pending_to_claim", main).contains("com.evveza.verba.trophy.SOLVED_CONCEPTS"));

        // Claimed: the same row now plays its game.
        prize.getDialog().findViewById(R.id.btn_exit).performClick();
        Host.idle(1);
        // The rebuilt first row's action now opens the Concepts game instead of a prize.
        list.getChildAt(0).findViewById(R.id.button_trophy_action).performClick();
        Host.open(main, GameConceptsActivity.class);
        noCrash();
    }

    @Test
    public void statisticsSheetCountsTodaysWordsAndTrophies() {
        MainActivity main = startAt(3, 300);
        solveConcepts(main, 25);
        home(main).findViewById(R.id.image_home_open_trophies).performClick();
        DialogFragment trophies = Host.dialog(main, "dialog_trophies");
        Host.idle(1);
        trophies.getDialog().findViewById(R.id.btn_trophies_statistics).performClick();
        DialogFragment statistics = Host.dialog(main, "dialog_sheet_statistics");
        assertNotNull(statistics);
        Host.idle(1);
        // The 25 words marked played in this test all count as today's Concepts words.
        assertEquals("25", ((TextView) statistics.getDialog().findViewById(R.id.field_today_concepts)).getText().toString());
        // The overall record field shows the trophy manager's total trophy count.
        assertEquals(String.valueOf(TrophyManager.getTotalTrophyCount(main)),
                ((TextView) statistics.getDialog().findViewById(R.id.field_trophies_overall_record)).getText().toString());
        noCrash();
    }

    @Test
    public void aFavouriteWordsCardIsSharedAsAnImageThroughTheFileProvider() throws Exception {
        MainActivity main = startAt(3, 300);
        // Word "1" becomes a favourite and is listed by its name in the notebook.
        WordsManager.addFavoriteWord(main, "1");
        home(main).findViewById(R.id.image_home_open_notebook).performClick();
        DialogFragment notebook = Host.dialog(main, "dialog_my_notebook");
        Host.idle(1);
        ListView favourites = notebook.getDialog().findViewById(R.id.list_favorite_words);
        assertTrue(Host.texts(favourites), Host.texts(favourites).contains("Heliocentrismo"));

        favourites.getChildAt(0).performClick();
        DialogFragment card = Host.dialog(main, "dialog_word_canvas");
        Host.idle(1);
        assertEquals("Heliocentrismo", ((TextView) card.getDialog().findViewById(R.id.canvas_text_word)).getText().toString());
        // The card shows the third metadata entry of w1 as its definition.
        assertEquals(main.getResources().getStringArray(R.array.w1_metadata)[2],
                ((TextView) card.getDialog().findViewById(R.id.canvas_text_definition)).getText().toString());
        // Edit is tapped before send, then the social sheet's WhatsApp button fires the share.
        card.getDialog().findViewById(R.id.canvas_button_edit).performClick();
        card.getDialog().findViewById(R.id.canvas_button_send).performClick();
        DialogFragment targets = Host.dialog(main, "sheet_share_social");
        targets.getDialog().findViewById(R.id.btn_share_whatsapp).performClick();
        Host.idle(1);

        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("image/png", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.evveza.verba.fileprovider", image.getAuthority());
        // Querying the provider URI must return a row whose display name is the shared file name.
        try (Cursor served = main.getContentResolver().query(image, null, null, null, null)) {
            assertTrue(served.moveToFirst());
            assertEquals("shared_image.png", served.getString(served.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        // The URI path is resolved under the cache directory, and the file there must decode to a
        // picture with a width and height above zero.
        Bitmap picture = BitmapFactory.decodeFile(new File(main.getCacheDir(), image.getPath()).getPath());
        assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);

        // Back from the share target: the share day counts for the trophies.
        HomeHost.mainScreen.pause().stop().restart().start().resume();
        Host.idle(1);
        assertEquals(1, Prefs.getStringSet("pref_key_list_favorite_words_shared_dates", main).size());
        noCrash();
    }

    @Test
    public void authorsTabListsOneAuthorPerLevelReached() {
        MainActivity main = startAt(3, 300);
        home(main).findViewById(R.id.image_home_open_notebook).performClick();
        DialogFragment notebook = Host.dialog(main, "dialog_my_notebook");
        Host.idle(1);
        TabLayout tabs = notebook.getDialog().findViewById(R.id.tabs_notebook);
        tabs.getTabAt(1).select();
        Host.idle(1);
        ListView authors = notebook.getDialog().findViewById(R.id.list_my_authors);
        // At level 3 the authors list holds three rows, one per level reached.
        assertEquals(3, authors.getAdapter().getCount());
        for (int level = 1; level <= 3; level++) {
            View row = authors.getAdapter().getView(level - 1, null, authors);
            // Each row's title must equal the author string named after its level.
            int author = main.getResources().getIdentifier("author_level_" + level, "string", main.getPackageName());
            assertEquals(main.getString(author), ((TextView) row.findViewById(R.id.title_author)).getText().toString());
        }
        noCrash();
    }

    @Test
    public void aLockedGamesTrophySaysSoAndStatisticsWaitForLevelThree() {
        // At level 1 the statistics button stays invisible.
        MainActivity main = startAt(1, 10);
        home(main).findViewById(R.id.image_home_open_trophies).performClick();
        DialogFragment trophies = Host.dialog(main, "dialog_trophies");
        Host.idle(1);
        assertEquals(View.INVISIBLE, trophies.getDialog().findViewById(R.id.btn_trophies_statistics).getVisibility());
        ListView list = trophies.getDialog().findViewById(R.id.list_trophies);
        // The Pairs trophy's index in TROPHIES is its position in the list's adapter.
        int pairs = TrophyManager.TROPHIES.indexOf(TrophyManager.findTrophy("com.evveza.verba.trophy.SOLVED_PAIRS"));
        list.getAdapter().getView(pairs, null, list).findViewById(R.id.button_trophy_action).performClick();
        Host.idle(1);
        String shown = Host.texts(trophies.getDialog().getWindow().getDecorView());
        // The dialog shows the locked-game message followed by the game's name, and no activity is
        // started.
        assertTrue(shown, shown.contains(main.getString(R.string.toast_trophy_game_is_locked) + " " + main.getString(R.string.activity_pairs)));
        assertNull(shadowOf(main).getNextStartedActivity());
        noCrash();
    }

    @Test
    public void anEmptyNotebookAndAnEmptyAlbumSaySo() {
        MainActivity main = startAt(3, 300);
        home(main).findViewById(R.id.image_home_open_notebook).performClick();
        DialogFragment notebook = Host.dialog(main, "dialog_my_notebook");
        Host.idle(1);
        // With no favourites, the empty message shows and the list is hidden.
        assertTrue(notebook.getDialog().findViewById(R.id.text_empty_favorite_words).isShown());
        assertFalse(notebook.getDialog().findViewById(R.id.list_favorite_words).isShown());
        notebook.getDialog().findViewById(R.id.image_exit).performClick();
        Host.idle(1);

        home(main).findViewById(R.id.image_home_open_album).performClick();
        DialogFragment album = Host.dialog(main, "dialog_my_album");
        Host.idle(1);
        // With no solved event, the album shows its empty message and hides the buttons that move
        // between images.
        assertEquals(main.getString(R.string.message_empty_album_images),
                ((TextView) album.getDialog().findViewById(R.id.text_image_event_description)).getText().toString());
        assertFalse(album.getDialog().findViewById(R.id.layout_bottom_buttons_move_image).isShown());
        noCrash();
    }
}
