/*
 * Builds a word puzzle in which two or three solution words are each cut into fragments, and the
 * player rebuilds them by tapping the shuffled fragment tiles. One of the setup methods fills a
 * solutions list, then builds a SolutionsAdapter for the recycler of target words and an
 * OptionsAdapter for the tile grid from that same list. Tapping a tile appends its fragment to the
 * written text and calls submitSelection. A match hides the tiles, marks the row solved and drops
 * the word from the remaining list. Once no words remain, the layout sends a broadcast. Hints and
 * the booster work on the first remaining word and share the adapter's position lists.
 */
package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.evveza.verba.R;
import com.evveza.verba.fragment.TopCardInfoDialog;
import com.evveza.verba.fragment.WordDetailDialog;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Every public entry point needs one of setup, showWord or setupInstant to run first, because each
 * one assigns both adapters and the methods below dereference them.
 */
public class VerbaBrokenWordsLayout extends LinearLayout {

    /**
     * Static, so all instances share these values. The most recently initialized layout's XML
     * attributes set the row background and the solved-text background for every instance.
     */
    private static int wordBackgroundRes;
    private static int solvedBackgroundRes;
    RecyclerView solutionsRecycler;
    GridView optionsGrid;
    TextView writtenWordText;
    SolutionsAdapter solutionsAdapter;
    OptionsAdapter optionsAdapter;
    /**
     * Sent through AppUtils.sendBroadcastAction once the last remaining word is solved in
     * submitSelection.
     */
    static final public String BROKEN_WORD_SOLVED_ACTION =
            "com.evveza.verba.action.ACTION_BROKEN_WORD_SOLVED";
    private TextView definitionText;
    /**
     * Set by activateBooster so that it runs once per puzzle. showWord and setup clear it, but
     * setupInstant leaves it unchanged.
     */
    private boolean boosterActive = false;

    public VerbaBrokenWordsLayout(Context context) {
        super(context);
        initViews(null, 0);
    }

    public VerbaBrokenWordsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0);
    }

    public VerbaBrokenWordsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs, defStyle);
    }

    /**
     * Inflates the child layout into this view before any findViewById call, then reads up to
     * three optional drawable attributes and wires the recycler, grid, texts and delete button.
     */
    private void initViews(AttributeSet attrs, int defStyle) {

        int solutionsRecyclerBg;

        View.inflate(getContext(), R.layout.layout_verba_broken_words, this);

        // Indexes 0, 1 and 2 below are positions in the VerbaBrokenWordsLayout styleable array.
        // They are not attribute resource ids.
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.VerbaBrokenWordsLayout, defStyle, 0);

        // Get styles from XML attributes
        if (typedArray.hasValue(0)) {
            // getResourceId already takes the same fallback, so the hasValue branch and the else
            // branch both end with the default drawable when the attribute is absent.
            solutionsRecyclerBg = typedArray.getResourceId(0,
                    R.drawable.bg_squared_primary_transparent_80);
        }
        else {
            solutionsRecyclerBg = R.drawable.bg_squared_primary_transparent_80;
        }
        if (typedArray.hasValue(1)) {
            wordBackgroundRes = typedArray.getResourceId(1,
                    R.drawable.bg_word_squared_primary);
        }
        else {
            wordBackgroundRes = R.drawable.bg_word_squared_primary;
        }
        if (typedArray.hasValue(2)) {
            solvedBackgroundRes = typedArray.getResourceId(2,
                    R.drawable.bg_word_squared_green_lighter);
        }
        else {
            solvedBackgroundRes = R.drawable.bg_word_squared_green_lighter;
        }


        // Set solutions recycler view to display from left to right, wrapping on multiple lines
        solutionsRecycler = findViewById(R.id.recycler_broken_solutions);
        solutionsRecycler.setBackgroundResource(solutionsRecyclerBg);

        // Rows flow left to right and wrap onto new lines, centered. Two or three words of
        // different length therefore share lines rather than stacking one per row.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        solutionsRecycler.setLayoutManager(flexboxLayoutManager);

        definitionText = findViewById(R.id.text_broken_definition);

        optionsGrid = findViewById(R.id.grid_broken_options);

        writtenWordText = findViewById(R.id.text_written_word);

        ImageButton deleteWordButton = findViewById(R.id.btn_delete_written_word);
        // The delete button clears the whole current selection. It does not remove only the last
        // fragment.
        deleteWordButton.setOnClickListener(this::onDeleteClicked);

        // TypedArray objects are a shared resource and must be recycled
        typedArray.recycle();
    }

    /**
     * Needs optionsAdapter to exist. If the button is tapped before any setup call, the
     * dereference throws.
     */
    private void onDeleteClicked(View v) {
        SoundEffectManager.playClear();
        optionsAdapter.resetSelection();
    }

    /**
     * Returns true only when a new tile was hinted. The snackbar for "no more hints" is shown
     * inside revealHint.
     */
    public boolean applyHint() {
        return optionsAdapter.revealHint();
    }

    /**
     * On first use, shows each remaining word's fragment count on its row, reveals one hint and
     * opens an info dialog. A second call only shows a snackbar. Any failure, including a context
     * that is not a FragmentActivity, is recorded and swallowed.
     */
    public void activateBooster() {

        try {
            // The flag is set before the work below, so a failure partway through still counts as
            // the booster having been used.
            if (!boosterActive) {
                boosterActive = true;
                SoundEffectManager.playSuccess3();
                // show on the remaining solutions how many fragments each word has
                for (String solution : optionsAdapter.remainingWords) {
                    solutionsAdapter.showHintAmount(solution);
                }
                // reveal one hint
                applyHint();

                // show dialog explaining the special hint
                TopCardInfoDialog dialog =
                        TopCardInfoDialog
                                .newInstance(R.drawable.ic_booster_special_round,
                                        getContext().getString(R.string.message_broken_special_hint),
                                        3500);

                // The cast requires the view's context to be a FragmentActivity. Otherwise a
                // ClassCastException reaches the catch below.
                GraphicUtils.showDialogSafely(
                        ((FragmentActivity)getContext()).getSupportFragmentManager(),
                        dialog,
                        "dialog_info_special_broken");

            }
            else {
                // The snackbar is anchored to the activity's content root, so the context must be
                // an Activity.
                AppUtils.showGreenSnackbar(
                        ((Activity) getContext()).findViewById(android.R.id.content),
                        getContext(),
                        R.string.message_booster_is_active);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Looks up the fragment list of the main word. After setupInstant, correctSolution is empty,
     * so the lookup yields null and the call throws; the method then falls back to 2.
     */
    public int getAmountFragmentsMainWord() {
        // Default returned whenever the lookup fails, for example before setup has run.
        int amount = 2;
        try {
            amount = optionsAdapter.lettersByWord.get(solutionsAdapter.correctSolution).size();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return amount;
    }

    /**
     * Keeps all selection state as lists of grid positions rather than views, because the grid
     * recycles tile views. getView repaints each tile from these lists, and the click, hint and
     * reset methods update both the lists and any visible tiles.
     */
    class OptionsAdapter extends BaseAdapter {

        private static final String LOG_TAG = "verbaLog_AdaBrokenOpt";
        public ArrayList<String> remainingWords;
        /**
         * Key is the grid position, value is the fragment. Positions run from 0 to count minus 1,
         * including the empty padding entries added at the end.
         */
        public HashMap<Integer, String> optionsByPosition;
        public ArrayList<Integer> selectedPositions;
        /**
         * Holds tiles already used in a solved word, plus every empty padding tile as it gets
         * bound in getView. A padding position may appear more than once; contains checks still
         * work.
         */
        public ArrayList<Integer> solvedPositions;
        /**
         * Only tiles of the first remaining word get hinted. The list is cleared when that word is
         * solved, so its size counts hints on the current word.
         */
        public ArrayList<Integer> hintedPositions;
        /**
         * Maps each solution to its fragments in reading order. For example, "CAT" could map to
         * [CA, T], depending on how splitRandomChunks cuts it.
         */
        public HashMap<String, ArrayList<String>> lettersByWord;

        /**
         * Needs optionsGrid to be found already, because computePadding sets its column count and
         * the click listener is installed here. The solutions list is copied into remainingWords,
         * so removing solved words does not change the list held by SolutionsAdapter.
         */
        public OptionsAdapter(ArrayList<String> solutions) {

            optionsByPosition = new HashMap<>();

            // track remaining words
            remainingWords = new ArrayList<>(solutions);

            // Relates words (solutions) with their characters
            lettersByWord = new HashMap<>();
            // Track positions that have been selected
            selectedPositions = new ArrayList<>();
            // Track positions that have been solved
            solvedPositions = new ArrayList<>();
            // Track positions that have been hinted
            hintedPositions = new ArrayList<>();
            // Relate each position with their character

            ArrayList<String> letters = new ArrayList<>();

            // Separate each word into fragments, and relate them
            // with the word they belong
            for (int i = 0; i < solutions.size(); i++) {
                // split each word in a random way
                ArrayList<String> charactersByWord =
                        AppUtils.splitRandomChunks(solutions.get(i));
                // If the same word appears twice in solutions, the second split replaces the first
                // in this map, while both splits' fragments still go into letters.
                lettersByWord.put(solutions.get(i), charactersByWord);
                letters.addAll(charactersByWord);
            }

            new StringBuilder().append("Map of words:  ").append(lettersByWord);

            // shuffle chars to put them randomly on display
            Collections.shuffle(letters);

            // Called after the shuffle and before padding. The empty strings it adds therefore
            // always sit at the end of the grid.
            int vacancies = computePadding(letters.size());

            // Padding entries are empty strings. getView treats these as solved blanks, so they
            // cannot be tapped or hinted.
            for (int i = 0; i < vacancies; i++) {
                letters.add("");
            }

            // Populate map with characters
            for (int i = 0; i < letters.size(); i++) {
                // Positions are assigned after shuffling and padding, so position order is the
                // display order in the grid.
                optionsByPosition.put(i, letters.get(i));
            }

            // Set click listener
            optionsGrid.setOnItemClickListener(
                    (parent, view, position, id)
                            -> onOptionClicked(parent, view, position, id));
        }

        /***********************************
         *   Compute left over vacancies   *
         ***********************************/
        private int computePadding(int lettersSize) {
            // Chooses a column count and returns how many blanks complete the last row. For 15 or
            // fewer fragments, it uses 4 columns, then 5 columns, then whichever needs less
            // padding. For example, 7 fragments gives a padding of 1 for 4 columns and 3 for 5
            // columns, so it picks 4 columns and 1 blank. With 13 fragments the paddings are 3 and
            // 2, so it picks 5 columns and 2 blanks.
            int extraVacancies;

            int remainderFour = lettersSize % 4;
            int remainderFive = lettersSize % 5;
            int remainderSix = lettersSize % 6;

            int paddingToFour = 4 - remainderFour;
            int paddingToFive = 5 - remainderFive;
            int paddingToSix = 6 - remainderSix;

            // Zero fragments gives a remainder of 0 for four, so the grid gets 4 columns and no
            // padding.
            if (lettersSize <= 15) {
                // options can be spread on 4 or 5 vacancies per row
                if (remainderFour == 0) {
                    extraVacancies = 0;
                    optionsGrid.setNumColumns(4);
                }
                else if (remainderFive == 0) {
                    extraVacancies = 0;
                    optionsGrid.setNumColumns(5);
                }
                else if (paddingToFour < paddingToFive) {
                    optionsGrid.setNumColumns(4);
                    extraVacancies = paddingToFour;
                }
                else {
                    optionsGrid.setNumColumns(5);
                    extraVacancies = paddingToFive;
                }
            }
            else {
                // more than 15 options to display
                // options can be spread on 5 or 6 vacancies per row
                if (remainderFive == 0) {
                    extraVacancies = 0;
                    optionsGrid.setNumColumns(5);
                }
                else if (remainderSix == 0) {
                    extraVacancies = 0;
                    optionsGrid.setNumColumns(6);
                }
                else if (paddingToFive < paddingToSix) {
                    // on tie with options per row below minimum,
                    // we'd rather add more to keep a bigger look
                    optionsGrid.setNumColumns(5);
                    // The test is strictly less than, so a tie goes to 6 columns. For example, 26
                    // fragments needs 4 blanks for both 5 and 6 columns, and the result is 6
                    // columns. With 16 fragments the paddings are 4 and 2, so the result is 6
                    // columns and 2 blanks.
                    extraVacancies = paddingToFive;
                }
                else {
                    optionsGrid.setNumColumns(6);
                    extraVacancies = paddingToSix;
                }
            }

            // Also sets the grid's column count as a side effect, so this must run before the grid
            // lays out its items.
            return extraVacancies;
        }

        /**
         * Walks the first remaining word's fragments in order. For the first fragment that has a
         * matching tile which is neither solved nor hinted, it marks that tile. When two tiles
         * carry the same fragment text, whichever the map iteration reaches first is taken.
         * Returns false, with no snackbar, when no words remain.
         */
        public boolean revealHint() {
            boolean hinted = false;
            try {
                if (remainingWords.size() > 0) {
                    // Always the first remaining word. submitSelection clears the hint list when
                    // this word is solved, so the next word starts from zero hints.
                    String firstWord = remainingWords.get(0);
                    ArrayList<String> fragments = lettersByWord.get(firstWord);
                    // Once the hint count reaches the word's fragment count, no search happens and
                    // the player gets the "achieved" snackbar.
                    int hintedCount = hintedPositions.size();
                    Objects.requireNonNull(fragments);
                    if (hintedCount < fragments.size()) {
                        // hint the first fragment of the word that is still neither solved nor hinted
                        for (String fragment : fragments) {
                            if (!hinted) {
                                // The break leaves only this inner loop. The outer loop keeps
                                // running but does nothing, because of the hinted guard.
                                for (Map.Entry<Integer, String> entry : optionsByPosition.entrySet()) {
                                    if (!isSolved(entry.getKey()) && !isHinted(entry.getKey())
                                            && entry.getValue().equals(fragment)) {
                                        hintedPositions.add(entry.getKey());
                                        hinted = true;
                                        new StringBuilder().append("Given hinted option: ").append(fragment);
                                        // A hinted tile outside the visible range gets no icon.
                                        // When it scrolls into view, getView still paints it green
                                        // because its position is in hintedPositions.
                                        WordTileView option = findOptionView(entry.getKey());
                                        if (option != null) {
                                            option.showHintIcon();
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (hinted) {
                        // Clears any partial selection, so the player rebuilds the word with the
                        // new hint in place.
                        optionsAdapter.resetSelection();
                    }
                    else {
                        // Reached when every fragment of the first word already has a hint, or
                        // when no matching tile was found.
                        AppUtils.showGreenSnackbar(
                                ((Activity) getContext()).findViewById(android.R.id.content),
                                getContext(),
                                R.string.toast_hints_broken_word_achieved);
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
            return hinted;
        }

        /**
         * Runs after every tap. A word counts as matched when the written text is one of the
         * remaining words and the tapped fragments, in tap order, equal the fragment list of some
         * entry in lettersByWord. When the text spells a word but the fragments match no list, a
         * notification sound and snackbar follow and the selection stays. When the text matches no
         * remaining word, nothing happens.
         */
        public void submitSelection() {
            try {
                ArrayList<String> selectedLetters = new ArrayList<>();
                for (Integer position : selectedPositions) {
                    selectedLetters.add(optionsByPosition.get(position));
                }
                // Reads the text that onOptionClicked has just set, so that caller must update the
                // text before calling here.
                String written = writtenWordText.getText().toString();
                boolean matched = false;
                // For example, tapping [C, AT] writes "CAT". If the stored split is [CA, T], the
                // text check passes but sameLetters fails, which produces the "almost" snackbar.
                if (remainingWords.contains(written)) {
                    // the word must also be built from its own fragments
                    for (Map.Entry<String, ArrayList<String>> entry : lettersByWord.entrySet()) {
                        // sameLetters compares element by element, so the same fragments tapped in
                        // a different order do not match.
                        if (sameLetters(entry.getValue(), selectedLetters)) {
                            matched = true;
                            break;
                        }
                    }
                    if (!matched) {
                        SoundEffectManager.playNotification1();
                        AppUtils.showGreenSnackbar(
                                ((Activity) getContext()).findViewById(android.R.id.content),
                                getContext(),
                                R.string.toast_broken_word_almost_reached);
                    }
                }
                // Only visible tiles are animated here. Tiles scrolled out of view pick up the
                // hidden, solved look in getView because their positions move to solvedPositions.
                if (matched) {
                    for (int position = optionsGrid.getFirstVisiblePosition();
                         position <= optionsGrid.getLastVisiblePosition(); position++) {
                        WordTileView option = optionsGrid.findViewWithTag(position);
                        if (option != null && isSelected(position)) {
                            option.hideWord(true);
                        }
                    }
                    // The selection moves into solvedPositions before the list is cleared, so
                    // those tiles can no longer be tapped.
                    solvedPositions.addAll(selectedPositions);
                    selectedPositions.clear();
                    // Hints are counted against the first remaining word in revealHint, so they
                    // start over once that word is solved.
                    if (written.equals(remainingWords.get(0))) {
                        hintedPositions.clear();
                    }
                    fadeOutWrittenWord();
                    solutionsAdapter.markSolved(written);
                    // remove(Object) deletes only the first equal entry. If a word was listed
                    // twice, the other copy stays in the list.
                    remainingWords.remove(written);
                    // Reaching zero means every word has been built, and the completion broadcast
                    // is sent.
                    if (remainingWords.size() == 0) {
                        AppUtils.sendBroadcastAction(getContext(), BROKEN_WORD_SOLVED_ACTION);
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * The written text keeps showing the old letters while it fades. Its final text is
         * computed only at animation end.
         */
        public void fadeOutWrittenWord() {
            try {
                Animation fadeOutAnimation =
                        AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_medium);
                fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            // The text is reset to the current selection and its alpha restored
                            // only when the fade ends, not when it starts.
                            writtenWordText.setText(selectedText());
                            writtenWordText.setAlpha(1.0F);
                            writtenWordText.clearAnimation();
                        } catch (Exception e) {
                            AnalyticsLogger.recordException(e);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                    @Override
                    public void onAnimationStart(Animation animation) {}
                });
                // A new startAnimation replaces a running one on the same view, so quick repeated
                // taps restart the fade.
                writtenWordText.startAnimation(fadeOutAnimation);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Returns true only for two lists of equal size whose fragments are equal at every index.
         * For example, [CA, T] against [CA, T] is true and [T, CA] is false. A null entry throws,
         * the exception is recorded, and the result is false.
         */
        public boolean sameLetters(ArrayList<String> expected, ArrayList<String> actual) {
            boolean same = false;
            try {
                // Lists of different length are rejected without comparing elements.
                if (expected.size() == actual.size()) {
                    int matches = 0;
                    for (int i = 0; i < expected.size(); i++) {
                        if (expected.get(i).equals(actual.get(i))) {
                            matches++;
                        }
                    }
                    if (matches == expected.size()) {
                        same = true;
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
            return same;
        }

        @Override
        public int getCount() {
            // Includes the empty padding entries, so the grid always fills whole rows.
            return optionsByPosition.size();
        }

        @Override
        public Object getItem(int p) {
            return optionsByPosition.get(p);
        }

        /**
         * Repaints a recycled or new tile purely from the position lists. It checks blank first,
         * then solved, then selected, then normal. The position tag set here is what the other
         * methods' findViewWithTag lookups rely on.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WordTileView option;
            // New tiles are built in code with their fragment. Recycled tiles are cast back, so
            // every view in this grid must be a WordTileView.
            if (convertView == null) {
                option = new WordTileView(getContext(), (String) getItem(position));
            }
            else {
                option = (WordTileView) convertView;
            }
            // The tag is an Integer position. submitSelection, resetSelection and findOptionView
            // look tiles up by this same boxed value.
            option.setTag(position);
            String letters = optionsByPosition.get(position);
            option.word = letters;
            option.wordText.setText(letters);
            option.wordText.setVisibility(View.VISIBLE);
            // empty padding tiles count as solved
            if (option.word.isEmpty()) {
                // Blank padding tiles are drawn in the pressed, faded style and added to
                // solvedPositions, so onOptionClicked ignores them.
                option.animateState(false);
                solvedPositions.add(position);
            }
            else if (isSolved(position)) {
                // No animation is used here, so a solved tile scrolled back into view appears
                // hidden at once.
                option.hideWord(false);
            }
            else if (isSelected(position)) {
                option.animateState(isHinted(position));
            }
            else {
                option.animateSelection(isHinted(position));
            }
            return option;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Returns null for positions outside the visible range, and for lookups that throw.
         * Callers must handle null.
         */
        private WordTileView findOptionView(int position) {
            WordTileView option = null;

            try {

                int firstPosition = optionsGrid.getFirstVisiblePosition();
                int lastPosition = optionsGrid.getLastVisiblePosition();

                // Visible positions come from the grid. A tile off screen has no attached view
                // with this tag, so the lookup is skipped.
                if (position >= firstPosition && position <= lastPosition) {
                    /* Get a reference to the view of the element corresponding to position */
                    option = optionsGrid.findViewWithTag(position);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            return option;
        }

        /**
         * The position must be added before the text is rebuilt and submitSelection runs, because
         * submitSelection reads both.
         */
        private void onOptionClicked(AdapterView parent, View view, int position, long id) {
            try {
                WordTileView option = (WordTileView) view;

                // ignore option clicked if already selected or solved
                if (!isSelected(position) && !isSolved(position)) {
                    // add to written text
                    selectedPositions.add(position);
                    writtenWordText.setText(selectedText());

                    // Draws the tile as pressed before submitSelection runs, so a matched word's
                    // tiles go from pressed straight into the hide animation.
                    option.animateState(isHinted(position));

                    // respond accordingly if written word is compound of complete words
                    submitSelection();

                    SoundEffectManager.playClickSoft();
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Concatenates fragments in tap order. For example, positions tapped as [4, 1] holding "T"
         * and "CA" give "TCA".
         */
        private String selectedText() {
            StringBuilder text = new StringBuilder();
            for (Integer position : selectedPositions) {
                text.append(optionsByPosition.get(position));
            }
            return text.toString();
        }

        boolean isHinted(int position) {
            return hintedPositions.contains(position);
        }

        boolean isSelected(int position) {
            return selectedPositions.contains(position);
        }

        boolean isSolved(int position) {
            return solvedPositions.contains(position);
        }

        /**
         * fadeOutWrittenWord runs first, but its end callback reads selectedText later, after the
         * clear below. The text therefore ends up empty.
         */
        public void resetSelection() {
            try {
                fadeOutWrittenWord();
                // Only visible selected tiles are animated back up. Off-screen ones are repainted
                // normally by getView, because the selection list is cleared.
                for (int position = optionsGrid.getFirstVisiblePosition();
                     position <= optionsGrid.getLastVisiblePosition(); position++) {
                    WordTileView option = optionsGrid.findViewWithTag(position);
                    if (option != null && isSelected(position)) {
                        option.animateSelection(isHinted(position));
                    }
                }
                selectedPositions.clear();
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    /**
     * Draws one row per solution word. Each row's view is tagged with its word, so markSolved and
     * showHintAmount can find the row by word text.
     */
    public class SolutionsAdapter extends RecyclerView.Adapter<SolutionsAdapter.SolutionViewHolder> {

        private static final String LOG_TAG = "verbaLog_AdaBrokenSol";
        /**
         * Holds the same list object that setup passed in, in its shuffled order. OptionsAdapter
         * removes words from its own copy, so rows never disappear.
         */
        private final List<String> solutions;
        /**
         * The upper-cased main word, or an empty string after setupInstant. markSolved compares
         * against it to decide the gold styling.
         */
        public final String correctSolution;
        /**
         * The key passed to setup or showWord, not upper-cased. It is used only to open the word
         * detail dialog.
         */
        private final String word;

        public SolutionsAdapter(ArrayList<String> solutions, String correctSolution, String word) {
            this.solutions = solutions;
            this.correctSolution = correctSolution;
            this.word = word;

            new StringBuilder().append("Solutions created in adapter: ").append(solutions);
        }

        public class SolutionViewHolder extends RecyclerView.ViewHolder {
            TextView solutionText;
            TextView hintAmountText;

            SolutionViewHolder(View view) {
                super(view);
                try {
                    solutionText = view.findViewById(R.id.broken_solution_text);
                    hintAmountText = view.findViewById(R.id.broken_solution_hint_amount_fragments);
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        }

        /**
         * Binding reads optionsAdapter.lettersByWord for the fragment count. The setup methods
         * assign optionsAdapter right after attaching this adapter, and RecyclerView binds on a
         * later layout pass, so the matching map is in place by then. Any failed lookup is
         * recorded.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull SolutionViewHolder holder, int position) {

            try {
                String solution = solutions.get(position);

                holder.solutionText.setText(solution);
                // The row is tagged with its word text, so a word listed twice gives two rows with
                // the same tag.
                holder.itemView.setTag(getSolution(position));
                holder.itemView.setBackgroundResource(wordBackgroundRes);

                // The label is a symbol followed by the fragment count. It only becomes visible
                // once showHintAmount runs.
                holder.hintAmountText.setText("\u00D7" + optionsAdapter.lettersByWord.get(solution).size());
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        @NonNull

        @Override
        public SolutionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // create an XML layout inflater
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            // Inflate layout
            View view = layoutInflater.inflate(R.layout.item_broken_solution, parent, false);
            // Create view holder and return it
            return new SolutionViewHolder(view);
        }

        public void logSolutions() {
            new StringBuilder().append("Current sols: ").append(solutions);
        }

        public void markSolved(String solution) {

            try {
                // Display solved solutions with color change
                View solutionView = solutionsRecycler.findViewWithTag(solution);
                // If no row carries this tag, for example because it is not laid out yet, this
                // throws and the whole marking is skipped and recorded.
                solutionView.setBackgroundResource(R.drawable.bg_word_squared_green_lighter);
                TextView solutionText = solutionView.findViewById(R.id.broken_solution_text);

                // remove hint amount if showing
                try {
                    solutionView.findViewById(R.id.broken_solution_hint_amount_fragments)
                            .setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
                // Main word is shown in gold and opens its detail when clicked
                if (solution.equals(correctSolution)) {
                    SoundEffectManager.playSuccess1();
                    solutionText.setBackgroundResource(R.drawable.bg_word_squared_golden);
                    solutionText.setTextColor(ResourcesCompat
                            .getColor(getResources(),R.color.colorTextGolden, null));
                    // Only the main word gets a click listener. Other solved words stay inert.
                    solutionText.setOnClickListener(this::onSolutionClicked);
                }
                else {
                    // other solved words get the solved color and a chime
                    SoundEffectManager.playChime();
                    solutionText.setBackgroundResource(solvedBackgroundRes);
                    solutionText.setTextColor(
                            ResourcesCompat.getColor(getResources(),R.color.colorGreenDarker, null));
                }
                // Fade in the solved word
                Animation fadeInAnimation =
                        AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_medium);
                // A 300 ms offset, matching the 300 ms start delay of the tile hide animation in
                // hideWord, so the word appears as its tiles vanish.
                fadeInAnimation.setStartOffset(300);
                solutionText.setVisibility(View.VISIBLE);
                solutionText.startAnimation(fadeInAnimation);
                solutionText.setElevation(3);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        private void onSolutionClicked(View view) {
            SoundEffectManager.playClickSoft();
            // Uses the original key passed to setup or showWord, not the upper-cased solution.
            WordDetailDialog dialog = WordDetailDialog.newInstance(word, "");
            GraphicUtils.showDialogSafely(
                    ((FragmentActivity)getContext()).getSupportFragmentManager(),
                    dialog,
                    "dialog_word_detail");
        }

        public String getSolution(int p) {
            return solutions.get(p);
        }

        @Override
        public int getItemCount() {
            return solutions.size();
        }

        /**
         * Makes the row's fragment count visible with a fade. A row that cannot be found throws,
         * and the failure is recorded.
         */
        public void showHintAmount(String solution) {
            try {
                TextView hintAmountText =
                        solutionsRecycler
                                .findViewWithTag(solution)
                                .findViewById(R.id.broken_solution_hint_amount_fragments);
                hintAmountText.setVisibility(View.VISIBLE);
                hintAmountText.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        R.anim.fade_in_medium));
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    /**
     * Each tile loads its own animator instances in field initializers. These run after
     * super(context), so getContext and getResources already work there. The scale animators are
     * reused across calls by resetting their target.
     */
    @SuppressLint("ViewConstructor")
    private static class WordTileView extends FrameLayout {

        // Animator to scale the tile back up
        AnimatorSet reverseScaleAnimator =
                (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                        R.animator.animator_scale_down_reverse);

        // Animator to scale the tile down
        AnimatorSet scaleDownAnimator =
                (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                        R.animator.animator_scale_down);

        // colors used
        int fadedTextColor = ResourcesCompat
                .getColor(getResources(),R.color.colorTextFaded, null);
        int defaultTextColor = ResourcesCompat
                .getColor(getResources(),R.color.colorTextDefault, null);
        int whiteTextColor = ResourcesCompat
                .getColor(getResources(),R.color.colorWhite, null);

        /**
         * Written by getView on rebinding, so it always reflects the current position's fragment
         * rather than the one given at construction.
         */
        public String word;
        private final TextView wordText;
        private final ImageView hintIcon;

        public WordTileView(Context context, String word) {
            super(context);

            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.item_broken_word, this);

            wordText = findViewById(R.id.broken_word_text);
            wordText.setText(word);
            hintIcon = findViewById(R.id.broken_word_icon);

            this.word = word;

            // The decelerate interpolators are set once here and kept for every later start of
            // these two animators.
            reverseScaleAnimator.setInterpolator(new DecelerateInterpolator());
            scaleDownAnimator.setInterpolator(new DecelerateInterpolator());
        }

        /**
         * Draws the pressed state: no elevation, scaled down, and green with white text if hinted,
         * otherwise grey with faded text.
         */
        private void animateState(boolean hinted) {

            // hinted options keep the green highlight
            if (hinted) {
                wordText.setBackgroundResource(R.drawable.bg_word_squared_green_light);
                wordText.setElevation(0);
                wordText.setTextColor(whiteTextColor);
                scaleDownAnimator.setTarget(wordText);
                scaleDownAnimator.start();

            }
            else {
                wordText.setBackgroundResource(R.drawable.bg_word_squared_grey_light);
                wordText.setElevation(0);
                wordText.setTextColor(fadedTextColor);
                scaleDownAnimator.setTarget(wordText);
                scaleDownAnimator.start();

            }
        }

        /**
         * Swaps the text for the hint icon while the icon animator runs. The text is restyled
         * green and faded back in only at animator end, so a rebind during the animation can
         * briefly show the previous style.
         */
        public void showHintIcon() {

            wordText.setVisibility(View.INVISIBLE);
            hintIcon.setVisibility(View.VISIBLE);

            // choose animator to display hint icon
            AnimatorSet hintIconAnimator = (AnimatorSet) AnimatorInflater
                    .loadAnimator(getContext(), R.animator.animator_display_hint_icon);

            hintIconAnimator.setTarget(hintIcon);

            // The listener restyles and reshows the text. It does not hide the icon again.
            hintIconAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    wordText.setBackgroundResource(R.drawable.bg_word_squared_green_light);
                    wordText.setTextColor(ResourcesCompat
                            .getColor(getResources(),R.color.colorWhite, null));

                    wordText.startAnimation(AnimationUtils.loadAnimation(getContext(),
                            R.anim.fade_in_medium));

                    wordText.setVisibility(View.VISIBLE);
                }
            });

            hintIconAnimator.start();
        }

        /**
         * With animation, the green restyle waits for the delayed start and the text disappears at
         * the end. Without animation, both happen at once. getView uses the second form for tiles
         * already solved.
         */
        public void hideWord(boolean animated) {

            if (animated) {
                AnimatorSet disappearAnimator = (AnimatorSet) AnimatorInflater
                        .loadAnimator(getContext(), R.animator.animator_blink_text_disappear);
                // set animation target
                disappearAnimator.setTarget(wordText);
                // A 300 ms delay, lined up with the start offset of the solved row's fade-in in
                // markSolved.
                disappearAnimator.setStartDelay(300);

                disappearAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        wordText.setBackgroundResource(R.drawable.bg_word_squared_green_lighter);
                        wordText.setTextColor(whiteTextColor);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        wordText.setVisibility(View.INVISIBLE);
                    }
                });

                disappearAnimator.start();
            }
            else {
                wordText.setBackgroundResource(R.drawable.bg_word_squared_green_lighter);
                wordText.setTextColor(whiteTextColor);
                wordText.setVisibility(View.INVISIBLE);
            }

        }

        /**
         * Draws the normal, released state: raised elevation, scaled back up, and green with white
         * text if hinted, otherwise grey with default text color.
         */
        public void animateSelection(boolean hinted) {
            // hinted options keep the green highlight
            if (hinted) {
                wordText.setBackgroundResource(R.drawable.bg_word_squared_green_light);
                wordText.setElevation(3);
                wordText.setTextColor(whiteTextColor);
                reverseScaleAnimator.setTarget(wordText);
                reverseScaleAnimator.start();
            }
            else {
                wordText.setBackgroundResource(R.drawable.bg_letter_grey_mixed);
                wordText.setElevation(3);
                wordText.setTextColor(defaultTextColor);
                reverseScaleAnimator.setTarget(wordText);
                reverseScaleAnimator.start();
            }
        }
    }

    /**
     * Builds a two-word puzzle from the main word and one related concept. Unlike setup, it
     * controls whether the definition is shown, through the vibrate flag, and leaves the
     * definition's alpha unchanged.
     */
    public void showWord(String related, boolean vibrate) {
        boosterActive = false;

        // The definition is hidden with GONE, so it takes no space, when the flag is false.
        definitionText.setVisibility(vibrate ? View.VISIBLE : View.GONE);

        // Clear written word text
        writtenWordText.setText("");

        ArrayList<String> solutions = new ArrayList<>();

        // main word taken from the word's metadata
        String[] metadata = WordsManager.getMetadata(getContext(), related);
        // The main word is upper-cased here. correctSolution is therefore upper-cased too and
        // matches the solution text compared in markSolved.
        String mainWord = WordsManager.firstField(metadata).toUpperCase();
        solutions.add(mainWord);

        // show word's definition to give an additional clue
        definitionText.setText(WordsManager.thirdField(metadata));

        // related concepts to fill options grid
        List<String> concepts = WordsManager.getRelatedConcepts(getContext(), related);
        // pick a random related concept
        int randomConceptIndex = AppUtils.randomInt(0, 3);
        // The index comes from AppUtils.randomInt(0, 3). The concepts list must have an entry at
        // whatever index it returns.
        solutions.add(concepts.get(randomConceptIndex).toUpperCase());
        Collections.shuffle(solutions);

        // Populate solutions recycler view
        solutionsAdapter = new SolutionsAdapter(solutions, mainWord, related);
        // The solutions adapter is attached before optionsAdapter is replaced. Row binding, which
        // reads optionsAdapter, happens on a later layout pass.
        solutionsRecycler.setAdapter(solutionsAdapter);
        // Populate options grid
        optionsAdapter = new OptionsAdapter(solutions);
        // The constructor splits and shuffles the fragments and sets the grid's column count.
        // Assigning the adapter then redraws the grid.
        optionsGrid.setAdapter(optionsAdapter);
    }

    /**
     * Pairs with setup, which sets the definition's alpha to 0. It fades the definition in after
     * 300 ms over 450 ms.
     */
    public void fadeInDefinition() {
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(definitionText, ALPHA,  0f, 1f);
        animator.setStartDelay(300);
        animator.setDuration(450);
        animator.start();
    }

    public void logSolutions() {
        solutionsAdapter.logSolutions();
    }

    /**
     * Builds a three-word puzzle: the main word and two related concepts at different indexes,
     * shuffled together. The definition is left transparent, for fadeInDefinition to reveal.
     */
    public void setup(String related) {
        boosterActive = false;
        // The definition starts fully transparent. Without a later fadeInDefinition call, it stays
        // invisible even though its text is set.
        definitionText.setAlpha(0f);
        // Clear written word text
        writtenWordText.setText("");

        ArrayList<String> solutions = new ArrayList<>();

        // main word taken from the word's metadata
        String[] metadata = WordsManager.getMetadata(getContext(), related);
        String mainWord = WordsManager.firstField(metadata).toUpperCase();
        solutions.add(mainWord);

        // show word's definition to give an additional clue
        definitionText.setText(WordsManager.thirdField(metadata));

        // related concepts to fill options grid
        List<String> concepts = WordsManager.getRelatedConcepts(getContext(), related);

        // pick two different random related concepts
        int intOne = AppUtils.randomInt(0, 3);
        // Excludes the first index, so the same related concept is not picked twice. It still
        // depends on the concepts list being long enough for both indexes.
        int intTwo = AppUtils.randomIntExcluding(0, 3, intOne);

        solutions.add(concepts.get(intOne).toUpperCase());
        solutions.add(concepts.get(intTwo).toUpperCase());

        // The shuffle sets the order of the rows. Because remainingWords copies this list, it also
        // decides which word revealHint treats as first.
        Collections.shuffle(solutions);

        // Populate solutions recycler view
        solutionsAdapter = new SolutionsAdapter(solutions, mainWord, related);
        solutionsRecycler.setAdapter(solutionsAdapter);
        // Populate options grid
        optionsAdapter = new OptionsAdapter(solutions);
        optionsGrid.setAdapter(optionsAdapter);
    }

    /**
     * Set up with two given words as solutions
     *
     * @param options the first two entries are used as solutions
     */
    public void setupInstant(List<String> options) {

        // Only the first two entries are read, so the list must hold at least two. No main word
        // exists here, which means no solved row gets gold styling or a detail dialog.
        ArrayList<String> solutions = new ArrayList<>();
        solutions.add(options.get(0).toUpperCase());
        solutions.add(options.get(1).toUpperCase());
        Collections.shuffle(solutions);

        // Populate solutions recycler view
        solutionsAdapter = new SolutionsAdapter(solutions, "", "");
        // The empty main word and key make getAmountFragmentsMainWord fall back to 2. This path
        // also leaves boosterActive and the definition unchanged.
        solutionsRecycler.setAdapter(solutionsAdapter);
        // Populate options grid
        optionsAdapter = new OptionsAdapter(solutions);
        optionsGrid.setAdapter(optionsAdapter);

        // Clear written word text
        writtenWordText.setText("");
    }
}
