/*
 * Dialog shown after a streak is lost, offering to restore it for a price in feathers that depends
 * on the current days in a row. onCreateDialog builds the view, computes the price once and binds
 * it to the purchase button. keepStreak spends the coins and clears the lost flag, or opens the
 * feathers purchase dialog when the balance is short. A countdown to a stored timestamp updates a
 * label and closes the dialog when it ends, and onDismiss stops that countdown.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class StreakLostDialogFragment extends ImmersiveDialogFragment {
    /**
     * Held so onDismiss can cancel it; it stays null when no countdown was started.
     */
    private CountDownTimer streakTimer = null;

    public StreakLostDialogFragment() {

    }

    /// Keep the lost streak by paying feathers
    ///
    ///@param feathers The amount of feathers you gonna pay in order to keep your streak
    ///@param v The view (button)
    private void keepStreak(int feathers, View v) {
        // The price is checked against the balance at tap time, not the balance shown when the
        // dialog opened.
        try {
            SoundEffectManager.playClick();

            int coins = CoinsManager.getCoins(getContext());

            if (coins >= feathers) {
                // Disabled before paying so a second tap during the dismissal delay cannot charge
                // twice.
                v.setEnabled(false);
                CoinsManager.subtractCoins(getContext(), feathers);
                TopCardInfoDialog infoDialog = TopCardInfoDialog.newInstance(R.drawable.ic_celebration_48dp, getString(R.string.label_streak_success_retrieved), 3000);

                GraphicUtils.showDialogSafely(getParentFragmentManager(), infoDialog, "dialog_info_streak_retrieved");
                // Clearing the lost flag is what restores the streak. The three broadcasts below
                // announce updates to coins, the main alert and learning.
                LearningManager.setStreakLost(getContext(), false);
                AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_COINS");
                AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_MAIN_ALERT");
                AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_LEARN");
                AnalyticsLogger.logBuyMissedStreakAsync(getContext());
                // Dismiss the dialog shortly afterwards
                new Handler(Looper.getMainLooper()).postDelayed(this::dismissAllowingStateLoss, 500);
            } else {
                // With too few coins nothing is charged; the feathers purchase dialog opens and
                // this dialog stays open.
                PurchaseService.showFeathersDialog(getContext(), getParentFragmentManager());
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void closeDialog(View v) {
        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }

    public static StreakLostDialogFragment newInstance() {
        return new StreakLostDialogFragment();
    }

    /// Calculate how many feathers you need in order to keep the streak
    ///
    ///@param daysInRow How many days in row before losing the streak
    private int calculatePrice(int daysInRow) {
        // Fifty feathers per day, kept between 200 and 750: 3 days gives 150, raised to 200; 10
        // days gives 500; 20 days gives 1000, cut to 750.
        int feathers = daysInRow * 50;

        feathers = Math.min(750, feathers);
        feathers = Math.max(200, feathers);

        return feathers;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_streak_lost, null);

        TextView streakLostDescription = dialogView.findViewById(R.id.text_streak_lost_description);
        int daysInRow = LearningManager.getDaysInRowCurrent(getContext());
        String daysInRowLabel;

        // Only a count of exactly one takes the singular label; zero and larger counts use the
        // plural.
        if (daysInRow == 1) {
            daysInRowLabel = getString(R.string.label_day);
        } else {
            daysInRowLabel = getString(R.string.label_days);
        }

        streakLostDescription.setText(getString(R.string.label_streak_lost_description_1) + " " + daysInRow + " " + daysInRowLabel + "!");

        // Computed once; the lambda below captures this value, so the button charges the same
        // price that priceText shows.
        int price = calculatePrice(daysInRow);

        LinearLayout purchaseButton = dialogView.findViewById(R.id.layout_btn_purchase_streak_keep);

        purchaseButton.setOnClickListener(v -> keepStreak(price, v));

        TextView availableFeathers = dialogView.findViewById(R.id.text_streak_lost_feathers);
        availableFeathers.setText(CoinsManager.getCoinsText(getActivity()));

        TextView clockText = dialogView.findViewById(R.id.text_streak_lost_remaining);
        TextView priceText = dialogView.findViewById(R.id.text_price_keep_streak);
        priceText.setText(String.valueOf(price));

        try {
            // Milliseconds until the stored timestamp; the countdown runs for this span in
            // one-second ticks.
            long millisDifference = Prefs.getLong("pref_key_next_clean_daily_features", getContext()) - System.currentTimeMillis();

            // Only an exact zero skips the countdown; any other difference starts one.
            if (millisDifference == 0) {
                streakTimer = null;
            } else {
                streakTimer = new CountDownTimer(millisDifference, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            clockText.setText("Termina en: " + AppUtils.formatDurationHms(millisUntilFinished));
                        } catch (Exception e) {
                            AnalyticsLogger.recordException(e);
                        }
                    }

                    @Override
                    public void onFinish() {
                        try {
                            // When the countdown ends, the dialog closes on its own.
                            dismissAllowingStateLoss();
                        } catch (Exception e) {
                            AnalyticsLogger.recordException(e);
                        }
                    }
                }.start();
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        ImageView closeDialog = dialogView.findViewById(R.id.btn_cancel);

        closeDialog.setOnClickListener(this::closeDialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DonateDialogStyle);

        builder.setView(dialogView);

        Dialog dialog = builder.create();

        Window window = dialog.getWindow();
        // Fails fast if the built dialog has no window, before the slide animation style is
        // applied to it.
        Objects.requireNonNull(window);
        window.getAttributes().windowAnimations = R.style.SlideLeftRightDialogAnimation;

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Cancelled here so the timer's ticks and finish callback stop once the dialog is gone.
        if (streakTimer != null) {
            try {
                streakTimer.cancel();
                streakTimer = null;
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }
}
