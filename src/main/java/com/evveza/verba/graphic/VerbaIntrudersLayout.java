/*
 * Runs an odd-one-out word board: setupIntruders shuffles the related and unrelated words into
 * five to seven of seven cached TextViews and records which view holds which word, and
 * animateIntrudersIn grows the used views in from zero scale. Taps mark and unmark words, up to
 * the number of related words, and broadcast ACTION_ENABLE_CHECK when that count is reached or
 * ACTION_DISABLE_CHECK when a mark is dropped. Hints reveal words one at a time and remove them
 * from the marks, and checkAnswers scores the marks against relatedWords and shows the result
 * dialog. markedWords, revealedWords and wordToViewId hold the state these calls share, and
 * setupIntruders fills them before the others have anything to act on.
 */
package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.fragment.CheckAnswersDialog;
import com.evveza.verba.fragment.WordDetailDialog;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class VerbaIntrudersLayout extends LinearLayout {

    private static final String LOG_TAG = "verbaLog_IntruderLay";

    /**
     * Broadcast actions sent through AppUtils.sendBroadcastAction: enable when the marks reach the
     * related-word count, disable whenever a mark is removed by a tap or a hint.
     */
    public static final String ACTION_ENABLE_CHECK = "com.evveza.verba.action.ACTION_ENABLE_INTRUDERS_CHECK";
    public static final String ACTION_DISABLE_CHECK = "com.evveza.verba.action.ACTION_DISABLE_INTRUDERS_CHECK";

    /**
     * Drawable resource ids read from the styled attributes in initViews; unmarked is also the
     * starting look that styleIntruderView restores on each setup.
     */
    private int unmarkedBackground;
    private int markedBackground;

    /**
     * Seven word slots from layout_verba_intruders; slots 2 to 6 are filled on every setup, slot 7
     * from the sixth word on and slot 1 from the seventh.
     */
    private TextView text_intruder_1;
    private TextView text_intruder_2;
    private TextView text_intruder_3;
    private TextView text_intruder_4;
    private TextView text_intruder_5;
    private TextView text_intruder_6;
    private TextView text_intruder_7;

    /**
     * relatedWord is the first metadata entry WordsManager returns for word; it is the one word
     * the golden hint reveals and the one the unrelated hints skip.
     */
    private String relatedWord;
    private String word;
    /**
     * Size of the shuffled bank, which decides how many slots animateIntrudersIn grows in.
     */
    private int wordCount;

    /**
     * relatedWords is the answer set and also the cap on how many marks are allowed; markedWords
     * holds the current picks and revealedWords the words already shown by a hint, and both of
     * those are replaced with new lists on each setup.
     */
    private List<String> relatedWords = new ArrayList<>();
    private List<String> unrelatedWords = new ArrayList<>();
    private List<String> markedWords = new ArrayList<>();
    private List<String> revealedWords = new ArrayList<>();

    //TextView view id keys by their text label.
    private final HashMap<String, Integer> wordToViewId = new HashMap<>();

    /**
     * Every constructor hands its attributes to initViews, so the child views are inflated and
     * cached right after construction.
     */
    public VerbaIntrudersLayout(Context context) {
        super(context);
        initViews(null, 0);
    }

    public VerbaIntrudersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0);
    }

    public VerbaIntrudersLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs, defStyle);
    }

    private void initViews(AttributeSet attrs, int defStyle) {
        //Load the layout.
        View.inflate(getContext(), R.layout.layout_verba_intruders, this);

        // Indexes 0 and 1 below are positions within the VerbaIntrudersLayout styleable; each
        // falls back to a fixed drawable when the attribute is absent.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerbaIntrudersLayout, defStyle, 0);

        //Attribute 0: marked background, attribute 1: unmarked background.
        if (typedArray.hasValue(0)) markedBackground = typedArray.getResourceId(0, R.drawable.bg_word_round_secondary_dark);
        else markedBackground = R.drawable.bg_word_round_secondary_dark;

        if (typedArray.hasValue(1)) unmarkedBackground = typedArray.getResourceId(1, R.drawable.bg_word_round_primary);
        else unmarkedBackground = R.drawable.bg_word_round_primary;

        //Cache the textviews to save time.
        text_intruder_1 = findViewById(R.id.text_intruder_1);
        text_intruder_2 = findViewById(R.id.text_intruder_2);
        text_intruder_3 = findViewById(R.id.text_intruder_3);
        text_intruder_4 = findViewById(R.id.text_intruder_4);
        text_intruder_5 = findViewById(R.id.text_intruder_5);
        text_intruder_6 = findViewById(R.id.text_intruder_6);
        text_intruder_7 = findViewById(R.id.text_intruder_7);

        // Recycled only after every attribute has been read; the array must not be used after
        // this.
        typedArray.recycle();
    }

    /**
     * One listener instance shared by every slot that setupIntruders fills; slots left unfilled
     * get no listener and cannot be tapped.
     */
    private final OnClickListener clickListener = this::onIntruderClicked;

    /**
     * The tapped text itself is the key into markedWords and revealedWords. Example with three
     * related words: with two marked, tapping a fresh word marks it and sends ACTION_ENABLE_CHECK;
     * with three marked, tapping an unmarked word does nothing, while tapping a marked one unmarks
     * it and sends ACTION_DISABLE_CHECK.
     */
    private void onIntruderClicked(View view) {
        TextView textView = (TextView) view;
        String targetWord = textView.getText().toString();

        //The board is not full and we click a word.
        if (markedWords.size() < relatedWords.size()) {
            if (!markedWords.contains(targetWord)) {
                // Words already shown by a hint can no longer be marked.
                if (!revealedWords.contains(targetWord)) {
                    //We select the word.
                    SoundEffectManager.playClickSoft();
                    markedWords.add(targetWord);
                    setButtonMarked(textView);
                    //If all words have been marked enable the check button.
                    if (markedWords.size() == relatedWords.size()) {
                        AppUtils.sendBroadcastAction(getContext(), ACTION_ENABLE_CHECK);
                    }
                }
            }
            //The word is already marked and we click again.
            else {
                SoundEffectManager.playClickSoft();
                markedWords.remove(targetWord);
                setButtonUnmarked(textView);
                //Not all words are marked anymore, disable the check button.
                AppUtils.sendBroadcastAction(getContext(), ACTION_DISABLE_CHECK);
            }
        }
        //The board is already full but we click a marked word and want to remove it.
        else {
            if (markedWords.contains(targetWord)) {
                SoundEffectManager.playClickSoft();
                markedWords.remove(targetWord);
                setButtonUnmarked(textView);
                //Not all words are marked anymore, disable the check button.
                AppUtils.sendBroadcastAction(getContext(), ACTION_DISABLE_CHECK);
            }
        }
    }

    /**
     * Resets a slot to the unmarked background with elevation 4 and white text, undoing the flat
     * dark or golden look a previous round's hint may have left on it.
     */
    private void styleIntruderView(TextView view){
        view.setBackgroundResource(unmarkedBackground);
        view.setElevation(4);
        view.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
    }

    /**
     * Only the look and animation change here; the caller keeps markedWords in step.
     */
    private void setButtonMarked(TextView v) {
        v.setBackgroundResource(markedBackground);
        GraphicUtils.playAnimatorSet(getContext(), R.animator.animator_intruders_mark, v, 0);
    }

    private void setButtonUnmarked(TextView v) {
        v.setBackgroundResource(unmarkedBackground);
        GraphicUtils.playAnimatorSet(getContext(), R.animator.animator_intruders_unmark, v, 0);
    }

    /**
     * Walks unrelatedWords in list order and reveals the first one that is neither relatedWord nor
     * already revealed, so each call gives one new hint until allIntrudersRevealed is true, after
     * which a snackbar reports that every hint is used. The slot blinks away after a 300 ms delay,
     * switches to dark text with no background or elevation when the blink ends, then fades from
     * alpha 0 to 1 over 450 ms. Failures, such as a context that is not an Activity, are recorded
     * rather than thrown.
     */
    public void fadeOutNextUnrelatedWord(){
        try {
            if (!allIntrudersRevealed()) {
                for (final String unrelatedWord : unrelatedWords) {
                    if(!unrelatedWord.equals(relatedWord) && !revealedWords.contains(unrelatedWord)){
                        revealedWords.add(unrelatedWord);
                        // A revealed word cannot be tapped any more, so its mark is dropped here
                        // and the check button is disabled again.
                        if (markedWords.contains(unrelatedWord)){
                            markedWords.remove(unrelatedWord);
                            //Not all words are marked anymore, disable the check button.
                            AppUtils.sendBroadcastAction(getContext(), ACTION_DISABLE_CHECK);
                        }
                        //Find target view.
                        final TextView targetView = findViewById(wordToViewId.get(unrelatedWord));
                        //Blink text away.
                        AnimatorSet loserBlink = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_blink_text_disappear);
                        loserBlink.setTarget(targetView);
                        loserBlink.setStartDelay(300);
                        loserBlink.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                targetView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorBackgroundDark, null));
                                targetView.setBackgroundResource(0);
                                targetView.setElevation(0);
                            }
                        });
                        //...and fade it back in with its new look.
                        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(targetView, View.ALPHA, 0.0f, 1.0f);
                        fadeOut.setDuration(450);
                        AnimatorSet totalAnimation = new AnimatorSet();
                        totalAnimation.playSequentially(loserBlink, fadeOut);
                        totalAnimation.start();
                        // Stops after the first matching word, so one call reveals at most one
                        // word.
                        break;
                    }
                }
            } else {
                AppUtils.showGreenSnackbar(((Activity)getContext()).findViewById(android.R.id.content), getContext(), R.string.toast_all_hints_achieved);
            }
        } catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Reveals relatedWord as the special hint: it joins revealedWords, loses any mark, blinks with
     * the stay animation after 300 ms, turns golden when the blink ends and fades back in over 450
     * ms. The WordDetailDialog for word opens as the blink ends; once relatedWord is already
     * revealed, a later call opens the dialog again at once with no animation. The context must be
     * a FragmentActivity, and failures are recorded.
     */
    public void fadeOutRelatedWord(){
        try {
            if (!revealedWords.contains(relatedWord)) {
                revealedWords.add(relatedWord);
                if (markedWords.contains(relatedWord)){
                    markedWords.remove(relatedWord);
                    //Not all words are marked anymore, disable the check button.
                    AppUtils.sendBroadcastAction(getContext(), ACTION_DISABLE_CHECK);
                }
                //Find target view.
                final TextView targetView = findViewById(wordToViewId.get(relatedWord));
                //Blink text away.
                AnimatorSet winnerBlink = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_blink_text_stay);
                winnerBlink.setTarget(targetView);
                winnerBlink.setStartDelay(300);
                winnerBlink.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            targetView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null));
                            targetView.setBackgroundResource(R.drawable.bg_word_round_golden);
                            final WordDetailDialog dialogWordDetail = WordDetailDialog.newInstance(word, getContext().getString(R.string.message_intruders_special_hint));
                            GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(), dialogWordDetail, "dialog_word_detail");
                        } catch (Exception e) {
                            AnalyticsLogger.recordException(e);
                        }
                    }
                });
                //...and fade it back in again in gold.
                ObjectAnimator fadeInGold = ObjectAnimator.ofFloat(targetView, View.ALPHA, 0.0f, 1.0f);
                fadeInGold.setDuration(450);
                AnimatorSet totalAnimation = new AnimatorSet();
                totalAnimation.playSequentially(winnerBlink, fadeInGold);
                totalAnimation.start();
            } else {
                final WordDetailDialog dialogWordDetail = WordDetailDialog.newInstance(word, getContext().getString(R.string.message_intruders_special_hint));
                GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(), dialogWordDetail, "dialog_word_detail");
            }
        } catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Scores only when the number of marks equals relatedWords.size(); otherwise it shows nothing
     * and returns false. Example with related words a, b, c and marks a, b, x: correct is 2, the
     * dialog shows 2 of 3 and the result is false. perfectScore is set before the dialog is shown,
     * so a failure while showing it still returns the score.
     */
    public boolean checkAnswers(){
        boolean perfectScore = false;
        //Check for correct marks and returns a bool.
        if (markedWords.size() == relatedWords.size()){
            try {
                //Get the number of correctly tagged words.
                int correct = 0;
                for (String markedWord : markedWords){
                    if (relatedWords.contains(markedWord)) correct++;
                }
                if (correct == relatedWords.size()) perfectScore = true;
                //Show the dialog message.
                CheckAnswersDialog checkDialog = CheckAnswersDialog.newInstance(correct, relatedWords.size());
                GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(), checkDialog, "dialog_check_answers");
            } catch (Exception e){
                AnalyticsLogger.recordException(e);
            }
        }
        return perfectScore;
    }

    /**
     * Counts revealed words other than relatedWord and compares them with unrelatedWords.size() -
     * 1. Example: with four unrelated words and revealed u1, u2, u3 and relatedWord, 4 - 1 = 3 >=
     * 4 - 1 = 3, so the result is true.
     */
    public boolean allIntrudersRevealed(){
        //All of them minus the related word gets revealed.
        return revealedWords.size() - (revealedWords.contains(relatedWord) ? 1 : 0) >= unrelatedWords.size() - 1;
    }

    /**
     * Needs at least five words in total, since slots 2 to 6 read bank indexes 0 to 4; a sixth
     * word goes to slot 7, a seventh to slot 1, and words past the seventh get no slot. The
     * caller's lists are stored as given and marks and reveals start empty. Every slot is scaled
     * to 0 so animateIntrudersIn can grow it, and slots left unused stay at scale 0 and cannot be
     * seen.
     */
    public void setupIntruders(String word, List<String> unrelatedWords, List<String> relatedWords) {

        new StringBuilder().append("Intruders setup with related ").append(relatedWords).append(" and unrelated ").append(unrelatedWords);

        //Style views and set scale to 0 before animating.
        styleIntruderView(text_intruder_1);
        styleIntruderView(text_intruder_2);
        styleIntruderView(text_intruder_3);
        styleIntruderView(text_intruder_4);
        styleIntruderView(text_intruder_5);
        styleIntruderView(text_intruder_6);
        styleIntruderView(text_intruder_7);

        text_intruder_1.setScaleX(0);
        text_intruder_1.setScaleY(0);
        text_intruder_2.setScaleX(0);
        text_intruder_2.setScaleY(0);
        text_intruder_3.setScaleX(0);
        text_intruder_3.setScaleY(0);
        text_intruder_4.setScaleX(0);
        text_intruder_4.setScaleY(0);
        text_intruder_5.setScaleX(0);
        text_intruder_5.setScaleY(0);
        text_intruder_6.setScaleX(0);
        text_intruder_6.setScaleY(0);
        text_intruder_7.setScaleX(0);
        text_intruder_7.setScaleY(0);

        this.word = word;
        relatedWord = WordsManager.getMetadataFirst(getContext(), word);

        final List<String> intrudersBank = new ArrayList<>();
        intrudersBank.addAll(unrelatedWords);
        intrudersBank.addAll(relatedWords);
        // Shuffling breaks the link between list order and slot, so the related words can land in
        // any position.
        Collections.shuffle(intrudersBank);

        wordCount = intrudersBank.size();
        markedWords = new ArrayList<>();
        revealedWords = new ArrayList<>();
        this.relatedWords = relatedWords;
        this.unrelatedWords = unrelatedWords;
        //Set texts and clicks to textviews.
        text_intruder_2.setText(intrudersBank.get(0));
        text_intruder_3.setText(intrudersBank.get(1));
        text_intruder_4.setText(intrudersBank.get(2));
        text_intruder_5.setText(intrudersBank.get(3));
        text_intruder_6.setText(intrudersBank.get(4));
        text_intruder_2.setOnClickListener(clickListener);
        text_intruder_3.setOnClickListener(clickListener);
        text_intruder_4.setOnClickListener(clickListener);
        text_intruder_5.setOnClickListener(clickListener);
        text_intruder_6.setOnClickListener(clickListener);
        // The hint methods look up a word's view through these entries; if two bank words were
        // equal, the later slot would overwrite the earlier entry.
        wordToViewId.put(intrudersBank.get(0), R.id.text_intruder_2);
        wordToViewId.put(intrudersBank.get(1), R.id.text_intruder_3);
        wordToViewId.put(intrudersBank.get(2), R.id.text_intruder_4);
        wordToViewId.put(intrudersBank.get(3), R.id.text_intruder_5);
        wordToViewId.put(intrudersBank.get(4), R.id.text_intruder_6);
        if (intrudersBank.size() > 5){
            text_intruder_7.setText(intrudersBank.get(5));
            text_intruder_7.setOnClickListener(clickListener);
            wordToViewId.put(intrudersBank.get(5), R.id.text_intruder_7);
        }
        if (intrudersBank.size() > 6){
            text_intruder_1.setText(intrudersBank.get(6));
            text_intruder_1.setOnClickListener(clickListener);
            wordToViewId.put(intrudersBank.get(6), R.id.text_intruder_1);
        }
    }

    /**
     * Starts each slot's grow animation 75 ms after the previous one, from 75 ms for slot 1 to 525
     * ms for slot 7, all after the given delay. wordCount from setupIntruders picks the set: 5
     * grows slots 2 to 6, 6 adds slot 7, and any other count grows all seven, so setupIntruders
     * must run first for the grown slots to match the filled ones.
     */
    public void animateIntrudersIn(int delay){
        AnimatorSet intruderAnimator1 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle_overshoot);
        intruderAnimator1.setStartDelay(75);
        intruderAnimator1.setTarget(text_intruder_1);
        AnimatorSet intruderAnimator2 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle_overshoot);
        intruderAnimator2.setStartDelay(150);
        intruderAnimator2.setTarget(text_intruder_2);
        AnimatorSet intruderAnimator3 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle_overshoot);
        intruderAnimator3.setStartDelay(225);
        intruderAnimator3.setTarget(text_intruder_3);
        AnimatorSet intruderAnimator4 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle_overshoot);
        intruderAnimator4.setStartDelay(300);
        intruderAnimator4.setTarget(text_intruder_4);
        AnimatorSet intruderAnimator5 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle_overshoot);
        intruderAnimator5.setStartDelay(375);
        intruderAnimator5.setTarget(text_intruder_5);
        AnimatorSet intruderAnimator6 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle_overshoot);
        intruderAnimator6.setStartDelay(450);
        intruderAnimator6.setTarget(text_intruder_6);
        AnimatorSet intruderAnimator7 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle_overshoot);
        intruderAnimator7.setStartDelay(525);
        intruderAnimator7.setTarget(text_intruder_7);

        AnimatorSet totalAnimation = new AnimatorSet();
        totalAnimation.setStartDelay(delay);
        if (wordCount == 5) totalAnimation.playTogether(intruderAnimator2, intruderAnimator3, intruderAnimator4, intruderAnimator5, intruderAnimator6);
        else if (wordCount == 6) totalAnimation.playTogether(intruderAnimator2, intruderAnimator3, intruderAnimator4, intruderAnimator5, intruderAnimator6, intruderAnimator7);
        else totalAnimation.playTogether(intruderAnimator1, intruderAnimator2, intruderAnimator3, intruderAnimator4, intruderAnimator5, intruderAnimator6, intruderAnimator7);
        totalAnimation.start();
    }
}
