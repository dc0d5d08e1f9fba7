/*
 * Starts DebugActivity under Robolectric and checks its halves layout. The text Host.texts gathers
 * from the layout must hold both halves of the lowercased first metadata word for an id. Three
 * taps on the second test button must bring the layout to its hint limit, and twenty taps on the
 * first must leave the activity running. The manifest must also declare the activity.
 */
package com.evveza.verba.unreached;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;

import com.evveza.verba.Host;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaHalvesLayout;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.DebugActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DebugActivity is reached only through its manifest entry: it is the halves test harness. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void debugScreenLoadsTheFirstWordsHalvesAndRevealsAHint() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        VerbaHalvesLayout halves = debug.findViewById(R.id.halv_layout);
        String word = WordsManager.getMetadataFirst(debug, "1").toLowerCase();
        // The word is cut at length / 2, so a five-letter word gives letters 0–1 as the first half
        // and 2–4 as the second; an odd letter goes to the second half.
        assertTrue(Host.texts(halves).contains(word.substring(0, word.length() / 2)));
        assertTrue(Host.texts(halves).contains(word.substring(word.length() / 2)));

        debug.findViewById(R.id.testButton2).performClick();
        debug.findViewById(R.id.testButton2).performClick();
        debug.findViewById(R.id.testButton2).performClick();
        Host.idle(2);
        assertTrue(halves.hasReachedHintLimit());
    }

    /** Button 1 loads the halves of a word id from 1 to 300: every one of them has its halves. */
    @Test
    public void everyWordIdThatButtonOneDrawsLoadsItsHalves() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        VerbaHalvesLayout halves = debug.findViewById(R.id.halv_layout);
        for (int id = 1; id <= 300; id++) {
            // Calling setup directly with each id checks every id in the range, whatever ids the
            // button's taps would land on.
            halves.setup(String.valueOf(id));
            String word = WordsManager.getMetadataFirst(debug, String.valueOf(id)).toLowerCase();
            String texts = Host.texts(halves);
            // The message begins with the id and the layout's text, so a failure names the word
            // that broke.
            assertTrue(id + texts, texts.contains(word.substring(0, word.length() / 2))
                    && texts.contains(word.substring(word.length() / 2)));
        }
        for (int tap = 0; tap < 20; tap++) {
            debug.findViewById(R.id.testButton1).performClick();
        }
        Host.idle(1);
        assertFalse(debug.isFinishing());
    }

    @Test
    public void theManifestDeclaresIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getActivityInfo throws NameNotFoundException for an undeclared component, so the test
        // passes by reaching its end.
        app.getPackageManager().getActivityInfo(new ComponentName(app, DebugActivity.class), 0);
    }
}
