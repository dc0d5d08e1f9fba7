/*
 * Runs a picture-word puzzle: it shows the word's image, an answer grid with one slot per letter,
 * and an options grid holding the word's letters plus random filler letters in shuffled order.
 * Tapping a visible option hides it and fills the lowest empty answer slot, and tapping a filled,
 * unlocked slot sends its letter back. Once every slot is filled the answer is checked: a match
 * styles all slots as solved and broadcasts SOLVED_ACTION, while a mismatch flashes wrong slots
 * red, locks the right ones and clears the wrong ones 1400 ms later. The two inner adapters reach
 * each other through the outer fields answerAdapter and optionsAdapter, which only setup creates,
 * so setup must run before requestHint or any tap.
 */
package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class VerbaImageLettersLayout extends ConstraintLayout {

    public static final String SOLVED_ACTION = "com.evveza.verba.action.ACTION_IMAGE_LETTERS_SOLVED";
    public static final String FAILED_ACTION = "example.verba.action.ACTION_IMAGE_LETTERS_FAILED";

    /**
     * The image and the grid container are the two targets of the entrance animation; setup first
     * puts them into the hidden start state that playEntrance animates from.
     */
    private ExpandableImageView wordImage;
    private LinearLayout gridsContainer;
    /**
     * Both adapters are replaced on every setup call, and each adapter's constructor installs the
     * click listener of its own grid.
     */
    ImageAnswerAdapter answerAdapter;
    PositionOptionAdapter optionsAdapter;
    GridView answerGrid, optionsGrid;

    /**
     * Drawable resource ids and a color read once from styled attributes in initView, then passed
     * to letter views when a slot is filled, solved or cleared.
     */
    private int
            placedLetterBackground,
            defaultLetterBackground,
            solvedLetterBackground,
            solvedTextColor;

    public VerbaImageLettersLayout(Context context) {
        super(context);
        initView(null, 0);
    }

    public VerbaImageLettersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public VerbaImageLettersLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    /**
     * Inflates the layout into this view before any findViewById, reads the optional attributes by
     * their styleable index, and recycles the TypedArray after its last read.
     */
    private void initView(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.layout_verba_image_letters, this);

        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerbaImageLettersLayout, defStyle, 0);

        // Defaults
        int optionsBackground = R.drawable.bg_transparent_white_30;

        // ------------------------------------------------------------------
        // Letter Backgrounds
        // ------------------------------------------------------------------
        int letterBgId = R.drawable.bg_letter_primary_mid;
        // Styleable index 0 overrides the placed-slot background; without a value the built-in
        // drawable is kept.
        if (typedArray.hasValue(0))
        {
            letterBgId = typedArray.getResourceId(0, R.drawable.bg_letter_primary_mid);
        }
        placedLetterBackground = letterBgId;

        // Index 2 sets the empty-slot background and index 1 the solved background; each keeps its
        // built-in drawable when the attribute is absent.
        letterBgId = R.drawable.bg_letter_primary;
        if (typedArray.hasValue(2))
        {
            letterBgId = typedArray.getResourceId(2, R.drawable.bg_letter_primary);
        }
        defaultLetterBackground = letterBgId;

        letterBgId = R.drawable.bg_letter_golden_mixed;
        if (typedArray.hasValue(1))
        {
            letterBgId = typedArray.getResourceId(1, R.drawable.bg_letter_golden_mixed);
        }
        solvedLetterBackground = letterBgId;

        // Options Background
        if (typedArray.hasValue(3))
        {
            optionsBackground = typedArray.getResourceId(3, R.drawable.bg_transparent_white_30);
        }

        // ------------------------------------------------------------------
        // Letter Text Colors
        // ------------------------------------------------------------------
        int solvedColor = ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null);
        // Index 4 overrides the solved text color, which otherwise comes from the golden text
        // color resource.
        if (typedArray.hasValue(4))
        {
            solvedColor = typedArray.getColor(4, ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null));
        }
        solvedTextColor = solvedColor;

        // ------------------------------------------------------------------
        // Grab views
        // ------------------------------------------------------------------
        wordImage = findViewById(R.id.image_letters_word);
        gridsContainer = findViewById(R.id.layout_parent_letters_grids);
        answerGrid = findViewById(R.id.grid_image_letters_answer);
        optionsGrid = findViewById(R.id.grid_image_letters_options);
        // Only the options background is applied right away; the letter backgrounds and solved
        // color are stored for later use by the adapters.
        optionsGrid.setBackgroundResource(optionsBackground);

        typedArray.recycle();
    }

    private void giveHintNow() {
        answerAdapter.giveHint();
    }

    /**
     * While checking is set, a wrong answer is on screen and its reset is posted with a 1400 ms
     * delay, so the hint is posted with the same delay and runs after the reset has cleared the
     * wrong letters and the flag.
     */
    public void requestHint() {
        if (answerAdapter.checking) {
            // Give the hint after the wrong answers are reset
            new Handler(Looper.getMainLooper())
                    .postDelayed(this::giveHintNow, 1400);
        } else {
            answerAdapter.giveHint();
        }
    }

    public void logPlacedLetters() {
        // Builds a description of each placed letter without outputting it
        for (Map.Entry<Integer, ImageLetterView> cursor : answerAdapter.placedLetters.entrySet()) {
            String line = "[" + cursor.getKey() + "]" + cursor.getValue().getLetter();
        }
    }

    /**
     * The image grows from the middle over 450 ms, and only then do the grids slide in from -2000
     * px to 0 over 950 ms, overshooting a little before settling.
     */
    public void playEntrance() {
        AnimatorSet imageSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
        imageSet.setTarget(wordImage);
        imageSet.setInterpolator(new DecelerateInterpolator());
        imageSet.setDuration(450);

        ObjectAnimator gridsSet = ObjectAnimator.ofFloat(gridsContainer, View.TRANSLATION_X, -2000, 0);
        gridsSet.setInterpolator(new OvershootInterpolator());
        gridsSet.setDuration(950);

        AnimatorSet allSet = new AnimatorSet();
        allSet.playSequentially(imageSet, gridsSet);
        allSet.start();
    }

    // ################################################################################################
    // ## TABLE LOGIC
    // ################################################################################################
    public void setup(String word) {
        // These match the start values of playEntrance, so the image and grids stay hidden until
        // the entrance animation is played.
        wordImage.setScaleX(0f);
        wordImage.setScaleY(0f);
        gridsContainer.setTranslationX(-2000f);

        int imageResId = WordsManager.getImageResId(getContext(), word);
        wordImage.loadImage(imageResId, 0, true);

        // The answer is the first field of the word's metadata, while the image is looked up from
        // the word itself.
        String wordAnswer = WordsManager.firstField(WordsManager.getMetadata(getContext(), word));
        int wordLength = wordAnswer.length();
        int emptyCharacters, optionsWidth;

        // Each length range fixes the total option count and the options column count, giving full
        // rows: 8 options in 4 columns, 10 in 5, 12 in 6, 14 in 7, 20 in 10. Example: a 5-letter
        // answer gets 3 filler letters, making 8 options in two rows of 4.
        if (wordLength <= 6)
        {
            emptyCharacters = 8 - wordLength;
            optionsWidth = 4;
        }
        else if (wordLength <= 9)
        {
            emptyCharacters = 10 - wordLength;
            optionsWidth = 5;
        }
        else if (wordLength <= 11)
        {
            emptyCharacters = 12 - wordLength;
            optionsWidth = 6;
        }
        else if (wordLength <= 14)
        {
            emptyCharacters = 14 - wordLength;
            optionsWidth = 7;
        }
        else
        {
            emptyCharacters = 20 - wordLength;
            optionsWidth = 10;
        }

        // The answer letters come first, so for the first wordLength options the original option
        // position equals the answer slot index that holds that letter; giveHint and the options
        // getView rely on this.
        String answerWithEmpties = wordAnswer + AppUtils.randomLetters(emptyCharacters);

        // optionsAdapter must be built along with answerAdapter, since each adapter's click
        // handling and views call into the other.
        optionsAdapter = new PositionOptionAdapter(answerWithEmpties);
        answerAdapter = new ImageAnswerAdapter(wordAnswer);

        answerGrid.setAdapter(answerAdapter);
        optionsGrid.setAdapter(optionsAdapter);

        answerGrid.setNumColumns(GraphicUtils.scaleCount(wordLength));
        optionsGrid.setNumColumns(optionsWidth);
    }

    // ################################################################################################

    class PositionOptionAdapter extends BaseAdapter {
        private static final String LOG_TAG = "verbaLog_PosOptAdapter";

        /**
         * slotLetters maps a grid slot to its letter, while originalToSlot and slotToOriginal are
         * inverse maps between original positions and grid slots.
         */
        public LinkedHashMap<Integer, String> slotLetters = new LinkedHashMap<>();
        public LinkedHashMap<Integer, Integer> originalToSlot = new LinkedHashMap<>();
        public LinkedHashMap<Integer, Integer> slotToOriginal = new LinkedHashMap<>();

        public PositionOptionAdapter(String answer) {
            final HashMap<Integer, String> map = WordsManager.charsToMap(answer, true, false);

            // The map keys are compared with list indices below, so they act as original
            // positions.
            ArrayList<Integer> keysList = new ArrayList<>(map.keySet());
            Collections.shuffle(keysList);

            // If many of them keep their positions, shuffle again
            int sameIndexCount = 0;
            for (int i = 0; i < keysList.size(); i++) {
                if (keysList.get(i) == i) {
                    sameIndexCount++;
                }
            }

            int percentage = AppUtils.percentage(sameIndexCount, keysList.size());
            if (percentage > 50) {
                String message = "Reshuffling again due to [" + sameIndexCount
                        + "] positions: " + keysList;
                Collections.shuffle(keysList);
            }

            // Grid slot i takes the letter whose original position is keysList.get(i).
            int shuffledPosition = 0;
            for (int originalPos : keysList) {
                slotLetters.put(shuffledPosition, map.get(originalPos));
                shuffledPosition += 1;
            }

            for (int i = 0; i < keysList.size(); i++) {
                originalToSlot.put(keysList.get(i), i);
                slotToOriginal.put(i, keysList.get(i));
            }

            // Setting the listener replaces the one from any earlier adapter, so only the newest
            // adapter handles option taps.
            optionsGrid.setOnItemClickListener((parent, view, position, id) -> {
                onOptionClicked(parent, view, position, id);
            });
        }

        /**
         * The tap counts only when the option still shows its text and a slot is free; the option
         * view itself is then stored as the placed value, which lets it be shown again later when
         * its slot is cleared.
         */
        private void onOptionClicked(AdapterView<?> parent, View view, int position, long id) {
            final ImageLetterView optionView = (ImageLetterView) view;

            if (optionView.answerText.getVisibility() == VISIBLE && !answerAdapter.isComplete()) {
                hideLetter(optionView);
                answerAdapter.placeLetter(optionView);
                SoundEffectManager.playClickSoft();
            }
        }

        /**
         * Turns an original position into its grid slot and finds the view through the tag set in
         * getView; the result is null when no child view currently carries that tag.
         */
        public ImageLetterView findOptionView(int originalPosition) {
            int shuffledPosition = originalToSlot.get(originalPosition);
            return optionsGrid.findViewWithTag(shuffledPosition);
        }

        /**
         * INVISIBLE keeps the cell's space, so the other options stay in their grid positions.
         */
        public void hideLetter(ImageLetterView optionView) {
            try {
                optionView.hideText();
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Shows the view again with its current text; showLetter ignores empty text, so a view
         * whose text is empty stays as it is.
         */
        public void restoreOption(ImageLetterView optionView) {
            if (optionView != null) {
                try {
                    optionView.showLetter(optionView.getLetter());
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        }

        public void restoreOptions(ArrayList<ImageLetterView> optionViews) {
            try {
                for (ImageLetterView optionView : optionViews) {
                    restoreOption(optionView);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        @Override
        public int getCount() {
            return slotLetters.size();
        }

        @Override
        public Object getItem(int i) {
            return slotLetters.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * A reused view keeps the letter it was created with, but showLetter below resets its
         * displayed text to this slot's letter; the tag lets findOptionView and findViewWithTag
         * locate it.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageLetterView letterView;
            if (convertView == null) {
                // Inflate new blank view
                letterView = new ImageLetterView(getContext(), position, slotLetters.get(position));
            } else {
                // Update existing view
                letterView = (ImageLetterView) convertView;
            }

            letterView.setTag(position);

            // Placed already somewhere else?
            if (answerAdapter.placedLetters.containsValue(letterView)
                    || answerAdapter.lockedSlots.contains(slotToOriginal.get(position))) {
                letterView.hideText();
            } else {
                letterView.showLetter(slotLetters.get(position));
            }

            return letterView;
        }
    }
    // ################################################################################################
    class ImageAnswerAdapter extends BaseAdapter {
        private static final String LOG_TAG = "verbaLog_ImgLetterAns";

        public LinkedHashMap<Integer, String> correctLetters;
        public LinkedHashMap<Integer, ImageLetterView> placedLetters;
        boolean solved = false, checking = false;
        // If the letter is already IN POSITION, lock it and do not allow
        // to remove it.
        private final ArrayList<Integer> lockedSlots;

        /**
         * The click listener is set on the answer grid, replacing any listener from an earlier
         * adapter.
         */
        public ImageAnswerAdapter(String answer) {
            correctLetters = WordsManager.charsToMap(answer, true, false);
            placedLetters = new LinkedHashMap<>();
            lockedSlots = new ArrayList<>();

            // Add click listener
            answerGrid.setOnItemClickListener((parent, view, position, id) -> {
                onAnswerClicked(parent, view, position, id);
            });
        }

        /**
         * Wraps checkAnswer so it can be posted to a Handler, recording any exception instead of
         * throwing it on the main thread.
         */
        private void checkAnswerDeferred() {
            try {
                checkAnswer();
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Runs 1400 ms after a wrong check: it clears the wrong slots, shows their options again
         * and lets taps through by clearing checking.
         */
        private void resetWrongAnswers(ArrayList<Integer> wrongPositions,
                                       ArrayList<ImageLetterView> wrongAnswerViews) {
            removeAnswers(wrongPositions);
            optionsAdapter.restoreOptions(wrongAnswerViews);
            checking = false;
        }

        /**
         * Locked slots can never be emptied by a tap, and no slot can be emptied while a wrong
         * answer is still on screen.
         */
        private void onAnswerClicked(AdapterView<?> parent, View view, int position, long id) {
            // position = position in the original array
            if (!checking && !lockedSlots.contains(position)) {
                removeAnswer(position);
                SoundEffectManager.playClickSoft();
            }
        }

        /**
         * Child index i is used as the slot index, so each unlocked child flashes red; the slots
         * checkAnswer just locked as correct are spared.
         */
        public void showWrongAnswers() {
            try {
                SoundEffectManager.playClickFail();
                // Show that answers are wrong
                for (int i = 0; i < answerGrid.getChildCount(); i++) {
                    ImageLetterView letterView = (ImageLetterView) answerGrid.getChildAt(i);
                    if (letterView != null && !lockedSlots.contains(i)) {
                        letterView.showWrong();
                    }
                }

                AppUtils.sendBroadcastAction(getContext(), FAILED_ACTION);

            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * The solved flag makes the success sound, the solved styling and the SOLVED_ACTION
         * broadcast happen only once, however many times this is called.
         */
        public void showSolved() {
            try {
                if (!solved) {
                    SoundEffectManager.playSuccess1();
                    solved = true;

                    for (int i = 0; i < answerGrid.getChildCount(); i++) {
                        ImageLetterView letterView = (ImageLetterView) answerGrid.getChildAt(i);

                        if (letterView != null) {
                            letterView.showSolvedStyle(solvedLetterBackground, solvedTextColor);
                        }
                    }

                    AppUtils.sendBroadcastAction(getContext(), SOLVED_ACTION);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Locks the lowest unlocked slot and stores a new view holding the correct letter as that
         * slot's placed value, clears every other unlocked placement, then sets each option's
         * visibility from scratch. Example with answer "cat": a hint locks slot 0 and empties
         * slots 1 and 2, and then only the option at original position 0, the 'c', is hidden.
         */
        public void giveHint() {
            try {
                // Lock the first slot that is not locked yet and
                // put its correct letter in it
                for (int i = 0; i < correctLetters.size(); i++) {
                    if (lockedSlots.contains(i)) {
                        continue;
                    }

                    lockedSlots.add(i);

                    // Put the correct letter in this slot
                    placedLetters.put(i, new ImageLetterView(getContext(), i, correctLetters.get(i)));

                    ImageLetterView hintedLetter = answerGrid.findViewWithTag(i);
                    if (hintedLetter != null) {
                        hintedLetter.showHint(correctLetters.get(i));
                    }

                    // One hint at a time
                    break;
                }

                // Remove every placed letter that is not locked
                for (int i = 0; i < answerGrid.getChildCount(); i++) {
                    if (lockedSlots.contains(i)) {
                        // Already correct
                        continue;
                    }

                    removeAnswer(i);
                }

                // Enable characters back up
                for (Map.Entry<Integer, Integer> cursor : optionsAdapter.originalToSlot.entrySet()) {
                    ImageLetterView optionView = optionsAdapter.findOptionView(cursor.getKey());

                    if (optionView != null) {
                        if (placedLetters.containsKey(cursor.getKey())) {
                            optionView.hideText();
                        } else {
                            optionView.showLetter(optionView.getLetter());
                        }
                    }
                }

                // Check answer if it's complete
                if (isComplete()) {
                    new Handler(Looper.getMainLooper())
                            .postDelayed(this::checkAnswerDeferred, 3000);
                }

            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        @Override
        public int getCount() {
            return correctLetters.size();
        }

        @Override
        public Object getItem(int i) {
            return correctLetters.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * A new answer view starts with empty text, so a locked slot's showHint call on it only
         * sets the green background; unlocked slots are reset to the empty-slot background with no
         * text.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageLetterView answerView;
            if (convertView == null) {
                // Inflate new blank view
                answerView = new ImageLetterView(getContext(), position, "");
            } else {
                // Update existing view
                answerView = (ImageLetterView) convertView;
            }

            answerView.setTag(position);

            if (lockedSlots.contains(position)) {
                answerView.showHint(answerView.getLetter());
            } else {
                answerView.resetBackground(defaultLetterBackground);
            }

            return answerView;
        }

        // -------------------------------------------------------
        // Interaction logic
        // -------------------------------------------------------
        public void checkAnswer() {
            try {
                checking = true;

                LinkedHashMap<Integer, String> playerAnswerLetters = new LinkedHashMap<>();
                for (Map.Entry<Integer, ImageLetterView> cursor : placedLetters.entrySet()) {
                    playerAnswerLetters.put(cursor.getKey(), cursor.getValue().getLetter());
                }

                String playerAnswer = WordsManager.joinInOrder(playerAnswerLetters);

                String correctAnswer = WordsManager.joinInOrder(correctLetters);

                if (playerAnswer.equals(correctAnswer)) {
                    showSolved();
                } else {
                    ArrayList<Integer> wrongPositions = new ArrayList<>();
                    ArrayList<ImageLetterView> wrongAnswerViews = new ArrayList<>();

                    // Find the wrong characters positions
                    for (int i = 0; i < playerAnswer.length(); i++) {
                        if (!String.valueOf(playerAnswer.charAt(i))
                                .equals(String.valueOf(correctAnswer.charAt(i)))) {
                            wrongPositions.add(i);
                            // The wrong view is the option view that was tapped, so
                            // resetWrongAnswers can show it again in the options grid.
                            wrongAnswerViews.add(placedLetters.get(i));
                        } else {
                            // Lock this as a valid option
                            lockedSlots.add(i);
                        }
                    }

                    // Correct slots are locked before this call, so only the wrong slots are
                    // flashed red.
                    showWrongAnswers();
                    // Delays the reset of the wrong letters
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        resetWrongAnswers( wrongPositions, wrongAnswerViews);
                    }, 1400);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        // Removes one letter from the selected
        public void removeAnswer(int position) {
            try {
                if (placedLetters.containsKey(position)) {
                    if (lockedSlots.contains(position)) {
                        // This word was already correct, do not remove anything yet
                        return;
                    }

                    // Restore its option
                    optionsAdapter.restoreOption(placedLetters.get(position));
                    placedLetters.remove(position);

                    // Update the view
                    ImageLetterView hintedLetter = answerGrid.findViewWithTag(position);
                    if (hintedLetter != null) {
                        hintedLetter.resetBackground(defaultLetterBackground);
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        public void removeAnswers(ArrayList<Integer> positions) {
            try {
                for (Integer position : positions) {
                    removeAnswer(position);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Compares counts only, so it assumes placed keys are slot indexes within the answer
         * length, which placeLetter and giveHint keep.
         */
        public boolean isComplete() {
            return placedLetters.size() == correctLetters.size();
        }

        // Auto-places a letter
        public void placeLetter(ImageLetterView optionView) {
            try {
                if (placedLetters.size() < correctLetters.size()) {
                    for (int i = 0; i < correctLetters.size(); i++) {
                        if (placedLetters.containsKey(i)) {
                            // Already have a letter in this slot
                            continue;
                        }
                        placedLetters.put(i, optionView);

                        ImageLetterView letterView = answerGrid.findViewWithTag(i);
                        if (letterView != null) {
                            letterView.revealLetter(optionView.getLetter(), placedLetterBackground);
                        }
                        break;
                    }

                    // Check after placing
                    if (isComplete()) {
                        checkAnswer();
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    /**
     * Serves as both an option cell and an answer slot. The letter field keeps the constructor
     * text, while getLetter returns whatever text is displayed at that moment.
     */
    @SuppressLint("ViewConstructor")
    static class ImageLetterView extends FrameLayout {
        public final TextView answerText;
        public final ImageView answerIcon;
        public int slot;
        public final String letter;

        public ImageLetterView(Context context, int slot, String letterText) {
            super(context);
            inflate(context, R.layout.item_image_letter, this);

            answerText = getRootView().findViewById(R.id.image_letter_answer_text);
            answerIcon = getRootView().findViewById(R.id.image_letter_answer_icon);

            this.slot = slot;
            this.letter = letterText;

            answerText.setText(letterText);
        }

        /**
         * Shows white text on the given placed background with a small scale-up animation.
         */
        public void revealLetter(String text, int placedBackground) {
            answerText.setBackgroundResource(placedBackground);
            answerText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
            answerText.setText(text);
            answerText.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_up_small));
        }

        /**
         * Applies the solved background and text color and plays the grow-from-middle animation.
         */
        public void showSolvedStyle(int solvedBackground, int solvedTextColor) {
            answerText.setBackgroundResource(solvedBackground);
            answerText.setTextColor(solvedTextColor);
            answerText.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle));
        }

        /**
         * Empties the slot's text, so getLetter returns an empty string afterwards.
         */
        public void resetBackground(int defaultBackground) {
            answerText.setBackgroundResource(defaultBackground);
            answerText.setText("");
            answerText.setElevation(3f);
        }

        /**
         * Empty text only turns the slot green. Otherwise the text blinks out after 200 ms, then
         * the new text, green background and hint icon are set, the icon animation plays, and the
         * text fades back in over 450 ms, all in sequence.
         */
        public void showHint(String text) {
            if (text.isEmpty()) {
                answerText.setBackgroundResource(R.drawable.bg_letter_green);

            } else {
                // Animate the first bit
                AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_blink_text_disappear);
                animatorSet.setTarget(answerText);
                animatorSet.setStartDelay(200);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        answerText.setText(text);
                        answerText.setBackgroundResource(R.drawable.bg_letter_green);
                        answerIcon.setVisibility(VISIBLE);
                    }
                });

                AnimatorSet animatorShow = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_display_hint_icon);
                animatorShow.setTarget(answerIcon);

                ObjectAnimator back = ObjectAnimator.ofFloat(answerText, View.ALPHA, 0, 1);
                back.setDuration(450);

                // Prepare another bit
                AnimatorSet full = new AnimatorSet();
                full.playSequentially(animatorSet, animatorShow, back);
                full.start();
            }
        }

        /**
         * The red background and white text are set only when the blink starts, 450 ms after this
         * call, and the text stays on screen.
         */
        public void showWrong() {
            AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_blink_text_stay);
            animatorSet.setTarget(answerText);
            animatorSet.setStartDelay(450);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    answerText.setBackgroundResource(R.drawable.bg_letter_red);
                    answerText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
                }
            });
            animatorSet.start();
        }

        /**
         * Reads the displayed text rather than the letter field, so a cleared or
         * hidden-then-restored view reports what it currently shows.
         */
        public String getLetter() {
            return answerText.getText().toString();
        }

        public void hideText() {
            answerText.setVisibility(INVISIBLE);
        }

        /**
         * True only when text is shown; a null TextView reads as no letter.
         */
        public boolean hasLetter() {
            return answerText != null && !answerText.getText().toString().isEmpty();
        }

        /**
         * Empty text is ignored, so a view never becomes visible without a letter; otherwise it
         * gets the grey option style and becomes visible.
         */
        public void showLetter(String text) {
            if (!text.isEmpty()) {
                answerText.setBackgroundResource(R.drawable.bg_letter_grey_mixed);
                answerText.setElevation(3f);
                answerText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null));
                answerText.setText(text);
                answerText.setVisibility(VISIBLE);
            }
        }
    }
}
