/*
 * Runs the reflexes mini-game. The player sees a word and has a few seconds to tap the one of two
 * options that relates to it. Progress is driven by broadcast actions that actionReceiver handles:
 * tutorial or countdown, then showIntro, then a repeating nextRound cycle. Each round ends in
 * onCorrectAnswer and updateFeathers, or in onRoundFailed, which offers one ad-rewarded retry
 * before the feathers claim and quit. Dialogs go through showDialog, which parks them in static
 * fields while the activity is paused; showPendingDialog shows them on resume. The banner,
 * interstitial and rewarded ads are interleaved with the rounds.
 */
package com.evveza.verba;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.evveza.verba.fragment.TutorialGameDialog;
import com.evveza.verba.fragment.RewardClaimFragment;
import com.evveza.verba.fragment.CountdownStartDialogFragment;
import com.evveza.verba.fragment.LevelRetryDialog;
import com.evveza.verba.graphic.CustomTimer;
import com.evveza.verba.graphic.FullscreenActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class GameReflexesActivity extends FullscreenActivity {

    private static final String LOG_TAG = "verbaLog_GameReflexAct";

    /**
     * Passed to the tutorial check, the played-game record, analytics and the retry dialog so that
     * they all refer to this game.
     */
    private static final String GAME_KEY = "com.evveza.verba.minigame.REFLEXES";
    /**
     * Public so it can be handed to LevelRetryDialog as an argument; actionReceiver answers it by
     * submitting the record score and opening the reward claim dialog.
     */
    public static final String CLAIM_FEATHERS_ACTION = "com.evveza.verba.action.ACTION_REFLEX_CLAIM_FEATHERS";
    /**
     * Handed to RewardClaimFragment as an argument; actionReceiver answers it by calling finish().
     */
    public static final String QUIT_GAME_ACTION = "com.evveza.verba.action.ACTION_REFLEX_QUIT_GAME";

    /**
     * An interstitial is offered after every eighth correct answer, for example at scores 8, 16
     * and 24, if one is ready.
     */
    public static final int AD_ROUND_INTERVAL = 8;

    /**
     * Lists every action actionReceiver switches on; an action missing here would never reach the
     * receiver, so both places must change together.
     */
    private final IntentFilter actionFilter = new IntentFilter() {{
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_START");
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_LOST_EXTRA_REWARDED_TRY");
        addAction("com.evveza.verba.action.ACTION_COUNTDOWN_START_FINISHED");
        addAction(CLAIM_FEATHERS_ACTION);
        addAction(QUIT_GAME_ACTION);
        addAction("com.evveza.verba.action.ACTION_CUSTOM_TIMER_FINISHED");
        addAction("com.evveza.verba.action.ACTION_CUSTOM_PRE_COUNT_FINISHED");
    }};

    /**
     * These are static, so they are shared by every instance of this activity; finish() clears the
     * pending pair so that a dialog left from one game is not shown in the next.
     */
    private static boolean isResumed = false;
    private static DialogFragment pendingDialog;
    private static String pendingDialogTag;
    private GameReflexesActivity.ReflexAdapter adapter;
    private RelativeLayout gameLayout;

    private TextView rewardView, roundView, recordView;

    private OnUserEarnedRewardListener rewardListener;
    private FullScreenContentCallback rewardedAdCallback;
    /**
     * Set only by onRewardEarned and read when the rewarded ad is dismissed, so that only a
     * finished video grants the retry round.
     */
    private boolean rewardClaimed = false;

    private GridView optionsGrid;

    // The action received for Intents
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions without a name cannot match any case and are dropped.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            Log.d(LOG_TAG, "Action received: " + intent.getAction());
            try {
                switch (intent.getAction()) {
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_START":
                        // A countdown of 3; when it finishes it produces the countdown-finished
                        // action handled below, which starts the intro.
                        CountdownStartDialogFragment countdown = CountdownStartDialogFragment.newInstance(3);
                        showDialog(countdown, "dialog_countdown_start_reflex");
                        break;
                    case "com.evveza.verba.action.ACTION_COUNTDOWN_START_FINISHED":
                        // Counted once per game, when play actually begins, rather than when the
                        // activity opens.
                        WordsManager.getInstance().recordMiniGamePlayed(GameReflexesActivity.this, "1", GAME_KEY);
                        showIntro();
                        break;
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_LOST_EXTRA_REWARDED_TRY":
                        // Sent by the retry dialog's extra try; the round resumes only through
                        // rewardedAdCallback once the reward is earned.
                        AdManager.showRewardedAd(GameReflexesActivity.this, rewardedAdCallback, rewardListener);
                        AnalyticsLogger.logExtraLifeUsedAsync(GameReflexesActivity.this, "0", GAME_KEY);
                        break;
                    case CLAIM_FEATHERS_ACTION:
                        PlayGamesManager.submitReflexRecordScore(GameReflexesActivity.this);
                        // More than 3 feathers selects the stronger message, so 4 feathers gets
                        // the high text and 3 gets the low one.
                        int claimTextRes = (feathers > 3) ? R.string.message_claim_reflex_high : R.string.message_claim_reflex_low;
                        RewardClaimFragment d = RewardClaimFragment.newInstance(feathers, 10, R.drawable.ic_feathers_24dp, claimTextRes, R.drawable.ic_feathers_sack, QUIT_GAME_ACTION);
                        showDialog(d, "dialog_add_feathers_reflex");
                        break;
                    case QUIT_GAME_ACTION:
                        finish();
                        break;
                    case "com.evveza.verba.action.ACTION_CUSTOM_TIMER_FINISHED":
                        // Time ran out. The click listener is removed as well so that a late tap
                        // cannot also score or fail this round.
                        onRoundFailed();
                        optionsGrid.setOnItemClickListener(null);
                        break;
                    case "com.evveza.verba.action.ACTION_CUSTOM_PRE_COUNT_FINISHED":
                        // The pre-count that nextRound started has ended, so the real 5-second
                        // timer starts now.
                        timer.start();
                        break;
                }
            } catch (Exception e) {
                // Any failure while handling an action is reported instead of crashing the
                // receiver.
                AnalyticsLogger.recordException(e);
            }
        }
    };

    private List<String> words;
    private String currentWordKey = "0";
    private CustomTimer timer;
    private TextView mainWordView;
    /**
     * recordRound is read from preferences once, in onCreate, and never updated, so after the
     * record is beaten every further correct answer rewrites the preference and restyles the view.
     */
    private int score = 0, feathers = 0, recordRound;
    /**
     * Runs the delayed banner attachment on the main thread; finish() removes its pending
     * callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Holds the current round's reveal animations, so that nextRound can cancel them before it
     * builds new ones.
     */
    AnimatorSet animations = new AnimatorSet();

    private int retriesLeft = 1; // One retry per game

    /**
     * Called when the activity is first created.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view lookups below depend on this layout being set first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_reflex);

        rewardView = findViewById(R.id.text_reward_feathers);
        roundView = findViewById(R.id.text_current_round);
        recordView = findViewById(R.id.text_record);
        mainWordView = findViewById(R.id.text_main_word);
        timer = findViewById(R.id.timer_reflex);

        optionsGrid = findViewById(R.id.layout_grid_options);

        gameLayout = findViewById(R.id.layout_game);
        // Kept hidden until the first nextRound call makes it visible, after the intro animation.
        gameLayout.setVisibility(View.INVISIBLE);

        // The stored best score is shown from the start, for comparison during play.
        recordRound = Prefs.getInt("pref_key_record_reflex", this);
        recordView.setText(String.valueOf(recordRound));

        //
        // Ads
        //

        if (AdManager.isAdsEnabled(this)) {
            FrameLayout bannerContainer = findViewById(R.id.banner_container);
            bannerAd = createBannerAd(this, AdManager.bannerAdUnitId);
            AdManager.loadBannerAd(bannerAd);
            // The banner loads at once but is added to its container only after 11 seconds.
            handler.postDelayed(() -> attachBanner(bannerContainer), 11000);
        }

        // override onUserEarnedReward() to grant reward when it is called
        rewardListener = this::onRewardEarned;

        // override onAdDismissedFullScreenContent() to reload another ad when this ad is dismissed.
        rewardedAdCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Closing the video early leaves rewardClaimed false, so the player sees a toast
                // and no new round starts.
                if (rewardClaimed) {
                    nextRound();
                } else {
                    AppUtils.showToastRes(GameReflexesActivity.this, R.string.toast_video_interrupted, Toast.LENGTH_SHORT);
                }
                // A fresh rewarded ad is requested on every dismissal, and the flag is reset for
                // the next showing.
                AdManager.loadRewardedAd(GameReflexesActivity.this);
                rewardClaimed = false;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Clearing the flag at show time means that only a reward earned during this
                // showing counts.
                rewardClaimed = false;
            }
        };

        // Start receiving actions
        AppUtils.registerReceiverSafely(this, actionReceiver, actionFilter);

        // Game start: If tutorial was not seen, show it. If yes, go straight to countdown
        if (TutorialGameDialog.needsTutorial(this, GAME_KEY)) {
            showDialog(TutorialGameDialog.newInstance(GAME_KEY, "com.evveza.verba.action.ACTION_VERBA_GAME_START"), "dialog_tutorial_guess");
        } else {
            AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_VERBA_GAME_START");
        }

        // Loaded after the game-start broadcast is sent; nextRound removes each played key from
        // this list so that no word repeats.
        words = WordsManager.getAllWords(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.destroyBannerAd(bannerAd);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While this is false, showDialog stores dialogs instead of showing them.
        isResumed = false;
        AdManager.pauseBannerAd(bannerAd);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Shows a dialog that was requested while the activity was paused, such as a countdown or
        // the retry prompt.
        showPendingDialog();
        AdManager.resumeBannerAd(bannerAd);
    }

    private void showIntro() {
        try {
            // Setup initial state
            timer.setScaleX(0f);
            timer.setScaleY(0f);
            // Score resets at the start of each intro; feathers and retriesLeft are not reset
            // here.
            score = 0;
            RelativeLayout top = findViewById(R.id.top_bar);
            // Moved far above the screen so the slide-in starts out of view.
            top.setTranslationY(-2000f);

            // Slide top bar down
            ObjectAnimator showTopBar = ObjectAnimator.ofFloat(top, View.TRANSLATION_Y, -2000f, 0f);
            showTopBar.setInterpolator(new DecelerateInterpolator());
            showTopBar.setDuration(800);

            // Timer overshoot
            AnimatorSet showTimer = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.animator_grow_from_middle_overshoot);
            showTimer.setDuration(750);
            showTimer.setTarget(timer);

            // Fade in the current round indicator
            LinearLayout frontLayout = findViewById(R.id.layout_reflex_current_round);
            ObjectAnimator showWord = ObjectAnimator.ofFloat(frontLayout, View.ALPHA, 0f, 1f);
            showWord.setDuration(650);

            // Now play the entire sequence
            AnimatorSet sequence = new AnimatorSet();
            sequence.setStartDelay(700);
            // Top bar, then timer, then round indicator, each starting after the one before ends,
            // after a 700 ms delay.
            sequence.playSequentially(showTopBar, showTimer, showWord);
            sequence.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The first round begins only after the whole intro has played.
                    nextRound();
                }
            });

            sequence.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /*
    //
    Ads
     */

    private AdView bannerAd;

    /**
     * The banner is a medium rectangle; a click on it pauses the round timer so the player does
     * not lose time while the ad opens.
     */
    private AdView createBannerAd(Activity activity, String adUnitId) {
        AdListener adListener = new AdListener() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                timer.pause();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        };

        // Create a view for banner ad
        AdView adView = new AdView(activity);
        adView.setAdListener(adListener);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        return adView;
    }

    private void attachBanner(FrameLayout container) {
        try {
            // Runs 11 seconds after onCreate; failures, for example if the view already has a
            // parent, are reported instead of thrown.
            container.addView(bannerAd);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // Callback received when the user earns a reward
    private void onRewardEarned(RewardItem rewardItem) {
        // Dismisses the open dialogs, including the retry prompt, so that the game is visible when
        // the ad closes and nextRound runs.
        GraphicUtils.dismissAllFragments(getSupportFragmentManager());
        rewardClaimed = true;
    }

    private void nextRound() {
        // Requests an interstitial every round, so one may be ready when the score reaches a
        // multiple of AD_ROUND_INTERVAL.
        AdManager.loadInterstitialAd(this);
        if (timer != null) {
            // Each round resets the timer to a 5000 ms limit before its pre-count starts.
            timer.stopTimer();
            timer.setupFastTimer(5000);
        }
        // Cancels a reveal that may still be running from the previous round before the new set is
        // built.
        GraphicUtils.cancelAnimatorSet(animations);
        animations = new AnimatorSet();

        mainWordView.setAlpha(0f);
        optionsGrid.setAlpha(0f);

        // The first call makes the game area visible; later calls leave it visible.
        gameLayout.setVisibility(View.VISIBLE);

        // Remove the current item so it is retrieved randomly but there are no repeated
        words.remove(currentWordKey);

        // When every word has been played, the game ends with the feathers claim instead of a new
        // round.
        if (words.isEmpty()) {
            AppUtils.sendBroadcastAction(this, CLAIM_FEATHERS_ACTION);
            return;
        }

        // PreCount before timer starts
        timer.startPreCount(750);

        // First pick a word to learn / reinforce
        currentWordKey = words.get(new Random().nextInt(words.size()));
        // The key's metadata supplies the main word through firstField.
        String[] wordKey = WordsManager.getMetadata(this, String.valueOf(currentWordKey));

        // Main word to display
        String randomizedMainWord = WordsManager.firstField(wordKey);
        mainWordView.setText(randomizedMainWord);

        // A new adapter each round gives a freshly shuffled pair of options for the current key.
        adapter = new GameReflexesActivity.ReflexAdapter(currentWordKey, this);
        optionsGrid.setAdapter(adapter);

        ObjectAnimator showMainWord = ObjectAnimator.ofFloat(mainWordView, View.ALPHA, 0f, 1f);
        showMainWord.setDuration(650);

        ObjectAnimator showOptions = ObjectAnimator.ofFloat(optionsGrid, View.ALPHA, 0f, 1f);
        showOptions.setDuration(750);
        showOptions.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Taps are accepted only once the options begin to fade in, so the player cannot
                // answer while they are still invisible.
                optionsGrid.setOnItemClickListener(optionClickListener);
            }
        });

        // The main word fades in after 800 ms, then the options fade in; the decelerate
        // interpolator applies to both.
        animations.setStartDelay(800);
        animations.setInterpolator(new DecelerateInterpolator());
        animations.playSequentially(showMainWord, showOptions);
        animations.start();
    }

    /**
     * Handles a tap on one of the two options. A correct answer bounces the view and then
     * advances, possibly through an interstitial; a wrong one blinks the view and fails the round.
     */
    final AdapterView.OnItemClickListener optionClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Removed first, so a second quick tap cannot be counted twice; nextRound attaches it
            // again for the next round.
            optionsGrid.setOnItemClickListener(null);

            // Stopping the timer keeps the timer-finished action from failing a round that has
            // just been answered.
            timer.stopTimer();

            // The view's tag is set in getView to the option text, so the comparison is made
            // against the adapter's correct answer.
            if (adapter.isCorrect((String) view.getTag())) {
                SoundEffectManager.playClickFocus();
                ((ReflexAnswerView) view).showCorrect();
                AnimatorSet bounceForth = (AnimatorSet) AnimatorInflater.loadAnimator(GameReflexesActivity.this, R.animator.animator_fx_bounce_once);
                bounceForth.setTarget(view);
                bounceForth.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // No-op
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onCorrectAnswer();
                        updateFeathers();

                        // Both conditions must hold. For example, at score 16 with no interstitial
                        // loaded, play goes straight on to nextRound.
                        if (AdManager.isInterstitialReady() && (score % AD_ROUND_INTERVAL == 0)) {
                            try {
                                AdManager.showInterstitialAd(GameReflexesActivity.this, new FullScreenContentCallback() {
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        Log.d(LOG_TAG, "Interstitial ad failed to show! [" + adError.getMessage() + "]. Falling back to next level without displaying ad.");
                                        // If the ad cannot be shown, play continues without it,
                                        // just as it does when the ad is dismissed.
                                        nextRound();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        nextRound();
                                    }
                                });
                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        } else {
                            nextRound();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // No-op
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // No-op
                    }
                });
                bounceForth.start();

            } else {
                SoundEffectManager.playWarning();
                ((ReflexAnswerView) view).showWrong();
                // The 200 ms delay lets the red styling show before the blink, and onRoundFailed
                // runs only after the blink ends.
                AnimatorSet blink = (AnimatorSet) AnimatorInflater.loadAnimator(GameReflexesActivity.this, R.animator.animator_blink_text_stay);
                blink.setTarget(view);
                blink.setStartDelay(200);
                blink.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // No-op
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onRoundFailed();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // No-op
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // No-op
                    }
                });
                blink.start();
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Cleared before cleanup so that a later instance does not show a dialog left from this
        // game.
        pendingDialog = null;
        pendingDialogTag = null;
        try {
            // Request a refresh of the words to learn
            AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_UPDATE_LEARN");
            // Unregistering here stops actions sent after quitting, such as a late timer-finished,
            // from reaching this finished activity.
            AppUtils.unregisterReceiverSafely(this, actionReceiver);
            timer.cancelTimer();
            // Drops the delayed banner attachment if it has not run yet.
            handler.removeCallbacksAndMessages(null);
            GraphicUtils.cancelAnimatorSet(animations);
        } catch (Exception e) {
            // Cleanup failures are ignored
        }
        // Runs after the cleanup block even if a cleanup step throws, because those errors are
        // swallowed.
        GraphicUtils.fadeOutMediumTransition(this);
    }

    /**
     * Shows the dialog now if the activity is resumed; otherwise it keeps only the latest request,
     * and an earlier pending dialog is replaced.
     */
    private void showDialog(@NonNull DialogFragment dialog, @NonNull String dialogTag) {
        // Only set to visible if the activity is not in background
        if (isResumed) {
            try {
                GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, dialogTag);
                pendingDialog = null;
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        } else {
            // showPendingDialog in onResume shows this dialog later.
            pendingDialog = dialog;
            pendingDialogTag = dialogTag;
        }
    }

    /**
     * Called on timeout or a wrong answer. The first failure offers the single retry; any later
     * failure goes straight to the feathers claim.
     */
    private void onRoundFailed() {
        try {
            // Trophy progress is checked with the score of the round that just failed.
            TrophyManager.onReflexesRecord(this, score);
            if (retriesLeft > 0) {
                retriesLeft--;
                // Ask if the user wants another retry

                int toRecord = recordRound - score;
                // A hint is shown only when the record is 1 to 25 points away. For example, record
                // 12 and score 7 gives 5, while a score at or above the record, or a gap over 25,
                // gives an empty message.
                String recordMsg = (toRecord <= 0 || toRecord > 25) ? "" : getString(R.string.assistant_next_reflexes_trophy_1) + " " + toRecord + " " + getString(R.string.assistant_next_reflexes_trophy_2);
                LevelRetryDialog levelRetryDialog = LevelRetryDialog.newInstance(GAME_KEY, CLAIM_FEATHERS_ACTION, recordMsg, R.drawable.ic_trophy_reflexes_record);
                showDialog(levelRetryDialog, "dialog_level_retry");
                // Loading now gives the rewarded ad time to be ready if the player chooses the
                // extra try.
                AdManager.loadRewardedAd(this);
            } else {
                // No retries are left, so the game moves straight to the feathers claim.
                AppUtils.sendBroadcastAction(this, CLAIM_FEATHERS_ACTION);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void showPendingDialog() {
        try {
            if (pendingDialog != null) {
                GraphicUtils.showDialogSafely(getSupportFragmentManager(), pendingDialog, pendingDialogTag);
                // Cleared after showing so that the next resume does not show the same dialog
                // again.
                pendingDialog = null;
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void onCorrectAnswer() {
        score++;
        // The round label shows score + 1, the round about to be played; after the first correct
        // answer it reads 2.
        GraphicUtils.crossFadeText(GameReflexesActivity.this, roundView, String.valueOf(score + 1));
        // Compared with the record loaded at start. For example, with a record of 5, scores 6, 7
        // and so on each rewrite the preference.
        if (score > recordRound) {
            Prefs.putInt("pref_key_record_reflex", score, this);
            GraphicUtils.crossFadeText(GameReflexesActivity.this, recordView, String.valueOf(score));
            recordView.setBackgroundResource(R.drawable.bg_round_golden);
            recordView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null));
        }
    }

    // No more than 15 feathers
    // Basically, one feather for every 6 rounds
    // Until 20, one feather for every 4 rounds
    // Until 10, one feather for every 3 answers required
    // Until 5, one feather every odd answer
    private void updateFeathers() {
        // The score has already been incremented by onCorrectAnswer. For example, scores 1 and 3
        // give 2 feathers, 6 and 9 bring the total to 4, 12 and 16 to 6, then 24, 30 and so on add
        // one each.
        if (score < 5) {
            if (score % 2 != 0) {
                feathers++;
            }
        } else if (score < 10) {
            if (score % 3 == 0) {
                feathers++;
            }
        } else if (score < 20) {
            if (score % 4 == 0) {
                feathers++;
            }
        } else if (score % 6 == 0) {
            feathers++;
        }

        // Caps the total at 15, so later rounds earn no more feathers.
        feathers = Math.min(15, feathers);
        rewardView.setText(String.valueOf(feathers));
    }

    /**
     * Each option cell inflates its own layout and changes its label's colours to show the result
     * of a tap.
     */
    @SuppressLint("InflateParams,ClickableViewAccessibility")

    public static class ReflexAnswerView extends FrameLayout {

        private final TextView label;

        public ReflexAnswerView(Context context) {
            super(context);

            LayoutInflater mInflater = LayoutInflater.from(context);

            mInflater.inflate(R.layout.item_reflex_answer, this);
            // The label is looked up after inflation into this frame; showCorrect, showWrong and
            // setWord all need it.
            label = getRootView().findViewById(R.id.item_reflex_text);

        }

        public void showCorrect() {
            label.setBackgroundResource(R.drawable.bg_word_round_green);
            label.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
            label.setElevation(0f);
        }

        /**
         * Sets the text and fades it in every time a cell is bound, including recycled cells.
         */
        public void setWord(String word) {
            label.setText(word);
            label.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
            label.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_short));
        }

        public void showWrong() {
            label.setBackgroundResource(R.drawable.bg_word_round_red);
            label.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
            label.setElevation(0f);
        }
    }

    /**
     * Supplies the two options for one word key: one related concept, which is the correct answer,
     * and one unrelated distractor, in random order.
     */
    public static class ReflexAdapter extends BaseAdapter {

        private final Activity activity;
        private final List<String> options;

        final String correctAnswer, distractor;

        public ReflexAdapter(String currentWord, Activity activity) {
            // Looks up string arrays by names built from the key, for example "w" + key +
            // "_related_concepts"; each key needs both arrays.
            List<String> relatedConcepts = Arrays.asList(activity.getResources().getStringArray(AppUtils.getResourceId("w" + currentWord + "_related_concepts", "array", activity)));
            List<String> unrelatedConcepts = Arrays.asList(activity.getResources().getStringArray(AppUtils.getResourceId("w" + currentWord + "_unrelated_concepts", "array", activity)));

            // Each option is taken from its array at the index returned by AppUtils.randomIndex.
            correctAnswer = relatedConcepts.get(AppUtils.randomIndex(relatedConcepts));
            distractor = unrelatedConcepts.get(AppUtils.randomIndex(unrelatedConcepts));

            // The shuffle randomizes whether the correct answer is the first or second cell.
            options = createOptions(correctAnswer, distractor);
            this.activity = activity;
        }

        private List<String> createOptions(String wordKey1, String wordKey2) {
            List<String> withFilledOptions = new ArrayList<>();
            withFilledOptions.add(wordKey1);
            withFilledOptions.add(wordKey2);
            Collections.shuffle(withFilledOptions);
            return withFilledOptions;
        }

        /**
         * Compares text only, so a distractor with the same text as the correct answer would also
         * count as correct.
         */
        public boolean isCorrect(String value) {
            return value.equals(correctAnswer);
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int i) {
            return options.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            ReflexAnswerView answerView;
            // Reuses the cell the grid passes back when it has one, and always rebinds its text
            // and tag.
            if (convertView == null) {
                answerView = new ReflexAnswerView(activity);
            } else {
                answerView = (ReflexAnswerView) convertView;
            }
            answerView.setWord(options.get(i));
            // The tag holds the option text that the click listener passes to isCorrect.
            answerView.setTag(getItem(i));
            return answerView;
        }
    }
}
