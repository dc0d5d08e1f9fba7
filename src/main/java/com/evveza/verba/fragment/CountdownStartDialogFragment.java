/*
 * Shows a full-screen countdown before an activity starts and broadcasts
 * ACTION_COUNTDOWN_START_FINISHED when the dialog closes. onCreateDialog fades the countdown text
 * in over 450 ms. When that fade ends, it plays the precount sound and starts a one-second
 * CountDownTimer that shows the remaining numbers. When the count reaches zero, the countdown
 * layout fades out, the end description fades in, and the dialog dismisses itself one second
 * later. onDismiss cancels the timer and the fade and then sends the broadcast, so the broadcast
 * follows every dismissal, not only a completed count.
 */
package com.evveza.verba.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

// Dialog to show a countdown before starting an activity.
public class CountdownStartDialogFragment extends ImmersiveDialogFragment {

    /**
     * Sent by onDismiss through AppUtils.sendBroadcastAction, whether or not the count reached
     * zero.
     */
    public static final String ACTION_COUNTDOWN_START_FINISHED =
            "com.evveza.verba.action.ACTION_COUNTDOWN_START_FINISHED";

    /**
     * Kept as fields so onDismiss can stop the fade and the timer after the dialog closes.
     */
    private ObjectAnimator fadeIn;
    private CountDownTimer countDownTimer;

    // Static methods used to instantiate the fragment
    public static CountdownStartDialogFragment newInstance(final int seconds) {

        final CountdownStartDialogFragment fragment = new CountdownStartDialogFragment();

        final Bundle args = new Bundle();

        // onCreateDialog reads the count back from this key and shows the numbers from this value
        // down to 1.
        args.putInt("countdown_seconds", seconds);
        fragment.setArguments(args);

        return fragment;
    }

    // Intercept the hardware back pressed button
    private static boolean isBackKeyPressed(final DialogInterface dialog,
                                            final int keyCode,
                                            final KeyEvent event) {

        // Returning true consumes every back key event, both down and up, so the back button
        // cannot close the dialog. Other keys return false and keep their normal handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    // On create dialog
    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        final FragmentActivity activity = requireActivity();
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_countdown_start, null);

        // getInt returns 0 when the key is missing. With 0 or less, the first tick goes straight
        // to onFinish and no number is shown.
        final int countdownSeconds = requireArguments().getInt("countdown_seconds");

        // Countdown layout
        final RelativeLayout countdownLayout = dialogView.findViewById(R.id.layout_countdown);

        // End description
        final TextView textEndDescription = dialogView.findViewById(R.id.text_end_description);

        // Countdown
        final TextView textCountdown = dialogView.findViewById(R.id.text_countdown);

        final Animation fadeInAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.grow_from_middle_overshoot);

        // 3 more seconds after the countdown
        final long totalMillis = 1000L * (countdownSeconds + 3);

        countDownTimer = new CountDownTimer(totalMillis, 1000) {
            // Next number to show. It starts at countdownSeconds and drops by one on each tick,
            // independent of millisUntilFinished.
            int i = countdownSeconds;

            // Runs from the delayed post in onFinish. The isAdded check skips the dismissal when
            // the fragment has already been removed, and any exception is logged instead of
            // thrown.
            private void dismissIfAdded() {
                try {
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                    }
                } catch (final Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {

                // Show counting down
                if (i > 0) {
                    try {
                        textCountdown.setText(String.valueOf(i));
                        textCountdown.startAnimation(fadeInAnim);

                    } catch (final Exception e) {
                        AnalyticsLogger.recordException(e);
                    }

                } else {

                    // cancel stops further ticks, and onFinish is then called by hand because a
                    // cancelled timer does not call it. This is the usual path to the end screen.
                    cancel();
                    onFinish();
                }

                i--;
            }

            @Override
            public void onFinish() {

                try {
                    // Fade out the countdown layout
                    countdownLayout.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_medium));

                    // Fade in the end description
                    textEndDescription.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_medium));
                    textEndDescription.setVisibility(View.VISIBLE);

                    final Handler handler = new Handler(Looper.getMainLooper());

                    // Dismiss after 1 second
                    handler.postDelayed(this::dismissIfAdded, 1000);

                } catch (final Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        };

        // Fade in the countdown text
        fadeIn = ObjectAnimator.ofFloat(textCountdown, "alpha", 0f, 1f);
        fadeIn.setDuration(450);

        // Add a listener to start the CountDownTimer after the animation ends
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {

                // The fade can end after the fragment is detached; this check keeps the sound and
                // the timer from starting then.
                if (isAdded()) {
                    SoundEffectManager.playClockPrecount();
                    countDownTimer.start();
                }
            }
        });
        fadeIn.start();

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        // Don't set title and buttons here
        alertDialogBuilder.setView(dialogView);

        final Dialog dialog = alertDialogBuilder.create();
        // Outside taps are ignored here and the back key is blocked below, so the user cannot skip
        // the countdown.
        dialog.setCanceledOnTouchOutside(false);

        // Disable back button
        dialog.setOnKeyListener(CountdownStartDialogFragment::isBackKeyPressed);

        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.CountdownStartDialogAnimation;

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {

        super.onDismiss(dialog);

        // The timer may still be running when the dialog is dismissed mid-count. Cancelling it
        // stops further ticks and the self-dismiss in onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Stop the animation
        fadeIn.cancel();

        // Broadcast that the countdown has finished
        AppUtils.sendBroadcastAction(getContext(), ACTION_COUNTDOWN_START_FINISHED);
    }
}
