/*
 * Shows a short full-screen result after answers are checked: one marker per answer, up to four,
 * set to correct or incorrect, followed by a message and a sound, after which the dialog closes
 * itself. onCreateDialog reads the correct and overall counts from the arguments into fields,
 * picks the message, hides unused markers and starts a delay animator. When that animator ends,
 * playStatusAnimations uses the same fields to set and grow the markers. When the markers finish,
 * the message fades in, and 1200 ms later the dialog dismisses itself by tag, which triggers the
 * ACTION_CHECK_ANSWERS_DONE broadcast.
 */
package com.evveza.verba.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class CheckAnswersDialog extends ImmersiveDialogFragment {

    /**
     * The dialog must be shown under this tag, because the self-dismissal finds it by this tag in
     * the parent fragment manager.
     */
    public static final String CHECK_ANSWERS_DIALOG_TAG = "dialog_check_answers";

    public static final String ACTION_CHECK_ANSWERS_DONE = "com.evveza.verba.action.ACTION_CHECK_ANSWERS_DONE";

    /**
     * Filled from the arguments in onCreateDialog and read later by playStatusAnimations, so
     * onCreateDialog has to run first.
     */
    private int correctCount;
    private int overallCount;
    /**
     * True when every answer was correct; it makes the end of the animation play the chime rather
     * than the warning sound.
     */
    private boolean allCorrect;

    private ImageView statusIcon1;
    private ImageView statusIcon2;
    private ImageView statusIcon3;
    private ImageView statusIcon4;

    private TextView descriptionView;

    public CheckAnswersDialog() {}

    /**
     * The layout has four markers, so an overall count above four still shows and animates all
     * four.
     */
    public static CheckAnswersDialog newInstance(int correctCount, int answersOverall) {

        CheckAnswersDialog dialog = new CheckAnswersDialog();

        Bundle arguments = new Bundle();
        arguments.putInt("answers_correct", correctCount);
        arguments.putInt("answers_overall", answersOverall);
        dialog.setArguments(arguments);

        return dialog;
    }

    /**
     * Sets each marker to correct or incorrect from correctCount, grows the shown markers
     * together, and on completion reveals the message, plays a sound and schedules the dismissal.
     */
    private void playStatusAnimations() {

        int statusIconRes1;
        int statusIconRes2;
        int statusIconRes3;
        int statusIconRes4;

        // The first correctCount markers show correct and the rest incorrect; any count outside 1
        // to 4, including 0, leaves all four incorrect. For example, 2 correct out of 3 gives
        // correct, correct, incorrect, with the fourth marker hidden.
        switch (correctCount) {
            case 1:
                statusIconRes1 = R.drawable.ic_marker_correct_24dp;
                statusIconRes2 = R.drawable.ic_marker_incorrect_24dp;
                statusIconRes3 = R.drawable.ic_marker_incorrect_24dp;
                statusIconRes4 = R.drawable.ic_marker_incorrect_24dp;
                break;
            case 2:
                statusIconRes1 = R.drawable.ic_marker_correct_24dp;;
                statusIconRes2 = R.drawable.ic_marker_correct_24dp;;
                statusIconRes3 = R.drawable.ic_marker_incorrect_24dp;
                statusIconRes4 = R.drawable.ic_marker_incorrect_24dp;
                break;
            case 3:
                statusIconRes1 = R.drawable.ic_marker_correct_24dp;;
                statusIconRes2 = R.drawable.ic_marker_correct_24dp;;
                statusIconRes3 = R.drawable.ic_marker_correct_24dp;;
                statusIconRes4 = R.drawable.ic_marker_incorrect_24dp;
                break;
            case 4:
                statusIconRes1 = R.drawable.ic_marker_correct_24dp;;
                statusIconRes2 = R.drawable.ic_marker_correct_24dp;;
                statusIconRes3 = R.drawable.ic_marker_correct_24dp;;
                statusIconRes4 = R.drawable.ic_marker_correct_24dp;;
                break;
            default:
                statusIconRes1 = R.drawable.ic_marker_incorrect_24dp;
                statusIconRes2 = R.drawable.ic_marker_incorrect_24dp;
                statusIconRes3 = R.drawable.ic_marker_incorrect_24dp;
                statusIconRes4 = R.drawable.ic_marker_incorrect_24dp;
        }

        statusIcon1.setImageResource(statusIconRes1);
        statusIcon2.setImageResource(statusIconRes2);
        statusIcon3.setImageResource(statusIconRes3);
        statusIcon4.setImageResource(statusIconRes4);

        // Each marker gets its own inflated animator, since setTarget gives an animator a single
        // target.
        AnimatorSet animatorIcon1 = (AnimatorSet) AnimatorInflater.loadAnimator(requireContext(), R.animator.animator_grow_from_middle_overshoot);
        animatorIcon1.setTarget(statusIcon1);

        AnimatorSet animatorIcon2 = (AnimatorSet) AnimatorInflater.loadAnimator(requireContext(), R.animator.animator_grow_from_middle_overshoot);
        animatorIcon2.setTarget(statusIcon2);

        AnimatorSet animatorIcon3 = (AnimatorSet) AnimatorInflater.loadAnimator(requireContext(), R.animator.animator_grow_from_middle_overshoot);
        animatorIcon3.setTarget(statusIcon3);

        AnimatorSet animatorIcon4 = (AnimatorSet) AnimatorInflater.loadAnimator(requireContext(), R.animator.animator_grow_from_middle_overshoot);
        animatorIcon4.setTarget(statusIcon4);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // The fragment may have been removed while the animations ran, and requireContext
                // would then throw, so the message and the sound are skipped in that case.
                if (isAdded()) {
                    Animation fadeInAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_short);

                    descriptionView.startAnimation(fadeInAnimation);
                    descriptionView.setVisibility(View.VISIBLE);

                    if (allCorrect) SoundEffectManager.playChime();
                    else SoundEffectManager.playWarning();
                }

                //Dismiss delayed
                new Handler(Looper.getMainLooper()).postDelayed(() -> dismissSafely(), 1200);
            }

            // Runs 1200 ms after the animations end, so isAdded is checked again; the delayed call
            // is posted even when the fragment was already gone, and any failure during dismissal
            // is only logged.
            private void dismissSafely() {
                try {
                    if (isAdded()) GraphicUtils.dismissFragmentByTag(getParentFragmentManager(), CHECK_ANSWERS_DIALOG_TAG);
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        });

        // Plays as many animators as there are shown markers: 2 or 3 answers animate that many,
        // and any other count animates all four.
        switch (overallCount) {
            case 2:
                animatorSet.playTogether(animatorIcon1, animatorIcon2);
                break;
            case 3:
                animatorSet.playTogether(animatorIcon1, animatorIcon2, animatorIcon3);
                break;
            default:
                animatorSet.playTogether(animatorIcon1, animatorIcon2, animatorIcon3, animatorIcon4);
        }

        animatorSet.start();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        AppUtils.sendBroadcastAction(getContext(), ACTION_CHECK_ANSWERS_DONE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View contentView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_check_answers, null);

        ConstraintLayout constraintLayoutResult = contentView.findViewById(R.id.layout_answer_check);
        statusIcon1 = contentView.findViewById(R.id.status_1);
        statusIcon2 = contentView.findViewById(R.id.status_2);
        statusIcon3 = contentView.findViewById(R.id.status_3);
        statusIcon4 = contentView.findViewById(R.id.status_4);

        descriptionView = contentView.findViewById(R.id.text_end_description);

        correctCount = requireArguments().getInt("answers_correct");
        overallCount = requireArguments().getInt("answers_overall");

        // A perfect score picks a random praise string from the array; if that fails, the
        // exception is logged and the view keeps the text from its layout.
        if (correctCount == overallCount) {
            try {
                List<String> answerTexts = Arrays.asList(getResources().getStringArray(R.array.answers_correct));
                int randomTextIndex = AppUtils.randomIndex(answerTexts);

                String description = answerTexts.get(randomTextIndex);
                descriptionView.setText(description);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            allCorrect = true;
        } else {
            String description;
            // One miss picks one of two phrases by coin flip; more misses build a sentence with
            // the count, so 4 answers with 1 correct gives 3 incorrect.
            int incorrectCount = overallCount - correctCount;

            if (incorrectCount == 1) {
                if (AppUtils.coinFlip()) description = getString(R.string.label_so_close);
                else description = getString(R.string.label_almost_there);
            } else description = getString(R.string.label_there_are)
                    + " " + incorrectCount + " "
                    + getString(R.string.label_incorrect_answers);

            descriptionView.setText(description);

            allCorrect = false;
        }

        // Hides markers beyond the answer count: 2 hides the third and fourth, 3 hides the fourth,
        // and any other count keeps all four.
        switch (overallCount) {
            case 2:
                statusIcon3.setVisibility(View.GONE);
                statusIcon4.setVisibility(View.GONE);
                break;
            case 3:
                statusIcon4.setVisibility(View.GONE);
                break;
        }

        // Animates translation from 0 to 0, so nothing moves; it acts as a pause of about 300 ms
        // (100 ms delay plus 200 ms duration) before the marker animations start.
        ObjectAnimator slideLeftAnimator = ObjectAnimator.ofFloat(constraintLayoutResult, View.TRANSLATION_X, 0, 0);
        slideLeftAnimator.setInterpolator(new OvershootInterpolator());
        slideLeftAnimator.setStartDelay(100);
        slideLeftAnimator.setDuration(200);
        slideLeftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                try {
                    // Guarded because the dialog may be gone before the pause ends, and
                    // playStatusAnimations calls requireContext.
                    if (isAdded()) playStatusAnimations();
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        });
        slideLeftAnimator.start();

        //Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        builder.setView(contentView);

        Dialog dialog = builder.create();
        // Outside taps do not close the dialog; it closes on its own once the result has been
        // shown.
        dialog.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.CheckAnswersDialogAnimation;

        return dialog;
    }
}
