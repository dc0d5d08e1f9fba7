/*
 * Runs the halves word game, where the player rebuilds words from split halves. Control is driven
 * by broadcasts: the receiver turns game-start, next-level, answer, stage and booster actions into
 * calls on this activity. Game start slides the top bar in and then calls setupLevel. setupLevel
 * loads a word, resets lives and boosters, and animates the halves and bottom bar in. Failed
 * answers drain the life meter until resetProgress shows a retry or lost dialog, and completing
 * the game shows the passed dialog and hides the board. Each of those dialogs sends the next-level
 * action, which runs setupLevel again.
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

import com.evveza.verba.fragment.ImageViewDialogFragment;
import com.evveza.verba.fragment.LevelPassedDialog;
import com.evveza.verba.fragment.LevelLostDialog;
import com.evveza.verba.fragment.LevelRetryDialog;
import com.evveza.verba.graphic.GameActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaHalvesLayout;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.graphic.VerbaSideActionLayout;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

public class GameHalvesActivity extends GameActivity {

    private static final String logTag = "verbaLog_GameHalves";

    private RelativeLayout gameLayout;
    private VerbaHalvesLayout halvesLayout;
    private VerbaLifeMeter lifeMeter;

    private LinearLayout bottomButtonsLayout;
    /**
     * The simple booster reveals halves through onHintClicked and is disabled when the hint limit
     * or first stage is reached, while the image booster shows the word's picture and is hidden
     * for words without one.
     */
    private VerbaGameButton simpleBoosterButton, imageBoosterButton;
    private View.OnClickListener boosterClickListener;

    /**
     * Every action added here must match a case string in gameActionReceiver.onReceive, or it is
     * received and silently ignored.
     */
    private final IntentFilter actionFilter = new IntentFilter() {{
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_START");
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_EXIT");
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");

        addAction("com.evveza.verba.action.ACTION_HALVES_FAILED_ANSWER");
        addAction("com.evveza.verba.action.ACTION_HALVES_FIRST_STAGE_COMPLETED");
        addAction("com.evveza.verba.action.ACTION_HALVES_GAME_COMPLETED");

        addAction("com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT");
        addAction("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
    }};

    /**
     * Rebuilt on every setupLevel after the previous set is cancelled, so a stale end listener
     * from an earlier level cannot fire; it is also cancelled when the receiver is unregistered.
     */
    private AnimatorSet levelAnimatorSet = new AnimatorSet();
    private final Handler hideHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so removeCallbacks can match the same instance later; a new lambda at each
     * post would never be removed.
     */
    private final Runnable hideGameLayoutRunnable = this::hideGameLayout;

    private void animateTopBar() {
        try {
            RelativeLayout topBar = findViewById(R.id.top_bar);
            // Parks the bar off screen before the animator runs, so it does not flash in place
            // during the 600 ms start delay.
            topBar.setTranslationY(-2000f);

            ObjectAnimator topBarAnimator = ObjectAnimator.ofFloat(topBar, View.TRANSLATION_Y, -2000f, 0f);
            topBarAnimator.setInterpolator(new DecelerateInterpolator());
            topBarAnimator.setStartDelay(600L);
            topBarAnimator.setDuration(1000L);
            topBarAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // setupLevel waits until the bar has landed, about 1600 ms after the start
                    // broadcast (600 ms delay plus 1000 ms slide).
                    setupLevel();
                }
            });
            topBarAnimator.start();
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    /**
     * The imageView argument is unused; the drawable is loaded again from the resource id that
     * setupLevel captured for the current word.
     */
    private void showImageDialog(int imageRes, View imageView) {
        try {
            Drawable buttonImg = ResourcesCompat.getDrawable(getResources(), imageRes, null);
            String text = "Esta imagen representa a la palabra principal del grupo.";
            ImageViewDialogFragment fragment = ImageViewDialogFragment.newInstanceWithText(buttonImg, text);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), fragment, "dialog_image_view");

            AnalyticsLogger.logHintUsedImageAsync(this, word, gameType);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    private void onHintClicked(View imageView) {
        try {
            // Checked once before revealing, to refuse a hint past the limit, and once after, so
            // the button is disabled as soon as the last allowed half is shown rather than on the
            // next click.
            if (halvesLayout.hasReachedHintLimit()) {
                AppUtils.showGreenSnackbar(findViewById(android.R.id.content), this, R.string.toast_all_hints_achieved);
            } else {
                // Reveals a half through the same path used for rewards, so a paid hint and a
                // granted reward behave alike.
                grantNextLevelReward();
                AnalyticsLogger.logHintUsedCoinsAsync(this, word, gameType);

                if (halvesLayout.hasReachedHintLimit()) {
                    simpleBoosterButton.showDisabled();
                }
            }
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    private void showLevelPassedDialog() {
        try {
            LevelPassedDialog fragment = LevelPassedDialog.newInstance(gameType, word,
                    levelPoints, levelReward, false, lifeMeter.isFull(),
                    simpleBoosterButton.getUsedHints(), 0,
                    imageBoosterButton.getUsedHints(), 0);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), fragment, "dialog_level_passed");
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    private void hideGameLayout() {
        gameLayout.setVisibility(View.INVISIBLE);
    }

    private void showSnackbar(String message) {
        try {
            int bgDrawable = R.drawable.bg_snack_golden;
            int icDrawable = R.drawable.ic_close_brown_20dp;
            int textColor = R.color.colorBrownDark;
            AssistantMessages.showSnackMessageNoIcon(findViewById(android.R.id.content),
                    this, message, bgDrawable, icDrawable, textColor);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    private void showSolveHint() {
        try {
            // An empty played set means no halves word of this game type has been solved yet, so
            // the instruction snackbar only appears in the very first game; the one-second post
            // lets the level animation settle first.
            if (WordsManager.getPlayedSet(this, gameType).size() == 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() ->
                        showSnackbar("Forma 4 palabras utilizando estas 8 mitades."), 1000);
            }
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    private void unregisterActionReceiver() {
        try {
            // Called from both finish and onDestroy, so this path can run twice for one activity.
            AppUtils.unregisterReceiverSafely(this, gameActionReceiver);
            GraphicUtils.cancelAnimatorSet(levelAnimatorSet);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    @Override
    public void onRetryRewardGranted() {
        lifeMeter.gainLife();
    }

    @Override
    public boolean grantNextLevelReward() {
        // Exceptions from revealing are logged, and the method still returns true in every case.
        try {
            halvesLayout.revealNextHalf();
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }

        return true;
    }

    @Override
    public void setupLevel() {
        // The word must be chosen before super.setupLevel and before everything below that reads
        // word, such as the image lookup and halvesLayout.setup.
        this.word = WordsManager.getInstance().getHalves(this);
        super.setupLevel();

        GraphicUtils.cancelAnimatorSet(levelAnimatorSet);
        // Drops a hide still pending from onLevelPassed; if the next level starts within its 1500
        // ms, the new board would otherwise turn invisible.
        hideHandler.removeCallbacks(hideGameLayoutRunnable);
        levelAnimatorSet = new AnimatorSet();

        lifeMeter.reset();
        PlayGamesManager.unlockCountAchievements(this, simpleBoosterButton.getUsedHints());

        // The bottom bar is parked off screen here and slid back by bottomBarAnimator below.
        bottomButtonsLayout.setTranslationY(2000f);
        simpleBoosterButton.setupWithVideoHint(BoosterManager.BOOSTER_SIMPLE_ID, boosterClickListener, true);

        gameLayout.setVisibility(View.VISIBLE);

        int imageResource = WordsManager.getImageResId(this, word);
        // A resource id of 0 means the word has no image, so the image booster is removed from the
        // layout instead of offering an empty dialog.
        if (imageResource == 0) {
            imageBoosterButton.setVisibility(View.GONE);
        } else {
            imageBoosterButton.setVisibility(View.VISIBLE);
            imageBoosterButton.setupItem(BoosterManager.BOOSTER_IMAGE_ID,
                    imageView -> GameHalvesActivity.this.showImageDialog(imageResource, imageView));
        }

        halvesLayout.setup(word);
        // 500 is passed to the layout's in-animation and is independent of the bottom bar timing
        // below.
        halvesLayout.animateHalvesIn(500);

        ObjectAnimator bottomBarAnimator = ObjectAnimator.ofFloat(bottomButtonsLayout,
                View.TRANSLATION_Y, 2000f, 0f);
        bottomBarAnimator.setStartDelay(1000L);
        bottomBarAnimator.setDuration(450L);

        // The set delay adds to the child's own delay: the bar starts moving about 1850 ms in (850
        // + 1000) and lands at about 2300 ms, after which the trophy check runs and the solve hint
        // follows a further second later.
        levelAnimatorSet.setStartDelay(850L);
        levelAnimatorSet.setInterpolator(new DecelerateInterpolator());
        levelAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AssistantMessages.checkPlayedWordsTrophy(GameHalvesActivity.this, gameType, R.drawable.ic_trophy_solved_halves);
                GameHalvesActivity.this.showSolveHint();
            }
        });
        levelAnimatorSet.playSequentially(bottomBarAnimator);
        levelAnimatorSet.start();
    }

    @Override
    public void resetProgress() {
        super.resetProgress();

        // After the base reset, a fresh life meter leads to the retry dialog and any other state
        // to the lost dialog; both dialogs carry the next-level action, so closing either one
        // brings the receiver back into setupLevel.
        if (lifeMeter.isFresh()) {
            LevelRetryDialog retryFragment = LevelRetryDialog.newInstanceBasic(gameType,
                    "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), retryFragment, "dialog_level_retry");
        }
        else {
            LevelLostDialog lostFragment = LevelLostDialog.newInstance(
                    "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), lostFragment, "dialog_level_lost");
        }
    }

    @Override
    public void onLevelPassed() {
        super.onLevelPassed();

        TrophyManager.onHalvesSolved(this, word);

        // The passed dialog appears after 450 ms, and the board is hidden at 1500 ms on
        // hideHandler so setupLevel can cancel that hide.
        new Handler(Looper.getMainLooper()).postDelayed(this::showLevelPassedDialog, 450L);
        hideHandler.postDelayed(hideGameLayoutRunnable, 1500L);
    }

    @Override
    public void finish() {
        super.finish();
        unregisterActionReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterActionReceiver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // gameType is set before anything else so the receiver, the base class and the played-set
        // lookup below all see the halves type.
        this.gameType = "com.evveza.verba.game.HALVES";
        // The receiver is registered before the content view exists, so its cases reach views such
        // as lifeMeter and halvesLayout only once the lookups below have run.
        AppUtils.registerReceiverSafely(this, gameActionReceiver, actionFilter);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_halves);
        super.initViews();

        lifeMeter = findViewById(R.id.lifeMeter);
        halvesLayout = findViewById(R.id.layout_game_halves);
        bottomButtonsLayout = findViewById(R.id.layout_game_bottom_buttons);
        gameLayout = findViewById(R.id.layout_game);

        // The board stays hidden until setupLevel makes it visible, which follows the start
        // broadcast and top-bar animation.
        gameLayout.setVisibility(View.INVISIBLE);

        boosterClickListener = this::onHintClicked;
        simpleBoosterButton = findViewById(R.id.btn_game_booster_simple);
        imageBoosterButton = findViewById(R.id.btn_game_booster_image);

        // Players with fewer than 20 solved words get one more life
        if (WordsManager.getPlayedSet(this, gameType).size() < 20) {
            // For example, a player with 19 played words gets 4 lives, and one with 20 gets 3.
            lifeMeter.setup(4);
        }
        else {
            lifeMeter.setup(3);
        }
    }

    private final BroadcastReceiver gameActionReceiver = new BroadcastReceiver() {
        // Exceptions from hiding are swallowed, so the delayed hide never reaches the analytics
        // logger.
        private void hideSideLayout(VerbaSideActionLayout dailyLayout) {
            try {
                dailyLayout.hide();
            }
            catch (Exception ignore) {
            }
        }

        // Takes a View so it fits the click-listener shape expected by setupDailyFreeHint.
        private void revealNextHalf(View v) {
            halvesLayout.revealNextHalf();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are dropped before the switch; actions matching no case
            // fall through it with no effect.
            if (intent == null || intent.getAction() == null) return;
            try {
                switch (intent.getAction()) {
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_START":
                        animateTopBar();
                        break;
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_EXIT":
                        GameHalvesActivity.this.finish();
                        break;
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL":
                        setupLevel();
                        break;

                    case "com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT":
                        // Offer the daily free hint, which reveals a half when clicked
                        VerbaSideActionLayout dailyFreeHintLayout =
                                GameHalvesActivity.this.findViewById(R.id.layout_side_action_game);
                        dailyFreeHintLayout.setupDailyFreeHint(this::revealNextHalf);

                        // The layout is hidden again after three seconds
                        new Handler(Looper.getMainLooper()).postDelayed(() ->
                                hideSideLayout(dailyFreeHintLayout), 3000L);
                        break;

                    case "com.evveza.verba.action.ACTION_HALVES_GAME_COMPLETED":
                        GameHalvesActivity.this.onLevelPassed();
                        break;
                    case "com.evveza.verba.action.ACTION_HALVES_FIRST_STAGE_COMPLETED":
                        // Once the first stage is done, the simple booster is disabled for the
                        // remainder of the level.
                        GameHalvesActivity.this.simpleBoosterButton.showDisabled();
                        break;
                    case "com.evveza.verba.action.ACTION_HALVES_FAILED_ANSWER":
                        // Each failed answer costs a life, and once the meter reports empty,
                        // resetProgress chooses between the retry and lost dialogs.
                        GameHalvesActivity.this.lifeMeter.loseLife();
                        if (GameHalvesActivity.this.lifeMeter.isEmpty()) {
                            GameHalvesActivity.this.resetProgress();
                        }
                        break;
                    case "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS":
                        // Refreshes the counters of all three booster buttons from BoosterManager,
                        // including the skip button that the base activity provides.
                        GameHalvesActivity.this.simpleBoosterButton.updateCounter(
                                BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
                        GameHalvesActivity.this.skipBoosterButton.updateCounter(
                                BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID));
                        GameHalvesActivity.this.imageBoosterButton.updateCounter(
                                BoosterManager.findBoosterById(BoosterManager.BOOSTER_IMAGE_ID));
                }
            }
            catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }
        }
    };
}
