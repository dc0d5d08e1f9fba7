package com.evveza.verba.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.evveza.verba.R;
import com.evveza.verba.billing.PurchaseService;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The {@link AdManager} performs all the Ad-related operations and contains
 * the GDPR/privacy-related code. It contains helpers to create, load, show and
 * destroy AdMob ads and to request Ad consent info prior to initializing the
 * Mobile Ads SDK.
 */

public class AdManager {

    private static final String LOG_TAG = "verbaLog_AdmobMgr";

    /**
     * Calls this function to destroy a banner {@link AdView}.
     * 
     * @param adBanner
     *            banner ad to destroy.
     */
    public static void destroyBannerAd(AdView adBanner) {
        // A null banner is ignored, and any error from destroy is dropped without logging.
        if (adBanner != null) {
            try {
                adBanner.destroy();
            } catch (Exception e) {
                // Ignored.
            }
        }
    }

    /* RULES ARE DEFINED HERE */

    /**
     * Users below this level don't get ads.
     */
    private static final int MIN_LEVEL_FOR_ADS = 3;

    /**
     * How many level completions are counted before a {@link InterstitialAd}
     * Interstitial ad may be shown.
     */
    private static final int INTERSTITIAL_FREQUENCY = 5;

    public static final String ACTION_DISPLAY_INTERSTITIAL = "com.evveza.verba.action.ACTION_DISPLAY_INTERSTITIAL";
    public static final String ACTION_DISPLAY_GAME_INTERSTITIAL = "com.evveza.verba.action.ACTION_DISPLAY_GAME_INTERSTITIAL";

    /**
     * In-memory copy of the stored interstitial counter, compared against
     * {@link #INTERSTITIAL_FREQUENCY}.
     */
    private static int interstitialCounter = 0;

    /* RULES ARE DEFINED HERE */

    /* TRACKING VARIABLES/DATA */

    public static final String ACTION_REQUEST_GDPR_CONSENT = "com.evveza.verba.action.ACTION_REQUEST_GDPR_CONSENT";

    /**
     * Shows if the vendor consents have been granted according to the stored
     * IAB TCF consent string.
     */
    private static boolean vendorConsentsGranted = false;

    /**
     * Time of the last rewarded ad display. Another rewarded ad is not shown
     * until 10 seconds have passed since then.
     */
    private static long lastRewardedShownTime;

    /**
     * This holds the start time of the current rewarded load. It is reset to 0 when that load
     * finishes, and a new load may begin only 10 s after a non-zero value.
     */
    private static long lastRewardedLoadTime;

    /**
     * Time of the last interstitial display. Another interstitial is not shown until 10 s have
     * passed since then.
     */
    private static long lastInterstitialShownTime;

    /**
     * This holds the start time of the current interstitial load. It is 0 after the load completes
     * or fails, and gates new loads for 10 s.
     */
    private static long lastInterstitialLoadTime;

    /* TRACKING VARIABLES/DATA */

    // # Admob test ad units
    // //////////////////////////////////////////////////////////////////////

    private static final String testAdUnitIdA = "ca-app-pub-3940256099942544/2247696110";
    private static final String testAdUnitIdB = "ca-app-pub-3940256099942544/6300978111";
    private static final String testAdUnitIdC = "ca-app-pub-3940256099942544/1033173712";
    private static final String testAdUnitIdD = "ca-app-pub-3940256099942544/5224354917";

    // # Admob AdUnits
    // //////////////////////////////////////////////////////////////////////

    public static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String appOpenAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";

    /**
     * Each full-screen ad type has a main and a backup unit. The backup loads first, and the main
     * loads only while a backup is held.
     */
    public static String interstitialMainAdUnitId = "YOUR_INTERSTITIAL_MAIN_AD_UNIT_ID";
    public static String interstitialBackupAdUnitId = "YOUR_INTERSTITIAL_BACKUP_AD_UNIT_ID";

    public static String rewardedMainAdUnitId = "YOUR_REWARDED_MAIN_AD_UNIT_ID";
    public static String rewardedBackupAdUnitId = "YOUR_REWARDED_BACKUP_AD_UNIT_ID";

    // # Ad references
    // //////////////////////////////////////////////////////////////////////

    private static RewardedAd rewardedMainAd;
    private static RewardedAd rewardedBackupAd;

    /**
     * A reference stays non-null from a successful load until it is shown. Showing clears it, so
     * the same ad is never shown twice.
     */
    private static InterstitialAd interstitialMainAd;
    private static InterstitialAd backupInterstitialAd;

    // # Status helpers
    // //////////////////////////////////////////////////////////////////////

    public static boolean isInterstitialReady() {
        // Either unit counts as ready, since showing prefers the main ad and falls back to the
        // backup.
        return interstitialMainAd != null || backupInterstitialAd != null;
    }

    public static boolean isRewardedReady() {
        // As with interstitials, either unit counts as ready for a rewarded show.
        return rewardedMainAd != null || rewardedBackupAd != null;
    }

    private static boolean isFirebaseTestLab(Context context) {
        try {
            // Firebase Test Lab devices report "true" in this system setting.
            String logMsg = Settings.System.getString(context.getContentResolver(), "firebase.test.lab");

            return "true".equals(logMsg);

        } catch (Exception e) {
            // If the setting can't be read, the device is treated as a test lab, so callers then
            // show no ad.
            return true;
        }
    }

    /**
     * Guards the Mobile Ads SDK initialization so it runs only once.
     */
    private static final AtomicBoolean mobileAdsInitStarted = new AtomicBoolean(false);

    /**
     * Initializes the Google Mobile Ads SDK only once and asynchronously.
     */
    private static void initializeMobileAdsOnce(Context context) {
        // The flag is set before the work runs, so only the first caller starts initialization,
        // even if that attempt then throws.
        if (mobileAdsInitStarted.getAndSet(true)) {
            return;
        }
        ExecutorService pool = Executors.newSingleThreadExecutor();
        pool.execute(() -> initializeMobileAds(context));
        pool.shutdown();
    }

    /**
     * Initializes the Mobile Ads SDK.
     * @param context Activity/Context needed to access the Admob SDK.
     */
    private static void initializeMobileAds(Context context) {
        try {
            // A failure here is logged only. The init flag stays set, so later calls never start
            // initialization again.
            MobileAds.initialize(context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /* PUBLIC INFORMATIVE HELPERS / GETTERS */

    /**
     * Checks if ads are enabled for this situation or not.
     * This method checks for level and premium user status.
     *
     * @param context Activity/Context needed to access the preference values.
     * @return True if ads should be shown, false if otherwise.
     */
    public static boolean isAdsEnabled(Context context) {
        // Default level configs
        int userLevel = MIN_LEVEL_FOR_ADS;
        boolean isPremiumUser = false;

        try {
            userLevel = ProgressTracker.getUserLevel(context);
            isPremiumUser = PurchaseService.isPremium(context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // With MIN_LEVEL_FOR_ADS = 3, a level-2 user gets false and a non-premium level-3 user
        // gets true. If either lookup throws, the defaults above still give true unless premium
        // was read first.
        return (userLevel >= MIN_LEVEL_FOR_ADS) && (!isPremiumUser);
    }

    /**
     * Use this method to check if the dialog should show a interstitial
     * ad to the user.
     * @param context Activity/Context needed to access the interstitial counter and ads enabled status
     * @return whether interstitial ad should be shown or not
     */
    public static boolean shouldShowInterstitial(Context context) {
        try {
            if (isAdsEnabled(context)) {

                // Check if a certain number of levels have passed
                boolean isInterCounterReached = getInterstitialCounter(context) >= INTERSTITIAL_FREQUENCY;

                // Main trigger for interstitial ads
                boolean shouldProceed = isInterCounterReached && isInterstitialReady();

                // Log when no interstitial is ready
                if (!isInterstitialReady()) {
                    // The missing ad is logged even when the counter hasn't reached the frequency
                    // yet.
                    AnalyticsLogger.logInterstitialGameFailAsync(context);
                }

                // Both conditions are needed. A reached counter with no loaded ad returns false
                // and keeps the counter, so the next check can succeed once an ad loads.
                return shouldProceed;

            } else {
                // Reset counter because ads are not enabled
                resetInterstitialCounter(context);

            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);

        }

        // Fail case...
        return false;
    }

    /**
     * Internal counter of level completions since the interstitial counter was reset.
     * @return current counter value
     */
    public static int getInterstitialCounter(Context context) {
        // Zero is read as "not loaded yet". While the stored counter really is 0, every call reads
        // preferences again.
        if (interstitialCounter == 0) {
            interstitialCounter = Prefs.getInt("pref_key_app_game_interstitial_counter", context);
        }
        return interstitialCounter;
    }

    /* PUBLIC INFORMATIVE HELPERS / GETTERS */

    /* PUBLIC ACTION HELPERS / GETTERS */

    /**
     * Increments the interstitial counter in SharedPreferences and in memory.
     * Warning: This action is disk-bound, use with care.
     * @param context Activity/Context helper to save SharedPreferences
     */
    public static void incrementInterstitialCounter(Context context) {
        int currVal = getInterstitialCounter(context);
        // There is no upper bound. The counter keeps growing past INTERSTITIAL_FREQUENCY until
        // something resets it.
        int newVal = (currVal + 1);

        setInterstitialCounter(context, newVal);

        String msg = "Interstitial ad counter increased to [";
        msg = msg + newVal + "/" + INTERSTITIAL_FREQUENCY + "]";

    }

    public static void setInterstitialCounter(Context context, int value) {
        interstitialCounter = value;
        // Memory is updated before the preference, so later getInterstitialCounter calls use the
        // new value without a disk read.
        Prefs.putInt("pref_key_app_game_interstitial_counter", value, context);
    }

    /**
     * Resets the interstitial counter in SharedPreferences and in memory.
     * Warning: This action is disk-bound, use with care.
     * @param context Activity/Context helper to save SharedPreferences
     */
    public static void resetInterstitialCounter(Context context) {
        // Resetting also updates the in-memory copy. The next getInterstitialCounter call still
        // reads preferences, because a zero in memory is treated as "not loaded yet".
        setInterstitialCounter(context, 0);
    }

    /**
     * Helper to create a new AdRequest.
     * @return an adRequest to be handled by Admob
     */
    public static AdRequest newAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = builder.build();

        return adRequest;
    }

    /**
     * Creates a Banner ad and returns it to the activity who will place it as
     * desired and for which it will handle its lifecycle.
     *
     * @param activity           Activity/Context is needed to get the size of the Display and
     *                           finally determine the adSize
     * @param adUnitId           a string containing the AdUnitId for banner ads.
     * @param adChoicesContainer Layout container whose width is used for the ad size.
     * @return a ready-to-go Admob AdView widget.
     */
    public static AdView createBannerAd(Activity activity, String adUnitId, FrameLayout adChoicesContainer){
        // The AdView is created outside the try block, so a non-null view is always returned.
        final AdView adBanner = new AdView(activity);
        try {
            adBanner.setAdListener(new AdListener(){
                @Override public void onAdClicked() {    super.onAdClicked(); }
                @Override public void onAdClosed() {    super.onAdClosed();  }
                @Override public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                }
                @Override public void onAdImpression() { super.onAdImpression(); }
                @Override public void onAdLoaded() { super.onAdLoaded(); }
                @Override public void onAdOpened() { super.onAdOpened(); }

            });

            adBanner.setAdUnitId(adUnitId);
            // If setup throws, the AdView is still returned and may lack a unit id or size.
            adBanner.setAdSize(computeAdSize(activity, adChoicesContainer));

        } catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
        return adBanner;
    }

    /**
     * Computes the adaptive banner size from the width of the ad container. If the
     * container hasn't been laid out yet, the full screen width is used instead.
     * @param parentActivity activity to retrieve the display.
     * @param adContainer container whose width is used for the ad.
     * @return the proper adSize according to display.
     */
    private static AdSize computeAdSize(Activity parentActivity, View adContainer) {
        // Step 1 - Determine the width to use for the ad.
        WindowManager windowManager = parentActivity.getWindowManager();

        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float widthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (widthPixels == 0) {
            // A container with width 0 has not been laid out yet, so the full display width is
            // used instead.
            widthPixels = outMetrics.widthPixels;
        }

        // The width is converted to density-independent pixels. For example, 1080 px at density
        // 2.625 gives 411 dp after truncation.
        int adWidth = (int) (widthPixels / density);

        // Step 2 - Creates the adSize instance with the computed adWidth as parameter.
        int optimalAdSize = adWidth;

        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(parentActivity, optimalAdSize);

    }

    /**
     * Calls this function to resume a banner {@link AdView}.
     *
     * @param adBanner banner ad to resume.
     */
    public static void resumeBannerAd(AdView adBanner) {
        if (adBanner != null) {
            try {
                adBanner.resume();
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    /**
     * Loads an Admob Banner ad.
     *
     * @param adView A reference to an Admob AdView
     */
    public static void loadBannerAd(AdView adView) {
        if (adView == null) {
            return;
        }
        try {
            adView.loadAd(newAdRequest());
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Loads an Admob collapsible Banner ad.
     *
     * @param adView    A reference to an Admob AdView
     * @param anchorTop true to anchor the collapsible banner at the top, false for the bottom.
     */
    public static void loadCollapsibleBannerAd(AdView adView, boolean anchorTop) {
        if (adView != null) {
            try {
                Bundle extras = new Bundle();
                extras.putString("collapsible", anchorTop ? "top" : "bottom");
                // A new random id is used on every call, so each collapsible load sends its own
                // request id.
                extras.putString("collapsible_request_id", UUID.randomUUID().toString());
                // The collapsible extras travel through the AdMob adapter's network extras bundle,
                // so this request does not use newAdRequest.
                adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    /**
     * Creates a new Request configuration with maximum content rating.
     *
     * @return A new Admob RequestConfiguration containing the Max Ad Rating label.
     */
    public static RequestConfiguration createRequestConfiguration() {
        // "T" is the same value as RequestConfiguration.MAX_AD_CONTENT_RATING_T and caps ad
        // content at that rating.
        return new RequestConfiguration.Builder().setMaxAdContentRating("T").build();
    }

    /**
     * Calls this function to pause a banner {@link AdView}.
     *
     * @param adBanner the AdView banner to pause.
     */
    public static void pauseBannerAd(AdView adBanner) {
        if (adBanner != null) {
            try {
                adBanner.pause();
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    /**
     * Loads a native Ad into an Admob AdLoader instance.
     *
     * @param adLoader The AdLoader that'll handle the ad event.
     */
    public static void loadNativeAd(AdLoader adLoader) {
        try {
            // A load is skipped while one is running, so repeated refreshes don't stack requests.
            // A null adLoader throws here and is only logged.
            if (!adLoader.isLoading()) {
                adLoader.loadAd(newAdRequest());
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Creates an Admob native ad container through an AdLoader instance.
     *
     * @param activity     The current Activity/Context that holds the reference to the object.
     * @param nativeAdUnit The Admob nativeAd Unit Id
     * @param adView       The native template view that will show the ad.
     * @return An Admob AdLoader instance to deal with the Ad itself.
     */
    public static AdLoader createNativeAd(Activity activity, String nativeAdUnit, TemplateView adView) {
        AdLoader adLoader = null;

        try {

            adLoader = new AdLoader.Builder(activity, nativeAdUnit)
                    .forNativeAd(nativeAd -> {
                        populateNativeAd(activity, adView, nativeAd);
                    })
                    .withAdListener(new AdListener(){
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Hide the adView from the activity.
                            try {
                                // Failures hide the template so no empty ad space stays on screen.
                                adView.setVisibility(View.GONE);
                            } catch (Exception ex) {
                                AnalyticsLogger.recordException(ex);
                            }

                        }
                    })
                    .build();

        } catch (Exception e){
            AnalyticsLogger.recordException(e);

        }

        // If the builder threw, null is returned and nothing is loaded, so callers must handle a
        // null loader.
        if(adLoader != null){
            // Load the native ad request
            loadNativeAd(adLoader);
        }

        // Returns the adLoader to the caller activity
        return adLoader;
    }

    /**
     * Shows a loaded native ad in its template view, or destroys the ad if the
     * activity was destroyed in the meantime.
     *
     * @param activity      The current Activity that holds the screen in which the
     *                      ad will be placed.
     * @param adView        The native template view that will show the ad.
     * @param unifiedNative The loaded native Ad.
     */
    private static void populateNativeAd(Activity activity, TemplateView adView, NativeAd unifiedNative) {
        try {
            // A native ad that finishes loading after the activity is destroyed is released here
            // instead of being bound to a dead view.
            if (activity.isDestroyed()) {
                // Dispose the ad if the activity has been destroyed while
                // loading it.
                unifiedNative.destroy();

            } else {
                // The view is made visible again because an earlier failed load may have set it to
                // GONE.
                adView.setVisibility(View.VISIBLE);

                adView.setNativeAd(unifiedNative);

            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);

        }

    }

    /**
     * Loads an Admob Interstitial ad. The backup unit is loaded first; once it
     * is ready, the main unit is loaded.
     *
     * @param activity A valid and active Activity/Context to reference for the Admob SDK to show the ad.
     */
    public static void loadInterstitialAd(Activity activity) {
        try {
            if (isAdsEnabled(activity)) {
                boolean mainReady = (interstitialMainAd != null);
                boolean backupReady = (backupInterstitialAd != null);

                // Nothing to load while the main ad is ready.
                if (!mainReady) {

                    if (backupReady) {
                        // Allow at most one load every 10 seconds
                        long safeDateTime = lastInterstitialLoadTime + 10000L;

                        // The comparison is strict. With a load started at 1,000 ms, the next one
                        // may start only once the clock passes 11,000 ms. The callbacks below set
                        // the load time back to 0, so after any result the next load can start at
                        // once.
                        if (System.currentTimeMillis() > safeDateTime) {
                            AnalyticsLogger.logCrashlyticsMessage("LOADING [INT-Main] interstitial ad...");
                            lastInterstitialLoadTime = System.currentTimeMillis();

                            InterstitialAd.load(activity, interstitialMainAdUnitId, newAdRequest(), new InterstitialAdLoadCallback(){
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd ad) {
                                    interstitialMainAd = ad;
                                    // Clearing the load time on success lets the next call move on
                                    // to another load without waiting out the 10 s window.
                                    lastInterstitialLoadTime = 0;
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // A failed load also clears the load time, so the very next
                                    // call retries immediately rather than after 10 s.
                                    interstitialMainAd = null;
                                    lastInterstitialLoadTime = 0;
                                    String message = "[INT-Main] ad failed to load: ";
                                    message += loadAdError.getMessage();

                                }

                            });

                        } else {
                            AnalyticsLogger.logCrashlyticsMessage("[INT-Main] [SAF] load blocked by safe time lapse check.");

                        }

                    } else {
                        // Allow at most one load every 10 seconds
                        long safeDateTime = lastInterstitialLoadTime + 10000L;

                        if (System.currentTimeMillis() > safeDateTime) {
                            AnalyticsLogger.logCrashlyticsMessage("LOADING [INT-Backup] interstitial ad...");
                            lastInterstitialLoadTime = System.currentTimeMillis();

                            InterstitialAd.load(activity, interstitialBackupAdUnitId, newAdRequest(), new InterstitialAdLoadCallback(){
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd ad) {
                                    backupInterstitialAd = ad;
                                    lastInterstitialLoadTime = 0;
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    backupInterstitialAd = null;
                                    lastInterstitialLoadTime = 0;
                                    String message = "[INT-Backup] ad failed to load: ";
                                    message += loadAdError.getMessage();

                                }

                            });

                        } else {
                            AnalyticsLogger.logCrashlyticsMessage("[INT-Backup] [SAF] load blocked by safe time lapse check.");

                        }

                    }

                }

            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);

        }

    }

    /**
     * Loads an Admob Rewarded ad. The backup unit is loaded first; once it
     * is ready, the main unit is loaded.
     *
     * @param context A valid and active Activity/Context to reference for the Admob SDK to show the ad.
     */
    public static void loadRewardedAd(Context context) {
        try {
            // Unlike interstitials, rewarded loading and showing never check isAdsEnabled, so
            // premium and low-level users can still get rewarded ads.
            boolean mainReady = rewardedMainAd != null;
            // When the main ad is held, no load happens at all. A backup held alone starts loading
            // the main ad.
            boolean backupReady = rewardedBackupAd != null;

            // Nothing to load while the main ad is ready.
            if (!mainReady) {

                if (backupReady) {
                    // Allow at most one load every 10 seconds
                    long safeDateTime = lastRewardedLoadTime + 10000L;

                    if (System.currentTimeMillis() > safeDateTime) {
                        AnalyticsLogger.logCrashlyticsMessage("LOADING [REW-Main] ad...");
                        lastRewardedLoadTime = System.currentTimeMillis();

                        RewardedAd.load(
                                context,
                                rewardedMainAdUnitId,
                                newAdRequest(),
                                new RewardedAdLoadCallback(){
                                    @Override
                                    public void onAdLoaded(@NonNull RewardedAd ad) {
                                        rewardedMainAd = ad;
                                        lastRewardedLoadTime = 0;
                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        rewardedMainAd = null;
                                        lastRewardedLoadTime = 0;
                                        String message = "[REW-Main] failed to load: ";
                                        message += loadAdError.getMessage();

                                    }

                                });

                    } else {
                        AnalyticsLogger.logCrashlyticsMessage("[REW-Main] [SAF] load blocked by safe time lapse check.");

                    }

                } else {
                    // Allow at most one load every 10 seconds
                    long safeDateTime = lastRewardedLoadTime + 10000L;

                    if (System.currentTimeMillis() > safeDateTime) {
                        AnalyticsLogger.logCrashlyticsMessage("LOADING [REW-Backup] ad...");
                        lastRewardedLoadTime = System.currentTimeMillis();

                        RewardedAd.load(
                                context,
                                rewardedBackupAdUnitId,
                                newAdRequest(),
                                new RewardedAdLoadCallback(){
                                    @Override
                                    public void onAdLoaded(@NonNull RewardedAd ad) {
                                        rewardedBackupAd = ad;
                                        lastRewardedLoadTime = 0;
                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        rewardedBackupAd = null;
                                        lastRewardedLoadTime = 0;
                                        String message = "[REW-Backup] failed to load: ";
                                        message += loadAdError.getMessage();

                                    }

                                });

                    } else {
                        AnalyticsLogger.logCrashlyticsMessage("[REW-Backup] [SAF] load blocked by safe time lapse check.");

                    }

                }

            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Reloads a native ad in the place where it's showing when ads are enabled.
     *
     * @param activity    The Activity/Context that holds the ad.
     * @param adLoader    The AdLoader that will operate the ads.
     * @param adToRefresh a reference to the template view in the layout.
     */
    public static void refreshNativeAd(Context activity, AdLoader adLoader, TemplateView adToRefresh) {
        try {
            if (AdManager.isAdsEnabled(activity)) {
                // Nothing is reloaded unless ads are enabled and the template view exists. The
                // view's own check must also pass.
                if (adToRefresh != null && adToRefresh.isShown()) {

                    loadNativeAd(adLoader);

                }
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);

        }

    }

    /**
     * Shows the Admob Rewarded ad.
     *
     * @param activity    A reference to the activity it is called upon.
     * @param adListener  The callback that monitors the full screen ad events.
     * @param rewardTask  The listener notified when the user earns the reward.
     */
    public static void showRewardedAd(Activity activity, FullScreenContentCallback adListener, OnUserEarnedRewardListener rewardTask) {
        try {
            // In a test lab this method does nothing at all: no ad, no toast and no reload.
            if (!isFirebaseTestLab(activity)) {
                boolean loaded = (rewardedMainAd != null);
                boolean backupLoaded = (rewardedBackupAd != null);

                // Main trumps
                if (loaded) {
                    // Allow at most one display every 10 seconds
                    long safeDateTime = lastRewardedShownTime + 10000L;

                    if (System.currentTimeMillis() > safeDateTime) {
                        AnalyticsLogger.logCrashlyticsMessage("SHOWING [REW-Main] rewarded ad");
                        lastRewardedShownTime = System.currentTimeMillis();

                        // The callback is attached before show so it receives every full-screen
                        // event of this ad.
                        rewardedMainAd.setFullScreenContentCallback(adListener);
                        rewardedMainAd.show(activity, rewardTask);
                        // The reference is dropped right after show, so an ad is never shown
                        // twice. No new load starts here; the next ad needs another loadRewardedAd
                        // call.
                        rewardedMainAd = null;

                    } else {
                        AnalyticsLogger.logCrashlyticsMessage("[REW-Main] [SAF] ad omitted by safe time lapse check.");

                    }

                } else if (backupLoaded) {
                    // Allow at most one display every 10 seconds
                    long safeDateTime = lastRewardedShownTime + 10000L;

                    if (System.currentTimeMillis() > safeDateTime) {
                        AnalyticsLogger.logCrashlyticsMessage("SHOWING [REW-Backup] rewarded ad");
                        lastRewardedShownTime = System.currentTimeMillis();

                        rewardedBackupAd.setFullScreenContentCallback(adListener);
                        rewardedBackupAd.show(activity, rewardTask);
                        rewardedBackupAd = null;

                    } else {
                        AnalyticsLogger.logCrashlyticsMessage("[REW-Backup] [SAF] ad omitted by safe time lapse check.");

                    }

                } else {
                    // Reload the ad if it was not ready
                    Context ctx = activity;
                    // The toast, logs and reload happen only when neither ad is held. The reload
                    // may still be skipped by the 10 s load window.
                    String failMsg = ctx.getResources().getString(R.string.toast_video_not_loaded);
                    int showDuration = Toast.LENGTH_SHORT;
                    Toast.makeText(activity, failMsg, showDuration).show();

                    AnalyticsLogger.logRewardedFail(activity);
                    AnalyticsLogger.logCrashlyticsMessage("Rewarded was null while attempting to show it");

                    loadRewardedAd(activity);

                }
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);

        }

    }

    /**
     * Shows an Admob interstitial ad.
     *
     * @param activity An active Activity/Context that will be used to show the ad from the SDK.
     * @param callback An Admob-made callback that monitors the different states to the ad event
     *                 (open, click, closed, etc)
     */
    public static void showInterstitialAd(Context activity, FullScreenContentCallback callback) {
        // The ads-enabled check comes first, so premium or low-level users never reach the
        // test-lab lookup or the reload below.
        if (!isAdsEnabled(activity)) {
            // When Ad-forbidden, don't show Ads.
            return;
        }

        if (isFirebaseTestLab(activity)) {
            // No ads while running in Firebase Test Lab.
            return;
        }

        boolean loaded = (interstitialMainAd != null);
        boolean backupLoaded = (backupInterstitialAd != null);

        // Main trumps
        if (loaded) {
            // Allow at most one display every 10 seconds
            long safeDateTime = lastInterstitialShownTime + 10000L;

            if (System.currentTimeMillis() > safeDateTime) {
                AnalyticsLogger.logCrashlyticsMessage("SHOWING [INT-Main] ad");
                lastInterstitialShownTime = System.currentTimeMillis();

                interstitialMainAd.setFullScreenContentCallback(callback);
                // The cast means activity must be an Activity. This method has no catch, so a
                // failed cast reaches the caller.
                interstitialMainAd.show((Activity) activity);
                // Dropping the shown ad leaves the backup, if any, for the next display. No reload
                // is started here.
                interstitialMainAd = null;

            } else {
                AnalyticsLogger.logCrashlyticsMessage("[INT-Main] [SAF] ad display omitted by safe time lapse check.");

            }

        } else if (backupLoaded) {
            // Allow at most one display every 10 seconds
            long safeDateTime = lastInterstitialShownTime + 10000L;

            if (System.currentTimeMillis() > safeDateTime) {
                AnalyticsLogger.logCrashlyticsMessage("SHOWING [INT-Backup] ad");
                lastInterstitialShownTime = System.currentTimeMillis();

                backupInterstitialAd.setFullScreenContentCallback(callback);
                backupInterstitialAd.show((Activity) activity);
                backupInterstitialAd = null;

            } else {
                AnalyticsLogger.logCrashlyticsMessage("[INT-Backup] [SAF] ad display omitted by safe time lapse check.");

            }

        } else {
            // Reload the ad if it was not ready
            AnalyticsLogger.logInterstitialGameFailAsync(activity);
            AnalyticsLogger.logCrashlyticsMessage("Interstitial ad was null while attempting to show it");

            // The same Activity precondition applies to the reload.
            loadInterstitialAd((Activity) activity);

        }

    }

    /**
     * Initializes the AdManager global data structures.
     *
     * @param context to interact with the preferences values.
     */
    public static void init(Context context) {
        // Vendor consent is computed first. hasVendorConsents returns early while the field is
        // already true.
        vendorConsentsGranted = hasVendorConsents(context);
        // The getter already caches the stored value in the field, so this line mainly forces the
        // first preference read.
        interstitialCounter = getInterstitialCounter(context);
        // Clearing the last display time lets the first rewarded ad show at once.
        lastRewardedShownTime = 0;
    }

    /**
     * Requests an update of the user's consent info, shows the consent form
     * when needed and initializes the Mobile Ads SDK once ads can be requested.
     *
     * @param activity The activity from which the GDPR consent is requested.
     */

    public static void requestConsentInfo(Activity activity) {
        try {
            // Users are not tagged as under the age of consent in the consent request.
            ConsentRequestParameters consentDebugExtras = new ConsentRequestParameters.Builder()

                    .setTagForUnderAgeOfConsent(false)

                    .build();

            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);

            // The update callback runs asynchronously. The canRequestAds check below runs first,
            // using consent stored from an earlier session, so the SDK can start without waiting
            // for the form.
            consentInformation.requestConsentInfoUpdate(activity, consentDebugExtras, () -> {
                // Consent info is up to date: show the consent form if needed.
                showConsentForm(activity, consentInformation);

            }, formError -> logGdprConsentError(formError));

            // initializeMobileAdsOnce may be reached both here and after the form is dismissed.
            // Its guard makes the second call a no-op.
            if (consentInformation.canRequestAds()) {
                AdManager.initializeMobileAdsOnce(activity);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private static void showConsentForm(Activity activity, ConsentInformation consentInformation) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> onGdprFormDismissed(consentInformation, activity, formError));
    }

    private static void onGdprFormDismissed(ConsentInformation consentInformation, Activity activity, FormError formError) {

        // The form error is not acted on. Initialization below is still attempted whenever
        // canRequestAds allows it.
        if (formError != null) {
            // Consent gathering failed.
            String message = "Failure while showing GDPR form: [" + formError.getErrorCode() + "] " + formError.getMessage();
        }

        // Initialize the Mobile Ads SDK if we can show ads.
        if (consentInformation.canRequestAds()) {
            AdManager.initializeMobileAdsOnce(activity);
        }

    }

    /**
     * The error details are put into a message only. Nothing here changes consent state or starts
     * the SDK.
     */
    private static void logGdprConsentError(FormError formError) {
        String message = "Failure in GDPR consent request: [" + formError.getErrorCode() + "] " + formError.getMessage();
    }

    public static void resetConsentAsync(Activity activity) {
        // The reset runs off the calling thread, and each call creates its own executor.
        ExecutorService pool = Executors.newSingleThreadExecutor();
        pool.execute(() -> resetConsent(activity));
        pool.shutdown();
    }

    private static void resetConsent(Activity activity) {
        try {
            // After a reset, the next requestConsentInfo call gathers consent again.
            UserMessagingPlatform.getConsentInformation(activity).reset();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Returns whether the stored IAB TCF vendor consents grant permission to
     * show personalized ads.
     *
     * @return true if vendor consents were already granted or the stored vendor
     * consents string contains at least one "1", false otherwise.
     */
    public static boolean hasVendorConsents(Context context) {
        // Once consent has been seen as granted, it stays true for the process and the preference
        // is never read again.
        if (vendorConsentsGranted){
            return true;
        }

        String purposeConsents = Prefs.getString("IABTCF_VendorConsents", context);

        // A value with no "1" bit (empty or all zeros) counts as no consent.
        boolean hasConsent = purposeConsents.indexOf('1') >= 0;

        vendorConsentsGranted = hasConsent;

        return hasConsent;
    }
}
