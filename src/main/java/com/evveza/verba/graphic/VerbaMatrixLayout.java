/*
 * Builds and runs a word-search puzzle: a square grid of letters hides one or more target words
 * among random filler letters, and the player drags a finger across tiles to spell a word.
 * setupChart or setupFromWords must run first, because they create the MatrixAdapter that builds
 * the grid and that giveHint, showSpecialHint and isHintLimitReached all use. The adapter's touch
 * listener collects tiles in drag order. On finger lift, checkSelection compares the spelled word
 * and its cells with the stored solutions, updates the answer meter and broadcasts SOLVED_ACTION
 * or FAILED_ACTION. ChartLetterView draws one tile and switches its colours and animations as it
 * is touched, solved, hinted or rejected.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.fragment.WordMessageDialog;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Holds the colours and backgrounds read in initViews and passes them into every tile the adapter
 * creates.
 */
public class VerbaMatrixLayout extends RelativeLayout {

    /**
     * Broadcast by checkSelection once no solution position list is left, meaning every hidden
     * word has been found.
     */
    public static final String SOLVED_ACTION = "com.evveza.verba.action.ACTION_MATRIX_LAYOUT_SOLVED";
    /**
     * Broadcast by checkSelection when a selection of two or more tiles spells none of the
     * remaining solution words.
     */
    public static final String FAILED_ACTION = "com.evveza.verba.action.ACTION_MATRIX_LAYOUT_FAILED";
    /**
     * Cap on hinted tiles per grid; isMaxHintsReached compares hintedPositions against it, so at
     * most six tiles can be revealed.
     */
    private static final int MAX_HINTS = 6;
    private ExpandableHeightGridView gridView;
    private TextView mainWordText;
    private TextView definitionText;
    private TextView writtenWordText;
    private VerbaAnswerMeter answerMeter;
    private MatrixAdapter adapter;

    /**
     * These are drawable resource ids, not colours: getView passes secondaryMidBackground as a
     * tile's base background and secondaryBackground as its selected background.
     */
    private int secondaryMidBackground, secondaryBackground;
    /**
     * Drawable id passed to each tile as its solved background.
     */
    private int greenBackground;
    /**
     * These are resolved colour values, each defaulting to white. getView passes textColor,
     * hintTextColor and selectedTextColor as the tile's highlight, base and solved text colours,
     * in that order.
     */
    private int textColor, hintTextColor, selectedTextColor;
    /**
     * Set by showSpecialHint and reset to false for each new chart in setupChart.
     */
    private boolean specialHintShown = false;

    /**
     * Without attributes, initViews falls back to the bundled drawables and to white for every
     * colour.
     */
    public VerbaMatrixLayout(Context context) {
        super(context);
        initViews(null, 0);
    }

    public VerbaMatrixLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0);
    }

    public VerbaMatrixLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs, defStyle);
    }

    /**
     * Inflates the grid layout into this view, then resolves each styleable index into a field,
     * using the bundled drawable or white whenever the attribute is absent. The child views are
     * looked up afterwards, so they exist before any setup call.
     */
    private void initViews(AttributeSet attrs, int defStyle) {

        inflate(getContext(), R.layout.layout_verba_matrix, this);

        // defStyle is passed as the default style attribute and 0 as the default style resource.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.VerbaMatrixLayout, defStyle, 0);

        if (a.hasValue(0))
            secondaryMidBackground =
                    a.getResourceId(0, R.drawable.bg_letter_secondary_mid);
        else
            secondaryMidBackground =
                    R.drawable.bg_letter_secondary_mid;


        if (a.hasValue(1))
            secondaryBackground =
                    a.getResourceId(1, R.drawable.bg_letter_secondary);
        else
            secondaryBackground =
                    R.drawable.bg_letter_secondary;

        if (a.hasValue(2))
            greenBackground =
                    a.getResourceId(2, R.drawable.bg_letter_green);
        else
            greenBackground =
                    R.drawable.bg_letter_green;

        // Index 3 feeds textColor, index 5 feeds hintTextColor and index 4 feeds
        // selectedTextColor, so the reads below do not follow index order.
        if (a.hasValue(3))
            textColor =
                    a.getColor(
                            3,
                            ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
        else
            textColor = ResourcesCompat.getColor(getResources(), R.color.colorWhite, null);

        if (a.hasValue(5))
            hintTextColor =
                    a.getColor(
                            5,
                            ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
        else
            hintTextColor = ResourcesCompat.getColor(getResources(), R.color.colorWhite, null);

        if (a.hasValue(4))
            selectedTextColor =
                    a.getColor(
                            4,
                            ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
        else
            selectedTextColor = ResourcesCompat.getColor(getResources(), R.color.colorWhite, null);

        gridView = findViewById(R.id.grid_words_chart);
        mainWordText = findViewById(R.id.text_chart_main_word);
        definitionText = findViewById(R.id.text_chart_definition);
        writtenWordText = findViewById(R.id.text_current_written_word);
        answerMeter = findViewById(R.id.answer_meter_layout_matrix);

        // Recycled only after every read, since a recycled TypedArray can no longer be read.
        a.recycle();

    }

    /**
     * Returns a new array with the list's strings in ascending length and leaves the input list
     * unchanged. It swaps each later, shorter string forward into slot j, so [casa, sol, arbol]
     * becomes [sol, casa, arbol]. Strings of equal length keep no guaranteed order: [aa, bb, a]
     * ends as [a, bb, aa]. An empty list gives an empty array.
     */
    private String[] sortByLength(List<String> listToSort) {

        String[] stringArr = new String[listToSort.size()];

        for (int h = 0; h < listToSort.size(); h++) {
            stringArr[h] = listToSort.get(h);
        }

        String temp;
        int count = stringArr.length;

        for (int j = 0; j < count; j++) {

            for (int i = j + 1; i < count; i++) {

                if (stringArr[j].length() > stringArr[i].length()) {

                    temp = stringArr[j];
                    stringArr[j] = stringArr[i];
                    stringArr[i] = temp;

                }

            }

        }

        return stringArr;

    }

    /**
     * Delegates to the adapter, so a chart must be set up first; until then adapter is null.
     */
    public void giveHint() {

        adapter.giveHint();

    }

    /**
     * Shows a dialog with the first remaining solution word's opening letter followed by one
     * question mark per other letter, so casa gives c???, plus a message stating its length and
     * first letter. words drops each word once it is solved, so index 0 is the first unsolved
     * word, in accent-stripped form. Any failure, such as an empty word list or a context that is
     * not a FragmentActivity, is caught and recorded instead of thrown.
     */
    public void showSpecialHint() {

        try {

            if (!specialHintShown)
                specialHintShown = true;

            String theWord = adapter.words.get(0);
            int theLength = theWord.length();

            StringBuilder questionMarks = new StringBuilder();

            questionMarks.append(theWord.charAt(0));

            for (int i = 1; i < theLength; i++)
                questionMarks.append("?");

            // The message places the length between the two string resources and ends with the
            // first letter.
            String message = getContext().getString(R.string.message_matrix_special_hint_1) + " " +
                    theLength + " " + getContext().getString(R.string.message_matrix_special_hint_2) +
                    " " + theWord.charAt(0);

            WordMessageDialog matrixHintDialog =
                    WordMessageDialog.newInstance(getContext().getString(R.string.label_special_hint),
                            questionMarks.toString(),
                            message);

            GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(),
                    matrixHintDialog, "dialog_word_view_message");

        } catch (Exception e) {

            AnalyticsLogger.recordException(e);

        }

    }

    /**
     * True once six tiles have been hinted; like giveHint, it needs a chart to be set up.
     */
    public boolean isHintLimitReached() {

        return adapter.isMaxHintsReached();

    }

    /**
     * Prepares a puzzle for one concept. It hides every part by zeroing alpha so that
     * playEntranceAnimation can fade them in, fills the headword and definition from the concept's
     * metadata, and chooses which words to hide. Words are sorted shortest first so the shortest
     * ones are hidden, which keeps the grid small. LOCKED_CODE hides the two shortest related
     * words, UNLOCK_SOON_CODE hides the shortest related word plus the shortest unrelated one, and
     * any other type hides one related word only.
     */
    public void setupChart(String concept, int type) {

        specialHintShown = false;

        mainWordText.setAlpha(0f);
        writtenWordText.setAlpha(0f);
        definitionText.setAlpha(0f);
        answerMeter.setAlpha(0f);
        gridView.setAlpha(0f);

        String[] conceptMetadataArray = WordsManager.getMetadata(getContext(), concept);

        String baseWord = WordsManager.firstField(conceptMetadataArray);
        mainWordText.setText(baseWord);

        String definition = WordsManager.thirdField(conceptMetadataArray);
        definitionText.setText(definition);

        // Starting width only; buildGrid adds columns until every hidden word fits.
        int columns = 4;

        List<String> relatedWords = WordsManager.getRelatedConcepts(getContext(), concept);
        List<String> unrelatedWords = WordsManager.getUnrelatedConcepts(getContext(), concept);

        String[] shortestWordFirst = sortByLength(relatedWords);
        String[] shortestIncorrectFirst = sortByLength(unrelatedWords);

        // There is always at least one correct answer embedded.
        List<String> correctAnswers = new ArrayList<>();
        // Requires at least one related word; LOCKED_CODE below requires two, and UNLOCK_SOON_CODE
        // requires at least one unrelated word.
        correctAnswers.add(shortestWordFirst[0]);

        // The number of incorrect answers varies depending on the level.
        List<String> incorrectAnswers = new ArrayList<>();

        switch (type) {

            default:
                break;

            case GameManager.LOCKED_CODE:

                // Two correct answers.
                correctAnswers.add(shortestWordFirst[1]);

                break;

            case GameManager.UNLOCK_SOON_CODE:

                // One incorrect answer next to the correct one.
                incorrectAnswers.add(shortestIncorrectFirst[0]);

                break;

        }

        // The meter counts only words to find, so decoys are left out of its size.
        answerMeter.setup(correctAnswers.size());

        // A new adapter replaces the old one, and with it all selection, solution and hint state.
        adapter = new MatrixAdapter(columns, correctAnswers, incorrectAnswers);

        gridView.setAdapter(adapter);

    }

    /**
     * Builds a grid that hides every given word with no decoys, and hides the headword and the
     * meter. The definition shown is that of the first word, so words must not be empty. Unlike
     * setupChart, it leaves alpha values untouched.
     */
    public void setupFromWords(
            int numberOfColumns,
            ArrayList<String> words) {

        mainWordText.setVisibility(RelativeLayout.GONE);
        answerMeter.setVisibility(RelativeLayout.GONE);

        String[] grammarMetadata = WordsManager.getMetadata(getContext(), words.get(0));
        String definition = WordsManager.thirdField(grammarMetadata);

        definitionText.setText(definition);

        adapter = new MatrixAdapter(numberOfColumns, words);
        gridView.setAdapter(adapter);

    }

    /**
     * Owns the puzzle state of one grid: the letter for each cell, the tile views, the drag
     * selection and the cell positions of each hidden word. Cells are numbered row by row as row *
     * size + column, matching GridView item positions, and every map and position list here uses
     * that numbering.
     */
    class MatrixAdapter extends BaseAdapter {

        private static final String LOG_TAG = "verbaLog_MatrixAdapter";
        /**
         * Maps each cell position to its accent-stripped letter; its size is what getCount
         * reports.
         */
        public HashMap<Integer, String> letters;
        /**
         * Filled by getView as tiles are created, so touch handling and hints can reach only tiles
         * that have been laid out.
         */
        public HashMap<Integer, ChartLetterView> tiles;
        /**
         * Insertion order records the drag order, which is the order in which letters are joined
         * into the spelled word.
         */
        public LinkedHashMap<Integer, ChartLetterView> selectedTiles;
        /**
         * One list of cell positions per hidden word still unsolved. A list is removed when its
         * word is found, so an empty outer list means the puzzle is solved.
         */
        public ArrayList<ArrayList<Integer>> solutionPositions;
        /**
         * Cell positions of each decoy word, built the same way as solutionPositions.
         */
        public ArrayList<ArrayList<Integer>> incorrectPositions;
        /**
         * Cells already revealed by giveHint, so the same cell is not picked twice.
         */
        public ArrayList<Integer> hintedPositions;
        /**
         * Accent-stripped solution words still to be found; the spelled selection is compared
         * against these.
         */
        public List<String> words;
        /**
         * True between finger down and finger up; touched cells join the selection only while it
         * is set.
         */
        boolean touchSelecting = false;
        /**
         * Attached to the whole grid rather than to each tile, so one drag can pass over many
         * cells. pointToPosition maps the finger position to a cell and returns a negative value
         * off any item, which is skipped. Cells already selected are also skipped, so passing back
         * over a letter does not add it twice. Returning true consumes every event, so the grid
         * itself does not scroll or click.
         */
        private final View.OnTouchListener touchListener =
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(
                            View v,
                            MotionEvent event) {

                        try {

                            if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                                touchSelecting = true;

                            // Lifting the finger ends the drag and judges the selection; the up
                            // event adds no tile itself, because touchSelecting is already false.
                            if (event.getActionMasked() == MotionEvent.ACTION_UP) {

                                touchSelecting = false;
                                checkSelection();

                            }

                            if (touchSelecting) {

                                int tilePos = gridView.pointToPosition((int) event.getX(), (int) event.getY());

                                if (tilePos >= 0 && !selectedTiles.containsKey(tilePos)) {

                                    ChartLetterView tile = tiles.get(tilePos);

                                    // A null tile means that position has no view yet, so it is
                                    // ignored.
                                    if (tile != null) {

                                        selectedTiles.put(tilePos, tile);
                                        tile.highlight();

                                        // Reports a click, which accessibility services expect
                                        // from views that handle touch in a custom listener.
                                        v.performClick();

                                        // Update the written word.
                                        String newWrittenWord = writtenWordText.getText() + tile.letter;
                                        writtenWordText.setText(newWrittenWord);

                                    }

                                }

                            }

                        } catch (Exception e) {

                            AnalyticsLogger.recordException(e);

                        }

                        return true;

                    }

                };

        /**
         * Stores accent-stripped copies of the solution words for matching, while buildGrid
         * receives the words as given. letters strips each cell later, so both sides compare
         * stripped text.
         */
        public MatrixAdapter(
                int numberOfColumns,
                List<String> solutionWords,
                List<String> incorrectWords) {

            letters = new HashMap<>();
            tiles = new HashMap<>();
            selectedTiles = new LinkedHashMap<>();
            solutionPositions = new ArrayList<>();
            incorrectPositions = new ArrayList<>();
            hintedPositions = new ArrayList<>();

            words = new ArrayList<>();

            // Remove word accents.
            for (String solutionWord : solutionWords)
                words.add(WordsManager.stripAccents(solutionWord, true));

            buildGrid(numberOfColumns, solutionWords, incorrectWords);

        }

        /**
         * Resolves each given word to the first field of its metadata and hides those forms, with
         * no decoys.
         */
        public MatrixAdapter(int numberOfColumns, ArrayList<String> solutionWords) {

            letters = new HashMap<>();
            tiles = new HashMap<>();
            selectedTiles = new LinkedHashMap<>();
            solutionPositions = new ArrayList<>();
            incorrectPositions = new ArrayList<>();
            hintedPositions = new ArrayList<>();

            words = new ArrayList<>();

            List<String> metadata = new ArrayList<>();

            for (String solutionWord : solutionWords) {

                String metadataWord = WordsManager.getMetadataFirst(getContext(), solutionWord);
                metadata.add(metadataWord);
                words.add(WordsManager.stripAccents(metadataWord, true));

            }

            buildGrid(numberOfColumns, metadata, new ArrayList<>());

        }

        /**
         * Lays the shuffled words into a square grid. It writes one long string of filler and word
         * letters, plus a parallel index string that tags each letter with its word's index and
         * each filler letter with a dot. Both strings are then shaped identically into grids, so
         * every letter keeps its tag. Cells tagged with a word's index become that word's position
         * list, and letters is filled from the letter grid.
         */
        @SuppressLint("ClickableViewAccessibility")
        private void buildGrid(
                int initialColumns,
                List<String> solutionWords,
                List<String> incorrectWords) {

            int numColumns = initialColumns;

            gridView.setNumColumns(numColumns);
            gridView.setOnTouchListener(touchListener);

            List<String> allWords = new ArrayList<>();
            allWords.addAll(solutionWords);
            allWords.addAll(incorrectWords);

            // Shuffling varies which word comes first in the string, and therefore where each word
            // sits in the grid.
            Collections.shuffle(allWords);

            ArrayList<Integer> solutionPosInArray = new ArrayList<>();
            ArrayList<Integer> incorrectPosInArray = new ArrayList<>();

            for (int i = 0; i < allWords.size(); i++) {

                // Indexes refer to the shuffled order; a word present in both lists counts as a
                // solution because that test runs first.
                if (solutionWords.contains(allWords.get(i)))
                    solutionPosInArray.add(i);
                else if (incorrectWords.contains(allWords.get(i)))
                    incorrectPosInArray.add(i);

            }

            // The grid is square, so 4 columns give 16 cells.
            int allLetters = numColumns * numColumns;

            // Cells left for filler: sol and casa in a 4 by 4 grid leave 16 - 3 - 4 = 9. Words
            // totalling 18 letters give -2, and the grid grows to 5 by 5 with 25 cells.
            int fillingCharsLength = allLetters;
            for (String w : allWords)
                fillingCharsLength -= w.length();

            // If the words don't fit in the grid, it is rebuilt with one more column.
            if (fillingCharsLength < 0) {

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Chart fallback control. Increasing chart size by one [");
                stringBuilder.append(numColumns).append(" to ");

                numColumns++;
                stringBuilder.append(numColumns).append("]");

                // The recursive call repeats the whole build at the larger size, including
                // setNumColumns, and can grow again until the words fit.
                buildGrid(numColumns, solutionWords, incorrectWords);

            }

            // The recursive call above has already built the larger grid.
            if (fillingCharsLength < 0)
                return;

            // Entry i is passed to randomLetters for the filler placed ahead of word i; the array
            // has at least two entries even for a single word.
            int[] randomCharsDistribution = AppUtils.
                    newFilledArray(Math.max(2, allWords.size()), fillingCharsLength);

            new StringBuilder().append("randomCharsToFill ").append(fillingCharsLength);
            new StringBuilder().append("randomCharsDistribution ")
                    .append(Arrays.toString(randomCharsDistribution));

            StringBuilder wordsStringBuilder = new StringBuilder();
            StringBuilder indexStringBuilder = new StringBuilder();

            // wordIndex always equals i, so each word's letters are tagged with its shuffled
            // index, the same index recorded in solutionPosInArray or incorrectPosInArray.
            for (int i = 0, wordIndex = 0; i < allWords.size(); i++, wordIndex++) {

                String fillingChars =
                        AppUtils.
                                randomLetters(
                                        randomCharsDistribution[i]);

                wordsStringBuilder.append(fillingChars);
                // Filler cells are tagged with a dot, which matches no word index.
                AppUtils.appendRepeated(indexStringBuilder, fillingChars.length(), ".");

                wordsStringBuilder.append(allWords.get(i));
                AppUtils.appendRepeated(indexStringBuilder, allWords.get(i).length(),
                        String.valueOf(wordIndex));

            }

            // All the unnecessary leftover letters.
            if (wordsStringBuilder.length() < allLetters) {

                // Pads the letter string to size * size characters so no cell is empty; the index
                // string gets the same number of dots to stay aligned.
                int leftoverCount = allLetters - wordsStringBuilder.length();

                String lastLetters =
                        AppUtils.
                                randomLetters(leftoverCount);

                wordsStringBuilder.append(lastLetters);
                AppUtils.appendRepeated(indexStringBuilder, leftoverCount, ".");

            }

            String wordsString = wordsStringBuilder.toString();
            String indexString = indexStringBuilder.toString();

            // Both strings go through the same reshaping steps, toCharGrid, reverseOddRows and the
            // optional transpose, so each index cell stays aligned with its letter cell.
            String[][] wordsInChart = AppUtils.toCharGrid(wordsString, numColumns);
            String[][] indexInChart = AppUtils.toCharGrid(indexString, numColumns);

            AppUtils.reverseOddRows(wordsInChart);
            AppUtils.reverseOddRows(indexInChart);

            // A coin flip will decide if the grid is transposed or not, in order to tell if the
            // word "flows" vertically or horizontally.
            if (AppUtils.coinFlip()) {

                // Both grids are transposed together so that the tags stay on their letters.
                wordsInChart = AppUtils.transposeGrid(wordsInChart);
                indexInChart = AppUtils.transposeGrid(indexInChart);

            }

            // Scans the index grid for cells tagged with this word's index and stores each as row
            // * size + column, in row-major scan order rather than spelling order. The scan uses
            // length for both bounds, which holds because the grid stays square.
            for (int s : solutionPosInArray) {

                ArrayList<Integer> singlePosition = new ArrayList<>();

                for (int x = 0; x < indexInChart.length; x++)
                    for (int y = 0; y < indexInChart.length; y++)
                        if (indexInChart[x][y].equals(String.valueOf(s)))
                            singlePosition.add(x * indexInChart.length + y);

                solutionPositions.add(singlePosition);

            }

            for (int s : incorrectPosInArray) {

                ArrayList<Integer> singlePosition = new ArrayList<>();

                for (int x = 0; x < indexInChart.length; x++)
                    for (int y = 0; y < indexInChart.length; y++)
                        if (indexInChart[x][y].equals(String.valueOf(s)))
                            singlePosition.add(x * indexInChart.length + y);

                incorrectPositions.add(singlePosition);

            }

            // Fills letters using the same numbering, stripping accents so that cells match the
            // stripped words.
            for (int x = 0; x < wordsInChart.length; x++) {

                for (int y = 0; y < wordsInChart.length; y++) {

                    letters.put(x * wordsInChart.length + y, WordsManager.stripAccents(wordsInChart[x][y], true));

                }

            }

            new StringBuilder().append("Array of solutions:   ").append(solutionPositions);
            new StringBuilder().append("Array of incorrect:   ").append(incorrectPositions);

        }

        /**
         * Judges the finished drag. Fewer than two tiles is not a word, so their style is simply
         * restored. Otherwise the letters are joined in drag order. A wanted word whose cells
         * match one remaining solution list counts as found. The right word spelled from other
         * cells blinks and shows the almost-reached snackbar, and anything else flashes red and
         * broadcasts FAILED_ACTION. The selection and written word are cleared in every case.
         */
        public void checkSelection() {

            ArrayList<Integer> touchedTiles = new ArrayList<>(selectedTiles.keySet());

            if (touchedTiles.size() < 2) {
                for (ChartLetterView tile : selectedTiles.values())
                    tile.restoreStyle();
            } else {

                StringBuilder selectedWord = new StringBuilder();

                // Every selected position has a tile, because the touch listener adds to the
                // selection only when the tile exists.
                for (int i = 0; i < touchedTiles.size(); i++) {
                    ChartLetterView y = tiles.get(touchedTiles.get(i));
                    selectedWord.append(Objects.requireNonNull(y).letter);
                }

                if (words.contains(selectedWord.toString())) {

                    boolean coincidence = false;

                    // sameElements compares the touched cells with each stored list; dragging s,
                    // o, l over cells 5, 6 and 7 matches the list [5, 6, 7].
                    for (ArrayList<Integer> singlePosition : solutionPositions)
                        if (AppUtils.sameElements(singlePosition, touchedTiles)) {

                            // The break right after the removal ends the for-each, which would
                            // otherwise throw ConcurrentModificationException on its next step
                            // over the changed list.
                            solutionPositions.remove(singlePosition);
                            // Removes a single occurrence, so a word hidden twice has to be found
                            // twice.
                            words.remove(selectedWord.toString());
                            coincidence = true;

                            break;

                        }

                    if (coincidence) {

                        for (ChartLetterView tile : selectedTiles.values())
                            tile.markSolved();

                        answerMeter.addAnswer();

                        if (solutionPositions.size() == 0)
                            AppUtils.sendBroadcastAction(getContext(), SOLVED_ACTION);

                        SoundEffectManager.playChime();

                    } else {

                        // The letters spell a wanted word, but from cells other than where it is
                        // hidden, such as filler that happens to spell it.
                        for (ChartLetterView tile : selectedTiles.values())
                            tile.blinkHighlight();

                        SoundEffectManager.playNotification1();

                        AppUtils.
                                showGreenSnackbar(
                                        ((Activity) getContext()).
                                                findViewById(android.R.id.content), getContext(),
                                        R.string.toast_matrix_word_almost_reached);

                    }

                } else {

                    // Decoy words land here too, because words holds only solutions.
                    for (ChartLetterView tile : selectedTiles.values())
                        tile.flashWrong();

                    SoundEffectManager.playWarning();

                    AppUtils.sendBroadcastAction(getContext(), FAILED_ACTION);

                }

            }

            selectedTiles.clear();
            writtenWordText.setText("");

        }

        /**
         * Reveals one tile per call: the first not-yet-hinted cell of the first remaining solution
         * list, scanning the lists in order. The inner break stops at that cell, and the flag
         * stops the outer loop from marking a cell in a later list. After six hints it shows a
         * snackbar instead. When every remaining cell is already hinted, nothing happens and no
         * message appears. A missing tile makes requireNonNull throw, which is caught and
         * recorded.
         */
        public void giveHint() {

            try {

                if (!isMaxHintsReached()) {

                    boolean firstSolutionMarked = false;

                    for (ArrayList<Integer> singlePosition : solutionPositions)
                        for (int hp : singlePosition)
                            if (!hintedPositions.contains(hp) && !firstSolutionMarked) {

                                ChartLetterView tile = tiles.get(hp);
                                Objects.requireNonNull(tile).markHinted();

                                hintedPositions.add(hp);
                                firstSolutionMarked = true;

                                break;

                            }

                    StringBuilder message = new StringBuilder();

                    message.append("Given hint! Current hinted positions: ").
                            append(hintedPositions);

                } else {

                    AppUtils.
                            showGreenSnackbar(
                                    ((Activity) getContext()).
                                            findViewById(android.R.id.content), getContext(),
                                    R.string.toast_max_hints_reached);

                }

            } catch (Exception e) {

                AnalyticsLogger.recordException(e);

            }

        }

        /**
         * hintedPositions only grows, so the limit lasts until a new adapter is set.
         */
        public boolean isMaxHintsReached() {

            return hintedPositions.size() >= MAX_HINTS;

        }

        @Override
        public int getCount() {
            // One item per cell, so size * size items.
            return letters.size();
        }

        @Override
        public Object getItem(int i) {
            return letters.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * A recycled view is reused only if it was built for this same position, so a tile keeps
         * its own letter; otherwise a fresh tile is made. The cast assumes every view passed back
         * came from here. The argument order maps the layout's colours onto the tile's roles, so
         * hintTextColor becomes the tile's base text colour.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            final ChartLetterView tile;

            if (view == null || ((ChartLetterView) view).index != position)
                tile =
                        new ChartLetterView(
                                getContext(),
                                position,
                                letters.get(position),
                                secondaryMidBackground,
                                greenBackground,
                                secondaryBackground,
                                textColor,
                                hintTextColor,
                                selectedTextColor);
            else
                tile = (ChartLetterView) view;

            // Recorded on every call so the touch handler and hints reach the view currently
            // shown.
            tiles.put(position, tile);

            return tile;

        }

    }

    /**
     * One letter tile. solved marks a tile as found or hinted. Once it is set, blinkHighlight and
     * flashWrong only re-apply the revealed look, and restoreStyle returns to revealed rather than
     * base colours.
     */
    @SuppressLint("ViewConstructor")
    public static class ChartLetterView extends FrameLayout {

        private final TextView letterView;
        private final int defaultBackground;
        private final int revealedBackground;
        private final int highlightBackground;
        private final int highlightTextColor;
        private final int defaultTextColor;
        private final int revealedTextColor;
        /**
         * Always the red drawable; the constructor does not take it.
         */
        private final int wrongBackground;
        /**
         * index is the cell position checked by getView before reuse; letter is the stripped
         * letter joined into spelled words.
         */
        public int index;
        public String letter;
        public boolean solved;

        /**
         * baseBackground and baseText are the idle look, solvedBackground and solvedText the
         * revealed look, and selectedBackground and highlightText the look while touched.
         */
        public ChartLetterView(
                Context context,
                int tileIndex,
                String tileLetter,
                int baseBackground,
                int solvedBackground,
                int selectedBackground,
                int highlightText,
                int baseText,
                int solvedText) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.item_chart_letter, this);

            // Before attachment this view is its own root, so the lookup finds the inflated child.
            letterView = getRootView().findViewById(R.id.text_chart_letter);

            index = tileIndex;
            letter = tileLetter;
            solved = false;

            defaultBackground = baseBackground;
            revealedBackground = solvedBackground;
            highlightBackground = selectedBackground;

            highlightTextColor = highlightText;
            defaultTextColor = baseText;
            revealedTextColor = solvedText;

            wrongBackground = R.drawable.bg_letter_red;

            letterView.setTextColor(baseText);
            letterView.setText(letter);
            letterView.setTag(index);
            letterView.setBackgroundResource(baseBackground);

        }

        /**
         * Feedback for the right word in the wrong cells. It shows the selected look, then after
         * 200 ms runs the blink animator on the whole tile and restores the idle look when the
         * animation ends. A solved tile skips the animation and keeps its revealed look, so a
         * letter shared with a found word is not reset.
         */
        public void blinkHighlight() {

            if (!solved) {

                letterView.setBackgroundResource(highlightBackground);
                letterView.setTextColor(highlightTextColor);

                AnimatorSet blinkAnimator =
                        (AnimatorSet) AnimatorInflater.
                                loadAnimator(
                                        getContext(),
                                        R.animator.animator_blink_text_stay);

                blinkAnimator.setTarget(this);
                blinkAnimator.setStartDelay(200);

                blinkAnimator.addListener(

                        new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                // Restore the default state.
                                clearAnimation();
                                restoreStyle();

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }

                        }

                );

                blinkAnimator.start();

            } else {

                letterView.setBackgroundResource(revealedBackground);
                letterView.setTextColor(revealedTextColor);

            }

        }

        /**
         * Sets solved after starting the grow animation; this flag is what keeps later
         * restoreStyle calls on the revealed look.
         */
        public void markSolved() {

            letterView.setBackgroundResource(revealedBackground);
            letterView.setTextColor(revealedTextColor);

            Animation growAnimation =
                    AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle);
            letterView.startAnimation(growAnimation);

            solved = true;

        }

        public void restoreStyle() {

            if (solved) {

                letterView.setBackgroundResource(revealedBackground);
                letterView.setTextColor(revealedTextColor);

            } else {

                letterView.setBackgroundResource(defaultBackground);
                letterView.setTextColor(defaultTextColor);

            }

        }

        /**
         * Sets solved at once, so the tile keeps its look through later drags. It then blinks only
         * the letter after 300 ms and ends on the fixed green drawable with the highlight text
         * colour, not the configured revealed background.
         */
        public void markHinted() {

            solved = true;

            AnimatorSet blinkAnimator =
                    (AnimatorSet) AnimatorInflater.
                            loadAnimator(
                                    getContext(),
                                    R.animator.animator_blink_text_stay);

            blinkAnimator.setTarget(letterView);
            blinkAnimator.setStartDelay(300);

            blinkAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    letterView.setBackgroundResource(R.drawable.bg_letter_green);
                    letterView.setTextColor(highlightTextColor);

                }
            });

            blinkAnimator.start();

        }

        /**
         * Red flash for a wrong word, run like blinkHighlight but starting from the red
         * background; solved tiles just keep their revealed look.
         */
        public void flashWrong() {

            if (!solved) {

                letterView.setBackgroundResource(wrongBackground);
                letterView.setTextColor(highlightTextColor);

                AnimatorSet blinkAnimator =
                        (AnimatorSet) AnimatorInflater.
                                loadAnimator(
                                        getContext(),
                                        R.animator.animator_blink_text_stay);

                blinkAnimator.setTarget(this);
                blinkAnimator.setStartDelay(200);

                blinkAnimator.addListener(

                        new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                // Restore the default state.
                                clearAnimation();
                                restoreStyle();

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }

                        }

                );

                blinkAnimator.start();

            } else {

                letterView.setBackgroundResource(revealedBackground);
                letterView.setTextColor(revealedTextColor);

            }

        }

        /**
         * Applied on each touch, even to solved tiles; checkSelection later restores or replaces
         * this look.
         */
        public void highlight() {

            letterView.setBackgroundResource(highlightBackground);
            letterView.setTextColor(highlightTextColor);

        }

    }

    /**
     * Fades in the parts that setupChart zeroed, one after another after a 400 ms delay: headword
     * 450 ms, definition 450 ms, meter 300 ms, written word 450 ms and grid 650 ms. The grid is
     * therefore fully shown at 400 + 2300 = 2700 ms. Each animator starts from alpha 0 itself, so
     * this also works after setupFromWords.
     */
    public void playEntranceAnimation() {

        ObjectAnimator concept_alpha_anim =
                ObjectAnimator.
                        ofFloat(mainWordText, View.ALPHA, 0.0f, 1f);
        concept_alpha_anim.setDuration(450);

        ObjectAnimator definition_alpha_anim =
                ObjectAnimator.
                        ofFloat(definitionText, View.ALPHA, 0.0f, 1f);
        definition_alpha_anim.setDuration(450);

        ObjectAnimator grid_alpha_anim =
                ObjectAnimator.
                        ofFloat(gridView, View.ALPHA, 0.0f, 1f);
        grid_alpha_anim.setDuration(650);

        ObjectAnimator meter_alpha_anim =
                ObjectAnimator.
                        ofFloat(answerMeter, View.ALPHA, 0.0f, 1f);
        meter_alpha_anim.setDuration(300);

        ObjectAnimator written_word_alpha_anim =
                ObjectAnimator.
                        ofFloat(writtenWordText, View.ALPHA, 0.0f, 1f);
        written_word_alpha_anim.setDuration(450);

        final AnimatorSet animSet = new AnimatorSet();
        animSet.setStartDelay(400);
        animSet.playSequentially(
                concept_alpha_anim,
                definition_alpha_anim,
                meter_alpha_anim,
                written_word_alpha_anim,
                grid_alpha_anim);

        animSet.start();

    }

}
