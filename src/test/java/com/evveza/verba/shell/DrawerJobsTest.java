/*
 * Drives the main screen's drawer as a user would: it opens the drawer through Shell, taps an
 * item, then checks what follows. Depending on the item, that is a stored preference, a started
 * intent, a dialog found by its tag, a web view's last loaded URL or the latest toast. The screen
 * qualifiers fix a 360 by 640 dp xhdpi display, so layouts measure the same way in every test.
 * Many tests end by requiring that Host recorded no exceptions while the flow ran.
 */
package com.evveza.verba.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.GameConceptsActivity;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.SoundEffectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the drawer: sound, language, tutorials, links, feedback, donate, propose a word, Play Games status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawerJobsTest {

    /** The drawer tells a signed-out player that Play Games is not connected. */
    @Test
    public void playGamesStatusShowsSignedOut() {
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        TextView status = main.findViewById(R.id.text_connection_play_games);
        assertEquals(Shell.string(R.string.label_connection_play_games_failure), status.getText().toString());
        // The list is compared as text, so a failure prints whatever exceptions were recorded.
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** The drawer's sound box turns sound effects off and on again. */
    @Test
    public void soundBoxTurnsSoundOffAndOn() {
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        // Sound starts on, so the first click turns it off and the second turns it back on.
        assertTrue(SoundEffectManager.isSoundEnabled());
        Shell.click(main, R.id.check_enable_sound_effects);
        assertFalse(Prefs.getBoolean("pref_key_sound_effects_enabled", main));
        assertFalse(SoundEffectManager.isSoundEnabled());
        Shell.click(main, R.id.check_enable_sound_effects);
        assertTrue(Prefs.getBoolean("pref_key_sound_effects_enabled", main));
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** English is stored and the main screen comes back in English. */
    @Test
    public void englishIsStoredAndShown() {
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        Shell.click(main, R.id.text_select_language);
        Shell.click(Shell.dialogView(main, "dialog_language_selection"), R.id.btn_lang_en);
        Host.idle(1);
        // Choosing a language destroys the main activity, and the screen must then be read from
        // the recreated one.
        assertTrue(main.isDestroyed());
        MainActivity recreated = Shell.resumed(MainActivity.class);
        String texts = Host.texts(recreated.getWindow().getDecorView());
        // The English tab label must appear and the Spanish one must be gone, which shows the
        // whole screen reloaded in the new language.
        assertTrue(texts, texts.contains("\n  Home"));
        assertFalse(texts, texts.contains("Inicio"));
        assertEquals("en", Prefs.getString("pref_key_language", main));
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** In a game, the settings panel's sound box turns sound off; the drawer then shows it off. */
    @Test
    public void gameSettingsTurnSoundOff() {
        MainActivity main = Shell.main();
        // The onboarding card's start button leads straight into the Concepts game.
        Shell.click(main, R.id.btn_onboard_card_start_game);
        GameConceptsActivity game = Host.open(main, GameConceptsActivity.class).get();
        Shell.click(game, R.id.image_game_settings_open);
        View settings = Shell.dialogView(game, "dialog_settings_game");
        assertTrue(((CheckBox) settings.findViewById(R.id.checkbox_enable_sound)).isChecked());
        Shell.click(settings, R.id.checkbox_enable_sound);
        assertFalse(Prefs.getBoolean("pref_key_sound_effects_enabled", game));
        assertFalse(SoundEffectManager.isSoundEnabled());
        // The main activity still exists behind the game, so its drawer can be opened to see the
        // box now unchecked.
        Shell.openDrawer(main);
        assertFalse(((CheckBox) main.findViewById(R.id.check_enable_sound_effects)).isChecked());
    }

    /** Mistake: a tap outside the language dialog closes it with no change. */
    @Test
    public void languageDialogClosedOutsideChangesNothing() {
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        Shell.click(main, R.id.text_select_language);
        // Cancelling the dialog acts like a tap outside it, rather than a choice of language.
        Host.dialog(main, "dialog_language_selection").requireDialog().cancel();
        Host.idle(1);
        assertNull(Host.dialog(main, "dialog_language_selection"));
        // The stored language stays es, its value in these tests, and no recreation happens.
        assertEquals("es", Prefs.getString("pref_key_language", main));
        assertFalse(main.isDestroyed());
    }

    /** The tutorial list follows the unlocked games (level gates). */
    @Test
    public void tutorialListFollowsTheLevel() {
        MainActivity main = Shell.main();
        // At level 14, six tutorials are shown and the four later games stay hidden.
        ProgressTracker.setUserLevel(main, 14);
        Shell.openDrawer(main);
        for (int id : new int[] {R.id.tutorial_concepts, R.id.tutorial_positions, R.id.tutorial_pairs,
                R.id.tutorial_pipes, R.id.tutorial_broken, R.id.tutorial_skewers}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        for (int id : new int[] {R.id.tutorial_triangles, R.id.tutorial_intruders, R.id.tutorial_matrix,
                R.id.tutorial_guess}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        // The tutorials list is opened first, so its entries can take the tap.
        Shell.click(main, R.id.action_tutorials);
        Shell.click(main, R.id.tutorial_skewers);
        // The tutorial dialog learns which game to show from its game_id argument.
        assertEquals("com.evveza.verba.game.SKEWERS",
                Host.dialog(main, "dialog_tutorial").requireArguments().getString("game_id"));
    }

    /** A level-1 user sees only the Concepts tutorial, which opens its paged dialog; the drawer closes. */
    @Test
    public void tutorialOfAnUnlockedGameOpens() {
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        Shell.click(main, R.id.action_tutorials);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tutorial_concepts).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tutorial_guess).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tutorial_positions).getVisibility());
        Shell.click(main, R.id.tutorial_concepts);
        Shell.dialogView(main, "dialog_tutorial");
        Host.idle(3);
        // The drawer's close animation is let run before its state is read.
        Shell.settleDrawer(main);
        assertFalse(Shell.drawerOpen(main));
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** Rate opens the store page in the Play Store app. */
    @Test
    public void rateOpensTheStorePage() {
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        Shell.click(main, R.id.action_rate);
        Intent intent = Shell.started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.evveza.verba", intent.getDataString());
        // The store app's package is set on the intent, so the page opens in that app and not in a
        // browser.
        assertEquals("com.android.vending", intent.getPackage());
    }

    /** Share opens the share sheet; its WhatsApp button sends the store link to WhatsApp. */
    @Test
    public void shareSendsTheLinkToTheChosenApp() {
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        Shell.click(main, R.id.action_share);
        Shell.click(Shell.dialogView(main, "sheet_share_social"), R.id.btn_share_whatsapp);
        // The share sheet's button sends plain text to that app's package.
        Intent intent = Shell.started();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals(Shell.string(R.string.app_url_google_play), intent.getStringExtra(Intent.EXTRA_TEXT));
        // The sheet closes once a target is chosen.
        assertNull(Host.dialog(main, "sheet_share_social"));
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** Report an issue writes an e-mail to the app's address with the versions. */
    @Test
    public void reportIssueWritesAnEmailWithVersions() {
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        Shell.click(main, R.id.action_report_issue);
        Intent intent = Shell.started();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // The data is a bare mailto:, so only mail apps handle it. The address travels in
        // EXTRA_EMAIL.
        assertEquals("mailto:", intent.getDataString());
        assertEquals(Shell.string(R.string.app_mail), intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("[Verba] Issue Report", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body carries the app version and the Android version, so reports can be matched to a
        // build.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("- App version: 1.53"));
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("- Android version: "));
    }

    /** Send an idea writes an e-mail with the idea subject; the drawer stays open. */
    @Test
    public void sendIdeaWritesAnEmail() {
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        Shell.click(main, R.id.action_send_idea);
        Intent intent = Shell.started();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals(Shell.string(R.string.app_mail), intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(Shell.string(R.string.label_mail_subject_idea), intent.getStringExtra(Intent.EXTRA_SUBJECT));
        // Unlike the tutorial entry, this item leaves the drawer open.
        Shell.settleDrawer(main);
        assertTrue(Shell.drawerOpen(main));
    }

    /** Help opens the FAQ in the browser; EULA and privacy open in the app's web view; social links. */
    @Test
    public void helpLegalAndSocialLinksOpen() throws Exception {
        // A browser is installed first, so the link intents resolve. Without one, the help item
        // gives a toast instead, as in missingTargetAppsFallBack.
        Shell.installBrowser();
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        Shell.click(main, R.id.action_help);
        assertEquals(Shell.string(R.string.app_url_faq), Shell.started().getDataString());
        // The two arrays are read in step, so index i pairs each button with its expected URL.
        int[] buttons = {R.id.btn_instagram, R.id.btn_tiktok, R.id.btn_twitter, R.id.btn_facebook};
        int[] urls = {R.string.app_url_instagram, R.string.app_url_tiktok, R.string.app_url_twitter,
                R.string.app_url_facebook};
        for (int i = 0; i < buttons.length; i++) {
            Shell.click(main, buttons[i]);
            assertEquals(Shell.string(urls[i]), Shell.started().getDataString());
        }
        Shell.click(main, R.id.action_eula);
        assertEquals(Shell.string(R.string.app_url_eula), loadedUrl(main));
        // The web dialog is dismissed and the drawer opened again before the next item is tapped.
        Host.dialog(main, "dialog_web_view").dismiss();
        Shell.openDrawer(main);
        Shell.click(main, R.id.action_privacy);
        assertEquals(Shell.string(R.string.app_url_privacy_policy), loadedUrl(main));
        // Offline, the web view shows the app's own page instead.
        WebView web = Shell.dialogView(main, "dialog_web_view").findViewById(R.id.web_view_layout);
        // A connection error is handed to the app's own WebViewClient, just as the web view would
        // deliver it when offline.
        shadowOf(web).getWebViewClient().onReceivedError(web, null, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_INTERNET_DISCONNECTED"; }
        });
        // On that error, the app loads its bundled asset page in place of the remote one.
        assertEquals("file:///android_asset/webview_unavailable.html", loadedUrl(main));
        // The asset is read from disk to check it holds its Spanish message.
        String page = new String(main.getAssets().open("webview_unavailable.html").readAllBytes(), "UTF-8");
        assertTrue(page, page.contains("No se puede mostrar esta página ahora"));
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** Mistakes: sharing to an app that is not installed opens the chooser; no browser gives a toast. */
    @Test
    public void missingTargetAppsFallBack() throws Exception {
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        // the device resolves only what is installed; the system chooser always is
        ComponentName chooserActivity = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        // The system chooser is registered with a filter for ACTION_CHOOSER, so it can resolve
        // when no other target does.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chooserActivity);
        IntentFilter chooserFilter = new IntentFilter(Intent.ACTION_CHOOSER);
        chooserFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(chooserActivity, chooserFilter);
        // With activity checks on, starting an intent that no installed activity handles throws,
        // just as on a device where the app is missing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Shell.click(main, R.id.action_share);
        Shell.click(Shell.dialogView(main, "sheet_share_social"), R.id.btn_share_tiktok);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The intent wrapped in the chooser has no package, so any app that takes the share can be
        // picked.
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        // No browser is installed in this test, so help can only show its toast.
        Shell.click(main, R.id.action_help);
        assertEquals(Shell.string(R.string.toast_browser_not_found), ShadowToast.getTextOfLatestToast());
    }

    /** Donate: no ad is served, the app says so, and no thanks is shown. */
    @Test
    public void donateWithoutAnAdSaysSo() {
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        Shell.click(main, R.id.action_donate);
        Shell.click(Shell.dialogView(main, "dialog_donate"), R.id.btn_donate_accept);
        assertEquals(Shell.string(R.string.toast_video_not_loaded), ShadowToast.getTextOfLatestToast());
        assertNull(Host.dialog(main, "dialog_info_donate_thanks"));
        // The donate dialog stays up after the toast, and no thanks dialog replaces it.
        assertNotNull(Host.dialog(main, "dialog_donate"));
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** Five fields of two letters or more open the form with them and count the proposal. */
    @Test
    public void proposeWordOpensTheForm() {
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        Shell.click(main, R.id.action_send_word);
        View form = Shell.dialogView(main, "dialog_propose_word");
        fill(form, "luz", "sol", "lámpara", "brillo", "día");
        Shell.click(form, R.id.btn_send_word);
        // Each accepted proposal adds one to this counter, which starts at 0.
        assertEquals(1, Prefs.getInt("pref_key_overall_proposed_words", main));
        String url = loadedUrl(main);
        assertTrue(url, url.startsWith("https://docs.google.com/forms/"));
        // The words go into the form's query as percent-encoded UTF-8: á becomes %C3%A1 and í
        // becomes %C3%AD. The last word closes the URL.
        assertTrue(url, url.contains("=luz&") && url.contains("=l%C3%A1mpara&") && url.endsWith("=d%C3%ADa"));
        assertNull(Host.dialog(main, "dialog_propose_word"));
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** Mistake: a related word of one letter is refused with the missing-fields message. */
    @Test
    public void proposeWordRefusesAShortField() {
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        Shell.click(main, R.id.action_send_word);
        View form = Shell.dialogView(main, "dialog_propose_word");
        // One letter in the third field is enough to refuse the whole form.
        fill(form, "luz", "sol", "l", "brillo", "día");
        Shell.click(form, R.id.btn_send_word);
        assertEquals(0, Prefs.getInt("pref_key_overall_proposed_words", main));
        assertNull(Host.dialog(main, "dialog_web_view"));
        // The refusal message is looked for in the form's own window, and nothing is sent or
        // counted.
        assertTrue(Host.texts(form.getRootView()).contains(Shell.string(R.string.toast_missing_fields)));
    }

    private static String loadedUrl(MainActivity main) {
        WebView web = Shell.dialogView(main, "dialog_web_view").findViewById(R.id.web_view_layout);
        // The shadow keeps the last URL the web view was asked to load.
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Words go to the main-word field first and then to related 1 to 4, so at least five words
     * must be passed.
     */
    private static void fill(View form, String... words) {
        int[] ids = {R.id.edit_main_word, R.id.edit_related_1, R.id.edit_related_2, R.id.edit_related_3,
                R.id.edit_related_4};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(words[i]);
        }
    }
}
