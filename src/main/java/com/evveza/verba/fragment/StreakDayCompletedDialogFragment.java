/*
 * Shows a full-screen celebration when the day's streak is complete and lets the user claim the
 * streak gift. onCreateDialog hides the texts, moves the claim button off screen and plays a
 * sequence: the greeting fades in, which also starts the current-row fade, then the prize widget
 * grows and the button slides in. A trumpet sound is posted 400 ms after creation. A claim
 * disables the button, clears the gift preference and claims the reward; two seconds later the
 * continue-tomorrow text appears and the same button is restyled. That button then either closes
 * the dialog or, if the challenge was available when the dialog was built, leads to the challenge.
 */
package com.evveza.verba.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.challenge.ChallengeActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.WidgetDailyStreakPrize;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

// Dialog to show golden animation for completing all goals and receiving a gift.
public class StreakDayCompletedDialogFragment extends ImmersiveDialogFragment {

    // Static methods used to instantiate the fragment
    public static StreakDayCompletedDialogFragment newInstance() {

        return new StreakDayCompletedDialogFragment();
    }

    private void onChallengeClick(final View view) {

        try {
            // When AppUtils reports that MainActivity is not the current activity, the host
            // activity is finished and ChallengeActivity is started with a fade transition.
            // Otherwise only the dialog is dismissed.
            if (!AppUtils.isCurrentActivity(getActivity(), "com.evveza.verba.MainActivity")) {

                requireActivity().finish();

                final Intent intent;
                intent = new Intent(getActivity(), ChallengeActivity.class);
                startActivity(intent);
                GraphicUtils.fadeInMediumTransition(getContext());
            }

            // Runs in both cases. An exception in an earlier step is logged and skips this
            // dismissal.
            GraphicUtils.dismissDialogFragment(this);

        } catch (final Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void onContinueClick(final View view) {

        try {
            dismissAllowingStateLoss();
        } catch (final Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Runs two seconds after a claim. It gives the same button new drawables, text colour and
     * label, and replaces the claim listener with the continue or challenge listener.
     */
    private void showActionButton(final TextView continueTomorrowText,
                                  final boolean challengeIsAvailable,
                                  final VerbaButton btnDailyGoalsClaim) {

        try {
            continueTomorrowText.setVisibility(View.VISIBLE);

            // challengeIsAvailable was fixed when the dialog was built: level 7 or more, all goals
            // achieved, and the daily preference set. Later changes to any of these do not affect
            // this choice.
            if (!challengeIsAvailable) {
                // Style for green continue button
                btnDailyGoalsClaim.setStyleResourcesAndText(R.drawable.bg_btn_green_pressed,
                        R.drawable.bg_btn_green_released, R.color.colorWhite,
                        R.string.label_continue);
                btnDailyGoalsClaim.setOnClickListener(this::onContinueClick);

            } else {

                // Style for golden button
                btnDailyGoalsClaim.setStyleResourcesAndText(R.drawable.bg_btn_golden_pressed,
                        R.drawable.bg_btn_golden_released, R.color.colorTextGolden, R.string.label_go_to_challenge);
                btnDailyGoalsClaim.setOnClickListener(this::onChallengeClick);
            }

        } catch (final Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void onClaimClick(final VerbaButton btnDailyGoalsClaim,
                              final WidgetDailyStreakPrize claimDailyGoalsAchieved,
                              final TextView continueTomorrowText,
                              final boolean challengeIsAvailable,
                              final View view) {

        // The check ignores a click that arrives after the fragment is detached.
        if (isAdded()) {
            try {
                // Don't allow multiple clicks
                btnDailyGoalsClaim.disable(true);

                // The preference is cleared before the widget claims the reward. If claimReward
                // throws, the gift still counts as taken, because the exception is only logged.
                Prefs.putBoolean("pref_key_days_in_row_is_gift_available", false, getContext());

                claimDailyGoalsAchieved.claimReward();

                // Posts the follow-up on the main looper 2000 ms later. The runnable runs even if
                // the dialog has been dismissed in the meantime, and showActionButton logs its own
                // exceptions.
                final Handler handler = new Handler(Looper.getMainLooper());

                // Show continue tomorrow
                handler.postDelayed(() -> showActionButton(continueTomorrowText, challengeIsAvailable,
                        btnDailyGoalsClaim), 2000);
            } catch (final Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    // On create dialog
    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        final FragmentActivity activity = requireActivity();
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_streak_day_completed, null);

        // Show current row
        final TextView currentRowText = dialogView.findViewById(R.id.text_current_row);
        // Starts transparent; the end listener of the greeting fade brings it in over 500 ms.
        currentRowText.setAlpha(0f);

        // Continue tomorrow text
        final TextView continueTomorrowText = dialogView.findViewById(R.id.text_daily_row_continue_tomorrow);
        // INVISIBLE rather than GONE keeps the text's space in the layout, so showing it later
        // does not shift the other views.
        continueTomorrowText.setVisibility(View.INVISIBLE);

        // The plural label is used only for more than one day, so 0 and 1 both take label_day.
        // With 5 days the text is label_current_row, a space, 5, a space and label_days.
        final int daysInRow = LearningManager.getDaysInRowCurrent(getContext());
        currentRowText.setText(getString(R.string.label_current_row) + " "
                + daysInRow + " " + getString(daysInRow > 1 ? R.string.label_days : R.string.label_day));

        // Show daily goals widget
        final WidgetDailyStreakPrize claimDailyGoalsAchieved =
                dialogView.findViewById(R.id.layout_daily_row_prize_goals_achieved);

        // The claim button is moved 2000 px to the left before the animators run, matching the
        // start value of btnClaimAnimator. It stays hidden through the greeting and prize steps.
        final VerbaButton btnDailyGoalsClaim =
                dialogView.findViewById(R.id.btn_daily_goals_claim);

        // Move the button offscreen initially
        btnDailyGoalsClaim.setTranslationX(-2000);

        final TextView textGreeting = dialogView.findViewById(R.id.text_title_day_completed);
        textGreeting.setAlpha(0f);

        // Fade in the greeting
        final ObjectAnimator textGreetingFade = ObjectAnimator.ofFloat(textGreeting, View.ALPHA,
                0f, 1f);
        // Within the sequence, the greeting starts one second after the set starts and ends at
        // 1750 ms.
        textGreetingFade.setStartDelay(1000);
        textGreetingFade.setDuration(750);
        textGreetingFade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Started from the greeting's end rather than added to the set, so this fade runs
                // alongside the prize animation.
                if (isAdded()) {
                    // Fade in the current row
                    final ObjectAnimator currentRowFade = ObjectAnimator.ofFloat(currentRowText, View.ALPHA, 0f, 1f);
                    currentRowFade.setDuration(500);
                    currentRowFade.start();
                }
            }
        });

        // The inflated animator gets the prize widget as its target, and its timing is replaced
        // with a 750 ms delay and a 650 ms duration. After the greeting, it runs from about 2500
        // to 3150 ms.
        final Animator animatorGiftReward = AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);

        animatorGiftReward.setTarget(claimDailyGoalsAchieved);
        animatorGiftReward.setStartDelay(750);
        animatorGiftReward.setDuration(650);

        // Animate the claim button
        final ObjectAnimator btnClaimAnimator = ObjectAnimator.ofFloat(btnDailyGoalsClaim, View.TRANSLATION_X, -2000f, 0f);
        // The overshoot interpolator carries the button slightly past 0 before it settles. It
        // enters from about 3150 to 4150 ms.
        btnClaimAnimator.setInterpolator(new OvershootInterpolator());
        btnClaimAnimator.setDuration(1000);

        // Create an AnimatorSet to play the animations sequentially
        final AnimatorSet animatorSet = new AnimatorSet();
        // playSequentially starts each animator when the previous one ends, so the start delays
        // add up and the whole sequence lasts about 4150 ms.
        animatorSet.playSequentially(textGreetingFade, animatorGiftReward, btnClaimAnimator);
        // Set a listener for the end of the animations
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animatorSet.start();


        // Check if the challenge is available
        final boolean challengeIsAvailable =
                ProgressTracker.getUserLevel(getContext()) >= 7 &&
                LearningManager.areAllGoalsAchieved(getContext()) &&
                Prefs.getBoolean("pref_key_challenge_is_available_today", getContext());

        // Set click on the claim button
        btnDailyGoalsClaim.setOnClickListener(view -> onClaimClick(btnDailyGoalsClaim,
                claimDailyGoalsAchieved, continueTomorrowText, challengeIsAvailable, view));

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        // Don't set title and buttons here
        alertDialogBuilder.setView(dialogView);
        final Dialog dialog = alertDialogBuilder.create();
        // Outside taps do not close the dialog; it closes through the continue or challenge
        // button.
        dialog.setCanceledOnTouchOutside(false);

        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.FadeDialogAnimation;

        // Call the ad helper after 400 ms
        final Handler handler = new Handler(Looper.getMainLooper());
        // The sound is timed from dialog creation and is independent of the animation sequence. It
        // plays whether or not the dialog is still shown.
        handler.postDelayed(SoundEffectManager::playTrumpets1, 400);

        return dialog;
    }
}
