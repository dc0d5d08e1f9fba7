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
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.fragment.ImageViewDialogFragment;
import com.evveza.verba.fragment.LevelPassedDialog;
import com.evveza.verba.graphic.GameActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaBrokenWordsLayout;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

/*
In the broken game the player must rebuild the solution word of a level from its fragments.

VerbaBrokenWordsLayout is the main class for this layout with the core mechanics of the game; this
activity sets up the level, the booster buttons and the dialogs.
 */

public class GameBrokenActivity extends GameActivity {

    private static final String logTag = "verbaLog_GameBroken";

    private VerbaBrokenWordsLayout brokenWordsLayout;
    private LinearLayout bottomButtons;
    private VerbaGameButton simpleBoosterButton;
    private VerbaGameButton specialBoosterButton;
    private VerbaGameButton imageBoosterButton;
    private RelativeLayout gameLayout; // the game main container

    private View.OnClickListener simpleBoosterListener;

    /**
     * These actions must match the cases in gameActionReceiver. An action left out here never reaches
     * onReceive, and one with no case there is ignored.
     */
    private final IntentFilter intentFilter = new IntentFilter() {{
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_START"); // new level ready after animations on other layouts
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_EXIT"); // interface: exit the game
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL"); // for initialize next level
        addAction("com.evveza.verba.action.ACTION_BROKEN_WORD_SOLVED"); // the broken word solved
        addAction("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS"); // updates boosters
    }};

    /**
     * A new set is made on every setupLevel, and unregisterReceiverAndStopAnimations cancels
     * whichever set is current.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    private final Handler hideHandler = new Handler(Looper.getMainLooper());
    private final Runnable hideGameLayoutRunnable = this::hideGameLayout;

    /*
    Animates the top bar in from the top of the screen. The level is set up when the animation ends.
     */
    private void startTopBarAnimation() {
        try {
            final RelativeLayout topBar = findViewById(R.id.top_bar);
            // The bar is pushed off screen before the 600 ms start delay. The animator applies its
            // start value only once the delay has passed, so without this the bar would sit in
            // place and then jump up.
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
            int breakFragments = brokenWordsLayout.getAmountFragmentsMainWord();
            String additionalText = "";
            // With zero or fewer fragments the dialog gets empty text. For example, 3 fragments
            // gives hint_1 + " 3 " + hint_2.
            if (breakFragments > 0) {
                additionalText = getString(R.string.message_broken_image_hint_1) + " " + breakFragments + " " +
                        getString(R.string.message_broken_image_hint_2);
            }
            ImageViewDialogFragment imageViewDialogFragment = ImageViewDialogFragment
                    .newInstanceWithText(ResourcesCompat.getDrawable(getResources(), imageResId, null), additionalText);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), imageViewDialogFragment, "dialog_image_view");
            // log hint use (image)
            AnalyticsLogger.logHintUsedImageAsync(this, word, gameType);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /*
    OnClick function for the firstWord (special) booster button. It directly calls
    "activateBooster" in the VerbaBrokenWordsLayout instance
     */
    private void onSpecialBoosterClick(View v) {
        try {
            brokenWordsLayout.activateBooster();
            // log hint use (specialBooster)
            AnalyticsLogger.logHintUsedSpecialAsync(this, word, gameType);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /*
    OnClick function for the simple booster button. The hint use is logged only if a hint was applied
    ("grantNextLevelReward" -> VerbaBrokenWordsLayout.applyHint)
     */
    private void onSimpleBoosterClick(View v) {
        try {
            // grantNextLevelReward returns false when applyHint applies nothing or throws, so only
            // a hint actually given is logged.
            if (grantNextLevelReward()) {
                // log hint use (simpleBooster)
                AnalyticsLogger.logHintUsedCoinsAsync(this, word, gameType);
            }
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
                    false, // no life meter in this game
                    simpleBoosterButton.getUsedHints(),
                    0, // no multiple choice hints for this game
                    imageBoosterButton.getUsedHints(),
                    specialBoosterButton.getUsedHints());
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), levelPassedDialog, "dialog_level_passed");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /*
    Hides the game layout when the level is over
     */
    private void hideGameLayout() {
        // INVISIBLE rather than GONE keeps the layout's space, so the rest of the screen does not
        // shift under the dialog.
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
     * The assistant's first help shows only when the lock level is exactly 1000 and no word of
     * this game has been played yet. It appears 1000 ms after the enter animation ends.
     */
    private void showInitialHelp() {
        try {
            // show initial help if possible
            if (GameManager.getGameLockLevel(this, gameType) == GameManager.LOCKED_SOON_CODE
                    && WordsManager.getPlayedSet(this, gameType).size() == 0) {
                String initialHelp = getString(R.string.assistant_initial_help_broken);
                Handler initialHelpDelayHandler = new Handler(Looper.getMainLooper());
                initialHelpDelayHandler.postDelayed(
                        () -> showSnackbar(initialHelp),
                        1000L);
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
    This game does nothing when a retry reward is granted.
     */
    @Override
    public void onRetryRewardGranted() {

    }

    /*
    Applies a hint on the broken words layout and returns whether it was applied.
     */
    @Override
    public boolean grantNextLevelReward() {
        // The result stays false if applyHint throws, so callers treat a failed hint as not
        // applied.
        boolean applied = false;
        try {
            applied = brokenWordsLayout.applyHint();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return applied;
    }

    /*
    Initialize a new level by getting a new word, then initializing animation and
    views with its corresponding value. This is done by calling the method "setup" on the different
    layout involved in this game.

    The broken words layout enters from the left side of the screen, then the bottom buttons enter
    from the bottom.
     */
    @Override
    public void setupLevel() {
        // The word is picked before super.setupLevel() and before every setup call below that
        // takes it.
        word = WordsManager.getInstance().getBroken(this);
        super.setupLevel();

        // Each level gets a fresh set. Reusing the old one would keep adding end listeners, so the
        // trophy check and the help would run once for every earlier level.
        GraphicUtils.cancelAnimatorSet(animatorSet);
        hideHandler.removeCallbacks(hideGameLayoutRunnable);
        animatorSet = new AnimatorSet();

        // Off-screen positions are set before the start delays, so the layout and the buttons stay
        // hidden until their own animator begins.
        brokenWordsLayout.setTranslationX(-2000f);
        // The used-hint count is read before setupWithVideoHint below prepares the button for the
        // new level.
        PlayGamesManager.unlockCountAchievements(this, simpleBoosterButton.getUsedHints());
        bottomButtons.setTranslationY(2000f);
        // The id 1001 must match the one passed to findBoosterById when the counters are
        // refreshed; the same holds for 1003 and 1004 below.
        simpleBoosterButton.setupWithVideoHint(BoosterManager.BOOSTER_SIMPLE_ID, simpleBoosterListener, true);
        gameLayout.setVisibility(View.VISIBLE);

        // setup the image booster button, only if the image is available
        int imageResource = WordsManager.getImageResId(this, word);
        // 0 is never a valid Android resource id, so it means the word has no image and the button
        // is hidden.
        if (imageResource == 0) {
            imageBoosterButton.setVisibility(View.GONE);
        } else {
            imageBoosterButton.setVisibility(View.VISIBLE);
            imageBoosterButton.setupItem(BoosterManager.BOOSTER_IMAGE_ID,
                    v -> showImageHintDialog(imageResource, v));
        }
        // setup the special (first word) booster button
        specialBoosterButton.setupItem(BoosterManager.BOOSTER_SPECIAL_ID,
                v -> onSpecialBoosterClick(v));

        // setup the game layout
        brokenWordsLayout.setup(word);

        // LAYOUT ENTER ANIMATION
        ObjectAnimator translationX = ObjectAnimator.ofFloat(brokenWordsLayout,
                View.TRANSLATION_X, -2000f, 0f);
        translationX.setInterpolator(new OvershootInterpolator());
        translationX.setStartDelay(200);
        translationX.setDuration(750);
        translationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The definition fades in only once the layout has stopped moving.
                brokenWordsLayout.fadeInDefinition();
            }
        });

        // BUTTONS ENTER ANIMATION
        ObjectAnimator translationY = ObjectAnimator.ofFloat(bottomButtons,
                View.TRANSLATION_Y, 2000f, 0f);
        translationY.setStartDelay(750);
        translationY.setDuration(450);

        // Timing: 550 ms set delay, then 200 + 750 ms for the layout, then 750 + 450 ms for the
        // buttons. The end listener runs about 2700 ms after setupLevel.
        animatorSet.setStartDelay(550);
        translationY.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                final GameBrokenActivity currentActivity = GameBrokenActivity.this;
                // check most played words trophy
                AssistantMessages.checkPlayedWordsTrophy(currentActivity, gameType, R.drawable.ic_trophy_solved_broken);
                // show initial help if needed
                showInitialHelp();
            }
        });
        // Because play is sequential, the buttons' 750 ms delay counts from the end of the layout
        // animation, not from the start of the set.
        animatorSet.playSequentially(translationX, translationY);
        animatorSet.start();
    }

    /*
    The level has been lost
     */
    @Override
    public void resetProgress() {
        super.resetProgress();
    }

    /*
    Handles the different cases when the word was correctly guessed
     */
    @Override
    public void onLevelPassed() {
        super.onLevelPassed();
        // check "most solved broken words" trophy
        TrophyManager.onBrokenSolved(this, word);
        // show level passed dialog after the game ends
        Handler successDialogDelayHandler = new Handler(Looper.getMainLooper());
        // The dialog opens at 1200 ms and the game layout is hidden at 2400 ms, behind the dialog
        // that is already showing.
        successDialogDelayHandler.postDelayed(this::showLevelPassedDialog, 1200);
        hideHandler.postDelayed(hideGameLayoutRunnable, 2400);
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
    Initializes this layout's components: the main broken words layout, the different booster buttons,
    and the bottom layout including the buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // declare game type to use in this activity (or level attempt)
        gameType = "com.evveza.verba.game.BROKEN";

        // setup intent filter to receive actions from several components
        AppUtils.registerReceiverSafely(this, gameActionReceiver, intentFilter);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_broken);
        super.initViews();

        // locate and setup the elements for this view
        brokenWordsLayout = findViewById(R.id.broken_words_layout);
        bottomButtons = findViewById(R.id.layout_game_bottom_buttons);
        gameLayout = findViewById(R.id.layout_game);
        // The layout stays hidden until setupLevel makes it visible, so no empty layout shows
        // while the top bar animates in.
        gameLayout.setVisibility(View.INVISIBLE);

        // buttons bottom layout
        simpleBoosterListener = v -> onSimpleBoosterClick(v);
        simpleBoosterButton = findViewById(R.id.btn_game_booster_simple);
        specialBoosterButton = findViewById(R.id.btn_game_booster_special);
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
    main layout and with the dialog fragments).
    Examples of actions: from the VerbaBrokenWordsLayout to notify that the word was successfully
    solved, or an update of the booster counters.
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
                int actionType;
                final String action = intent.getAction();
                // Strings are mapped to a number first. Any action not listed maps to -1, and the
                // second switch does nothing for it.
                switch (action) {
                    // new level ready after animations on other layouts
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_START": actionType = 0; break;
                    // interface: exit the game
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_EXIT": actionType = 1; break;
                    // for initialize next level
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL": actionType = 2; break;
                    // the broken word solved
                    case "com.evveza.verba.action.ACTION_BROKEN_WORD_SOLVED": actionType = 3; break;
                    // updates boosters
                    case "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS": actionType = 4; break;
                    default: actionType = -1;
                }
                switch (actionType) {
                    case 0:
                        // The first level starts through the top bar animation, while
                        // GO_TO_NEXT_LEVEL calls setupLevel directly without it.
                        startTopBarAnimation();
                        break;
                    case 1:
                        finish();
                        break;
                    case 2:
                        setupLevel();
                        break;
                    case 3:
                        onLevelPassed();
                        break;
                    case 4:
                        // Every counter is refreshed from BoosterManager using the same ids given
                        // to the buttons in setupLevel.
                        simpleBoosterButton
                                .updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
                        skipBoosterButton
                                .updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID));
                        imageBoosterButton
                                .updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_IMAGE_ID));
                        specialBoosterButton
                                .updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SPECIAL_ID));
                        break;
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    };
}
