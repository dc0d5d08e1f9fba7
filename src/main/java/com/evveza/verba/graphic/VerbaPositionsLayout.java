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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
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
import java.util.Objects;

/**
 * Layout that brings together all the necessary views to play "Positions" mini-games: a word image, a
 * definition of the word, an answer grid and an options grid.
 */
public class VerbaPositionsLayout extends ConstraintLayout {

    public static final String SOLVED_ACTION = "com.evveza.verba.action.ACTION_WORD_POSITIONS_SOLVED";
    public static final String FAILED_ACTION = "com.evveza.verba.action.ACTION_WORD_POSITIONS_FAILED";

    private LinearLayout gridsLayout;
    private TextView definitionText;
    private ExpandableImageView wordImage;
    private GridView answerGrid;
    private GridView optionsGrid;
    private AnswerAdapter answerAdapter;
    private OptionsAdapter optionsAdapter;

    private int tileBackground;
    private int blankBackground;
    private int solvedBackground;
    private int solvedTextColor;

    public VerbaPositionsLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public VerbaPositionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public VerbaPositionsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Sets everything up and retrieves color definitions from the attributes.
     *
     * @param attrs         The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr  An attribute in the current theme that contains a reference to a style resource for this view.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        // The layout must be inflated before the findViewById calls below, or they return null.
        inflate(getContext(), R.layout.layout_verba_positions, this);

        // Load attributes
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.VerbaPositionsLayout, defStyleAttr, 0);

        // These indexes follow the attribute order of the VerbaPositionsLayout styleable. Index 0
        // is the options background, 1 the tile, 2 solved, 3 blank and 4 the solved text color.
        // Changing that order shifts them.
        if (a.hasValue(1)) {
            tileBackground = a.getResourceId(1, R.drawable.bg_letter_secondary);
        } else {
            tileBackground = R.drawable.bg_letter_secondary;
        }

        if (a.hasValue(3)) {
            blankBackground = a.getResourceId(3, R.drawable.bg_letter_secondary_mid);
        } else {
            blankBackground = R.drawable.bg_letter_secondary_mid;
        }

        if (a.hasValue(2)) {
            solvedBackground = a.getResourceId(2, R.drawable.bg_letter_green);
        } else {
            solvedBackground = R.drawable.bg_letter_green;
        }

        int optionsBackground = R.drawable.bg_transparent_white_30;
        if (a.hasValue(0)) {
            optionsBackground = a.getResourceId(0, R.drawable.bg_transparent_white_30);
        }

        if (a.hasValue(4)) {
            solvedTextColor = a.getColor(4, ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
        } else {
            solvedTextColor = ResourcesCompat.getColor(getResources(), R.color.colorWhite, null);
        }

        // Get view references
        wordImage = findViewById(R.id.image_positions_word);
        definitionText = findViewById(R.id.text_positions_definition);
        gridsLayout = findViewById(R.id.layout_parent_positions_grids);
        answerGrid = findViewById(R.id.grid_positions_answer);
        optionsGrid = findViewById(R.id.grid_positions_options);
        optionsGrid.setBackgroundResource(optionsBackground);

        // Recycled only after the last read from the array.
        a.recycle();
    }

    /**
     * Begins the process of revealing one letter.
     */
    private void revealHint() {
        answerAdapter.giveHint();
    }

    /**
     * Gives a hint, waiting first if an answer check is still in progress.
     */
    public void hintWhenReady() {
        try {

            // Before setWord or setupMini, answerAdapter is null. The exception that follows is
            // recorded rather than thrown.
            if (answerAdapter.locked) {
                // End of last animation hasn't been detected yet, so wait a little bit
                new Handler(Looper.getMainLooper()).postDelayed(this::revealHint, 1400);
                return;
            }

            answerAdapter.giveHint();

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Builds a description of the letters the user has placed as answers.
     */
    public void logAnswers() {
        for(Map.Entry<Integer, LetterView> entry : answerAdapter.placedLetters.entrySet()) {
            new StringBuilder()
                    .append("[")
                    .append(entry.getKey())
                    .append("]")
                    .append(entry.getValue().getLetter());
        }
    }

    /**
     * Populates the elements in the mini-game with the given configuration. The word image is
     * shown only if a corresponding image exists for it.
     * @param wordRecord    Properties of the word to set.
     * @param difficulty    Used to look up the word's image.
     */
    public void setWord(String[] wordRecord, String difficulty){
        // Matches the -2000 start of animateGridsIn, so the grids stay off-screen until that
        // animation runs.
        gridsLayout.setTranslationX(-2000);
        // animateWordIn fades the definition in from 0.
        definitionText.setAlpha(0);

        String word = WordsManager.firstField(wordRecord);
        // A resource id of 0 means no image. The view then becomes GONE, and animateWordIn skips
        // it.
        int resId = WordsManager.getImageResId(getContext(), difficulty);
        if (resId != 0) {
            // Start at zero scale; the grow animation brings the image in
            wordImage.setScaleX(0);
            wordImage.setScaleY(0);
            wordImage.loadImage(resId, 0, true);
            wordImage.setVisibility(VISIBLE);
        } else {
            wordImage.setVisibility(GONE);
        }
        definitionText.setText(WordsManager.thirdField(wordRecord));

        answerAdapter = new AnswerAdapter(word);
        optionsAdapter = new OptionsAdapter(word);
        answerGrid.setAdapter(answerAdapter);
        optionsGrid.setAdapter(optionsAdapter);
        // Both grids share one column count taken from the word length, so answer cells and option
        // tiles line up in equal rows.
        int numColumns = GraphicUtils.scaleCount(word.length());
        answerGrid.setNumColumns(numColumns);
        optionsGrid.setNumColumns(numColumns);
    }

    /**
     * Animates in the word's image and the word's definition.
     */
    public void animateWordIn() {

        // Only runs for a word with an image. setWord set its scale to 0, and this animation grows
        // it.
        if (wordImage.getVisibility() != GONE) {
            AnimatorSet wordImageAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
            wordImageAnim.setTarget(wordImage);
            wordImageAnim.setInterpolator(new DecelerateInterpolator());
            wordImageAnim.setDuration(550);
            wordImageAnim.start();
        }

        ObjectAnimator textDefinitionAnim = ObjectAnimator.ofFloat(definitionText, ALPHA, 0f, 1f);
        // The definition starts fading 450 ms in, while the 550 ms image animation is still
        // running.
        textDefinitionAnim.setStartDelay(450);
        textDefinitionAnim.setDuration(500);
        textDefinitionAnim.start();
    }

    /**
     * Animates in the answer grid and the options grid.
     */
    public void animateGridsIn() {
        ObjectAnimator gridsAnim = ObjectAnimator.ofFloat(gridsLayout, TRANSLATION_X, -2000f, 0f);
        gridsAnim.setInterpolator(new OvershootInterpolator());
        gridsAnim.setDuration(950);
        gridsAnim.start();
    }

    /**
     * Configures the mini-game for the mini version without images or definitions of words.
     * @param word  The word to configure for an option grid and answers grid.
     */
    public void setupMini(String word) {
        // Unlike setWord, this leaves the grid translation and definition alpha untouched, so the
        // grids show without animateGridsIn.
        definitionText.setVisibility(GONE);
        wordImage.setVisibility(GONE);
        answerAdapter = new AnswerAdapter(word);
        optionsAdapter = new OptionsAdapter(word);
        answerGrid.setAdapter(answerAdapter);
        optionsGrid.setAdapter(optionsAdapter);
        int numColumns = GraphicUtils.scaleCount(word.length());
        answerGrid.setNumColumns(numColumns);
        optionsGrid.setNumColumns(numColumns);
    }

    /**
     * Adapter for the answer grid, holding the letters the user has placed and checking the answer.
     */
    class AnswerAdapter extends BaseAdapter {

        private static final String TAG = "verbaLog_PosAnsAdapter";

        public LinkedHashMap<Integer, String> answers;
        public LinkedHashMap<Integer, LetterView> placedLetters;
        private final ArrayList<Integer> revealedPositions;
        boolean solved = false;
        boolean locked = false;

        public AnswerAdapter(String word) {
            answers = WordsManager.charsToMap(word, true, false);
            placedLetters = new LinkedHashMap<>();
            revealedPositions = new ArrayList<>();

            answerGrid.setOnItemClickListener((parent, view, position, id) -> {
                try {
                    // Revealed positions, whether from hints or confirmed in a check, can't be
                    // tapped out. No taps are taken while a check is pending.
                    if (!locked && !revealedPositions.contains(position)) {
                        removeLetter(position);
                        SoundEffectManager.playClickSoft();
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            });
        }

        public String getItem(int position){
            return answers.get(position);
        }

        public long getItemId(int i) {
            return i;
        }

        public int getCount() {
            return answers.size();
        }

        // Creates or reuses a letter cell for each position of the answer
        public View getView(int position, View convertView, ViewGroup parent) {

            LetterView letterView;
            if (convertView == null) {
                // Created blank. The content is applied below on every bind.
                letterView = new LetterView(getContext(), position, "");
            } else {
                letterView = (LetterView) convertView;
            }

            // The tag equals the answer position, which is how findViewWithTag(i) locates a cell
            // elsewhere.
            letterView.setTag(position);

            if (revealedPositions.contains(position)) {
                // Passes the cell's current text. A recycled blank cell therefore gets only the
                // green background, because revealHintLetter skips the animation for "".
                letterView.revealHintLetter(letterView.getLetter());
            } else {
                letterView.clearLetter(blankBackground);
            }

            return letterView;
        }

        public boolean isComplete(){
            return placedLetters.size() == answers.size();
        }

        /**
         * Places the given letter view in the adapter.
         * @param letterView    The letter view to place.
         */
        public void placeLetter(LetterView letterView){

            try {
                if (placedLetters.size() < answers.size()) {
                    // Fills the lowest free position. With 0 and 2 taken in a 4-letter word, the
                    // letter goes to 1.
                    for (int i = 0; i < answers.size(); i++) {
                        if (placedLetters.containsKey(i)) {
                            continue;
                        }
                        placedLetters.put(i, letterView);
                        LetterView gridLetterView = answerGrid.findViewWithTag(i);
                        if (gridLetterView != null) {
                            gridLetterView.fillLetter(letterView.getLetter(), tileBackground);
                        }
                        break;
                    }
                    // The check runs as soon as the last position is filled. Once the answer is
                    // full, further taps on options are ignored by the size test above.
                    if (isComplete()) {
                        checkAnswer();
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Checks whether the answer is correct.
         */
        public void checkAnswer() {

            try {
                // On the success path nothing clears locked again, so answer-grid taps stay
                // ignored once the word is solved.
                locked = true;
                LinkedHashMap<Integer, String> answer = new LinkedHashMap<>();
                for (Map.Entry<Integer, LetterView> entry : placedLetters.entrySet()) {
                    answer.put(entry.getKey(), entry.getValue().getLetter());
                }
                String stringAnswer = WordsManager.joinInOrder(answer);
                String stringMatch = WordsManager.joinInOrder(answers);
                if (stringAnswer.equals(stringMatch)) {
                    markSolved();
                } else {
                    // Identify the wrong positions
                    ArrayList<Integer> wrongPositions = new ArrayList<>();
                    ArrayList<LetterView> letterViewList = new ArrayList<>();
                    // The character index is used as the answer position. This holds only when
                    // every map entry is one character long.
                    for (int i = 0; i < stringAnswer.length(); i++) {
                        char c1 = stringAnswer.charAt(i);
                        char c2 = stringMatch.charAt(i);
                        if (!String.valueOf(c1).equals(String.valueOf(c2))) {
                            wrongPositions.add(i);
                            letterViewList.add(placedLetters.get(i));
                        } else {
                            // User got that position right, lock it for the rest of the hints
                            revealedPositions.add(i);
                        }
                    }
                    // Start the animation to show the user what's wrong
                    showFailure(wrongPositions);
                    // The wrong positions and their option views are captured now. They are
                    // restored 1600 ms later, and locked stays true until then.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> restoreWrongLetters(wrongPositions, letterViewList), 1600);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        private void restoreWrongLetters(ArrayList wrongPositions, ArrayList letterViewList) {
            try {
                removeLetters(wrongPositions);
                optionsAdapter.returnLetters(letterViewList);
                locked = false;
            } catch (Exception e) {
            }
        }

        /**
         * Removes the given letter view from the adapter.
         * @param letterIdx    The index of the letter view to remove.
         */
        public void removeLetter(int letterIdx){

            try {
                // Revealed positions are never removed. The option is shown again before the entry
                // is dropped, because it reads the view from placedLetters.
                if (placedLetters.containsKey(letterIdx) && !revealedPositions.contains(letterIdx)) {
                    optionsAdapter.returnLetter(placedLetters.get(letterIdx));
                    placedLetters.remove(letterIdx);
                    LetterView gridLetterView = answerGrid.findViewWithTag(letterIdx);
                    if (gridLetterView != null) {
                        gridLetterView.clearLetter(blankBackground);
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Removes a set of given letter views from the adapter.
         * @param letterPositions   The letter views to return to the parent containing grid.
         */
        public void removeLetters(ArrayList<Integer> letterPositions) {
            try {
                for (int pos : letterPositions) {
                    removeLetter(pos);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Reveals the first answer position that isn't revealed yet, returns the other placed
         * letters that aren't revealed to the options grid, and updates the options grid
         * accordingly. Each call reveals one more letter.
         */
        public void giveHint() {

            try {
                // Reveals the lowest unrevealed position. Loops over 0..size-1 assume the answer
                // keys run consecutively from 0.
                for (int i = 0; i < answers.size(); i++) {
                    if (revealedPositions.contains(i)) {
                        continue;
                    }
                    revealedPositions.add(i);
                    // Place this letter in the list, with which the grid will be populated
                    placedLetters.put(i, new LetterView(getContext(), i, answers.get(i)));
                    new StringBuilder()
                            .append("Giving hint for option letter [")
                            .append(answers.get(i))
                            .append("] in position [")
                            .append(i)
                            .append("]");
                    LetterView letterView = answerGrid.findViewWithTag(i);
                    if (letterView != null) {
                        String letter = answers.get(i);
                        Objects.requireNonNull(letter);
                        letterView.revealHintLetter(letter);
                    }
                    break;
                }

                // Return the placed letters that aren't revealed
                for (int i = 0; i < answerGrid.getChildCount(); i++) {
                    if (!revealedPositions.contains(i)) {
                        removeLetter(i);
                    }
                }
                // Also update the options' grid, in order to hide the letters chosen as hints
                for (Map.Entry<Integer, Integer> entry : optionsAdapter.positionOf.entrySet()) {
                    LetterView letterView = optionsAdapter.findOptionView(entry.getKey());
                    if (letterView != null) {
                        if (placedLetters.containsKey(entry.getKey())) {
                            letterView.hideText();
                        } else {
                            letterView.showLetter(letterView.getLetter());
                        }
                    }
                }
                if (isComplete()) {
                    // When the hint fills the last position, every placed entry is a revealed or
                    // confirmed letter, so this delayed check is expected to succeed.
                    new Handler(Looper.getMainLooper()).postDelayed(this::checkAnswerSafely, 3000);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        private void checkAnswerSafely() {
            try {
                checkAnswer();
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Shows to the user which letter tiles are wrong, by means of an error shake animation.
         * @param wrongPositions   The letter tiles that are wrong.
         */
        public void showFailure(ArrayList<Integer> wrongPositions) {
            new StringBuilder().append("Word failed. Wrong positions: ").append(wrongPositions);
            Animation anim;
            try {
                anim = AnimationUtils.loadAnimation(getContext(), R.anim.shake_short);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation){
                    }

                    // Cells turn red only after the whole-grid shake ends.
                    public void onAnimationEnd(Animation animation){
                        for (int position : wrongPositions) {
                            // getChildAt indexes on-screen children, so this matches answer
                            // positions when all cells are laid out.
                            LetterView tapped = (LetterView) answerGrid.getChildAt(position);
                            if (tapped != null) {
                                tapped.markWrong();
                            }
                        }
                    }

                    public void onAnimationRepeat(Animation animation){
                    }
                });
                answerGrid.startAnimation(anim);
                // Sent immediately, not after the animation.
                AppUtils.sendBroadcastAction(getContext(), FAILED_ACTION);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Shows a "success" animation, for cells in the grid to be colored in the solved style.
         */
        public void markSolved() {
            try {
                // solved makes the success sound, styling and SOLVED_ACTION broadcast happen once
                // per adapter.
                if (!solved){
                    SoundEffectManager.playSuccess1();
                    solved = true;
                    for (int i = 0; i < answerGrid.getChildCount(); i++) {
                        LetterView letterView = (LetterView) answerGrid.getChildAt(i);
                        if (letterView != null) {
                            letterView.markSolvedStyle(solvedBackground, solvedTextColor);
                        }
                    }
                    AppUtils.sendBroadcastAction(getContext(), SOLVED_ACTION);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

    }

    /**
     * Adapter for the options grid, holding the word's letters in shuffled order. Tapping an
     * option moves it to the answer grid; letters removed from the answer grid are shown here again.
     */
    class OptionsAdapter extends BaseAdapter {

        private static final String TAG = "verbaLog_PosOptAdapter";

        public LinkedHashMap<Integer, String> letters = new LinkedHashMap<>();
        /**
         * positionOf maps an original answer index to a display position, and letterAt is the
         * reverse. For "CAT" shuffled to [2,0,1]: letters {0:T,1:C,2:A}, positionOf {2:0,0:1,1:2},
         * letterAt {0:2,1:0,2:1}.
         */
        public LinkedHashMap<Integer, Integer> positionOf = new LinkedHashMap<>();
        public LinkedHashMap<Integer, Integer> letterAt = new LinkedHashMap<>();

        public OptionsAdapter(String word) {
            // Define the letters for the options grid
            HashMap<Integer, String> options = WordsManager.charsToMap(word, true, false);
            ArrayList<Integer> idxs = new ArrayList<>(options.keySet());
            Collections.shuffle(idxs);
            // If the shuffled list is too similar to the original, reshuffle
            int equalPositions = 0;
            for (int i = 0; i < idxs.size(); i++){
                // Integer compared with int unboxes, so this compares values, not references.
                if (idxs.get(i) == i) {
                    equalPositions++;
                }
            }
            // The shuffle is redone once when more than half the letters stay in place, for
            // example 3 of 4. The second shuffle isn't checked.
            if (AppUtils.percentage(equalPositions, idxs.size()) > 50) {
                new StringBuilder().append("Reshuffling again due to [").append(equalPositions).append("] positions: ").append(idxs);
                Collections.shuffle(idxs);
            }
            // Place the letters in shuffled order
            int i = 0;
            for (int pos : idxs) {
                letters.put(i, options.get(pos));
                i++;
            }
            for (int j = 0; j < idxs.size(); j++) {
                positionOf.put(idxs.get(j), j);
                letterAt.put(j, idxs.get(j));
            }

            optionsGrid.setOnItemClickListener((parent, view, position, id) -> {
                LetterView letterView = (LetterView) view;
                // Only visible tiles can be moved. A hidden tile is already placed or used by a
                // hint. These taps aren't gated by locked.
                if (letterView.textView.getVisibility() == VISIBLE) {
                    hideLetter(letterView);
                    // The option view itself is stored in placedLetters, so removing it later
                    // shows the same tile again.
                    answerAdapter.placeLetter(letterView);
                    SoundEffectManager.playClickSoft();
                }
            });
        }

        /**
         * Hides a letter being selected by the user.
         * @param letterView    The letter view being selected.
         */
        public void hideLetter(LetterView letterView) {
            try {
                letterView.hideText();
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        public String getItem(int position){
            return letters.get(position);
        }

        public long getItemId(int i) {
            return i;
        }

        public int getCount() {
            return letters.size();
        }

        // Creates or reuses a letter cell for each option
        public View getView(int viewPosition, View convertView, ViewGroup parent) {

            LetterView letterView;
            if (convertView == null) {
                // Created with its letter. A reused view keeps its old text until showLetter below
                // resets it from letters.
                letterView = new LetterView(getContext(), viewPosition, letters.get(viewPosition));
            } else {
                letterView = (LetterView) convertView;
            }

            letterView.setTag(viewPosition);

            // An option is hidden if its own view is placed in the answer grid, or if its original
            // answer index is revealed. Hint letters are separate LetterViews that are never in
            // this grid, so the second test is what hides options used by hints.
            if (answerAdapter.placedLetters.containsValue(letterView) ||
                    answerAdapter.revealedPositions.contains(letterAt.get(viewPosition))) {
                letterView.hideText();
            } else {
                String letter = letters.get(viewPosition);
                Objects.requireNonNull(letter);
                letterView.showLetter(letter);
            }

            return letterView;
        }

        /**
         * Finds the option listed at the given position.
         * @param answerPos The index of the answer for which to search the option.
         * @return The option at the given position.
         */
        public LetterView findOptionView(int answerPos) {

            // Unboxing fails with an exception if answerPos has no entry in positionOf.
            int position = positionOf.get(answerPos);
            return optionsGrid.findViewWithTag(position);
        }

        /**
         * Places the given letter view in the options grid again.
         * @param letterView    The letter view to return.
         */
        public void returnLetter(LetterView letterView) {
            try {
                if (letterView != null) {
                    letterView.showLetter(letterView.getLetter());
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Places the given letter view in the options grid again.
         * @param letterViews   The letter views to return.
         */
        public void returnLetters(ArrayList<LetterView> letterViews) {
            try {
                for (LetterView letterView : letterViews) {
                    returnLetter(letterView);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    /**
     * Kind of a cell or a tile in the grid.
     */
    @SuppressLint("ViewConstructor")
    static class LetterView extends FrameLayout {

        public final TextView textView;
        public final ImageView hintIcon;
        /**
         * Set once at construction. The displayed text can differ, so reads go through getLetter.
         */
        public final String letter;
        public int position;

        public LetterView(Context context, int position, String letter) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.item_positions_letter, this);
            this.textView = getRootView().findViewById(R.id.positions_answer_text);
            this.hintIcon = getRootView().findViewById(R.id.positions_answer_icon);
            this.position = position;
            this.letter = letter;
            textView.setText(letter);
        }

        /**
         * Retrieve the letter from the current object.
         * @return The value of the letterView.
         */
        public String getLetter(){
            // Returns the text currently shown, not the letter field. A cleared cell returns "",
            // and a hidden option keeps its text, so it still reports its letter.
            return textView.getText().toString();
        }

        /**
         * Fills this cell in the grid with the given tile, and starts an animation.
         * @param letter    The letter to be placed in this cell.
         * @param background    The background to set in this cell.
         */
        public void fillLetter(String letter, int background) {
            this.textView.setBackgroundResource(background);
            this.textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
            textView.setText(letter);
            textView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_up_small));
        }

        public void markSolvedStyle(int background, int textColor) {
            this.textView.setBackgroundResource(background);
            this.textView.setTextColor(textColor);
            textView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle));
        }

        /**
         * Clears this cell in the grid of whatever letter it contains.
         * @param background    The background to set in this cell.
         */
        public void clearLetter(int background) {
            this.textView.setBackgroundResource(background);
            textView.setText("");
            // Visibility is left as is. A cell hidden by hideText stays hidden until showLetter.
            textView.setElevation(3);
        }

        public void hideText(){
            textView.setVisibility(INVISIBLE);
        }

        public boolean isFilled(){
            return this.textView != null && !this.textView.getText().toString().isEmpty();
        }

        /**
         * Shows the given letter in the corresponding cell (option).
         * @param letter    The letter to show in the cell.
         */
        public void showLetter(String letter) {
            // An empty letter is ignored, and the cell keeps its current look.
            if (!letter.isEmpty()) {
                // Restore original background and show text
                this.textView.setBackgroundResource(R.drawable.bg_letter_grey_mixed);
                textView.setElevation(3);
                textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null));
                textView.setText(letter);
                textView.setVisibility(VISIBLE);
            }
        }

        /**
         * Fades out the current background in order to show a green background, and the letters
         * fade in view.
         * @param letter    The letter to be revealed in this cell.
         */
        public void revealHintLetter(String letter) {
            // With no letter, only the green background is applied: no animation and no hint icon.
            if (letter.isEmpty()) {
                textView.setBackgroundResource(R.drawable.bg_letter_green);
                return;
            }
            AnimatorSet fadeOutText = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_blink_text_disappear);
            fadeOutText.setTarget(textView);
            fadeOutText.setStartDelay(200);
            fadeOutText.addListener(new AnimatorListenerAdapter(){

                // Runs when the fade-out ends and before the icon animation starts. The letter and
                // green background are in place before the text fades back in.
                public void onAnimationEnd(Animator animator) {
                    textView.setText(letter);
                    textView.setBackgroundResource(R.drawable.bg_letter_green);
                    hintIcon.setVisibility(VISIBLE);
                }
            });

            AnimatorSet fadeInHintIcon = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_display_hint_icon);
            fadeInHintIcon.setTarget(hintIcon);

            ObjectAnimator animatorTextAlpha = ObjectAnimator.ofFloat(textView, ALPHA, 0f, 1f);
            animatorTextAlpha.setDuration(450);

            AnimatorSet sequentialAnimator = new AnimatorSet();
            // Order: text fades out after 200 ms, then the hint icon appears, then the text
            // returns over 450 ms.
            sequentialAnimator.playSequentially(fadeOutText, fadeInHintIcon, animatorTextAlpha);

            sequentialAnimator.start();
        }

        /**
         * Turns the cell red and blinks its letter to signal the user it's wrong.
         */
        public void markWrong() {
            AnimatorSet blinkWrongAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_blink_text_stay);
            blinkWrongAnim.setTarget(textView);
            blinkWrongAnim.setStartDelay(450);
            blinkWrongAnim.addListener(new AnimatorListenerAdapter(){

                // The red style is applied when the blink starts, 450 ms after the call, not
                // immediately.
                public void onAnimationStart(Animator animator) {
                    textView.setBackgroundResource(R.drawable.bg_letter_red);
                    textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
                }
            });
            blinkWrongAnim.start();
        }
    }
}
