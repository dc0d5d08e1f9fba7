package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** Layout with the verba definition and the grid of characters to guess it.
 *  Contains the guessing game logic. **/
public class VerbaGuessLayout extends LinearLayout {

    /** Sent when all characters are written correctly and the verba is guessed. **/
    public static final String ACTION_GUESS_SOLVED = "com.evveza.verba.action.ACTION_GUESS_SOLVED";
    /** Sent when the complete solution was wrong. **/
    public static final String ACTION_GUESS_FAILED = "com.evveza.verba.action.ACTION_GUESS_FAILED";

    /** Percentage of the characters revealed as initial hints, according to the difficulty. **/
    private static final float
                SMALL_TEXT_SIZE = 35f,
                MEDIUM_TEXT_SIZE = 40f,
                LARGE_TEXT_SIZE = 45f;

    /** Text with the definition of the verba. **/
    private TextView definitionText;

    /** Grid of characters the player must use to solve the problem. **/
    GridView charactersGrid;

    /** {@link GuessAdapter} containing all the written and hinted characters. **/
    private GuessAdapter guessAdapter;

    /** True while the player is allowed to type on the keyboard. **/
    private boolean inputEnabled = false;

    /**
     * Inflates everything onto the empty layout;
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_verba_guess, this);
        definitionText = findViewById(R.id.text_guess_definition);
        charactersGrid = findViewById(R.id.layout_grid_characters);
    }

    /** Constructors. **/
    public VerbaGuessLayout(Context context) {
        super(context);
        initViews();
    }
    public VerbaGuessLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    public VerbaGuessLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    // METHODS
    /** Reveals one extra hint on the characters grid. **/
    public void checkTimeout() {
        try {
            // The adapter exists only after setup; until then this call throws, and the error is
            // logged.
            guessAdapter.revealHint(charactersGrid);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /** Checks and reports whether the guess is correctly completed. **/
    public void finishGuess() {
        try {
            // Input stays off while the answer is checked. It is turned back on only after a
            // failure, so a solved guess accepts no more key presses.
            inputEnabled = false; // disable more changes
            boolean correctGuess = guessAdapter.checkAnswer(charactersGrid);
            if (correctGuess) AppUtils.sendBroadcastAction(getContext(), ACTION_GUESS_SOLVED);
            else {
                inputEnabled = true;
                AppUtils.sendBroadcastAction(getContext(), ACTION_GUESS_FAILED);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /** Returns true if all characters but one are revealed as hints. **/
    public boolean isGuessComplete() {
        // True once all but one letter are hints, regardless of what the player has written.
        return guessAdapter.allHintsRevealed();
    }

    /**
     * Custom tile representing a single letter of the guess.
     * Can be revealed as Initial Hint, Completed by Player or Completed and with Hint.
     */
    public static class LetterTile extends FrameLayout {

        /** TextView with the Character inside of it. **/
        private final TextView letterText;

        /** ImageView with the hint icon **/
        private final ImageView hintIcon;

        /** True if the letter was revealed as a hint.
         * Shown in green, with a hint icon above it. **/
        private boolean hinted = false;

        public LetterTile(Context context) {
            super(context);
            // inflate xml
            inflate(context, R.layout.item_guess_letter, this);
            // Inside the constructor the tile has no parent yet, so getRootView() is the tile
            // itself and finds the inflated children.
            letterText = getRootView().findViewById(R.id.guess_text);
            hintIcon = getRootView().findViewById(R.id.guess_icon);
        }

        // METHODS
        /** Shows the selected character as a green, completed letter with the hint icon (blinking)
         * as a hint to the player.
         * @param letter   Single character to set over the hint symbol. **/
        public void showHintLetter(String letter) {
            // showWrongAnswer() reads this flag to leave hinted tiles out of the red marking;
            // resetLetter() never clears it.
            hinted = true; // mark for resetting

            // if no letter is provided, only restore the green background
            if (letter.isEmpty()) letterText.setBackgroundResource(R.drawable.bg_letter_green);
            else {

                // load and set up Blink Out animator
                AnimatorSet blinkOut = (AnimatorSet) AnimatorInflater.loadAnimator(
                        getContext(), R.animator.animator_blink_text_disappear);
                blinkOut.setTarget(letterText);
                blinkOut.setStartDelay(200);
                blinkOut.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // set letter, green background and show hint icon
                        letterText.setText(letter);
                        letterText.setBackgroundResource(R.drawable.bg_letter_green);
                        hintIcon.setVisibility(View.VISIBLE);
                    }
                });

                // load and set up Show Icon animator
                AnimatorSet showIcon = (AnimatorSet) AnimatorInflater.loadAnimator(
                        getContext(), R.animator.animator_display_hint_icon);
                showIcon.setTarget(hintIcon);

                // The "alpha" property is set through setAlpha by name; it starts from 0 because
                // the blink-out leaves the text hidden.
                ObjectAnimator showText = ObjectAnimator.ofFloat(letterText, "alpha", 0f, 1f);
                showText.setDuration(450);

                // set up and start Animator Set for all animations in sequence
                AnimatorSet animatorSet = new AnimatorSet();
                // The blink-out end listener swaps in the letter while it is hidden. The icon then
                // appears, and the text fades back in over 450 ms.
                animatorSet.playSequentially(blinkOut, showIcon, showText);
                animatorSet.start();
            }
        }

        /** Writes the selected character over this Letter View.
         * @param letter   Single character to set over the writing mark symbol. **/
        public void showWrittenLetter(String letter) {
            letterText.setBackgroundResource(R.drawable.bg_letter_secondary);

            // An empty letter only restores the writable background, which resetTiles() uses to
            // blank a tile without animating it.
            if (!letter.isEmpty()) {
                // set selected letter and animate
                letterText.setText(letter);
                letterText.startAnimation(
                        AnimationUtils.loadAnimation(getContext(), R.anim.scale_up_small));
            }
        }

        /** Shows that this item has an incorrect letter written. **/
        public void showWrongLetter() {
            letterText.setBackgroundResource(R.drawable.bg_letter_red);
            letterText.setTextColor(
                    ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
        }

        /** Shows that this item has a correct letter written, and animates the tile. **/
        public void showCorrectLetter() {
            letterText.setBackgroundResource(R.drawable.bg_letter_green);
            letterText.setTextColor(
                    ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));

            letterText.startAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle));
        }

        /** Resets all visual aspects of the item. Does not reset its hinted state. **/
        public void resetLetter() {
            letterText.setBackgroundResource(R.drawable.bg_letter_secondary_mid);
            // Clears the text shown on the tile; writtenLetters and hintLetters are not touched.
            letterText.setText("");
            letterText.setElevation(2);
        }
    }

    /**
     * Sets up the custom view with all the characters of the selected verba,
     * and writes the verba definition.
     * Adjusts the percentage of initial hints according to the difficulty.
     * Sets up the characters rows.
     * Requires an initialized GuessLayout to run.
     */
    public void setupWithDifficulty(String verba, int difficulty, LinearLayout keysGrid) {
        inputEnabled = false; // disable inputs
        definitionText.setAlpha(0f); // make invisible
        // Starts far off-screen to the left; this must match the -2000 start value of the slide-in
        // in animateIn() and showGridCharacters(), or the grid would jump before sliding.
        charactersGrid.setTranslationX(-2000f); // move way away to the left
        attachKeyListeners(keysGrid);

        // percentage of initially revealed characters
        float textSize = switch (difficulty) {
            case GameManager.LOCKED_SOON_CODE -> LARGE_TEXT_SIZE;
            case GameManager.UNLOCK_SOON_CODE -> MEDIUM_TEXT_SIZE;
            default -> SMALL_TEXT_SIZE;
        };

        String[] metadata = WordsManager.getMetadata(getContext(), verba);
        String definition = WordsManager.thirdField(metadata);
        definitionText.setText(definition);

        // Create Guess Adapter with the selected verba
        guessAdapter = new GuessAdapter(verba, textSize, (Activity) getContext());

        // this sets up the character views for the hidden characters
        charactersGrid.setAdapter(guessAdapter);

        // change the grid on the fly to the verba shape
        charactersGrid.setNumColumns(GraphicUtils.scaleCount(WordsManager.firstField(metadata).length()));
    }

    public void setup(String verba, LinearLayout keysGrid) {
        inputEnabled = false; // disable inputs
        definitionText.setAlpha(0f); // make invisible
        charactersGrid.setTranslationX(-2000f); // move way away to the left
        attachKeyListeners(keysGrid);

        // percentage of initially revealed characters
        float textSize = LARGE_TEXT_SIZE;

        String[] metadata = WordsManager.getMetadata(getContext(), verba);
        String definition = WordsManager.thirdField(metadata);
        definitionText.setText(definition);

        // Create Guess Adapter with the selected verba
        guessAdapter = new GuessAdapter(verba, textSize, (Activity) getContext());

        // create grid
        charactersGrid.setAdapter(guessAdapter);

        // change the grid on the fly to the verba shape
        charactersGrid.setNumColumns(GraphicUtils.scaleCount(WordsManager.firstField(metadata).length()));
    }

    /**
     * Fades in the definition TextView, then slides in the grid of characters.
     * When done, enables the input and reveals the initial hints.
     */
    public void animateIn()  {
        try {
            // fade in the definition
            ObjectAnimator defFadeIn = ObjectAnimator.ofFloat(
                    definitionText, ALPHA, 0f, 1f);
            defFadeIn.setStartDelay(800);
            defFadeIn.setDuration(650);

            // slide in the grid from the left
            ObjectAnimator gridSlideIn = ObjectAnimator.ofFloat(
                    charactersGrid, TRANSLATION_X, -2000f, 0f);
            gridSlideIn.setInterpolator(new OvershootInterpolator());
            gridSlideIn.setDuration(750);

            // create and start in sequence
            AnimatorSet animatorSet = new AnimatorSet();
            defFadeIn.setInterpolator(new DecelerateInterpolator());
            animatorSet.setStartDelay(450);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // show mandatory characters and enable Editing
                    try {
                        // The set runs for 450 + 800 + 650 + 750 = 2650 ms. Once it ends, input is
                        // only enabled if the view is still in a window, so a layout that has been
                        // removed does not reveal hints.
                        if (isAttachedToWindow()) {
                            inputEnabled = true;
                            guessAdapter.revealInitialHints();
                        }
                    } catch (Exception e) { AnalyticsLogger.recordException(e); }
                }
            });
            animatorSet.playSequentially(defFadeIn, gridSlideIn);
            animatorSet.start();
        }  catch (Exception e) { AnalyticsLogger.recordException(e); }
    }

    /** Slides in the grid from the left side of the screen, then enables
     * the input and reveals the initial hints. **/
    public void showGridCharacters() {
        // Animate Characters Grid
        ObjectAnimator gridSlideIn = ObjectAnimator.ofFloat(
                charactersGrid, TRANSLATION_X, -2000f, 0f);
        gridSlideIn.setInterpolator(new OvershootInterpolator());
        gridSlideIn.setDuration(800);
        gridSlideIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // show mandatory characters and enable Editing
                    if (isAttachedToWindow()) {
                        inputEnabled = true;
                        // The slide can finish before setup has created an adapter; this is logged
                        // instead of throwing.
                        if (guessAdapter != null)
                            guessAdapter.revealInitialHints();
                        else
                            AnalyticsLogger.logCrashlyticsMessage("[Guess] Null adapter on showGridCharacters()");
                    }
                } catch (Exception e) { AnalyticsLogger.recordException(e); }
            }
        });
        gridSlideIn.start();
    }

    /** Fades in the definition at 700ms, if attached to a window. **/
    public void fadeInDefinition() {
        try {
            if (isAttachedToWindow()) {
                ObjectAnimator defFade = ObjectAnimator.ofFloat(
                        definitionText, ALPHA, 0f, 1f);
                // The fade starts 700 ms after start() is called, not after any grid animation.
                defFade.setStartDelay(700); // wait .7s before fading
                defFade.setDuration(650);
                defFade.start();
            }
        } catch (Exception e) { AnalyticsLogger.recordException(e); }
    }

    /**
     * Extends {@link android.widget.BaseAdapter} to make the grid
     * show all the characters of the answer,
     * and be able to type letters and reveal hints as the player progresses.
     *
     * If a hint is revealed, it will be filled and green at all times and cannot be
     * deleted.
     */
    public class GuessAdapter extends BaseAdapter {

        private static final String LOG_TAG = "verbaLog_GuessAdapter";

        /** Activity context. **/
        private final Activity activity;

        /** Percentage of the answer's characters revealed as initial hints. **/
        private final float revealPercent;

        /** Percentage [ 3 / 15 ] of characters that can be written wrong before
         * resetting the guess, while it can be kept if the mistakes are under this number. **/
        public static final float MISTAKE_PERCENT = 20f;

        /** Used to check for the maximum number of {@link #MISTAKE_PERCENT} and keep
         * the guess as a hint. **/
        private final int maxMistakes;

        /** Maps answer characters with their respective position index. **/
        public final LinkedHashMap<Integer, String> answerMap;

        /** Writable characters from this map with their respective position, if any. **/
        public final LinkedHashMap<Integer, String> writtenLetters;

        /** Initial hinted characters sorted by position. **/
        public final LinkedHashMap<Integer, String> hintLetters;

        /** True if the player wrote wrong letters before validating the guess. If so,
         * those will have to be reset as soon as a new character is written. **/
        private boolean pendingClear = false;

        /** Constructor. **/
        public GuessAdapter(String verba, float revealPercent, Activity activity) {
            this.activity = activity;

            // all chars from the problem
            this.answerMap = WordsManager.charsToMap(WordsManager.getMetadataFirst(activity, verba), true, true);

            // fill letters maps initial values
            this.writtenLetters = new LinkedHashMap<>();
            this.hintLetters = new LinkedHashMap<>();

            // percentage of initial hints, and allowed mistakes depending on the quiz length
            this.revealPercent = revealPercent;
            // Allowed mistakes round to the nearest whole number: 15 letters gives 3, 7 letters
            // gives round(1.4) = 1, and 2 letters gives round(0.4) = 0, so a 2-letter answer keeps
            // nothing on a wrong guess.
            this.maxMistakes = Math.round(this.answerMap.size() * MISTAKE_PERCENT / 100f);
        }

        // METHODS
        private void logState() {
            String writtenStr = "[Written] " + writtenLetters,
                    hintStr = "[Hinted] " + hintLetters;
        }

        /**
         * Checks if the letters the player wrote match the answer in both order and characters.
         * Shows them in green or replaces with wrong characters.
         * @param viewGroup View containing all the tiles as its children.
         * @return True if the update was correct.
         */
        public boolean checkAnswer(GridView viewGroup) {
            boolean correct = true;

            try {
                // check correct answer
                LinkedHashMap<Integer, String> totalWritten = new LinkedHashMap<>();
                totalWritten.putAll(writtenLetters);
                totalWritten.putAll(hintLetters);
                // AbstractMap.equals compares key/value pairs and ignores insertion order. Hints
                // are added after written letters, so a hint wins wherever both hold the same
                // position.
                correct = answerMap.equals(totalWritten);

                // CORRECT ANSWER
                if (correct) showCorrectAnswer(viewGroup);

                // WRONG ANSWER
                else {
                    // find failures
                    LinkedHashMap<Integer, String> correctQuals = new LinkedHashMap<>();
                    int failures = 0;
                    // Positions 0 through size-1 are looked up directly. A missing position makes
                    // requireNonNull throw; the catch below logs it, the method returns false, and
                    // the wrong-answer display is skipped.
                    for (int i = 0; i < totalWritten.size(); i++) {
                        if (!Objects.requireNonNull(totalWritten.get(i)).equals(answerMap.get(i))) {
                            failures++;
                        } else correctQuals.put(i, totalWritten.get(i));
                    }

                    // keep as much correct characters as possible here

                    // if there's not too many errors (short words)
                    if (failures <= maxMistakes) {
                        // pass all the correct quals to the hint map and remove it from written
                        hintLetters.putAll(correctQuals);
                        for (Map.Entry<Integer, String> qual: correctQuals.entrySet())
                            writtenLetters.remove(qual.getKey());
                    }

                    // refresh and clear characters for further typing if needed
                    showWrongAnswer(viewGroup);
                }
            } catch (Exception e) { AnalyticsLogger.recordException(e); }

            return correct;
        }

        /**
         * Resets all views and their state to the initial NOTHING WRITTEN,
         * but all previous hint characters will be left revealed.
         */
        public void resetTiles(GridView grid) {
            try {
                // clears only non- hinted tiles
                pendingClear = false;
                for (int i = 0; i < grid.getChildCount(); i++) {
                    LetterTile cell = (LetterTile) grid.getChildAt(i);
                    // hinted tiles stay green, the last tile is reset, the rest are emptied
                        if (hintLetters.containsKey(i))
                            cell.showHintLetter("");
                        else if (i == grid.getChildCount() - 1)
                            cell.resetLetter();
                        else cell.showWrittenLetter("");
                }
            } catch (Exception e) { AnalyticsLogger.recordException(e); }
        }

        /** Clears all non-hinted, written letters from the current attempt. **/
        public void clearWrongTiles(GridView viewGroup) {
            // After a wrong answer, tiles are still red. The first delete, or the end of the
            // shake, repaints them before written letters are removed.
            if (pendingClear) resetTiles(viewGroup);
            try {
                for (int i = answerMap.size() - 1; i >= 0; i--) {
                    if (writtenLetters.containsKey(i) &&
                            !hintLetters.containsKey(i)) {
                        ((LetterTile) viewGroup.findViewWithTag(i)).resetLetter();
                        writtenLetters.remove(i);
                    }
                }
            } catch (Exception e) {
            }
        }

        /** Deletes one written, non-hinted letter from the viewGroup, starting by the
         * last letter written first. **/
        public void clearOneWrongTile(GridView viewGroup) {
            if (pendingClear) resetTiles(viewGroup);
            try {
                // Scans from the last position backwards, so the most recently filled slot is
                // deleted first. Hinted positions are never deleted.
                for (int i = answerMap.size() - 1; i >= 0; i--) {
                    if (writtenLetters.containsKey(i) &&
                            !hintLetters.containsKey(i)) {
                        ((LetterTile) viewGroup.findViewWithTag(i)).resetLetter();
                        writtenLetters.remove(i);
                        break;
                    }
                }
            } catch (Exception e) { AnalyticsLogger.recordException(e); }
        }

        /**
         * Shows the wrong written tiles as red, until the player writes
         * the next available TextView.
         */
        public void showWrongAnswer(GridView viewGroup) {
            try {
                // shake and play error sound
                SoundEffectManager.playWarning();
                Animation shakeAnim = AnimationUtils.loadAnimation
                        (activity, R.anim.hold_medium);

                // reset all written writtenLetters on animation end
                shakeAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override public void onAnimationStart(Animation animation) {}
                    @Override public void onAnimationRepeat(Animation animation) {}
                    @Override public void onAnimationEnd(Animation animation) {
                        // Runs after the shake, so the red tiles stay visible for its length.
                        // Letters moved into hintLetters by checkAnswer survive this clear.
                        clearWrongTiles(viewGroup); // clear all on shake anim end
                    }
                });
                viewGroup.startAnimation(shakeAnim);

                // color every non-hinted tile in red
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    LetterTile cell = (LetterTile) viewGroup.getChildAt(i);
                    // Hinted tiles keep their green look; the hinted flag set in showHintLetter is
                    // the only thing checked here.
                    if (!cell.hinted) cell.showWrongLetter();
                }
                // Set last, so the next write, delete or shake end knows the red state must be
                // repainted first.
                pendingClear = true;
            } catch (Exception e) { AnalyticsLogger.recordException(e); }
        }

        /** Updates all TextView children from the viewGroup to have the correct letter
         * written in green. **/
        public void showCorrectAnswer(GridView viewGroup) {
            try {
                SoundEffectManager.playSuccess1();

                // loop all childs to color each TextView
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    LetterTile cellText = (LetterTile) viewGroup.getChildAt(i);
                    cellText.showCorrectLetter();
                }
            } catch (Exception e) { AnalyticsLogger.recordException(e); }
        }

        @Override
        public int getCount() {
            return answerMap.size();
        }

        @Override
        public Object getItem(int position) {
            return answerMap.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /** Returns the letter tile for the given position. **/
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // inflate tile if not recycling
            LetterTile converted;
            if (convertView == null) {
                converted = new LetterTile(activity);
            } else converted = (LetterTile) convertView;

            // initialize values
            converted.setTag(position); // VERY important to set its position
            converted.resetLetter();

            // return the loaded Letter Grid item
            return converted;
        }

        /** Reveals one extra writing hint at a random available position. **/
        public void revealHint(GridView viewGroup) {
            if (!allHintsRevealed()) {
                try {
                    // find random position
                    int hintPos = AppUtils.randomInt(0, answerMap.size() - 2);
                    boolean repeat = true;
                    do { // loop while same position was picked
                        if (hintLetters.containsKey(hintPos))
                            hintPos = AppUtils.randomInt(0, answerMap.size() - 2);
                        else repeat = false;
                    } while (repeat);

                    // get letter tile and hint value and show hint letter
                    LetterTile cell = (LetterTile) viewGroup.findViewWithTag(hintPos);
                    cell.showHintLetter(Objects.requireNonNull(answerMap.get(hintPos)));
                    hintLetters.put(hintPos, answerMap.get(hintPos));
                    // A hint can land on a letter the player already typed. Dropping the written
                    // entry keeps the two maps disjoint, which isAnswerFull() relies on to count
                    // each position once.
                    writtenLetters.remove(hintPos); // discard overriden value
                } catch (Exception e) { AnalyticsLogger.recordException(e); }
            } else
                AppUtils.showGreenSnackbar(activity.findViewById(android.R.id.content), activity, R.string.toast_all_hints_achieved);
        }

        /** Returns true when the number of hinted plus written characters equals the
         * number of total answer characters **/
        public boolean isAnswerFull() {
            // Relies on writtenLetters and hintLetters never sharing a key.
            return answerMap.size() == writtenLetters.size() + hintLetters.size();
        }

        /** Returns true when all letters -but one- of the answer are revealed as hints. **/
        public boolean allHintsRevealed() {
            // For example, a 6-letter answer counts as fully hinted at 5 hints, leaving one letter
            // for the player.
            return hintLetters.size() >= answerMap.size() - 1;
        }

        /**
         * Reveals the initial hint letters at random positions, until the
         * percentage of the whole answer given on creation is reached.
         */
        public void revealInitialHints() {
            try {
                // number of hints from the reveal percentage
                int totalHints = Math.round(answerMap.size() * revealPercent / 100f);

                int hintPos = AppUtils.randomInt(0, answerMap.size() - 2);
                boolean repeat = true;

                do { // loop while same position was picked
                    // get letter tile at this position
                    if (hintLetters.size() < totalHints) {
                        if (hintLetters.containsKey(hintPos))
                            hintPos = AppUtils.randomInt(0, answerMap.size() - 2);
                        else {
                            LetterTile cell = charactersGrid.findViewWithTag(hintPos);
                            // If the tile is not currently a grid child, only the map is updated;
                            // the tile is painted when the wrong-answer reset later repaints
                            // hinted positions.
                            if (cell != null)
                                cell.showHintLetter(Objects.requireNonNull(answerMap.get(hintPos)));
                            hintLetters.put(hintPos, answerMap.get(hintPos));
                        }
                    } else repeat = false;
                } while (repeat);
            } catch (Exception e) { AnalyticsLogger.recordException(e); }
        }

        /**
         * Writes the selected character to a blank spot in the
         * viewGroup children labels. Won't write over already written or hinted
         * characters.
         */
        public void writeLetter(String letter, GridView viewGroup) {
            try {
                // Key presses are ignored once every position is written or hinted.
                if (!isAnswerFull()) {
                    // The stored letter is the accent-stripped form, so it is compared against
                    // answerMap in that form.
                    letter = WordsManager.stripAccents(letter, true);
                    // iterate the child labels and get the first one available
                    for (int i = 0; i < answerMap.size(); i++) {
                        if (!writtenLetters.containsKey(i) && !hintLetters.containsKey(i)) {
                            LetterTile cell =
                                    (LetterTile) viewGroup.findViewWithTag(i);
                            cell.showWrittenLetter(letter);
                            writtenLetters.put(i, letter);
                            break; // ended, do not keep iterating
                        }
                    }
                }
            } catch (Exception e) { AnalyticsLogger.recordException(e); }
        }
    }

    /** TextView on-click listeners for all characters of the keyboard, which
     * send their view value to write over the grid characters. **/
    private final OnClickListener characterClickListener =
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (inputEnabled) {
                            SoundEffectManager.playClickSoft();
                            // The key's visible text is the letter written to the grid.
                            String letter = ((TextView) v).getText().toString();
                            guessAdapter.writeLetter(letter, charactersGrid);
                            // completed, check answer
                            if (guessAdapter.isAnswerFull())
                                finishGuess();
                        }
                    } catch (Exception e) { AnalyticsLogger.recordException(e); }
                }
            };

    /** Delete key on-click listener, which clears the last written letter. **/
    private final OnClickListener deleteClickListener =
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (inputEnabled) {
                            SoundEffectManager.playClickSoft();
                            guessAdapter.clearOneWrongTile(charactersGrid);
                        }
                    } catch (Exception e) { AnalyticsLogger.recordException(e); }
                }
            };

    /**
     * Sets the on click listeners of the keyboard. The first child of the given layout
     * holds the rows of keys, each with character TextViews and maybe the delete button.
     * @param characterRows Layout containing rows of characters and a delete button.
     */
    public void attachKeyListeners(LinearLayout characterRows) {
        try {
            // loop all characters and set listeners
            ViewGroup layout1 = (LinearLayout) characterRows.getChildAt(0);
            for (int i = 0; i < layout1.getChildCount(); i++) {
                ViewGroup layout2 = (LinearLayout) layout1.getChildAt(i);
                for (int j = 0; j < layout2.getChildCount(); j++) {
                    View button = layout2.getChildAt(j);
                    // set on-click listener for the TextView (characters)
                    if (button instanceof TextView)
                        button.setOnClickListener(characterClickListener);
                        // set on-click listener for the delete Button
                    else if (button instanceof ImageButton &&
                            button.getId() == R.id.btn_keyboard_delete_single)
                        button.setOnClickListener(deleteClickListener);
                }
            }
        } catch (Exception e) { AnalyticsLogger.recordException(e); }
    }

}
