/*
 * Runs a sorting puzzle where the player moves words from a shuffled pool, shown by this
 * RecyclerView adapter, onto a left and a right skewer of three slots each. The constructor builds
 * two correct groups of three words from two starting concepts and mixes in unrelated distractors
 * according to a difficulty code. A long press on a pool row starts a drag. addToSkewer fills
 * skewer slots keyed by view id, and removeFromPool takes words out of the list. checkAnswers
 * scores each skewer with detectPattern, highlights kept words, sends rejected words back to the
 * pool and broadcasts ACTION_GAME_SOLVED when both skewers are complete. showHint reveals
 * distractors within a per-level limit.
 */
package com.evveza.verba.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.verba.R;
import com.evveza.verba.fragment.HintDialogFragment;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SkewersAdapter extends RecyclerView.Adapter<SkewersAdapter.SkewerViewHolder> {

    private static final String LOG_TAG = "verbaLog_SkewersAdapter";

    public static final String ACTION_GAME_SOLVED = "com.evveza.verba.action.ACTION_SKEWERS_GAME_SOLVED";

    // Command to identify which skewer we're inserting to
    public static final String ID_LEFT_SKEWER = "com.evveza.verba.game.id.ID_SKEWER_LEFT";
    public static final String ID_RIGHT_SKEWER = "com.evveza.verba.game.id.ID_SKEWER_RIGHT";

    private static final String PATTERN_1_SOLVED = "com.evveza.verba.game.item.PATTERN_1_SOLVED";
    private static final String PATTERN_2_SOLVED = "com.evveza.verba.game.item.PATTERN_2_SOLVED";
    private static final String PATTERN_1_RECOGNIZED = "com.evveza.verba.game.item.PATTERN_1_RECOGNIZED";
    private static final String PATTERN_2_RECOGNIZED = "com.evveza.verba.game.item.PATTERN_2_RECOGNIZED";
    private static final String PATTERN_NOT_RECOGNIZED = "com.evveza.verba.game.item.PATTERN_NOT_RECOGNIZED";
    /**
     * A skewer is solved when all three of its words come from one correct group, and checkAnswers
     * scores only when both skewers hold exactly this many.
     */
    private static final int PATTERN_SIZE = 3;
    /**
     * A skewer with at least two words from one group counts as recognized and keeps those words
     * on a failed check.
     */
    private static final int MIN_RECOGNIZED = 2;
    /**
     * Static, so it is shared by all instances. The constructor sets it only for the three
     * difficulty codes, so any other level keeps whatever value the previous adapter left (2 at
     * start).
     */
    private static int hintLimit = 2;
    private static final boolean ENABLED=true;
    /**
     * Holds the words still offered in the list. The constructor fills it, checkAnswers adds
     * returned words, and removeFromPool and showHint take words out.
     */
    private final List<String> wordPool;
    /**
     * The correct groups are used to score skewers and, when hinting, to tell distractors apart
     * from answers.
     */
    private final List<String> correctLeft = new ArrayList<>();
    private final List<String> correctRight = new ArrayList<>();
    /**
     * Skewer contents are keyed by the id of the slot's TextView, so an entry can be found again
     * with findViewById for highlighting and removal.
     */
    private final HashMap<Integer,String> leftSkewer = new HashMap<>();
    private final HashMap<Integer,String> rightSkewer = new HashMap<>();
    private final Context context;

    private int lastAnimatedPosition = -1;
    /**
     * Words already revealed as hints. They count against hintLimit and are never put back into
     * the pool.
     */
    private final List<String> hintedWords = new ArrayList<>();

    /**
     * Needs at least two initial concepts, at least two related concepts for each, and enough
     * unrelated concepts for the level's distractors; otherwise a get call throws.
     */
    public SkewersAdapter(Context context, ArrayList<String> initialConcepts, int level) {
        this.context = context;
        String concept;

        List<String> correctWordsLeft = new ArrayList<>();
        List<String> relatedTempLeft = WordsManager.getRelatedConcepts(context, String.valueOf(initialConcepts.get(0)));
        List<String> unRelatedTempLeft = WordsManager.getUnrelatedConcepts(context, String.valueOf(initialConcepts.get(0)));

        // Each group is the concept's first metadata word plus its first two related concepts.
        concept = WordsManager.getMetadataFirst(context, initialConcepts.get(0));
        correctWordsLeft.add(concept);
        correctWordsLeft.add(relatedTempLeft.get(0));
        correctWordsLeft.add(relatedTempLeft.get(1));

        // Copied now, before distractors are appended to correctWordsLeft, so correctLeft keeps
        // only the three correct words.
        correctLeft.addAll(correctWordsLeft);

        List<String> correctWordsRight = new ArrayList<>();
        List<String> relatedTempRight = WordsManager.getRelatedConcepts(context, String.valueOf(initialConcepts.get(1)));
        List<String> unRelatedTempRight = WordsManager.getUnrelatedConcepts(context, String.valueOf(initialConcepts.get(1)));

        concept = WordsManager.getMetadataFirst(context, initialConcepts.get(1));
        correctWordsRight.add(concept);
        correctWordsRight.add(relatedTempRight.get(0));
        correctWordsRight.add(relatedTempRight.get(1));

        correctRight.addAll(correctWordsRight);

        if (ENABLED) {
            StringBuilder builder = new StringBuilder();
            builder.append("Correct Skewer 1: ");
            builder.append(correctLeft);
            StringBuilder builder2 = new StringBuilder();
            builder2.append("Correct Skewer 2: ");
            builder2.append(correctRight);
        }

        List<String> wordsWithAllOptions = new ArrayList<>();

        // Difficulty sets the distractors and the hint limit. LOCKED_SOON_CODE adds one per group
        // (a pool of 8, 2 hints). UNLOCK_SOON_CODE adds two on the left and one on the right (9
        // words, 3 hints). LOCKED_CODE adds two each (10 words, 4 hints). Any other level adds
        // none, giving 6 words.
        if (level == GameManager.LOCKED_SOON_CODE) {
            correctWordsLeft.add(unRelatedTempLeft.get(0));
            correctWordsRight.add(unRelatedTempRight.get(0));
            hintLimit = 2;
        } else if (level == GameManager.UNLOCK_SOON_CODE) {
            correctWordsLeft.add(unRelatedTempLeft.get(0));
            correctWordsLeft.add(unRelatedTempLeft.get(1));
            correctWordsRight.add(unRelatedTempRight.get(0));
            hintLimit = 3;
        } else if (level == GameManager.LOCKED_CODE) {
            correctWordsLeft.add(unRelatedTempLeft.get(0));
            correctWordsLeft.add(unRelatedTempLeft.get(1));
            correctWordsRight.add(unRelatedTempRight.get(0));
            correctWordsRight.add(unRelatedTempRight.get(1));
            hintLimit = 4;
        }

        wordsWithAllOptions.addAll(correctWordsLeft);
        wordsWithAllOptions.addAll(correctWordsRight);

        // Shuffled so that a group's words do not appear together in order.
        Collections.shuffle(wordsWithAllOptions);

        wordPool = wordsWithAllOptions;
    }

    private void fadeInOnce(View view, int position) {
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_short);
            view.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    /**
     * Drops the slot from the map at once, but the text is cleared and the view hidden only when
     * the slide-out ends, which comes after the 150 ms offset plus the animation's length. The
     * slot is looked up under rootView by its id.
     */
    private void removeLeftWord(LinearLayout rootView, int viewID) {

        try {
            // Remove it from the data list
            leftSkewer.remove(viewID);

            // Remove it on screen
            TextView textViewSkewer = rootView.findViewById(viewID);

            // Prepare animation to remove the word
            Animation leftSlide = AnimationUtils.loadAnimation(context, R.anim.push_out_to_left_anticipate);
            leftSlide.setStartOffset(150);
            leftSlide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    textViewSkewer.setText("");
                    textViewSkewer.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // Animate it
            textViewSkewer.startAnimation(leftSlide);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }

    }

    /**
     * Does the same as removeLeftWord for the right skewer, sliding the word out to the right.
     */
    private void removeRightWord(LinearLayout rootView, int viewID) {

        try {
            // Remove it from the data list
            rightSkewer.remove(viewID);

            // Remove it on screen
            TextView textViewSkewer = rootView.findViewById(viewID);

            // Prepare animation to remove the word
            Animation rightSlide = AnimationUtils.loadAnimation(context, R.anim.push_out_to_right_anticipate);
            rightSlide.setStartOffset(150);
            rightSlide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    textViewSkewer.setText("");
                    textViewSkewer.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // Animate it
            textViewSkewer.startAnimation(rightSlide);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }


    }

    /**
     * Marks a kept word with a green background and a single grow-and-shrink pulse.
     */
    private void highlightCorrectWord(TextView textViewSkewer){

        try {

            textViewSkewer.setBackgroundResource(R.drawable.bg_word_round_green);

            Animation growShrink = AnimationUtils.loadAnimation(context, R.anim.grow_and_shrink_once_short);
            textViewSkewer.startAnimation(growShrink);

        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    /**
     * Counts how many words of the set belong to each correct group and classifies the skewer; a
     * word found in both groups counts for both. For example, two left-group words plus a
     * distractor give left 2, right 0, so PATTERN_1_RECOGNIZED. Three right-group words give
     * PATTERN_2_SOLVED. One word from each group plus a distractor give PATTERN_NOT_RECOGNIZED.
     */
    private String detectPattern(Set<String> attemptSkewers) {

        StringBuilder log = new StringBuilder();
        log.append("Finding pattern for answers ");
        log.append(attemptSkewers);

        try {

            int skewerLeft = 0;
            int skewerRight = 0;

            for (String word : attemptSkewers) {
                if (correctLeft.contains(word))
                    skewerLeft += 1;
                if (correctRight.contains(word))
                    skewerRight += 1;
            }

            // Fewer than 2 matches in group LEFT and RIGHT --> NOT RECOGNIZED :(
            if (skewerLeft < MIN_RECOGNIZED && skewerRight < MIN_RECOGNIZED)
                return PATTERN_NOT_RECOGNIZED;
                // At least 3 words correct on LEFT or RIGHT --> PATTERN FULFILLED!
            else if (skewerLeft >= PATTERN_SIZE)
                return PATTERN_1_SOLVED;
            else if (skewerRight >= PATTERN_SIZE)
                return PATTERN_2_SOLVED;

            else if (skewerLeft == skewerRight)
                // At least 2 words correct on LEFT and RIGHT --> PATTERN NOT FULFILLED :(
                return PATTERN_1_RECOGNIZED;

            else if (skewerLeft == Math.max(skewerLeft, skewerRight))
                // At least 2 words correct on LEFT and RIGHT --> PATTERN NOT FULFILLED :(
                return PATTERN_1_RECOGNIZED;
            else
                // At least 2 words correct on LEFT and RIGHT --> PATTERN NOT FULFILLED :(
                return PATTERN_2_RECOGNIZED;

        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
            // The empty string matches no pattern constant, so callers treat the skewer as neither
            // solved nor recognized.
            return "";
        }
    }

    /**
     * Does nothing and returns false until both skewers hold three entries. A solved board also
     * returns false.
     */
    public boolean checkAnswers(LinearLayout parentView) {

        // Return value, true when the attempt was not solved
        boolean somethingChanged = false;

        try {

            if (leftSkewer.size() != PATTERN_SIZE)
                return somethingChanged;

            if (rightSkewer.size() != PATTERN_SIZE)
                return somethingChanged;

            // The sets drop duplicate words, so a skewer holding a repeated word has fewer than
            // three words to score.
            Set<String> leftSkewerPrep = new HashSet<>(leftSkewer.values());

            Set<String> rightSkewerPrep = new HashSet<>(rightSkewer.values());

            String skewerLeftPattern = detectPattern(leftSkewerPrep);

            String skewerRightPattern = detectPattern(rightSkewerPrep);

            // Completion is taken before the equal-pattern rewrite below, so that rewrite only
            // shapes the failure path. A solved skewer matches neither RECOGNIZED branch and is
            // left untouched.
            boolean isLeftComplete = skewerLeftPattern.equals(PATTERN_1_SOLVED) || skewerLeftPattern.equals(PATTERN_2_SOLVED);

            boolean isRightComplete = skewerRightPattern.equals(PATTERN_1_SOLVED) || skewerRightPattern.equals(PATTERN_2_SOLVED);

            // Edge case when not recognized, but coincide in pattern, lumped them together
            if (skewerLeftPattern.equals(skewerRightPattern))
                skewerRightPattern = PATTERN_NOT_RECOGNIZED;

            // After the rewrite, two skewers recognized for the same group leave the right one
            // unrecognized, so it is emptied completely while the left keeps its matching words.
            boolean isLeftNotRecognized = skewerLeftPattern.equals(PATTERN_NOT_RECOGNIZED);

            boolean isRightNotRecognized = skewerRightPattern.equals(PATTERN_NOT_RECOGNIZED);

            // Solved skewers are highlighted whether or not the whole board is solved.
            try {
                if (isLeftComplete)
                    for (int index : leftSkewer.keySet()) {
                        TextView textViewSkewer = parentView.findViewById(index);
                        highlightCorrectWord(textViewSkewer);
                    }

                if (isRightComplete)
                    for (int index : rightSkewer.keySet()) {
                        TextView textViewSkewer = parentView.findViewById(index);
                        highlightCorrectWord(textViewSkewer);
                    }
            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }

            // If both complete, game finished
            if (isLeftComplete && isRightComplete) {

                SoundEffectManager.playSuccess1();

                AppUtils.sendBroadcastAction(context, ACTION_GAME_SOLVED);

                // If either one is missing, play error sound
            } else {
                // Any unsolved board plays the warning, even when one skewer is already solved.
                SoundEffectManager.playWarning();

                // Temporal store words
                List<String> wordsToMoveBackToPool = new ArrayList<>();

                List<Integer> positionsToRemoveLeft = new ArrayList<>();
                List<Integer> positionsToRemoveRight = new ArrayList<>();

                // An unrecognized skewer is emptied in full: its words queue for the pool and its
                // slot ids queue for the slide-out. Clearing the map here makes the later map
                // removal in removeLeftWord or removeRightWord a no-op for these ids.
                try {

                    // List of words to go back to the pool
                    if (isLeftNotRecognized) {
                        wordsToMoveBackToPool.addAll(leftSkewer.values());

                        positionsToRemoveLeft.addAll(leftSkewer.keySet());

                        // Clear all left skewers
                        leftSkewer.clear();
                    }

                    if (isRightNotRecognized) {
                        wordsToMoveBackToPool.addAll(rightSkewer.values());

                        positionsToRemoveRight.addAll(rightSkewer.keySet());

                        // Clear all right skewers
                        rightSkewer.clear();
                    }
                } catch (Exception ex) {
                    AnalyticsLogger.recordException(ex);
                }

                // A recognized skewer keeps the words of the group it matched and queues the rest,
                // and either skewer may match either group. Its map entries stay until
                // removeLeftWord drops them. For example, a left skewer holding two left-group
                // words and a distractor highlights the two and sends back only the distractor.
                try {

                    // Left bracket recognized but right wrong, keep left
                    if (skewerLeftPattern.equals(PATTERN_1_RECOGNIZED)) {
                        Set<Map.Entry<Integer, String>> entryPairs = leftSkewer.entrySet();
                        for (Map.Entry<Integer, String> pair : entryPairs) {
                            if (correctLeft.contains(pair.getValue())) {
                                TextView textViewSkewer = parentView.findViewById(pair.getKey());
                                highlightCorrectWord(textViewSkewer);
                            } else {
                                wordsToMoveBackToPool.add(pair.getValue());
                                positionsToRemoveLeft.add(pair.getKey());
                            }
                        }
                    } else if (skewerLeftPattern.equals(PATTERN_2_RECOGNIZED)) {
                        Set<Map.Entry<Integer, String>> entryPairs = leftSkewer.entrySet();
                        for (Map.Entry<Integer, String> pair : entryPairs) {
                            if (correctRight.contains(pair.getValue())) {
                                TextView textViewSkewer = parentView.findViewById(pair.getKey());
                                highlightCorrectWord(textViewSkewer);
                            } else {
                                wordsToMoveBackToPool.add(pair.getValue());
                                positionsToRemoveLeft.add(pair.getKey());
                            }
                        }
                    }

                } catch (Exception ex) {
                    AnalyticsLogger.recordException(ex);
                }

                // The right skewer is handled the same way, with its queued slot ids later passed
                // to removeRightWord.
                try {

                    // Right bracket recognized but left wrong, keep right
                    if (skewerRightPattern.equals(PATTERN_1_RECOGNIZED)) {
                        Set<Map.Entry<Integer, String>> entryPairs = rightSkewer.entrySet();
                        for (Map.Entry<Integer, String> pair : entryPairs) {
                            if (correctLeft.contains(pair.getValue())) {
                                TextView textViewSkewer = parentView.findViewById(pair.getKey());
                                highlightCorrectWord(textViewSkewer);
                            } else {
                                wordsToMoveBackToPool.add(pair.getValue());
                                positionsToRemoveRight.add(pair.getKey());
                            }
                        }

                    } else if (skewerRightPattern.equals(PATTERN_2_RECOGNIZED)) {
                        Set<Map.Entry<Integer, String>> entryPairs = rightSkewer.entrySet();
                        for (Map.Entry<Integer, String> pair : entryPairs) {
                            if (correctRight.contains(pair.getValue())) {
                                TextView textViewSkewer = parentView.findViewById(pair.getKey());
                                highlightCorrectWord(textViewSkewer);
                            } else {
                                wordsToMoveBackToPool.add(pair.getValue());
                                positionsToRemoveRight.add(pair.getKey());
                            }
                        }

                    }
                } catch (Exception ex) {
                    AnalyticsLogger.recordException(ex);
                }

                StringBuilder log;

                // Replace words in the pool or remove them depending on whether they are hinted or not
                for (String wordBack : wordsToMoveBackToPool) {
                    // Hinted words are discarded rather than returned, so a revealed distractor
                    // cannot reappear in the pool.
                    if (!hintedWords.contains(wordBack)) {
                        wordPool.add(wordBack);
                        log = new StringBuilder();
                        log.append("Added option back to pool: ");
                        log.append(wordBack);
                    } else {
                        log = new StringBuilder();
                        log.append("Omitting hinted word [");
                        log.append(wordBack);
                        log.append("] when going back to pool");
                    }
                }

                // The pool changed in bulk, so the whole list is refreshed before the skewer
                // slide-outs start.
                notifyDataSetChanged();

                try {
                    for (int positionToRemove : positionsToRemoveLeft) {
                        removeLeftWord(parentView, positionToRemove);
                    }
                } catch (Exception ex) {
                    AnalyticsLogger.recordException(ex);
                }

                try {
                    for (int positionToRemove : positionsToRemoveRight) {
                        removeRightWord(parentView, positionToRemove);
                    }
                } catch (Exception ex) {
                    AnalyticsLogger.recordException(ex);
                }

                StringBuilder builder = new StringBuilder();
                builder.append("Current skewer left AFTER DELETION: ");
                builder.append(leftSkewer.values());

                StringBuilder builder2 = new StringBuilder();
                builder2.append("Current skewer right AFTER DELETION: ");
                builder2.append(rightSkewer.values());

                somethingChanged = true;
            }
        } catch (Exception ex) {
            // An exception also returns true, the same as a failed check.
            somethingChanged = true;
            AnalyticsLogger.recordException(ex);
        }

        return somethingChanged;
    }

    /**
     * Returns the pool word at an adapter position, and throws for an index outside 0 to
     * getItemCount() - 1.
     */
    public String getWordAt(int position) {
        return wordPool.get(position);
    }

    /**
     * Reveals up to hintRequested distractors still in the pool, capped by the hints left. For
     * example, a limit of 4 with one used and three requested gives min(3, 3) = 3. If the pool
     * yields no distractor, including when the request is zero or less, it falls back to the first
     * wrong word already on a skewer. The dialog is shown even when nothing was found.
     */
    public void showHint(Activity activity, int hintRequested) {
        try {

            // New list to pass to the Hint Dialog
            ArrayList<String> hints = new ArrayList<>();

            if (allHintsUsed())
                AppUtils.showGreenSnackbar(activity.findViewById(android.R.id.content), activity, R.string.toast_all_hints_achieved);
            else {
                int hintsLeft = hintLimit - hintedWords.size();

                int hintsToUse = Math.min(hintRequested, hintsLeft);

                // Just checks the words in WORD BOX to see if they can be hinted, not task or puzzle words
                for (int index = 0; index < wordPool.size(); index++) {

                    // Pool words need no hintedWords check, because hinted pool words are removed
                    // below and checkAnswers never adds them back.
                    String word = wordPool.get(index);
                    // Only take from the word box, not already correct words or already hinted words
                    if (!correctLeft.contains(word) && !correctRight.contains(word) && hints.size() < hintsToUse && !hints.contains(word)) {
                        hints.add(word);
                    }
                }

                // If there are no valid candidates from the word box, check everywhere in the puzzle, return first incorrect word found to hint
                if (hints.isEmpty()) {

                    // Prepare list to be able to iterate and check
                    List<String> wordsInPuzzle = new ArrayList<>();

                    Set<Map.Entry<Integer, String>> entries = leftSkewer.entrySet();

                    for (Map.Entry<Integer, String> entry : entries)
                        wordsInPuzzle.add(entry.getValue());

                    Set<Map.Entry<Integer, String>> entries1 = rightSkewer.entrySet();

                    for (Map.Entry<Integer, String> entry : entries1)
                        wordsInPuzzle.add(entry.getValue());

                    // Search in puzzle skewers
                    for (String word : wordsInPuzzle) {
                        // Only take words that are neither correct nor already hinted
                        if (!correctLeft.contains(word) && !correctRight.contains(word) && !hintedWords.contains(word)) {
                            // Only one skewer word is revealed per call. It stays on its skewer,
                            // and a later failed check clears it from there without returning it
                            // to the pool.
                            hintedWords.add(word);
                            hints.add(word);
                            break;
                        }
                    }

                    // Hint dialog calling with the hint taken from the correct task or puzzle
                    HintDialogFragment newFragment = HintDialogFragment.newInstance(hints);

                    GraphicUtils.showDialogSafely(((FragmentActivity) activity).getSupportFragmentManager(), newFragment, "dialog_hint_multiple");
                } else {

                    for (String word : hints) {
                        // Each pool hint is recorded and taken out of the pool, with one removal
                        // notification per word.
                        hintedWords.add(word);

                        removeFromPool(word);
                    }

                    // Show all hints that fit profile for the user on the dialog fragment
                    HintDialogFragment newFragment = HintDialogFragment.newInstance(hints);

                    GraphicUtils.showDialogSafely(((FragmentActivity) activity).getSupportFragmentManager(), newFragment, "dialog_hint_multiple");
                }
            }
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    /**
     * True once the number of revealed words reaches the shared static hintLimit.
     */
    public boolean allHintsUsed() {
        return hintedWords.size() >= hintLimit;
    }

    @Override
    public void onBindViewHolder(@NonNull SkewerViewHolder holder, int position) {

        try {
            String word = wordPool.get(position);

            holder.skewerText.setText(word);

            // Save the word to pass it when beginning to drag
            holder.itemView.setTag(getWordAt(position));

            // Reset because a long press hides the dragged row, and holders are reused for other
            // positions.
            holder.itemView.setVisibility(View.VISIBLE);

        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    @NonNull
    @Override
    public SkewerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Create a new view, which defines the UI of the list item
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_skewer_answer, parent, false);

        return new SkewerViewHolder(itemView);
    }

    /**
     * Here word is the slot's view id, used as the map key, so putting under an occupied id
     * replaces the word there. Returns false with a toast when that skewer already holds the
     * concept, and false without a toast for an unknown skewer id.
     */
    public boolean addToSkewer(String concept, int word, String skewerID) {

        boolean operationDone = false;

        try {
            // Insert to the map
            if (ID_LEFT_SKEWER.equals(skewerID)) {
                if (!leftSkewer.containsValue(concept))
                    leftSkewer.put(word, concept);
                else {
                    AppUtils.showToastRes(context, R.string.toast_word_already_included, Toast.LENGTH_LONG);
                    return operationDone;
                }
            } else if (ID_RIGHT_SKEWER.equals(skewerID)) {
                if (!rightSkewer.containsValue(concept))
                    rightSkewer.put(word, concept);
                else {
                    AppUtils.showToastRes(context, R.string.toast_word_already_included, Toast.LENGTH_LONG);
                    return operationDone;
                }
            } else return operationDone;

            operationDone = true;
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }

        return operationDone;
    }

    /**
     * Removes only the first equal entry and notifies the removal and the shift of the later rows.
     * A word that is not in the pool changes nothing.
     */
    public void removeFromPool(String textToRemove){
        for (int index = 0; index < wordPool.size(); index++){
            if (wordPool.get(index).equals(textToRemove)){
                wordPool.remove(index);

                notifyItemRemoved(index);
                notifyItemRangeChanged(index, wordPool.size());

                return;
            }
        }
    }

    @Override
    public int getItemCount() { return wordPool.size(); }

    /**
     * Each row registers itself as its own long-click listener, and that listener starts the drag.
     */
    public static class SkewerViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        TextView skewerText;

        SkewerViewHolder(View view) {
            super(view);

            try {
                skewerText = view.findViewById(R.id.skewer_text);
                view.setOnLongClickListener(this);
            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }
        }

        @Override
        public boolean onLongClick(View view) {

            // The tag set in onBindViewHolder becomes both the plain-text payload and the label,
            // and the view itself is the local state. The row stays hidden until it is next bound.
            // The method always returns true so the long press is consumed, even if starting the
            // drag failed.
            try {
                // Put the word in the ClipData item.
                ClipData.Item item = new ClipData.Item((CharSequence) view.getTag());

                // ClipData object that the view operates on.
                ClipData dragData = new ClipData(
                        view.getTag().toString(),
                        new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                        item);

                // Instantiate the drag shadow builder.
                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

                // Start the drag
                view.startDrag(dragData,    // The data to be dragged
                        myShadow,   // The drag shadow builder
                        view,       // Local state: the dragged view
                        0           // Flags (not currently used, set to 0)
                );

                // Hide the view while it is dragged
                view.setVisibility(View.INVISIBLE);

            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }

            // Return true to indicate that the touch is consumed
            return true;

        }
    }

}
