/*
 * Plays one date's word pyramid for an event and tracks how many of 20 dates are solved. onCreate
 * reads event_date from the extras, finds the event, fills the pyramid and sets the bar and
 * counter from the stored solved dates. Broadcasts then drive the game: a full solve saves the
 * date and later animates the counter, a row solve resumes the banner, a video-hint request shows
 * a rewarded ad, and a booster update refreshes the hint button. finish and onDestroy unregister
 * the receiver, cancel handler posts and destroy the banner, and finish also tells the events list
 * to reload.
 */
package com.evveza.verba.event;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.evveza.verba.R;
import com.evveza.verba.fragment.SocialShareFragment;
import com.evveza.verba.graphic.FullscreenActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ProgressBarAnimation;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaPyramidLayout;
import com.evveza.verba.graphic.VerbaWordView;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.ShareHelper;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class EventsGameActivity extends FullscreenActivity
        implements SocialShareFragment.ShareTargetListener {

    // ========================= CONSTANTS ========================= //

    private static final String logTag = "verbaLog_" + "GameEvent";

    // ========================= VARIABLES ========================= //

    private EventModel event;
    /**
     * The date key that selects the day's words and is stored as solved; it stays null when the
     * intent has no extras.
     */
    private String eventDate;

    // Ads
    private AdView bannerAd;
    /**
     * adCallback and rewardListener are both built in onCreate and passed to
     * AdManager.showRewardedAd when a video hint is requested.
     */
    private FullScreenContentCallback adCallback;
    private OnUserEarnedRewardListener rewardListener;

    // Layout
    private VerbaPyramidLayout pyramidLayout;
    /**
     * Made invisible in onCreate and slid in by updateCounter once the pyramid is fully solved.
     */
    private ConstraintLayout bottomLayout;
    private TextView counterText;
    private ProgressBar progressBar;
    private VerbaGameButton hintButton;

    /**
     * The view that ShareHelper shares in sendToPackage.
     */
    private View shareLayout;

    // Filter & Broadcast
    private final IntentFilter filter = new IntentFilter() {{
        addAction("com.evveza.verba.action.ACTION_PYRAMID_FULL_SOLVED");
        addAction("com.evveza.verba.action.ACTION_PYRAMID_ROW_SOLVED");
        addAction("com.evveza.verba.action.ACTION_BUY_HINT_BY_REWARDED");
        addAction("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
    }};
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                try {
                    switch (intent.getAction()) {
                        case "com.evveza.verba.action.ACTION_PYRAMID_FULL_SOLVED":
                            // Save
                            fullySolved = true;
                            // The date must be stored before updateCounter runs 1200 ms later,
                            // because that method reads the count from getSolvedDates. fullySolved
                            // also makes finish request an interstitial.
                            event.addSolvedDate(EventsGameActivity.this, eventDate);
                            scheduleProgressUpdate();
                            pyramidLayout.clearOptionListener();
                            // Analytics
                            AnalyticsLogger.logSolvedDateAsync(EventsGameActivity.this, event.eventId);
                            // Achievements
                            TrophyManager.onEventWordCompleted(EventsGameActivity.this);
                            PlayGamesManager.loadSavedGameInBackground(EventsGameActivity.this);
                            break;
                        case "com.evveza.verba.action.ACTION_PYRAMID_ROW_SOLVED":
                            AdManager.resumeBannerAd(bannerAd);
                            break;
                        case "com.evveza.verba.action.ACTION_BUY_HINT_BY_REWARDED":
                            // The ad is shown with the callbacks built in onCreate. The hint
                            // itself is given only when the ad is dismissed after a reward was
                            // earned.
                            AnalyticsLogger.logHintUsedVideoAsync(EventsGameActivity.this, eventDate,
                                    "com.evveza.verba.event.GAME");
                            AdManager.showRewardedAd(EventsGameActivity.this, adCallback, rewardListener);
                            break;
                        case "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS":
                            hintButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
                            break;
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        }
    };

    // ======================== PRIVATE METHODS ========================= //

    private void endGame(final View v) {
        // Leaving goes through finish, which does the unregistering, the broadcasts and the banner
        // cleanup.
        finish();
    }

    /**
     * Set by onRewardEarned while a rewarded ad is up and read when that ad is dismissed. It is
     * cleared when an ad is shown and again after each dismissal, so one reward gives one hint.
     */
    private boolean rewardEarned = false;

    private void shareWord(final View v) {
        try {
            SocialShareFragment dialog = SocialShareFragment.newInstance();
            // The share sheet calls sendToPackage on this activity with the package that was
            // picked.
            dialog.setShareListener(this);
            GraphicUtils.showDialogSafely(getSupportFragmentManager(),
                    dialog, "sheet_share_social");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void requestHint(final View v) {
        try {
            // The hint button's direct path, wired up in onCreate: the use is logged through
            // logHintUsedCoinsAsync, then one hint is given at once.
            AnalyticsLogger.logHintUsedCoinsAsync(this, eventDate, "com.evveza.verba.event.GAME");
            pyramidLayout.giveHint();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void addBanner(final FrameLayout bannerContainer) {
        try {
            // The banner is created in onCreate but only added to the container and loaded here,
            // 3000 ms later. finish cancels this post if the screen closes first.
            bannerContainer.addView(bannerAd);
            AdManager.loadCollapsibleBannerAd(bannerAd, false);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void onRewardEarned(RewardItem r) {
        // Only marks the reward and closes the video-hint dialog; the hint is handed out later in
        // adCallback's dismiss handler.
        rewardEarned = true;
        GraphicUtils.dismissFragmentByTag(getSupportFragmentManager(), "dialog_video_hint");
    }

    private void updateCounter() {
        try {
            GraphicUtils.slideInFromBottom(bottomLayout);
            SoundEffectManager.playSuccess3();
            // The text is capped at 20, while the bar always moves up 100 from where it is. For
            // example, with 7 dates stored before this solve, onCreate showed 7/20 and 700; after
            // saving, the count is 8, the text fades to 8/20 and the bar animates from 700 to 800
            // out of 2000.
            int daySolved = event.getSolvedDates(this).size();
            String counter = Math.min(20, daySolved) + "/20";
            GraphicUtils.crossFadeText(EventsGameActivity.this,
                    counterText, counter);
            int startValue = progressBar.getProgress();
            int endValue = startValue + 100;
            // Progress
            final Animation animation = new ProgressBarAnimation(progressBar,
                    startValue, endValue);
            // The fill starts 300 ms after the bottom panel begins sliding in and lasts one
            // second, slowing toward the end.
            animation.setStartOffset(300);
            animation.setDuration(1000);
            animation.setInterpolator(new DecelerateInterpolator());
            progressBar.startAnimation(animation);
            // The hint button is shown disabled once the pyramid is complete.
            hintButton.showDisabled();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Set only by the full-solve broadcast; finish reads it to decide whether to request an
     * interstitial.
     */
    private boolean fullySolved = false;
    /**
     * Used for the delayed banner attach and the delayed counter update, which finish cancels.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private void scheduleProgressUpdate() {
        try {
            // The 1200 ms delay lets the solve animation play first. It is posted on handler, so
            // finish's removeCallbacksAndMessages cancels it.
            handler.postDelayed(this::updateCounter, 1200);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // ======================== OVERRIDE SHARE LISTENER ========================= //

    @Override public void sendToPackage(final String packageName) {
        try {
            // shareLayout is shared to the picked app with the share message string, and the share
            // is then logged with the event id.
            ShareHelper.shareViewToPackage(this, shareLayout,
                    R.string.share_message_word_for_you, packageName);
            // Analytics
            AnalyticsLogger.logShareDateAsync(this, event.eventId);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // ======================== LIFECYCLE METHODS ========================= //

    @Override
    public void finish() {
        // super.finish runs first. The cleanup after it is wrapped so that a failure never blocks
        // the exit transition.
        super.finish();
        try {
            AppUtils.unregisterReceiverSafely(this, receiver);
            // This string equals EventsActivity.actionUpdateEvents, so the events list rebuilds
            // and shows the new solved state.
            AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_UPDATE_EVENTS_ACTIVITY");
            // Cancels the pending banner attach and counter update so neither runs after the
            // screen has started closing.
            handler.removeCallbacksAndMessages(null);
            AdManager.destroyBannerAd(bannerAd);
            if (fullySolved) {
                // Play specific ad
                AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_DISPLAY_INTERSTITIAL");
            }
        } catch (Exception e) {
            // ignore
        }
        GraphicUtils.pushOutToLeftTransition(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_game);
        // Get id
        Bundle bundle = getIntent().getExtras();
        // Without extras, eventDate stays null and is passed on unchanged to the lookups below.
        if (bundle != null) {
            eventDate = bundle.getString("event_date");
        }
        // Find event
        event = EventManager.findEventForDate(eventDate);
        // The nested try blocks let each setup stage fail on its own. If loading the words fails,
        // the progress, buttons, banner and ad setup still run; a throw outside the inner blocks
        // skips the rest of this block.
        try {
            try {
                // Each event's words are grouped by date, and the entry for eventDate is an
                // ordered map. If the lookup fails, pyramidLayout stays null and every later use of
                // it throws and is recorded.
                LinkedHashMap<String, String> words =
                        EventManager.loadEventWords(event.eventId).get(eventDate);
                pyramidLayout = findViewById(R.id.layout_pyramid_event);
                pyramidLayout.setup(words);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
            try {
                // Top layout
                progressBar = findViewById(R.id.progress_event);
                // Bottom layout
                bottomLayout = findViewById(R.id.layout_event_game_bottom_end);
                bottomLayout.setVisibility(View.INVISIBLE);
                shareLayout = findViewById(R.id.layout_to_share);
                // Set Progress progress
                int progress = Math.min(20, event.getSolvedDates(this).size());
                progressBar.setMax(2000);
                progressBar.setProgress(progress * 100);
                String count = progress + "/20";
                counterText = findViewById(R.id.text_counter_event_overall);
                counterText.setText(count);
                // Word view
                VerbaWordView wordView = findViewById(R.id.word_view_event_card);
                TextView definitionText = findViewById(R.id.text_event_card_definition);
                // Index 0 of the returned list goes to the word view and index 1 to the definition
                // text.
                ArrayList<String> longest = EventManager.getLongestOption(eventDate);
                wordView.setup(longest.get(0));
                definitionText.setText(longest.get(1));
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
            // Set listeners
            VerbaButton endGame = findViewById(R.id.button_event_game_end);
            endGame.setOnClickListener(this::endGame);
            VerbaButton shareWord = findViewById(R.id.button_event_game_share_word);
            shareWord.setOnClickListener(this::shareWord);
            // Get booster data
            hintButton = findViewById(R.id.button_event_game_hint);
            // requestHint becomes the hint button's callback for booster BOOSTER_SIMPLE_ID.
            hintButton.setupWithVideoHint(BoosterManager.BOOSTER_SIMPLE_ID, this::requestHint, true);
            // Load banner
            FrameLayout bannerContainer = findViewById(R.id.banner_container);
            try {
                // When ads are disabled no banner is created, and bannerAd stays null for the
                // later AdManager pause, resume and destroy calls.
                if (AdManager.isAdsEnabled(this)) {
                    try {
                        bannerAd = AdManager.createBannerAd(this,
                                AdManager.bannerAdUnitId, bannerContainer);
                        handler.postDelayed(() -> addBanner(bannerContainer), 3000);
                    } catch (Exception e) {
                        AnalyticsLogger.recordException(e);
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
            // Ad interaction
            try {
                // One rewarded ad starts loading now, and another after each dismissal, so a load
                // is always started for the next video-hint request.
                AdManager.loadRewardedAd(this);
                rewardListener = this::onRewardEarned;
                adCallback = new FullScreenContentCallback() {
                    @Override public void onAdDismissedFullScreenContent() {
                        try {
                            // rewardEarned true means onRewardEarned ran during this ad, so the
                            // hint is given and recorded with GameManager.useVideoHint. Otherwise
                            // the interrupted-video toast is shown.
                            if (rewardEarned) {
                                // Show available hint if purchased by video
                                pyramidLayout.giveHint();
                                GameManager.useVideoHint(EventsGameActivity.this);
                            } else {
                                AppUtils.showToastRes(EventsGameActivity.this, R.string.toast_video_interrupted, Toast.LENGTH_SHORT);
                            }
                            AdManager.loadRewardedAd(EventsGameActivity.this);
                            rewardEarned = false;
                        } catch (Exception e) {
                            AnalyticsLogger.recordException(e);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared when the ad appears, so a flag left over from an earlier ad
                        // cannot grant a hint.
                        rewardEarned = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    }
                };
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
            // Animate words
            pyramidLayout.animateReveal();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // Shift button
        if (event != null) {
            // The hint button slides up from 2000 px below its place, starting 3000 ms after
            // creation and taking 550 ms. This is skipped when no event was found for the date.
            final ObjectAnimator anim = ObjectAnimator.ofFloat(
                    hintButton, View.TRANSLATION_Y, 2000, 0);
            anim.setStartDelay(3000);
            anim.setDuration(550);
            anim.start();
        }
        // Add receiver
        AppUtils.registerReceiverSafely(this, receiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner is paused and resumed along with the activity; bannerAd is still null here
        // when ads are disabled.
        AdManager.pauseBannerAd(bannerAd);
    }

    @Override protected void onResume() {
        super.onResume();
        AdManager.resumeBannerAd(bannerAd);
    }

    @Override
    protected void onDestroy() {
        try {
            AppUtils.unregisterReceiverSafely(this, receiver);
            // Repeats finish's cleanup for close paths that skip finish. Errors are ignored so
            // super.onDestroy always runs.
            handler.removeCallbacksAndMessages(null);
            AdManager.destroyBannerAd(bannerAd);
        } catch (Exception e) {
            // ignore
        }
        super.onDestroy();
    }

}
