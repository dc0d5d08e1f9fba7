/*
 * Runs the intruders word game screen, where a board built from the level's word holds a set of
 * related words plus two unrelated ones, and a check button asks the board to judge the answers.
 * Control arrives mostly through broadcasts handled by gameActionReceiver. A start action slides
 * in the top bar and then calls setupLevel, the next-level action rebuilds the board, and the
 * check-done action either calls onLevelPassed or takes a life and calls resetProgress once the
 * meter is empty. The booster buttons fade words out through intrudersLayout or show an image
 * dialog. setupLevel and onLevelPassed share sequenceAnimator and hideHandler, so a new level
 * cancels whatever the previous one left pending.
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
import com.evveza.verba.fragment.LevelLostDialog;
import com.evveza.verba.fragment.LevelPassedDialog;
import com.evveza.verba.fragment.LevelRetryDialog;
import com.evveza.verba.graphic.GameActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaImageButton;
import com.evveza.verba.graphic.VerbaIntrudersLayout;
import com.evveza.verba.graphic.VerbaLifeMeter;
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

public class GameIntrudersActivity extends GameActivity {
    private static final String LOG_TAG = "verbaLog_GameIntruders";

    private VerbaIntrudersLayout intrudersLayout;
    private LinearLayout bottomButtonsLayout;
    private VerbaLifeMeter lifeMeter;
    private VerbaImageButton checkAnswersButton;

    private VerbaGameButton specialBoosterButton;
    private VerbaGameButton imageBoosterButton;
    private VerbaGameButton simpleBoosterButton;

    private RelativeLayout gameLayout;

    private View.OnClickListener hintClickListener;
    /**
     * Verdict returned by the board's last checkAnswers call. It is set on the button tap and only
     * read later, when ACTION_CHECK_ANSWERS_DONE arrives.
     */
    private boolean intrudersCheckEnabled;
    /**
     * Holds the bottom-buttons entrance of the current level. setupLevel replaces it with a fresh
     * set each time, so listeners never pile up on one set across levels.
     */
    private AnimatorSet sequenceAnimator = new AnimatorSet();
    /**
     * Carries the delayed hide posted by onLevelPassed, so setupLevel can remove it before the new
     * board is shown.
     */
    private final Handler hideHandler = new Handler(Looper.getMainLooper());
    private final Runnable hideGameLayoutRunnable = this::hideGameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before any other step, so every later call in this class, including receiver
        // registration and level setup, sees the intruders game type.
        this.gameType = "com.evveza.verba.game.INTRUDERS";

        // Field initializers run before onCreate, so gameActionReceiver and actionFilter already
        // exist here, even ahead of super.onCreate.
        AppUtils.registerReceiverSafely(this, gameActionReceiver, actionFilter);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_intruders);
        super.initViews();

        lifeMeter = findViewById(R.id.lifeMeter);

        intrudersLayout = findViewById(R.id.layout_game_intruders);
        bottomButtonsLayout = findViewById(R.id.layout_game_bottom_buttons);
        checkAnswersButton = findViewById(R.id.btn_check_answers);
        gameLayout = findViewById(R.id.layout_game);
        // Kept invisible until setupLevel fills the board, so no empty layout shows while the top
        // bar animates in.
        gameLayout.setVisibility(View.INVISIBLE);

        checkAnswersButton.setOnClickListener(this::toggleIntrudersCheck);

        // Stored in a field because setupLevel passes the same listener to the simple booster
        // button on every level.
        hintClickListener = this::applySimpleBooster;
        simpleBoosterButton = findViewById(R.id.btn_game_booster_simple);

        specialBoosterButton = findViewById(R.id.btn_game_booster_special);
        imageBoosterButton = findViewById(R.id.btn_game_booster_image);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Also called from finish(), so this cleanup can run twice for one activity.
        unregisterReceivers();
    }

    /**
     * Any exception, such as one from a second unregister after finish() already ran, is recorded
     * rather than thrown, so teardown carries on.
     */
    private void unregisterReceivers() {
        try {
            AppUtils.unregisterReceiverSafely(this, gameActionReceiver);

            GraphicUtils.cancelAnimatorSet(sequenceAnimator);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    public void finish() {
        super.finish();

        unregisterReceivers();
    }

    @Override
    public void onRetryRewardGranted() {
        // The life is restored first, then one unrelated word fades out now and another after one
        // second through resetBoard. A retry reward therefore removes two words in total.
        lifeMeter.gainLife();

        grantNextLevelReward();

        new Handler(Looper.getMainLooper()).postDelayed(this::resetBoard, 1000);
    }

    private void resetBoard() {
        try {
            // Runs from a delayed post, so a failure is recorded here instead of escaping onto the
            // main looper.
            grantNextLevelReward();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    public boolean grantNextLevelReward() {
        try {
            intrudersLayout.fadeOutNextUnrelatedWord();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return true;
    }

    @Override
    public void setupLevel() {
        // The word must be fetched before super.setupLevel and before any lookup below, since the
        // metadata, related and unrelated lists and the image id are all keyed on it.
        word = WordsManager.getInstance().getIntruder(this);

        super.setupLevel();

        // Cancelling fires the old set's end listener, as Android animators do on cancel, so the
        // trophy check and help logic of the previous level can still run once at this point.
        GraphicUtils.cancelAnimatorSet(sequenceAnimator);
        // Without this, a hide posted by onLevelPassed less than 1500 ms before the next level
        // starts would make the new board invisible.
        hideHandler.removeCallbacks(hideGameLayoutRunnable);
        sequenceAnimator = new AnimatorSet();

        checkAnswersButton.disable(false);
        lifeMeter.reset();

        PlayGamesManager.unlockCountAchievements(this, simpleBoosterButton.getUsedHints());

        // The buttons start 2000 px below their place and are slid up to 0 by detailsInAnim
        // further down.
        bottomButtonsLayout.setTranslationY(2000);
        simpleBoosterButton.setupWithVideoHint(BoosterManager.BOOSTER_SIMPLE_ID,
                hintClickListener, true);
        gameLayout.setVisibility(View.VISIBLE);

        int imageId = WordsManager.getImageResId(this, word);
        // An id of 0 means the word has no image, so the image booster is removed from the layout
        // instead of being offered.
        if (imageId == 0) {
            imageBoosterButton.setVisibility(View.GONE);
        } else {
            imageBoosterButton.setVisibility(View.VISIBLE);
            imageBoosterButton.setupItem(BoosterManager.BOOSTER_IMAGE_ID,
                    view -> showImageHint(imageId, view));
        }

        specialBoosterButton.setupItem(BoosterManager.BOOSTER_SPECIAL_ID,
                this::applySpecialBooster);

        String[] metaItems = WordsManager.getMetadata(this, word);

        // Both lists must hold at least two entries, and four in the LOCKED_CODE case, or get()
        // throws and aborts the setup. For example, the default case gives 3 board words plus 2
        // unrelated (5), UNLOCK_SOON_CODE gives 6, and LOCKED_CODE gives 7.
        List<String> relatedWordsList = WordsManager.getRelatedConcepts(this, String.valueOf(word));
        List<String> unrelatedWordsList = WordsManager.getUnrelatedConcepts(this, String.valueOf(word));

        List<String> listWords = new ArrayList<>();
        listWords.add(WordsManager.firstField(metaItems));
        listWords.add(relatedWordsList.get(0));
        listWords.add(relatedWordsList.get(1));

        List<String> unrelatedWords = new ArrayList<>();
        unrelatedWords.add(unrelatedWordsList.get(0));
        unrelatedWords.add(unrelatedWordsList.get(1));

        // Higher lock levels add more related words to the board
        switch (GameManager.getGameLockLevel(this, gameType)) {
            // Listing default first does not change matching: the two named cases are still taken
            // when their codes match.
            default:
                break;
            case GameManager.UNLOCK_SOON_CODE:
                listWords.add(relatedWordsList.get(2));
                break;
            case GameManager.LOCKED_CODE:
                listWords.add(relatedWordsList.get(2));
                listWords.add(relatedWordsList.get(3));
                break;
        }

        intrudersLayout.setupIntruders(word, listWords, unrelatedWords);
        intrudersLayout.animateIntrudersIn(600);

        ObjectAnimator detailsInAnim = ObjectAnimator.ofFloat(bottomButtonsLayout,
                View.TRANSLATION_Y, 2000, 0);
        // The child's 750 ms delay adds to the set's 850 ms delay, so the buttons start rising
        // about 1.6 s after setup and settle roughly 2.05 s after it.
        detailsInAnim.setStartDelay(750);
        detailsInAnim.setDuration(450);

        sequenceAnimator.setStartDelay(850);
        sequenceAnimator.setInterpolator(new DecelerateInterpolator());
        // Because this also fires on cancel, the trophy and help checks may run when a level is
        // interrupted, not only when the buttons finish arriving.
        sequenceAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AssistantMessages.checkPlayedWordsTrophy(GameIntrudersActivity.this,
                        gameType, R.drawable.ic_trophy_solved_intruders);

                // Check if the assistant should show the initial help message on screen
                showInitialHelp();
            }
        });
        sequenceAnimator.playSequentially(detailsInAnim);
        sequenceAnimator.start();
    }

    @Override
    public void resetProgress() {
        super.resetProgress();

        // A fresh meter leads to the basic retry dialog, and any other state leads to the lost
        // dialog. Both carry the next-level action, which gameActionReceiver maps back to
        // setupLevel.
        if (lifeMeter.isFresh()) {
            LevelRetryDialog retryDialog = LevelRetryDialog.newInstanceBasic(gameType,
                    "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            GraphicUtils.showDialogSafely(getSupportFragmentManager(),
                    retryDialog, "dialog_level_retry");
        } else {
            LevelLostDialog lostDialog = LevelLostDialog.newInstance(
                    "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            GraphicUtils.showDialogSafely(getSupportFragmentManager(),
                    lostDialog, "dialog_level_lost");
        }
    }

    @Override
    public void onLevelPassed() {
        super.onLevelPassed();
        // The trophy is recorded before the dialog, so it is kept even if building or showing the
        // dialog throws.
        TrophyManager.onIntrudersSolved(this, word);

        // Show dialog congrats on getting the points
        try {
            LevelPassedDialog passedDialog =
                    LevelPassedDialog.newInstance(gameType, word, levelPoints, levelReward,
                            true, lifeMeter.isFull(), simpleBoosterButton.getUsedHints(), 0,
                            imageBoosterButton.getUsedHints(), specialBoosterButton.getUsedHints());
            GraphicUtils.showDialogSafely(getSupportFragmentManager(),
                    passedDialog, "dialog_level_passed");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // The 1.5 s delay leaves the board visible behind the passed dialog before it is hidden.
        // setupLevel removes this post if the next level starts first.
        hideHandler.postDelayed(hideGameLayoutRunnable, 1500);
    }

    private void hideGameLayout() {
        gameLayout.setVisibility(View.INVISIBLE);
    }

    private void showInitialHelp() {
        try {
            // The help only appears at the LOCKED_SOON_CODE level and while no intruders word has
            // been played yet. The snack waits one more second after the buttons have slid in.
            if (GameManager.getGameLockLevel(this, gameType) == GameManager.LOCKED_SOON_CODE &&
                    WordsManager.getPlayedSet(this, gameType).size() == 0) {
                String msg = getString(R.string.assistant_initial_help_intruders);

                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    showSnackMessage(msg);
                }, 1000);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void showSnackMessage(String message) {
        try {
            AssistantMessages.showSnackMessageNoIcon(findViewById(android.R.id.content),
                    this, message, R.drawable.bg_snack_golden,
                    R.drawable.ic_close_brown_20dp, R.color.colorBrownDark);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void toggleIntrudersCheck(View view) {
        try {
            // If checkAnswers throws, the previous verdict stays in place and is what the
            // check-done broadcast will act on.
            intrudersCheckEnabled = intrudersLayout.checkAnswers();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Shows the word's image with a fixed hint text in a dialog. Use is logged only after the
     * dialog was requested, so a failed lookup logs nothing.
     */
    private void showImageHint(int imageId, View view) {
        try {
            String hintMsg = getString(R.string.message_intruders_image_hint);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), imageId, null);

            ImageViewDialogFragment dialog = ImageViewDialogFragment.newInstanceWithText(drawable, hintMsg);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_image_view");

            AnalyticsLogger.logHintUsedImageAsync(this, word, gameType);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void applySimpleBooster(View view) {
        try {
            // Checked before spending the hint, so a tap with nothing left shows a message instead
            // of fading anything. It is checked again afterwards, so the button greys out on the
            // tap that used the last hint rather than on the following one.
            if (intrudersLayout.allIntrudersRevealed()) {
                AppUtils.showGreenSnackbar(findViewById(android.R.id.content), this,
                        R.string.toast_all_hints_achieved);
            } else {
                grantNextLevelReward();
                AnalyticsLogger.logHintUsedCoinsAsync(this, word, gameType);

                // Check if hints have all finished so the button can be greyed out
                if (intrudersLayout.allIntrudersRevealed()) {
                    simpleBoosterButton.showDisabled();
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void applySpecialBooster(View view) {
        try {
            // Unlike the simple booster, this fades a related word rather than an unrelated one,
            // and it has no all-revealed check.
            intrudersLayout.fadeOutRelatedWord();
            AnalyticsLogger.logHintUsedSpecialAsync(this, word, gameType);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private final BroadcastReceiver gameActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are dropped, since the switch below keys only on the
            // action string.
            if (intent == null || intent.getAction() == null) return;

            new StringBuilder().append("Action received: ").append(intent.getAction());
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

                    case "com.evveza.verba.action.ACTION_ENABLE_INTRUDERS_CHECK":
                        checkAnswersButton.enable();
                        break;

                    case "com.evveza.verba.action.ACTION_DISABLE_INTRUDERS_CHECK":
                        checkAnswersButton.disable(false);
                        break;

                    case "com.evveza.verba.action.ACTION_CHECK_ANSWERS_DONE":
                        // A true verdict passes the level. Otherwise the button is disabled again
                        // and a life is lost, and only when the meter reaches empty does
                        // resetProgress open the retry or lost dialog.
                        if (intrudersCheckEnabled) {
                            onLevelPassed();
                        } else {
                            checkAnswersButton.disable(false);
                            lifeMeter.loseLife();
                            if (lifeMeter.isEmpty()) {
                                resetProgress();
                            }
                        }
                        break;

                    case "com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT":
                        VerbaSideActionLayout mSideLayout = findViewById(R.id.layout_side_action_game);
                        // The free hint fades out an unrelated word through the same layout call
                        // as the simple booster, but without spending or logging a booster. The
                        // side panel is hidden three seconds later whether or not it was used.
                        mSideLayout.setupDailyFreeHint(v -> fadeOutNextUnrelatedWord(v));
                        new Handler(Looper.getMainLooper()).postDelayed(() -> hideSideLayout(mSideLayout), 3000);
                        break;

                    case "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS":
                        // Refreshes all four booster counters, including the inherited skip
                        // button, from BoosterManager's current state.
                        simpleBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
                        skipBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID));
                        imageBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_IMAGE_ID));
                        specialBoosterButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SPECIAL_ID));
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        // Wraps the layout call so it fits the click-listener shape that setupDailyFreeHint
        // expects.
        private void fadeOutNextUnrelatedWord(View view) {
            intrudersLayout.fadeOutNextUnrelatedWord();
        }

        private void hideSideLayout(VerbaSideActionLayout sideLayout) {
            try {
                // Any failure while hiding is swallowed, because this runs from a delayed post
                // after the receiver call has already returned.
                sideLayout.hide();
            } catch (Exception e) {
                // Ignore
            }
        }
    };

    /**
     * Slides the top bar in from 2000 px above over one second, after a 600 ms delay, then builds
     * the first level. The end listener also fires if the animation is cancelled, so setupLevel
     * still runs in that case.
     */
    private void animateTopBarIn() {
        try {
            RelativeLayout topBar = findViewById(R.id.top_bar);
            topBar.setTranslationY(-2000);

            ObjectAnimator topBarIn = ObjectAnimator.ofFloat(topBar, View.TRANSLATION_Y,
                    -2000, 0);
            topBarIn.setInterpolator(new DecelerateInterpolator());
            topBarIn.setStartDelay(600);
            topBarIn.setDuration(1000);
            topBarIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setupLevel();
                }
            });
            topBarIn.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Lists exactly the eight actions that gameActionReceiver switches over. An action added to
     * the switch but not here would never be delivered.
     */
    private final IntentFilter actionFilter = new IntentFilter() {{
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_START");
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_EXIT");
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
        addAction("com.evveza.verba.action.ACTION_ENABLE_INTRUDERS_CHECK");
        addAction("com.evveza.verba.action.ACTION_DISABLE_INTRUDERS_CHECK");
        addAction("com.evveza.verba.action.ACTION_CHECK_ANSWERS_DONE");
        addAction("com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT");
        addAction("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
    }};
}
