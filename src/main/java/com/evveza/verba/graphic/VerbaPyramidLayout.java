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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Pyramid word puzzle. It holds one answer row (a GridView) per word and one shared grid of option
 * letters. Only the row in currentGrid receives option taps and hints. After each solve the next
 * row is the lowest unsolved one. Progress is broadcast through the ROW_SOLVED, ROW_FAILED and
 * FULL_SOLVED actions.
 */
public class VerbaPyramidLayout extends LinearLayout {

    // broadcast actions
    public static final String PYRAMID_ROW_SOLVED_ACTION = "com.evveza.verba.action.ACTION_PYRAMID_ROW_SOLVED";
    public static final String PYRAMID_ROW_FAILED_ACTION = "com.evveza.verba.action.ACTION_PYRAMID_ROW_FAILED";
    public static final String PYRAMID_FULL_SOLVED_ACTION = "com.evveza.verba.action.ACTION_PYRAMID_FULL_SOLVED";

    private ScrollView scrollView;
    private TextView definitionText;
    private TextView subtitleText;
    private GridView optionsGrid;
    private LinearLayout answersLayout;

    private LinkedHashMap<String, String> wordMap;
    /**
     * Keyed by GridView identity. LinkedHashMap keeps the order in which setup added the rows, and
     * advanceToNextRow depends on that order.
     */
    private LinkedHashMap<GridView, AnswerAdapter> answerAdapters;
    private LinkedHashMap<GridView, Boolean> rowSolvedState;
    /**
     * Null after the whole pyramid is solved, and before setup finds a matching row. Adapter
     * lookups with it then return nothing.
     */
    private GridView currentGrid; // grid for the row we're working on

    // background resources for rows
    private int midBackgroundRes;
    private int lightBackgroundRes;
    private int goldenBackgroundRes;

    /**
     * Holds a resolved color int, not a resource id; it is passed straight to setTextColor.
     */
    private int textColor;

    public VerbaPyramidLayout(Context context) {
        super(context);
        initViews(null, 0);
    }

    public VerbaPyramidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0);
    }

    public VerbaPyramidLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs, defStyle);
    }

    private void initViews(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.layout_verba_pyramid, this);

        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.VerbaPyramidLayout, defStyle, 0);

        // Styled attributes are read by raw index into R.styleable.VerbaPyramidLayout, so 0, 1, 2
        // and 4 must match that styleable's attribute order. Reordering the styleable silently
        // swaps these values.
        if (a.hasValue(0)) {
            midBackgroundRes = a.getResourceId(0, R.drawable.bg_letter_primary_mid);
        } else {
            midBackgroundRes = R.drawable.bg_letter_primary_mid;
        }

        if (a.hasValue(2)) {
            lightBackgroundRes = a.getResourceId(2, R.drawable.bg_letter_primary_light);
        } else {
            lightBackgroundRes = R.drawable.bg_letter_primary_light;
        }

        if (a.hasValue(1)) {
            goldenBackgroundRes = a.getResourceId(1, R.drawable.bg_letter_golden_mixed);
        } else {
            goldenBackgroundRes = R.drawable.bg_letter_golden_mixed;
        }

        if (a.hasValue(4)) {
            textColor = a.getColor(4,
                    ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null));
        } else {
            textColor = ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null);
        }

        scrollView = findViewById(R.id.layout_parent_scrollview_pyramid);
        definitionText = findViewById(R.id.text_pyramid_definition);
        optionsGrid = findViewById(R.id.grid_pyramid_options);
        answersLayout = findViewById(R.id.layout_pyramid_answers);

        // The TypedArray must be recycled exactly once and not read afterwards.
        a.recycle();
    }

    /**
     * Gives a hint for the current row. If the row is being checked, the hint is given after a delay.
     */
    public void giveHint() {
        try {
            AnswerAdapter answerAdapter = answerAdapters.get(currentGrid);

            // Null when no row is current, including after the last row is solved.
            if (answerAdapter == null) {
                return;
            }

            // if currently checking the letters, give the hint only after a delay.
            // If not checking, it can give hint right away
            if (answerAdapter.checking) {
                // The posted call checks the checking flag again and waits another 1400 ms if
                // verification has not finished yet.
                new Handler(Looper.getMainLooper()).postDelayed(this::giveHint, 1400L);
            } else {
                answerAdapter.giveHint();
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public void clearOptionListener() {
        try {
            optionsGrid.setOnItemClickListener(null);
        } catch (Exception e) {
            // maybe grid is null
        }
    }

    public void advanceToNextRow() {
        // Marks currentGrid, whichever row that is, so callers rely on it being the row just
        // solved.
        try {
            // row is set as solved
            rowSolvedState.put(currentGrid, true);

            // we make a list out of the grids and reverse it, so we start from the bottom of the pyramid
            List<GridView> rowList = new ArrayList<>(rowSolvedState.keySet());

            // Insertion order is setup order. Reversed, the last-added row is tried first, and the
            // first unsolved one found becomes current.
            Collections.reverse(rowList);

            // find next row that is not solved, from the bottom of the pyramid
            boolean wholePyramidSolved = true;

            for (GridView grid : rowList) {
                // Boolean.FALSE.equals treats a missing entry as not unsolved and skips it instead
                // of throwing.
                if (Boolean.FALSE.equals(rowSolvedState.get(grid))) {
                    // next row to work on found
                    currentGrid = grid;

                    GraphicUtils.crossFadeText(getContext(), definitionText, wordMap.get((String) grid.getTag()));
                    wholePyramidSolved = false;

                    break;
                }
            }

            // With no unsolved row left, currentGrid becomes null, so later option taps and hints
            // reach no adapter.
            if (wholePyramidSolved) {
                AppUtils.sendBroadcastAction(getContext(), PYRAMID_FULL_SOLVED_ACTION);
                currentGrid = null;
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Expects setup to have set these three views to alpha 0. The set waits 800 ms, so answers
     * fade in at 1800 ms, options at 2300 ms and the definition at 2800 ms, each over 500 ms.
     * Everything is fully visible at 3300 ms.
     */
    public void animateReveal() {
        try {
            ObjectAnimator fadeInAnsAns = ObjectAnimator.ofFloat(answersLayout, View.ALPHA, 0, 1);
            fadeInAnsAns.setInterpolator(new DecelerateInterpolator());
            fadeInAnsAns.setStartDelay(1000);
            fadeInAnsAns.setDuration(500);

            ObjectAnimator fadeInOptions = ObjectAnimator.ofFloat(optionsGrid, View.ALPHA, 0, 1);
            fadeInOptions.setInterpolator(new DecelerateInterpolator());
            fadeInOptions.setStartDelay(1500);
            fadeInOptions.setDuration(500);

            ObjectAnimator fadeInDefinition = ObjectAnimator.ofFloat(definitionText, View.ALPHA, 0, 1);
            fadeInDefinition.setInterpolator(new DecelerateInterpolator());
            fadeInDefinition.setStartDelay(2000);
            fadeInDefinition.setDuration(500);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setStartDelay(800);
            animatorSet.playTogether(fadeInAnsAns, fadeInOptions, fadeInDefinition);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                private void scrollToBottom() {
                    try {
                        scrollView.fullScroll(FOCUS_DOWN);
                    } catch (Exception e) {
                        AnalyticsLogger.recordException(e);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Posting defers fullScroll to a later message on the UI thread, after any
                    // pending layout pass.
                    try {
                        // force scrolling
                        scrollView.post(this::scrollToBottom);
                    } catch (Exception e) {
                        AnalyticsLogger.recordException(e);
                    }
                }
            });

            animatorSet.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Builds one answer row per wordMap entry except the "event_word_options" key, whose value is
     * the pool of option letters. Rows are appended without removing earlier ones, so calling this
     * again adds a second set. Exceptions are logged and leave the rows built so far in place.
     */
    public void setup(LinkedHashMap<String, String> wordMap) {
        try {
            answersLayout.setAlpha(0);
            optionsGrid.setAlpha(0);
            definitionText.setAlpha(0);

            this.wordMap = wordMap;

            String optionsMapText = wordMap.get("event_word_options");
            OptionAdapter optionAdapter = new OptionAdapter(optionsMapText);

            // check if there are options available
            if (optionsMapText != null && !optionsMapText.isEmpty()) {
                // setup optionsGrid adapter
                optionsGrid.setAdapter(optionAdapter);
                optionsGrid.setNumColumns(GraphicUtils.scaleCount(optionsMapText.length()));
            }

            rowSolvedState = new LinkedHashMap<>();
            answerAdapters = new LinkedHashMap<>();

            // Counts every map entry, the options entry included. With four words plus options, 5
            // * 30 = 150, so the rows get 150, 110, 70 and 30 of side padding.
            int padding = wordMap.size() * 30;
            for (Map.Entry<String, String> entry : wordMap.entrySet()) {
                String word = entry.getKey();
                int chars = word.length();

                // Skipped before a row is built and before padding shrinks, so the options entry
                // uses no padding step.
                if (word.equals("event_word_options")) {
                    continue;
                }

                GridView gridArrangement = new GridView(getContext());

                gridArrangement.setTag(word);
                gridArrangement.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.WRAP_CONTENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
                gridArrangement.setGravity(Gravity.CENTER);
                gridArrangement.setSelector(android.R.color.transparent);
                gridArrangement.setPadding(padding, 0, padding, 0);
                // One column per character, so the whole word sits on a single grid line.
                gridArrangement.setNumColumns(chars);
                gridArrangement.setColumnWidth(GridView.AUTO_FIT);
                gridArrangement.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

                answersLayout.addView(gridArrangement);

                AnswerAdapter answerAdapter = new AnswerAdapter(word, gridArrangement);

                // setup gridArrangement adapter
                gridArrangement.setAdapter(answerAdapter);

                // Every row starts unsolved, including the one picked as current below.
                rowSolvedState.put(gridArrangement, false);
                answerAdapters.put(gridArrangement, answerAdapter);

                // gradually make it smaller (min 0 thus max(0,.))
                padding = Math.max(0, padding - 40);

                // find the row with the same amount of characters as the options, and define it as the current row,
                // also the current definition
                if (chars == optionsMapText.length()) {
                    // If several rows match the options length, the last one wins. If none
                    // matches, currentGrid keeps its previous value.
                    currentGrid = gridArrangement;
                    definitionText.setText(entry.getValue());
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // internal classes

    /**
     * Adapter for the "options" (grid with all possible letters for the puzzle)
     */
    class OptionAdapter extends BaseAdapter {

        /**
         * Options grid adapter. Tapping a tile copies its letter into the current row. The tile
         * stays in the pool, so the same option can fill several slots.
         */
        public LinkedHashMap<Integer, String> letters;

        public OptionAdapter(String allLetters) {
            this.letters = new LinkedHashMap<>();
            LinkedHashMap<Integer, String> lettersMap = WordsManager.charsToMap(allLetters, true, false);

            letters.putAll(lettersMap);

            // Set on construction, so the listener is in place even when setup does not attach
            // this adapter because the options are empty.
            optionsGrid.setOnItemClickListener(this::onOptionClick);
        }

        private void onOptionClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                AnswerAdapter answerAdapter = answerAdapters.get(currentGrid);

                if (answerAdapter != null) {
                    // The tapped option view itself is recorded in the row's filledSlots, and its
                    // letter is read back when the row is verified.
                    answerAdapter.fillSlot((AnswerLetterView) view);
                }

                // Plays even when no row is current.
                SoundEffectManager.playClickSoft();
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        @Override
        public int getCount() {
            return letters.size();
        }

        @Override
        public Object getItem(int position) {
            return letters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            AnswerLetterView newView = (view == null)
                    ? new AnswerLetterView(getContext(), position)
                    : (AnswerLetterView) view;

            newView.setTag(position);
            // Assumes the map keys run from 0 to count-1. A missing key throws from
            // requireNonNull.
            newView.setOptionLetter(Objects.requireNonNull(letters.get(position)));

            return newView;
        }
    }

    /**
     * Adapter for the "answer" (grid where letters will be fulfilled)
     */
    class AnswerAdapter extends BaseAdapter {

        /**
         * One adapter per answer row. Slot views are found by their Integer tag, which is the slot
         * index. filledSlots maps a slot index to the view whose letter it holds: an option view
         * for typed letters, or the slot view itself for hints. locked is set once the row is
         * solved. checking is true from verifyAnswer until the wrong letters are cleared.
         */
        private static final String TAG = "verbaLog_PyrAnsAdapter";

        public LinkedHashMap<Integer, String> correctAnswer;
        public LinkedHashMap<Integer, AnswerLetterView> filledSlots;
        private final GridView grid;

        // flags
        boolean locked = false;
        boolean checking = false;

        public AnswerAdapter(String answer, GridView grid) {
            this.correctAnswer = WordsManager.charsToMap(answer, true, false);
            this.filledSlots = new LinkedHashMap<>();

            this.grid = grid;
            this.grid.setOnItemClickListener(this::onTileClick);
        }

        /**
         * Adds letter to the first available position in the row
         *
         * @param answerLetter Letter to be added
         */
        public void fillSlot(AnswerLetterView answerLetter) {
            try {
                // A full row ignores further options until some slots are cleared.
                if (filledSlots.size() >= correctAnswer.size()) {
                    return;
                }

                // Fills the lowest free index, so a slot cleared mid-row is refilled before later
                // ones.
                for (int i = 0; i < correctAnswer.size(); i++) {
                    if (!filledSlots.containsKey(i)) {
                        ((AnswerLetterView) grid.findViewWithTag(i)).showLetter(answerLetter.getLetter(), midBackgroundRes);
                        // Reached only if the slot view exists. Otherwise the cast call throws
                        // first and filledSlots stays unchanged.
                        filledSlots.put(i, answerLetter);
                        break;
                    }
                }

                // Verification starts as soon as the last slot is filled, and checking then blocks
                // tile taps.
                if (isFull()) {
                    verifyAnswer();
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        public boolean isFull() {
            return filledSlots.size() == correctAnswer.size();
        }

        /**
         * Clear a slot, making it available for the user to input a new correct letter
         *
         * @param position Position of the slot to be cleared in the grid
         */
        public void clearSlot(int position) {
            try {
                if (filledSlots.containsKey(position)) {
                    ((AnswerLetterView) grid.findViewWithTag(position)).resetBackground(lightBackgroundRes);
                    // Removing the key frees this index for the next fillSlot.
                    filledSlots.remove(position);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        public void clearSlots(ArrayList<Integer> positions) {
            try {
                for (Integer position : positions) {
                    clearSlot(position);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        private void onTileClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Taps are ignored on a solved row and while a failed answer is still shown. Empty
                // and hinted slots are never cleared by a tap.
                if (!locked && !checking) {
                    AnswerLetterView tappedView = (AnswerLetterView) view;

                    // actions only if the character is not empty
                    if (tappedView.isFilled()) {
                        // remove it if not hinted
                        if (!tappedView.hinted) {
                            clearSlot(position);
                            SoundEffectManager.playClickSoft();
                        }
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        // USER ESSENTIAL METHODS =========

        /**
         * Called when this row was solved
         */
        public void onRowSolved() {
            // The locked check makes repeated calls a no-op, so the success sound and broadcast
            // happen once. This relies on the row being currentGrid, since advanceToNextRow marks
            // currentGrid as solved.
            try {
                if (!locked) {
                    SoundEffectManager.playSuccess1();

                    locked = true;

                    // show the letters of the row as solved
                    for (int position = 0; position < grid.getChildCount(); position++) {
                        AnswerLetterView letterView = (AnswerLetterView) grid.getChildAt(position);
                        if (letterView != null) {
                            letterView.showRowSolved(goldenBackgroundRes, textColor);
                        }
                    }

                    // Runs before the broadcast, so currentGrid already points at the next row. On
                    // the last row, the full-solved action goes out before the row-solved one.
                    advanceToNextRow();
                    AppUtils.sendBroadcastAction(getContext(), PYRAMID_ROW_SOLVED_ACTION);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Puts the correct letter in the first slot that is not hinted yet, clears all other
         * slots that are not hinted, and verifies the answer if the row is full.
         */
        public void giveHint() {
            // Each call hints one more slot, left to right, and drops every unhinted letter. Slots
            // locked as correct by verifyAnswer also have hinted set, so they are skipped and
            // kept.
            try {
                // try to find the next character to hint
                for (int i = 0; i < correctAnswer.size(); i++) {
                    AnswerLetterView letterBox =  grid.findViewWithTag(i);
                    if (letterBox != null && !letterBox.hinted) {
                        String letter = Objects.requireNonNull(correctAnswer.get(i));

                        // showHint sets hinted at once but writes the letter only when its
                        // disappear animation ends.
                        letterBox.showHint(letter);
                        // The slot view itself is stored, so verifyAnswer reads the hinted letter
                        // from the slot's own text.
                        filledSlots.put(i, letterBox);
                        break;
                    }
                }

                // eliminate the rest of the letters to make space
                for (int i = 0; i < grid.getChildCount(); i++) {
                    AnswerLetterView letterView = (AnswerLetterView) grid.findViewWithTag(i);
                    if (!letterView.hinted) {
                        clearSlot(i);
                    }
                }

                // verify ONLY if row is full
                if (isFull()) {
                    // The row is full only when every slot is hinted or locked. The 3000 ms delay
                    // lets the hint animation write its letter before getLetter reads it.
                    new Handler(Looper.getMainLooper()).postDelayed(this::checkAnswerDelayed, 3000L);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

        }

        /**
         * Verifies if the answer inside the answer slots is equal or similar to the correct answer.
         * If all correct, it is considered correct and transitions to the next row (if it is not the last one)
         */
        public void verifyAnswer() {
            try {
                // Reset only by clearWrongDelayed. On success it stays set, and locked blocks taps
                // from then on.
                checking = true;

                // join all in order
                LinkedHashMap<Integer, String> joinedAnswer = new LinkedHashMap<>();
                ArrayList<Integer> hintedPositions = new ArrayList<>();

                for (Map.Entry<Integer, AnswerLetterView> entry : filledSlots.entrySet()) {
                    joinedAnswer.put(entry.getKey(), entry.getValue().getLetter());

                    if (entry.getValue().hinted) {
                        // Uses the view's position rather than the map key. For hinted entries the
                        // value is the slot view, whose position was set when it was created.
                        hintedPositions.add(entry.getValue().position);
                    }
                }

                String checkedAnswer = WordsManager.joinInOrder(joinedAnswer);
                String correctAnswerString = WordsManager.joinInOrder(correctAnswer);

                // check with joined answer
                if (checkedAnswer.equals(correctAnswerString)) {
                    onRowSolved();
                } else {
                    // wrong answer
                    ArrayList<Integer> wrongCharIndexes = new ArrayList<>();
                    // wrongCharIndexes is the same list the delayed clear receives 1600 ms later,
                    // so every index added in this block gets cleared then.
                    try {
                        // must compare letter to letter.
                        // Up to 20% (rounded) of the answer's length may be wrong: then the correct letters are kept,
                        // otherwise all letters except the hinted ones are cleared
                        int threshold = Math.round((20f * correctAnswer.size()) / 100f);
                        LinkedHashMap<Integer, String> correctChars = new LinkedHashMap<>();

                        // String index i is used as the slot tag. That holds only while each slot
                        // contains exactly one character.
                        for (int i = 0; i < checkedAnswer.length(); i++) {
                            if (!String.valueOf(checkedAnswer.charAt(i)).equals(String.valueOf(correctAnswerString.charAt(i)))) {
                                wrongCharIndexes.add(i);
                            } else {
                                correctChars.put(i, joinedAnswer.get(i));
                            }
                        }

                        // wrong chars are within the failure threshold, so keep the correct ones
                        if (wrongCharIndexes.size() <= threshold) {
                            // lock the correct chars so they can't be removed
                            for (int index : correctChars.keySet()) {
                                AnswerLetterView answerLetterView = (AnswerLetterView) grid.findViewWithTag(index);
                                // Marking correct letters as hinted protects them from tap removal
                                // and from the next hint's clearing, though they keep their normal
                                // background.
                                answerLetterView.hinted = true;
                            }

                            // set chars as "remove" state
                            showWrongPositions(wrongCharIndexes);
                        } else {
                            // if it fails too much, we clear the whole thing. Except for the hinted positions
                            for (int index : correctChars.keySet()) {
                                if (!hintedPositions.contains(index)) {
                                    // Correct but unhinted letters are cleared too; only hinted
                                    // ones survive.
                                    wrongCharIndexes.add(index);
                                }
                            }

                            // set chars as "remove" state
                            showWrongPositions(wrongCharIndexes);
                        }
                    } catch (Exception e) {
                        AnalyticsLogger.recordException(e);
                    }

                    // clear answer after delay
                    new Handler(Looper.getMainLooper()).postDelayed(() -> clearWrongDelayed(wrongCharIndexes), 1600L);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Shakes the row and flashes the letters that are wrong
         */
        public void showWrongPositions(ArrayList<Integer> wrongCharIndexes) {
            // The shake plays first, and the red flash starts only when the shake ends.
            try {
                final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_short);

                // flash wrong letters after animation completes
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // do nothing
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        for (int index : wrongCharIndexes) {
                            // Child order is taken as slot order here, unlike the tag lookups
                            // elsewhere.
                            AnswerLetterView answerLetterView = (AnswerLetterView) grid.getChildAt(index);
                            if (answerLetterView != null) {
                                answerLetterView.showWrongFlash();
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        // do nothing
                    }
                });

                grid.startAnimation(animation);

                // Sent right away, before the shake ends and before the wrong letters are cleared.
                AppUtils.sendBroadcastAction(getContext(), PYRAMID_ROW_FAILED_ACTION);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Verifies the answer, run after a delay
         */
        private void checkAnswerDelayed() {
            try {
                verifyAnswer();
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Delay for restoring a row that was wrongly answered by the user
         *
         * @param wrongCharIndexes Indexes for wrong characters. Any other letters will be kept after fail.
         */
        private void clearWrongDelayed(ArrayList<Integer> wrongCharIndexes) {
            try {
                clearSlots(wrongCharIndexes);
                checking = false;
            } catch (Exception ignored) {

            }
        }

        // adapter methods

        @Override
        public int getCount() {
            return correctAnswer.size();
        }

        @Override
        public Object getItem(int position) {
            return correctAnswer.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            AnswerLetterView newView = (view == null)
                    ? new AnswerLetterView(getContext(), position)
                    : (AnswerLetterView) view;

            newView.setTag(position);
            // Every bind shows an empty light box. Letters shown by showLetter or showHint live
            // only in the view, not in the adapter.
            newView.resetBackground(lightBackgroundRes);

            return newView;
        }

    }


    /**
     * Represents a letter box that contains an option letter or an answer letter.
     */
    @SuppressLint("ViewConstructor")
    static class AnswerLetterView extends FrameLayout {

        /**
         * Used both for option tiles and for answer slots. hinted marks a letter that taps and
         * hint clearing must keep.
         */
        public final TextView letterText;
        public final ImageView hintIcon;
        /**
         * Set once at creation; reuse through getView changes only the tag.
         */
        public int position;

        public boolean hinted = false;

        public AnswerLetterView(Context context, int position) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.item_pyramid_letter, this);

            // The view has no parent yet, so getRootView() returns this view and the lookup stays
            // inside the inflated item.
            letterText = getRootView().findViewById(R.id.pyramid_answer_text);
            hintIcon = getRootView().findViewById(R.id.pyramid_answer_icon);
            this.position = position;
        }

        /**
         * Shows the letter with the given background and white text, with a small scale-up animation
         *
         * @param letter          For displaying the letter
         * @param backgroundResId Background resource for background shape
         */
        public void showLetter(String letter, int backgroundResId) {
            // An empty letter leaves the box unchanged, although fillSlot still records the slot
            // as filled.
            if (!letter.isEmpty()) {
                letterText.setBackgroundResource(backgroundResId);
                letterText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
                letterText.setText(letter);
                letterText.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_up_small));
            }
        }

        /**
         * Shows the letter box as part of a solved row
         *
         * @param backgroundResId Background resource for background shape
         * @param textColor       Color of the letter
         */
        public void showRowSolved(int backgroundResId, int textColor) {
            letterText.setBackgroundResource(backgroundResId);
            letterText.setTextColor(textColor);
            letterText.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle));
        }

        /**
         * Clear letter, showing an empty box
         *
         * @param backgroundResId resource ID for box background
         */
        public void resetBackground(int backgroundResId) {
            letterText.setBackgroundResource(backgroundResId);
            letterText.setText("");
            letterText.setElevation(2.0F);
        }

        /**
         * Display the correct answer, showing text and green box,
         * to prevent it from being clicked and erased
         */
        public void showHint(String letter) {
            // Set before the animation so the slot is protected immediately.
            hinted = true;

            if (letter.isEmpty()) {
                // in case we have to display a green letter box
                letterText.setBackgroundResource(R.drawable.bg_letter_green);
            } else {
                // load animations
                AnimatorSet disappearAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_blink_text_disappear);
                disappearAnimation.setTarget(letterText);
                disappearAnimation.setStartDelay(200);
                disappearAnimation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // change things after animation ends
                        letterText.setText(letter);
                        letterText.setBackgroundResource(R.drawable.bg_letter_green);
                        hintIcon.setVisibility(VISIBLE);
                    }
                });

                AnimatorSet appearAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_display_hint_icon);
                appearAnimation.setTarget(hintIcon);

                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(letterText, ALPHA, 0, 1);
                fadeIn.setDuration(450);

                AnimatorSet animatorSet = new AnimatorSet();
                // The text blinks out after 200 ms, then the letter and green box are set, the
                // hint icon animates in, and the text fades back over 450 ms.
                animatorSet.playSequentially(disappearAnimation, appearAnimation, fadeIn);
                animatorSet.start();
            }
        }

        public void showWrongFlash() {
            // load blinking animation
            AnimatorSet defaultAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_blink_text_stay);
            defaultAnimation.setTarget(letterText);
            defaultAnimation.setStartDelay(450);
            // The red background set when the blink starts stays until clearSlot restores the
            // light background.
            defaultAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // change things when animation starts
                    letterText.setBackgroundResource(R.drawable.bg_letter_red);
                    letterText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
                }
            });
            defaultAnimation.start();
        }

        public String getLetter() {
            return letterText.getText().toString();
        }

        public boolean isFilled() {
            return (letterText != null)
                    && !letterText.getText().toString().isEmpty();
        }

        /**
         * Sets an option letter (from the pool of options) onto the view with its drawable and color
         *
         * @param letter Letter to display
         */
        public void setOptionLetter(String letter) {
            // An empty letter leaves a reused view showing its previous letter.
            if (!letter.isEmpty()) {
                letterText.setBackgroundResource(R.drawable.bg_keyboard_char);
                letterText.setElevation(3.0F);
                letterText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null));
                letterText.setText(letter);
                letterText.setVisibility(View.VISIBLE);
            }
        }
    }

}
