/*
 * Runs a two-sided word-matching mini-game inside a RelativeLayout, with two main words on the
 * left and right and one option word between them. A MotionLayout transition carries the option to
 * the left or right state, and the transition listener then checks the option against that side's
 * related concepts. A correct answer raises the progress bar by 100 and a wrong one lowers it by
 * wrongStep, while bonusProgress adds an overlay on the secondary progress. After each answer the
 * shown option leaves the shared remainingOptions pool. Results go out as broadcast actions:
 * solved when progress reaches targetProgress, finished when the pool runs out. Call setupRound or
 * setupMini before playIntroAnimation, because the setup methods hide the views that the intro
 * animation reveals.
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
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.fragment.TopCardInfoDialog;
import com.evveza.verba.fragment.WordDetailDialog;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * View for embedding Verba Pipes mini-game.
 */
public class VerbaPipesLayout extends RelativeLayout {

    /**
     * Amount subtracted from progress, and from any secondary progress, on a wrong answer;
     * setupRound sets it to 50 and setupMini sets it to 0, so mini-game mistakes cost nothing.
     */
    private int wrongStep=50;
    /**
     * Progress value that counts as solved; each setup method also applies it as the progress bar
     * maximum.
     */
    private int targetProgress=400;
    private static final int DEFAULT_TARGET_PROGRESS = 400;
    private static final int BONUS_TARGET_PROGRESS = 450;
    private static final int EXTRA_TARGET_PROGRESS = 550;
    private static final int PROGRESS_STEP = 100;
    private static final int DEFAULT_WRONG_STEP = 50;
    private static final int SETUP_WRONG_STEP = 50;
    /**
     * Added to bonusProgress on each grantExtraLife call, so bonuses stack; activateBooster
     * instead sets bonusProgress to DEFAULT_WRONG_STEP.
     */
    private static final int BOOSTER_BONUS = 30;
    /**
     * Target used by setupMini; with no wrong-step loss this takes eight correct answers (100
     * each, capped at 750).
     */
    private static final int MINI_TARGET_PROGRESS = 750;
    private static final int ZERO_PROGRESS = 0;

    /**
     * Resolved styled values, reapplied to restore the normal look after green or red feedback and
     * when a round is set up.
     */
    private int textBackgroundRes;
    private int textColor;
    private int optionBackgroundRes;
    private int optionTextColor;
    /**
     * Text color used for both the side word and the option during correct or wrong feedback.
     */
    private int whiteColor;
    /**
     * Words shown in the detail dialogs; only setupRound assigns them.
     */
    private String leftWord;
    private String rightWord;
    private ProgressBar progressBar;
    private TextView mainLeftText;
    private TextView mainRightText;
    private ImageView definitionLeftImage;
    private ImageView definitionRightImage;
    private MotionLayout motionLayout;
    private TextView optionText;
    /**
     * Related concepts that count as correct when the option lands on the matching side.
     */
    private List<String> leftOptions=new ArrayList<>();
    private List<String> rightOptions=new ArrayList<>();
    /**
     * Options placed on the wrong side, in order; grantExtraLife puts up to three of them back
     * into the pool.
     */
    private ArrayList<String> wrongAnswers=new ArrayList<>();
    /**
     * Options not yet consumed; nextOption removes the shown option, and an empty pool ends the
     * round.
     */
    private ArrayList<String> remainingOptions=new ArrayList<>();
    /**
     * Extra amount drawn on the secondary progress after each answer while above zero; set by
     * activateBooster and grantExtraLife, cleared by both setup methods.
     */
    private int bonusProgress=ZERO_PROGRESS;
    /**
     * Limits activateBooster to one use; only setupRound clears it.
     */
    private boolean boosterActive=false;

    /**
     * Broadcast action names sent through AppUtils.sendBroadcastAction so the host screen can
     * react to each game event.
     */
    public static final String ACTION_PIPES_SOLVED = "com.evveza.verba.action.ACTION_PIPES_SOLVED";
    public static final String ACTION_PIPES_CONSUMED_ATTEMPT = "com.evveza.verba.action.ACTION_PIPES_CONSUMED_ATTEMPT";
    public static final String ACTION_PIPES_FINISHED_ATTEMPTS = "com.evveza.verba.action.ACTION_PIPES_FINISHED_ATTEMPTS";
    public static final String ACTION_PIPES_ATTEMPT_FAILED = "com.evveza.verba.action.ACTION_PIPES_ATTEMPT_FAILED";
    public static final String ACTION_PIPES_ATTEMPT_SUCCESS = "com.evveza.verba.action.ACTION_PIPES_ATTEMPT_SUCCESS";

    /**
     * Animate current progress of <code>progressBar</code> accordingly to event.
     * @param fail Failed attempt?
     */
    private void animateProgress(boolean fail){
        // Example: progress 300 with target 400 and a correct answer gives min(400, 400) = 400,
        // which solves the round; progress 30 with a wrong answer gives max(0, -20) = 0.
        int actualProgress=progressBar.getProgress();
        int updatedProgress;
        if (fail) {
            // removing life currently, waiting for animation call back
            updatedProgress = Math.max(ZERO_PROGRESS, actualProgress - wrongStep);
        } else {
            updatedProgress = Math.min(targetProgress,actualProgress + PROGRESS_STEP);
        }
        // The "progress" property animates after a 300 ms delay, so it starts alongside the hold
        // feedback animation.
        ObjectAnimator progressAnim = ObjectAnimator.ofInt(progressBar,"progress",actualProgress,updatedProgress);
        progressAnim.setStartDelay(300);
        progressAnim.setDuration(450);
        progressAnim.setInterpolator(new DecelerateInterpolator());
        progressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reaching the target broadcasts solved and disables interaction; nextOption is
                // skipped, so no new option appears.
                if(progressBar.getProgress()>=targetProgress){
                    AppUtils.sendBroadcastAction(getContext(), ACTION_PIPES_SOLVED);
                    motionLayout.setInteractionEnabled(false);
                }else{
                    /* adding life after default regain if booster bonus active and still not over */
                    if(bonusProgress>0){
                        ObjectAnimator additionalRegainAnim;
                        if(fail){
                            // removing bonus lifes
                            int currentSecondaryProgress=progressBar.getSecondaryProgress();
                            // Example: secondary progress 200 with wrongStep 50 gives 150; the
                            // floor at zero prevents a negative value.
                            int bonusTargetProgress= Math.max(ZERO_PROGRESS, currentSecondaryProgress - wrongStep);
                            int bonusTimeAnim=350;
                            additionalRegainAnim = ObjectAnimator.ofInt(progressBar,"secondaryProgress",progressBar.getSecondaryProgress(),bonusTargetProgress);
                            /* shorten animation if reached zero */
                            if(bonusTargetProgress==0){
                                bonusTimeAnim=50;
                            }
                            additionalRegainAnim.setDuration(bonusTimeAnim);
                        }else{
                            // adding lifes
                            int currentProgress = progressBar.getProgress();
                            currentProgress += bonusProgress;
                            additionalRegainAnim = ObjectAnimator.ofInt(progressBar,"secondaryProgress",progressBar.getProgress(),Math.min(targetProgress,currentProgress));
                            additionalRegainAnim.setDuration(350);
                        }
                        additionalRegainAnim.setInterpolator(new DecelerateInterpolator());
                        additionalRegainAnim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // A secondary bar that reaches the target also counts as solved;
                                // otherwise play continues with the next option.
                                if(progressBar.getSecondaryProgress()>=targetProgress){
                                    AppUtils.sendBroadcastAction(getContext(), ACTION_PIPES_SOLVED);
                                }else{
                                    nextOption();
                                }
                            }
                        });
                        additionalRegainAnim.start();
                    }else{
                        // Without a bonus the game moves straight on to the next option once the
                        // progress animation ends.
                        nextOption();
                    }
                }
            }
        });
        progressAnim.start();
    }

    /**
     * Runs when the option's transition completes in the left state. Interaction stays off until
     * the MotionLayout returns to the start state. The consumed-attempt broadcast goes out for
     * every attempt, before the success or failure broadcast.
     */
    private void checkLeftAttempt(){
        try {
            motionLayout.setInteractionEnabled(false);
            AppUtils.sendBroadcastAction(getContext(), ACTION_PIPES_CONSUMED_ATTEMPT);
            // The answer is correct only when the option text exactly matches an entry in
            // leftOptions.
            if(leftOptions.contains(optionText.getText().toString())){
                markCorrect(mainLeftText);
                AppUtils.sendBroadcastAction(getContext(), ACTION_PIPES_ATTEMPT_SUCCESS);
            }else{
                markWrong(mainLeftText);
                wrongAnswers.add(optionText.getText().toString());
                AppUtils.sendBroadcastAction(getContext(), ACTION_PIPES_ATTEMPT_FAILED);
            }
        }catch(Exception ex){
            // Exceptions are recorded to analytics and not rethrown.
            AnalyticsLogger.recordException(ex);
        }
    }
    /**
     * Mirror of checkLeftAttempt for the right state, tested against rightOptions.
     */
    private void checkRightAttempt(){
        try{
            motionLayout.setInteractionEnabled(false);
            AppUtils.sendBroadcastAction(getContext(), ACTION_PIPES_CONSUMED_ATTEMPT);
            if(rightOptions.contains(optionText.getText().toString())){
                markCorrect(mainRightText);
                AppUtils.sendBroadcastAction(getContext(), ACTION_PIPES_ATTEMPT_SUCCESS);
            }else{
                markWrong(mainRightText);
                wrongAnswers.add(optionText.getText().toString());
                AppUtils.sendBroadcastAction(getContext(), ACTION_PIPES_ATTEMPT_FAILED);
            }
        }catch(Exception ex){
            AnalyticsLogger.recordException(ex);
        }
    }

    /**
     * Turns the side word and the option green, starts the progress increase, and runs the hold
     * animation on both views at once.
     */
    private void markCorrect(final TextView word){
        SoundEffectManager.playClickFocus();
        word.setBackgroundResource(R.drawable.bg_word_squared_green);
        word.setTextColor(whiteColor);
        optionText.setBackgroundResource(R.drawable.bg_word_round_green);
        optionText.setTextColor(whiteColor);
        // The progress animation and the hold animation run concurrently; the progress listener,
        // not the hold listener, advances to the next option.
        animateProgress(false);
        Animation anim=AnimationUtils.loadAnimation(getContext(),R.anim.hold);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the side word's normal look comes back here; nextOption or grantExtraLife
                // restore the option's look.
                word.setBackgroundResource(textBackgroundRes);
                word.setTextColor(textColor);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        word.startAnimation(anim);
        optionText.startAnimation(anim);
    }
    /**
     * Red counterpart of markCorrect; it plays a warning sound and starts a progress decrease.
     */
    private void markWrong(final TextView word){
        SoundEffectManager.playWarning();
        word.setBackgroundResource(R.drawable.bg_word_squared_red);
        word.setTextColor(whiteColor);
        optionText.setBackgroundResource(R.drawable.bg_word_round_red);
        optionText.setTextColor(whiteColor);
        animateProgress(true);
        Animation anim=AnimationUtils.loadAnimation(getContext(),R.anim.hold);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                word.setBackgroundResource(textBackgroundRes);
                word.setTextColor(textColor);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        word.startAnimation(anim);
        optionText.startAnimation(anim);
    }

    /**
     * Each constructor calls initViews, so the layout is inflated and styled whichever way the
     * view is created.
     */
    public VerbaPipesLayout(Context context) {
        super(context);
        initViews(null, 0);
    }

    public VerbaPipesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs,0);
    }
    public VerbaPipesLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs, defStyle);
    }

    /**
     * Inflates the game layout into this view, then reads styled attributes by position in
     * R.styleable.VerbaPipesLayout (0 progress drawable, 1 word text color, 2 option text color, 3
     * word background, 4 option background), falling back to built-in defaults when one is absent.
     */
    private void initViews(AttributeSet attrs, int defStyle){
        inflate(getContext(), R.layout.layout_verba_pipes, this);
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VerbaPipesLayout, defStyle, 0);
        if(a.hasValue(3)){
            textBackgroundRes=a.getResourceId(3,R.drawable.bg_word_squared_golden);
        }else{
            textBackgroundRes=R.drawable.bg_word_squared_golden;
        }
        if(a.hasValue(1)){
            textColor=a.getColor(1, ResourcesCompat.getColor(getResources(),R.color.colorTextGolden,null));
        }else{
            textColor= ResourcesCompat.getColor(getResources(),R.color.colorTextGolden,null);
        }
        if(a.hasValue(4)){
            optionBackgroundRes=a.getResourceId(4,R.drawable.bg_word_round_primary);
        }else{
            optionBackgroundRes=R.drawable.bg_word_round_primary;
        }
        if(a.hasValue(2)){
            optionTextColor=a.getColor(2, ResourcesCompat.getColor(getResources(),R.color.colorWhite,null));
        }else{
            optionTextColor= ResourcesCompat.getColor(getResources(),R.color.colorWhite,null);
        }
        Drawable progressDrawable;
        if(a.hasValue(0)){
            progressDrawable=a.getDrawable(0);
        }else{
            progressDrawable= ResourcesCompat.getDrawable(getResources(),R.drawable.progress_bar_pipe_blue,null);
        }
        progressBar=findViewById(R.id.progress_bar_pipes);
        progressBar.setProgressDrawable(progressDrawable);
        // The same drawable instance serves as both the progress drawable and the background.
        progressBar.setBackground(progressDrawable);
        mainLeftText=findViewById(R.id.text_pipe_main_left);
        mainLeftText.setBackgroundResource(textBackgroundRes);
        mainLeftText.setTextColor(textColor);
        mainRightText=findViewById(R.id.text_pipe_main_right);
        mainRightText.setBackgroundResource(textBackgroundRes);
        mainRightText.setTextColor(textColor);
        definitionLeftImage=findViewById(R.id.image_definition_pipe_left);
        definitionRightImage=findViewById(R.id.image_definition_pipe_right);
        optionText=findViewById(R.id.text_pipes_option);
        optionText.setBackgroundResource(optionBackgroundRes);
        optionText.setTextColor(optionTextColor);

        whiteColor = ResourcesCompat.getColor(getResources(),R.color.colorWhite,null);
        motionLayout=findViewById(R.id.motionLayout_pipes);
        // Drives the game loop: reaching the left or right state checks the attempt, and returning
        // to the start state re-enables interaction.
        motionLayout.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {

            }

            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int endId) {
                if(endId == R.id.pipes_state_left){
                    checkLeftAttempt();
                }else if(endId == R.id.pipes_state_right){
                    checkRightAttempt();
                }else if(endId == R.id.pipes_state_start){
                    motionLayout.setInteractionEnabled(true);
                }
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int startId, boolean fwd, float progress) {
            }
        });

        // Recycled only after every attribute has been read, since reading a recycled TypedArray
        // is not allowed.
        a.recycle();
    }

    /**
     * Opens the detail dialog for leftWord; the host context must be a FragmentActivity, and any
     * failure, including a failed cast, is logged.
     */
    private void showLeftDetail(View view){
        try{
            SoundEffectManager.playClickSoft();
            WordDetailDialog dialog = WordDetailDialog.newInstance(leftWord,"");
            GraphicUtils.showDialogSafely(((FragmentActivity)getContext()).getSupportFragmentManager(),dialog,"dialog_word_detail");
        }catch(Exception ex){
            AnalyticsLogger.recordException(ex);
        }
    }
    /**
     * Right-side counterpart of showLeftDetail, using rightWord.
     */
    private void showRightDetail(View view){
        try{
            SoundEffectManager.playClickSoft();
            WordDetailDialog dialog = WordDetailDialog.newInstance(rightWord,"");
            GraphicUtils.showDialogSafely(((FragmentActivity)getContext()).getSupportFragmentManager(),dialog,"dialog_word_detail");
        }catch(Exception ex){
            AnalyticsLogger.recordException(ex);
        }
    }

    /**
     * Choose next option.
     */
    private void nextOption(){
        // Removes one occurrence of the shown option from the pool. If options remain, the
        // option's normal look is restored and the view returns to the start state, which
        // re-enables interaction through the listener. A random remaining option then cross-fades
        // in; an empty pool broadcasts finished attempts instead.
        try{
            remainingOptions.remove(optionText.getText().toString());
            if(remainingOptions.size()>0){
                optionText.setBackgroundResource(optionBackgroundRes);
                optionText.setTextColor(optionTextColor);
                motionLayout.transitionToStart();
                GraphicUtils.crossFadeText(getContext(),optionText,remainingOptions.get(AppUtils.randomIndex(remainingOptions)));
            }else{
                AppUtils.sendBroadcastAction(getContext(), ACTION_PIPES_FINISHED_ATTEMPTS);
            }
        }catch(Exception ex){
            AnalyticsLogger.recordException(ex);
        }
    }

    /**
     * Enable previous wrong options
     */
    public void grantExtraLife(){
        // Adds 30 to bonusProgress, so two grants give 60 on top of any current bonus, then shows
        // an info card for 3000 ms.
        bonusProgress = bonusProgress + BOOSTER_BONUS;
        TopCardInfoDialog bonusDialog = TopCardInfoDialog.newInstance(R.drawable.ic_extra_pipe_fill_96dp, getContext().getString(R.string.message_pipes_extra_life), 3000);
        GraphicUtils.showDialogSafely(((FragmentActivity)getContext()).getSupportFragmentManager(),bonusDialog,"dialog_info_bonus_fill");
        ArrayList<String> awardedOptions=new ArrayList<>();
        // Takes up to the first three wrong answers in the order they were made.
        for(int i=0;i<wrongAnswers.size();i++){
            if(awardedOptions.size()<3){
                awardedOptions.add(wrongAnswers.get(i));
            }
        }
        // Tops up from the first rightOptions entries until three are collected; example: with two
        // wrong answers, rightOptions[0] becomes the third; with none, the first three right
        // options are used.
        if(awardedOptions.size()<3){
            for(int j=0;j<3 && awardedOptions.size()<3;j++){
                awardedOptions.add(rightOptions.get(j));
            }
        }
        remainingOptions.addAll(awardedOptions);
        "Extra life enabled with [".concat(String.valueOf(remainingOptions.size())).concat("] additional options");
        // Restores the option's normal look and returns it to the start state before showing a
        // random option from the refilled pool.
        optionText.setBackgroundResource(optionBackgroundRes);
        optionText.setTextColor(optionTextColor);
        motionLayout.transitionToStart();
        GraphicUtils.crossFadeText(getContext(),optionText,remainingOptions.get(AppUtils.randomIndex(remainingOptions)));
    }

    /**
     * Update motion layout state to provide graphic feedback
     */
    public void updateState() {
        // Acts as a hint: it sends the current option to its correct side, and the transition
        // listener then scores it as a normal correct attempt.
        try{
            if(!isOptionsEmpty()){
                // An option found in rightOptions goes right, and every other option goes left, so
                // an option listed on both sides always goes right.
                if(rightOptions.contains(optionText.getText().toString())){
                    motionLayout.transitionToState(R.id.pipes_state_right);
                }else{
                    motionLayout.transitionToState(R.id.pipes_state_left);
                }
            }else{
                // available hints already consumed
                AppUtils.showGreenSnackbar(((Activity) getContext()).findViewById(android.R.id.content), getContext(),R.string.toast_all_hints_achieved);
            }
        }catch (Exception ex){
            AnalyticsLogger.recordException(ex);
        }
    }

    /**
     * Activate special hint to score extra progress text. Only once per round.
     */
    public void activateBooster(){
        // Works once per setupRound: it sets bonusProgress to 50, replacing any extra-life bonus,
        // and grows both definition images from the zero scale set up for the round.
        try{
            if(!boosterActive){
                boosterActive=true;
                bonusProgress=DEFAULT_WRONG_STEP;
                SoundEffectManager.playCoins();
                AnimatorSet animLeft = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
                animLeft.setDuration(600);
                animLeft.setInterpolator(new DecelerateInterpolator());
                animLeft.setTarget(definitionLeftImage);
                animLeft.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // When the left image finishes growing, the current option is auto-placed
                        // through updateState and an info card shows for 3500 ms.
                        updateState();
                        // Info bonus dialog
                        TopCardInfoDialog bonusDialog = TopCardInfoDialog.newInstance(R.drawable.ic_extra_pipe_fill_96dp, getContext().getString(R.string.message_pipes_special_hint), 3500);
                        GraphicUtils.showDialogSafely(((FragmentActivity)getContext()).getSupportFragmentManager(),bonusDialog,"dialog_info_bonus_fill");
                    }
                });

                AnimatorSet animRight = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
                animRight.setDuration(600);
                animRight.setInterpolator(new DecelerateInterpolator());
                animRight.setTarget(definitionRightImage);

                // Both grow animations run together after a 300 ms delay; only the left one
                // carries the completion listener, so the hint runs once.
                AnimatorSet animations=new AnimatorSet();
                animations.setStartDelay(300);
                animations.playTogether(animLeft,animRight);
                animations.start();
            }else{
                // A second call in the same round only shows a snackbar.
                AppUtils.showGreenSnackbar(((Activity) getContext()).findViewById(android.R.id.content), getContext(),R.string.message_booster_is_active);
            }
        }catch(Exception ex){
            AnalyticsLogger.recordException(ex);
        }
    }

    /**
     * Init mini game
     */
    public void setupMini(String wordLevel){
        // Prepares a mini round: it resets progress and the bonus, hides the views for
        // playIntroAnimation, and uses wrongStep 0 with a target of 750. It does not assign
        // leftWord, rightWord or the image click listeners, and it does not clear boosterActive.
        bonusProgress=ZERO_PROGRESS;
        progressBar.setSecondaryProgress(ZERO_PROGRESS);
        progressBar.setProgress(ZERO_PROGRESS);
        progressBar.setAlpha(0);
        definitionLeftImage.setScaleX(0);
        definitionLeftImage.setScaleY(0);
        definitionRightImage.setScaleX(0);
        definitionRightImage.setScaleY(0);
        // Off-screen offsets that match the start values used by playIntroAnimation.
        mainLeftText.setTranslationX(-2000);
        mainRightText.setTranslationX(2000);
        motionLayout.setAlpha(0);
        mainLeftText=findViewById(R.id.text_pipe_main_left);
        mainLeftText.setBackgroundResource(textBackgroundRes);
        mainLeftText.setTextColor(textColor);
        mainRightText=findViewById(R.id.text_pipe_main_right);
        mainRightText.setBackgroundResource(textBackgroundRes);
        mainRightText.setTextColor(textColor);
        optionText=findViewById(R.id.text_pipes_option);
        optionText.setBackgroundResource(optionBackgroundRes);
        optionText.setTextColor(optionTextColor);

        wrongStep = 0;
        targetProgress = MINI_TARGET_PROGRESS;
        progressBar.setMax(targetProgress);
        // Picks a second word level from 1 up to the available_words_verba resource, excluding
        // wordLevel; wordLevel must parse as an integer or parseInt throws.
        String rightWordLevel = String.valueOf(AppUtils.randomIntExcluding(1,getContext().getResources().getInteger(R.integer.available_words_verba),Integer.parseInt(wordLevel)));
        // A coin flip decides which side shows the requested word, so its side changes from round
        // to round.
        if(AppUtils.coinFlip()){
            mainLeftText.setText(WordsManager.getMetadataFirst(getContext(),wordLevel));
            leftOptions = WordsManager.getRelatedConcepts(getContext(),wordLevel);
            mainRightText.setText(WordsManager.getMetadataFirst(getContext(),rightWordLevel));
            rightOptions = WordsManager.getRelatedConcepts(getContext(),rightWordLevel);
        }else{
            mainLeftText.setText(WordsManager.getMetadataFirst(getContext(),rightWordLevel));
            leftOptions = WordsManager.getRelatedConcepts(getContext(),rightWordLevel);
            mainRightText.setText(WordsManager.getMetadataFirst(getContext(),wordLevel));
            rightOptions = WordsManager.getRelatedConcepts(getContext(),wordLevel);
        }

        // Fresh lists replace the previous round's lists; the pool holds both sides' options
        // shuffled, and one entry is then picked at random.
        wrongAnswers = new ArrayList<>();
        remainingOptions = new ArrayList<>();
        remainingOptions.addAll(leftOptions);
        remainingOptions.addAll(rightOptions);
        Collections.shuffle(remainingOptions);
        optionText.setText(remainingOptions.get(AppUtils.randomIndex(remainingOptions)));
        // Moving to the start state also re-enables interaction through the transition listener.
        motionLayout.transitionToState(R.id.pipes_state_start);
    }

    public boolean isOptionsEmpty(){
        // True once nextOption has consumed every option.
        return remainingOptions.size()==0;
    }

    /**
     * Init current round
     * @param related Pair of related words to graphic show. Assumes the word on first position is the first part of the pair.
     */
    public void setupRound(ArrayList<String> related, int readingAge){
        // Resets progress, the bonus and the booster flag, and hides the views for
        // playIntroAnimation; related must hold at least two words.
        bonusProgress=ZERO_PROGRESS;
        boosterActive=false;
        progressBar.setSecondaryProgress(ZERO_PROGRESS);
        progressBar.setProgress(ZERO_PROGRESS);
        progressBar.setAlpha(0);
        definitionLeftImage.setScaleX(0);
        definitionLeftImage.setScaleY(0);
        definitionRightImage.setScaleX(0);
        definitionRightImage.setScaleY(0);
        mainLeftText.setTranslationX(-2000);
        mainRightText.setTranslationX(2000);
        motionLayout.setAlpha(0);
        mainLeftText=findViewById(R.id.text_pipe_main_left);
        mainLeftText.setBackgroundResource(textBackgroundRes);
        mainLeftText.setTextColor(textColor);
        mainRightText=findViewById(R.id.text_pipe_main_right);
        mainRightText.setBackgroundResource(textBackgroundRes);
        mainRightText.setTextColor(textColor);
        optionText=findViewById(R.id.text_pipes_option);
        optionText.setBackgroundResource(optionBackgroundRes);
        optionText.setTextColor(optionTextColor);

        wrongStep = SETUP_WRONG_STEP;

        // Reading age raises the target: UNLOCK_SOON_CODE gives 450 and LOCKED_CODE gives 550,
        // with 400 otherwise. At 100 per correct answer and no bonus, that means four, five or six
        // correct answers, and each wrong answer takes away 50.
        targetProgress=DEFAULT_TARGET_PROGRESS;
        switch(readingAge){
            case GameManager.UNLOCK_SOON_CODE :
                targetProgress=BONUS_TARGET_PROGRESS;
                break;
            case GameManager.LOCKED_CODE:
                targetProgress=EXTRA_TARGET_PROGRESS;
                break;
        }
        progressBar.setMax(targetProgress);

        leftWord = related.get(0);
        rightWord = related.get(1);

        // The definition images open the word detail dialogs; they only become visible once
        // activateBooster grows them.
        definitionLeftImage.setOnClickListener(this::showLeftDetail);
        definitionRightImage.setOnClickListener(this::showRightDetail);

        mainLeftText.setText(WordsManager.getMetadataFirst(getContext(),leftWord));
        leftOptions = WordsManager.getRelatedConcepts(getContext(),leftWord);
        mainRightText.setText(WordsManager.getMetadataFirst(getContext(),rightWord));
        rightOptions = WordsManager.getRelatedConcepts(getContext(),rightWord);

        // Builds the pool as in setupMini: both sides' options shuffled, then one picked at random
        // as the first option.
        wrongAnswers = new ArrayList<>();
        remainingOptions = new ArrayList<>();
        remainingOptions.addAll(leftOptions);
        remainingOptions.addAll(rightOptions);
        Collections.shuffle(remainingOptions);
        optionText.setText(remainingOptions.get(AppUtils.randomIndex(remainingOptions)));
        motionLayout.transitionToState(R.id.pipes_state_start);
    }

    /**
     * Play animations for intro view
     */
    public void playIntroAnimation(){
        // Reverses the hidden state left by the setup methods. After a 700 ms delay it fades in
        // the progress bar over 400 ms, slides both main words in (the right one 250 ms later),
        // then fades in the motion layout after a further 200 ms. The definition images stay at
        // zero scale.
        ObjectAnimator progressAnim = ObjectAnimator.ofFloat(progressBar,View.ALPHA,0f,1f);
        progressAnim.setDuration(400);

        ObjectAnimator mainLeftAnim = ObjectAnimator.ofFloat(mainLeftText,View.TRANSLATION_X,-2000,0);
        mainLeftAnim.setDuration(650);
        ObjectAnimator mainRightAnim = ObjectAnimator.ofFloat(mainRightText,View.TRANSLATION_X,2000,0);
        mainRightAnim.setStartDelay(250);
        mainRightAnim.setDuration(650);
        AnimatorSet mainInteractionsAnim=new AnimatorSet();
        mainInteractionsAnim.playTogether(mainLeftAnim,mainRightAnim);

        ObjectAnimator optionAnim = ObjectAnimator.ofFloat(motionLayout,View.ALPHA,0f,1f);
        optionAnim.setStartDelay(200);
        optionAnim.setDuration(450);

        AnimatorSet animations=new AnimatorSet();
        animations.setStartDelay(700);
        animations.playSequentially(progressAnim,mainInteractionsAnim,optionAnim);
        animations.start();
    }

}
