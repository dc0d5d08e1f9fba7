/*
 * Runs the triangles word game screen, driven mostly by broadcast actions that the receiver turns
 * into level setup, level completion, life loss, booster counter refreshes and a timed daily free
 * hint. A game-start action slides the top bar in and then calls setupLevel, which loads a word,
 * resets lives and boosters, starts the triangles round and slides the bottom buttons in later.
 * When failures empty the life meter, a retry or lost dialog follows; when all triangles are
 * solved, the passed dialog appears and the board is hidden. Dialogs raised while the screen is
 * paused are parked in static fields and shown on the next resume.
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
import com.evveza.verba.fragment.TutorialGameDialog;
import com.evveza.verba.graphic.GameActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.graphic.VerbaSideActionLayout;
import com.evveza.verba.graphic.VerbaTrianglesLayout;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

public class GameTrianglesActivity extends GameActivity {
    private static final String LOG_TAG = "verbaLog_GameTriangles";

    /**
     * Handed to lifeMeter.setup on every setupLevel, so each level starts with three lives.
     */
    private static final int LIVES_COUNT = 3;

    private RelativeLayout gameContainer;
    private VerbaTrianglesLayout trianglesLayout;
    private LinearLayout bottomButtonsLayout;
    /**
     * Starts as an empty set so that cancelling it in setupLevel or releaseResources has an object
     * to work on before the first level exists.
     */
    private AnimatorSet transitionAnimator = new AnimatorSet();
    /**
     * Built once in onCreate and handed to the simple booster button again on every setupLevel.
     */
    private View.OnClickListener simpleBoosterListener;
    private VerbaLifeMeter lifeMeter;
    private VerbaGameButton simpleBoosterButton;
    private VerbaGameButton imageBoosterButton;

    /**
     * These are static, so they outlive this instance. A dialog still queued when an instance
     * finishes is dropped, so a later instance does not show it.
     */
    private static boolean isInForeground = false;
    /**
     * Written only by showDialogOrDefer while the screen is not in the foreground, and read back
     * by showPendingDialog on resume.
     */
    private static DialogFragment pendingDialog = null;
    private static String pendingDialogTag = null;

    /**
     * Only these actions reach the receiver below, and each one has its own case there.
     */
    private final IntentFilter gameActionFilter = new IntentFilter() {
        {
            addAction("com.evveza.verba.action.ACTION_VERBA_GAME_START");
            addAction("com.evveza.verba.action.ACTION_VERBA_GAME_EXIT");
            addAction("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            addAction("com.evveza.verba.action.ACTION_TRIANGLES_ALL_SOLVED");
            addAction("com.evveza.verba.action.ACTION_TRIANGLES_SELECTION_FAILURE");
            addAction("com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT");
            addAction("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
        }
    };

    private final BroadcastReceiver gameActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            // The receiver is registered in onCreate before the view fields are assigned, so a
            // case can run while they are still null; any exception from a case is recorded
            // instead of being thrown.
            try {
                switch (intent.getAction()) {
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_START":
                        animateTopBarIn();
                        break;
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_EXIT":
                        finish();
                        break;
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL":
                        setupLevel();
                        break;
                    case "com.evveza.verba.action.ACTION_TRIANGLES_ALL_SOLVED":
                        onLevelPassed();
                        break;
                    case "com.evveza.verba.action.ACTION_TRIANGLES_SELECTION_FAILURE":
                        // Each failure removes one life, so with three lives the third failure
                        // empties the meter and starts resetProgress.
                        lifeMeter.loseLife();
                        if (lifeMeter.isEmpty()) {
                            resetProgress();
                        }
                        break;
                    case "com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT":
                        VerbaSideActionLayout layout = findViewById(R.id.layout_side_action_game);
                        // Tapping the side action uses one hint on the board. The side layout is
                        // hidden 9000 ms later whether or not it was tapped.
                        layout.setupDailyFreeHint(view -> clearBoardSelection(view));
                        new Handler(Looper.getMainLooper()).postDelayed(() -> hideSideActionHint(layout),
                                9000);
                        break;
                    case "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS":
                        // Reads all three counters again from BoosterManager so the buttons show
                        // the stored values.
                        simpleBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
                        skipBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID));
                        imageBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_IMAGE_ID));
                        break;
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        // The clicked view is ignored; the hint goes to the triangles board.
        private void clearBoardSelection(View view) {
            trianglesLayout.useHint();
        }

        private static void hideSideActionHint(VerbaSideActionLayout layout) {
            try {
                // Unlike the other handlers here, an exception from hide is dropped without being
                // recorded.
                layout.hide();
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void finish() {
        // The receiver and animations are released as soon as the screen finishes.
        // releaseResources also runs from onDestroy, so it can run twice for one instance.
        super.finish();
        pendingDialog = null;
        pendingDialogTag = null;
        releaseResources();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void resetProgress() {
        // The dialog is posted 700 ms later on the main looper. If the screen is paused by then,
        // showDialogOrDefer parks the dialog until resume.
        super.resetProgress();

        GameTrianglesActivity activity = this;
        new Handler(Looper.getMainLooper()).postDelayed(() -> activity.showLifeLostDialog(),
                700L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The game type is set before anything else, because the receiver cases and the dialogs
        // built later all pass it on.
        gameType = "com.evveza.verba.game.TRIANGLES";

        // Registered before super.onCreate, so broadcasts can be received from the very start of
        // creation.
        AppUtils.registerReceiverSafely(this, gameActionReceiver, gameActionFilter);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_triangles);
        // Called after setContentView so the inflated layout is in place before the base class
        // sets up its views.
        super.initViews();
        /* initialize views */
        lifeMeter = findViewById(R.id.lifeMeter);
        bottomButtonsLayout = findViewById(R.id.layout_game_bottom_buttons);
        trianglesLayout = findViewById(R.id.layout_triangles_game);
        /* setup layouts */
        gameContainer = findViewById(R.id.layout_game);
        // The board stays hidden until setupLevel makes it visible.
        gameContainer.setVisibility(View.INVISIBLE);
        /* booster listeners */
        simpleBoosterListener = view -> onSimpleBoosterClicked(view);
        /* find buttons */
        simpleBoosterButton = findViewById(R.id.btn_game_booster_simple);
        imageBoosterButton = findViewById(R.id.btn_game_booster_image);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before the parked dialog is shown, so dialogs raised from now on are
        // shown at once instead of being parked.
        isInForeground = true;
        showPendingDialog();
    }

    @Override
    public void onRetryRewardGranted() {
        // The two calls add two lives back to the meter and the board is set to match with two
        // attempts, then the retry options are hidden.
        lifeMeter.gainLife();
        lifeMeter.gainLife();
        trianglesLayout.setAttempts(2);
        trianglesLayout.hideOptions();
    }

    @Override
    public void setupLevel() {
        /* set word */
        word = WordsManager.getInstance().getTriangle(this);
        super.setupLevel();

        /* cancel animations */
        GraphicUtils.cancelAnimatorSet(transitionAnimator);
        // A fresh set is created for each level so that end listeners from earlier levels do not
        // pile up on a single set and run again.
        transitionAnimator = new AnimatorSet();

        /* reset lives */
        lifeMeter.reset();

        /* check for played players achievements */
        PlayGamesManager.unlockCountAchievements(this, simpleBoosterButton.getUsedHints());

        /* init booster */
        bottomButtonsLayout.setTranslationY(2000f);
        simpleBoosterButton.setupWithVideoHint(BoosterManager.BOOSTER_SIMPLE_ID,
                simpleBoosterListener, false);

        /* show game container */
        gameContainer.setVisibility(View.VISIBLE);

        /* set image item */
        final int imageId = WordsManager.getImageResId(this, word);
        // A result of 0 hides the image booster for this level. Any other id wires the booster's
        // click to show that drawable.
        if (imageId == 0) {
            imageBoosterButton.setVisibility(View.GONE);
        } else {
            imageBoosterButton.setVisibility(View.VISIBLE);
            imageBoosterButton.setupItem(BoosterManager.BOOSTER_IMAGE_ID, view -> showImageHint(imageId,
                    view));
        }

        /* get level */
        int level = GameManager.getGameLockLevel(this, gameType);

        /* initialize life meter */
        lifeMeter.setup(LIVES_COUNT);

        /* initialize triangles */
        trianglesLayout.setupRound(word, level, 3, true);
        trianglesLayout.animateIn();

        /* show booster animation */
        ObjectAnimator simpleBoosterAnimator = ObjectAnimator.ofFloat(bottomButtonsLayout,
                View.TRANSLATION_Y, 2000f, 0f);
        // Timing: the set waits 450 ms, this child waits another 6000 ms, then it slides for 450
        // ms, so the buttons settle about 6900 ms after start.
        simpleBoosterAnimator.setStartDelay(6000);
        simpleBoosterAnimator.setDuration(450L);

        /* attach animations */
        transitionAnimator.setStartDelay(450L);
        transitionAnimator.setInterpolator(new DecelerateInterpolator());
        // Runs when the slide-in ends, which is when the trophy check and the tutorial message are
        // triggered.
        transitionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AssistantMessages.checkPlayedWordsTrophy(GameTrianglesActivity.this, gameType,
                        R.drawable.ic_trophy_solved_triangles);
                showAssistantHelp();
            }
        });
        transitionAnimator.playSequentially(simpleBoosterAnimator);
        transitionAnimator.start();
    }

    /**
     * Pairs the word's first metadata text with its image in one dialog. Usage is logged only if
     * building and showing the dialog did not throw.
     */
    private void showImageHint(int imageId, View view) {
        try {
            String tip = WordsManager.getMetadataFirst(this, word);
            Drawable hintImage = ResourcesCompat.getDrawable(this.getResources(), imageId, null);
            ImageViewDialogFragment dialog = ImageViewDialogFragment.newInstanceWithText(hintImage, tip);

            GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_image_view");
            AnalyticsLogger.logHintUsedImageAsync(this, word, gameType);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    public boolean grantNextLevelReward() {
        try {
            trianglesLayout.useHint();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return true;
    }

    @Override
    public void onLevelPassed() {
        // Timing: the passed dialog appears after 1000 ms and the board is hidden after 2000 ms,
        // so the dialog is already up when the board disappears.
        super.onLevelPassed();
        /* check trophies */
        TrophyManager.onTrianglesSolved(this, word);

        /* show level passed message */
        GameTrianglesActivity activity = this;
        new Handler(Looper.getMainLooper()).postDelayed(() -> activity.showLevelPassedDialog(),
                1000L);
        new Handler(Looper.getMainLooper()).postDelayed(() -> activity.hideGameContainer(),
                2000L);
    }

    /**
     * Timing: the bar starts 2000 px above its place, waits 600 ms, then slides for 1000 ms, so
     * setupLevel runs about 1600 ms after the start action.
     */
    private void animateTopBarIn() {
        try {
            RelativeLayout topBar = findViewById(R.id.top_bar);
            topBar.setTranslationY(-2000f);
            ObjectAnimator animOutIn = ObjectAnimator.ofFloat(topBar, View.TRANSLATION_Y,
                    -2000f, 0);
            animOutIn.setInterpolator(new DecelerateInterpolator());
            animOutIn.setStartDelay(600L);
            animOutIn.setDuration(1000L);
            animOutIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setupLevel();
                }
            });
            animOutIn.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void onSimpleBoosterClicked(View view) {
        try {
            // If the board is already empty, a snackbar is shown and no hint is spent. Otherwise
            // one hint is used, and the button is disabled if that hint emptied the board.
            if (trianglesLayout.noWordsLeft()) {
                AppUtils.showGreenSnackbar(findViewById(android.R.id.content), this,
                        R.string.toast_all_hints_achieved);
            } else {
                grantNextLevelReward();
                AnalyticsLogger.logHintUsedCoinsAsync(this, word, gameType);
                if (trianglesLayout.noWordsLeft()) {
                    simpleBoosterButton.showDisabled();
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void showLifeLostDialog() {
        // Both dialogs carry the go-to-next-level action, which the receiver turns into
        // setupLevel.
        if (lifeMeter.isFresh()) {
            showDialogOrDefer(LevelRetryDialog.newInstanceBasic(gameType,
                    "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL"), "dialog_level_retry");
        } else {
            showDialogOrDefer(LevelLostDialog.newInstance("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL"),
                    "dialog_level_lost");
        }
    }

    private void showLevelPassedDialog() {
        try {
            // Passes whether the meter is still full and how many simple and image hints were
            // used. The other two count slots are fixed at 0.
            LevelPassedDialog dialog = LevelPassedDialog.newInstance(gameType, word, levelPoints,
                    levelReward, true, lifeMeter.isFull(), simpleBoosterButton.getUsedHints(),
                    0, imageBoosterButton.getUsedHints(), 0);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_level_passed");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void hideGameContainer() {
        gameContainer.setVisibility(View.INVISIBLE);
    }

    private void showMessage(String message) {
        try {
            AssistantMessages.showSnackMessageNoIcon(findViewById(android.R.id.content), this,
                    message, R.drawable.bg_snack_golden, R.drawable.ic_close_brown_20dp, R.color.colorBrownDark);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void showDialogOrDefer(DialogFragment dialog, String tag) {
        // There is only one parked slot, so a second deferred dialog replaces the first. Showing a
        // dialog directly also clears any parked one.
        if (isInForeground) {
            try {
                GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, tag);
                pendingDialog = null;
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        } else {
            pendingDialog = dialog;
            pendingDialogTag = tag;
        }
    }

    private void showAssistantHelp() {
        try {
            // The tutorial message is shown only when the lock level equals LOCKED_SOON_CODE and
            // the tutorial dialog reports it is still needed. It is then shown 1000 ms later with
            // the word's first metadata text appended.
            if (GameManager.getGameLockLevel(this, gameType) == GameManager.LOCKED_SOON_CODE
                    && TutorialGameDialog.needsTutorial(this, gameType)) {
                String message = getString(R.string.assistant_initial_help_triangles) + " " +
                        WordsManager.getMetadataFirst(this, word);
                GameTrianglesActivity activity = this;
                new Handler(Looper.getMainLooper()).postDelayed(() -> activity.showMessage(message),
                        1000L);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void showPendingDialog() {
        try {
            if (pendingDialog != null) {
                // The tag saved with the dialog is reused, so it is shown the same way as a direct
                // show would have shown it.
                GraphicUtils.showDialogSafely(getSupportFragmentManager(), pendingDialog, pendingDialogTag);
                pendingDialog = null;
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void releaseResources() {
        // All three steps share one try block, so an exception from an early step skips the later
        // ones and is recorded.
        try {
            AppUtils.unregisterReceiverSafely(this, gameActionReceiver);
            trianglesLayout.cancelAnimations();
            GraphicUtils.cancelAnimatorSet(transitionAnimator);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
