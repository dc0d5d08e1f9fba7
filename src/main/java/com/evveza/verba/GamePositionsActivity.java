/*
 * Runs one timed word-positions game, driven mostly by broadcasts that actionReceiver turns into
 * calls. A start broadcast plays the intro animation, which ends in setupLevel; setupLevel loads a
 * word, sizes the timer by lock level and starts a three-second pre-count, after which the
 * receiver starts the timer, the grids and introAnimator, whose end reveals some positions on
 * easier levels. A solved broadcast leads to onLevelPassed and the passed dialog, and a
 * timer-finished broadcast leads to resetProgress and a retry or lost dialog. Dialogs requested
 * while the activity is paused are held in static fields and shown on the next resume.
 */
package com.evveza.verba;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.evveza.verba.fragment.LevelLostDialog;
import com.evveza.verba.fragment.LevelPassedDialog;
import com.evveza.verba.fragment.LevelRetryDialog;
import com.evveza.verba.graphic.GameActivity;
import com.evveza.verba.graphic.CustomTimer;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaPositionsLayout;
import com.evveza.verba.graphic.VerbaSideActionLayout;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

public class GamePositionsActivity extends GameActivity {
    private static final String LOG_TAG = "verbaLog_GamePositions";

    /**
     * DEFAULT_TIMER_MS is the amount added by increaseTime (time booster and post-retry
     * countdown); the other three are starting lengths picked in setupLevel by lock level.
     */
    private static final int DEFAULT_TIMER_MS = 20000;
    private static final int MAX_TIMER_MS = 40000;
    private static final int MEDIUM_TIMER_MS = 35000;
    private static final int SHORT_TIMER_MS = 30000;

    /**
     * Static, so it is shared by every instance of this activity; onPause and onResume keep it
     * current, and showDialogSafely reads it to choose between showing now and deferring.
     */
    private static boolean isResumed;
    /**
     * Holds at most one deferred dialog: a later deferred request replaces an earlier one, and
     * finish clears both this and the tag.
     */
    private static DialogFragment pendingDialog;
    private static String pendingDialogTag;

    private RelativeLayout gameLayout;
    private LinearLayout bottomButtonsLayout;
    private VerbaPositionsLayout positionsLayout;
    private CustomTimer timer;
    private View.OnClickListener boosterClickListener;
    private VerbaGameButton boosterButton;
    private View.OnClickListener timeCoinsClickListener;
    private VerbaGameButton timeCoinsButton;

    /**
     * Each action listed here has a case in actionReceiver; the filter is registered in onCreate
     * before the base onCreate runs.
     */
    private final IntentFilter receiverFilter = new IntentFilter() {{
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_START");
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_EXIT");
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
        addAction("com.evveza.verba.action.ACTION_CUSTOM_PRE_COUNT_FINISHED");
        addAction("com.evveza.verba.action.ACTION_CUSTOM_TIMER_FINISHED");
        addAction("com.evveza.verba.action.ACTION_WORD_POSITIONS_SOLVED");
        addAction("com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT");
        addAction("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
    }};
    /**
     * True while a timeout should offer the retry dialog; onRetryRewardGranted sets it false so
     * the next timeout on the same level shows the lost dialog, and setupLevel sets it back to
     * true.
     */
    private boolean isRetry = true;

    /**
     * Hides the timer at scale zero, then after a 600 ms delay slides the top bar down from -2000
     * over 1000 ms and grows the timer with overshoot over 650 ms, so setupLevel runs about 2250
     * ms after start; if anything throws first, the exception is recorded and setupLevel is not
     * reached from here.
     */
    private void playIntroAnimation() {
        try {
            timer.setScaleX(0);
            timer.setScaleY(0);

            RelativeLayout topBar = findViewById(R.id.top_bar);
            topBar.setTranslationY(-2000);
            ObjectAnimator topBarAnimator = ObjectAnimator.ofFloat(topBar, View.TRANSLATION_Y, -2000, 0)
                    .setDuration(1000);
            topBarAnimator.setInterpolator(new DecelerateInterpolator());

            AnimatorSet zoomInOvershoot = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                    R.animator.animator_grow_from_middle_overshoot);
            zoomInOvershoot.setDuration(650);
            zoomInOvershoot.setInterpolator(new OvershootInterpolator());
            zoomInOvershoot.setTarget(timer);

            AnimatorSet totalAnimator = new AnimatorSet();
            totalAnimator.setStartDelay(600);
            totalAnimator.playSequentially(topBarAnimator, zoomInOvershoot);
            totalAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setupLevel();
                }
            });

            totalAnimator.start();
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    /**
     * Adds 20000 ms to the running timer; scheduled two seconds after a retry reward.
     */
    private void startCountdown() {
        try {
            timer.increaseTime(DEFAULT_TIMER_MS);
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    private void onHintClicked(View view) {
        try {
            // The timer is stopped before the base skip handler runs.
            timer.stopTimer();
            // onRetryClicked is the inherited handler; this method is installed as onClickListener
            // in onCreate.
            onRetryClicked(view);
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    /**
     * The simple booster reveals one position through grantNextLevelReward and logs the hint use
     * with the current word and game type.
     */
    private void onBoosterClicked(View view) {
        try {
            grantNextLevelReward();
            AnalyticsLogger.logHintUsedCoinsAsync(this, word, gameType);
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    /**
     * The time booster adds the same 20000 ms as startCountdown, e.g. a timer at 5000 ms left goes
     * to 25000 ms.
     */
    private void onTimeCoinsClicked(View view) {
        try {
            timer.increaseTime(DEFAULT_TIMER_MS);
            AnalyticsLogger.logHintUsedTimeAsync(this, word, gameType);
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    private void showLevelPassedDialog() {
        try {
            // The hint counts come from both booster buttons; the remaining flags and zeros are
            // passed as fixed values for this game.
            LevelPassedDialog levelPassedDialog = LevelPassedDialog.newInstance(gameType, word, levelPoints, levelReward,
                    true, false, boosterButton.getUsedHints(), timeCoinsButton.getUsedHints(), 0, 0);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), levelPassedDialog, "dialog_level_passed");
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    /**
     * Posted through hideHandler two seconds after a pass, and removed in setupLevel so a hide
     * still queued from the previous level cannot blank a newly prepared one.
     */
    private void hideGameLayout() {
        gameLayout.setVisibility(View.INVISIBLE);
    }

    private void showSnackbar(String snackbarMessage) {
        try {
            AssistantMessages.showSnackMessageNoIcon(findViewById(android.R.id.content), this, snackbarMessage,
                    R.drawable.bg_snack_golden, R.drawable.ic_close_brown_20dp, R.color.colorBrownDark);
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    /**
     * When resumed, the dialog is shown at once and any stored one is dropped; otherwise it is
     * stored for showPendingDialog, overwriting whatever was stored before.
     */
    private void showDialogSafely(DialogFragment fragment, String tag) {
        if (isResumed) {
            try {
                GraphicUtils.showDialogSafely(getSupportFragmentManager(), fragment, tag);
                pendingDialog = null;
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        } else {
            pendingDialog = fragment;
            pendingDialogTag = tag;
        }
    }

    private void showInitialHelp() {
        try {
            int gameLevel = GameManager.getGameLockLevel(this, gameType);
            // Only a first visit counts: the lock level must be LOCKED_SOON_CODE and no word of
            // this game type may have been played yet; the snackbar then appears one second later.
            if (gameLevel == GameManager.LOCKED_SOON_CODE && WordsManager.getPlayedSet(this, gameType).size() == 0) {
                String snackbarMessage = getString(R.string.assistant_initial_help_positions);
                new Handler(Looper.getMainLooper()).postDelayed(() -> showSnackbar(snackbarMessage), 1000);
            }
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    /**
     * Called from onResume to show the dialog that showDialogSafely deferred, then clears it so it
     * is shown once.
     */
    private void showPendingDialog() {
        try {
            if (pendingDialog != null) {
                GraphicUtils.showDialogSafely(getSupportFragmentManager(), pendingDialog, pendingDialogTag);
                pendingDialog = null;
            }
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    /**
     * Runs from both finish and onDestroy; besides the receiver it cancels the timer and the
     * current intro animator so neither fires into a closing activity.
     */
    private void unregisterReceivers() {
        try {
            AppUtils.unregisterReceiverSafely(this, actionReceiver);
            timer.cancelTimer();
            GraphicUtils.cancelAnimatorSet(introAnimator);
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    /**
     * Replaced by a fresh set on each setupLevel and started only in the receiver's
     * pre-count-finished case.
     */
    AnimatorSet introAnimator = new AnimatorSet();
    private final Handler hideHandler = new Handler(Looper.getMainLooper());
    private final Runnable hideGameLayoutRunnable = this::hideGameLayout;

    @Override
    public void onRetryRewardGranted() {
        isRetry = false;
        try {
            this.grantNextLevelReward();
            new Handler(Looper.getMainLooper()).postDelayed(this::startCountdown, 2000);
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }

    @Override
    public boolean grantNextLevelReward() {
        try {
            this.positionsLayout.hintWhenReady();
        } catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
        return true;
    }

    @Override
    public void setupLevel() {
        word = WordsManager.getInstance().getPositions(this);
        super.setupLevel();

        // A fresh AnimatorSet is needed because setupLevel adds a listener each time; reusing the
        // old set would stack listeners and reveal hints once per previous level.
        GraphicUtils.cancelAnimatorSet(introAnimator);
        hideHandler.removeCallbacks(hideGameLayoutRunnable);
        introAnimator = new AnimatorSet();

        isRetry = true;
        // Uses the booster count from the level just left, read before setupWithVideoHint
        // reconfigures the button.
        PlayGamesManager.unlockCountAchievements(this, boosterButton.getUsedHints());

        // Moves the booster buttons off screen; buttonsAnimator brings them back once
        // introAnimator starts.
        bottomButtonsLayout.setTranslationY(2000);

        boosterButton.setupWithVideoHint(BoosterManager.BOOSTER_SIMPLE_ID, boosterClickListener, true);
        timeCoinsButton.setupWithVideoHint(BoosterManager.BOOSTER_TIME_ID, timeCoinsClickListener, false);

        gameLayout.setVisibility(View.VISIBLE);
        String[] words = WordsManager.getMetadata(this, word);
        positionsLayout.setWord(words, word);
        // Stops any countdown left from the previous level before setup gives it a new length.
        if (timer != null) {
            timer.stopTimer();
        }

        int timerMs;
        int gameLevel = GameManager.getGameLockLevel(this, gameType);
        // For example UNLOCK_SOON_CODE gives 35000 ms and LOCKED_CODE 30000 ms; every other code,
        // LOCKED_SOON_CODE included, gets the longest 40000 ms.
        switch (gameLevel) {
            case GameManager.UNLOCK_SOON_CODE:
                timerMs = MEDIUM_TIMER_MS;
                break;
            case GameManager.LOCKED_CODE:
                timerMs = SHORT_TIMER_MS;
                break;
            default:
                timerMs = MAX_TIMER_MS;
                break;
        }

        timer.setup(timerMs);

        positionsLayout.animateWordIn();
        // Only the three-second pre-count starts here; the real countdown, the grids and
        // introAnimator start in the receiver's pre-count-finished case.
        timer.startPreCount(3000);

        // With the set's 550 ms delay plus this 750 ms, the buttons begin sliding up about 1300 ms
        // after introAnimator.start and arrive 450 ms later.
        ObjectAnimator buttonsAnimator = ObjectAnimator.ofFloat(bottomButtonsLayout, View.TRANSLATION_Y, 2000f, 0f)
                .setDuration(450);
        buttonsAnimator.setStartDelay(750);

        introAnimator.setStartDelay(550);
        introAnimator.setInterpolator(new DecelerateInterpolator());
        introAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AssistantMessages.checkPlayedWordsTrophy(GamePositionsActivity.this,
                        gameType, R.drawable.ic_trophy_solved_positions);
                showInitialHelp();

                // On easier levels some positions are revealed up front, more for longer words
                int gameLevel = GameManager.getGameLockLevel(GamePositionsActivity.this, gameType);
                int wordLength = WordsManager.getMetadataFirst(GamePositionsActivity.this, word).length();
                // For example on LOCKED_SOON_CODE a 5-letter word gets one reveal, 8 letters two,
                // 11 letters three and 12 or more four; the length comes from the first metadata
                // entry, not from word itself.
                if (gameLevel == GameManager.LOCKED_SOON_CODE) {
                    if (wordLength < 7) {
                        positionsLayout.hintWhenReady();
                    } else if (wordLength < 10) {
                        positionsLayout.hintWhenReady();
                        positionsLayout.hintWhenReady();
                    } else if (wordLength < 12) {
                        positionsLayout.hintWhenReady();
                        positionsLayout.hintWhenReady();
                        positionsLayout.hintWhenReady();
                    } else {
                        positionsLayout.hintWhenReady();
                        positionsLayout.hintWhenReady();
                        positionsLayout.hintWhenReady();
                        positionsLayout.hintWhenReady();
                    }
                } else if (gameLevel == GameManager.UNLOCK_SOON_CODE) {
                    // UNLOCK_SOON_CODE gives one reveal plus one more above eight letters, so 9
                    // letters get two; other lock levels get none.
                    positionsLayout.hintWhenReady();

                    if (wordLength > 8) {
                        positionsLayout.hintWhenReady();
                    }
                }
            }
        });
        introAnimator.playSequentially(buttonsAnimator);
    }

    @Override
    public void resetProgress() {
        // Both dialogs carry the go-to-next-level action, which the receiver maps back to
        // setupLevel.
        super.resetProgress();
        if (isRetry) {
            showDialogSafely(LevelRetryDialog.newInstanceBasic(gameType, "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL"), "dialog_level_retry");
        } else {
            showDialogSafely(LevelLostDialog.newInstance("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL"), "dialog_level_lost");
        }
    }

    @Override
    public void onLevelPassed() {
        super.onLevelPassed();

        // Consumed time must be read before stopTimer runs; it feeds the positions trophy check
        // along with the word.
        int positionsTaken = timer.getConsumedMillis();
        TrophyManager.onPositionsSolved(this, positionsTaken, word);

        timer.stopTimer();

        // The passed dialog appears after 800 ms and the game layout hides at 2000 ms; setupLevel
        // cancels that hide if the next level starts sooner.
        new Handler(Looper.getMainLooper()).postDelayed(this::showLevelPassedDialog, 800);
        hideHandler.postDelayed(hideGameLayoutRunnable, 2000);
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the static pending dialog keeps a later instance's onResume from showing a
        // dialog that belongs to this finished one.
        pendingDialog = null;
        pendingDialogTag = null;
        unregisterReceivers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // gameType is set first because the base onCreate and everything after it read it.
        gameType = "com.evveza.verba.game.POSITIONS";

        AppUtils.registerReceiverSafely(this, actionReceiver, receiverFilter);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_positions);

        super.initViews();

        timer = findViewById(R.id.timer_positions);
        bottomButtonsLayout = findViewById(R.id.layout_game_bottom_buttons);
        positionsLayout = findViewById(R.id.layout_positions);
        gameLayout = findViewById(R.id.layout_game);
        gameLayout.setVisibility(View.INVISIBLE);

        // onClickListener is the inherited field; routing it to onHintClicked stops the timer
        // before the base handler.
        onClickListener = this::onHintClicked;
        boosterClickListener = this::onBoosterClicked;
        boosterButton = findViewById(R.id.btn_game_booster_simple);
        timeCoinsClickListener = this::onTimeCoinsClicked;
        timeCoinsButton = findViewById(R.id.btn_time_coins);
        // Only the time button is set up here; the booster button is set up in setupLevel along
        // with its fresh click listener.
        timeCoinsButton.setupWithVideoHint(BoosterManager.BOOSTER_TIME_ID, timeCoinsClickListener, false);

        hintRewardCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // The timer is paused for the whole ad; clearing rewardPending here means only a
                // value set while the ad is up is seen at dismissal.
                rewardPending = false;
                timer.pause();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // A pending reward reveals one position and consumes a video hint; otherwise a
                // toast reports the interruption. Either way another rewarded ad is loaded and the
                // timer resumes.
                if (rewardPending) {
                    grantNextLevelReward();
                    GameManager.useVideoHint(com.evveza.verba.GamePositionsActivity.this);
                } else {
                    AppUtils.showToastRes(com.evveza.verba.GamePositionsActivity.this, R.string.toast_video_interrupted, Toast.LENGTH_SHORT);
                }
                AdManager.loadRewardedAd(com.evveza.verba.GamePositionsActivity.this);
                rewardPending = false;
                timer.resume();
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceivers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dialogs requested from now until the next onResume are deferred by showDialogSafely.
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before showPendingDialog so a dialog queued during a pause is shown now.
        isResumed = true;
        showPendingDialog();
    }

    /**
     * Runs on broadcasts from the filter above; any exception in a case is recorded, and the
     * switch ignores unlisted actions.
     */
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are dropped, since the switch on a null string would
            // throw.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            String action = intent.getAction();

            try {
                switch (action) {
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_START":
                        playIntroAnimation();
                        break;
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_EXIT":
                        finish();
                        break;
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL":
                        setupLevel();
                        break;
                    case "com.evveza.verba.action.ACTION_WORD_POSITIONS_SOLVED":
                        onLevelPassed();
                        break;
                    case "com.evveza.verba.action.ACTION_CUSTOM_PRE_COUNT_FINISHED":
                        // Starts the countdown, the grid animation and introAnimator together,
                        // which in turn slides the buttons in and then applies the start-up
                        // reveals.
                        timer.start();
                        positionsLayout.animateGridsIn();
                        introAnimator.start();
                        break;
                    case "com.evveza.verba.action.ACTION_CUSTOM_TIMER_FINISHED":
                        // A timeout leads to resetProgress, which picks the retry or lost dialog
                        // from isRetry.
                        resetProgress();
                        break;
                    case "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS":
                        // Refreshes all three booster counters, including the inherited skip
                        // button, from the booster manager's current values.
                        boosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
                        skipBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID));
                        timeCoinsButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_TIME_ID));
                        break;
                    case "com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT":
                        // Shows the daily free hint offer and hides it again after seven seconds
                        // whether or not it was used.
                        VerbaSideActionLayout sideActionLayout = findViewById(R.id.layout_side_action_game);
                        sideActionLayout.setupDailyFreeHint(this::onDailyFreeHintClicked);
                        new Handler(Looper.getMainLooper()).postDelayed(() -> hideSideAction(sideActionLayout), 7000);
                        break;
                }
            } catch (Exception exception) {
                AnalyticsLogger.recordException(exception);
            }
        }

        // The free hint reveals one position, the same as the simple booster but without logging a
        // coin use.
        private void onDailyFreeHintClicked(View view) {
            positionsLayout.hintWhenReady();
        }

        // Unlike the other handlers, an exception while hiding is dropped without being recorded.
        private void hideSideAction(VerbaSideActionLayout sideActionLayout) {
            try {
                sideActionLayout.hide();
            } catch (Exception exception) {
            }
        }
    };
}
