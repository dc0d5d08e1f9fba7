/*
 * Base screen for the word-game activities. It handles what every game shares: the feather
 * counter, the settings and skip buttons, a delayed banner ad, and rewarded or interstitial ads
 * started by app broadcasts. onCreate registers the broadcast receiver, builds the two rewarded-ad
 * callbacks, and then either shows the tutorial or broadcasts the game-start action. A reward
 * passes through rewardPending: the reward listener sets it, and each callback clears it when its
 * ad appears and reads it on dismissal. initViews and setupLevel are not invoked in this class,
 * while finish and onDestroy release the handler queue, the receiver and the banner.
 */
package com.evveza.verba.graphic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.evveza.verba.R;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.fragment.GameSettingsDialog;
import com.evveza.verba.fragment.TutorialGameDialog;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

public abstract class GameActivity extends FullscreenActivity {
    private static final String LOG_TAG = "verbaLog_GameActivity";
    /**
     * Double-brace initialization subclasses IntentFilter to add the five actions the receiver
     * below handles; an action left out here would never reach onReceive.
     */
    private final IntentFilter updateFilter = new IntentFilter() {{
        addAction("com.evveza.verba.action.ACTION_UPDATE_COINS");
        addAction("com.evveza.verba.action.ACTION_PURCHASE_ACKNOWLEDGE_SUCCESS");
        addAction("com.evveza.verba.action.ACTION_VERBA_GAME_LOST_EXTRA_REWARDED_TRY");
        addAction("com.evveza.verba.action.ACTION_BUY_HINT_BY_REWARDED");
        addAction("com.evveza.verba.action.ACTION_DISPLAY_GAME_INTERSTITIAL");
    }};
    /**
     * Main-thread handler for the delayed banner start; finish clears everything queued on it so
     * that post cannot run after the activity closes.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected TextView featherCountView;
    protected String gameType;
    protected String word;
    protected int levelPoints;
    protected int levelReward;
    protected VerbaGameButton skipBoosterButton;
    protected ImageView settingsButton;
    /**
     * Set true only by onRewardEarned; both ad callbacks reset it when their ad shows and again
     * after dismissal, so a reward counts only for the ad during which it was earned.
     */
    protected boolean rewardPending = false;
    private AdView bannerAd;
    protected FrameLayout bannerContainer;
    /**
     * This callback and rewardListener are built in onCreate and stay null until then.
     */
    private FullScreenContentCallback retryRewardCallback;
    private OnUserEarnedRewardListener rewardListener;

    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored, since switching on a null string would throw.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            log("Common game action received: " + intent.getAction());
            try {
                // Unknown actions match no case and do nothing; any exception from the handlers is
                // recorded instead of escaping the receiver.
                switch (intent.getAction()) {
                    case "com.evveza.verba.action.ACTION_UPDATE_COINS":
                        refreshFeatherCount();
                        break;
                    case "com.evveza.verba.action.ACTION_PURCHASE_ACKNOWLEDGE_SUCCESS":
                        PurchaseService.showPurchaseCompletedDialog(GameActivity.this, intent, R.string.message_billing_purchase_completed);
                        refreshFeatherCount();
                        break;
                    case "com.evveza.verba.action.ACTION_VERBA_GAME_LOST_EXTRA_REWARDED_TRY":
                        // The retry callback means that, on dismissal with a reward,
                        // onRetryRewardGranted runs; the extra-life use is logged whether or not a
                        // reward is later earned.
                        AdManager.showRewardedAd(GameActivity.this, retryRewardCallback, rewardListener);
                        AnalyticsLogger.logExtraLifeUsedAsync(GameActivity.this, word, gameType);
                        break;
                    case "com.evveza.verba.action.ACTION_BUY_HINT_BY_REWARDED":
                        // With the hint callback, a rewarded dismissal calls grantNextLevelReward
                        // and consumes a video hint; the log call runs before the outcome is
                        // known.
                        AdManager.showRewardedAd(GameActivity.this, hintRewardCallback, rewardListener);
                        AnalyticsLogger.logHintUsedVideoAsync(GameActivity.this, word, gameType);
                        break;
                    case "com.evveza.verba.action.ACTION_DISPLAY_GAME_INTERSTITIAL":
                        // Both dismissal and failure to show broadcast go-to-next-level, so the
                        // player advances whether or not the interstitial appears; the
                        // interstitial counter is reset only when the ad actually shows.
                        AdManager.showInterstitialAd(GameActivity.this, new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AppUtils.sendBroadcastAction(GameActivity.this, "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError e) {
                                log("Interstitial game [Main] failed to show! [" + e.getMessage() + "]. Falling back to next level without displaying ad.");
                                AppUtils.sendBroadcastAction(GameActivity.this, "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                AdManager.resetInterstitialCounter(GameActivity.this);
                            }
                        });
                        break;
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    };
    /**
     * Built in onCreate alongside retryRewardCallback and used by the hint-by-rewarded action.
     */
    protected FullScreenContentCallback hintRewardCallback;

    /**
     * Called when the hint ad is dismissed after a reward was earned; the returned boolean is not
     * read here.
     */
    public abstract boolean grantNextLevelReward();

    /**
     * Called when the extra-try ad is dismissed after a reward was earned.
     */
    public abstract void onRetryRewardGranted();

    public GameActivity() {
    }


    /**
     * Debug messages are built but not written out.
     */
    private static void log(String message) {
    }

    private void sendNextLevelBroadcast() {
        try {
            AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Given to the skip booster button in initViews; a tap routes to onRetryClicked.
     */
    public View.OnClickListener onClickListener = this::onRetryClicked;

    /**
     * Handles the skip booster. It refreshes the word pool for this game type, records the skip
     * for trophies and logs it, then broadcasts go-to-next-level after 600 ms. The delay is posted
     * on a new main-thread handler rather than mainHandler, so finish does not remove it.
     */
    protected void onRetryClicked(View view) {
        try {

            WordsManager.getInstance().refreshForGame(this, gameType);
            TrophyManager.onSkipUsed(this);

            AnalyticsLogger.logHintUsedSkipAsync(this, word, gameType);

            new Handler(Looper.getMainLooper()).postDelayed(this::sendNextLevelBroadcast, 600);  // Go to the next level

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Closes every open fragment dialog and sets rewardPending, which the active ad callback reads
     * on dismissal; the reward item's type and amount are not used.
     */
    private void onRewardEarned(RewardItem rewardItem) {
        try {
            GraphicUtils.dismissAllFragments(getSupportFragmentManager());
            rewardPending = true;
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Flexible games load a standard banner and the others a collapsible one; only after the load
     * call is the view attached to the container.
     */
    private void showBannerAd(boolean isFlexible) {
        try {
            if (isFlexible) {
                AdManager.loadBannerAd(bannerAd);
            } else {
                AdManager.loadCollapsibleBannerAd(bannerAd, false);
            }
            bannerContainer.addView(bannerAd);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void onFeathersClicked(View view) {
        try {
            PurchaseService.showFeathersDialog(GameActivity.this, getSupportFragmentManager());
            SoundEffectManager.playClickSoft();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void onSettingsClicked(View view) {
        SoundEffectManager.playClickSoft();
        GameSettingsDialog dialog = GameSettingsDialog.newInstance(gameType);
        GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_settings_game");
    }

    private void refreshFeatherCount() {
        try {
            featherCountView.setText(CoinsManager.getCoinsText(this));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Reads the current word's metadata to set levelPoints, a randomized delta from the second
     * field, and levelReward. It applies the bonus multiplier and refreshes the feather counter,
     * then preloads a rewarded ad and resumes the banner. The two try blocks are separate so a
     * metadata failure still lets the ad steps run, and word must be set before the call.
     */
    public void setupLevel() {
        try {
            String[] metadata = WordsManager.getMetadata(this, word);
            levelPoints = ProgressTracker.getRandomizedDelta(WordsManager.secondField(metadata));
            levelReward = WordsManager.readMetadataInt(this, metadata);
            if (ProgressTracker.isBonusExpActive(this)) {
                // The multiplier is (cap + 100) / 100 and the int cast truncates: for example a
                // cap of 50 and 21 points gives 21 × 1.5 = 31.5, stored as 31.
                levelPoints = (int) (levelPoints *((ProgressTracker.defaultDailyPointsCap + 100f)/100f));
            }
            log("[GameActivity] Level setup with word [" + word + ", " + WordsManager.firstField(metadata) + "] - [" + levelPoints + "] Points and [" + levelReward + "] Reward");
            refreshFeatherCount();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        try {
            AdManager.loadRewardedAd(this);
            AdManager.resumeBannerAd(bannerAd);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Binds the shared views and wires their clicks; gameType must already be set because the
     * banner choice reads it. With no banner container, or with ads disabled, the banner step is
     * skipped, but the feather, settings and skip views are bound either way.
     */
    protected void initViews() {
        try {
            bannerContainer = findViewById(R.id.banner_container);
            if (bannerContainer != null) {
                try {
                    if (AdManager.isAdsEnabled(this)) {
                        try {
                            // Four game types get the banner unit id and a standard load, and
                            // every other type gets the native unit id and a collapsible load; a
                            // null gameType throws here, the catch records it and bannerAd stays
                            // null.
                            boolean isFlexible = (gameType.equals("com.evveza.verba.game.CONCEPTS") || gameType.equals("com.evveza.verba.game.POSITIONS") || gameType.equals("com.evveza.verba.game.TRIANGLES") || gameType.equals("com.evveza.verba.game.GUESS"));
                            if (isFlexible) {
                                bannerAd = AdManager.createBannerAd(this, AdManager.bannerAdUnitId, bannerContainer);
                            } else {
                                bannerAd = AdManager.createBannerAd(this, AdManager.nativeAdUnitId, bannerContainer);
                            }
                            // The banner is created now but loaded and attached 7 seconds later
                            // through mainHandler, whose queue finish clears.
                            mainHandler.postDelayed(() -> showBannerAd(isFlexible), 7000);  // Start after 7 seconds
                        } catch (Exception e) {
                            AnalyticsLogger.recordException(e);
                        }
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
            featherCountView = findViewById(R.id.text_game_current_user_feathers);
            featherCountView.setText(CoinsManager.getCoinsText(this));
            featherCountView.setOnClickListener(this::onFeathersClicked);

            settingsButton = findViewById(R.id.image_game_settings_open);
            settingsButton.setOnClickListener(this::onSettingsClicked);

            skipBoosterButton = findViewById(R.id.btn_game_booster_skip);
            // The shared onClickListener makes a tap on this button go to onRetryClicked.
            skipBoosterButton.setupWithVideoHint(BoosterManager.BOOSTER_SKIP_ID, onClickListener, false);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Refreshes the word pool for this game type, the same call the skip path makes.
     */
    public void resetProgress() {
        WordsManager.getInstance().refreshForGame(this, gameType);
    }

    /**
     * Marks the word as played and adds the level's reward and points
     */
    public void onLevelPassed() {

        log("Parent onLevelPassed of word [" + word + "] with [" + levelPoints + "] points");

        // Unlike most methods here these calls have no try, so an exception reaches the subclass
        // that called this.
        WordsManager.getInstance().markPlayed(this, gameType, word);
        CoinsManager.addCoins(this, levelReward);
        ProgressTracker.addPoints(this, levelPoints);
        ProgressTracker.recordWelcomeMetricIfActive(this);
    }

    @Override
    public void finish() {
        // super.finish runs first; then queued mainHandler posts are dropped, and update
        // broadcasts go out to the home, games, learn and main-alert screens before the fade-out
        // transition.
        super.finish();
        try {
            mainHandler.removeCallbacksAndMessages(null);
            AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_UPDATE_HOME");
            AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_UPDATE_GAMES");
            AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_UPDATE_LEARN");
            AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_UPDATE_MAIN_ALERT");
            GraphicUtils.fadeOutLongTransition(this);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered at creation for the whole activity lifetime; onDestroy unregisters it.
        AppUtils.registerReceiverSafely(this, actionReceiver, updateFilter);

        try {
            rewardListener = GameActivity.this::onRewardEarned;

            // On dismissal, a reward earned during this showing grants the next level and uses a
            // video hint, and without one a toast says the video was interrupted. Either way
            // another rewarded ad is preloaded and the flag cleared for the next ad.
            hintRewardCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    if (rewardPending) {
                        grantNextLevelReward();
                        GameManager.useVideoHint(GameActivity.this);
                    } else {
                        AppUtils.showToastRes(GameActivity.this, R.string.toast_video_interrupted, Toast.LENGTH_SHORT);
                    }
                    AdManager.loadRewardedAd(GameActivity.this);
                    rewardPending = false;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Clearing the flag when the ad appears discards any leftover value, so only a
                    // reward earned during this showing counts on dismissal.
                    rewardPending = false;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError e) {
                }
            };

            // Same pattern as the hint callback, but a granted reward calls onRetryRewardGranted
            // and no hint is consumed.
            retryRewardCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    if (rewardPending) {
                        onRetryRewardGranted();
                    } else {
                        AppUtils.showToastRes(GameActivity.this, R.string.toast_video_interrupted, Toast.LENGTH_SHORT);
                    }
                    AdManager.loadRewardedAd(GameActivity.this);
                    rewardPending = false;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    rewardPending = false;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError e) {
                }
            };

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        try {
            // gameType is read here, so it has to be assigned before super.onCreate runs; when a
            // tutorial is due the dialog receives the game-start action, otherwise that action is
            // broadcast at once.
            if (TutorialGameDialog.needsTutorial(this, gameType)) {
                TutorialGameDialog tutorialDialog = TutorialGameDialog.newInstance(gameType, "com.evveza.verba.action.ACTION_VERBA_GAME_START");
                GraphicUtils.showDialogSafely(getSupportFragmentManager(), tutorialDialog, "dialog_tutorial");
            } else {
                AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_VERBA_GAME_START");
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; the banner is destroyed after the receiver is
        // removed.
        super.onDestroy();
        try {
            AppUtils.unregisterReceiverSafely(this, actionReceiver);
            AdManager.destroyBannerAd(bannerAd);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Banner pause and resume follow the activity lifecycle; bannerAd is null when ads were
        // disabled or banner setup failed.
        AdManager.pauseBannerAd(bannerAd);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.resumeBannerAd(bannerAd);
    }
}
