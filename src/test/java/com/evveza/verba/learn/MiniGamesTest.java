/*
 * Tests that play each daily mini-game from the Learn tab through to its end. `tap` starts a
 * level-40 player, makes the tested game one of today's three and taps its widget slot. It also
 * saves the coin count in `coins` just before that tap. `open` then keeps the game dialog in
 * `game`, which `view` and `text` read, so a dialog test must call `open` before any of them. Each
 * test drives the game with the shared `Learn` helpers. Most tests end in `finish`, which checks
 * the feathers against `coins`, the played-today set and the widget. The reflexes game runs in its
 * own activity instead, so its test uses `tap` alone and checks the same things itself.
 */
package com.evveza.verba.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evveza.verba.GameReflexesActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.fragment.TutorialGameDialog;
import com.evveza.verba.graphic.VerbaGuessLayout;
import com.evveza.verba.graphic.VerbaMultipleChoiceLayout;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.WordsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.reward.MiniGame;

/** Each of the ten daily mini-games from the Learn tab's widget to its end sheet. */
@RunWith(RobolectricTestRunner.class)
// MotionLayout times its transitions by System.nanoTime; instrumented, it reads the host's clock instead.
@Config(instrumentedPackages = "androidx.constraintlayout.motion.widget")
public class MiniGamesTest {
    /**
     * Prefix of every mini-game id: a key such as "DAILY_WORD" appended to it gives the id that
     * `slot` and the played-today set compare.
     */
    static final String P = "com.evveza.verba.minigame.";
    /**
     * The widget's three image slots, searched in this order by `slot`.
     */
    static final int[] SLOTS = {R.id.image_mini_game_widget_1, R.id.image_mini_game_widget_2, R.id.image_mini_game_widget_3};

    private MainActivity main;
    private DialogFragment game;
    /**
     * Coin count read in `tap` right before the game starts; rewards are measured as the rise
     * above it.
     */
    private int coins;

    /**
     * Finds the widget slot whose tag is the MiniGame with this id; fails if none of the three
     * slots holds it, so the game must be among today's picks after the refresh.
     */
    private ImageView slot(String id) {
        for (int res : SLOTS) {
            ImageView image = main.findViewById(res);
            if (image.getTag() instanceof MiniGame && ((MiniGame) image.getTag()).id.equals(id)) {
                return image;
            }
        }
        throw new AssertionError("not in the widget: " + id);
    }

    /** A player who unlocked every mini-game, with this one among today's three: taps it in the Learn tab. */
    private void tap(String key) {
        main = Learn.startAt(40);
        // The set starts with the tested game and is filled from DAILY_MINI_GAMES until it holds
        // three. The tested id met again in that list is not added twice. For example, with the
        // list starting A, B, the set becomes the tested game, A and B.
        Set<String> today = new HashSet<>();
        today.add(P + key);
        for (MiniGame other : GameManager.DAILY_MINI_GAMES) {
            if (today.size() < 3) {
                today.add(other.id);
            }
        }
        GameManager.saveTodayMiniGames(main, today);
        // Without this broadcast the widget would keep showing the picks made inside `startAt`,
        // and `slot` would not find the tested game.
        Learn.refresh(main);
        coins = CoinsManager.getCoins(main);
        slot(P + key).performClick();
        // Three seconds of frames let the game dialog open before `open` looks for it.
        Learn.idle(3);
    }

    private DialogFragment open(String key) {
        tap(key);
        game = Learn.shown(main, "dialog_tag_mini_game");
        return game;
    }

    private <T extends View> T view(int id) {
        return game.getDialog().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The end sheet credits its feathers once; its exit closes the game, which is played for today. */
    private int finish(String key) {
        // The two idle periods split the check: the coins are read as soon as the sheet is up,
        // then again after its animation and after exit. This way a second crediting at either
        // point would fail the equality checks.
        Learn.idle(2);
        DialogFragment sheet = Learn.shown(main, "dialog_bottom_end");
        int reward = CoinsManager.getCoins(main) - coins;
        Learn.idle(3);
        assertEquals(String.valueOf(reward), ((TextView) sheet.getDialog().findViewById(R.id.text_reward_value)).getText().toString());
        sheet.getDialog().findViewById(R.id.btn_exit).performClick();
        Learn.idle(2);
        assertNull(Host.dialog(main, "dialog_tag_mini_game"));
        assertEquals(reward, CoinsManager.getCoins(main) - coins);
        assertTrue(Prefs.getStringSet("pref_key_list_mini_games_played_today", main).contains(P + key));
        // The widget drops the slot's click listener once the game is played, so its absence shows
        // the game cannot be started again today.
        assertFalse("a played mini-game is not offered again today", slot(P + key).hasOnClickListeners());
        Learn.assertNoExceptions();
        return reward;
    }

    /**
     * Shows that a wrong answer did not end the game.
     */
    private void noEndYet() {
        assertNull(Host.dialog(main, "dialog_bottom_end"));
    }

    @Test
    public void multipleChoiceLosesAFeatherPerWrongWord() {
        open("DAILY_MULTIPLE_CHOICE");
        GridView grid = view(R.id.layout_grid_answers);
        VerbaMultipleChoiceLayout.ChoiceAdapter answers = (VerbaMultipleChoiceLayout.ChoiceAdapter) grid.getAdapter();
        int right = 0;
        // Scans the choices for the index of the correct answer.
        while (!answers.correctAnswer.equals(answers.getItem(right))) {
            right++;
        }
        // Picks the next cell round the grid, so it is always a wrong one: with four choices and
        // the answer at 3, it taps 0.
        Learn.tapCell(grid, (right + 1) % answers.getCount());
        Learn.idle(2);
        // After one wrong tap the counter reads 1 and the game goes on; the right tap then ends it
        // with that single feather.
        assertEquals("1", text(R.id.text_minigame_multiple_earned_feathers));
        noEndYet();
        Learn.tapCell(grid, right);
        assertEquals(1, finish("DAILY_MULTIPLE_CHOICE"));
    }

    @Test
    public void positionsRejectsAWrongOrder() {
        open("DAILY_POSITIONS");
        GridView answer = view(R.id.grid_positions_answer);
        GridView options = view(R.id.grid_positions_options);
        // Fills the answer with the first letter wrong; after three seconds the game must not end,
        // and the first answer cell must be empty again.
        Learn.misspell(answer, options);
        Learn.idle(3);
        noEndYet();
        assertEquals("", Learn.text(answer.getChildAt(0)).getText().toString());
        Learn.spell(answer, options);
        int reward = finish("DAILY_POSITIONS");
        assertTrue(reward == 1 || reward == 2);
    }

    @Test
    public void reflexesGrantsItsFeathersWhenItEnds() {
        // Uses `tap` and not `open`, because this game starts GameReflexesActivity rather than a
        // dialog.
        tap("REFLEXES");
        GameReflexesActivity reflexes = Host.open(main, GameReflexesActivity.class).get();
        Learn.idle(1);
        // Cancels any tutorial shown on first play so it does not cover the grid.
        for (Fragment shown : reflexes.getSupportFragmentManager().getFragments()) {
            if (shown instanceof TutorialGameDialog) {
                ((DialogFragment) shown).getDialog().cancel();
            }
        }
        GridView grid = reflexes.findViewById(R.id.layout_grid_options);
        // Waits until a round is loaded and the grid has fully faded in (alpha 1); a tap earlier
        // could land before the round accepts answers.
        Learn.until(() -> grid.getAdapter() != null && grid.getAlpha() == 1f, 10);
        // This game records itself as played as soon as it starts, before any answer.
        assertTrue(Prefs.getStringSet("pref_key_list_mini_games_played_today", main).contains(P + "REFLEXES"));
        GameReflexesActivity.ReflexAdapter options = (GameReflexesActivity.ReflexAdapter) grid.getAdapter();
        // Decides which of the first two cells is correct from the first item: index 0 if it is
        // correct, otherwise 1.
        int right = options.isCorrect((String) options.getItem(0)) ? 0 : 1;
        Learn.tapCell(grid, right);
        Learn.idle(1);
        assertEquals("1", ((TextView) reflexes.findViewById(R.id.text_reward_feathers)).getText().toString());
        GameReflexesActivity.ReflexAdapter first = options;
        // A new round installs a new adapter instance, so the test waits for an adapter that
        // differs from the first round's.
        Learn.until(() -> grid.getAdapter() != first && grid.getAlpha() == 1f, 5);
        options = (GameReflexesActivity.ReflexAdapter) grid.getAdapter();
        // The reverse choice of the first round, so this tap is the wrong one and ends the run.
        Learn.tapCell(grid, options.isCorrect((String) options.getItem(0)) ? 1 : 0);
        Learn.idle(2);
        // After the wrong tap the retry dialog appears; its back button leads to the feather
        // reward, which `Learn.claim` collects, and the player gains exactly the one feather
        // earned.
        DialogFragment retry = Learn.shown(reflexes, "dialog_level_retry");
        retry.getDialog().findViewById(R.id.btn_end_back).performClick();
        Learn.idle(1);
        Learn.claim(Learn.shown(reflexes, "dialog_add_feathers_reflex"));
        assertEquals(1, CoinsManager.getCoins(main) - coins);
        assertTrue(reflexes.isFinishing());
        Learn.refresh(main);
        assertFalse(slot(P + "REFLEXES").hasOnClickListeners());
        Learn.assertNoExceptions();
    }

    @Test
    public void imageLettersRejectsAWrongWord() {
        open("DAILY_IMAGE_LETTERS");
        GridView answer = view(R.id.grid_image_letters_answer);
        GridView options = view(R.id.grid_image_letters_options);
        Learn.misspell(answer, options);
        Learn.idle(3);
        noEndYet();
        Learn.spell(answer, options);
        int reward = finish("DAILY_IMAGE_LETTERS");
        assertTrue(reward == 1 || reward == 2);
    }

    /** Waits for the three options and taps one that is (or is not) related to the main word. */
    private void pickTriangle(List<String> related, boolean right) {
        // Polls for at most 60 × 0.1 s = 6 s, until the view's `canAnswer` flag is set and the
        // first option has scaled back to full size, so clicks land while answers are accepted.
        View triangles = view(R.id.layout_triangles_mini_game);
        for (int i = 0; i < 60 && !((Boolean) Learn.field(triangles, "canAnswer") && view(R.id.text_option_1).getScaleX() == 1f); i++) {
            Learn.idle(0.1);
        }
        for (int id : new int[] {R.id.text_option_1, R.id.text_option_2, R.id.text_option_3}) {
            // Clicks the first option whose membership in the related list equals `right`: a
            // related word for a right pick, an unrelated one for a wrong pick.
            if (related.contains(text(id)) == right) {
                view(id).performClick();
                Learn.idle(1);
                return;
            }
        }
        throw new AssertionError("no option to pick");
    }

    @Test
    public void trianglesCountsRightAndWrongOptions() {
        open("DAILY_TRIANGLES");
        Learn.idle(3);
        // The main word is mapped back to its id to fetch its related concepts, which decide right
        // and wrong options.
        List<String> related = WordsManager.getRelatedConcepts(main, Learn.idOf(main, text(R.id.text_main_word)));
        pickTriangle(related, true);
        // Counter trace: 1 after the right pick, 0 after the wrong one, then 1, 2 and 3. The end
        // sheet appears only after the third of those, with 3 feathers.
        assertEquals("1", text(R.id.text_minigame_triangles_earned_feathers));
        pickTriangle(related, false);
        assertEquals("0", text(R.id.text_minigame_triangles_earned_feathers));
        for (int i = 0; i < 3; i++) {
            noEndYet();
            pickTriangle(related, true);
        }
        assertEquals(3, finish("DAILY_TRIANGLES"));
    }

    @Test
    public void dailyWordWonWithOneTap() {
        open("DAILY_WORD");
        // The shown definition gives the expected word, compared against the three option texts.
        String answer = Learn.wordOfDefinition(main, text(R.id.text_mini_game_definition));
        for (int id : new int[] {R.id.text_daily_word_1, R.id.text_daily_word_2, R.id.text_daily_word_3}) {
            if (text(id).equals(answer)) {
                view(id).performClick();
            }
        }
        int reward = finish("DAILY_WORD");
        assertTrue(reward == 1 || reward == 2);
    }

    @Test
    public void dailyWordLostWithAWrongTapGivesNoFeathers() {
        open("DAILY_WORD");
        String answer = Learn.wordOfDefinition(main, text(R.id.text_mini_game_definition));
        // Picks a wrong word: option 1, unless option 1 is the answer, then option 2.
        view(text(R.id.text_daily_word_1).equals(answer) ? R.id.text_daily_word_2 : R.id.text_daily_word_1).performClick();
        assertEquals(0, finish("DAILY_WORD"));
    }

    @Test
    public void endSheetMadeAgainCreditsNoSecondTime() {
        // Guards MiniGameEndSheet: the sheet made again with its screen must not credit its feathers a second time.
        open("DAILY_WORD");
        String answer = Learn.wordOfDefinition(main, text(R.id.text_mini_game_definition));
        for (int id : new int[] {R.id.text_daily_word_1, R.id.text_daily_word_2, R.id.text_daily_word_3}) {
            if (text(id).equals(answer)) {
                view(id).performClick();
            }
        }
        // Repeats the first half of `finish` to get the reward credited when the sheet first
        // shows.
        Learn.idle(2);
        Learn.shown(main, "dialog_bottom_end");
        int reward = CoinsManager.getCoins(main) - coins;
        assertTrue(reward == 1 || reward == 2);
        // The screen is made again (e.g. the device is turned) with the sheet open. Its controller waits for the new
        // screen's first frame without moving the clock, so frames move it themselves meanwhile (as in Learn.start).
        ShadowChoreographer.setPaused(false);
        Learn.idle(0.1);
        main.recreate();
        Learn.idle(2);
        ShadowChoreographer.setPaused(true);
        // The rebuilt sheet must leave the coins where they were after the first credit.
        assertEquals(reward, CoinsManager.getCoins(main) - coins);
    }

    /** Swipes the option to the side of the word it belongs (or does not belong) to; waits for the next option. */
    private void swipePipe(boolean right) {
        TextView option = view(R.id.text_pipes_option);
        // Whether the option belongs to the left word, found by its related concepts.
        boolean left = WordsManager.getRelatedConcepts(main, Learn.idOf(main, text(R.id.text_pipe_main_left))).contains(option.getText().toString());
        MotionLayout motion = view(R.id.motionLayout_pipes);
        // Sends the option to the matching side for a right swipe, the other side for a wrong one.
        // For example, an option related to the left word goes left when `right` is true and right
        // when it is false.
        motion.transitionToState(left == right ? R.id.pipes_state_left : R.id.pipes_state_right);
        // The game disables swiping when it checks the answer, and its transition listener enables it back once the
        // option is at the start again; then the next option fades in (or the end sheet comes up).
        frames(motion, () -> !motion.isInteractionEnabled());
        frames(motion, () -> Host.dialog(main, "dialog_bottom_end") != null
                || motion.isInteractionEnabled() && option.getAnimation() == null);
    }

    /**
     * Lets the clock run until the game shows what the condition looks for. The host draws no frames, so the test
     * steps the motion layout as a frame's draw does; it moves by the host's clock (the class's Config).
     */
    private static void frames(MotionLayout motion, BooleanSupplier shown) {
        // Each poll steps the motion layout once through its private `evaluate(false)`;
        // `Learn.until` polls every 0.1 s for at most 5 s.
        Learn.until(() -> {
            Learn.call(motion, MotionLayout.class, "evaluate", false);
            return shown.getAsBoolean();
        }, 5);
    }

    @Test
    public void pipesCountsRightAndWrongSwipes() {
        open("DAILY_PIPES");
        Learn.idle(2);
        // Counter trace: 1 after a right swipe, 0 after a wrong one. The loop then swipes right
        // until the end sheet shows, capped at 12 swipes, and the game must end with 4 feathers.
        swipePipe(true);
        assertEquals("1", text(R.id.text_minigame_pipes_earned_feathers));
        swipePipe(false);
        assertEquals("0", text(R.id.text_minigame_pipes_earned_feathers));
        for (int i = 0; i < 12 && Host.dialog(main, "dialog_bottom_end") == null; i++) {
            swipePipe(true);
        }
        assertEquals(4, finish("DAILY_PIPES"));
    }

    /** Taps, for each empty cell of the guess, a key: its letter, or another one. */
    private void typeGuess(boolean right) {
        GridView grid = view(R.id.layout_grid_characters);
        VerbaGuessLayout.GuessAdapter guess = (VerbaGuessLayout.GuessAdapter) grid.getAdapter();
        List<TextView> keys = new ArrayList<>();
        collectKeys(view(R.id.layout_keyboard), keys);
        // Works on a snapshot of the answer's entries (position to letter), skipping positions
        // already filled by hint letters.
        for (Map.Entry<Integer, String> letter : new ArrayList<>(guess.answerMap.entrySet())) {
            if (!guess.hintLetters.containsKey(letter.getKey())) {
                for (TextView key : keys) {
                    // Clicks the first key whose letter matches (right) or differs (wrong), so a
                    // wrong guess always uses the first differing key.
                    if (key.getText().toString().equals(letter.getValue()) == right) {
                        key.performClick();
                        break;
                    }
                }
            }
        }
        Learn.idle(2);
    }

    private static void collectKeys(View view, List<TextView> keys) {
        // Any one-character TextView counts as a key; the keyboard is walked depth-first in child
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() == 1) {
            keys.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectKeys(((ViewGroup) view).getChildAt(i), keys);
            }
        }
    }

    @Test
    public void guessRejectsWrongLetters() {
        open("DAILY_GUESS");
        Learn.idle(2);
        typeGuess(false);
        noEndYet();
        typeGuess(true);
        int reward = finish("DAILY_GUESS");
        assertTrue(reward == 1 || reward == 2);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void brokenWordsRejectsAWrongFragment() {
        open("DAILY_BROKEN_WORDS");
        Learn.idle(2);
        Object fragments = Learn.field(view(R.id.broken_words_layout_minigame), "optionsAdapter");
        Map<String, List<String>> pieces = (Map<String, List<String>>) Learn.field(fragments, "lettersByWord");
        List<String> words = (List<String>) Learn.field(fragments, "remainingWords");
        GridView grid = view(R.id.grid_broken_options);
        // First fragment of each remaining word: a tap on any other non-empty fragment cannot
        // start a word correctly.
        Set<String> firsts = new HashSet<>();
        for (String word : words) {
            firsts.add(pieces.get(word).get(0));
        }
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            String piece = (String) grid.getAdapter().getItem(i);
            if (!piece.isEmpty() && !firsts.contains(piece)) {
                Learn.tapCell(grid, i);
                break;
            }
        }
        Learn.idle(1);
        // The wrong fragment must leave both words still to rebuild.
        assertEquals(2, words.size());
        noEndYet();
        // Clears the wrongly written fragment before `Learn.solveBroken` rebuilds every word.
        view(R.id.btn_delete_written_word).performClick();
        Learn.idle(1);
        Learn.solveBroken(view(R.id.broken_words_layout_minigame), grid);
        int reward = finish("DAILY_BROKEN_WORDS");
        assertTrue(reward == 1 || reward == 2);
    }

    /** Drags a finger over the cells of the chart in the given order. */
    private static void drag(GridView grid, List<Integer> cells) {
        // Sends one event per cell plus a final UP on the last cell. For example, cells [4, 5, 6]
        // give DOWN at 4, MOVE at 5, MOVE at 6, then UP at 6. Event times rise by 1 ms per step.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.size(); i++) {
            View cell = grid.getChildAt(cells.get(Math.min(i, cells.size() - 1)) - grid.getFirstVisiblePosition());
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.size() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Touches the centre of each cell, in the grid's own coordinates.
            MotionEvent event = MotionEvent.obtain(now, now + i, action, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0);
            grid.dispatchTouchEvent(event);
            event.recycle();
        }
        Learn.idle(1);
    }

    /** The cells of the solution in reading order: a path of neighbours spelling one of the words. */
    private static List<Integer> spelled(List<Integer> cells, Map<Integer, String> letters, List<String> words, int columns) {
        // Tries each cell of the solution as the start of a path and returns the first full
        // reading that is one of the words.
        for (int start : cells) {
            List<Integer> path = new ArrayList<>();
            path.add(start);
            if (extend(path, cells, letters, words, columns)) {
                return path;
            }
        }
        throw new AssertionError("no reading of " + cells);
    }

    /**
     * Depth-first search: once the path holds every cell, it succeeds only if the letters read
     * along it form one of the words. Otherwise it tries each unused neighbour and removes it
     * again on failure.
     */
    private static boolean extend(List<Integer> path, List<Integer> cells, Map<Integer, String> letters, List<String> words, int columns) {
        StringBuilder read = new StringBuilder();
        for (int cell : path) {
            read.append(letters.get(cell));
        }
        if (path.size() == cells.size()) {
            return words.contains(read.toString());
        }
        int last = path.get(path.size() - 1);
        for (int next : cells) {
            // Neighbours are one row apart in the same column, or side by side in one row. With 5
            // columns, 7 and 12 are neighbours, but 9 and 10 are not, since they sit in rows 1 and
            // 2.
            boolean beside = Math.abs(next - last) == columns || (next / columns == last / columns && Math.abs(next - last) == 1);
            if (!path.contains(next) && beside) {
                path.add(next);
                if (extend(path, cells, letters, words, columns)) {
                    return true;
                }
                path.remove(path.size() - 1);
            }
        }
        return false;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void matrixRejectsAWrongSelection() {
        open("DAILY_MATRIX");
        Learn.idle(2);
        GridView grid = view(R.id.grid_words_chart);
        Object chart = grid.getAdapter();
        List<List<Integer>> solutions = (List<List<Integer>>) Learn.field(chart, "solutionPositions");
        Map<Integer, String> letters = (Map<Integer, String>) Learn.field(chart, "letters");
        List<String> words = (List<String>) Learn.field(chart, "words");
        // `solutionPositions` loses an entry for each word found, so its size counts the words
        // still hidden.
        int count = solutions.size();
        List<Integer> wrong = new ArrayList<>();
        wrong.add(0);
        wrong.add(1);
        // Dragging over cells 0 and 1 must find no word: the count stays and the written word is
        // cleared.
        drag(grid, wrong);
        assertEquals(count, solutions.size());
        assertEquals("", ((TextView) view(R.id.text_current_written_word)).getText().toString());
        noEndYet();
        // Iterates a copy, since each solved word is removed from `solutions` during the drag.
        for (List<Integer> solution : new ArrayList<>(solutions)) {
            drag(grid, spelled(solution, letters, words, grid.getNumColumns()));
        }
        assertEquals(0, solutions.size());
        int reward = finish("DAILY_MATRIX");
        assertTrue(reward == 1 || reward == 2);
    }
}
