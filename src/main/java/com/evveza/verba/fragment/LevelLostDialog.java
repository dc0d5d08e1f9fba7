/*
 * Full-screen dialog shown when a level is lost, whose single next button sends broadcasts that
 * let the caller continue. newInstance stores the caller's broadcast action in the arguments, and
 * onCreateDialog reads it back. Whether to also send a daily free-hint broadcast is decided once,
 * when the dialog is built, from the booster count and a preference. An interstitial ad is
 * preloaded on creation, and pressing next increments the interstitial counter before dismissing.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class LevelLostDialog extends ImmersiveDialogFragment {
    /**
     * Public tag that callers can use when registering this dialog with a fragment manager.
     */
    public static final String DIALOG_TAG = "dialog_level_lost";
    private String broadcastAction;

    public static LevelLostDialog newInstance(String broadcastAction) {
        LevelLostDialog dialog = new LevelLostDialog();
        Bundle bundle = new Bundle();
        bundle.putString("broadcast_action", broadcastAction);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        LayoutInflater i = requireActivity().getLayoutInflater();
        View dialogView = i.inflate(R.layout.dialog_level_lost, null);

        // Reading from the arguments instead of a constructor field lets the value survive the
        // fragment being recreated.
        broadcastAction = requireArguments().getString("broadcast_action");

        // Get UI components
        boolean showHint = !BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID).hasAny(getContext()) && Prefs.getBoolean("pref_key_daily_free_hint_is_available_today", getContext());
        VerbaButton nextButton = dialogView.findViewById(R.id.btn_next);
        // showHint is fixed at creation. It is true only when the user holds none of the simple
        // booster and the daily free hint preference is set; for example, zero boosters with the
        // flag true adds the hint broadcast when next is pressed.
        nextButton.setOnClickListener(view -> onNextClicked(showHint, view));

        AdManager.loadInterstitialAd(getActivity());

        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it, so back cannot close the dialog, while
        // other keys pass through. The check matches both press and release events.
        dialog.setOnKeyListener(LevelLostDialog::isBackKey);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.LevelPassedDialogAnimation;
        // The failure sound is posted to the main looper so that it plays 200 ms after the dialog
        // is built.
        new Handler(Looper.getMainLooper()).postDelayed(SoundEffectManager::playTransitionFailure1,200 );
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also closes a fragment tagged dialog_image_view on the parent manager, so it does not
        // outlive this dialog.
        GraphicUtils.dismissFragmentByTag(getParentFragmentManager(), "dialog_image_view");
    }

    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

   /*
   ----------------------------------------------------------------------------------------------------
   ----------- Listeners ----------------------------------------------------------------------------
   ----------------------------------------------------------------------------------------------------
    */

    private void onNextClicked(boolean showHint, View view) {
        if (showHint) {
            // Sent before the caller's action, and only when showHint held at creation.
            AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT");
        }
        AppUtils.sendBroadcastAction(getContext(), broadcastAction);
        AdManager.incrementInterstitialCounter(getContext());
        GraphicUtils.dismissDialogFragment(this);
    }

}
