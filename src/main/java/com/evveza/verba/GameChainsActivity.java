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
import com.evveza.verba.graphic.GameActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaChainsLayout;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.graphic.VerbaMultipleChoiceLayout;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

/*
In the chains game the player first answers a multiple choice question for the level word and then
solves the letter chains. Each failure costs a life of the life meter.

VerbaMultipleChoiceLayout and VerbaChainsLayout hold the mechanics of the game; this activity sets up
the level, the booster buttons and the dialogs.
 */

public class GameChainsActivity extends GameActivity {

    private static final String logTag = "verbaLog_GameChainsAct";

    private VerbaLifeMeter lifeMeter;
    private VerbaMultipleChoiceLayout multipleChoiceLayout;
    private VerbaChainsLayout chainsLayout;
    private LinearLayout bottomButtons;
    private VerbaGameButton simpleBoosterButton;
    private VerbaGameButton imageBoosterButton;
    private RelativeLayout gameLayout;

    private View.OnClickListener simpleBoosterListener;

    /**
     * These actions must match the cases in gameActionReceiver. An action left out here never reaches
     * onReceive, and one with no case there is ignored.
     */
    private final IntentFilter intentFilter = new IntentFilter() {{
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_START"); // new level ready after animations on other layouts
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_EXIT"); // interface: exit the game
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL"); // for initialize next level
        addAction("com.evveza.verba.action.ACTION_MULTIPLE_CHOICE_SUCCESS");
        addAction("com.evveza.verba.action.ACTION_MULTIPLE_CHOICE_FAILURE");
        addAction("com.evveza.verba.action.ACTION_CHAINS_GAME_SOLVED");
        addAction("com.evveza.verba.action.ACTION_CHAINS_FAILURE");
        addAction("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS"); // updates boosters
    }};

    private AnimatorSet animatorSet = new AnimatorSet();
    private final Handler hideHandler = new Handler(Looper.getMainLooper());
    private final Runnable hideGameLayoutRunnable = this::hideGameLayout;

    /*
    Animates the top bar in from the top of the screen. The level is set up when the animation ends.
     */
    private void startTopBarAnimation() {
        try {
            final RelativeLayout topBar = findViewById(R.id.top_bar);
            // The bar is pushed off screen before the 600 ms start delay, because the animator
            // applies its start value only once the delay has passed.
            topBar.setTranslationY(-2000f);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(topBar,
                    View.TRANSLATION_Y, -2000f, 0f);
            translationY.setInterpolator(new DecelerateInterpolator());
            translationY.setStartDelay(600);
            translationY.setDuration(1000);
            translationY.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The first level is set up only after the bar has arrived, 600 + 1000 = 1600
                    // ms after the start broadcast.
                    setupLevel();
                }
            });
            translationY.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /*
    OnClick function for the image booster button. It shows a new DialogFragment displaying the image
    for the current word
     */
    private void showImageHintDialog(int imageResId, View v) {
        try {
            // The dialog text is the word's first metadata entry, unlike the fragment count shown
            // in the broken game.
            String title = WordsManager.getMetadataFirst(this, word);
            ImageViewDialogFragment imageViewDialogFragment = ImageViewDialogFragment
                    .newInstanceWithText(ResourcesCompat.getDrawable(getResources(), imageResId, null), title);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), imageViewDialogFragment, "dialog_image_view");
            // log hint use (image)
            AnalyticsLogger.logHintUsedImageAsync(this, word, gameType);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /*
    OnClick function for the simple (hint) booster button. It requests a hint
    ("grantNextLevelReward" -> VerbaChainsLayout.requestHint) unless all hints were already given
     */
    private void onSimpleBoosterClick(View v) {
        try {
            // Hints are checked before and after: if none are left, a snackbar shows; if this hint
            // used the last one, the button is disabled straight away.
            if (chainsLayout.areHintsExhausted()) {
                AppUtils.showGreenSnackbar(findViewById(android.R.id.content), this,
                        R.string.toast_all_hints_achieved);
            } else {
                // grantNextLevelReward always returns true, so the hint use is logged whenever
                // this branch runs.
                grantNextLevelReward();
                // log hint use (simpleBooster)
                AnalyticsLogger.logHintUsedCoinsAsync(this, word, gameType);
                // check if there are hints available after that
                if (chainsLayout.areHintsExhausted())
                    simpleBoosterButton.showDisabled();
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /*
    Shows the retry dialog for the current level
     */
    private void showRetryDialog() {
        try {
            // launch the dialog with the proper actions (for Chains)
            LevelRetryDialog retryDialog = LevelRetryDialog
                    .newInstanceBasic(gameType, "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), retryDialog, "dialog_level_retry");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /*
    Shows the level lost dialog
     */
    private void showLostDialog() {
        try {
            LevelLostDialog lostDialog = LevelLostDialog.newInstance("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), lostDialog, "dialog_level_lost");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /*
    Shows the level passed dialog with the level data and the used hints
     */
    private void showLevelPassedDialog() {
        try {
            LevelPassedDialog levelPassedDialog = LevelPassedDialog.newInstance(
                    gameType,
                    word,
                    levelPoints,
                    levelReward,
                    true,
                    lifeMeter.isFull(),
                    simpleBoosterButton.getUsedHints(),
                    0, // no multiple choice hints for this game
                    imageBoosterButton.getUsedHints(),
                    0); // no special booster for this game
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), levelPassedDialog, "dialog_level_passed");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /*
    Hides the game layout when the level is over
     */
    private void hideGameLayout() {
        // INVISIBLE rather than GONE keeps the layout's space, so the screen does not shift under
        // the dialog.
        gameLayout.setVisibility(View.INVISIBLE);
    }

    /*
    Shows the snackbar for messages from the assistant
     */
    private void showSnackbar(String message) {
        try {
            AssistantMessages.showSnackMessageNoIcon(findViewById(android.R.id.content), this,
                    message, R.drawable.bg_snack_golden, R.drawable.ic_close_brown_20dp, R.color.colorBrownDark);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Unlike the broken game, only the empty played set is checked. The message shows 3000 ms
     * after the enter animation ends.
     */
    private void showInitialHelp() {
        try {
            // show initial help if possible
            if (WordsManager.getPlayedSet(this, gameType).size() == 0) {
                String initialHelp = getString(R.string.assistant_initial_help_chains);
                Handler initialHelpDelayHandler = new Handler(Looper.getMainLooper());
                initialHelpDelayHandler.postDelayed(
                        () -> showSnackbar(initialHelp),
                        3000);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /*
    Stop all ongoing animations and unregister the BroadcastReceiver (on exit).
     */
    private void unregisterReceiverAndStopAnimations() {
        try {
            // This runs from both finish() and onDestroy(), so a finished activity reaches both
            // helpers twice.
            AppUtils.unregisterReceiverSafely(this, gameActionReceiver);
            GraphicUtils.cancelAnimatorSet(animatorSet);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /*
    Regains a life on the life meter and requests a hint.
    */
    @Override
    public void onRetryRewardGranted() {
        // The retry reward gives back one life and then a hint.
        lifeMeter.gainLife();
        grantNextLevelReward();
    }

    /*
    Requests a hint from the chains layout.
     */
    @Override
    public boolean grantNextLevelReward() {
        try {
            chainsLayout.requestHint();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // This returns true even when requestHint throws.
        return true;
    }

    /*
    Initialize a new level by getting a new word, then initializing animation and
    views with its corresponding value. This is done by calling the method "setup" on the different
    layout involved in this game.

    The multiple choice layout is shown first; the chains layout is hidden until the multiple choice
    question is answered.
     */
    @Override
    public void setupLevel() {
        // The word is picked before super.setupLevel() and before every setup call below that
        // takes it.
        word = WordsManager.getInstance().getChains(this);
        super.setupLevel();

        // Each level gets a fresh set, so end listeners from earlier levels do not pile up on it.
        GraphicUtils.cancelAnimatorSet(animatorSet);
        hideHandler.removeCallbacks(hideGameLayoutRunnable);
        animatorSet = new AnimatorSet();

        // Lives start full each level; resetProgress and the failure actions work from this count.
        lifeMeter.reset();
        PlayGamesManager.unlockCountAchievements(this, simpleBoosterButton.getUsedHints());
        // The buttons stay below the screen until the multiple choice question is answered
        // correctly.
        bottomButtons.setTranslationY(2000f);
        simpleBoosterButton.setupWithVideoHint(BoosterManager.BOOSTER_SIMPLE_ID, simpleBoosterListener, true);
        gameLayout.setVisibility(View.VISIBLE);

        // This restores the multiple choice layout, which the success animation left at alpha 0 on
        // the previous level. The chains stay GONE until that success.
        multipleChoiceLayout.setAlpha(1f);
        chainsLayout.setVisibility(View.GONE);

        // setup the image booster button; only shown if there's an illustration
        int imageResource = WordsManager.getImageResId(this, word);
        if (imageResource == 0) {
            imageBoosterButton.setVisibility(View.GONE);
        } else {
            imageBoosterButton.setVisibility(View.VISIBLE);
            imageBoosterButton.setupItem(BoosterManager.BOOSTER_IMAGE_ID,
                    v -> showImageHintDialog(imageResource, v));
        }

        // delay for the chains layout, based on the amount of played words
        int amountPassedLevels = WordsManager.getPlayedSet(this, gameType).size();
        int delayMillis;
        // For example, 35 played words gives 2000 ms. 20 is the first count to get 2000 ms, and 50
        // the first to get 3000 ms.
        if (amountPassedLevels < 20) {
            delayMillis = 1000;
        } else if (amountPassedLevels < 50) {
            delayMillis = 2000;
        } else {
            delayMillis = 3000;
        }

        // setup the game layouts
        multipleChoiceLayout.setup(word);
        // The delay is handed to loadChain; this activity does not wait on it itself.
        chainsLayout.loadChain(word, delayMillis);

        // animation on the buttons that leaves them unchanged, used as a start delay
        ObjectAnimator translationY = ObjectAnimator.ofFloat(bottomButtons,
                View.ALPHA, 1f, 1f);
        // With ObjectAnimator's default 300 ms duration, the end listener runs about 450 + 300 =
        // 750 ms after setupLevel, since the set itself has no start delay.
        translationY.setStartDelay(450);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                final GameChainsActivity currentActivity = GameChainsActivity.this;
                // check most played words trophy
                AssistantMessages.checkPlayedWordsTrophy(currentActivity, gameType, R.drawable.ic_trophy_solved_chains);
                // show initial help if needed
                showInitialHelp();
                // animate in the multiple choice layout
                multipleChoiceLayout.animateIn();
            }
        });
        // This no-op animator is the only one in the set; the multiple choice layout animates in
        // from its end listener.
        animatorSet.playSequentially(translationY);
        animatorSet.start();
    }

    /*
    The level has been lost, show the retry or the lost dialog
     */
    @Override
    public void resetProgress() {
        super.resetProgress();
        // show retry/lost dialog depending on the life meter
        if (lifeMeter.isFresh()) {
            Handler retryDialogDelayHandler = new Handler(Looper.getMainLooper());
            retryDialogDelayHandler.postDelayed(this::showRetryDialog, 1000);
        } else {
            Handler lostDialogDelayHandler = new Handler(Looper.getMainLooper());
            lostDialogDelayHandler.postDelayed(this::showLostDialog, 1000);
        }
    }

    /*
    Handles the different cases when the word was correctly guessed
     */
    @Override
    public void onLevelPassed() {
        super.onLevelPassed();
        // check "most solved chains words" trophy
        TrophyManager.onChainsSolved(this, word);
        // show level passed dialog after the game ends
        Handler successDialogDelayHandler = new Handler(Looper.getMainLooper());
        // The dialog opens at 650 ms and the game layout is hidden at 2000 ms, behind the dialog
        // that is already showing.
        successDialogDelayHandler.postDelayed(this::showLevelPassedDialog, 650);
        hideHandler.postDelayed(hideGameLayoutRunnable, 2000);
    }

    /*
    Unregister the BroadcastReceiver on exit
     */
    @Override
    public void finish() {
        super.finish();
        // The receiver is released here as well as in onDestroy, so no further broadcasts reach an
        // activity that is finishing.
        unregisterReceiverAndStopAnimations();
    }

    /*
    Initializes this layout's components: the life meter, the multiple choice and chains layouts,
    the booster buttons, and the bottom layout including the buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // declare game type to use in this activity (or level attempt)
        gameType = "com.evveza.verba.game.CHAINS";

        // setup intent filter to receive actions from several components
        AppUtils.registerReceiverSafely(this, gameActionReceiver, intentFilter);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_chains);
        super.initViews();

        // locate and setup the elements for this view
        lifeMeter = findViewById(R.id.lifeMeter);
        bottomButtons = findViewById(R.id.layout_game_bottom_buttons);
        multipleChoiceLayout = findViewById(R.id.layout_multiple_choice_game);
        chainsLayout = findViewById(R.id.layout_chains_game);
        gameLayout = findViewById(R.id.layout_game);
        // The layout stays hidden until setupLevel makes it visible, so no empty layout shows
        // while the top bar animates in.
        gameLayout.setVisibility(View.INVISIBLE);

        // button bottom layout
        simpleBoosterListener = v -> onSimpleBoosterClick(v);
        simpleBoosterButton = findViewById(R.id.btn_game_booster_simple);
        imageBoosterButton = findViewById(R.id.btn_game_booster_image);
    }

    /*
    Releases the broadcast receiver and animations
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiverAndStopAnimations();
    }

    /*
    BroadcastReceiver for the broadcasts from other components (used for communication with the
    game layouts and with the dialog fragments).
    Examples of actions: from the VerbaChainsLayout to notify that the word was successfully
    solved or that a wrong answer was given, or an update of the booster counters.
     */
    private final BroadcastReceiver gameActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // A null action would make the String switch below throw a NullPointerException, so
            // such intents are dropped first.
            if (intent == null || intent.getAction() == null) {
                return;
            }
                StringBuilder logMessage = new StringBuilder();
                logMessage.append("Action received: ").append(intent.getAction());
                try {
                    // Actions with no case below are ignored.
                    switch (intent.getAction()) {
                        case "com.evveza.verba.action.ACTION_VERBA_GAME_START":
                            startTopBarAnimation();
                            break;
                        case "com.evveza.verba.action.ACTION_VERBA_GAME_EXIT":
                            finish();
                            break;
                        case "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL":
                            setupLevel();
                            break;
                        case "com.evveza.verba.action.ACTION_MULTIPLE_CHOICE_SUCCESS":
                            // hide the multiple choice layout, then show the chains and the buttons
                            ObjectAnimator multipleChoiceAnimator = ObjectAnimator.ofFloat(multipleChoiceLayout,
                                    View.ALPHA, 1f, 0f);
                            // This also runs if the fade is cancelled, so the layout ends fully
                            // transparent either way before the chains are shown.
                            multipleChoiceAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    multipleChoiceLayout.setAlpha(0f);

                                    chainsLayout.setVisibility(View.VISIBLE);
                                    chainsLayout.playIntroAnimation();
                                }
                            });
                            // Timing: the 300 ms set delay and the 300 ms default fade put the
                            // chains on screen at about 600 ms. The buttons then wait 1400 ms and
                            // slide in until about 2550 ms.
                            ObjectAnimator translationY = ObjectAnimator.ofFloat(bottomButtons,
                                    View.TRANSLATION_Y, 2000f, 0f);
                            translationY.setStartDelay(1400);
                            translationY.setDuration(550);
                            // start animations
                            AnimatorSet animatorSet2 = new AnimatorSet();
                            animatorSet2.setStartDelay(300);
                            animatorSet2.playSequentially(multipleChoiceAnimator, translationY);
                            animatorSet2.start();
                            break;
                        // This falls through on purpose: a wrong multiple choice answer and a
                        // chains failure both cost one life.
                        case "com.evveza.verba.action.ACTION_MULTIPLE_CHOICE_FAILURE":
                            // wrong answer in the multiple choices
                        case "com.evveza.verba.action.ACTION_CHAINS_FAILURE":
                            // lose a life and reset progress when no lives are left
                            lifeMeter.loseLife();
                            // Progress is reset only when the last life is lost; earlier failures
                            // only shrink the meter.
                            if (lifeMeter.isEmpty()) {
                                resetProgress();
                            }
                            break;
                        case "com.evveza.verba.action.ACTION_CHAINS_GAME_SOLVED":
                            onLevelPassed();
                            break;
                        case "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS":
                            // The ids match those given to the buttons in setupLevel; this game
                            // has no special booster to refresh.
                            simpleBoosterButton
                                    .updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
                            skipBoosterButton
                                    .updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID));
                            imageBoosterButton
                                    .updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_IMAGE_ID));
                            break;
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
        }
    };
}
