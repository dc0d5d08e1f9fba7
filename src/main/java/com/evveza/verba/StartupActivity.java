/*
 * Runs the launch screen: a random splash message stays up for about 5000 ms, then the app name
 * fades in and the play and share buttons grow into view. Meanwhile a background thread writes
 * first-run defaults, initializes the data and ad managers, and refreshes daily items after a
 * version upgrade. Each button gets its click listener only when its grow animation ends. Play
 * opens the main screen and finishes this one, and share opens a share sheet that reports its
 * choice back through sendToPackage.
 */
package com.evveza.verba;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.splashscreen.SplashScreen;

import com.evveza.verba.fragment.SocialShareFragment;
import com.evveza.verba.graphic.FullscreenActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.LocaleManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ShareHelper;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.timed.TimedEventManager;
import com.evveza.verba.util.AppUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Class related to the entry point of the app.
 */
public class StartupActivity extends FullscreenActivity implements SocialShareFragment.ShareTargetListener {
    private static final String LOG_TAG = "verbaLog_StartActivity";

    private void runSetupInBackground() {
        StartupActivity activity = this;
        // shutdown lets the single queued task run to completion but accepts no new ones, so the
        // thread ends when initializeDefaults returns. Nothing in this class waits for it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> activity.initializeDefaults());
        executor.shutdown();
    }

    private void initializeDefaults() {
        try {
            // These defaults are written only while onboarding is not done: 0 points, level 1, 200
            // coins, reminder off with time "18_00", sound on, starting booster and event
            // counters, and 5 video hints.
            if (!ProgressTracker.isOnboardingDone(this)) {
                ProgressTracker.setPoints(this, 0);
                ProgressTracker.setUserLevel(this, 1);
                CoinsManager.setCoins(this, 200);
                Prefs.putBoolean("pref_key_learning_reminder_enabled", false, this);
                Prefs.putString("pref_key_learning_reminder_hh_mm", "18_00", this);
                Prefs.putBoolean("pref_key_sound_effects_enabled", true, this);
                LocaleManager.setLanguage(this, "es");
                Prefs.putInt("pref_key_version_level_threshold_points", 1, this);
                Prefs.putBoolean("pref_key_challenge_is_available_today", true, this);
                Prefs.putBoolean("pref_key_daily_free_hint_is_available_today", true, this);
                Prefs.putBoolean("pref_key_daily_rewarded_item_is_available_1", true, this);
                Prefs.putBoolean("pref_key_daily_rewarded_item_is_available_2", true, this);
                Prefs.putBoolean("pref_key_daily_rewarded_item_is_available_3", true, this);
                Prefs.putInt("pref_key_booster_skip_counter", 5, this);
                Prefs.putInt("pref_key_booster_simple_counter", 5, this);
                Prefs.putInt("pref_key_booster_time_counter", 2, this);
                Prefs.putInt("pref_key_booster_image_counter", 2, this);
                Prefs.putInt("pref_key_booster_special_counter", 2, this);
                Prefs.putInt("pref_key_event_cultural_tickets", 4, this);
                Prefs.putInt("pref_key_event_search_characters_currency", 2, this);
                Prefs.putInt("pref_key_event_search_images_currency", 3, this);
                Prefs.putInt("pref_key_remaining_video_hints_today", 5, this);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        /* initialize data */
        try {
            // This block runs on every launch, even when the defaults block above threw, because
            // the two blocks catch exceptions separately.
            ProgressTracker.initialize(this);
            WordsManager.getInstance().refreshAll(this);
            TimedEventManager.initEventPrefs(this);
            SoundEffectManager.init(this);
            AdManager.init(this);
            // after an app version change, refresh daily items and trophies
            if (AppUtils.handleVersionUpgrade(this)) {
                Prefs.putBoolean("pref_key_daily_rewarded_item_is_available_1", true, this);
                Prefs.putBoolean("pref_key_daily_rewarded_item_is_available_2", true, this);
                Prefs.putBoolean("pref_key_daily_rewarded_item_is_available_3", true, this);
                Prefs.putInt("pref_key_remaining_video_hints_today", 5, this);
                Prefs.removeDeprecatedKeys(this);
                TrophyManager.initAllTrophies(this);
                Prefs.putLong("pref_key_app_last_session_timestamp", System.currentTimeMillis(), this);
                ProgressTracker.setWelcomeDay(this, 0);
                ProgressTracker.initialize(this);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    public void sendToPackage(String packageName) {
        ShareHelper.shareToPackage(this, packageName);
        AnalyticsLogger.logShareAsync(this, "share_featuring", packageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The AndroidX splash screen must be installed before super.onCreate.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        // The saved locale is applied before setContentView, so it is in place before the layout
        // is inflated.
        LocaleManager.applySavedLocale(this);
        setContentView(R.layout.activity_startup);

        // find UI components
        TextView appNameText = findViewById(R.id.text_app_name);
        TextView splashMessageText = findViewById(R.id.text_splash_message);
        ProgressBar progressFirst = findViewById(R.id.progress_startup);
        VerbaButton playButton = findViewById(R.id.btn_startup_play);
        VerbaButton shareButton = findViewById(R.id.btn_startup_invite);
        ProgressBar progressSecond = findViewById(R.id.progress_startup_second);

        // show splash message
        try {
            List<String> splashMessages = Arrays.asList(getResources().getStringArray(R.array.splash_messages));
            // If the array lookup throws, the exception is recorded and the layout's own text
            // stays. An empty or null message also leaves the text unchanged.
            String splashMessage = splashMessages.get(AppUtils.randomIndex(splashMessages));
            if (splashMessage != null && !splashMessage.isEmpty()) {
                splashMessageText.setText(splashMessage);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // show app name
        ObjectAnimator appNameAnimator = ObjectAnimator.ofFloat(appNameText, View.ALPHA, 0f, 1f);
        appNameAnimator.setDuration(750L);

        // start button animation
        AnimatorSet playButtonAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                R.animator.animator_grow_from_middle_overshoot);
        playButtonAnimator.setTarget(playButton);
        playButtonAnimator.setDuration(700L);
        playButtonAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Play clears both click listeners first, so a second tap cannot start the main
                // screen twice.
                playButton.setOnClickListener(view -> {
                    try {
                        playButton.setOnClickListener(null);
                        shareButton.setOnClickListener(null);
                        shareButton.setVisibility(View.INVISIBLE);
                        progressSecond.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(StartupActivity.this, MainActivity.class);
                        startActivity(intent);
                        GraphicUtils.fadeInMediumTransition(StartupActivity.this);
                        finish();
                    } catch (Exception e) {
                        AnalyticsLogger.recordException(e);
                    }
                });
            }
        });

        // start share button animation
        AnimatorSet sharingAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                R.animator.animator_grow_from_middle_overshoot);
        sharingAnimator.setTarget(shareButton);
        sharingAnimator.setDuration(700L);
        sharingAnimator.setStartDelay(100L);
        sharingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                shareButton.setOnClickListener(view -> {
                    try {
                        SocialShareFragment shareDialog = SocialShareFragment.newInstance();
                        shareDialog.setShareListener(StartupActivity.this);
                        GraphicUtils.showDialogSafely(getSupportFragmentManager(), shareDialog,
                                "sheet_share_social");
                    } catch (Exception e) {
                        AnalyticsLogger.recordException(e);
                    }
                });
            }
        });

        // sequentially animate everything
        ObjectAnimator splashAlpha = ObjectAnimator.ofFloat(splashMessageText, View.ALPHA, 1f, 1f);
        splashAlpha.setStartDelay(4500L);
        splashAlpha.setDuration(500L);
        splashAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end listener swaps the splash message and first progress bar for the title
                // and buttons. The share animator's own 100 ms delay makes it trail the play
                // button slightly.
                splashMessageText.setVisibility(View.INVISIBLE);
                progressFirst.setVisibility(View.INVISIBLE);
                appNameAnimator.start();
                playButtonAnimator.start();
                sharingAnimator.start();
            }
        });
        splashAlpha.start();

        // show app version
        TextView versionText = findViewById(R.id.text_version_splash);
        // The version text comes from BuildConfig.VERSION_NAME.
        versionText.setText(getString(R.string.label_version) + " " + BuildConfig.VERSION_NAME);

        // run setup in background
        runSetupInBackground();
    }
}
