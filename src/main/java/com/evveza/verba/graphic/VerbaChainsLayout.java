/*
 * Runs a word-chain puzzle in which the player long-presses words in a one-row horizontal pool and
 * drags them into a column of three slots. The round is solved when all three placed words are
 * related concepts of the chain. loadChain must run first, because it builds the ChainAdapter that
 * owns the shuffled pool, the correct words, the current answers and the used hints. requestHint,
 * areHintsExhausted and every drop go through that adapter. onDrag handles the column side of each
 * drag and calls registerAnswer, removeFromPool and evaluateAnswers in that order. evaluateAnswers
 * broadcasts a solved or failure action and sends wrong words back to the pool.
 */
package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.verba.R;
import com.evveza.verba.fragment.HintDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class VerbaChainsLayout extends RelativeLayout implements View.OnDragListener {

    private static final String logTag = "verbaLog_ChainsLayout";
    /**
     * Broadcast actions that evaluateAnswers sends when the three placed words are all correct, or
     * when any of them is wrong.
     */
    public static final String gameSolvedAction = "com.evveza.verba.action.ACTION_CHAINS_GAME_SOLVED";
    public static final String failureAction = "com.evveza.verba.action.ACTION_CHAINS_FAILURE";

    private TextView titleText;
    private ImageView chainImage;
    private ConstraintLayout chainColumn;
    private TextView word1View, word2View, word3View;
    private RecyclerView poolRecycler;
    /**
     * Null until loadChain runs. Each call replaces it, which discards earlier answers and hint
     * counts.
     */
    private ChainAdapter adapter;

    public VerbaChainsLayout(Context context) {
        super(context);
        initViews();
    }

    public VerbaChainsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VerbaChainsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /*
    PRIVATE METHODS
     */

    private void initViews() {
        inflate(getContext(), R.layout.layout_verba_chains, this);

        titleText = findViewById(R.id.text_chains_main);
        chainImage = findViewById(R.id.image_chain);

        word1View = findViewById(R.id.chain_w1);
        word2View = findViewById(R.id.chain_w2);
        word3View = findViewById(R.id.chain_w3);

        poolRecycler = findViewById(R.id.recycler_pool_chains);
        // One span in horizontal orientation lays the pool out as a single scrolling row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false);
        poolRecycler.setLayoutManager(gridLayoutManager);

        chainColumn = findViewById(R.id.layout_column_chain);
        // Only the slot column listens for drags, so onDrag can cast its view argument to
        // ConstraintLayout.
        chainColumn.setOnDragListener(this);
    }

    /*
    PUBLIC METHODS
     */

    public void requestHint() {
        try {
            // The limit is checked here and again inside showHintDialog, and both paths show the
            // same snackbar when no hints remain.
            if (!areHintsExhausted()) {
                // The context is cast to Activity, so the layout needs an activity context; a
                // failed cast is caught and logged.
                adapter.showHintDialog((Activity) getContext());
            } else {
                AppUtils.showGreenSnackbar(((Activity) getContext()).findViewById(android.R.id.content), getContext(), R.string.toast_all_hints_achieved);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public boolean areHintsExhausted() {
        return adapter.isHintLimitReached();
    }

    public void loadChain(String chain, int difficulty) {
        // Init/reset views
        titleText.setAlpha(0f);
        // Sets every animated view to the starting value that playIntroAnimation animates from:
        // hidden title, slots and pool, and the image 2000 pixels above its place.
        chainImage.setTranslationY(-2000);
        word1View.setText("");
        word1View.setAlpha(0f);
        word1View.setBackgroundResource(R.drawable.bg_word_round_primary_light);
        word2View.setText("");
        word2View.setAlpha(0f);
        word2View.setBackgroundResource(R.drawable.bg_word_round_primary_light);
        word3View.setText("");
        word3View.setAlpha(0f);
        word3View.setBackgroundResource(R.drawable.bg_word_round_primary_light);
        poolRecycler.setAlpha(0f);

        // Configure
        adapter = new ChainAdapter(getContext(), chain, difficulty);
        poolRecycler.setAdapter(adapter);
        // Header
        final String runningField = WordsManager.firstField(WordsManager.getMetadata(getContext(), chain));
        titleText.setText(runningField);
    }

    public void playIntroAnimation() {
        try {
            // Title fade in
            ObjectAnimator titleAnim = ObjectAnimator.ofFloat(titleText, View.ALPHA, 0f, 1f);
            titleAnim.setDuration(450);
            // Main image slides down
            ObjectAnimator mainAnim = ObjectAnimator.ofFloat(chainImage, View.TRANSLATION_Y, -2000f, 0f);
            mainAnim.setInterpolator(new DecelerateInterpolator());
            mainAnim.setStartDelay(350);
            mainAnim.setDuration(1300);
            // Cascaded slot animations
            AnimatorSet slotAnim1 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle_overshoot);
            // Each slot gets its own inflated animator because an animator drives only the target
            // it is given. Start delays 100 ms apart stagger the slots in order.
            slotAnim1.setStartDelay(1200);
            slotAnim1.setTarget(word1View);
            AnimatorSet slotAnim2 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle_overshoot);
            slotAnim2.setStartDelay(1300);
            slotAnim2.setTarget(word2View);
            AnimatorSet slotAnim3 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle_overshoot);
            slotAnim3.setStartDelay(1400);
            slotAnim3.setTarget(word3View);
            // Words fade in
            ObjectAnimator wordsAnim = ObjectAnimator.ofFloat(poolRecycler, View.ALPHA, 0f, 1f);
            wordsAnim.setStartDelay(1500);
            wordsAnim.setDuration(450);
            // Compact and play
            AnimatorSet compactSet = new AnimatorSet();
            // The set waits 300 ms, then each child adds its own delay. The title fades in from
            // 300 to 750 ms and the image slides in from 650 to 1950 ms. The slots start at 1500,
            // 1600 and 1700 ms, with durations taken from the animator resource, and the pool
            // fades in from 1800 to 2250 ms.
            compactSet.setStartDelay(300);
            compactSet.playTogether(titleAnim, mainAnim, slotAnim1, slotAnim2, slotAnim3, wordsAnim);
            compactSet.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /*
    DRAG AND DROP
     */

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Becomes the result returned for ACTION_DROP, which the system passes back as
        // event.getResult in ACTION_DRAG_ENDED.
        boolean inDropColumn = false;
        try {
            final int action = event.getAction();
            // Dragged view itself
            View draggedView = (View) event.getLocalState();
            // Drop column view
            ConstraintLayout layoutDetected = (ConstraintLayout) v;

            // Handle drag event
            switch (action) {
                // The local state is the pool item view passed to startDrag in
                // WordHolder.onLongClick, and it is hidden so it looks lifted out of the pool.
                // Returning false for non-text clips declines the rest of that drag.
                case DragEvent.ACTION_DRAG_STARTED:
                    // Hide original element from recycler view
                    if (draggedView != null) {
                        draggedView.setVisibility(View.INVISIBLE);
                    }
                    // If mime type is text, can accept drop events
                    return (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN));
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Change background colour to indicate the fact that it is interpreted as a drop
                    final int colorFilter = ResourcesCompat.getColor(getResources(), R.color.colorChainDrop, null);
                    // LIGHTEN blends the drop color into the column background as a highlight.
                    // Exit, drop and end all clear the filter.
                    layoutDetected.getBackground().setColorFilter(colorFilter, PorterDuff.Mode.LIGHTEN);
                    v.invalidate();
                    return true;
                case DragEvent.ACTION_DRAG_LOCATION:
                    // No action required
                    return true;
                case DragEvent.ACTION_DRAG_EXITED:
                    // Reset view colour
                    layoutDetected.getBackground().clearColorFilter();
                    v.invalidate();
                    return true;
                case DragEvent.ACTION_DROP:
                    // Reset view colour
                    layoutDetected.getBackground().clearColorFilter();
                    v.invalidate();
                    // Check for an empty column view
                    TextView emptyView = null;
                    // Children 0 to 2 of the column are taken to be the three slot TextViews, and
                    // the first one with empty text receives the word, so slots fill in child
                    // order. If all three hold text, the drop is refused.
                    for (int i = 0; i < 3; i++) {
                        TextView slotDetected = (TextView) chainColumn.getChildAt(i);
                        if (slotDetected.getText().toString().isEmpty()) {
                            emptyView = slotDetected;
                            break;
                        }
                    }
                    inDropColumn = emptyView != null;

                    // Get elements
                    ViewGroup dragParent = (ViewGroup) draggedView.getParent();
                    // Only accept drops coming from the pool
                    if (dragParent.getId() != R.id.recycler_pool_chains) {
                        // A dragged view whose parent is not the pool recycler makes the drop fail
                        // even when a slot is free.
                        inDropColumn = false;
                    }

                    // Handle drop
                    if (inDropColumn) {
                        // The tag holds the word set in onBindViewHolder.
                        final String dragDescription = (String) draggedView.getTag();
                        // Check for repeated elements
                        if (adapter.registerAnswer(dragDescription)) {
                            // Play good effect
                            SoundEffectManager.playClickSoft();
                            // Keep pool height when its last word is removed
                            try {
                                // The dragged item is still in the pool at this point, so a count
                                // of one means this drop empties it. Pinning the minimum height to
                                // the measured height keeps the row from collapsing.
                                if (adapter.getItemCount() == 1) {
                                    dragParent.setMinimumHeight(dragParent.getMeasuredHeight());
                                }
                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                            // Delete from pool
                            adapter.removeFromPool(dragDescription);
                            // Configure text view and add
                            emptyView.setBackgroundResource(R.drawable.bg_word_round_primary);
                            emptyView.setText(dragDescription);
                            // Grow from middle animation
                            final Animation growAnim = AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle_overshoot);
                            emptyView.startAnimation(growAnim);
                            // Forces full opacity in case loadChain or an earlier animation left
                            // the slot's alpha below 1.
                            emptyView.setAlpha(1f);
                            // Evaluate immediately
                            adapter.evaluateAnswers(chainColumn);
                        } else {
                            // Play error effect
                            SoundEffectManager.playClickFail();
                            // Re-activate view
                            draggedView.setVisibility(View.VISIBLE);
                        }

                    }
                    // A duplicate answer still returns true, because a slot was free and the word
                    // came from the pool. In that case its view was made visible directly in the
                    // else branch rather than through ACTION_DRAG_ENDED.
                    return inDropColumn;
                case DragEvent.ACTION_DRAG_ENDED:
                    // Make sure everything is deactivated
                    layoutDetected.getBackground().clearColorFilter();
                    v.invalidate();
                    // Re-activate if drop wasn't received
                    if (!event.getResult()) {
                        // Shows the pool item again after a refused drop or a drop outside the
                        // column.
                        draggedView.setVisibility(View.VISIBLE);
                    }
                    return true;
                default:
                    break;
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // Reached for unhandled actions and after a caught exception.
        return false;
    }


    /*
    ADAPTER UTIL
     */

    public static class ChainAdapter extends RecyclerView.Adapter<ChainAdapter.WordHolder> {

        private static final String logTag = "verbaLog_ChainsAdapter";

        // Hint control
        public int maxHints = 2;
        private final Context context;
        /**
         * Backs the recycler. It is shuffled in the constructor, shrunk by removeFromPool and
         * grown at its end by evaluateAnswers.
         */
        private final List<String> wordPool;
        /**
         * Holds every related concept of the chain, including any not placed in the pool, so any
         * three of them solve the round.
         */
        private final List<String> correctWords = new ArrayList<>();
        /**
         * Words currently placed in the slots, kept unique by registerAnswer.
         */
        private final List<String> currentAnswers = new ArrayList<>();
        /**
         * Wrong words already removed by hints. maxHints limits their count.
         */
        private final List<String> hintedWords = new ArrayList<>();
        private final int whiteColor;

        /**
         * The related list needs at least three entries (four for difficulty 3000), and the
         * unrelated list needs at least three (four for 2000 and 3000). Shorter lists make get
         * throw, and the constructor does not catch it.
         */
        public ChainAdapter(Context context, String chain, int difficulty) {
            this.context = context;
            this.whiteColor = ResourcesCompat.getColor(context.getResources(), R.color.colorWhite, null);

            // Fill word pool from app resources
            final List<String> wordPoolBuilder = new ArrayList<>();
            // Pool main field and related words
            final List<String> actualRelated = WordsManager.getRelatedConcepts(context, chain);
            final List<String> unrelated = WordsManager.getUnrelatedConcepts(context, chain);

            // Add three valid words from main
            correctWords.addAll(actualRelated);
            wordPoolBuilder.add(actualRelated.get(0));
            wordPoolBuilder.add(actualRelated.get(1));
            wordPoolBuilder.add(actualRelated.get(2));
            // Add three invalid
            wordPoolBuilder.add(unrelated.get(0));
            wordPoolBuilder.add(unrelated.get(1));
            wordPoolBuilder.add(unrelated.get(2));

            // Adjust difficulty
            switch (difficulty) {
                // Pool sizes: 1000 gives 6 words (3 related, 3 unrelated), 2000 gives 7 with one
                // more unrelated word, and 3000 gives 8 with one more of each and three hints. Any
                // other value keeps the 6-word pool and two hints.
                case 1000:
                    // Easy mode
                    maxHints = 2;
                    break;
                case 2000:
                    // Medium mode
                    wordPoolBuilder.add(unrelated.get(3));
                    maxHints = 2;
                    break;
                case 3000:
                    // Hard mode
                    wordPoolBuilder.add(actualRelated.get(3));
                    wordPoolBuilder.add(unrelated.get(3));
                    maxHints = 3;
                    break;
                default:
                    break;
            }

            // Shuffle elements
            final List<String> tmpShuffle = new ArrayList<>(wordPoolBuilder);
            // Shuffling a new ArrayList also gives the pool a mutable list that removeFromPool and
            // evaluateAnswers can change.
            Collections.shuffle(tmpShuffle);
            wordPool = tmpShuffle;
        }

        public static class WordHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

            TextView wordText;

            WordHolder(View itemView) {
                super(itemView);
                try {
                    wordText = itemView.findViewById(R.id.chain_text);
                    // A long press, not a tap, starts the drag.
                    itemView.setOnLongClickListener(this);
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }

            @Override
            public boolean onLongClick(View view) {
                try {
                    // Start drag and drop operation and hide original element
                    final ClipData.Item item = new ClipData.Item((CharSequence) view.getTag());
                    final String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                    // The clip label and text are the word from the view's tag, offered as plain
                    // text so the column's ACTION_DRAG_STARTED check accepts it.
                    final ClipData data = new ClipData(view.getTag().toString(), mimeTypes, item);
                    final View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
                    // The item view is passed as local state so onDrag can hide it, restore it and
                    // check the parent of the exact view being dragged.
                    view.startDrag(data, dragShadowBuilder, view, 0);
                    view.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
                // Returning true marks the long press as consumed.
                return true;
            }

        }

        @NonNull
        @Override
        public ChainAdapter.WordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            final View itemView = inflater.inflate(R.layout.item_chain_answer, parent, false);
            return new WordHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull WordHolder holder, int position) {
            try {
                final String wordValue = wordPool.get(position);

                holder.wordText.setText(wordValue);
                // The tag carries the word used by drag and drop. It is set at bind time, so
                // holders must be rebound whenever positions shift.
                holder.itemView.setTag(getWord(position));
                // Holders hidden during a drag may be reused, so visibility is reset on every
                // bind.
                holder.itemView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        @Override
        public int getItemCount() {
            return wordPool.size();
        }

        /**
         * Removes one occurrence of word from the answers at once, then finds the first slot
         * showing that word and, after 250 ms, blinks it red with white text before clearing it.
         * onDrag's scan sees the slot as empty only after the animation ends, when its text,
         * background and alpha are reset.
         */
        private void dismissAnswer(ConstraintLayout v, String word) {
            try {
                currentAnswers.remove(word);

                for (int i = 0; i < 3; i++) {
                    final TextView currentView = (TextView) v.getChildAt(i);
                    // If found text
                    // Loop is always at maximum of three elements, not a heavy process
                    if (currentView.getText().toString().equals(word)) {
                        // Animate and delete
                        final AnimatorSet slapAnim = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.animator_blink_text_disappear);
                        slapAnim.setTarget(currentView);
                        slapAnim.setStartDelay(250);
                        slapAnim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                currentView.setBackgroundResource(R.drawable.bg_word_round_red);
                                currentView.setTextColor(whiteColor);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                currentView.clearAnimation();
                                currentView.setText("");
                                // Resource id 0 removes the background drawable.
                                currentView.setBackgroundResource(0);
                                currentView.setAlpha(1f);
                            }

                        });
                        slapAnim.start();
                        break;
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        public boolean isHintLimitReached() {
            // Example: with maxHints 2 and two hinted words, 2 >= 2 holds and no further hint is
            // given.
            return hintedWords.size() >= maxHints;
        }

        public String getWord(int position) {
            return wordPool.get(position);
        }

        public void removeFromPool(String word) {
            try {
                // Removes only the first matching entry, and an absent word leaves the pool
                // unchanged. notifyItemRangeChanged then rebinds every item from that index onward
                // so their tags match their new positions.
                for (int i = 0; i < wordPool.size(); i++) {
                    String currentWord = wordPool.get(i);
                    if (currentWord.equals(word)) {
                        // Delete word from the list
                        wordPool.remove(i);
                        // Notify UI
                        this.notifyItemRemoved(i);
                        // Notify the shifted items
                        this.notifyItemRangeChanged(i, wordPool.size());
                        // Move out of loop
                        break;
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        public void showHintDialog(Activity activity) {
            try {
                ArrayList<String> hintCandidates = new ArrayList<>();
                // If still some hints left
                if (!isHintLimitReached()) {
                    // Each call hints at most one word, the first pool word that is not among the
                    // correct words.
                    for (int i = 0; i < wordPool.size(); i++) {
                        String currentWord = wordPool.get(i);
                        // Pick the first word that is not a correct solution
                        if (!correctWords.contains(currentWord)) {
                            hintCandidates.add(currentWord);
                            // Leave loop with hint selected
                            break;
                        }
                    }

                    // Mark and remove from pool to avoid duplicates
                    for (String backfireHint : hintCandidates) {
                        // Evaluate
                        hintedWords.add(backfireHint);
                        // Remove from pool
                        removeFromPool(backfireHint);
                    }

                    // Launch dialog
                    HintDialogFragment hintDialog = HintDialogFragment.newInstance(hintCandidates);
                    // If every word left in the pool is correct, the candidate list is empty and
                    // no hint is counted, but the dialog still opens with that empty list.
                    FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                    GraphicUtils.showDialogSafely(fm, hintDialog, "dialog_hint_multiple");
                } else {
                    // No remaining hints
                    AppUtils.showGreenSnackbar(activity.findViewById(android.R.id.content), activity, R.string.toast_all_hints_achieved);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * For a word already placed, shows a toast and returns false; otherwise the word is
         * recorded and true is returned.
         */
        public boolean registerAnswer(String answer) {
            boolean addResult = false;
            try {
                // Answers must be unique
                if (!currentAnswers.contains(answer)) {
                    currentAnswers.add(answer);
                    addResult = true;
                } else {
                    AppUtils.showToastRes(context, R.string.toast_word_already_included, Toast.LENGTH_LONG);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
            return addResult;
        }

        /**
         * Check answers in UI and send wrong ones back to the pool
         *
         * @param userAnswers Pass interface to evaluate
         * @return True if the answers were wrong
         */
        public boolean evaluateAnswers(ConstraintLayout userAnswers) {
            boolean failFlag = false;
            try {
                // Evaluates only when all three slots are filled. With fewer answers nothing
                // happens and false is returned.
                if (currentAnswers.size() == 3) {
                    final HashSet<String> setFactory = new HashSet<>(correctWords);
                    // Load to compare
                    final boolean returnCode = setFactory.containsAll(currentAnswers);
                    if (returnCode) {
                        SoundEffectManager.playSuccess1();
                        // Send broadcast
                        AppUtils.sendBroadcastAction(context, VerbaChainsLayout.gameSolvedAction);
                    } else {
                        // No need to evaluate results visually unless it's a wrong answer
                        failFlag = true;
                        // Send invalid broadcast
                        AppUtils.sendBroadcastAction(context, failureAction);
                        // Warning
                        SoundEffectManager.playWarning();
                        // Mark wrong words
                        final List<String> wrongWords = new ArrayList<>();
                        // Example: answers [A, B, X] with only X unrelated leave A and B in their
                        // slots and in currentAnswers. X goes back to the end of the pool and its
                        // slot is emptied, so the next drop fills that slot.
                        for (String answerEvaluated : currentAnswers) {
                            if (!correctWords.contains(answerEvaluated)) {
                                wrongWords.add(answerEvaluated);
                            }
                        }

                        // Take back to answer pool, hinted words stay out
                        for (String wrongWord : wrongWords) {
                            // Hinted words are not returned to the pool, and their slots are not
                            // cleared.
                            if (!hintedWords.contains(wrongWord)) {
                                wordPool.add(wrongWord);
                                // Dismiss with effect
                                dismissAnswer(userAnswers, wrongWord);
                            }
                        }
                        // Notify pool changes
                        this.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
            return failFlag;
        }

    }
}
