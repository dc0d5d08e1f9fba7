/*
 * Offers a hint in exchange for watching a rewarded ad, limited by a daily counter, or a visit to
 * the store. onCreateDialog starts loading the ad and shows the remaining count read from
 * preferences. It then either wires the watch button or disables it and shows the time left until
 * the daily reset. The watch button only broadcasts ACTION_BUY_HINT_BY_REWARDED, and the dialog
 * does not close itself for that action.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaImageButton;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class VideoHintDialog extends ImmersiveDialogFragment {

    public static final String VIDEO_HINT_DIALOG_TAG = "dialog_video_hint";

    public static final String ACTION_BUY_HINT_BY_REWARDED = "com.evveza.verba.action.ACTION_BUY_HINT_BY_REWARDED";

    public VideoHintDialog() {}

    public static VideoHintDialog newInstance() {
        return new VideoHintDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View contentView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_video_hint, null);

        // Loading starts as soon as the dialog is built, so the ad has time to load before the
        // watch button is tapped.
        AdManager.loadRewardedAd(getContext());

        //Close ImageButton
        ImageView closeButton = contentView.findViewById(R.id.image_close);
        closeButton.setOnClickListener(v -> onCloseClicked(v));

        // Read once per creation; the dialog keeps no copy, so the number shown is the stored
        // value at the time it opened.
        int videoHintsRemaining = Prefs.getInt("pref_key_remaining_video_hints_today", getContext());

        //Button For Watching Rewarded Ad
        VerbaImageButton buttonWatchVideo = contentView.findViewById(R.id.btn_watch_rewarded_video);

        //Counter Representing No. Of Remaining Hint For Video
        TextView counterRemainingHints = contentView.findViewById(R.id.text_remaining_video_hints_today);
        counterRemainingHints.setText(String.valueOf(videoHintsRemaining));

        // A count of zero or below disables the watch button and replaces its inner text with the
        // time left until the daily reset, preceded by a clock icon.
        if (videoHintsRemaining > 0) {
            buttonWatchVideo.setOnClickListener(v -> onWatchVideoClicked(v));
        } else {
            buttonWatchVideo.disable(true);

            TextView innerTextHint = contentView.findViewById(R.id.inner_text_hint_video);
            innerTextHint.setText(LearningManager.getTimeUntilDailyClean(getContext(), false));
            innerTextHint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_simple_white_16dp, 0, 0, 0);
        }

        VerbaImageButton buttonBuyHints = contentView.findViewById(R.id.btn_go_to_store);
        // The store button is wired whatever the remaining count, so buying hints stays available
        // after the daily video hints run out.
        buttonBuyHints.setOnClickListener(v -> onStoreClicked(v));

        //Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.VideoDialogStyle);
        builder.setView(contentView);

        Dialog dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftRightDialogAnimation;

        return dialog;
    }

    /**
     * Plays a touch sound and closes the dialog through GraphicUtils rather than dismissing
     * directly.
     */
    private void onCloseClicked(View view) {
        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }

    private void onWatchVideoClicked(View view) {
        // Only broadcasts the action; the dialog stays open, and the reward is left to whatever
        // receives it.
        AppUtils.sendBroadcastAction(getContext(), ACTION_BUY_HINT_BY_REWARDED);
    }

    private void onStoreClicked(View view) {
        // The dialog is dismissed only if opening the market does not throw; on failure it stays
        // open and the exception is logged.
        try {
            BoosterManager.openMarket(getContext());
            dismissAllowingStateLoss();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
