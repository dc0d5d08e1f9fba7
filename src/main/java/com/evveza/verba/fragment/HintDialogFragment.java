/*
 * Shows up to four hints in a full-screen translucent dialog with a timed reveal. onCreateDialog
 * reads the hint list that newInstance put in the arguments, gives each hint its own text row and
 * removes the unused rows, then fades in a prompt after a 450 ms delay. Two listeners run when
 * that fade ends: one grows each filled row with a 100 ms stagger and plays a chime, and the other
 * fades in the close button 300 ms later. The size read before the animators are built is used by
 * both the layout step and the reveal step, so both treat the same rows. Closing plays a touch
 * sound and dismisses through GraphicUtils.
 */
package com.evveza.verba.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.SoundEffectManager;

import java.util.ArrayList;
import java.util.Objects;

public class HintDialogFragment extends ImmersiveDialogFragment {

    /// variables for a views
    private TextView hintText1;
    /**
     * Together with hintText1 these are the four rows; row n shows list entry n-1 and starts its
     * reveal (n-1) × 100 ms after the prompt finishes.
     */
    private TextView hintText2;
    private TextView hintText3;
    private TextView hintText4;

    /**
     * onCreateDialog fills and animates rows only for sizes 1 to 4; any other size sets no row
     * text or visibility and starts no hint animation, though the chime still plays.
     */
    public static HintDialogFragment newInstance(ArrayList<String> hintsToApply) {
        // in this case, all we need is
        // 1. Hints we're going to apply
        HintDialogFragment fragment = new HintDialogFragment();

        // Supply hints as an argument.
        Bundle args = new Bundle();
        // ArrayList is Serializable, so the whole list travels in the arguments Bundle and is read
        // back under the same key.
        args.putSerializable("words_to_remove", hintsToApply);
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        // inflate layout
        @SuppressLint("InflateParams") View theView = inflater.inflate(R.layout.dialog_hint_multiple, null);
        // extract parameters
        ArrayList<String> hintsToApply = (ArrayList<String>) requireArguments().getSerializable("words_to_remove");

        // releate our textviews to our 4 displayed hints
        hintText1 = theView.findViewById(R.id.text_hint_1);
        hintText2 = theView.findViewById(R.id.text_hint_2);
        hintText3 = theView.findViewById(R.id.text_hint_3);
        hintText4 = theView.findViewById(R.id.text_hint_4);

        //// size here refers to the number of hints to apply
        // hidden is invisible, but still reserves space. this is used in order to properly animate
        // removed views
        // hint visibility and text are determined using hints to apply
        final int size = hintsToApply.size();
        // INVISIBLE keeps a row's space while GONE removes it, so with size 2 the layout holds
        // exactly two reserved rows for the grow animation and no empty space for rows 3 and 4.
        if (size == 1) {
            hintText1.setVisibility(View.INVISIBLE);
            hintText2.setVisibility(View.GONE);
            hintText3.setVisibility(View.GONE);
            hintText4.setVisibility(View.GONE);
            hintText1.setText(hintsToApply.get(0));
        } else if (size == 2) {
            hintText1.setVisibility(View.INVISIBLE);
            hintText2.setVisibility(View.INVISIBLE);
            hintText3.setVisibility(View.GONE);
            hintText4.setVisibility(View.GONE);
            hintText1.setText(hintsToApply.get(0));
            hintText2.setText(hintsToApply.get(1));
        } else if(size == 3) {
            hintText1.setVisibility(View.INVISIBLE);
            hintText2.setVisibility(View.INVISIBLE);
            hintText3.setVisibility(View.INVISIBLE);
            hintText4.setVisibility(View.GONE);
            hintText1.setText(hintsToApply.get(0));
            hintText2.setText(hintsToApply.get(1));
            hintText3.setText(hintsToApply.get(2));
        } else if(size == 4) {
            hintText1.setVisibility(View.INVISIBLE);
            hintText2.setVisibility(View.INVISIBLE);
            hintText3.setVisibility(View.INVISIBLE);
            hintText4.setVisibility(View.INVISIBLE);
            hintText1.setText(hintsToApply.get(0));
            hintText2.setText(hintsToApply.get(1));
            hintText3.setText(hintsToApply.get(2));
            hintText4.setText(hintsToApply.get(3));
        }

        // related data and set a listener to a close button
        ImageView closeButton = theView.findViewById(R.id.image_close);
        closeButton.setOnClickListener(this::onCloseClicked);

        // get the hint text view
        TextView hintPrompt = theView.findViewById(R.id.text_discarded_options);
        // set it's alpha to 0
        hintPrompt.setAlpha(0f);

        // fade in the prompt after a 450 ms delay, then animate the hints once it ends
        ObjectAnimator hintPromptAnimator = ObjectAnimator.ofFloat(hintPrompt, "alpha", 0f, 1f);
        // The prompt waits 450 ms and then fades for 350 ms, so it is fully shown about 800 ms
        // after start(), and both listeners fire at that point.
        hintPromptAnimator.setStartDelay(450);
        hintPromptAnimator.setDuration(350);
        hintPromptAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                    // The listener runs about 800 ms later, when the dialog may already be
                    // dismissed; once the fragment is detached, getContext() is null and no
                    // animation should be loaded.
                    if (isAdded()) {
                        // Each row gets its own Animation because a start offset belongs to the
                        // Animation object; with size 4 the rows begin 0, 100, 200 and 300 ms
                        // after the prompt ends.
                        if (size == 1) {
                            // load animation
                            Animation hintTextAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle_overshoot);
                            hintText1.startAnimation(hintTextAnimation);
                        } else if (size == 2) {
                            Animation hintTextAnimation1 = AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle_overshoot);
                            Animation hintTextAnimation2 = AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle_overshoot);
                            hintTextAnimation2.setStartOffset(100);

                            hintText1.startAnimation(hintTextAnimation1);
                            hintText2.startAnimation(hintTextAnimation2);
                        } else if (size == 3) {
                            Animation hintTextAnimation1 = AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle_overshoot);
                            Animation hintTextAnimation2 = AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle_overshoot);
                            hintTextAnimation2.setStartOffset(100);
                            Animation hintTextAnimation3 = AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle_overshoot);
                            hintTextAnimation3.setStartOffset(200);

                            hintText1.startAnimation(hintTextAnimation1);
                            hintText2.startAnimation(hintTextAnimation2);
                            hintText3.startAnimation(hintTextAnimation3);
                        } else if (size == 4) {
                            Animation hintTextAnimation1 = AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle_overshoot);
                            Animation hintTextAnimation2 = AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle_overshoot);
                            hintTextAnimation2.setStartOffset(100);
                            Animation hintTextAnimation3 = AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle_overshoot);
                            hintTextAnimation3.setStartOffset(200);
                            Animation hintTextAnimation4 = AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle_overshoot);
                            hintTextAnimation4.setStartOffset(300);

                            hintText1.startAnimation(hintTextAnimation1);
                            hintText2.startAnimation(hintTextAnimation2);
                            hintText3.startAnimation(hintTextAnimation3);
                            hintText4.startAnimation(hintTextAnimation4);
                        }
                        // play chime
                        SoundEffectManager.playChime();
                    }
            }
        });
        // start() runs before the close-button listener is added. This works because the 450 ms
        // start delay keeps the fade from ending before the next statement registers that listener
        // on the main thread.
        hintPromptAnimator.start();


        // start animating the close button
        hintPromptAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // The close button begins its 350 ms fade about 1100 ms after start, the same
                // moment the fourth hint's offset elapses, and is fully shown at about 1450 ms.
                if (isAdded()) {
                    // animate close button
                    ObjectAnimator closeButtonAnimator = ObjectAnimator.ofFloat(closeButton, "alpha", 0f, 1f);
                    closeButtonAnimator.setStartDelay(300);
                    closeButtonAnimator.setDuration(350);

                    closeButtonAnimator.start();
                }
            }
        });


        // building dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        builder.setView(theView);

        final Dialog dialog = builder.create();

        // finalize building animation
        // touching outside does not cancel the dialog
        dialog.setCanceledOnTouchOutside(false);

        // requireNonNull fails at once if the new dialog has no window; otherwise the style
        // decides how the window enters and leaves.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.CheckAnswersDialogAnimation;

        return dialog;
    }

    // listener waits for click on close to dismiss dialog
    private void onCloseClicked(View theView) {
        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }
}
