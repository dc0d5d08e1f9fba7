/*
 * Runs a word-pairs matching level: it builds a board of four to six word and related-concept
 * pairs, and drives the level from broadcast actions handled by one receiver. A start action
 * slides in the top bar, and the end of that animation calls setupLevel, which fills the board and
 * slides in the bottom buttons. Failed attempts drain the life meter until it empties, then a
 * retry or lost dialog follows. A solved board shows the passed dialog and later hides the board.
 * The hint button, the daily free hint and a granted retry reward all show a hint through the
 * pairs layout. The receiver is registered in onCreate and unregistered from both finish and
 * onDestroy.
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
import com.evveza.verba.graphic.GameActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.graphic.VerbaPairsLayout;
import com.evveza.verba.graphic.VerbaSideActionLayout;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GamePairsActivity extends GameActivity {
    private static final String logTag = "verbaLog_GamePairs";

    /**
     * Hidden in onCreate, made visible by setupLevel, and hidden again two seconds after a level
     * is passed.
     */
    private RelativeLayout gameLayout;
    private VerbaPairsLayout pairsLayout;
    private VerbaGameButton boosterButton;
    private VerbaLifeMeter lifeMeter;
    private LinearLayout bottomButtonsLayout;
    /**
     * Built once in onCreate and handed to the booster button on every setupLevel call.
     */
    private View.OnClickListener hintClickListener;

    // Android components---------------------------------------
    private final IntentFilter gameIntentFilter = new IntentFilter() {
        {
            addAction("com.evveza.verba.action.ACTION_VERBA_GAME_START");
            addAction("com.evveza.verba.action.ACTION_VERBA_GAME_EXIT");
            addAction("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            addAction("com.evveza.verba.action.ACTION_PAIRS_FAILED");
            addAction("com.evveza.verba.action.ACTION_PAIRS_SOLVED");
            addAction("com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT");
            addAction("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
        }
    };

    /**
     * Replaced with a fresh set on every setupLevel, so listeners added for an earlier level do
     * not fire again when the new set ends.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * The hide runnable is kept as a single field instance so setupLevel can remove a pending hide
     * queued by onLevelPassed.
     */
    private final Handler hideHandler = new Handler(Looper.getMainLooper());
    private final Runnable hideGameLayoutRunnable = this::hideGameLayout;

    // Receivers -------------------------------------------------------
    private final BroadcastReceiver gameReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts with no intent or no action are dropped before the switch.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            // Any exception from a branch is recorded through AnalyticsLogger and not rethrown, so
            // one failing action does not crash the receiver.
            try {
                switch (intent.getAction()) {
                    case "com.evveza.verba.action.ACTION_PAIRS_SOLVED":
                        onLevelPassed();
                        break;

                    case "com.evveza.verba.action.ACTION_VERBA_GAME_START":
                        startTopBarAnimation();
                        break;

                    case "com.evveza.verba.action.ACTION_VERBA_GAME_EXIT":
                        finish();
                        break;
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL":
                        setupLevel();
                        break;

                    // Each failure costs one life; only when the meter reports empty does
                    // resetProgress run, which later picks between the retry and lost dialogs.
                    case "com.evveza.verba.action.ACTION_PAIRS_FAILED":
                        lifeMeter.loseLife();
                        if (lifeMeter.isEmpty()) {
                            resetProgress();
                        }
                        break;

                    // Sets up the side panel with a tap that shows a board hint, then hides the
                    // panel 3000 ms later whether or not it was used.
                    case "com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT":
                        VerbaSideActionLayout sideLayout = findViewById(R.id.layout_side_action_game);
                        sideLayout.setupDailyFreeHint((view1 -> onDailyHintClicked(view1)));

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> hideSideAction(sideLayout), 3000);
                        break;
                    // Refreshes the simple-hint and skip counters from BoosterManager's current
                    // boosters.
                    case "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS":
                        boosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
                        skipBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID));
                        break;
                }
            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }
        }

        private void onDailyHintClicked(View v) {
            /*
            *  Shows a hint on the pairs board, like the hint booster
            * */
            pairsLayout.showHint();
        }

        // Errors from hide are swallowed, since the panel may already be gone by the time the
        // delayed call runs.
        private void hideSideAction(final VerbaSideActionLayout sideLayout) {
            try {
                sideLayout.hide();
            } catch (Exception ignore) {
            }
        }

    };

    /**
     * The top bar starts 2000 px above its place and slides down after a 600 ms delay over 1000
     * ms, so setupLevel starts about 1600 ms after the start action.
     */
    private void startTopBarAnimation() {
        try {
            RelativeLayout topBarLayout = findViewById(R.id.top_bar);
            topBarLayout.setTranslationY(-2000f);

            final ObjectAnimator topBarSlideIn = ObjectAnimator.ofFloat(topBarLayout, View.TRANSLATION_Y, -2000f, 0f);
            topBarSlideIn.setInterpolator(new DecelerateInterpolator());
            topBarSlideIn.setStartDelay(600L);
            topBarSlideIn.setDuration(1000L);
            topBarSlideIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setupLevel();
                }
            });
            topBarSlideIn.start();
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    /**
     * Despite the name, this shows a hint through grantNextLevelReward, with any exception
     * recorded.
     */
    private void clearSelectionSafely() {
        try {
            grantNextLevelReward();
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    /**
     * When the board is already complete, only a snackbar is shown: no hint is given and nothing
     * is logged. Otherwise a hint is shown, then the use is logged with the current word and game
     * type.
     */
    private void onHintButtonClicked(View view) {
        try {
            if (pairsLayout.isComplete()) {
                AppUtils.showGreenSnackbar(findViewById(android.R.id.content), this, R.string.toast_all_hints_achieved);
                return;
            }
            grantNextLevelReward();
            /*
             *  Log the word when a hint is used
             * */
            AnalyticsLogger.logHintUsedCoinsAsync(this, word, gameType);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    /**
     * Both dialogs receive the next-level action, which is the same action this activity's
     * receiver maps to setupLevel.
     */
    private void showLostOrRetryDialog() {
        /*
        *  If the life meter is still fresh, show the dialog offering
        * to try again, otherwise show the lost dialog.
        * */
        if (lifeMeter.isFresh()) {
            LevelRetryDialog dialog = LevelRetryDialog.newInstanceBasic(gameType,
                    "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_level_retry");
        } else {
            LevelLostDialog dialog = LevelLostDialog.newInstance("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_level_lost");
        }

    }

    private void showLevelPassedDialog() {
        try {
            // Passes the game type, word, points, reward, whether the life meter is still full,
            // and the hint count from the booster button; the remaining numeric arguments are
            // fixed at zero.
            LevelPassedDialog dialog = LevelPassedDialog.newInstance(
                    gameType, word, levelPoints, levelReward, false, lifeMeter.isFull(), boosterButton.getUsedHints(),
                    0, 0, 0);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_level_passed");
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    private void hideGameLayout() {
        gameLayout.setVisibility(View.INVISIBLE);
    }

    private void showSnack(String text) {
        try {
            AssistantMessages.showSnackMessageNoIcon(findViewById(android.R.id.content), this,
                    text, R.drawable.bg_snack_golden, R.drawable.ic_close_brown_20dp,
                    R.color.colorBrownDark);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    /**
     * Posted one second late, after the bottom buttons finish animating in.
     */
    private void showInitialHelp() {
        try {
            /*
            *  Only show a hint on the first lock level when the user
            * has not played any word yet
            * */
            if (GameManager.getGameLockLevel(this, gameType) == GameManager.LOCKED_SOON_CODE && WordsManager.getPlayedSet(this, gameType).size() == 0) {
                final String text = getString(R.string.assistant_initial_help_pairs);

                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> showSnack(text), 1000);
            }
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }

    }

    /**
     * Also cancels the current animator set. Because both finish and onDestroy call it, it can run
     * twice for one activity.
     */
    private void unregisterGameReceiver() {
        try {
            AppUtils.unregisterReceiverSafely(this, gameReceiver);
            GraphicUtils.cancelAnimatorSet(animatorSet);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    /**
     * Restores one life, then shows a hint one second later through clearSelectionSafely.
     */
    @Override
    public void onRetryRewardGranted() {
        lifeMeter.gainLife();
        final GamePairsActivity modeActivity = this;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> modeActivity.clearSelectionSafely(), 1000);
    }

    /**
     * Showing a hint is the reward; the method returns true even when showHint throws.
     */
    @Override
    public boolean grantNextLevelReward() {
        try {
            pairsLayout.showHint();
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
        return true;
    }

    @Override
    public void setupLevel() {
        // The first pairs entry becomes the level's word, assigned before super.setupLevel runs.
        // The list needs at least four entries, and five or six on the higher lock levels.
        ArrayList<String> gameWords = WordsManager.getInstance().getPairs(this);
        word = gameWords.get(0);
        super.setupLevel();
        // Cancels the running animation and drops any pending hide from a just-passed level, so
        // the new board is not made invisible two seconds after it appears.
        GraphicUtils.cancelAnimatorSet(animatorSet);
        hideHandler.removeCallbacks(hideGameLayoutRunnable);
        animatorSet = new AnimatorSet();
        lifeMeter.reset();

        // Reports the hint count from the previous level before the booster button is set up
        // again.
        PlayGamesManager.unlockCountAchievements(this, boosterButton.getUsedHints());

        /*
        *  Set up the hint button
        * */

        bottomButtonsLayout.setTranslationY(2000f);
        // Moves the bottom buttons 2000 px below their place so the animator below can slide them
        // back to 0.
        boosterButton.setupWithVideoHint(BoosterManager.BOOSTER_SIMPLE_ID, hintClickListener, true);

        gameLayout.setVisibility(View.VISIBLE);

        // Entries are kept index-aligned, so words.get(i) and definitions.get(i) come from the
        // same pairs entry.
        List<String> words = new ArrayList<>();
        words.add(WordsManager.getMetadataFirst(this, gameWords.get(0)));
        words.add(WordsManager.getMetadataFirst(this, gameWords.get(1)));
        words.add(WordsManager.getMetadataFirst(this, gameWords.get(2)));
        words.add(WordsManager.getMetadataFirst(this, gameWords.get(3)));

        List<String> definitions = new ArrayList<>();
        definitions.add(WordsManager.randomRelatedConcept(this, gameWords.get(0)));
        definitions.add(WordsManager.randomRelatedConcept(this, gameWords.get(1)));
        definitions.add(WordsManager.randomRelatedConcept(this, gameWords.get(2)));
        definitions.add(WordsManager.randomRelatedConcept(this, gameWords.get(3)));

        // Lock-level codes other than the three listed here leave the board at four pairs.
        switch (GameManager.getGameLockLevel(this, gameType)) {
            case GameManager.LOCKED_SOON_CODE:
                /*
                * On the first level upwards, there are 4 pairs
                * */
                break;
            case GameManager.UNLOCK_SOON_CODE:
                /*
                * On the second level upwards, there are 5 pairs
                * */
                words.add(WordsManager.getMetadataFirst(this, gameWords.get(4)));
                definitions.add(WordsManager.randomRelatedConcept(this, gameWords.get(4)));
                break;
            case GameManager.LOCKED_CODE:
                /*
                * On the third level upwards, there are 6 pairs
                * */
                words.add(WordsManager.getMetadataFirst(this, gameWords.get(4)));
                definitions.add(WordsManager.randomRelatedConcept(this, gameWords.get(4)));
                words.add(WordsManager.getMetadataFirst(this, gameWords.get(5)));
                definitions.add(WordsManager.randomRelatedConcept(this, gameWords.get(5)));
                break;
        }

        pairsLayout.setPairs(words, definitions);
        pairsLayout.animateIn();

        // With the set's 450 ms delay plus this animator's 850 ms delay, the buttons start moving
        // about 1300 ms after setupLevel and arrive at about 1750 ms.
        ObjectAnimator bottomLayoutAnim = ObjectAnimator.ofFloat(bottomButtonsLayout, View.TRANSLATION_Y, 2000f, 0f);
        bottomLayoutAnim.setStartDelay(850L);
        bottomLayoutAnim.setDuration(450L);
        animatorSet.setStartDelay(450L);

        animatorSet.setInterpolator(new DecelerateInterpolator());
        // Runs once the buttons are in place: checks the played-words trophy, then may queue the
        // first-time help snack.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AssistantMessages.checkPlayedWordsTrophy(GamePairsActivity.this, gameType, R.drawable.ic_trophy_solved_pairs);

                showInitialHelp();
            }
        });
        animatorSet.playSequentially(bottomLayoutAnim);
        animatorSet.start();

    }

    /**
     * The dialog waits one second after the reset. A fresh life meter gets the retry offer;
     * otherwise the lost dialog is shown.
     */
    @Override
    public void resetProgress() {
        super.resetProgress();

        final GamePairsActivity activity = this;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> activity.showLostOrRetryDialog(), 1000);
    }

    /**
     * Records the solved pair for trophies. The passed dialog appears at 850 ms and the board is
     * hidden at 2000 ms, unless setupLevel runs first and removes that hide.
     */
    @Override
    public void onLevelPassed() {
        super.onLevelPassed();
        TrophyManager.onPairsSolved(this, word);

        final GamePairsActivity activity = this;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> activity.showLevelPassedDialog(), 850);

        hideHandler.postDelayed(hideGameLayoutRunnable, 2000);
    }

    /**
     * Unregisters right after finishing, so broadcasts arriving during the exit are no longer
     * handled.
     */
    @Override
    public void finish() {
        super.finish();

        unregisterGameReceiver();
    }

    /**
     * gameType is set before the receiver is registered and before super.onCreate runs. The board
     * stays invisible until a level is set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        gameType = "com.evveza.verba.game.PAIRS";
        AppUtils.registerReceiverSafely(this, gameReceiver, gameIntentFilter);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_pairs);

        super.initViews();

        lifeMeter = findViewById(R.id.lifeMeter);
        bottomButtonsLayout = findViewById(R.id.layout_game_bottom_buttons);
        pairsLayout = findViewById(R.id.layout_pairs_game);

        gameLayout = findViewById(R.id.layout_game);
        gameLayout.setVisibility(View.INVISIBLE);

        hintClickListener = view -> onHintButtonClicked(view);

        boosterButton = findViewById(R.id.btn_game_booster_simple);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterGameReceiver();
    }
}
