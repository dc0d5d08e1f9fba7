/*
 * Runs the pipes word game screen, with control arriving mostly as local broadcast actions handled
 * by gameReceiver. onCreate registers the receiver and binds the views; a start action slides the
 * top bar in, and only when that animation ends does setupLevel load the hint words, prepare the
 * boosters, the pipes layout and an eight-life meter, then slide the bottom buttons in. Solved,
 * consumed-attempt and finished-attempts actions lead to onLevelPassed, loseLife and
 * resetProgress, which open dialogs after short delays. The retry and lost dialogs are handed the
 * go-to-next-level action. The inherited word and gameType fields and the replaceable
 * levelAnimatorSet are shared across levels, and finish and onDestroy both release the receiver
 * and animations.
 */
package com.evveza.verba;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.evveza.verba.fragment.ImageViewDialogFragment;
import com.evveza.verba.fragment.LevelLostDialog;
import com.evveza.verba.fragment.LevelPassedDialog;
import com.evveza.verba.fragment.LevelRetryDialog;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaLifeMeterNumeric;
import com.evveza.verba.graphic.VerbaPipesLayout;
import com.evveza.verba.graphic.VerbaSideActionLayout;
import com.evveza.verba.graphic.GameActivity;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class GamePipesActivity extends GameActivity {

    /**
     * Tag for the debug line written for every action the receiver gets.
     */
    private static final String logTag = "verbaLog_GamePipes";

    /**
     * Each action string must appear both in actionFilter and as a case in gameReceiver's switch;
     * one missing from the filter is never delivered.
     */
    private static final String actionStartGame = "com.evveza.verba.action.ACTION_VERBA_GAME_START";
    private static final String actionFinishActivity = "com.evveza.verba.action.ACTION_VERBA_GAME_EXIT";
    private static final String actionGoToNextLevel = "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL";
    private static final String actionSolved = "com.evveza.verba.action.ACTION_PIPES_SOLVED";
    private static final String actionConsumedAttempt = "com.evveza.verba.action.ACTION_PIPES_CONSUMED_ATTEMPT";
    private static final String actionFinishedAttempts = "com.evveza.verba.action.ACTION_PIPES_FINISHED_ATTEMPTS";
    private static final String actionDailyFreeHint = "com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT";
    private static final String actionUpdateBoosters = "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS";

    private VerbaPipesLayout pipesLayout;

    private LinearLayout bottomButtonsLayout;
    private VerbaGameButton simpleBoosterButton;
    private VerbaGameButton specialBoosterButton;
    /**
     * Built once in onCreate and handed again to the simple booster button by every setupLevel
     * call.
     */
    private View.OnClickListener simpleBoosterListener;
    private VerbaLifeMeterNumeric lifeMeter;

    private RelativeLayout gameLayout;

    private VerbaGameButton imageBoosterButton;

    /**
     * Created eagerly so unregisterReceiverAndAnimations can cancel it even if setupLevel never
     * ran; setupLevel swaps in a new set for each level.
     */
    private AnimatorSet levelAnimatorSet = new AnimatorSet();

    /**
     * setupLevel is chained to the end of this slide, so the level is built only after the bar has
     * arrived, 600 ms delay plus 1000 ms of motion after the start action.
     */
    private void animateTopBarIn() {
        try {
            RelativeLayout topBarLayout = findViewById(R.id.top_bar);
            // Moving the bar off screen before start keeps it hidden during the 600 ms start
            // delay, not just once the animator begins.
            topBarLayout.setTranslationY(-2000f);
            ObjectAnimator animator = ObjectAnimator.ofFloat(topBarLayout, View.TRANSLATION_Y, -2000f, 0f);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setStartDelay(600);
            animator.setDuration(1000);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setupLevel();
                }
            });
            animator.start();
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    /**
     * The caption is the first and third metadata fields of hint word 0 joined by ": ", shown with
     * the picture in a dialog; the hint use is logged against the current word, not the hint word.
     */
    private void showFirstHintImage(final int hintPictureResId, final ArrayList<String> hintWords, final View view) {
        try {
            Drawable hintPicture = ResourcesCompat.getDrawable(getResources(), hintPictureResId, null);
            String[] meta = WordsManager.getMetadata(this, hintWords.get(0));
            String hintIs = WordsManager.firstField(meta) + ": " + WordsManager.thirdField(meta);
            DialogFragment imageDialog = ImageViewDialogFragment.newInstanceWithText(hintPicture, hintIs);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), imageDialog, "dialog_image_view");
            AnalyticsLogger.logHintUsedImageAsync(this, word, gameType);
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    /**
     * Same as showFirstHintImage but reads hint word 1, so the hint list must hold at least two
     * entries.
     */
    private void showSecondHintImage(final int hintPictureResId, final ArrayList<String> hintWords, final View view) {
        try {
            Drawable hintPicture = ResourcesCompat.getDrawable(getResources(), hintPictureResId, null);
            String[] meta = WordsManager.getMetadata(this, hintWords.get(1));
            String hintIs = WordsManager.firstField(meta) + ": " + WordsManager.thirdField(meta);
            DialogFragment imageDialog = ImageViewDialogFragment.newInstanceWithText(hintPicture, hintIs);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), imageDialog, "dialog_image_view");
            AnalyticsLogger.logHintUsedImageAsync(this, word, gameType);
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    private void onSpecialBoosterClicked(View view) {
        try {
            pipesLayout.activateBooster();
            AnalyticsLogger.logHintUsedSpecialAsync(this, word, gameType);
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    /**
     * When the pipes layout reports no options left, only a snackbar is shown and nothing is
     * logged; otherwise grantNextLevelReward refreshes the pipes state and the coin hint is
     * logged.
     */
    private void onSimpleBoosterClicked(View view) {
        try {
            if (pipesLayout.isOptionsEmpty()) {
                AppUtils.showGreenSnackbar(findViewById(android.R.id.content), this, R.string.toast_all_hints_achieved);
            } else {
                grantNextLevelReward();
                AnalyticsLogger.logHintUsedCoinsAsync(this, word, gameType);
            }
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    /**
     * Picks the retry dialog when the life meter reports ready, else the lost dialog; both receive
     * the go-to-next-level action.
     */
    private void showRetryOrLostDialog() {
        if (lifeMeter.isReady()) {
            DialogFragment retryDialog = LevelRetryDialog.newInstanceBasic(gameType, actionGoToNextLevel);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), retryDialog, "dialog_level_retry");
        } else {
            DialogFragment lostDialog = LevelLostDialog.newInstance(actionGoToNextLevel);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), lostDialog, "dialog_level_lost");
        }

    }

    private void showLevelPassedDialog() {
        try {
            // The used-hint counts of the simple, image and special buttons are read at the moment
            // the dialog is built, with a fixed 0 placed between the simple and image counts.
            DialogFragment levelPassedDialog = LevelPassedDialog.newInstance(gameType, word, levelPoints, levelReward, true, false, simpleBoosterButton.getUsedHints(), 0, imageBoosterButton.getUsedHints(), specialBoosterButton.getUsedHints());
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), levelPassedDialog, "dialog_level_passed");
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    private void hideGameLayout() {
        // INVISIBLE rather than GONE keeps the layout's space reserved while it is hidden.
        gameLayout.setVisibility(View.INVISIBLE);
    }

    private void showSnackMessage(final String message) {
        try {
            AssistantMessages.showSnackMessageNoIcon(findViewById(android.R.id.content), this, message, R.drawable.bg_snack_golden, R.drawable.ic_close_brown_20dp, R.color.colorBrownDark);
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    private void showAssistantHelp() {
        try {
            // Only on the first level, before any word of this game has been played
            if (GameManager.getGameLockLevel(this, gameType) == GameManager.LOCKED_SOON_CODE && WordsManager.getPlayedSet(this, gameType).size() == 0) {
                final String assistant_message = getString(R.string.assistant_initial_help_pipes);
                // The tip is posted one second later on the main looper, after the slide-in
                // animations have finished.
                new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> showSnackMessage(assistant_message), 1000);
            }
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    /**
     * Called from both finish and onDestroy, so it can run twice for one activity; any exception
     * is recorded instead of being thrown.
     */
    private void unregisterReceiverAndAnimations() {
        try {
            AppUtils.unregisterReceiverSafely(this, gameReceiver);
            GraphicUtils.cancelAnimatorSet(levelAnimatorSet);
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    @Override
    public void onRetryRewardGranted() {
        // Restores 3 lives, not the 8 that setupLevel gives; this runs outside the try so the
        // meter updates even if grantExtraLife throws.
        lifeMeter.setCurrentLives(3);
        try {
            pipesLayout.grantExtraLife();
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    /**
     * Always returns true; a failure in updateState is only recorded.
     */
    @Override
    public boolean grantNextLevelReward() {
        try {
            pipesLayout.updateState();
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
        return true;
    }

    @Override
    public void setupLevel() {
        // Index 0 becomes the level word and indexes 0 and 1 are read again below for pictures, so
        // getPipes must return at least two words.
        ArrayList<String> hintWords = WordsManager.getInstance().getPipes(this);
        word = hintWords.get(0);
        // word is assigned first so it already holds the new value when the base class sets up the
        // level.
        super.setupLevel();
        // The previous level's set is stopped and replaced, because an AnimatorSet keeps its
        // children and listeners from the earlier level.
        GraphicUtils.cancelAnimatorSet(levelAnimatorSet);
        levelAnimatorSet = new AnimatorSet();
        // Uses the simple booster's used-hint count as it stands before the button is set up again
        // below.
        PlayGamesManager.unlockCountAchievements(this, simpleBoosterButton.getUsedHints());
        // Parks the buttons 2000 px below so buttonSlideIn can bring them up from off screen.
        bottomButtonsLayout.setTranslationY(2000f);
        simpleBoosterButton.setupWithVideoHint(BoosterManager.BOOSTER_SIMPLE_ID, simpleBoosterListener, true);
        gameLayout.setVisibility(View.VISIBLE);
        final int hintPictureResId = WordsManager.getImageResId(this, hintWords.get(0));
        final int hintPictureResId2 = WordsManager.getImageResId(this, hintWords.get(1));
        // A resource id of 0 means no picture. With ids (0, 0) the image booster is hidden, with
        // (a, b) or (a, 0) it shows word 0's picture, and with (0, b) it shows word 1's.
        if (hintPictureResId == 0 && hintPictureResId2 == 0) {
            imageBoosterButton.setVisibility(View.GONE);
        } else if (hintPictureResId != 0) {
            imageBoosterButton.setVisibility(View.VISIBLE);
            imageBoosterButton.setupItem(BoosterManager.BOOSTER_IMAGE_ID, (view) -> showFirstHintImage(hintPictureResId, hintWords, view));
        } else {
            imageBoosterButton.setVisibility(View.VISIBLE);
            imageBoosterButton.setupItem(BoosterManager.BOOSTER_IMAGE_ID, (view) -> showSecondHintImage(hintPictureResId2, hintWords, view));
        }
        specialBoosterButton.setupItem(BoosterManager.BOOSTER_SPECIAL_ID, (view) -> onSpecialBoosterClicked(view));
        final int gameLockLevel = GameManager.getGameLockLevel(this, gameType);
        // The lock level read from GameManager is passed in with the words.
        pipesLayout.setupRound(hintWords, gameLockLevel);
        lifeMeter.setup(8);
        pipesLayout.playIntroAnimation();
        ObjectAnimator buttonSlideIn = ObjectAnimator.ofFloat(bottomButtonsLayout, View.TRANSLATION_Y, 2000f, 0f);
        buttonSlideIn.setStartDelay(800);
        buttonSlideIn.setDuration(450);
        // The set waits 1000 ms and the child adds 800 ms, so the buttons start moving about 1.8 s
        // after setup and stop near 2.25 s, when the trophy check and the assistant tip run.
        levelAnimatorSet.setStartDelay(1000);
        levelAnimatorSet.setInterpolator(new DecelerateInterpolator());
        levelAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AssistantMessages.checkPlayedWordsTrophy(GamePipesActivity.this, gameType, R.drawable.ic_trophy_solved_pipes);
                showAssistantHelp();
            }
        });
        levelAnimatorSet.playSequentially(buttonSlideIn);
        levelAnimatorSet.start();
    }

    @Override
    public void resetProgress() {
        super.resetProgress();
        // The retry or lost dialog comes 400 ms after the base reset, on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            showRetryOrLostDialog();
        }, 400);
    }

    @Override
    public void onLevelPassed() {
        super.onLevelPassed();
        // The solved word is recorded for trophies at once; the passed dialog follows at 400 ms
        // and the board is hidden at 1500 ms, so the board shows briefly behind the dialog.
        TrophyManager.onPipesSolved(this, word);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            showLevelPassedDialog();
        }, 400);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            hideGameLayout();
        }, 1500);
    }

    @Override
    public void finish() {
        super.finish();
        // Cleanup runs after super.finish as well as in onDestroy.
        unregisterReceiverAndAnimations();
    }

    /**
     * Filled by an instance initializer, so it is complete before onCreate registers the receiver
     * with it.
     */
    private final IntentFilter actionFilter = new IntentFilter() {
        {
            addAction(actionStartGame);
            addAction(actionFinishActivity);
            addAction(actionGoToNextLevel);
            addAction(actionSolved);
            addAction(actionConsumedAttempt);
            addAction(actionFinishedAttempts);
            addAction(actionDailyFreeHint);
            addAction(actionUpdateBoosters);
        }
    };

    /**
     * Maps each action to a game step on the activity; every step runs inside one try so a failing
     * step is recorded and the receiver returns normally.
     */
    private final BroadcastReceiver gameReceiver = new BroadcastReceiver() {

        private void onDailyHintFinished(View view) {
            pipesLayout.updateState();
        }

        // Exceptions from hiding the side layout are dropped without being recorded.
        private static void hideLayoutSafely(VerbaSideActionLayout layout) {
            try {
                layout.hide();
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored.
            if (intent != null && intent.getAction() != null) {
                Log.d(logTag, "Action received: " + intent.getAction());
                try {
                    switch (intent.getAction()) {
                        case actionStartGame: {
                            animateTopBarIn();
                            break;
                        }
                        case actionFinishActivity: {
                            finish();
                            break;
                        }
                        case actionGoToNextLevel: {
                            setupLevel();
                            break;
                        }
                        case actionSolved: {
                            onLevelPassed();
                            break;
                        }
                        case actionConsumedAttempt: {
                            lifeMeter.loseLife();
                            break;
                        }
                        case actionFinishedAttempts: {
                            resetProgress();
                            break;
                        }
                        case actionDailyFreeHint: {
                            // The side layout shows the daily free hint, whose callback refreshes
                            // the pipes state, and is hidden 3000 ms later on the main looper.
                            VerbaSideActionLayout layout = findViewById(R.id.layout_side_action_game);
                            layout.setupDailyFreeHint((view) -> {
                                onDailyHintFinished(view);
                            });
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                hideLayoutSafely(layout);
                            }, 3000);
                            break;
                        }
                        case actionUpdateBoosters: {
                            // Refreshes each booster counter from BoosterManager;
                            // skipBoosterButton is not declared here and comes from GameActivity.
                            simpleBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
                            skipBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID));
                            imageBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_IMAGE_ID));
                            specialBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SPECIAL_ID));
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                } catch (Exception exception) {
                    AnalyticsLogger.recordException(exception);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // gameType is set before registration and super.onCreate, so both see the pipes type.
        gameType = "com.evveza.verba.game.PIPES";
        // Registration comes before super.onCreate and before any view is bound.
        AppUtils.registerReceiverSafely(this, gameReceiver, actionFilter);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_pipes);
        // initViews runs after setContentView so the base class can find its views in this layout.
        super.initViews();
        lifeMeter = findViewById(R.id.lifeMeter);
        bottomButtonsLayout = findViewById(R.id.layout_game_bottom_buttons);
        pipesLayout = findViewById(R.id.layout_pipes_game);
        gameLayout = findViewById(R.id.layout_game);
        // The board stays invisible until setupLevel makes it visible.
        gameLayout.setVisibility(View.INVISIBLE);
        simpleBoosterListener = (view) -> onSimpleBoosterClicked(view);
        simpleBoosterButton = findViewById(R.id.btn_game_booster_simple);
        specialBoosterButton = findViewById(R.id.btn_game_booster_special);
        imageBoosterButton = findViewById(R.id.btn_game_booster_image);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiverAndAnimations();
    }
}
