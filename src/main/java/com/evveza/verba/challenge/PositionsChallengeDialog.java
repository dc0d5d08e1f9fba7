package com.evveza.verba.challenge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.evveza.verba.R;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.ProgressBarMeter;
import com.evveza.verba.graphic.VerbaPositionsLayout;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Challenge dialog where the user completes a sequence of positions puzzles within a time limit.
 *
 */
public class PositionsChallengeDialog extends ImmersiveDialogFragment {
    // Intent filter for word-solved broadcasts.
    private final IntentFilter solvedFilter = new IntentFilter() {
        {
            // Must stay identical to the action string tested in onReceive; this filter holds only
            // that action.
            addAction("com.evveza.verba.action.ACTION_WORD_POSITIONS_SOLVED");
        }
    };
    // Number of segments required to win the challenge.
    private static final int PROGRESS_SEGMENTS = 4;
    // Remaining challenge time in milliseconds.
    private long remainingTime;
    // Challenge countdown timer.
    private CountDownTimer timer;
    // Fade-in animator that starts the countdown when it ends.
    private ObjectAnimator layoutAppear;
    // Progress meter showing completed puzzles.
    private ProgressBarMeter progressMeter;
    // View containing the current puzzle.
    private VerbaPositionsLayout positionsLayout;
    // Words still available for selection.
    private List<String> pendingWords = new ArrayList<>();
    // Receiver listening for word-solved broadcasts.
    private final BroadcastReceiver solvedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            // A null intent or action is ignored before any state changes.
            if (data == null || data.getAction() == null) {return;}
            // Any exception below is recorded and the rest of the handler is skipped. This
            // includes List.get on an empty pendingWords and requireContext() on a detached
            // fragment.
            try {
                // The solve is counted first. The next word and its metadata are loaded before
                // completion is checked, so the final solve still draws and removes one more word.
                if ("com.evveza.verba.action.ACTION_WORD_POSITIONS_SOLVED".equals(data.getAction())) {
                    // Increase completed puzzle count.
                    progressMeter.increment();
                    // Choose next word.
                    final String newWord = pendingWords.get(AppUtils.randomIndex(pendingWords));
                    // Remove the selected word from the pending list.
                    pendingWords.remove(newWord);
                    // Load selected word metadata.
                    final String[] metadata = WordsManager.getMetadata(requireContext(), newWord);
                    // Apply the new puzzle data.
                    positionsLayout.setWord(metadata, newWord);

                    // remainingTime comes from the last onTick, so it can lag by up to 1000 ms and
                    // is 0 until the first tick. The timer is cancelled before dismissing so
                    // onFinish cannot send a second result.
                    if (progressMeter.isComplete()) {
                        // Notify successful challenge completion.
                        AppUtils.sendBroadcastWithExtra(getContext(), "com.example.verba.action.ACTION_DAILY_CHALLENGE_PASSED", "com.example.verba.extra.EXTRA_REMAINING_TIME", String.valueOf(remainingTime));
                        // Stop countdown timer.
                        timer.cancel();
                        // Close dialog.
                        dismissAllowingStateLoss();
                    } else {
                        // Animate new puzzle appearance.
                        positionsLayout.animateWordIn();
                        // Finalize remaining puzzle animations.
                        positionsLayout.animateGridsIn();
                    }
                }
            } catch (Exception ex) {AnalyticsLogger.recordException(ex);}
        }
    };

    /**
     * Creates a new instance of the positions challenge dialog.
     * @return Initialized dialog instance.
     */
    public static PositionsChallengeDialog newInstance() {
        // Takes no arguments; all state is built in onCreateDialog.
        return new PositionsChallengeDialog();
    }

    /**
     * Handles challenge failure and closes the dialog.
     * @param view Triggering view.
     */
    private void failChallenge(View view) {
        // Reached from the snackbar's exit action. Exceptions are swallowed without being
        // recorded.
        try {
            // Stop countdown timer.
            timer.cancel();
            // Notify challenge failure.
            AppUtils.sendBroadcastAction(getContext(), "com.example.verba.action.ACTION_DAILY_CHALLENGE_FAILED");
            // Close dialog.
            dismissAllowingStateLoss();
        } catch (Exception ex) {}
    }

    /**
     * Prevents accidental dismissal of the challenge dialog.
     * @param view Current dialog root view.
     * @param dialog Current dialog.
     * @param keyCode Pressed key.
     * @param event Key event.
     * @return Whether the key event was consumed.
     */
    private boolean confirmExit(final View view, DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true for every key, including back, so the dialog's own cancel handling never
        // runs; leaving by key goes only through the snackbar action. Both down and up events of a
        // press show the snackbar.
        try {
            // Display confirmation snackbar before exiting.
            Snackbar.make(view, getResources().getString(R.string.toast_exit_challenge), Snackbar.LENGTH_LONG)
                    .setBackgroundTint(ResourcesCompat.getColor(getResources(), R.color.colorRed, null))
                    .setActionTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null))
                    .setAction(getResources().getString(R.string.label_exit), v -> failChallenge(v)).show();
        } catch (Exception ex) {}
        // Consume all key events.
        return true;
    }

    /**
     * Creates the positions challenge dialog.
     * @param savedInstanceState Previous dialog state if available.
     * @return Configured dialog instance.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create the dialog view.
        final View rootView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_challenge_positions, null);
        // Main layout animated when dialog appears.
        final RelativeLayout mainLayout = rootView.findViewById(R.id.layout_main_challenge);
        // Hide layout until entrance animation begins.
        mainLayout.setAlpha(0f);
        // Progress meter.
        progressMeter = rootView.findViewById(R.id.progressMeterChallenge);
        // The meter has PROGRESS_SEGMENTS slots; onReceive increments it once per solved word.
        progressMeter.setup(PROGRESS_SEGMENTS);
        // Countdown display.
        final TextView textCountdown = rootView.findViewById(R.id.text_countdown_challenge);
        // Set initial countdown text.
        textCountdown.setText(AppUtils.formatDurationMs(60000L));

        // Create countdown timer with one-second interval.
        timer = new CountDownTimer(61000L, 1000L) {
            // Built with 61000 ms in total and 1000 ms ticks, while the text shows 60000 ms until
            // the first tick replaces it.
            @Override
            public void onFinish() {
                try {
                    // The fragment may be detached when time runs out; getContext() would then
                    // return null, so nothing is sent.
                    if (isAdded()) {
                        // This pass carries no remaining-time extra, unlike the pass sent from
                        // onReceive.
                        if (progressMeter.isComplete()) {
                            // Notify successful challenge completion.
                            AppUtils.sendBroadcastAction(getContext(), "com.example.verba.action.ACTION_DAILY_CHALLENGE_PASSED");
                            return;
                        }
                        // Notify failed challenge.
                        AppUtils.sendBroadcastAction(getContext(), "com.example.verba.action.ACTION_DAILY_CHALLENGE_FAILED");
                        // Close dialog.
                        dismissAllowingStateLoss();
                    }
                } catch (Exception ex) {AnalyticsLogger.recordException(ex);}
            }

            // Runs right after start() and then about every 1000 ms.
            @Override
            public void onTick(long millisUntilFinished) {
                // Store remaining time.
                remainingTime = millisUntilFinished;
                // Update countdown display.
                textCountdown.setText(AppUtils.formatDurationMs(millisUntilFinished));
            }
        };
        // Load all available words for this challenge.
        pendingWords = WordsManager.getAllWords(requireContext());
        // Randomize puzzle order.
        Collections.shuffle(pendingWords);
        // Main puzzle layout.
        positionsLayout = rootView.findViewById(R.id.layout_challenge_positions);
        // Select the first puzzle.
        final String firstWord = pendingWords.get(AppUtils.randomIndex(pendingWords));
        // Remove selected word from the pending list.
        pendingWords.remove(firstWord);
        // Load first puzzle metadata.
        final String[] metadata = WordsManager.getMetadata(requireContext(), firstWord);
        // Apply first puzzle data.
        positionsLayout.setWord(metadata, firstWord);

        // Animate the full challenge layout.
        layoutAppear = ObjectAnimator.ofFloat(mainLayout, View.ALPHA, 0f, 1f);
        // The main layout fades in from 1000 ms to 1500 ms after creation; the timer starts only
        // after that, so those 1.5 s are not counted.
        layoutAppear.setStartDelay(1000L);
        layoutAppear.setDuration(500L);
        // onAnimationEnd also runs if the animator is cancelled, which would still start the
        // timer.
        layoutAppear.addListener(new AnimatorListenerAdapter() {
            // Uses the same animateWordIn-then-finishWordIn order as each later word in onReceive.
            @Override
            public void onAnimationEnd(Animator animator) {
                // Animate first puzzle entrance.
                positionsLayout.animateWordIn();
                // Finish puzzle animation.
                positionsLayout.animateGridsIn();
                // Start countdown timer.
                timer.start();
            }
        });
        layoutAppear.start();
        // Registered after pendingWords, progressMeter, positionsLayout and timer are assigned,
        // because onReceive uses all of them; onDismiss removes this registration.
        AppUtils.registerReceiverSafely(requireContext(), solvedReceiver, solvedFilter);
        // Build a full-screen dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(rootView);
        final Dialog dialog = builder.create();
        // Prevent accidental dismissal.
        dialog.setCanceledOnTouchOutside(false);
        // Confirm exit when the user presses a key.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> confirmExit(rootView, dialog1, keyCode, event));
        // Apply the fade transition.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.FadeDialogAnimation;
        return dialog;
    }

    /**
     * Stops the fade-in and countdown and unregisters the result receiver before removing the dialog.
     * @param dialog Dialog being dismissed.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Run standard dialog dismissal behavior.
        super.onDismiss(dialog);
        // Cancelling the animator runs onAnimationEnd, so the timer is cancelled after it.
        layoutAppear.cancel();
        timer.cancel();
        // Remove result receiver.
        AppUtils.unregisterReceiverSafely(requireContext(), solvedReceiver);
    }
}
