/*
 * Checks that the resources the app names and the names it builds at run time resolve under
 * Robolectric. The app's res folders are listed from disk, and each file name is turned into a
 * resource id through getIdentifier and then loaded by the loader for its type. Words, levels and
 * events are checked through their managers, and events are checked once per supported language.
 * Each check passes its name or id as the assertion message, so a failure names the entry that
 * broke.
 */
package com.evveza.verba.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorInflater;
import android.app.Application;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;

import com.evveza.verba.R;
import com.evveza.verba.event.EventManager;
import com.evveza.verba.event.EventModel;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** Every resource the code names resolves at run time, and so does every name it builds for words, levels and events. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyResourceOfTheAppLoads() throws Exception {
        // The app theme is applied so that theme attributes used inside drawables, animations and
        // layouts can resolve.
        ContextThemeWrapper themed = new ContextThemeWrapper(app, R.style.AppTheme);
        for (String name : names("drawable")) {
            assertNotNull(name, themed.getDrawable(id(name, "drawable")));
        }
        for (String name : names("anim")) {
            // An anim file may hold an interpolator rather than an animation. Loading it as an
            // animation would fail, so the XML text is read to pick the right loader.
            boolean interpolator = new String(Files.readAllBytes(Paths.get("src/main/res/anim", name + ".xml")))
                    .contains("Interpolator xmlns");
            assertNotNull(name, interpolator ? AnimationUtils.loadInterpolator(themed, id(name, "anim"))
                    : AnimationUtils.loadAnimation(themed, id(name, "anim")));
        }
        for (String name : names("animator")) {
            assertNotNull(name, AnimatorInflater.loadAnimator(themed, id(name, "animator")));
        }
        for (String name : names("raw")) {
            // Raw files are opened as file descriptors, which proves they are packaged and not
            // just named.
            assertNotNull(name, app.getResources().openRawResourceFd(id(name, "raw")));
        }
        for (String name : names("layout")) {
            // Inflated with no parent, so any layout can be checked on its own.
            assertNotNull(name, LayoutInflater.from(themed).inflate(id(name, "layout"), null));
        }
    }

    /** The names of the app's own resources of a type: its files in src/main/res/TYPE. */
    private static String[] names(String type) {
        // Each name is cut at its first dot, so a file named icon.9.png gives icon.
        String[] files = new File("src/main/res/" + type).list();
        for (int i = 0; i < files.length; i++) {
            files[i] = files[i].substring(0, files[i].indexOf('.'));
        }
        return files;
    }

    private int id(String name, String type) {
        int id = app.getResources().getIdentifier(name, type, app.getPackageName());
        // getIdentifier returns 0 when no resource has that name and type, so a 0 here means the
        // file on disk is not reachable at run time.
        assertNotEquals(name, 0, id);
        return id;
    }

    @Test
    public void everyWordHasItsMetadataConceptsAndImage() {
        int words = app.getResources().getInteger(R.integer.available_words_verba);
        // The declared count must match the real word list, so adding or removing a word means
        // updating both.
        assertEquals(words, WordsManager.getAllWords(app).size());
        Set<String> texts = new HashSet<>();
        for (String id : WordsManager.getAllWords(app)) {
            String[] metadata = WordsManager.getMetadata(app, id);
            assertEquals(id, 3, metadata.length);
            // Set.add returns false on a duplicate, so two words sharing the same first metadata
            // entry fail here.
            assertTrue(id, texts.add(metadata[0]));
            // The second metadata entry names a level, and that level's word list must contain the
            // word back.
            assertTrue(id, WordsManager.getWordsByLevel(app, metadata[1]).contains(id));
            // At least four related and four unrelated concepts are needed for every word.
            assertTrue(id, WordsManager.getRelatedConcepts(app, id).size() >= 4);
            assertTrue(id, WordsManager.getUnrelatedConcepts(app, id).size() >= 4);
        }
        for (String id : WordsManager.getImageWords(app)) {
            assertNotEquals(id, 0, WordsManager.getImageResId(app, id));
        }
    }

    @Test
    public void everyLevelHasItsAuthorAndWorks() {
        // Levels are checked from 1 up to and including the available count.
        for (int level = 1; level <= ProgressTracker.getAvailableLevels(app); level++) {
            assertFalse("level " + level, ProgressTracker.getAuthorLevelTitle(app, level).isEmpty());
            assertNotNull("level " + level, ProgressTracker.getLevelWork1(app, level)[0]);
            assertNotNull("level " + level, ProgressTracker.getLevelWork2(app, level)[1]);
        }
    }

    @Test
    public void everyEventHasItsTextsAndImagesInBothLanguages() {
        for (String language : new String[] {"es", "en"}) {
            // The configuration is copied, so the app's own locale is left untouched by the loop.
            Configuration config = new Configuration(app.getResources().getConfiguration());
            config.setLocale(new Locale(language));
            android.content.Context context = app.createConfigurationContext(config);
            for (EventModel event : EventManager.events) {
                assertFalse(event.getTitle(context).isEmpty());
                assertFalse(event.getDescription(context).isEmpty());
                // A prefix of http also accepts https links.
                assertTrue(event.getLink(context).startsWith("http"));
                // The icon name is built as event_, then the id, then _icon, so each event id
                // needs a drawable of exactly that name.
                assertNotEquals(event.eventId, 0, AppUtils.getResourceId("event_" + event.eventId + "_icon", "drawable", context));
                assertFalse(event.getAllImageIds(context).contains(0));
                for (int content : event.getImageContentIds(context)) {
                    assertFalse(context.getString(content).isEmpty());
                }
            }
            // The reminder strings are numbered 1 to 5, and each of them must exist in both
            // languages.
            for (int message = 1; message <= 5; message++) {
                assertNotEquals(0, AppUtils.getResourceId("notification_reminder_message_" + message, "string", context));
            }
        }
    }
}
