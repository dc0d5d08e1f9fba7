/*
 * Shows the player's level as a title, a number and a progress bar, with buttons for a points info
 * dialog, an author mini game and a Wikipedia page, all fed from ProgressTracker. updateLevel
 * writes the current level, fills the bar with a points value from ProgressTracker, optionally
 * animated, and shows or hides the two buttons by level and game state. setLevelDisplay shows the
 * level before the given one with an empty bar, while animateLevelIn fills the bar to 100, then
 * empties it and swaps in the current level with pull-in and pop animations. Dialogs go through
 * the hosting FragmentActivity's fragment manager.
 */
package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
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

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.fragment.InfoDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.minigame.AuthorMiniGameDialog;

public class VerbaLevelMeter extends RelativeLayout {

    private ImageView wikipediaButton;

    private ImageView miniGameButton;

    private TextView levelTitle;

    private TextView levelNumber;

    private ProgressBar progressBar;

    public VerbaLevelMeter(Context context) {
        super(context);
        initViews(null, 0);
    }

    public VerbaLevelMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0);
    }

    public VerbaLevelMeter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs, defStyle);
    }

    /**
     * Attribute indexes 0, 1 and 2 are positions in the VerbaLevelMeter styleable: both text
     * colors default to white and the progress drawable defaults to progress_bar_level_meter. The
     * Wikipedia button gets no click listener here; updateLevel attaches one once the level is
     * above 1.
     */
    private void initViews(AttributeSet attrs, int defStyle) {
        //Load the layout.
        View.inflate(getContext(), R.layout.layout_verba_level_meter, this);
        //Get attributes from xml.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerbaLevelMeter, defStyle, 0);

        //Attribute 0: title color, 1: number color, 2: progress drawable.
        final int levelTitleColor;
        if (typedArray.hasValue(0)) levelTitleColor = typedArray.getColor(0, ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
        else levelTitleColor = ResourcesCompat.getColor(getResources(), R.color.colorWhite, null);
        final int levelNumberColor;
        if (typedArray.hasValue(1)) levelNumberColor = typedArray.getColor(1, ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
        else levelNumberColor = ResourcesCompat.getColor(getResources(), R.color.colorWhite, null);

        final Drawable drawable;
        if (typedArray.hasValue(2)) drawable = typedArray.getDrawable(2);
        else drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_bar_level_meter, null);

        //Cache the views to save time.
        levelTitle = findViewById(R.id.text_level_title);
        levelNumber = findViewById(R.id.text_level_number);
        progressBar = findViewById(R.id.progressBar_level);
        wikipediaButton = findViewById(R.id.image_search_wikipedia);
        miniGameButton = findViewById(R.id.btn_play_author_mini_game);
        miniGameButton.setOnClickListener(this::onMiniGameButtonClick);

        //Apply attributes.
        GraphicUtils.setTextShadow(getContext(), levelTitle, R.color.colorBrownLight);
        levelTitle.setTextColor(levelTitleColor);
        levelNumber.setTextColor(levelNumberColor);
        progressBar.setProgressDrawable(drawable);

        final ImageView infoImage = findViewById(R.id.image_points_info);
        infoImage.setOnClickListener(this::onPointsInfoClick);

        //Get rid of the activity attributes.
        typedArray.recycle();
    }

    /**
     * Drives the bar from the animator built in animateLevelIn; the Integer cast holds because
     * that animator is created with ofInt.
     */
    private void onProgressUpdate(ValueAnimator a) {
        progressBar.setProgress((Integer) a.getAnimatedValue());
    }

    /**
     * Any failure, including a context that is not a FragmentActivity, is recorded instead of
     * thrown.
     */
    private void onMiniGameButtonClick(View view) {
        try {
            SoundEffectManager.playClick();
            //Show Mini Game Dialog.
            final AuthorMiniGameDialog dialogAuthorMiniGame = AuthorMiniGameDialog.newInstance();
            GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(), dialogAuthorMiniGame, "mini_game_author");
        } catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Opens the points description dialog with the points icon; failures are recorded like in the
     * mini game handler.
     */
    private void onPointsInfoClick(View view){
        try {
            SoundEffectManager.playClickSoft();
            final InfoDialogFragment infoDialog = InfoDialogFragment.newInstance(R.string.label_points, getContext().getString(R.string.label_description_points), "", R.drawable.ic_points_24dp, false);
            GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(), infoDialog, "dialog_info_description_points");
        } catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Opens the author page for the level ProgressTracker reports now, not the number currently on
     * screen.
     */
    private void onWikipediaButtonClick(View view) {
        SoundEffectManager.playSuccess2();
        ProgressTracker.openAuthorWikipedia(getContext(), ProgressTracker.getUserLevel(getContext()));
    }

    /**
     * Reads the level and its title at call time, and those captured values are what appear when
     * the animation ends. The bar runs from 0 to 100 over 1750 ms with a decelerate interpolator
     * after startDelay; when it ends the bar resets to 0, the new title slides in from the left
     * and the level number pops in 550 ms later with a success sound.
     */
    public void animateLevelIn(int startDelay){
        //Store values
        final int userLevel = ProgressTracker.getUserLevel(getContext());
        final String levelTitle = ProgressTracker.getAuthorLevelTitle(getContext(), userLevel);

        //Progress Bar Animator
        final ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(1750);
        progressAnimator.addUpdateListener(this::onProgressUpdate);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    progressBar.setProgress(0);
                    //Change the actual text.
                    VerbaLevelMeter.this.levelTitle.setText(levelTitle);
                    //Pull in title.
                    Animation leftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pull_in_from_left_overshoot);
                    // VerbaLevelMeter.this is needed because the local String levelTitle shadows
                    // the TextView field of the same name.
                    VerbaLevelMeter.this.levelTitle.startAnimation(leftAnimation);
                    //Growth animation on level number.
                    Animation popNumberAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle_overshoot);
                    popNumberAnimation.setStartOffset(550);
                    popNumberAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            try {
                                SoundEffectManager.playSuccess3();
                            } catch (Exception ignored){
                                //Sound playback failures are ignored here.
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    VerbaLevelMeter.this.levelNumber.setText(String.valueOf(userLevel));
                    VerbaLevelMeter.this.levelNumber.startAnimation(popNumberAnimation);
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        });

        //The whole condensed animation set.
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(startDelay);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // The interpolator set on the AnimatorSet is applied to its child, so the bar fill
        // decelerates toward 100.
        animatorSet.playTogether(progressAnimator);
        animatorSet.start();
    }

    /**
     * Example: setLevelDisplay(5) shows 4 with level 4's title and an empty bar and hides the
     * Wikipedia button, leaving the mini game button as it was.
     */
    public void setLevelDisplay(int userLevel){
        wikipediaButton.setVisibility(GONE);
        levelNumber.setText(String.valueOf(userLevel - 1));
        levelTitle.setText(ProgressTracker.getAuthorLevelTitle(getContext(), userLevel - 1));
        progressBar.setProgress(0);
    }

    /**
     * The bar value comes from ProgressTracker.pickRandomPoints for the current points and level.
     * When animated, the bar grows from 0 to that value over 1500 ms after a 3000 ms wait;
     * otherwise it jumps straight there. Above level 1 the Wikipedia button is shown and given its
     * listener, and the mini game button shows while the current author game is not completed; at
     * level 1 or below both are hidden.
     */
    public void updateLevel(boolean animated) {
        int userLevel = ProgressTracker.getUserLevel(getContext());
        int userPoints = ProgressTracker.getPoints(getContext());

        //Change labels.
        levelNumber.setText(String.valueOf(userLevel));
        levelTitle.setText(ProgressTracker.getAuthorLevelTitle(getContext(), userLevel));

        int pointsForLevel = ProgressTracker.pickRandomPoints(userPoints, userLevel);

        if(animated){
            //Progress bar animated.
            ProgressBarAnimation progressAnimation = new ProgressBarAnimation(progressBar, 0.0f, pointsForLevel);
            progressAnimation.setDuration(1500);
            progressAnimation.setStartOffset(3000);
            progressBar.startAnimation(progressAnimation);
        } else progressBar.setProgress(pointsForLevel);

        if(userLevel > 1){
            //Only show the Wikipedia button from Level 2 on.
            wikipediaButton.setVisibility(VISIBLE);
            wikipediaButton.setOnClickListener(this::onWikipediaButtonClick);
            //Only show the Mini Game button if it's not completed yet.
            miniGameButton.setVisibility(!ProgressTracker.isCurrentAuthorGameCompleted(getContext()) ? VISIBLE : GONE);
        } else {
            //Hide everything.
            wikipediaButton.setVisibility(GONE);
            miniGameButton.setVisibility(GONE);
        }
    }

}
