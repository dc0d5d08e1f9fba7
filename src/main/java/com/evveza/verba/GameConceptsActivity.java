/*
 * Runs one Concepts level at a time as a flow of broadcasts. A start broadcast slides the top bar
 * in, and the level is set up when that slide ends. The Check button stores the layout's verdict
 * in a shared flag, and a later "answers done" broadcast acts on it: pass the level, or lose a
 * life and reset progress when the meter empties. Hints come from the booster button, the daily
 * free hint side action and retry rewards, and all of them end in conceptsLayout.requestHint().
 * The dialogs send the next-level action back, which makes setupLevel run again.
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

import com.evveza.verba.fragment.LevelLostDialog;
import com.evveza.verba.fragment.LevelPassedDialog;
import com.evveza.verba.fragment.LevelRetryDialog;
import com.evveza.verba.fragment.TutorialGameDialog;
import com.evveza.verba.graphic.GameActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.VerbaConceptsLayout;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.graphic.VerbaSideActionLayout;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

import java.util.List;

/**
 * Game level where the user matches concepts and then checks the answers.
 */

public class GameConceptsActivity extends GameActivity {

    // Logging and debugging
    private static final String logTag = "verbaLog_GameConcepts";

    /**
     * Written only by checkAnswers and read only when ACTION_CHECK_ANSWERS_DONE arrives, so a
     * Check click must come before that broadcast. If the layout throws during the check, the flag
     * keeps the value from the earlier check.
     */
    private boolean solved;

    // Layout views
    private RelativeLayout gameLayout;
    private VerbaConceptsLayout conceptsLayout;
    /**
     * Moved 2000 pixels down at each level setup and animated back to 0, so the buttons slide up
     * from below the screen.
     */
    private LinearLayout bottomButtons;
    /**
     * Enabled and disabled only through broadcasts and setupLevel; after a wrong check it stays
     * disabled until the enable broadcast arrives.
     */
    private VerbaButton checkButton;
    /**
     * Uses hintClickListener for its hint action and supplies the used-hint count for achievements
     * and the passed dialog.
     */
    private VerbaGameButton simpleBoosterButton;
    /**
     * Reset at every level setup; isFresh chooses the retry dialog, isEmpty triggers the reset,
     * and isFull is reported to the passed dialog.
     */
    private VerbaLifeMeter lifeMeter;

    // Listeners
    private View.OnClickListener hintClickListener;

    // Animations
    private AnimatorSet levelAnimator = new AnimatorSet();
    /**
     * Kept as a field, with its runnable below, so setupLevel can remove a pending hide posted by
     * onLevelPassed before it shows the next level's layout.
     */
    private final Handler hideHandler = new Handler(Looper.getMainLooper());
    private final Runnable hideGameLayoutRunnable = this::hideGameLayout;

    // Broadcast action filters and receivers
    private final IntentFilter actionFilter = new IntentFilter() {{
        // Each of the eight actions added here has a matching case in gameActionReceiver's switch.
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_START");
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_EXIT");
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
        addAction("com.evveza.verba.action.ACTION_ENABLE_CONCEPTS_CHECK");
        addAction("com.evveza.verba.action.ACTION_DISABLE_CONCEPTS_CHECK");
        addAction("com.evveza.verba.action.ACTION_CHECK_ANSWERS_DONE");
        addAction("com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT");
        addAction("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
    }};

    // Broadcast action receiver
    private final BroadcastReceiver gameActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an action cannot match any case, so it is dropped before the
            // switch.
            if (intent == null || intent.getAction() == null) return;
            try {
                // Every branch runs inside the try, so a failure in one action is recorded and the
                // receiver returns normally.
                switch (intent.getAction()) {
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_START":
                        // Slide in the top bar to begin
                        animateTopBarIn();
                        break;
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_EXIT":
                        finish();
                        break;
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL":
                        setupLevel();
                        break;
                    case "com.evveza.verba.action.ACTION_ENABLE_CONCEPTS_CHECK":
                        // The check stays unavailable until this enable broadcast arrives.
                        checkButton.enable();
                        break;
                    case "com.evveza.verba.action.ACTION_DISABLE_CONCEPTS_CHECK":
                        checkButton.disable(false);
                        break;
                    case "com.evveza.verba.action.ACTION_CHECK_ANSWERS_DONE":
                        // The flag comes from the last Check click; a wrong answer costs one life
                        // and leaves the level running.
                        if (solved) {
                            onLevelPassed();
                        } else {
                            checkButton.disable(false);
                            lifeMeter.loseLife();
                            // An empty meter ends the attempt, and resetProgress then chooses
                            // between the retry and lost dialogs.
                            if (lifeMeter.isEmpty()) resetProgress();
                        }
                        break;
                    case "com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT":
                        // Setup the Daily Free Hint side action
                        VerbaSideActionLayout layout = findViewById(R.id.layout_side_action_game);
                        // Clicking the side action asks the layout for one more hint.
                        layout.setupDailyFreeHint(view -> onDailyHintClicked(view));
                        // The side action is hidden 5 × 1000 = 5000 ms after it appears; this
                        // Handler is not kept, so nothing here cancels the hide.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> dismissSideAction(layout), 5 * 1000);
                        break;
                    case "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS":
                        // Both counters are read again from BoosterManager, so the buttons show
                        // the current booster counts.
                        simpleBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
                        skipBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID));
                        break;
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        private void onDailyHintClicked(View view) {
            conceptsLayout.requestHint();
        }

        // Static, so it works only with the layout it is given; any error while hiding is ignored.
        private static void dismissSideAction(VerbaSideActionLayout layout) {
            try {
                layout.hide();
            } catch (Exception ignored) {
            }
        }
    };

    private void animateTopBarIn() {
        try {
            RelativeLayout layoutTopBar = findViewById(R.id.top_bar);
            // The bar is placed off-screen before the animator starts, so it stays hidden during
            // the 600 ms start delay.
            layoutTopBar.setTranslationY(-2000);
            ObjectAnimator slideTopIn = ObjectAnimator.ofFloat(layoutTopBar, View.TRANSLATION_Y, -2000, 0);
            slideTopIn.setInterpolator(new DecelerateInterpolator());
            slideTopIn.setStartDelay(600);
            slideTopIn.setDuration(1000);
            slideTopIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The level starts only once the slide ends, about 600 + 1000 = 1600 ms after
                    // the start broadcast.
                    setupLevel();
                }
            });
            slideTopIn.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Grants one more hint.
     */
    private void refreshConcepts() {
        try {
            // Delegates to grantNextLevelReward, which already records its own exceptions; this
            // try covers anything else.
            grantNextLevelReward();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void checkAnswers(View view) {
        try {
            // Stores the layout's verdict only; passing or losing a life waits for
            // ACTION_CHECK_ANSWERS_DONE.
            solved = conceptsLayout.checkAnswers();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void onHintClicked(View view) {
        try {
            // When every hint is already given, only a snackbar is shown and nothing is logged.
            if (conceptsLayout.allHintsAchieved()) {
                AppUtils.showGreenSnackbar(findViewById(android.R.id.content), this,
                        R.string.toast_all_hints_achieved);
            } else {
                grantNextLevelReward();
                AnalyticsLogger.logHintUsedCoinsAsync(this, word, gameType);
                // This second check catches the hint that was just granted, so the button looks
                // disabled as soon as the last hint is used.
                if (conceptsLayout.allHintsAchieved()) simpleBoosterButton.showDisabled();
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Hides the game layout.
     */
    private void hideGameLayout() {
        gameLayout.setVisibility(View.INVISIBLE);
    }

    private void showSnack(String message) {
        try {
            AssistantMessages.showSnackMessageNoIcon(findViewById(android.R.id.content), this, message,
                    R.drawable.bg_snack_golden, R.drawable.ic_close_brown_20dp, R.color.colorBrownDark);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void showAssistantHelp() {
        try {
            // Help appears only while the game's lock level is LOCKED_SOON_CODE and the tutorial
            // is still needed; both conditions are required.
            if (GameManager.getGameLockLevel(this, gameType) == GameManager.LOCKED_SOON_CODE &&
                    TutorialGameDialog.needsTutorial(this, gameType)) {
                // The message is the help string, a space, then the first metadata entry for the
                // current word; it is shown one second later.
                final String messageHelp = getString(R.string.assistant_initial_help_concepts) + " " +
                        WordsManager.getMetadataFirst(this, word);
                new Handler(Looper.getMainLooper()).postDelayed(() -> showSnack(messageHelp), 1000);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Unregisters the receiver of this activity and stops the level animations.
     */
    private void unregisterReceivers() {
        try {
            // Also cancels the level animator, so its end listener cannot show trophies or help
            // after the screen closes.
            AppUtils.unregisterReceiverSafely(this, gameActionReceiver);
            GraphicUtils.cancelAnimatorSet(levelAnimator);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // --- OVERRIDE METHODS ---    --- --- --- --- --- --- --- --- --- --- --- --- --- --- --

    /**
     * Defines what happens when a user consumes a free retry reward.
     * Refills the life meter and grants a hint now and another one a second later.
     */
    @Override
    public void onRetryRewardGranted() {
        lifeMeter.gainLife();
        grantNextLevelReward();
        // The first hint is granted at once and the second 1000 ms later through refreshConcepts.
        new Handler(Looper.getMainLooper()).postDelayed(this::refreshConcepts, 1000);
    }

    @Override
    public boolean grantNextLevelReward() {
        // Every hint path in this activity reaches the layout through this call.
        try {
            conceptsLayout.requestHint();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // Returns true even when requestHint throws, because the exception is only recorded.
        return true;
    }

    @Override
    public void setupLevel() {
        // The word must be chosen before super.setupLevel and the layout load, since both use this
        // field.
        word = WordsManager.getInstance().getConcept(this);

        super.setupLevel();

        // Cancelling the old set and then building a new one stops a previous level's end listener
        // from firing during this level.
        GraphicUtils.cancelAnimatorSet(levelAnimator);
        // Removes any hide still pending from onLevelPassed, which would otherwise make the new
        // level's layout invisible.
        hideHandler.removeCallbacks(hideGameLayoutRunnable);
        levelAnimator = new AnimatorSet();
        checkButton.disable(false);
        lifeMeter.reset();
        // Runs before the booster is set up again for the new level.
        PlayGamesManager.unlockCountAchievements(this, simpleBoosterButton.getUsedHints());

        // Setup boosters after hiding and slide up
        bottomButtons.setTranslationY(2000);
        // Sets the button up with hintClickListener, so onCreate must assign that listener before
        // any level is set up.
        simpleBoosterButton.setupWithVideoHint(BoosterManager.BOOSTER_SIMPLE_ID, hintClickListener, true);

        gameLayout.setVisibility(View.VISIBLE);
        conceptsLayout.loadConcept(word, GameManager.getGameLockLevel(GameConceptsActivity.this, gameType));
        conceptsLayout.playIntroAnimation();

        ObjectAnimator slideInBottomButtons = ObjectAnimator.ofFloat(bottomButtons,
                View.TRANSLATION_Y, 2000, 0);
        // The set's 550 ms delay comes first and then this 4000 ms delay, so the buttons start
        // moving about 4550 ms after setup and arrive 550 ms later.
        slideInBottomButtons.setStartDelay(4000);
        slideInBottomButtons.setDuration(550);
        levelAnimator.setInterpolator(new DecelerateInterpolator());
        levelAnimator.setStartDelay(550);
        levelAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only when the slide finishes normally; cancelAnimatorSet is called first at
                // each level setup and when receivers are unregistered.
                AssistantMessages.checkPlayedWordsTrophy(GameConceptsActivity.this, gameType, R.drawable.ic_trophy_solved_concepts);
                showAssistantHelp();
            }
        });
        levelAnimator.playSequentially(slideInBottomButtons);
        levelAnimator.start();
    }

    @Override
    public void resetProgress() {
        super.resetProgress();
        // An untouched meter gives the basic retry dialog; otherwise the lost dialog appears. Both
        // send the next-level action when used.
        if (lifeMeter.isFresh()) {
            LevelRetryDialog levelRetryDialog = LevelRetryDialog.newInstanceBasic(gameType,
                    "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), levelRetryDialog, "dialog_level_retry");
        } else {
            LevelLostDialog levelLostDialog = LevelLostDialog.newInstance("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), levelLostDialog, "dialog_level_lost");
        }
    }

    @Override
    public void onLevelPassed() {
        super.onLevelPassed();
        TrophyManager.onConceptsSolved(GameConceptsActivity.this, word);
        // The three trailing zeros are passed as literals.
        LevelPassedDialog levelPassedDialog = LevelPassedDialog.newInstance(gameType, word, levelPoints,
                levelReward, true, lifeMeter.isFull(),
                simpleBoosterButton.getUsedHints(),
                0, 0, 0);
        GraphicUtils.showDialogSafely(getSupportFragmentManager(), levelPassedDialog, "dialog_level_passed");
        // The layout is hidden 1500 ms after the dialog is requested; setupLevel removes this
        // runnable if the next level begins sooner.
        hideHandler.postDelayed(hideGameLayoutRunnable, 1500);
    }

    // --- INHERITED METHODS ---   --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---

    @Override
    public void finish() {
        super.finish();
        // Runs on both the finish path and onDestroy, so unregistering happens on either route out
        // of the activity.
        unregisterReceivers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and before any broadcast can reach the receiver, because the
        // receiver's cases and the parent's setup read gameType.
        gameType = "com.evveza.verba.game.CONCEPTS";

        // Register the broadcast receiver
        AppUtils.registerReceiverSafely(this, gameActionReceiver, actionFilter);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_concepts);

        // Initialize basic views
        super.initViews();
        lifeMeter = findViewById(R.id.lifeMeter);
        conceptsLayout = findViewById(R.id.layout_concepts);
        bottomButtons = findViewById(R.id.layout_game_bottom_buttons);
        checkButton = findViewById(R.id.btn_check_answers);
        gameLayout = findViewById(R.id.layout_game);

        // Stays invisible until setupLevel runs after the top-bar slide.
        gameLayout.setVisibility(View.INVISIBLE);

        List<String> landingConcepts = WordsManager.getLandingConcepts(this);
        // The skip booster stays hidden until at least as many Concepts words have been played as
        // there are landing concepts.
        if (WordsManager.getPlayedSet(this, gameType).size() < landingConcepts.size()) {
            findViewById(R.id.btn_game_booster_skip).setVisibility(View.INVISIBLE);
        }

        checkButton.setOnClickListener(view -> {
            checkAnswers(view);
        });

        // Must be set before the first setupLevel, which passes it to the simple booster button.
        hintClickListener = view -> {
            onHintClicked(view);
        };
        simpleBoosterButton = findViewById(R.id.btn_game_booster_simple);
    }

    @Override
    protected void onDestroy() {
        // Repeats the unregister for the case where the activity is destroyed without finish being
        // called.
        super.onDestroy();
        unregisterReceivers();
    }
}
