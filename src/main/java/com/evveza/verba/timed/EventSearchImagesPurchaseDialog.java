/*
 * Offers the image-search event's key currency three ways. The player can get one free key from a
 * rewarded video when a daily flag allows it, 3 keys for 180 coins, or 8 keys for 450 coins.
 * onCreateDialog starts loading a rewarded ad, builds a reward listener and a full-screen callback
 * that share one AtomicBoolean, and enables or disables the video button from the Prefs flag. The
 * video grants the key only when the ad is dismissed after the earned-reward listener fired, then
 * clears the daily flag. The coin offers use the same check, deduct, grant, broadcast and dismiss
 * steps as the character shop.
 */
package com.evveza.verba.timed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.evveza.verba.R;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventSearchImagesPurchaseDialog extends ImmersiveDialogFragment {

    public static final String ACTION_REWARDED_IMAGES = "com.evveza.verba.action.ACTION_REWARDED_EVENT_SEARCH_IMAGES_CURRENCY";
    public static final String ACTION_PURCHASE_IMAGES_1 = "com.evveza.verba.action.ACTION_PURCHASE_EVENT_SEARCH_IMAGES_CURRENCY_1";
    public static final String ACTION_PURCHASE_IMAGES_2 = "com.evveza.verba.action.ACTION_PURCHASE_EVENT_SEARCH_IMAGES_CURRENCY_2";

    /**
     * Key counts: 3 for the 180-coin offer and 8 for the 450-coin offer.
     */
    public static final int IMAGE_ITEM_1 = 1;
    public static final int IMAGE_ITEM_2 = 3;
    public static final int IMAGE_ITEM_3 = 8;

    /**
     * Both are created in onCreateDialog and handed to AdManager on each watch tap; they stay null
     * until the dialog has been built.
     */
    private FullScreenContentCallback rewardedAdCallback;
    private OnUserEarnedRewardListener rewardedEarnedListener;

    public static EventSearchImagesPurchaseDialog newInstance() {
        return new EventSearchImagesPurchaseDialog();
    }

    private void onWatchVideoClicked(View view) {
        // The button gets this listener only when the daily flag is true, and onCreateDialog
        // assigns both callbacks before wiring it.
        AdManager.showRewardedAd(getActivity(), rewardedAdCallback, rewardedEarnedListener);
    }

    private void purchaseFirstOffer(View view) {
        try {
            SoundEffectManager.playClick();

            // Example: 200 coins passes the check, leaves 20 and adds 3 keys; 179 coins opens the
            // feathers shop instead.
            if (CoinsManager.getCoins(getActivity()) >= 180) {

                // === SUCCESS ===
                CoinsManager.subtractCoins(getActivity(), 180);
                EventSearchImages.addKeys(getActivity(), IMAGE_ITEM_2);

                AppUtils.sendBroadcastAction(getActivity(), ACTION_PURCHASE_IMAGES_1);
                AppUtils.sendBroadcastAction(getActivity(), "com.evveza.verba.action.ACTION_UPDATE_COINS");
                AnalyticsLogger.logTimedBuySearchImagesAsync(getActivity(), false);

                dismissAllowingStateLoss();
            } else {
                PurchaseService.showFeathersDialog(getActivity(), getParentFragmentManager());
                dismissAllowingStateLoss();
            }
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    private void purchaseSecondOffer(View view) {
        try {
            SoundEffectManager.playClick();

            // Same flow at 450 coins for 8 keys.
            if (CoinsManager.getCoins(getActivity()) >= 450) {

                // === SUCCESS ===
                CoinsManager.subtractCoins(getActivity(), 450);
                EventSearchImages.addKeys(getActivity(), IMAGE_ITEM_3);

                AppUtils.sendBroadcastAction(getActivity(), ACTION_PURCHASE_IMAGES_2);
                AppUtils.sendBroadcastAction(getActivity(), "com.evveza.verba.action.ACTION_UPDATE_COINS");
                AnalyticsLogger.logTimedBuySearchImagesAsync(getActivity(), false);

                dismissAllowingStateLoss();
            } else {
                PurchaseService.showFeathersDialog(getActivity(), getParentFragmentManager());
                dismissAllowingStateLoss();
            }
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    private void onCloseClicked(@NonNull View view) {
        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        final View v = requireActivity().getLayoutInflater().inflate(R.layout.dialog_event_search_images_purchase, null);

        // Loading starts as soon as the dialog is built, so an ad can be ready when the player
        // taps the video button.
        AdManager.loadRewardedAd(getActivity());

        // Shared by the earned listener and the dismissal callback, it records whether the reward
        // fired during the current showing.
        final AtomicBoolean rewardEarned = new AtomicBoolean(false);

        rewardedEarnedListener = rewardItem -> rewardEarned.set(true);

        rewardedAdCallback = new FullScreenContentCallback() {
            // A failed show does nothing here: no key is granted, no toast appears and the flag is
            // left as it was.
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {}

            @Override
            public void onAdShowedFullScreenContent() {
                // Cleared when the ad appears, so a flag left over from an earlier showing cannot
                // grant a key for this one. The earned listener then sets it before dismissal.
                rewardEarned.set(false);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                try {
                    // Only a showing in which the earned listener fired grants a key. Closing the
                    // ad early leaves the flag false and shows the interrupted-video toast.
                    if (rewardEarned.get()) {

                        // === SUCCESS ===
                        EventSearchImages.addKeys(getActivity(), 1);
                        AppUtils.sendBroadcastAction(getActivity(), ACTION_REWARDED_IMAGES);

                        // Clearing this flag makes the next build of the dialog show the disabled
                        // button and the countdown instead of the video button.
                        Prefs.putBoolean("pref_key_daily_rewarded_item_is_available_3", false, getActivity());
                        AnalyticsLogger.logTimedBuySearchImagesAsync(getActivity(), true);

                        dismissAllowingStateLoss();
                    } else {
                        AppUtils.showToastRes(getActivity(), R.string.toast_video_interrupted, Toast.LENGTH_SHORT);
                    }

                    // Runs after either outcome, requesting a fresh ad and resetting the flag for
                    // the next showing.
                    AdManager.loadRewardedAd(getActivity());
                    rewardEarned.set(false);

                } catch (Exception ex) {
                    AnalyticsLogger.recordException(ex);
                }
            }
        };

        ((TextView) v.findViewById(R.id.text_current_feathers_for_search_event)).setText(CoinsManager.getCoinsText(getActivity()));

        final TextView timeToNextRewarded = v.findViewById(R.id.text_time_to_next_rewarded);
        final ImageView watchVideoImageView = v.findViewById(R.id.btn_purchase_currency_by_video);

        // Checked once at build time. When true it wires the watch handler and green styling; when
        // false it removes the handler and shows the text from
        // LearningManager.getTimeUntilDailyClean.
        if (Prefs.getBoolean("pref_key_daily_rewarded_item_is_available_3", getActivity())) {

            timeToNextRewarded.setVisibility(View.GONE);

            watchVideoImageView.setOnClickListener(this::onWatchVideoClicked);
            watchVideoImageView.setBackgroundResource(R.drawable.bg_button_square_simple_green);
            watchVideoImageView.setImageResource(R.drawable.ic_video_rewarded_play);
        } else {

            watchVideoImageView.setOnClickListener(null);
            watchVideoImageView.setBackgroundResource(R.drawable.bg_button_square_simple_disabled);
            watchVideoImageView.setImageResource(R.drawable.ic_video_rewarded_disabled);
            timeToNextRewarded.setVisibility(View.VISIBLE);
            timeToNextRewarded.setText(LearningManager.getTimeUntilDailyClean(getActivity(), true));
        }

        final TextView buyFirstOfferTextView = v.findViewById(R.id.btn_purchase_currency_by_coins_1);
        // Labels repeat the prices checked in the purchase methods.
        buyFirstOfferTextView.setText(String.valueOf(180));
        buyFirstOfferTextView.setOnClickListener(this::purchaseFirstOffer);

        final TextView buySecondOfferTextView = v.findViewById(R.id.btn_purchase_currency_by_coins_2);
        buySecondOfferTextView.setText(String.valueOf(450));
        buySecondOfferTextView.setOnClickListener(this::purchaseSecondOffer);

        final ImageView closeImageView = v.findViewById(R.id.image_close);
        closeImageView.setOnClickListener(this::onCloseClicked);

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DonateDialogStyle);
        builder.setView(v);
        Dialog dialog = builder.create();

        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftRightDialogAnimation;

        return dialog;
    }

}
