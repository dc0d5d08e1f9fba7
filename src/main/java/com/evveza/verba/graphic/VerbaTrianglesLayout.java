/*
 * Runs a timed word-association round inside a custom LinearLayout: a main word, with an optional
 * definition, is shown along with three options, some related to the word and some not. setupRound
 * or setupHintRound resets the views and loads the word lists; nothing becomes visible until
 * animateIn fades the header in and calls showOptions, which grows the options in, enables
 * answering and starts the timer. Each tap or timer expiry updates the shared attempt count and
 * target list, then reaches hideOptions, either after a hold animation or directly. hideOptions
 * shrinks the options and calls showOptions again, looping until the meter fills, attempts run out
 * or no target words remain. Progress reaches the rest of the app only through the ACTION_*
 * broadcasts.
 */
package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerbaTrianglesLayout extends LinearLayout {

    private static final String TAG = "verbaLog_TrianglesLay";

    /**
     * Countdown lengths in milliseconds handed to the timer's setupFastTimer; setupRound picks one
     * by game mode and setupHintRound always uses the medium one.
     */
    private static final int TIMER_SHORT_MS = 6000;
    private static final int TIMER_MEDIUM_MS = 7000;
    private static final int TIMER_LONG_MS = 8000;

    /**
     * Number of correct answers the answer meter is set up for; only LOCKED_SOON_CODE rounds use
     * the smaller size.
     */
    private static final int METER_SIZE_SMALL = 3;
    private static final int METER_SIZE_LARGE = 4;
    private static final int METER_SIZE_DEFAULT = 4;

    /**
     * Attempts granted in a hint round, where the meter is hidden.
     */
    private static final int MAX_ATTEMPTS = 8;

    private TextView option1Text;
    private TextView option2Text;
    private TextView option3Text;
    private TextView definitionText;
    private TextView mainWordText;

    /**
     * The receiver below treats the custom-timer-finished broadcast as a timeout of the options
     * currently shown.
     */
    private CustomTimer triangleTimer;
    private VerbaAnswerMeter answerMeter;

    /**
     * Resting colors and background are read from attributes in init and restored on every option
     * after each hide and setup; selectedTextColor is the white used on an answered option.
     */
    private int optionTextColor;
    private int emptyOptionBackground;
    private int selectedTextColor;

    /**
     * canAnswer is true only from the end of the reveal animation until the next tap, timeout or
     * hide, so taps on options that are growing, held or shrinking are ignored. showDefinition
     * decides both the definition's visibility and the timings in animateIn.
     */
    private boolean canAnswer = false;
    private boolean showDefinition = false;

    /**
     * Wrong answers or timeouts allowed before ACTION_FINISHED_ATTEMPTS; each setup call
     * overwrites it, so the initial 2 only applies if no setup runs.
     */
    private int attemptsLeft = 2;
    /**
     * targetWords holds the related words still to be found and shrinks as each is answered
     * correctly; distractorWords holds unrelated words and is only replaced, never trimmed.
     */
    private List<String> targetWords = new ArrayList<>();
    private List<String> distractorWords = new ArrayList<>();

    /**
     * Latest animator sets, kept so cancelAnimations can stop them; each field is replaced by a
     * new set whenever its sequence is rebuilt.
     */
    private AnimatorSet showAnimator = new AnimatorSet();
    private AnimatorSet hideAnimator = new AnimatorSet();
    private AnimatorSet revealAnimator = new AnimatorSet();

    /**
     * Broadcast actions sent through AppUtils.sendBroadcastAction to tell the hosting screen how
     * the round is going.
     */
    public static final String ACTION_ALL_SOLVED = "com.evveza.verba.action.ACTION_TRIANGLES_ALL_SOLVED";
    public static final String ACTION_FINISHED_OPTIONS = "com.evveza.verba.action.ACTION_TRIANGLES_FINISHED_OPTIONS";
    public static final String ACTION_FINISHED_ATTEMPTS = "com.evveza.verba.action.ACTION_TRIANGLES_FINISHED_ATTEMPTS";
    public static final String ACTION_SELECTION_SUCCESS = "com.evveza.verba.action.ACTION_TRIANGLES_SELECTION_SUCCESS";
    public static final String ACTION_SELECTION_FAILURE = "com.evveza.verba.action.ACTION_TRIANGLES_SELECTION_FAILURE";

    /**
     * Shared by all three option views; the tapped view itself tells which option was chosen.
     */
    final OnClickListener optionClickListener = view -> {
        onOptionClicked(view);
    };

    /**
     * Scores a tapped option by its text: a word found in targetWords is correct, anything else is
     * wrong. A correct answer fills the meter; once it is complete, ACTION_ALL_SOLVED is sent and
     * the method stops without a hold animation. Otherwise the word leaves targetWords so it can't
     * be dealt again. A wrong answer costs one attempt, and losing the last one sends
     * ACTION_FINISHED_ATTEMPTS and stops. In every other case the hold animation keeps the colored
     * option on screen, then HoldAnimationListener calls hideOptions to deal the next options.
     */
    private void onOptionClicked(View view) {
        // Closing the gate before anything else makes a second tap, or a hint's performClick,
        // during the hold or hide do nothing.
        if (!canAnswer) return;
        canAnswer = false;
        triangleTimer.stopTimer();
        String option = ((TextView) view).getText().toString();
        if (targetWords.contains(option)) { // Correct
            view.setBackgroundResource(R.drawable.bg_word_round_green);
            ((TextView) view).setTextColor(selectedTextColor);
            AppUtils.sendBroadcastAction(getContext(), ACTION_SELECTION_SUCCESS);
            SoundEffectManager.playClickFocus();
            answerMeter.addAnswer();
            if (answerMeter.isComplete()) {
                AppUtils.sendBroadcastAction(getContext(), ACTION_ALL_SOLVED);
                return;
            }
            // Removal comes after the meter check, so the word that completes the meter stays in
            // the list.
            targetWords.remove(option);
        } else { // Incorrect
            view.setBackgroundResource(R.drawable.bg_word_round_red);
            ((TextView) view).setTextColor(selectedTextColor);
            AppUtils.sendBroadcastAction(getContext(), ACTION_SELECTION_FAILURE);
            SoundEffectManager.playWarning();
            // Example: with attemptsLeft 2, the first wrong tap leaves 1 and the round continues;
            // the second leaves 0 and ends it.
            attemptsLeft--;
            if (attemptsLeft <= 0) {
                AppUtils.sendBroadcastAction(getContext(), ACTION_FINISHED_ATTEMPTS);
                return;
            }
        }
        // hold_medium is loaded as a view Animation rather than an Animator, so its end is caught
        // by HoldAnimationListener, which calls hideOptions.
        Animation holdAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.hold_medium);
        holdAnimation.setAnimationListener(new HoldAnimationListener(this));
        view.startAnimation(holdAnimation);
    }

    /**
     * Handles the custom timer finishing as a missed answer: a failure broadcast and sound, one
     * attempt spent, then either fresh options through hideOptions or ACTION_FINISHED_ATTEMPTS
     * when none remain. Unlike a wrong tap, no option is colored and no hold animation plays.
     * Exceptions go to AnalyticsLogger instead of escaping onReceive.
     */
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                try {
                    if ("com.evveza.verba.action.ACTION_CUSTOM_TIMER_FINISHED".equals(intent.getAction())) {
                        AppUtils.sendBroadcastAction(getContext(), ACTION_SELECTION_FAILURE);
                        SoundEffectManager.playClickFail();
                        attemptsLeft--;
                        if (attemptsLeft > 0) hideOptions();
                        else AppUtils.sendBroadcastAction(getContext(), ACTION_FINISHED_ATTEMPTS);
                    }
                }
                catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        }
    };

    /**
     * Each constructor funnels into init with whatever attributes and default style it received.
     */
    public VerbaTrianglesLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public VerbaTrianglesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public VerbaTrianglesLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Sets the attempt count directly; setupRound and setupHintRound overwrite it, so it only
     * lasts if called after them.
     */
    public void setAttempts(int attempts) {
        attemptsLeft = attempts;
    }

    /**
     * Answers for the player by clicking the first of the three options, checked in order, whose
     * text is still a target word. performClick goes through onOptionClicked, so it only scores
     * while canAnswer is true. If no option holds a target word, nothing is clicked. Once
     * targetWords is empty, a green snackbar is shown instead.
     */
    public void useHint() {
        try {
            if (!noWordsLeft()) {
                if (targetWords.contains(option1Text.getText().toString())) option1Text.performClick();
                else if (targetWords.contains(option2Text.getText().toString())) option2Text.performClick();
                else if (targetWords.contains(option3Text.getText().toString())) option3Text.performClick();
                // Closes the gate even when nothing was clicked, so the options on screen can't be
                // tapped until the timer ends or the next reveal reopens it.
                canAnswer = false;
            }
            else AppUtils.showGreenSnackbar(getRootView().findViewById(android.R.id.content), getContext(), R.string.toast_all_hints_achieved);
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Clears the current options: it stops and fades out the timer and shrinks all three views.
     * When the shrink ends, it restores their resting background and text color and calls
     * showOptions(500) to deal the next set. Called after the hold animation of an answered option
     * and after a timeout with attempts left.
     */
    public void hideOptions() {
        try {
            canAnswer = false;
            triangleTimer.stopTimer();
            ObjectAnimator timerFadeOut = ObjectAnimator.ofFloat(triangleTimer, View.ALPHA, 1f, 0f);
            timerFadeOut.setDuration(350);
            timerFadeOut.start();
            int delay1, delay2, delay3;
            // Randomizes the stagger: option1 shrinks at once, and options 2 and 3 start after 150
            // ms and 300 ms, or after 300 ms and 150 ms.
            if (AppUtils.coinFlip()) {
                delay1 = 150;
                delay2 = 300;
            }
            else {
                delay1 = 300;
                delay2 = 150;
            }
            delay3 = delay2;
            AnimatorSet option1Animator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_shrink_to_middle);
            option1Animator.setTarget(option1Text);
            AnimatorSet option2Animator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_shrink_to_middle);
            option2Animator.setStartDelay(delay1);
            option2Animator.setTarget(option2Text);
            AnimatorSet option3Animator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_shrink_to_middle);
            option3Animator.setStartDelay(delay3);
            option3Animator.setTarget(option3Text);
            hideAnimator = new AnimatorSet();
            // Set on the whole AnimatorSet, the interpolator applies to every child animation.
            hideAnimator.setInterpolator(new AnticipateInterpolator());
            hideAnimator.playTogether(option1Animator, option2Animator, option3Animator);
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Colors are reset only when the shrink ends, so the green or red feedback
                    // stays visible while the options shrink.
                    option1Text.setBackgroundResource(emptyOptionBackground);
                    option2Text.setBackgroundResource(emptyOptionBackground);
                    option3Text.setBackgroundResource(emptyOptionBackground);
                    option1Text.setTextColor(optionTextColor);
                    option2Text.setTextColor(optionTextColor);
                    option3Text.setTextColor(optionTextColor);
                    showOptions(500);
                }
            });
            hideAnimator.start();
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Inflates the layout into this view, reads the styled attributes, looks up the child views
     * and applies the resting colors. Inflation must come first, because every findViewById here
     * searches the inflated children.
     */
    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.layout_verba_triangles, this);
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.VerbaTrianglesLayout, defStyle, 0);
        int definitionTextColor;
        // Styled attributes are read by raw index: 0 is the main word text color, 1 the main word
        // background, 2 the empty option background, 3 the definition text color and 4 the option
        // text color. Each falls back to a built-in color or drawable when unset.
        if (a.hasValue(3)) definitionTextColor = a.getColor(
                3,
                ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null));
        else definitionTextColor = ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null);
        int mainWordBackground;
        if (a.hasValue(1)) mainWordBackground = a.getResourceId(
                1,
                R.drawable.bg_word_squared_golden);
        else mainWordBackground = R.drawable.bg_word_squared_golden;
        int mainWordTextColor;
        if (a.hasValue(0)) mainWordTextColor = a.getColor(
                0,
                ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null));
        else mainWordTextColor = ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null);
        if (a.hasValue(2)) emptyOptionBackground = a.getResourceId(
                2,
                R.drawable.bg_word_round_empty_bordered);
        else emptyOptionBackground = R.drawable.bg_word_round_empty_bordered;
        if (a.hasValue(4)) optionTextColor = a.getColor(
                4,
                ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null));
        else optionTextColor = ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null);

        mainWordText = findViewById(R.id.text_main_word);
        mainWordText.setTextColor(mainWordTextColor);
        mainWordText.setBackgroundResource(mainWordBackground);
        definitionText = findViewById(R.id.text_main_definition);
        option1Text = findViewById(R.id.text_option_1);
        option2Text = findViewById(R.id.text_option_2);
        option3Text = findViewById(R.id.text_option_3);
        triangleTimer = findViewById(R.id.timer_triangles);
        answerMeter = findViewById(R.id.trianglesAnswersMeter);

        definitionText.setTextColor(definitionTextColor);
        option1Text.setBackgroundResource(emptyOptionBackground);
        option2Text.setBackgroundResource(emptyOptionBackground);
        option3Text.setBackgroundResource(emptyOptionBackground);
        option1Text.setTextColor(optionTextColor);
        option2Text.setTextColor(optionTextColor);
        option3Text.setTextColor(optionTextColor);
        // All three options share one listener, so the tapped view itself decides what is scored.
        option1Text.setOnClickListener(optionClickListener);
        option2Text.setOnClickListener(optionClickListener);
        option3Text.setOnClickListener(optionClickListener);

        selectedTextColor = ResourcesCompat.getColor(getResources(), R.color.colorWhite, null);
        a.recycle(); // Release attributes after reading them
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any animator sets and countdown left from an earlier attachment are stopped.
        // Unregistering before registering keeps a re-attached view from registering the same
        // receiver a second time.
        cancelAnimations();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evveza.verba.action.ACTION_CUSTOM_TIMER_FINISHED");
        AppUtils.unregisterReceiverSafely(getContext(), actionReceiver);
        AppUtils.registerReceiverSafely(getContext(), actionReceiver, intentFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters the receiver, stops the animators and cancels the timer when the view leaves
        // the window; any exception here is swallowed.
        super.onDetachedFromWindow();
        try {
            AppUtils.unregisterReceiverSafely(getContext(), actionReceiver);
            cancelAnimations();
            triangleTimer.cancelTimer();
        }
        catch (Exception ignored) {}
    }

    /**
     * True once every target word has been answered and removed, or when none were loaded; useHint
     * uses it to choose between clicking and a snackbar.
     */
    public boolean noWordsLeft() {
        return targetWords.size() == 0;
    }

    /**
     * Resets the layout for a new round and loads its words, leaving every view hidden until
     * animateIn runs. gameMode chooses the meter size and countdown, numberOfAttempts sets
     * attemptsLeft, and hasDefinition drives both the definition's visibility and the animateIn
     * timings.
     */
    public void setupRound(final String currentLevelWord, int gameMode, int numberOfAttempts, boolean hasDefinition) {
        cancelAnimations();
        canAnswer = false;
        showDefinition = hasDefinition;
        attemptsLeft = numberOfAttempts;
        mainWordText.setAlpha(0f);
        definitionText.setAlpha(0f);
        // Zero scale keeps the options invisible until the grow animation in showOptions.
        option1Text.setScaleX(0f);
        option1Text.setScaleY(0f);
        option2Text.setScaleX(0f);
        option2Text.setScaleY(0f);
        option3Text.setScaleX(0f);
        option3Text.setScaleY(0f);
        answerMeter.reset();
        answerMeter.setVisibility(VISIBLE);
        // Made visible but transparent so animateIn can fade it in.
        answerMeter.setAlpha(0f);
        option1Text.setBackgroundResource(emptyOptionBackground);
        option2Text.setBackgroundResource(emptyOptionBackground);
        option3Text.setBackgroundResource(emptyOptionBackground);
        option1Text.setTextColor(optionTextColor);
        option2Text.setTextColor(optionTextColor);
        option3Text.setTextColor(optionTextColor);
        definitionText.setVisibility(showDefinition ? VISIBLE : GONE);

        int meterSize, timerMilis;
        // Example: LOCKED_SOON_CODE gives a 3-answer meter and an 8000 ms countdown,
        // UNLOCK_SOON_CODE gives 4 answers and 7000 ms, and any other mode gives 4 answers and
        // 6000 ms.
        switch (gameMode) {
            case GameManager.LOCKED_SOON_CODE:
                meterSize = METER_SIZE_SMALL;
                timerMilis = TIMER_LONG_MS;
                break;
            case GameManager.UNLOCK_SOON_CODE:
                meterSize = METER_SIZE_LARGE;
                timerMilis = TIMER_MEDIUM_MS;
                break;
            default:
                meterSize = METER_SIZE_DEFAULT;
                timerMilis = TIMER_SHORT_MS;
                break;
        }
        answerMeter.setup(meterSize);
        if (triangleTimer != null) {
            triangleTimer.stopTimer();
            triangleTimer.setAlpha(0f);
            triangleTimer.setupFastTimer(timerMilis);
        }

        // Copying into new ArrayLists means shuffling and removing answered words only change
        // these copies.
        targetWords = new ArrayList<>(WordsManager.getRelatedConcepts(getContext(), currentLevelWord));
        distractorWords = new ArrayList<>(WordsManager.getUnrelatedConcepts(getContext(), currentLevelWord));
        Collections.shuffle(targetWords);
        Collections.shuffle(distractorWords);
        // The main word comes from the first metadata field and the definition from the third.
        String[] metadata = WordsManager.getMetadata(getContext(), currentLevelWord);
        String word = WordsManager.firstField(metadata);
        String definition = WordsManager.thirdField(metadata);
        mainWordText.setText(word);
        definitionText.setText(definition);
    }

    /**
     * Same reset as setupRound, but for a hint round: MAX_ATTEMPTS attempts, a hidden meter still
     * set to the default size, and always the medium countdown.
     */
    public void setupHintRound(final String currentLevelWord, boolean hasDefinition) {
        cancelAnimations();
        canAnswer = false;
        showDefinition = hasDefinition;
        attemptsLeft = MAX_ATTEMPTS;
        mainWordText.setAlpha(0f);
        definitionText.setAlpha(0f);
        option1Text.setScaleX(0f);
        option1Text.setScaleY(0f);
        option2Text.setScaleX(0f);
        option2Text.setScaleY(0f);
        option3Text.setScaleX(0f);
        option3Text.setScaleY(0f);
        answerMeter.reset();
        // Though hidden, the meter is still reset and set up, so correct answers still fill it and
        // can still send ACTION_ALL_SOLVED.
        answerMeter.setVisibility(GONE);
        option1Text.setBackgroundResource(emptyOptionBackground);
        option2Text.setBackgroundResource(emptyOptionBackground);
        option3Text.setBackgroundResource(emptyOptionBackground);
        option1Text.setTextColor(optionTextColor);
        option2Text.setTextColor(optionTextColor);
        option3Text.setTextColor(optionTextColor);
        definitionText.setVisibility(showDefinition ? VISIBLE : GONE);

        answerMeter.setup(METER_SIZE_DEFAULT);
        if (triangleTimer != null) {
            triangleTimer.stopTimer();
            triangleTimer.setAlpha(0f);
            triangleTimer.setupFastTimer(TIMER_MEDIUM_MS);
        }

        targetWords = new ArrayList<>(WordsManager.getRelatedConcepts(getContext(), currentLevelWord));
        distractorWords = new ArrayList<>(WordsManager.getUnrelatedConcepts(getContext(), currentLevelWord));
        Collections.shuffle(targetWords);
        Collections.shuffle(distractorWords);
        String[] metadata = WordsManager.getMetadata(getContext(), currentLevelWord);
        String word = WordsManager.firstField(metadata);
        String definition = WordsManager.thirdField(metadata);
        mainWordText.setText(word);
        definitionText.setText(definition);
    }

    /**
     * Plays the intro in sequence: main word fade, definition fade, meter fade, then a definition
     * hold whose end calls showOptions(500). With a definition, the steps add up to 500 start +
     * 400 + 250+400 + 500+300 + 500+400 = 3250 ms, after which the options begin growing 500 ms
     * later. Without a definition, it is 400 + 50 + 300 + 50 = 800 ms.
     */
    public void animateIn() {
        ObjectAnimator mainWordTextAnimator = ObjectAnimator.ofFloat(mainWordText, View.ALPHA, 0f, 1f);
        mainWordTextAnimator.setDuration(400);
        int delay = showDefinition ? 250 : 0;
        int duration = showDefinition ? 400 : 50;
        ObjectAnimator definitionTextAnimatorIn = ObjectAnimator.ofFloat(definitionText, View.ALPHA, 0f, 1f);
        definitionTextAnimatorIn.setStartDelay(delay);
        definitionTextAnimatorIn.setDuration(duration);
        delay = showDefinition ? 500 : 0;
        duration = showDefinition ? 400 : 50;
        // Animating alpha from 1 to 1 changes nothing visible; it only acts as a timed pause at
        // the end of the sequence.
        ObjectAnimator definitionTextAnimatorHold = ObjectAnimator.ofFloat(definitionText, View.ALPHA, 1f, 1f);
        definitionTextAnimatorHold.setStartDelay(delay);
        definitionTextAnimatorHold.setDuration(duration);
        definitionTextAnimatorHold.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // canAnswer stays false here; showOptions sets it to true only when the options
                // have finished growing.
                canAnswer = false;
                showOptions(500);
            }
        });
        delay = showDefinition ? 500 : 0;
        ObjectAnimator answerMeterAnimator = ObjectAnimator.ofFloat(answerMeter, View.ALPHA, 0f, 1f);
        answerMeterAnimator.setStartDelay(delay);
        answerMeterAnimator.setDuration(300);
        delay = showDefinition ? 500 : 0;
        showAnimator = new AnimatorSet();
        showAnimator.setStartDelay(delay);
        showAnimator.playSequentially(mainWordTextAnimator,
                definitionTextAnimatorIn,
                answerMeterAnimator,
                definitionTextAnimatorHold);
        showAnimator.start();
    }

    /**
     * Deals three options from the current lists: one target word, one distractor, and a third
     * word. The third is another target word on a coin flip when at least two targets remain,
     * otherwise another distractor. Example: with one target left, the options are always one
     * target and two distractors. When no target words remain, it sends ACTION_FINISHED_OPTIONS
     * instead of dealing.
     */
    private void showOptions(int delay) {
        try {
            if (targetWords.size() > 0) {
                int word1Index = AppUtils.randomIndex(targetWords);
                int word2Index = AppUtils.randomIndex(distractorWords);
                String word1 = targetWords.get(word1Index);
                String word2 = distractorWords.get(word2Index);
                String word3;
                if (targetWords.size() > 1 && AppUtils.coinFlip()) {
                    // Add another target word
                    int word3Index = AppUtils.randomIntExcluding(0, targetWords.size() - 1, word1Index);
                    word3 = targetWords.get(word3Index);
                } else {
                    // Add another distractor word
                    int word3Index = AppUtils.randomIntExcluding(0, distractorWords.size() - 1, word2Index);
                    word3 = distractorWords.get(word3Index);
                }
                ArrayList<String> confusionWords = new ArrayList<>();
                confusionWords.add(word1);
                confusionWords.add(word2);
                confusionWords.add(word3);
                // Shuffling puts the target word in a random option slot.
                Collections.shuffle(confusionWords);
                option1Text.setText(confusionWords.get(0));
                option2Text.setText(confusionWords.get(1));
                option3Text.setText(confusionWords.get(2));

                try {
                    int delay1, delay2, delay3;
                    // Same random stagger as hideOptions, but here option2 starts at once while
                    // options 1 and 3 wait 150 ms or 300 ms.
                    if (AppUtils.coinFlip()) {
                        delay1 = 150;
                        delay2 = 300;
                    }
                    else {
                        delay1 = 300;
                        delay2 = 150;
                    }
                    delay3 = delay2;
                    AnimatorSet option1Animator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
                    option1Animator.setDuration(350);
                    option1Animator.setStartDelay(delay1);
                    option1Animator.setTarget(option1Text);
                    AnimatorSet option2Animator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
                    option2Animator.setDuration(350);
                    option2Animator.setTarget(option2Text);
                    AnimatorSet option3Animator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
                    option3Animator.setDuration(350);
                    option3Animator.setStartDelay(delay3);
                    option3Animator.setTarget(option3Text);
                    revealAnimator = new AnimatorSet();
                    // This overall delay, 500 ms from both callers, comes on top of each option's
                    // own stagger.
                    revealAnimator.setStartDelay(delay);
                    revealAnimator.setInterpolator(new OvershootInterpolator());
                    revealAnimator.playTogether(option2Animator, option1Animator, option3Animator);
                    revealAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Only now can the player answer, and the countdown starts together
                            // with its fade-in.
                            canAnswer = true;
                            triangleTimer.start();
                            ObjectAnimator triangleTimerAnimator = ObjectAnimator.ofFloat(triangleTimer, View.ALPHA, 0f, 1f);
                            triangleTimerAnimator.setDuration(350);
                            triangleTimerAnimator.start();
                        }
                    });
                    revealAnimator.start();
                }
                catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
            else {
                // With no target words left, the host is told the options are exhausted and the
                // timer is stopped.
                AppUtils.sendBroadcastAction(getContext(), ACTION_FINISHED_OPTIONS);
                triangleTimer.stopTimer();
            }
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Stops the timer and passes the three stored animator sets to GraphicUtils.cancelAnimatorSet;
     * failures go to AnalyticsLogger. Called before each setup and on attach and detach.
     */
    public void cancelAnimations() {
        try {
            triangleTimer.stopTimer();
            GraphicUtils.cancelAnimatorSet(showAnimator);
            GraphicUtils.cancelAnimatorSet(hideAnimator);
            GraphicUtils.cancelAnimatorSet(revealAnimator);
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
