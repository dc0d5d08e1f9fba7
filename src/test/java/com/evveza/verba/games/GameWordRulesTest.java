/*
 * Checks word-selection and reward rules directly on the application context, without opening any
 * activity. The first test draws words for six game keys through the shared WordsManager
 * singleton. After each draw it marks the word played and checks the per-game played set against
 * easy-first, unplayed-next ordering. The second test samples randomized level points for each
 * difficulty. It also checks the feather value read from every word's metadata.
 */
package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evveza.verba.Host;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/** The rules the word games' levels rest on: which word a level gets, and what a solved level pays. */
@RunWith(RobolectricTestRunner.class)
public class GameWordRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final WordsManager words = WordsManager.getInstance();

    /** Plays the games' current words one after another and checks each next word against the rule. */
    @Test
    public void nextWordIsAnUnplayedEasyWordFirstThenAnyUnplayedWordThenAnyWord() {
        // The easy words are those of level "0", and the early draws must come from this list.
        List<String> easy = WordsManager.getWordsByLevel(context, "0");
        List<String> all = WordsManager.getAllWords(context);
        // Map.of gives no iteration order, so each game is refreshed before its own draws rather
        // than relying on the order.
        Map<String, Supplier<String>> games = Map.of(
                "com.evveza.verba.game.TRIANGLES", () -> words.getTriangle(context),
                "com.evveza.verba.game.INTRUDERS", () -> words.getIntruder(context),
                "com.evveza.verba.game.MATRIX", () -> words.getMatrix(context),
                "com.evveza.verba.game.GUESS", () -> words.getGuess(context),
                "com.evveza.verba.game.CHAINS", () -> words.getChains(context),
                "com.evveza.verba.game.HALVES", () -> words.getHalves(context));
        for (String game : games.keySet()) {
            words.refreshForGame(context, game);
            // Draws continue 3 times past the word count, so for 100 words played runs from 0 to
            // 102, which covers draws after every word is played.
            for (int played = 0; played < all.size() + 3; played++) {
                String next = games.get(game).get();
                Set<String> playedSet = WordsManager.getPlayedSet(context, game);
                // The set grows by one per draw and then stays full: with 100 words, at played 101
                // its size is still 100.
                assertEquals(Math.min(played, all.size()), playedSet.size());
                // The first MIN_SET_SIZE draws of each game must all be easy words.
                if (played < WordsManager.MIN_SET_SIZE) {
                    assertTrue(game + " " + next, easy.contains(next));
                }
                // Until every word is played, a draw never repeats a played word.
                if (played < all.size()) {
                    assertFalse(game + " " + next, playedSet.contains(next));
                }
                assertTrue(all.contains(next));
                words.markPlayed(context, game, next);
            }
        }
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** Points follow the word's difficulty (about 10, 15 or 25, give or take 2); every word pays one feather. */
    @Test
    public void levelPointsFollowTheDifficultyAndEachWordPaysOneFeather() {
        // The ranges are inclusive, one per difficulty: 0 gives 8 to 12, 1 gives 13 to 17, and 2
        // gives 23 to 27.
        int[][] ranges = {{8, 12}, {13, 17}, {23, 27}};
        for (int difficulty = 0; difficulty < 3; difficulty++) {
            // Fifty samples per difficulty make a value out of range likely to show.
            for (int i = 0; i < 50; i++) {
                int points = ProgressTracker.getRandomizedDelta(String.valueOf(difficulty));
                assertTrue(difficulty + ": " + points, points >= ranges[difficulty][0] && points <= ranges[difficulty][1]);
            }
        }
        for (String word : WordsManager.getAllWords(context)) {
            // readMetadataInt must read 1 from every word's metadata.
            assertEquals(1, WordsManager.readMetadataInt(context, WordsManager.getMetadata(context, word)));
        }
    }
}
