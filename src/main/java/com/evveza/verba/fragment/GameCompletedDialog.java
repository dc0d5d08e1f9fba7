/*
 * Shows the game-completed dialog with a rate button and a cancel button, and sends a broadcast
 * when the dialog closes. newInstance puts the broadcast action into the arguments. onCreateDialog
 * copies it into actionBroadcast before wiring the buttons, and onDismiss sends it whenever the
 * dialog is dismissed. The rate button opens the store page without closing the dialog; the cancel
 * button plays a sound and dismisses through GraphicUtils.
 */
package com.evveza.verba.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.FeedbackManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class GameCompletedDialog extends ImmersiveDialogFragment {

    /**
     * Filled from the arguments in onCreateDialog and read only in onDismiss.
     */
    private String actionBroadcast;

    private void onCancelClick(View view) {
        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }

    public static GameCompletedDialog newInstance(String action) {
        GameCompletedDialog dialog = new GameCompletedDialog();

        Bundle args = new Bundle();
        args.putString("action_broadcast", action);
        dialog.setArguments(args);

        return dialog;
    }

    private void onRateClick(View view) {
        // The dialog stays open after this call, so the user still has to cancel it to trigger the
        // broadcast.
        FeedbackManager.openPlayStorePage(requireContext());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_game_completed, null);

        actionBroadcast = requireArguments().getString("action_broadcast");

        VerbaButton buttonRate = view.findViewById(R.id.btn_rate_app);
        buttonRate.setOnClickListener(this::onRateClick);

        ImageView buttonCancel = view.findViewById(R.id.btn_cancel);
        buttonCancel.setOnClickListener(this::onCancelClick);

        // Unlike the full-screen celebration dialogs, this one uses its own style and a slide-in
        // window animation.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.GameCompletedDialogStyle);
        builder.setView(view);

        Dialog dialog = builder.create();

        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftBottomDialogAnimation;

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // The broadcast is sent after the superclass has handled the dismissal. getContext returns
        // null once the fragment is detached, and that value is passed on unchanged.
        AppUtils.sendBroadcastAction(getContext(), actionBroadcast);
    }
}
