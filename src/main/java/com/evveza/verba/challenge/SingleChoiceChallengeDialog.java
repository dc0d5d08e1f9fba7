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
import com.evveza.verba.graphic.VerbaSingleChoiceLayout;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Dialog that runs the daily single-choice challenge.
 *
 */
public class SingleChoiceChallengeDialog extends ImmersiveDialogFragment {
    // Intent filters for single-choice answer broadcasts.
    private final IntentFilter resultFilter = new IntentFilter() {
        {

            // Both actions must match the switch cases in onReceive; an action matching neither
            // case is ignored by the switch.
            addAction("com.evveza.verba.action.ACTION_SINGLE_CHOICE_SUCCESS");
            addAction("com.evveza.verba.action.ACTION_SINGLE_CHOICE_FAILURE");
        }
    };
    // Total number of correct answers required to pass the challenge.
    private static final int PROGRESS_SEGMENTS = 8;
    // Countdown timer used for the challenge.
    private CountDownTimer timer;
    // Fade-in animator that starts the countdown when it ends.
    private ObjectAnimator layoutAppear;
    // Progress meter that tracks completed question segments.
    private ProgressBarMeter progressMeter;
    // Custom layout that manages the single-choice interaction.
    private VerbaSingleChoiceLayout singleChoiceLayout;
    // Whether questions are set up as related or unrelated.
    boolean related;
    // Remaining time in milliseconds.
    private long remainingTime;
    // Words available for generating questions.
    List<String> pendingWords = new ArrayList<>();
    /**
     * Handles both right and wrong answers. A new question is drawn from pendingWords on each one,
     * so every answer consumes one word.
     */
    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            // A switch on a null String throws NullPointerException, so the null action must be
            // rejected before it.
            if (data == null || data.getAction() == null) {return;}
            // Any exception below is recorded and the rest of the handler is skipped. This
            // includes List.get on an empty pendingWords.
            try {
                switch (data.getAction()) {
                    // The success is counted before the next question is set up. The final success
                    // still draws and removes one word before dismissing.
                    case "com.evveza.verba.action.ACTION_SINGLE_CHOICE_SUCCESS": {
                        // Advance progress by one answered question.
                        progressMeter.increment();
                        // Select a new random source word.
                        final String pendingWord = pendingWords.get(AppUtils.randomIndex(pendingWords));
                        // Prevent immediate reuse of the same word.
                        pendingWords.remove(pendingWord);

                        // Generate a related or unrelated question.
                        if (related) {singleChoiceLayout.setupRelated(pendingWord);
                        } else {singleChoiceLayout.setupUnrelated(pendingWord);}

                        // remainingTime comes from the last onTick, so it can lag by up to 1000 ms
                        // and is 0 until the first tick.
                        if (progressMeter.isComplete()) {
                            // Notify that the challenge has been passed
                            AppUtils.sendBroadcastWithExtra(getContext(), "com.example.verba.action.ACTION_DAILY_CHALLENGE_PASSED",  "com.example.verba.extra.EXTRA_REMAINING_TIME", String.valueOf(remainingTime));
                            // Close dialog.
                            timer.cancel();
                            // The timer was cancelled first so onFinish cannot send a second
                            // result after this pass.
                            dismissAllowingStateLoss();
                        } else {
                            // Animate and show the next question.
                            singleChoiceLayout.playEntranceAnimation();
                        }
                        break;
                    }
                    // A wrong answer calls reset() on the meter and never checks completion; the
                    // next question always plays its entrance.
                    case "com.evveza.verba.action.ACTION_SINGLE_CHOICE_FAILURE": {
                        // Reset accumulated progress after a wrong answer.
                        progressMeter.reset();

                        // Select a new source word.
                        final String pendingWord = pendingWords.get(AppUtils.randomIndex(pendingWords));
                        // List.remove(Object) drops only the first equal entry, so a word listed
                        // twice can come up again.
                        pendingWords.remove(pendingWord);

                        if (related) {singleChoiceLayout.setupRelated(pendingWord);
                        } else {singleChoiceLayout.setupUnrelated(pendingWord);}
                        // Animate and show the next question.
                        singleChoiceLayout.playEntranceAnimation();
                        break;
                    }
                }
            } catch (Exception ex) {AnalyticsLogger.recordException(ex);}
        }
    };

    /**
     * Creates a new instance of SingleChoiceChallengeDialog.
     * @param related Specifies whether questions are set up as related.
     * @return Configured dialog instance.
     */
    public static SingleChoiceChallengeDialog newInstance(boolean related) {
        // onCreateDialog reads the mode with requireArguments(), which throws when no arguments
        // are set, so the dialog must be created here.
        final SingleChoiceChallengeDialog dialog = new SingleChoiceChallengeDialog();
        // Challenge configuration passed through dialog arguments.
        final Bundle args = new Bundle();
        // Store the question mode.
        args.putBoolean("single_choice_definition", related);
        // Fragment arguments survive recreation, so the mode is restored from here rather than
        // from the related field.
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Marks the challenge as failed and closes the dialog.
     * @param view Triggering view.
     */
    private void failChallenge(View view) {
        // Reached from the snackbar's exit action. Exceptions are swallowed without being
        // recorded.
        try {
            // Stop countdown timer before closing.
            timer.cancel();
            // Notify listeners that the challenge was not completed.
            AppUtils.sendBroadcastAction(getContext(), "com.example.verba.action.ACTION_DAILY_CHALLENGE_FAILED");
            // Close dialog.
            dismissAllowingStateLoss();
        } catch (Exception ex) {}
    }

    /**
     * Prevents accidental dismissal of the challenge dialog.
     * @param view Current dialog root view.
     * @param dialog Dialog receiving the key event.
     * @param keyCode Hardware key code received by the dialog.
     * @param event Key event received by the dialog.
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
     * Creates the single-choice challenge dialog.
     * @param savedInstanceState Previous dialog state if available.
     * @return Configured dialog.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create dialog view.
        final View rootView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_challenge_single_choice, null);
        // Determine challenge mode from arguments.
        related = requireArguments().getBoolean("single_choice_definition");

        // Main layout hidden until entrance animation starts.
        final RelativeLayout mainLayout = rootView.findViewById(R.id.layout_main_challenge);
        mainLayout.setAlpha(0f);
        // Progress meter for tracking correct answers.
        progressMeter = rootView.findViewById(R.id.progressMeterChallenge);
        // The meter has 8 slots; each success increments it and each failure calls reset().
        progressMeter.setup(PROGRESS_SEGMENTS);
        // Countdown text display.
        final TextView textCountdown = rootView.findViewById(R.id.text_countdown_challenge);
        // Shows 60000 ms until the first tick of the 61000 ms timer replaces it.
        textCountdown.setText(AppUtils.formatDurationMs(60000L));

        // Countdown timer that ends the challenge when time expires.
        timer = new CountDownTimer(61000L, 1000L) {
            @Override
            public void onFinish() {
                try {
                    // The fragment may be detached when time runs out; getContext() would then
                    // return null, so nothing is sent.
                    if (isAdded()) {
                        // Finish successfully if the required progress
                        // was reached.
                        if (progressMeter.isComplete()) {
                            // This pass carries no remaining-time extra, unlike the pass sent from
                            // onReceive.
                            AppUtils.sendBroadcastAction(getContext(), "com.example.verba.action.ACTION_DAILY_CHALLENGE_PASSED");
                            return;
                        }
                        // Notify that the challenge failed.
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
                textCountdown.setText(AppUtils.formatDurationMs(millisUntilFinished));
            }
        };
        // Load all available words.
        pendingWords = WordsManager.getAllWords(requireContext());
        // Randomize question order.
        Collections.shuffle(pendingWords);

        // View that displays the current question and answer choices.
        singleChoiceLayout = rootView.findViewById(R.id.layout_single_choice);
        // Select the first question source.
        final String firstPassword = pendingWords.get(AppUtils.randomIndex(pendingWords));
        // Prevent immediate reuse of the same word.
        pendingWords.remove(firstPassword);
        // The first question uses the same related or unrelated setup as every later one in
        // onReceive.
        if (related) {
            singleChoiceLayout.setupRelated(firstPassword);
        } else {
            singleChoiceLayout.setupUnrelated(firstPassword);
        }

        // The main layout fades in from 1000 ms to 1500 ms after creation. The timer starts only
        // at the end, so those 1.5 s are not counted.
        layoutAppear = ObjectAnimator.ofFloat(mainLayout, View.ALPHA, 0f, 1f);
        layoutAppear.setStartDelay(1000L);
        layoutAppear.setDuration(500L);
        // onAnimationEnd also runs if the animator is cancelled, which would still start the
        // timer.
        layoutAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Animate the initial question.
                singleChoiceLayout.playEntranceAnimation();
                // Start countdown once the dialog appears.
                timer.start();
            }
        });
        layoutAppear.start();
        // Registered after pendingWords, progressMeter, singleChoiceLayout, related and timer are
        // assigned, because onReceive uses all of them; onDismiss removes this registration.
        AppUtils.registerReceiverSafely(requireContext(), resultReceiver, resultFilter);
        // Create a full-screen dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(rootView);
        final Dialog dialog = builder.create();
        // Prevent accidental cancellation.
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
        // Remove result broadcast listeners.
        AppUtils.unregisterReceiverSafely(requireContext(), resultReceiver);
    }
}
