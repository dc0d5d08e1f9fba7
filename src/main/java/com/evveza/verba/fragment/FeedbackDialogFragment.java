/*
 * Shows a one-question survey in an AlertDialog and reports the chosen answer. newInstance packs
 * the question id, a question string resource and a list of answer string resources into the
 * arguments, and onCreateDialog reads them back, fills two to five radio buttons and hides the
 * send button. Picking a radio button stores its tag in selectedAnswer and reveals the button,
 * whose click runs sendFeedback with the question id read from the arguments.
 */
package com.evveza.verba.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public class FeedbackDialogFragment extends ImmersiveDialogFragment {
    private VerbaButton sendButton;
    /**
     * Holds the tag of the last radio button clicked; the send button stays hidden until a click
     * sets it, so sendFeedback runs only after a pick.
     */
    private String selectedAnswer = "";

    /**
     * The answers list holds string resource ids; its order decides which radio button shows which
     * answer, since onCreateDialog reads them by index.
     */
    public static FeedbackDialogFragment newInstance(String questionID, int questionResource, ArrayList<Integer> answers){
        FeedbackDialogFragment newFondo = new FeedbackDialogFragment();
        Bundle args = new Bundle();
        args.putString("question_id", questionID);
        args.putInt("question_resource", questionResource);
        args.putSerializable("feedback_answers", answers);
        newFondo.setArguments(args);
        return newFondo;
    }

    /**
     * Steps run in order: clear the stored question id, log the answer, show a snackbar, play a
     * sound, broadcast a home update and only then dismiss, so every requireContext call happens
     * while the fragment is still attached. An exception skips the remaining steps and leaves the
     * dialog open after being recorded.
     */
    private void sendFeedback(String questionID, View view) {
        try {
            Prefs.putString("pref_key_home_card_feedback_question_id", "", getContext());
            AnalyticsLogger.logFeedbackAsync(getContext(), questionID, this.selectedAnswer);
            // The context is cast to Activity to reach its android.R.id.content view; a
            // non-Activity context throws ClassCastException, which the catch records.
            AppUtils.showGoldenSnackbar(((Activity) requireContext()).findViewById(android.R.id.content), getContext(), requireContext().getString(R.string.toast_word_like_given));
            SoundEffectManager.playNotification1();
            AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_HOME");
            // dismissAllowingStateLoss lets the dismissal go through even if the host activity has
            // already saved its state.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog builder attaches the view through
        // setView.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_feedback, null);

        String questionID = requireArguments().getString("question_id");
        int questionResource = requireArguments().getInt("question_resource");
        // Unchecked cast; it holds because newInstance stored an ArrayList<Integer> under this
        // key.
        ArrayList<Integer> answers = (ArrayList<Integer>) requireArguments().getSerializable("feedback_answers");

        TextView textFeedbackQuestion = view.findViewById(R.id.text_feedback_question);
        textFeedbackQuestion.setText(this.getResources().getString(questionResource));

        RadioButton radio1 = view.findViewById(R.id.radioButton1);
        RadioButton radio2 = view.findViewById(R.id.radioButton2);
        RadioButton radio3 = view.findViewById(R.id.radioButton3);
        RadioButton radio4 = view.findViewById(R.id.radioButton4);
        RadioButton radio5 = view.findViewById(R.id.radioButton5);

        radio1.setOnClickListener(this::onAnswerSelected);
        radio2.setOnClickListener(this::onAnswerSelected);
        radio3.setOnClickListener(this::onAnswerSelected);
        radio4.setOnClickListener(this::onAnswerSelected);
        radio5.setOnClickListener(this::onAnswerSelected);

        sendButton = view.findViewById(R.id.btn_send_feedback);
        // The button starts hidden and disabled; onAnswerSelected enables and shows it on the
        // first pick.
        sendButton.setVisibility(View.GONE);
        sendButton.disable(false);
        // questionID is captured here, so the click sends the id this dialog was created with.
        sendButton.setOnClickListener(v -> sendFeedback(questionID, v));

        // apply the answers
        radio1.setText(answers.get(0));
        radio2.setText(answers.get(1));

        // Radio buttons 1 and 2 always get text, so the list needs at least two entries; the size
        // then decides how many of buttons 3 to 5 get text and which are hidden. For example,
        // three answers fill radio3 and hide radio4 and radio5.
        switch (answers.size()) {
            case 2: //answers are size 2
                radio3.setVisibility(View.GONE);
                radio4.setVisibility(View.GONE);
                radio5.setVisibility(View.GONE);
                break;

            case 3: //answers are size 3
                radio3.setText(answers.get(2));
                radio4.setVisibility(View.GONE);
                radio5.setVisibility(View.GONE);
                break;

            case 4: //answers are size 4
                radio3.setText(answers.get(2));
                radio4.setText(answers.get(3));
                radio5.setVisibility(View.GONE);
                break;

            case 5: //answers are size 5
                radio3.setText(answers.get(2));
                radio4.setText(answers.get(3));
                radio5.setText(answers.get(4));
                break;
        }

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity(), R.style.DonateDialogStyle);
        alertDialogBuilder.setView(view);

        Dialog dialog = alertDialogBuilder.create();
        // The animation is set on the created dialog's window; requireNonNull throws if create()
        // returned a dialog without one.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.PullTopDialogAnimation;
        return dialog;
    }

    /**
     * Bound to all five radio buttons; each click overwrites selectedAnswer with the clicked
     * button's tag, so only the last pick is sent.
     */
    public void onAnswerSelected(View v){
        SoundEffectManager.playTouch();
        this.sendButton.enable();
        this.sendButton.setVisibility(View.VISIBLE);
        this.selectedAnswer = (String) v.getTag();
    }
}
