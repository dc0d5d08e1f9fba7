/*
 * Runs the timed word-guess minigame screen, driven by broadcast actions that gameActionReceiver
 * routes into the game flow. A START action plays the intro animation and then calls setupLevel.
 * setupLevel loads the next word, configures the boosters, picks the timer length from the lock
 * level and starts a 3 s pre-count. The pre-count-finished action starts the real timer and the
 * bottom-button animation. The timer-finished action leads to a retry or lost dialog, and the
 * solved action leads to the passed dialog; dialogs raised while paused are held in static fields
 * until onResume.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.evveza.verba.fragment.ImageViewDialogFragment;
import com.evveza.verba.fragment.LevelLostDialog;
import com.evveza.verba.fragment.LevelPassedDialog;
import com.evveza.verba.fragment.LevelRetryDialog;
import com.evveza.verba.graphic.CustomTimer;
import com.evveza.verba.graphic.GameActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaGuessLayout;
import com.evveza.verba.graphic.VerbaSideActionLayout;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.LocaleManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

public class GameGuessActivity extends GameActivity {

  private static final String logTag = "verbaLog_GameGuess";

  private VerbaGameButton timeCoinsButton;

  private CustomTimer countdownTimer;

  private LinearLayout bottomButtonsLayout;
  private LinearLayout keyboardLayout;
  private VerbaGuessLayout guessLayout;

  private RelativeLayout gameLayout;

  private View.OnClickListener boosterSimpleClickListener;
  private VerbaGameButton boosterSimpleButton;

  private View.OnClickListener timeCoinsClickListener;
  private VerbaGameButton imageBoosterButton;

  /**
   * Milliseconds added by the time booster (20 s) and by a granted retry (30 s); the other three
   * are the level lengths that setupLevel picks from the lock level.
   */
  private static final int HINT_TIME_MILLIS = 20000;
  private static final int EXTEND_TIME_MILLIS = 30000;
  private static final int HARD_TIME_MILLIS = 45000;
  private static final int MEDIUM_TIME_MILLIS = 40000;
  private static final int EASY_TIME_MILLIS = 35000;

  /**
   * Static, so the resumed flag and the pending dialog pair are shared by every instance of this
   * activity; onPause and onResume toggle the flag, and finish clears the pair.
   */
  private static boolean isActivityResumed = false;
  private static DialogFragment pendingDialog = null;
  private static String pendingDialogTag = null;

  /**
   * Each action here must have a case in gameActionReceiver's switch to do anything, and an action
   * missing here is never delivered to it.
   */
  private final IntentFilter actionFilter = new IntentFilter() {
    {
      addAction("com.evveza.verba.action.ACTION_VERBA_GAME_START");
      addAction("com.evveza.verba.action.ACTION_VERBA_GAME_EXIT");
      addAction("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
      addAction("com.evveza.verba.action.ACTION_CUSTOM_PRE_COUNT_FINISHED");
      addAction("com.evveza.verba.action.ACTION_CUSTOM_TIMER_FINISHED");
      addAction("com.evveza.verba.action.ACTION_GUESS_SOLVED");
      addAction("com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT");
      addAction("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
    }
  };

  /**
   * True until a retry reward is granted in the current level; resetProgress offers the retry
   * dialog only while it is true, and setupLevel sets it back for each new level.
   */
  private boolean canRetry = true;

  /**
   * Replaced by setupLevel on every level and started only when the pre-count-finished action
   * arrives, so the bottom buttons slide in once the real countdown runs.
   */
  AnimatorSet levelAnimator = new AnimatorSet();
  /**
   * Kept as fields so setupLevel can remove a hide queued by onLevelPassed; otherwise that 2 s
   * hide could fire after the next level had already made the layout visible.
   */
  private final Handler hideHandler = new Handler(Looper.getMainLooper());
  private final Runnable hideGameLayoutRunnable = this::hideGameLayout;

  @Override
  public void finish() {
    super.finish();
    // Clearing the static pair stops a later instance from showing a dialog left behind by this
    // one.
    pendingDialog = null;
    pendingDialogTag = null;
    releaseResources();
  }

  /**
   * Reached from both finish and onDestroy; any exception here, such as from a timer that was
   * never bound, is recorded instead of thrown.
   */
  private void releaseResources() {
    try {
      AppUtils.unregisterReceiverSafely(this, gameActionReceiver);

      countdownTimer.cancelTimer();

      GraphicUtils.cancelAnimatorSet(levelAnimator);
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  /**
   * Each case runs inside one try, so a failing action is only recorded and the receiver keeps
   * handling later broadcasts; actions with no case fall through with no effect.
   */
  private final BroadcastReceiver gameActionReceiver = new BroadcastReceiver() {

    private void onDailyHintClicked(View v) {
      guessLayout.checkTimeout();
    }

    private static void hideSideLayout(VerbaSideActionLayout layout) {
      try {
        layout.hide();
      } catch (Exception e) {
        // ignored
      }
    }

    public void onReceive(Context ctx, Intent intent) {
      if (!(intent == null || intent.getAction() == null)) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Action received: ");
        stringBuilder.append(intent.getAction());

        try {
          String action = intent.getAction();

          switch (action) {
            case "com.evveza.verba.action.ACTION_VERBA_GAME_START":
              startGameIntro();
              break;
            case "com.evveza.verba.action.ACTION_VERBA_GAME_EXIT":
              finish();
              break;
            case "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL":
              setupLevel();
              break;
            case "com.evveza.verba.action.ACTION_CUSTOM_TIMER_FINISHED":
              resetProgress();
              break;
            case "com.evveza.verba.action.ACTION_CUSTOM_PRE_COUNT_FINISHED":
              // The 3 s pre-count started in setupLevel ends here: only now does the real timer
              // run, the letters appear and levelAnimator brings in the bottom buttons.
              countdownTimer.start();
              guessLayout.showGridCharacters();
              levelAnimator.start();
              break;
            case "com.evveza.verba.action.ACTION_GUESS_SOLVED":
              onLevelPassed();
              break;
            case "com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT": {
              // The daily free hint runs guessLayout.checkTimeout on click, and its side panel is
              // hidden 7 s later; a failure while hiding is ignored.
              VerbaSideActionLayout layout = findViewById(R.id.layout_side_action_game);
              layout.setupDailyFreeHint(this::onDailyHintClicked);

              // hide after 7 seconds
              (new Handler(Looper.getMainLooper())).postDelayed(() -> hideSideLayout(layout), 7000);

              break;
            }
            case "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS":
              // Refreshes all four booster counters from BoosterManager, so one broadcast keeps
              // every button in step after a purchase or use.
              boosterSimpleButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
              skipBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID));
              imageBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_IMAGE_ID));
              timeCoinsButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_TIME_ID));
              break;
          }
        } catch (Exception e) {
          AnalyticsLogger.recordException(e);
        }
      }
    }
  };

  /**
   * Intro for the START action: after a 600 ms delay the header drops in over 1 s, then the timer
   * grows over 650 ms after a 200 ms delay. The keyboard fades in over 500 ms once the timer grow
   * ends. setupLevel runs when the header and timer sequence ends, at the same moment as the
   * keyboard fade begins.
   */
  private void startGameIntro() {
    try {
      // Keyboard alpha and timer scale start at 0, so the animations below are what reveal them.
      keyboardLayout.setAlpha(0);
      countdownTimer.setScaleX(0);
      countdownTimer.setScaleY(0);

      // Clearing before inflating keeps a repeated START from stacking two keyboards.
      keyboardLayout.removeAllViews();

      LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View v = inflater.inflate(LocaleManager.getKeyboardLayout(this), null);
      keyboardLayout.addView(v);

      // animation
      View headerLayout = findViewById(R.id.top_bar);

      // Moved 2000 px up, off screen, so the animator starts from the same place it is set to.
      headerLayout.setTranslationY(-2000);
      ObjectAnimator headerAnim = ObjectAnimator
          .ofFloat(headerLayout, View.TRANSLATION_Y, -2000, 0);
      headerAnim.setInterpolator(new DecelerateInterpolator());
      headerAnim.setDuration(1000);

      final ObjectAnimator keyboardAnimator = ObjectAnimator.ofFloat(keyboardLayout, View.ALPHA, 0,
          1);
      keyboardAnimator.setDuration(500);

      AnimatorSet timerAnim = (AnimatorSet) AnimatorInflater
          .loadAnimator(this, R.animator.animator_grow_from_middle_overshoot);
      timerAnim.setStartDelay(200);
      timerAnim.setDuration(650);
      timerAnim.setInterpolator(new OvershootInterpolator());
      timerAnim.setTarget(countdownTimer);
      timerAnim.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          keyboardAnimator.start();
        }
      });

      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.setStartDelay(600);
      animatorSet.playSequentially(headerAnim, timerAnim);
      animatorSet.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          // start
          setupLevel();
        }
      });

      animatorSet.start();
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  /**
   * Second checkTimeout pass, posted 1 s after a retry reward by onRetryRewardGranted.
   */
  private void resetGuessDelayed() {
    try {
      grantNextLevelReward();
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  private void extendTimer() {
    try {
      countdownTimer.increaseTime(EXTEND_TIME_MILLIS);
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  private void showHintImage(int drawableResource, View v) {
    try {
      ImageViewDialogFragment imageDialog = ImageViewDialogFragment.newInstanceWithResource(
          ResourcesCompat.getDrawable(getResources(), drawableResource, null),
          R.string.minigame_explanation_image_letters);

      GraphicUtils.showDialogSafely(getSupportFragmentManager(), imageDialog, "dialog_image_view");

      AnalyticsLogger.logHintUsedImageAsync(this, word, gameType);
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  /**
   * Installed as the inherited onClickListener in onCreate; the timer is stopped before the click
   * is handed to onRetryClicked, so time does not keep running meanwhile.
   */
  private void onKeyboardHintClick(View v) {
    try {
      countdownTimer.stopTimer();

      onRetryClicked(v);
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  /**
   * Completeness is checked before and after the hint. If the guess is already complete, only a
   * snackbar shows. Otherwise one checkTimeout pass runs and is logged, and the button is greyed
   * if that pass completed the guess.
   */
  private void onBoosterSimpleClick(View v) {
    try {
      if (guessLayout.isGuessComplete()) {
        AppUtils.showGreenSnackbar(findViewById(android.R.id.content),
            GameGuessActivity.this,
            R.string.toast_all_hints_achieved);
      } else {
        grantNextLevelReward();

        // log
        AnalyticsLogger.logHintUsedCoinsAsync(this, word, gameType);

        if (guessLayout.isGuessComplete()) {
          boosterSimpleButton.showDisabled();
        }
      }
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  /**
   * Adds 20 s to the running countdown; for example, 12 s left becomes 32 s.
   */
  private void onTimeCoinsClick(View v) {
    try {
      // extra time
      countdownTimer.increaseTime(HINT_TIME_MILLIS);

      AnalyticsLogger.logHintUsedTimeAsync(this, word, gameType);
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  private void showLevelPassedDialog() {
    try {
      // The passed dialog gets the use counts of the simple, time and image boosters, along with
      // the points and reward for this word.
      int hintsUsed = boosterSimpleButton.getUsedHints();

      final LevelPassedDialog dialog = LevelPassedDialog
          .newInstance(gameType, word, levelPoints, levelReward,
              true, false, hintsUsed, timeCoinsButton.getUsedHints(),
              imageBoosterButton.getUsedHints(), 0);

      GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_level_passed");
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  private void hideGameLayout() {
    gameLayout.setVisibility(View.INVISIBLE);
  }

  private void showAssistantMessage(String text) {
    try {
      AssistantMessages.showSnackMessageNoIcon(findViewById(android.R.id.content),
          GameGuessActivity.this, text, R.drawable.bg_snack_golden,
          R.drawable.ic_close_brown_20dp,
          R.color.colorBrownDark);
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  // shows the dialog now, or keeps it until the activity is resumed
  private void showDialogWhenResumed(final DialogFragment dialog, final String dialogTag) {
    if (isActivityResumed) {
      try {
        GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, dialogTag);
        pendingDialog = null;
      } catch (Exception e) {
        AnalyticsLogger.recordException(e);
      }
    } else {
      pendingDialog = dialog;
      pendingDialogTag = dialogTag;
    }
  }

  /**
   * Shows the help only at the very start, when the lock level is LOCKED_SOON_CODE and no word of
   * this game type has been played; the message appears 1 s later.
   */
  private void showInitialHelp() {
    try {
      // if very beginning
      if (GameManager.getGameLockLevel(this, gameType) == GameManager.LOCKED_SOON_CODE &&
          WordsManager.getPlayedSet(this, gameType).size() == 0) {

        final String message = getString(R.string.assistant_initial_help_guess);

        (new Handler(Looper.getMainLooper()))
            .postDelayed(() -> showAssistantMessage(message), 1000);

      }
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  private void showPendingDialog() {
    try {
      // The tag is left in place; it is read only together with a non-null dialog.
      if (pendingDialog != null) {
        GraphicUtils.showDialogSafely(getSupportFragmentManager(),
            pendingDialog, pendingDialogTag);
        pendingDialog = null;
      }
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  // ----------------------------------------------------------------------------------------
  // GameActivity overrides
  // ----------------------------------------------------------------------------------------

  @Override
  public void onRetryRewardGranted() {
    // canRetry goes false first, so a second timeout in this level gets the lost dialog. Then
    // checkTimeout runs now and again 1 s later through resetGuessDelayed, and 30 s are added at 3
    // s.
    canRetry = false;

    try {
      grantNextLevelReward();

      (new Handler(Looper.getMainLooper())).postDelayed(this::resetGuessDelayed, 1000);

      (new Handler(Looper.getMainLooper())).postDelayed(this::extendTimer, 3000);
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  @Override
  public boolean grantNextLevelReward() {
    try {
      guessLayout.checkTimeout();
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }

    return true;
  }

  @Override
  public void setupLevel() {
    // The word is chosen first, so everything after it, including the superclass setup, works on
    // this level's word.
    word = WordsManager.getInstance().getGuess(this);

    super.setupLevel();

    // The old animator is cancelled and replaced, not reused, so the listener added below does not
    // pile up across levels. A hide queued by onLevelPassed is also dropped, so it cannot hide
    // this level's layout.
    GraphicUtils.cancelAnimatorSet(levelAnimator);
    hideHandler.removeCallbacks(hideGameLayoutRunnable);
    levelAnimator = new AnimatorSet();
    canRetry = true;

    PlayGamesManager.unlockCountAchievements(this, boosterSimpleButton.getUsedHints());

    // Parked off screen below; timerAnim, played by levelAnimator, brings it back to 0.
    bottomButtonsLayout.setTranslationY(2000);
    boosterSimpleButton.setupWithVideoHint(BoosterManager.BOOSTER_SIMPLE_ID,
        boosterSimpleClickListener, true);
    timeCoinsButton.setupWithVideoHint(BoosterManager.BOOSTER_TIME_ID,
        timeCoinsClickListener, false);

    gameLayout.setVisibility(View.VISIBLE);

    final int idResId = WordsManager.getImageResId(this, word);

    // A resource id of 0 means the word has no image, so the image booster is hidden for this
    // level.
    if (idResId == 0) {
      imageBoosterButton.setVisibility(View.GONE);
    } else {
      imageBoosterButton.setVisibility(View.VISIBLE);

      imageBoosterButton.setupItem(BoosterManager.BOOSTER_IMAGE_ID, v -> showHintImage(idResId, v));
    }

    guessLayout.setupWithDifficulty(word,
        GameManager.getGameLockLevel(this, gameType), keyboardLayout);

    if (countdownTimer != null) {
      countdownTimer.stopTimer();
    }

    final int currentLevel = GameManager.getGameLockLevel(this, gameType);
    // Hard is the default. UNLOCK_SOON_CODE gives 40 s, LOCKED_CODE gives 35 s, and any other
    // code, LOCKED_SOON_CODE included, keeps 45 s.
    int timeGuess = HARD_TIME_MILLIS;

    switch (currentLevel) {
      case GameManager.UNLOCK_SOON_CODE:
        timeGuess = MEDIUM_TIME_MILLIS;
        break;
      case GameManager.LOCKED_CODE:
        timeGuess = EASY_TIME_MILLIS;
        break;
    }

    countdownTimer.setup(timeGuess);
    guessLayout.fadeInDefinition();
    // The real timer starts only when the pre-count-finished action reaches the receiver.
    countdownTimer.startPreCount(3000);

    ObjectAnimator timerAnim = ObjectAnimator
        .ofFloat(bottomButtonsLayout, View.TRANSLATION_Y, 2000, 0);
    timerAnim.setStartDelay(750);
    timerAnim.setDuration(450);

    // The 700 ms set delay plus the 750 ms delay of timerAnim bring the buttons in 1.45 s after
    // the pre-count ends. They settle at 1.9 s, and the trophy check and help follow 2 s after
    // that.
    levelAnimator.setStartDelay(700);
    levelAnimator.setInterpolator(new DecelerateInterpolator());
    levelAnimator.addListener(new AnimatorListenerAdapter() {

      private void awardAndShowHelp() {
        try {
          AssistantMessages.checkPlayedWordsTrophy(GameGuessActivity.this,
              gameType, R.drawable.ic_trophy_solved_guess);

          // show initial help
          showInitialHelp();
        } catch (Exception e) {
          AnalyticsLogger.recordException(e);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        (new Handler(Looper.getMainLooper())).postDelayed(this::awardAndShowHelp, 2000);
      }
    });
    levelAnimator.playSequentially(timerAnim);
  }

  @Override
  public void resetProgress() {
    super.resetProgress();

    // A timeout before any retry reward in this level offers the retry dialog; after one, it shows
    // the lost dialog. Both carry the next-level action.
    if (canRetry) {
      showDialogWhenResumed(LevelRetryDialog.newInstanceBasic(gameType,
          "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL"), "dialog_level_retry");
    } else {
      showDialogWhenResumed(LevelLostDialog.newInstance("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL"), "dialog_level_lost");
    }
  }

  @Override
  public void onLevelPassed() {
    super.onLevelPassed();

    // save solved time
    TrophyManager.onGuessSolved(this, countdownTimer.getConsumedMillis(), word);

    countdownTimer.stopTimer();

    (new Handler(Looper.getMainLooper())).postDelayed(this::showLevelPassedDialog, 1000);

    // The dialog opens at 1 s and the layout is hidden at 2 s through hideHandler, so a following
    // setupLevel can cancel the hide.
    hideHandler.postDelayed(hideGameLayoutRunnable, 2000);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    gameType = "com.evveza.verba.game.GUESS";

    // Registered before any view is bound; an action arriving in that window throws inside the
    // receiver's try and is only recorded.
    AppUtils.registerReceiverSafely(this, gameActionReceiver, actionFilter);

    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_game_guess);

    super.initViews();

    countdownTimer = findViewById(R.id.timer_guess);
    bottomButtonsLayout = findViewById(R.id.layout_game_bottom_buttons);
    keyboardLayout = findViewById(R.id.layout_keyboard);
    guessLayout = findViewById(R.id.layout_game_guess);
    gameLayout = findViewById(R.id.layout_game);
    // Stays invisible until setupLevel shows it for the first level.
    gameLayout.setVisibility(View.INVISIBLE);

    // keyboard hint
    onClickListener = this::onKeyboardHintClick;

    boosterSimpleClickListener = this::onBoosterSimpleClick;
    boosterSimpleButton = findViewById(R.id.btn_game_booster_simple);

    timeCoinsClickListener = this::onTimeCoinsClick;
    timeCoinsButton = findViewById(R.id.btn_time_coins);
    timeCoinsButton.setupWithVideoHint(BoosterManager.BOOSTER_TIME_ID, timeCoinsClickListener, false);

    imageBoosterButton = findViewById(R.id.btn_game_booster_image);

    // Pauses the countdown while a rewarded ad is on screen and resumes it on dismiss.
    // rewardPending is cleared when the ad shows, so only a reward flagged during playback grants
    // a checkTimeout pass and uses up a video hint. Otherwise the interrupted-video toast shows,
    // and a new ad is loaded either way. A failure to show leaves the timer untouched.
    hintRewardCallback = new FullScreenContentCallback() {

      public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
        // do nothing
      }

      @Override
      public void onAdShowedFullScreenContent() {
        // reset
        rewardPending = false;
        countdownTimer.pause();
      }

      @Override
      public void onAdDismissedFullScreenContent() {
        if (rewardPending) {
          grantNextLevelReward();

          GameManager.useVideoHint(GameGuessActivity.this);
        } else {
          AppUtils.showToastRes(GameGuessActivity.this,
              R.string.toast_video_interrupted,
              Toast.LENGTH_SHORT);
        }

        // load again
        AdManager.loadRewardedAd(GameGuessActivity.this);
        rewardPending = false;
        countdownTimer.resume();
      }
    };
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    releaseResources();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Dialogs requested from here until onResume are held as pending instead of shown.
    isActivityResumed = false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    isActivityResumed = true;
    // Shows a retry, lost or other dialog that arrived while the activity was paused.
    showPendingDialog();
  }
}
