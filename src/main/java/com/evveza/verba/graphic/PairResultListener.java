/*
 * Finishes a pair check when the timing animator built in VerbaHalvesLayout.onHalfClicked ends.
 * Both combinator slots are emptied and whitened. A wrong pair broadcasts a failed-answer action
 * and puts the two halves back. A right pair writes its word into the matching option view, and
 * once all four options show text it opens the second stage. The checkingPair lock is released
 * last, after the try block, so an exception is logged without leaving half clicks blocked.
 */
package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.util.AppUtils;

class PairResultListener extends AnimatorListenerAdapter {
    final VerbaHalvesLayout halvesLayout;
    final boolean success;
    final int firstTag;
    final int secondTag;
    final String expectedWord;

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            // Slot tags are cleared before the halves are looked up below, so findViewWithTag,
            // which searches this layout, cannot return a combinator still carrying the same
            // Integer tag.
            halvesLayout.leftCombinator.setText("");
            halvesLayout.leftCombinator.setTag(null);
            halvesLayout.leftCombinator.setTextColor(halvesLayout.colorWhite);

            halvesLayout.rightCombinator.setText("");
            halvesLayout.rightCombinator.setTag(null);
            halvesLayout.rightCombinator.setTextColor(halvesLayout.colorWhite);

            if (!success) {
                AppUtils.sendBroadcastAction(halvesLayout.getContext(), VerbaHalvesLayout.ACTION_HALVES_FAILED_ANSWER);

                // firstTag and secondTag are the Integer tags setup gave the half tiles, so these
                // lookups find the tiles the player moved into the slots.
                halvesLayout.showHalf((TextView) halvesLayout.findViewWithTag(firstTag));
                halvesLayout.showHalf((TextView) halvesLayout.findViewWithTag(secondTag));
            } else {
                // Si es correcto el par debo mostar el final y pasar a la siguiente fase

                TextView coincidenceOption = halvesLayout.findOptionByTag(expectedWord);

                // 1º Animación del texto a mostrar
                coincidenceOption.setText(expectedWord);
                // Each solved pair fills one option, so the check below passes only after all four
                // words (first, second, third and answer) have been matched.
                coincidenceOption.startAnimation(AnimationUtils.loadAnimation(halvesLayout.getContext(), R.anim.fade_in_medium));


                // Si todas las opciones tienen texto empezar la siguiente fase
                if ((halvesLayout.optionView1.getText().length() != 0) && (halvesLayout.optionView2.getText().length() != 0) && (halvesLayout.optionView3.getText().length() != 0) && (halvesLayout.optionView4.getText().length() != 0)) {
                    // Todas las opciones han sido reveladas, phase 1 terminada

                    halvesLayout.findWrongWordText.setVisibility(View.VISIBLE);
                    halvesLayout.findWrongWordText.startAnimation(AnimationUtils.loadAnimation(halvesLayout.getContext(), R.anim.grow_from_middle_overshoot));

                    // Option clicks are enabled only here, so the odd-one-out choice cannot be
                    // made before stage one ends.
                    halvesLayout.optionView1.setOnClickListener(halvesLayout.optionClickListener);
                    halvesLayout.optionView2.setOnClickListener(halvesLayout.optionClickListener);
                    halvesLayout.optionView3.setOnClickListener(halvesLayout.optionClickListener);
                    halvesLayout.optionView4.setOnClickListener(halvesLayout.optionClickListener);

                    // Setting this stops VerbaHalvesLayout.revealNextHalf from giving more hints.
                    halvesLayout.firstStageDone = true;

                    // Mensaje goldie a informando de su logro
                    AppUtils.sendBroadcastAction(halvesLayout.getContext(), VerbaHalvesLayout.ACTION_HALVES_FIRST_STAGE_COMPLETED);
                }
            }
        } catch(Exception e)
        {
            AnalyticsLogger.recordException(e);
        }

        halvesLayout.checkingPair = false;

    }

    PairResultListener(VerbaHalvesLayout halvesLayout, boolean success, int first, int second, String expect)
    {
        this.halvesLayout = halvesLayout;
        this.success = success;
        firstTag = first;
        secondTag = second;
        expectedWord = expect;
    }
}
