/*
 * Offers the user a rewarded video ad as a way to donate, and reacts to how the ad ends. A
 * rewarded ad is preloaded when the dialog is built, and tapping the accept button asks AdManager
 * to show it with a content callback and an earned-reward listener. Both share one AtomicBoolean.
 * The listener sets it when a reward is granted, and on dismissal the callback reads it to choose
 * between a thank-you dialog and an interrupted-video toast. After each dismissal another ad is
 * preloaded and the flag is cleared, so the next viewing starts fresh.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class DonateDialog extends ImmersiveDialogFragment {

    public static DonateDialog newInstance() {
        return new DonateDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_donate, null);

        // Loading before any click gives an ad time to be ready by the time accept is pressed.
        AdManager.loadRewardedAd(getContext());
        // A mutable holder is needed because the lambda and the anonymous callback can only
        // capture effectively final locals, and all of them must see the same value.
        AtomicBoolean rewardEarned = new AtomicBoolean(false);
        OnUserEarnedRewardListener earnedRewardListener = item -> setRewardEarned(rewardEarned, item);

        FullScreenContentCallback callback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Runs when the user closes the ad, whether or not it was watched to the end, so
                // the flag decides which message appears. Exceptions are logged instead of
                // crashing, for example getString throwing IllegalStateException when the fragment
                // is no longer attached.
                try {
                    if (rewardEarned.get()) {
                        InfoDialogFragment infoDialogFragment = InfoDialogFragment.newInstance(R.string.label_thanks,
                                getString(R.string.label_donate_congratulation),
                                "",
                                R.drawable.ic_office_desk_96dp,
                                false);
                        GraphicUtils.showDialogSafely(getParentFragmentManager(), infoDialogFragment, "dialog_info_donate_thanks");
                        // Only the rewarded path closes this dialog; after an interrupted video it
                        // stays open so the user can try again.
                        dismissAllowingStateLoss();
                    } else {
                        AppUtils.showToastRes(getContext(), R.string.toast_video_interrupted, Toast.LENGTH_SHORT);
                    }
                    // Preloads the next ad and clears the flag, so a later viewing is judged on
                    // its own outcome.
                    AdManager.loadRewardedAd(getContext());
                    rewardEarned.set(false);
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Clearing at show time keeps a reward from an earlier viewing from counting for
                // this one.
                rewardEarned.set(false);
            }
        };

        TextView acceptButton = dialogView.findViewById(R.id.btn_donate_accept);
        acceptButton.setOnClickListener(v -> onDonateClicked(callback, earnedRewardListener, v));
        ImageView buttonCancel = dialogView.findViewById(R.id.btn_cancel);
        buttonCancel.setOnClickListener(this::onCancelClicked);

        // CREATE DIALOG
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DonateDialogStyle);
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        // Taps outside are ignored; the cancel button or a granted reward closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.FadeShortDialogAnimation;
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Any reward item counts; its type and amount are not read.
     */
    private static void setRewardEarned(AtomicBoolean rewardEarned, RewardItem item) {
        rewardEarned.set(true);
    }

    private void onDonateClicked(FullScreenContentCallback callback, OnUserEarnedRewardListener earnedRewardListener, View view) {
        AdManager.showRewardedAd(requireActivity(), callback, earnedRewardListener);
    }

    private void onCancelClicked(View view) {
        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }

}
