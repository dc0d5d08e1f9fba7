/*
 * Runs a small drag-and-drop tutorial in which the user long-presses an example word and drops it
 * onto a skewer area. A long press starts a plain-text drag that carries the word view as local
 * state and hides the original view. The skewer's drag listener tints the skewer, swaps the
 * directive text at each stage and, on drop, moves the word view into the skewer's first child
 * container. A failed drop restores the word and the first directive. A successful drop disables
 * further dragging and reveals the exit button. Each drag branch logs exceptions and returns false
 * instead of throwing.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;

import java.util.Objects;

public class DynamicsSkewersDialog extends ImmersiveDialogFragment {

    public static DynamicsSkewersDialog newInstance() {
        return new DynamicsSkewersDialog();
    }

   /*
   ----------------------------------------------------------------------------------------------------
   ----------- Lifecycle Methods --------------------------------------------------------------
   ----------------------------------------------------------------------------------------------------
    */

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_skewers_dynamics, null);

        // GET UI COMPONENTS
        RelativeLayout layoutGame = dialogView.findViewById(R.id.layout_game);
        layoutGame.setVisibility(View.INVISIBLE);
        TextView directive = dialogView.findViewById(R.id.text_directive);
        VerbaButton exitButton = dialogView.findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(this::onExitClicked);
        TextView exampleWord = dialogView.findViewById(R.id.text_example_word);
        // startWordDrag turns the tag into the drag's clip text, so this view must keep a
        // CharSequence tag.
        exampleWord.setTag("tag_example");
        exampleWord.setOnLongClickListener(DynamicsSkewersDialog::startWordDrag);
        LinearLayout layoutSkewer = dialogView.findViewById(R.id.layout_skewer_example);
        // The lambda captures the directive, skewer, word and exit button, so each drag stage can
        // update them directly without fields.
        layoutSkewer.setOnDragListener((v, e) -> handleSkewerDrag(directive, layoutSkewer, exampleWord, exitButton, v, e));

        // The game area is made visible just before the fade-in starts, and the 400 ms start
        // offset delays the fade by that much after the dialog is built.
        Animation growFromMid = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_long);
        growFromMid.setStartOffset(400);
        layoutGame.setVisibility(View.VISIBLE);
        layoutGame.startAnimation(growFromMid);

        // CREATE DIALOG
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DynamicsSkewersDialogStyle);
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations =  R.style.FadeDialogAnimation;
        return dialog;
    }

   /*
   ----------------------------------------------------------------------------------------------------
   ---------- Listeners -----------------------------------------------------------------------------
   ----------------------------------------------------------------------------------------------------
    */

    private void onExitClicked(View view) {
        GraphicUtils.dismissDialogFragment(this);
    }

    /**
     * Returns true to mark the long press as handled. The view itself is passed as the drag's
     * local state, and handleSkewerDrag uses it to find the view to move. With the tag
     * "tag_example", both the clip label and the clip text are that string.
     */
    private static boolean startWordDrag(@NonNull View v) {
        ClipData.Item item = new ClipData.Item((CharSequence) v.getTag());
        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData data = new ClipData(v.getTag().toString(), mimeTypes, item);
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        //noinspection deprecation
        v.startDrag(data, shadowBuilder, v, 0);
        // Hiding the source leaves only the shadow visible. ACTION_DRAG_ENDED shows the view again
        // if the drop does not succeed.
        v.setVisibility(View.INVISIBLE);
        return true;
    }

    /**
     * For ACTION_DRAG_STARTED the return value decides whether the skewer receives any further
     * events for this drag. Actions not listed, such as entered or location, fall through to
     * return false.
     */
    private boolean handleSkewerDrag(TextView directive, LinearLayout layoutSkewer, TextView exampleWord, VerbaButton exitButton, View view, @NonNull DragEvent event) {
        View transferredExample;
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                try {
                    transferredExample = (View) event.getLocalState();
                    // Null-checked because local state is null for drags that did not supply a
                    // view.
                    if (transferredExample != null) transferredExample.setVisibility(View.INVISIBLE);
                    GraphicUtils.crossFadeText(getContext(), directive, getString(R.string.message_dynamics_skewers_2));
                    // LIGHTEN blends the drop colour into the background so the skewer stands out
                    // as a target. If the skewer has no background, requireNonNull throws and the
                    // catch returns false.
                    Objects.requireNonNull(layoutSkewer.getBackground()).setColorFilter(ResourcesCompat.getColor(getResources(), R.color.colorSkewerDrop, null), PorterDuff.Mode.LIGHTEN);
                    layoutSkewer.invalidate();
                    // Only plain-text drags are accepted. Returning false here ends this
                    // listener's part in the drag, including the drop.
                    return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                    return false;
                }
            case DragEvent.ACTION_DRAG_ENDED:
                try {
                    Objects.requireNonNull(layoutSkewer.getBackground()).clearColorFilter();
                    view.invalidate();
                    // getResult is true when ACTION_DROP returned true, so after a successful drop
                    // the word stays in the skewer and the third directive stays shown.
                    if (event.getResult()) return true;
                    // Otherwise the drop missed or failed, so the hidden word is shown again and
                    // the first directive is restored.
                    transferredExample = (View) event.getLocalState();
                    if (transferredExample != null) {
                        transferredExample.setVisibility(View.VISIBLE);
                        GraphicUtils.crossFadeText(getContext(), directive, getString(R.string.message_dynamics_skewers_1));
                    }

                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                    return false;
                }
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                try {
                    // Leaving the skewer only removes the tint; the directive text and the word's
                    // visibility are unchanged.
                    Objects.requireNonNull(layoutSkewer.getBackground()).clearColorFilter();
                    view.invalidate();
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                    return false;
                }
                return true;
            case DragEvent.ACTION_DROP:
                try {
                    // The view is detached from its current parent before it is added to the
                    // skewer, because a view can have only one parent and addView throws
                    // IllegalStateException otherwise. A failure in the detach step is logged and
                    // the drop continues.
                    SoundEffectManager.playChime();
                    Objects.requireNonNull(layoutSkewer.getBackground()).clearColorFilter();
                    view.invalidate();
                    transferredExample = (View) event.getLocalState();
                    try {
                        //noinspection DataFlowIssue
                        ViewGroup owner = (ViewGroup) transferredExample.getParent();
                        owner.removeView(transferredExample);
                    } catch (Exception e) {
                        AnalyticsLogger.recordException(e);
                    }
                    // The skewer's first child must be a LinearLayout; it is the container that
                    // holds dropped words.
                    LinearLayout container = (LinearLayout) layoutSkewer.getChildAt(0);
                    // findViewById checks the view itself first, so when the dragged view is the
                    // example word this returns that same view, which is then given the green
                    // background.
                    View newExample = transferredExample.findViewById(R.id.text_example_word);
                    newExample.setBackgroundResource(R.drawable.bg_word_round_green);
                    container.addView(transferredExample);
                    transferredExample.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.grow_from_middle_overshoot));
                    transferredExample.setVisibility(View.VISIBLE);
                    container.invalidate();
                    GraphicUtils.crossFadeText(getContext(), directive, getString(R.string.message_dynamics_skewers_3));
                    // Removing the long-click listener makes the exercise one-shot: the word
                    // cannot be dragged out again.
                    exampleWord.setOnLongClickListener(null);
                    // The exit button becomes visible only after a successful drop.
                    exitButton.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                    return false;
                }
                return true;
        }
        return false;
    }

}
