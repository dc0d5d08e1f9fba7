/*
 * Runs a drag-and-drop word game: tiles from a horizontal two-row pool are dropped onto a left and
 * a right skewer column, each holding three word slots. A broadcast receiver registered in
 * onCreate drives the flow. A start action slides the top bar in and then calls setupLevel, which
 * clears the slots, builds a new SkewersAdapter from the skewer words and plays a chained entry
 * animation. onDrag checks each drop and hands placement and answer checking to the adapter; a
 * life is lost when checkAnswers returns true, an empty meter leads to resetProgress, and a solved
 * broadcast leads to onLevelPassed. mainAnimator and hideHandler are shared by setupLevel,
 * onLevelPassed and cleanupReceiver, so a new level cancels the previous animation and any pending
 * hide.
 */
package com.evveza.verba;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.verba.adapter.SkewersAdapter;
import com.evveza.verba.fragment.DynamicsSkewersDialog;
import com.evveza.verba.fragment.ImageViewDialogFragment;
import com.evveza.verba.fragment.LevelLostDialog;
import com.evveza.verba.fragment.LevelPassedDialog;
import com.evveza.verba.fragment.LevelRetryDialog;
import com.evveza.verba.graphic.GameActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.graphic.VerbaSideActionLayout;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;

/**
 * Relies on fields inherited from GameActivity, namely word, gameType, levelPoints, levelReward
 * and skipBoosterButton, which are read and written here but not declared in this class.
 */
public class GameSkewersActivity extends GameActivity
        implements  View.OnDragListener {

    private static final String TAG = "verbaLog_GameSkewersAct";

    // Layout variables
    private VerbaLifeMeter lifeMeter;
    private LinearLayout bottomButtonsLayout, skewersLayout;
    private VerbaGameButton simpleBoosterButton, imageBoosterButton;
    /**
     * Set in onCreate to onHintButtonClick and handed to simpleBoosterButton again on every
     * setupLevel, so the button keeps working across levels.
     */
    private View.OnClickListener hintClickListener;
    private ImageView leftSkewerImage, rightSkewerImage;
    private RelativeLayout gameLayout;
    /**
     * The six slots, three per skewer, that resetWordViews empties and hides at the start of each
     * level and that drops fill one by one.
     */
    private TextView skewer1Word1View, skewer1Word2View, skewer1Word3View,
            skewer2Word1View, skewer2Word2View, skewer2Word3View;

    // Adapters
    private RecyclerView poolRecycler;
    /**
     * Replaced with a new instance on every setupLevel; onDrag and the hint methods always use
     * whichever adapter belongs to the current level.
     */
    private SkewersAdapter poolAdapter;

    // Broadcasts
    private final IntentFilter actionFilter = new IntentFilter() {{
        // Each action listed here must also appear in the string switch of onReceive; a registered
        // action missing there maps to -1 and is silently ignored.
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_START");
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_EXIT");
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
        addAction("com.evveza.verba.action.ACTION_SKEWERS_GAME_SOLVED");
        addAction("com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT");
        addAction("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
    }};

    /**
     * Not final because setupLevel cancels the old set and swaps in a new one, since an
     * AnimatorSet that already ran is rebuilt here rather than restarted.
     */
    private AnimatorSet mainAnimator = new AnimatorSet();
    /**
     * One shared handler plus one stored Runnable instance, so removeCallbacks in setupLevel
     * matches the exact object posted by onLevelPassed; a fresh lambda would not match and the
     * pending hide would still fire.
     */
    private final Handler hideHandler = new Handler(Looper.getMainLooper());
    private final Runnable hideGameLayoutRunnable = this::hideGameLayout;

    /**
     * Receives the game actions
     */
    private final BroadcastReceiver gameActionReceiver = new BroadcastReceiver() {

        /**
         * Shows a free hint when the daily free hint is clicked
         */
        private void onDailyHintClicked(View view) {
            // Reveals one hint from the current adapter, the same call that grantNextLevelReward
            // makes.
            poolAdapter.showHint(GameSkewersActivity.this, 1);
        }

        /**
         * Auxiliary function used to delay the hiding of the side action
         */
        private static void hideSideAction(VerbaSideActionLayout sideView) {
            // Runs four seconds after it is posted, so any exception thrown by hide at that later
            // moment is swallowed instead of reaching the main looper.
            try {
                sideView.hide();
            } catch (Exception e) {
                // nothing to do
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns before the try because switching on a null String throws a
            // NullPointerException.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            try {
                int actionTypeCode;
                // Two-step dispatch: the action string is first turned into a code, then the code
                // picks the handling. An unknown string gets -1, which matches no case in the
                // second switch, so nothing happens. The default label being listed first does not
                // change this; it is taken only when no case matches.
                switch (intent.getAction()) {
                    default:
                        actionTypeCode = -1;
                        break;
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_START":
                        actionTypeCode = 0;
                        break;
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_EXIT":
                        actionTypeCode = 1;
                        break;
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL":
                        actionTypeCode = 2;
                        break;
                    case "com.evveza.verba.action.ACTION_SKEWERS_GAME_SOLVED":
                        actionTypeCode = 3;
                        break;
                    case "com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT":
                        actionTypeCode = 4;
                        break;
                    case "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS":
                        actionTypeCode = 5;
                        break;
                }
                switch (actionTypeCode) {
                    case 0:
                        // Start the game!
                        animateTopBarIn();
                        break;
                    case 1:
                        // Close the game
                        finish();
                        break;
                    case 2:
                        // Go to the next level
                        setupLevel();
                        break;
                    case 3:
                        // Level solved
                        onLevelPassed();
                        break;
                    case 4:
                        // The daily free hint
                        final VerbaSideActionLayout sideView
                                = findViewById(R.id.layout_side_action_game);
                        // Clicking the daily free hint reveals one hint through
                        // onDailyHintClicked; the side view is captured so the delayed hide below
                        // acts on the same instance.
                        sideView.setupDailyFreeHint(v -> onDailyHintClicked(v));
                        // Set the layout to autohide after 4 seconds
                        new Handler(Looper.getMainLooper()).postDelayed(
                                () -> hideSideAction(sideView), 4000);
                        break;
                    case 5:
                        // Update the boosters
                        simpleBoosterButton.updateCounter(
                                BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
                        // Refreshes all three booster buttons from BoosterManager's current
                        // entries, so their counters show whatever the manager holds when this
                        // broadcast arrives.
                        skipBoosterButton.updateCounter(
                                BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID));
                        imageBoosterButton.updateCounter(
                                BoosterManager.findBoosterById(BoosterManager.BOOSTER_IMAGE_ID));
                }
            } catch (Exception e) {
                // Any failure in a handler is recorded and swallowed, so onReceive always returns
                // normally.
                AnalyticsLogger.recordException(e);
            }
        }
    };

    /**
     * Places the top bar 2000 px above its spot before starting, so it never shows in its final
     * place before the slide begins.
     */
    private void animateTopBarIn() {
        try {
            RelativeLayout topBarView
                    = findViewById(R.id.top_bar);
            // initial position
            topBarView.setTranslationY(-2000);
            // create animator
            ObjectAnimator topBarAnimator = ObjectAnimator.ofFloat(topBarView,
                    View.TRANSLATION_Y, -2000f, 0);
            topBarAnimator.setInterpolator(new DecelerateInterpolator());
            topBarAnimator.setStartDelay(600);
            topBarAnimator.setDuration(1000);
            // setupLevel runs only from this end callback, so the first level starts about 1.6 s
            // after the start broadcast (600 ms delay plus 1000 ms slide).
            topBarAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setupLevel();
                }
            });
            topBarAnimator.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Initializes all the texts with default style and empty
     */
    private void resetWordViews() {
        // Emptying the text matters for more than looks: findEmptyWordView treats a slot with
        // empty text as free, so without this reset a new level would find the previous level's
        // words and refuse drops.
        try {
            int whiteColor = ResourcesCompat.getColor(getResources(), R.color.colorWhite, null);
            // First skewer
            skewer1Word1View.setText("");
            // Alpha 0 keeps the slots invisible until a drop sets alpha back to 1 on the slot it
            // fills.
            skewer1Word1View.setAlpha(0);
            skewer1Word1View.setTextColor(whiteColor);
            skewer1Word1View.setBackgroundResource(R.drawable.bg_word_round_secondary);
            skewer1Word2View.setText("");
            skewer1Word2View.setAlpha(0);
            skewer1Word2View.setTextColor(whiteColor);
            skewer1Word2View.setBackgroundResource(R.drawable.bg_word_round_secondary);
            skewer1Word3View.setText("");
            skewer1Word3View.setAlpha(0);
            skewer1Word3View.setTextColor(whiteColor);
            skewer1Word3View.setBackgroundResource(R.drawable.bg_word_round_secondary);
            // Second skewer
            skewer2Word1View.setText("");
            skewer2Word1View.setAlpha(0);
            skewer2Word1View.setTextColor(whiteColor);
            skewer2Word1View.setBackgroundResource(R.drawable.bg_word_round_secondary);
            skewer2Word2View.setText("");
            skewer2Word2View.setAlpha(0);
            skewer2Word2View.setTextColor(whiteColor);
            skewer2Word2View.setBackgroundResource(R.drawable.bg_word_round_secondary);
            skewer2Word3View.setText("");
            skewer2Word3View.setAlpha(0);
            skewer2Word3View.setTextColor(whiteColor);
            skewer2Word3View.setBackgroundResource(R.drawable.bg_word_round_secondary);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Walks the column's children in index order and returns the first whose text is empty, so
     * drops fill slots in layout order. For children holding "A", "" and "", the second one is
     * returned. The result is null when every slot is filled, or when a child is not a TextView
     * and the cast throws.
     */
    private TextView findEmptyWordView(ConstraintLayout parentLayout) {
        TextView emptyWordView = null;
        try {
            TextView childTextView;
            int skewersLayoutCount = parentLayout.getChildCount();
            for (int i = 0; i < skewersLayoutCount; i++) {
                childTextView = (TextView) parentLayout.getChildAt(i);
                if (childTextView.getText().toString().isEmpty()) {
                    emptyWordView = childTextView;
                    break;
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return emptyWordView;
    }

    /**
     * Builds the message from the metadata of the first skewer word plus a fixed string, shows the
     * image in a dialog, and logs the use against word, which setupLevel sets to that same first
     * skewer word.
     */
    private void showFirstWordImageHint(ArrayList<String> words, int resourceId, View view) {
        try {
            String message = WordsManager.getMetadataFirst(GameSkewersActivity.this,
                    words.get(0)) + " " + getString(
                    R.string.message_skewers_image_hint);
            ImageViewDialogFragment iDialog
                    = ImageViewDialogFragment
                    .newInstanceWithText(
                            ResourcesCompat.getDrawable(getResources(), resourceId, null), message);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), iDialog,
                    "dialog_image_view");
            AnalyticsLogger.logHintUsedImageAsync(this, word, gameType);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Same as the first-word variant but reads metadata for the second skewer word; the analytics
     * call still logs word, which holds the first skewer word.
     */
    private void showSecondWordImageHint(ArrayList<String> words, int resourceId, View view) {
        try {
            String message = WordsManager.getMetadataFirst(GameSkewersActivity.this,
                    words.get(1)) + " " + getString(
                    R.string.message_skewers_image_hint);
            ImageViewDialogFragment iDialog
                    = ImageViewDialogFragment
                    .newInstanceWithText(
                            ResourcesCompat.getDrawable(getResources(), resourceId, null), message);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), iDialog,
                    "dialog_image_view");
            AnalyticsLogger.logHintUsedImageAsync(this, word, gameType);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Sends the appropriate message when the hint button is clicked
     */
    private void onHintButtonClick(View view) {
        // When hints remain, one is revealed through grantNextLevelReward. allHintsUsed is then
        // checked again, so the hint that used up the last one disables the button at once instead
        // of waiting for the next click.
        try {
            if(poolAdapter.allHintsUsed()){
                AppUtils.showGreenSnackbar(findViewById(android.R.id.content), this,
                        R.string.toast_all_hints_achieved);
            } else {
                // show one hint
                grantNextLevelReward();
                AnalyticsLogger.logHintUsedCoinsAsync(this, word, gameType);
                if (poolAdapter.allHintsUsed()) {
                    simpleBoosterButton.showDisabled();
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * The dialog receives the next-level action string, which gameActionReceiver handles by
     * calling setupLevel.
     */
    private void showRetryDialog(){
        try {
            LevelRetryDialog retryDialog =
                    LevelRetryDialog.newInstanceBasic(
                            gameType, "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), retryDialog,
                        "dialog_level_retry");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Reports the level outcome from the current state: the points and reward, whether the life
     * meter is full, and the used-hint counts of the simple and image boosters. The false and the
     * two zeros are fixed for this game.
     */
    private void showLevelPassedDialog(){
        try {
            LevelPassedDialog lpDialog =
                    LevelPassedDialog.newInstance(gameType, word, levelPoints, levelReward,
                            false, lifeMeter.isFull(),
                            simpleBoosterButton.getUsedHints(), 0, imageBoosterButton.getUsedHints(), 0);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), lpDialog,
                    "dialog_level_passed");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * INVISIBLE keeps the layout's space, unlike GONE; setupLevel makes the layout visible again
     * for the next level.
     */
    private void hideGameLayout() {
        gameLayout.setVisibility(View.INVISIBLE);
    }

    private void showSnackbar(String message) {
        try {
            AssistantMessages.showSnackMessageNoIcon(findViewById(android.R.id.content), this,
                    message, R.drawable.bg_snack_golden, R.drawable.ic_close_brown_20dp,
                    R.color.colorBrownDark);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Opened by showInitialHelp four seconds after the entry animation ends, and only on the
     * conditions that method checks.
     */
    private void showDynamicsDialog() {
        DynamicsSkewersDialog aDialog = DynamicsSkewersDialog.newInstance();
        GraphicUtils.showDialogSafely(getSupportFragmentManager(), aDialog, "dialog_dynamics_skewers");
    }

    /**
     * Shows an initial message and the dynamics dialog
     */
    private void showInitialHelp() {
        // Help appears only when the lock level equals LOCKED_SOON_CODE and no word of this game
        // has been played yet. The snackbar follows at 1 s and the dynamics dialog at 4 s, both
        // measured from the end of the entry animation.
        try {
            int currentLevel = GameManager.getGameLockLevel(this, gameType);
            // show only the first level
            if (currentLevel == GameManager.LOCKED_SOON_CODE && WordsManager.getPlayedSet(this, gameType).size() == 0) {
                // show a snack message the early levels
                String infoMessage = getString(R.string.assistant_initial_help_skewers);
                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> showSnackbar(infoMessage), 1000);
                new Handler(Looper.getMainLooper()).postDelayed(
                        this::showDynamicsDialog, 4000);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Called from both finish and onDestroy, so it can run twice for one activity; an exception
     * from either step is recorded and not rethrown.
     */
    private void cleanupReceiver() {
        try {
            AppUtils.unregisterReceiverSafely(this, gameActionReceiver);
            GraphicUtils.cancelAnimatorSet(mainAnimator);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    //----------------------- Overrides ----------------------------------------------------------

    @Override
    public void onRetryRewardGranted() {
        // an attempt must be given
        lifeMeter.gainLife();
        // and then grant a free hint
        grantNextLevelReward();
    }

    /**
     * Returns true whether or not showHint succeeded, because a failure is only recorded. Both the
     * coin hint button and onRetryRewardGranted reveal hints through this method.
     */
    @Override
    public boolean grantNextLevelReward() {
        // one of the free hints
        try {
            poolAdapter.showHint(this, 1);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return true;
    }

    @Override
    public void setupLevel() {
        // Get the skewers
        ArrayList<String> skewers = WordsManager.getInstance().getSkewers(this);
        word = skewers.get(0); // only the first will make the final word

        // word is assigned first, so it already holds the new level's word when the superclass
        // setup runs.
        super.setupLevel();

        // Adds 10 to whatever levelPoints holds after the superclass setup.
        levelPoints += 10;
        // Stops the previous level's animation and drops any hide still pending from
        // onLevelPassed. Without removeCallbacks, a setupLevel that runs within 2 s of a pass
        // would see its fresh layout turned invisible by the old hide.
        GraphicUtils.cancelAnimatorSet(mainAnimator);
        hideHandler.removeCallbacks(hideGameLayoutRunnable);
        // Restart the main animator
        mainAnimator = new AnimatorSet();
        resetWordViews();
        // These offsets match the start values of the animators built below, so the views are
        // already off-screen or transparent before the 450 ms start delay ends and nothing flashes
        // in its final place.
        poolRecycler.setAlpha(0);
        leftSkewerImage.setTranslationX(-2000);
        rightSkewerImage.setTranslationX(2000);
        // restart the dashes for a fresh restart
        lifeMeter.reset();
        // unlock achievements
        PlayGamesManager.unlockCountAchievements(this, simpleBoosterButton.getUsedHints());
        // Matches the 2000 start value of bottomButtonsAnimator for the same reason as the skewer
        // offsets above.
        bottomButtonsLayout.setTranslationY(2000f);
        // set up the hint button
        simpleBoosterButton.setupWithVideoHint(
                BoosterManager.BOOSTER_SIMPLE_ID, hintClickListener, true);

        // Undoes the INVISIBLE set in onCreate, or the one set by hideGameLayout after the
        // previous level.
        gameLayout.setVisibility(View.VISIBLE);

        // Set the images booster
        int leftImageResource = WordsManager.getImageResId(this, skewers.get(0));
        // A resource id of 0 means that word has no image. If both are 0 the button is hidden. If
        // the left word has one, it is used even when the right word also has one. The right image
        // is used only when the left id is 0; for example, left 0 and right nonzero lead to
        // showSecondWordImageHint.
        int rightImageResource = WordsManager.getImageResId(this, skewers.get(1));
        if(leftImageResource == 0 && rightImageResource == 0) {
            imageBoosterButton.setVisibility(View.GONE);
        } else if (leftImageResource != 0){
            imageBoosterButton.setVisibility(View.VISIBLE);
            imageBoosterButton.setupItem(BoosterManager.BOOSTER_IMAGE_ID, v -> showFirstWordImageHint
                    (skewers, leftImageResource, v));
        } else {
            imageBoosterButton.setVisibility(View.VISIBLE);
            imageBoosterButton.setupItem(BoosterManager.BOOSTER_IMAGE_ID, v -> showSecondWordImageHint
                    (skewers, rightImageResource, v));
        }

        // Adapter
        poolAdapter = new SkewersAdapter(this, skewers, GameManager.getGameLockLevel(this, gameType));
        // The lock level is passed in so the new adapter is built for the player's current
        // progress in this game type.
        poolRecycler.setAdapter(poolAdapter);

        // 1. Animate the skewers coming from the left and right respectively
        // Skewer left
        ObjectAnimator skewerLeftAnimator = ObjectAnimator.ofFloat(leftSkewerImage,
                View.TRANSLATION_X, -2000, 0);
        skewerLeftAnimator.setInterpolator(new DecelerateInterpolator());
        skewerLeftAnimator.setDuration(550);
        // Skewer right
        ObjectAnimator skewerRightAnimator = ObjectAnimator.ofFloat(rightSkewerImage,
                View.TRANSLATION_X, 2000, 0);
        // The right skewer starts 300 ms after the left one, so the pair finishes together at 850
        // ms (300 plus 550).
        skewerRightAnimator.setStartDelay(300);
        skewerRightAnimator.setInterpolator(new DecelerateInterpolator());
        skewerRightAnimator.setDuration(550);

        // Animation set
        AnimatorSet skewersAnimator = new AnimatorSet();
        skewersAnimator.playTogether(skewerLeftAnimator, skewerRightAnimator);

        // 2. Animate the pool coming slowly
        ObjectAnimator poolAlphaAnimator = ObjectAnimator.ofFloat(poolRecycler,
                View.ALPHA, 0, 1f);
        poolAlphaAnimator.setDuration(650);

        // 3. Animate the bottom buttons from the bottom up
        ObjectAnimator bottomButtonsAnimator = ObjectAnimator.ofFloat(bottomButtonsLayout,
                View.TRANSLATION_Y, 2000, 0);
        bottomButtonsAnimator.setDuration(550);

        mainAnimator.setStartDelay(450);
        // The interpolator of an AnimatorSet is applied to every child animation, including the
        // pool fade and the button slide, which set none of their own.
        mainAnimator.setInterpolator(new DecelerateInterpolator());
        // check, after the animation, for trophies and if the first initial message
        // must be shown
        mainAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet also calls onAnimationEnd after a cancel, so this trophy check and
                // the help run as well when setupLevel or cleanupReceiver cancels the set.
                AssistantMessages.checkPlayedWordsTrophy(GameSkewersActivity.this,
                        gameType, R.drawable.ic_trophy_solved_skewers);
                showInitialHelp();
            }
        });
        // Timeline from start(): a 450 ms delay, the skewers until 1300 ms, the pool fade until
        // 1950 ms, and the buttons until 2500 ms, when the end listener fires.
        mainAnimator.playSequentially(skewersAnimator, poolAlphaAnimator, bottomButtonsAnimator);
        // Start the main animator
        mainAnimator.start();
    }

    @Override
    public void resetProgress() {
        super.resetProgress();
        // When the meter reports fresh, the retry dialog opens after 1 s; otherwise the lost
        // dialog opens at once. Either dialog can bring the player to the next level through the
        // action string it receives.
        if(lifeMeter.isFresh()){
            // level lost for the first time, retry
            new Handler(Looper.getMainLooper()).postDelayed(
                    this::showRetryDialog, 1000);
        } else {
            // just show the level lost dialog
            LevelLostDialog ldlDialog = LevelLostDialog.newInstance(
                    "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            GraphicUtils.showDialogSafely(getSupportFragmentManager(), ldlDialog,
                    "dialog_level_lost");
        }
    }

    @Override
    public void onLevelPassed(){
        super.onLevelPassed();

        // Records the solved word for trophies before the dialogs are scheduled.
        TrophyManager.onSkewersSolved(this, word);

        // show the level passed dialog after the animation finish
        new Handler(Looper.getMainLooper()).postDelayed(
                this::showLevelPassedDialog, 650);
        // hide the game layout
        hideHandler.postDelayed(hideGameLayoutRunnable, 2000);
    }

    @Override
    public void finish() {
        // The receiver and animator are torn down right after finishing, without waiting for
        // onDestroy, which repeats the same cleanup.
        super.finish();
        cleanupReceiver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // gameType is set before super.onCreate, so it already holds this game's id when the
        // superclass setup runs.
        gameType = "com.evveza.verba.game.SKEWERS";
        // Register broadcast receiver
        AppUtils.registerReceiverSafely(this, gameActionReceiver, actionFilter);

        super.onCreate(savedInstanceState);
        // setContentView must come before super.initViews and every findViewById below, since they
        // all look up views in this layout.
        setContentView(R.layout.activity_game_skewers);
        // Init parent layout variables
        super.initViews();

        lifeMeter = findViewById(R.id.lifeMeter);

        bottomButtonsLayout
                = findViewById(R.id.layout_game_bottom_buttons);

        skewersLayout = findViewById(R.id.layout_parent_skewers);
        leftSkewerImage = findViewById(R.id.image_skewer_left);
        rightSkewerImage = findViewById(R.id.image_skewer_right);
        gameLayout = findViewById(R.id.layout_game);
        // Stays hidden until setupLevel, which runs only after the start broadcast and the top bar
        // slide.
        gameLayout.setVisibility(View.INVISIBLE);

        // Word view of the first skewer
        skewer1Word1View = findViewById(R.id.skewer1_w1);
        skewer1Word2View = findViewById(R.id.skewer1_w2);
        skewer1Word3View = findViewById(R.id.skewer1_w3);
        // Word view of the second skewer
        skewer2Word1View = findViewById(R.id.skewer2_w1);
        skewer2Word2View = findViewById(R.id.skewer2_w2);
        skewer2Word3View = findViewById(R.id.skewer2_w3);
        // Drop views
        ConstraintLayout layoutColumnSkewerLeft
                = findViewById(R.id.layout_column_skewer_left);
        ConstraintLayout layoutColumnSkewerRight
                = findViewById(R.id.layout_column_skewer_right);
        // Drag and drop methods
        layoutColumnSkewerLeft.setOnDragListener(this);
        layoutColumnSkewerRight.setOnDragListener(this);

        // Initialize recycler
        poolRecycler
                = findViewById(R.id.recycler_pool_skewers);
        // With horizontal orientation the span count of 2 means two rows that scroll sideways.
        GridLayoutManager poolLayout = new GridLayoutManager(this,
                2, LinearLayoutManager.HORIZONTAL,
                false);
        poolRecycler.setLayoutManager(poolLayout);

        // Stored once so every setupLevel passes the same listener to the simple booster button.
        hintClickListener = this::onHintButtonClick;

        // buttons
        simpleBoosterButton
                = findViewById(R.id.btn_game_booster_simple);

        imageBoosterButton
                = findViewById(R.id.btn_game_booster_image);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanupReceiver();
    }

    /**
     * Returning true from ACTION_DRAG_STARTED keeps this column receiving events for that drag; it
     * accepts only drags whose clip description has the plain-text MIME type.
     */
    @Override
    public boolean onDrag(View v, DragEvent e) {
        try {
            // Coming from the pool
            int dragEvent = e.getAction();
            // The local state is the pool tile being dragged; the STARTED and ENDED branches check
            // it for null before use.
            final View sourceTile = (View) e.getLocalState();
            // The cast holds because this listener is set only on the two ConstraintLayout skewer
            // columns.
            final ConstraintLayout skewerView
                    = (ConstraintLayout) v;

            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // Every listening view receives STARTED, so both columns make the tile
                    // invisible; the tile stays hidden until a failed drop or the ENDED branch
                    // shows it again.
                    if (sourceTile != null) {
                        // hide the dragged tile while it is being dragged
                        sourceTile.setVisibility(View.INVISIBLE);
                    }
                    // Determines if this View can accept the dragged data
                    return e.getClipDescription().hasMimeType(
                            ClipDescription.MIMETYPE_TEXT_PLAIN);
                case DragEvent.ACTION_DRAG_LOCATION:
                    // Ignore the event
                    return true;
                case DragEvent.ACTION_DROP:
                    // Reset background color
                    skewerView.getBackground().clearColorFilter();
                    v.invalidate();

                    // A drop is accepted only if the column has a free slot and the tile's direct
                    // parent is the pool recycler. For example, a fourth word dropped on a full
                    // column finds no empty slot, the drop returns false, and ENDED shows the tile
                    // again.
                    TextView emptyView = findEmptyWordView(skewerView);
                    boolean itemDropped = emptyView != null;

                    // Invalidate drop if not from the pool
                    // Get the parent layout id
                    ViewGroup parentLayout
                            = (ViewGroup) sourceTile.getParent();
                    if (parentLayout.getId() != R.id.recycler_pool_skewers) {
                        itemDropped = false;
                    }

                    if (itemDropped) {
                        String droppedWord
                                = (String) sourceTile.getTag();
                        int parentLayoutGameId = skewerView.getId();
                        boolean wordAdded = false;
                        // The column id decides which skewer constant goes to the adapter,
                        // together with the id of the slot about to be filled.
                        if (parentLayoutGameId == R.id.layout_column_skewer_left) {
                            wordAdded = poolAdapter.addToSkewer(droppedWord,
                                    emptyView.getId(), "com.evveza.verba.game.id.ID_SKEWER_LEFT");
                        } else if (parentLayoutGameId == R.id.layout_column_skewer_right) {
                            wordAdded = poolAdapter.addToSkewer(droppedWord,
                                    emptyView.getId(), "com.evveza.verba.game.id.ID_SKEWER_RIGHT");
                        }
                        // On rejection the tile is shown again right here; the method still
                        // returns true, so the ENDED branch leaves the tile alone.
                        if (wordAdded) {
                            // adds a sound fx
                            SoundEffectManager.playClickSoft();
                            // when only one item is left in the pool, keep its current height
                            try {
                                // The count is read before removeFromPool, so a count of 1 means
                                // this drop empties the pool; pinning the measured height keeps
                                // the recycler from collapsing once the last tile goes.
                                if (poolAdapter.getItemCount() == 1) {
                                    parentLayout.setMinimumHeight(parentLayout.getMeasuredHeight());
                                }
                            } catch (Exception ex) {
                                AnalyticsLogger.recordException(ex);
                            }
                            // Remove word from adapter
                            poolAdapter.removeFromPool(droppedWord);
                            // Setting the text marks this slot as filled, so findEmptyWordView
                            // passes over it on the next drop; alpha 1 undoes the 0 set by
                            // resetWordViews.
                            emptyView.setText(droppedWord);
                            emptyView.startAnimation(AnimationUtils.loadAnimation(this,
                                    R.anim.grow_from_middle_overshoot));
                            emptyView.setAlpha(1f);
                            emptyView.setVisibility(View.VISIBLE);

                            // Now check if all the words have been added
                            if (poolAdapter.checkAnswers(skewersLayout)) {
                                // Lose life
                                lifeMeter.loseLife();
                                // Lives are lost only when checkAnswers returns true; once the
                                // meter is empty, resetProgress picks the retry or lost dialog.
                                if (lifeMeter.isEmpty()) {
                                    resetProgress();
                                }
                            }
                        } else {
                            // Reveal the dragged view again
                            SoundEffectManager.playClickFail();
                            sourceTile.setVisibility(View.VISIBLE);
                        }
                    }
                    // This value becomes getResult() in the ENDED event, so a false here makes
                    // that branch show the tile again.
                    return itemDropped;
                case DragEvent.ACTION_DRAG_ENDED:
                    // Reset background color
                    skewerView.getBackground().clearColorFilter();
                    v.invalidate();
                    // getResult() is false when the tile was released outside any accepting view
                    // or the drop handler returned false, so the tile reappears in the pool.
                    if (!e.getResult()) {
                        // When it has been dropped out of a box, just show the dragged view again
                        if (sourceTile != null) {
                            sourceTile.setVisibility(View.VISIBLE);
                        }
                    }
                    // Ignore this event
                    return true;
                // LIGHTEN tints the column while a tile hovers over it; EXITED, DROP and ENDED
                // each clear the filter so no tint is left behind.
                case DragEvent.ACTION_DRAG_ENTERED:
                    // color the background of the view to give a clue
                    skewerView.getBackground().setColorFilter(
                            ResourcesCompat.getColor(getResources(), R.color.colorSkewerDrop,
                                    null), PorterDuff.Mode.LIGHTEN);
                    skewerView.invalidate();
                    return true;
                case DragEvent.ACTION_DRAG_EXITED:
                    // Reset background color
                    skewerView.getBackground().clearColorFilter();
                    skewerView.invalidate();
                    return true;
            }
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
        // Reached for actions not handled above and after any caught exception, so the drag event
        // counts as not handled.
        return false;
    }
}
