/*
 * Runs the matrix word game screen: broadcasts received by one receiver drive it from an intro
 * animation, through level setup and play, to a passed or lost dialog. onCreate registers the
 * receiver and binds the views, and a game-start broadcast slides the top bar in before calling
 * setupLevel. setupLevel loads a word, configures the booster buttons and life meter, and runs the
 * entrance animations. Solved and failed broadcasts from the matrix lead to onLevelPassed or to
 * life loss and resetProgress, and the dialogs shown there carry the next-level action back to
 * this receiver. The receiver is unregistered in both finish and onDestroy.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.fragment.ImageViewDialogFragment;
import com.evveza.verba.fragment.LevelLostDialog;
import com.evveza.verba.fragment.LevelPassedDialog;
import com.evveza.verba.fragment.LevelRetryDialog;
import com.evveza.verba.fragment.TutorialGameDialog;
import com.evveza.verba.graphic.GameActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaLifeMeterNumeric;
import com.evveza.verba.graphic.VerbaMatrixLayout;
import com.evveza.verba.graphic.VerbaSideActionLayout;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

public class GameMatrixActivity extends GameActivity {

    private static final String logTag = "verbaLog_GameMatrix";

    /**
     * The starting life count for each lock level; all three are currently 5, so the level only
     * changes which constant setupLevel reads.
     */
    private static final int startingLivesNormal = 5; // Starting lives in Level 1000
    private static final int startingLivesHard = 5; // Starting lives in Level 2000
    private static final int startingLivesExtra = 5; // Starting lives in Level 3000

    private VerbaGameButton simpleBoosterButton;
    private VerbaGameButton imageBoosterButton;
    private VerbaGameButton specialBoosterButton;

    private VerbaMatrixLayout matrixLayout;
    private RelativeLayout gameLayout;
    private LinearLayout bottomButtonsLayout;
    private VerbaLifeMeterNumeric lifeMeter;

    private View.OnClickListener boosterClickListener;

    /**
     * Anonymous subclass whose instance initializer adds every action that the switch in
     * gameReceiver handles; an action added here but missing from that switch is received and
     * silently ignored.
     */
    private final IntentFilter actionFilter = new IntentFilter() {
        {
            addAction("com.evveza.verba.action.ACTION_VERBA_GAME_START");
            addAction("com.evveza.verba.action.ACTION_VERBA_GAME_EXIT");
            addAction("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");

            addAction("com.evveza.verba.action.ACTION_MATRIX_LAYOUT_SOLVED");
            addAction("com.evveza.verba.action.ACTION_MATRIX_LAYOUT_FAILED");

            addAction("com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT");

            addAction("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
        }
    };

    /**
     * Replaced with a fresh set on every setupLevel, so cancelling it stops only the current
     * level's bottom-button entrance.
     */
    private AnimatorSet introAnimator = new AnimatorSet();
    /**
     * Shared with setupLevel so a pending hide from onLevelPassed can be removed before the next
     * level shows the layout again.
     */
    private final Handler hideHandler = new Handler(Looper.getMainLooper());
    private final Runnable hideGameLayoutRunnable = this::hideGameLayout;

    /**
     * Every branch runs inside one try block, so an exception from any view or manager call is
     * recorded and the remaining branches are not affected.
     */
    private final BroadcastReceiver gameReceiver = new BroadcastReceiver() {

        // Takes the view argument only to fit the callback shape setupDailyFreeHint expects; the
        // hint comes from the matrix itself.
        private void giveHint(View view) {
            matrixLayout.giveHint();
        }

        // Exceptions are swallowed because this runs from a delayed post, possibly after the
        // layout has gone away.
        private static void hideSideAction(VerbaSideActionLayout layout) {
            try {
                layout.hide();
            } catch (Exception ignore) { }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with no action are dropped before the switch.
            if (intent != null && null != intent.getAction()){
                try {
                    switch (intent.getAction()){
                        case "com.evveza.verba.action.ACTION_VERBA_GAME_START":
                            startIntroAnimation();
                            break;

                        case "com.evveza.verba.action.ACTION_VERBA_GAME_EXIT":
                            finish();
                            break;

                        case "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL":
                            setupLevel();
                            break;

                        case "com.evveza.verba.action.ACTION_MATRIX_LAYOUT_SOLVED":
                            onLevelPassed();
                            break;

                        case "com.evveza.verba.action.ACTION_MATRIX_LAYOUT_FAILED":
                            // Each failed attempt costs one life; only when the meter reports
                            // empty does resetProgress start the delayed level-end dialog.
                            lifeMeter.loseLife();
                            if (lifeMeter.isEmpty()) resetProgress();
                            break;

                        case "com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT":
                            final VerbaSideActionLayout layout
                                    = findViewById(R.id.layout_side_action_game);
                            layout.setupDailyFreeHint(this::giveHint);
                            // The daily free hint offer is hidden again 6 seconds after it is set
                            // up, whether or not it was used.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> hideSideAction(layout), 6000L);
                            break;

                        // Refreshes all four booster counters from BoosterManager in one pass, so
                        // any change to booster stock needs only this single broadcast.
                        case "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS":
                            simpleBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
                            skipBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID));
                            imageBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_IMAGE_ID));
                            specialBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SPECIAL_ID));
                            break;
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        }
    };

    /**
     * The top bar is first moved 2000 px above its place so it is off screen, then slides down to
     * 0 after a 600 ms delay over 1000 ms; setupLevel runs only when that slide ends.
     */
    private void startIntroAnimation(){
        try {
            final RelativeLayout headerLayout = findViewById(R.id.top_bar);
            headerLayout.setTranslationY(-2000f);
            ObjectAnimator anim = ObjectAnimator.ofFloat(headerLayout
                    , View.TRANSLATION_Y, -2000f, 0f);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setStartDelay(600L);
            anim.setDuration(1000L);

            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setupLevel();
                }
            });

            anim.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * The meter is set to 2 lives, then a hint is given at once and a second one 1200 ms later
     * through resetMatrixDelayed.
     */
    @Override
    public void onRetryRewardGranted() {
        lifeMeter.setCurrentLives(2);
        grantNextLevelReward();
        new Handler(Looper.getMainLooper()).postDelayed(() -> resetMatrixDelayed(), 1200L);
    }

    private void resetMatrixDelayed() {
        try {
            grantNextLevelReward();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Always returns true, even when giveHint throws and the exception is only recorded.
     */
    @Override
    public boolean grantNextLevelReward() {
        try {
            matrixLayout.giveHint();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return true;
    }

    private void showImageDialog(int iconId, View view) {
        try {
            final String imageInfo = WordsManager.getMetadataFirst(this, word);
            final ImageViewDialogFragment dialog = ImageViewDialogFragment.newInstanceWithText(
                    ResourcesCompat.getDrawable(getResources(), iconId, null)
                    , imageInfo);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_image_view");
            AnalyticsLogger.logHintUsedImageAsync(this, word, gameType);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void revealHint(View view) {
        try {
            matrixLayout.showSpecialHint();
            AnalyticsLogger.logHintUsedSpecialAsync(this, word, gameType);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * The limit is checked before giving a hint, which shows a snackbar instead, and again after,
     * so the button is disabled as soon as the last allowed hint is used.
     */
    private void onBoosterHintClicked(View view) {
        try {
            if (matrixLayout.isHintLimitReached()){
                AppUtils.showGreenSnackbar(findViewById(android.R.id.content), this,
                        R.string.toast_max_hints_reached);
            } else {
                grantNextLevelReward();
                AnalyticsLogger.logHintUsedCoinsAsync(this, word, gameType);
                if (matrixLayout.isHintLimitReached()){
                    simpleBoosterButton.showDisabled();
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    public void setupLevel() {
        // The word must be loaded before super.setupLevel and before the image, chart and metadata
        // calls below, which all read it.
        word = WordsManager.getInstance().getMatrix(this);

        super.setupLevel();
        // Cancelling the old animator and removing the pending hide matter when a new level starts
        // within 2000 ms of a pass; otherwise the earlier hideGameLayout would make the new
        // level's layout invisible.
        GraphicUtils.cancelAnimatorSet(introAnimator);
        hideHandler.removeCallbacks(hideGameLayoutRunnable);
        introAnimator = new AnimatorSet();

        // Uses the hint count carried over from the previous level, read before setupWithVideoHint
        // reconfigures the button.
        PlayGamesManager.unlockCountAchievements(this, simpleBoosterButton.getUsedHints());

        // Parked 2000 px below its place so the entrance animation below can slide it up to 0.
        bottomButtonsLayout.setTranslationY(2000f);

        simpleBoosterButton.setupWithVideoHint(BoosterManager.BOOSTER_SIMPLE_ID, boosterClickListener, true);

        gameLayout.setVisibility(View.VISIBLE);

        // A resource id of 0 means the word has no image
        final int iconId = WordsManager.getImageResId(this, word);
        if (iconId == 0) {
            imageBoosterButton.setVisibility(View.GONE);
        } else {
            imageBoosterButton.setVisibility(View.VISIBLE);
            // iconId is captured in the lambda, so the dialog shows the image of the word loaded
            // for this level.
            imageBoosterButton.setupItem(BoosterManager.BOOSTER_IMAGE_ID, (view) -> showImageDialog(iconId, view));
        }
        specialBoosterButton.setupItem(BoosterManager.BOOSTER_SPECIAL_ID, this::revealHint);

        // The same lock level chooses the chart setup and the starting lives; a value that matches
        // none of the three codes leaves the life meter as it was.
        final int currentLevel = GameManager.getGameLockLevel(this, gameType);

        matrixLayout.setupChart(word, currentLevel);

        switch (currentLevel) {
            case GameManager.LOCKED_SOON_CODE:
                lifeMeter.setup(startingLivesNormal);
                break;
            case GameManager.UNLOCK_SOON_CODE:
                lifeMeter.setup(startingLivesHard);
                break;
            case GameManager.LOCKED_CODE:
                lifeMeter.setup(startingLivesExtra);
                break;
        }

        matrixLayout.playEntranceAnimation();

        final ObjectAnimator bottomButtonsLayoutAnim = ObjectAnimator.ofFloat(bottomButtonsLayout
                , View.TRANSLATION_Y, 2000f, 0f);
        // The button bar waits 1600 ms inside the set, which itself starts after 1000 ms, so it
        // appears about 2.6 s after setup and then slides up over 450 ms.
        bottomButtonsLayoutAnim.setStartDelay(1600L);
        bottomButtonsLayoutAnim.setDuration(450L);

        introAnimator.setStartDelay(1000L);
        introAnimator.setInterpolator(new DecelerateInterpolator());
        // When the bottom bar has finished entering, the played-words trophy is checked and the
        // tutorial hint may be shown.
        introAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AssistantMessages.checkPlayedWordsTrophy(GameMatrixActivity.this, gameType, R.drawable.ic_trophy_solved_matrix);
                showAssistantHelp();
            }
        });
        introAnimator.playSequentially(bottomButtonsLayoutAnim);
        introAnimator.start();
    }

    /**
     * INVISIBLE rather than GONE keeps the layout's space reserved while it is hidden.
     */
    private void hideGameLayout(){
        gameLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void resetProgress(){
        super.resetProgress();

        // The level-end dialog waits 750 ms after the reset.
        new Handler(Looper.getMainLooper()).postDelayed(() -> showLevelEndDialog(), 750L);
    }

    /**
     * isReady on the meter chooses between the retry dialog and the lost dialog; both are given
     * the next-level action, which this receiver maps to setupLevel.
     */
    private void showLevelEndDialog(){
        if (lifeMeter.isReady()){
            LevelRetryDialog dialog = LevelRetryDialog.newInstanceBasic(gameType,
                    "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_level_retry");
        } else {
            final LevelLostDialog dialog = LevelLostDialog.newInstance("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_level_lost");
        }
    }

    /**
     * The passed dialog opens after 1000 ms and the game layout is hidden after 2000 ms, so the
     * board stays visible behind the dialog briefly.
     */
    @Override
    public void onLevelPassed() {
        super.onLevelPassed();

        TrophyManager.onMatrixSolved(this, word);

        new Handler(Looper.getMainLooper()).postDelayed(() -> showLevelPassedDialog(), 1000L);
        hideHandler.postDelayed(hideGameLayoutRunnable, 2000L);
    }

    /**
     * Passes whether the meter is still full plus the hint counts from the simple, image and
     * special boosters; the slot between them is always 0.
     */
    private void showLevelPassedDialog() {
        try {
            final LevelPassedDialog dialog = LevelPassedDialog.newInstance(
                    gameType
                    , word
                    , levelPoints
                    , levelReward
                    , true
                    , lifeMeter.isFull()
                    , simpleBoosterButton.getUsedHints()
                    , 0
                    , imageBoosterButton.getUsedHints()
                    , specialBoosterButton.getUsedHints());
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_level_passed");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void showSnackMessage(String message){
        try {
            AssistantMessages.showSnackMessageNoIcon(findViewById(android.R.id.content),
                    GameMatrixActivity.this,
                    message, R.drawable.bg_snack_golden,
                    R.drawable.ic_close_brown_20dp,
                    R.color.colorBrownDark);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void showAssistantHelp(){
        try {
            // The help snackbar is shown only at the LOCKED_SOON_CODE level and only while the
            // tutorial is still needed, and it appends the word's first metadata entry.
            if (GameManager.getGameLockLevel(this, gameType) == GameManager.LOCKED_SOON_CODE
                    && TutorialGameDialog.needsTutorial(this, gameType)) {
                final String message = getString(R.string.assistant_initial_help_matrix)
                        + " " + WordsManager.getMetadataFirst(this, word);
                new Handler(Looper.getMainLooper()).postDelayed(() -> showSnackMessage(message), 1000L);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Also cancels the intro animator so its end listener cannot run trophy and help checks after
     * the screen closes.
     */
    private void unregisterGameReceiver(){
        try {
            AppUtils.unregisterReceiverSafely(this, gameReceiver);
            GraphicUtils.cancelAnimatorSet(introAnimator);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Unregistering here stops game broadcasts as soon as the screen starts closing, not only when
     * onDestroy later runs.
     */
    @Override
    public void finish() {
        super.finish();
        unregisterGameReceiver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // gameType is set before super.onCreate and before any broadcast can arrive, since the
        // receiver, dialogs and analytics calls read it.
        gameType = "com.evveza.verba.game.MATRIX";

        // The receiver is registered before the views are bound; a broadcast that arrives in
        // between reaches null fields and ends in the receiver's recorded exception.
        AppUtils.registerReceiverSafely(this, gameReceiver, actionFilter);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_matrix);
        super.initViews();

        lifeMeter = findViewById(R.id.lifeMeter);
        bottomButtonsLayout = findViewById(R.id.layout_game_bottom_buttons);

        matrixLayout = findViewById(R.id.chart_words_matrix);

        gameLayout = findViewById(R.id.layout_game);
        // Kept invisible until setupLevel makes it visible, which happens only after the intro
        // slide finishes.
        gameLayout.setVisibility(View.INVISIBLE);

        // Built once and handed to the simple booster button again on each setupLevel.
        boosterClickListener = this::onBoosterHintClicked;

        simpleBoosterButton = findViewById(R.id.btn_game_booster_simple);

        specialBoosterButton = findViewById(R.id.btn_game_booster_special);
        imageBoosterButton = findViewById(R.id.btn_game_booster_image);
    }

    /**
     * Unregistering again covers the case where the activity is destroyed without finish being
     * called.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterGameReceiver();
    }
}
