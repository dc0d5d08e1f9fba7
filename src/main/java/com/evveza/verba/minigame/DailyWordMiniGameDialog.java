/*
 * Runs a three-choice quiz. onCreateDialog picks a puzzle word, shows its definition and three
 * shuffled candidate words, and maps each displayed word to its TextView in wordViews. A tap goes
 * through wordClickListener, which locks all three choices, colors the tapped one green or red
 * and, once its animation ends, calls showResult with the outcome. showResult highlights the
 * correct view, fades the others and, half a second later, opens the end sheet through
 * showShareDialog. A broadcast receiver registered in onCreateDialog and unregistered in onDismiss
 * lets another component close the game.
 */
package com.evveza.verba.minigame;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.fragment.MiniGameEndSheet;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DailyWordMiniGameDialog extends ImmersiveDialogFragment {

    private static final String TAG = "verbaLog_MGDailyWord";

    private TextView wordView1;
    private TextView wordView2;
    private TextView wordView3;
    private String puzzle;
    private String answer;

    public static DailyWordMiniGameDialog newInstance() {
        return new DailyWordMiniGameDialog();
    }

    // Create an IntentFilter instance.
    final IntentFilter filter = new IntentFilter();

    /**
     * Keyed by the word each view displays, so showResult can find the answer's view by comparing
     * keys with answer. It is filled once in onCreateDialog, after the shuffle.
     */
    private final HashMap<String, TextView> wordViews = new HashMap<>();

    /**
     * Shared by all three word views; the clicked view arrives as the parameter.
     */
    private final View.OnClickListener wordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The play is recorded on the first tap, before the choice is judged, so a wrong pick
            // still counts as played.
            WordsManager.getInstance().recordMiniGamePlayed(requireContext(), puzzle, "com.evveza.verba.minigame.DAILY_WORD");
            // Disabling all three at once keeps a second tap from starting another round of
            // animations and a second showResult call.
            wordView1.setClickable(false);
            wordView2.setClickable(false);
            wordView3.setClickable(false);

            TextView wordViewClicked = (TextView) view;

            try {
                // Compares the tapped view's displayed text with the answer taken from the puzzle
                // metadata.
                if (wordViewClicked.getText().equals(answer)) {
                    SoundEffectManager.playSuccess1();
                    wordViewClicked.setBackgroundResource(R.drawable.bg_word_round_green);
                    wordViewClicked.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_short);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The result is shown only after the green fade-in finishes, so the
                            // player sees the pick confirmed first.
                            showResult(true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    wordViewClicked.startAnimation(animation);
                } else {
                    SoundEffectManager.playWarning();
                    wordViewClicked.setBackgroundResource(R.drawable.bg_word_round_red);
                    wordViewClicked.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_short);
                    wordViewClicked.startAnimation(animation);
                    AnimatorSet blinkAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(
                            requireContext(),
                            R.animator.animator_blink_text_stay);
                    blinkAnimator.setTarget(wordViewClicked);
                    // The 200 ms delay lets the red fade-in start before the text begins to blink;
                    // showResult(false) waits for the blink set to end.
                    blinkAnimator.setStartDelay(200L);
                    blinkAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            showResult(false);
                        }
                    });
                    blinkAnimator.start();
                }
            } catch (Exception e) {
                // A failure while loading resources or animations is reported rather than thrown.
                AnalyticsLogger.recordException(e);
            }
        }
    };

    /**
     * isWin decides what the end sheet gets: the current screen layout value on a win, 0 on a
     * loss.
     */
    private void showShareDialog(boolean isWin) {
        // This is reached from a delayed post, so the fragment may already be detached; without
        // the check getParentFragmentManager would throw.
        if (isAdded()) {
            try {
                MiniGameEndSheet endSheet = MiniGameEndSheet.newInstance(isWin ? GameManager.getScreenLayout() : 0, R.string.share_message_daily_mini_games, getTag());
                GraphicUtils.showDialogSafely(getParentFragmentManager(), endSheet, "dialog_bottom_end");
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    /**
     * Runs for both outcomes. The answer's view is always highlighted in green with elevation, and
     * every other view loses its background, fades its text and scales down.
     */
    private void showResult(boolean isWin) {
        for (Map.Entry<String, TextView> entry : wordViews.entrySet()) {
            if (entry.getKey().equals(answer)) { // Key is the word, not the TextView
                entry.getValue().setBackgroundResource(R.drawable.bg_word_round_green); // Value is the TextView
                entry.getValue().setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
                entry.getValue().setElevation(4.0F);
                // This sits in the branch for the answer's key, and map keys are unique, so the
                // trophy hook fires once per game whether the player won or lost.
                TrophyManager.onMiniGameFinished(requireContext());
            } else {
                entry.getValue().setBackgroundResource(0);
                entry.getValue().setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextFaded, null));

                AnimatorSet scaleDownSet = (AnimatorSet) AnimatorInflater.loadAnimator(
                        requireContext(),
                        R.animator.animator_scale_down);
                scaleDownSet.setTarget(entry.getValue());
                scaleDownSet.start();
            }
        }

        // The 500 ms pause lets the scale-down animations play before the end sheet covers the
        // screen.
        new Handler(Looper.getMainLooper()).postDelayed(() -> showShareDialog(isWin), 500);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.mini_game_daily_word, null);

        // Let's register a receiver to close this mini-game
        filter.addAction("com.evveza.verba.action.ACTION_MINI_GAME_CLOSED");
        // This registration is paired with the unregister call in onDismiss.
        AppUtils.registerReceiverSafely(getContext(), closeReceiver, filter);

        TextView titleTextView = dialogView.findViewById(R.id.title_daily_word);
        final LinearLayout miniGameLayout = dialogView.findViewById(R.id.layout_mini_game);

        // The starting values match the animators' first frames, so the title and game area don't
        // flash in place before the set starts.
        titleTextView.setTranslationX(-2000F);
        miniGameLayout.setAlpha(0F);

        // Timeline from the set's start: the title slides in from 200+250 = 450 ms to 1200 ms with
        // an overshoot, and the game area fades in from 200+650 = 850 ms to 1400 ms.
        ObjectAnimator valueAnimator1 = ObjectAnimator.ofFloat(titleTextView, View.TRANSLATION_X, -2000F, 0F);
        valueAnimator1.setStartDelay(250L);
        valueAnimator1.setInterpolator(new OvershootInterpolator());
        valueAnimator1.setDuration(750L);

        ObjectAnimator valueAnimator2 = ObjectAnimator.ofFloat(miniGameLayout, View.ALPHA, 0f, 1F);
        valueAnimator2.setStartDelay(650L);
        valueAnimator2.setDuration(550L);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(200L);
        animatorSet.playTogether(valueAnimator1, valueAnimator2);
        animatorSet.start();

        // Loads the definition
        TextView definition = dialogView.findViewById(R.id.text_mini_game_definition);
        wordView1 = dialogView.findViewById(R.id.text_daily_word_1);
        wordView2 = dialogView.findViewById(R.id.text_daily_word_2);
        wordView3 = dialogView.findViewById(R.id.text_daily_word_3);

        // Loads the puzzle
        puzzle = WordsManager.getInstance().pickWordFor(getContext(), "com.evveza.verba.minigame.DAILY_WORD");

        // The metadata is an array of fields: the third holds the definition text and the first
        // the word to guess.
        String data[] = WordsManager.getMetadata(requireContext(), puzzle);
        String definitionText = WordsManager.thirdField(data);
        definition.setText(definitionText);

        answer = WordsManager.firstField(data);

        // Two unrelated words serve as the wrong choices; the list needs at least two entries, or
        // get throws.
        List<String> randomWords = WordsManager.getUnrelatedConcepts(requireContext(), puzzle);
        List<String> allWords = new ArrayList<>();
        allWords.add(answer);
        allWords.add(randomWords.get(0));
        allWords.add(randomWords.get(1));
        // Shuffling decides which of the three views holds the answer, so its position changes
        // between games.
        Collections.shuffle(allWords);

        wordView1.setText(allWords.get(0));
        wordView2.setText(allWords.get(1));
        wordView3.setText(allWords.get(2));
        wordViews.put(allWords.get(0), wordView1);
        wordViews.put(allWords.get(1), wordView2);
        wordViews.put(allWords.get(2), wordView3);

        // Click listeners
        wordView1.setOnClickListener(wordClickListener);
        wordView2.setOnClickListener(wordClickListener);
        wordView3.setOnClickListener(wordClickListener);

        // Loading an interstitial ad!
        AdManager.loadInterstitialAd(getActivity());

        // Uses a full-screen theme without a title bar, and touches outside the content are
        // ignored.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // The window must exist right after create so the custom enter and exit animation can be
        // set; requireNonNull fails fast otherwise.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftBottomDialogAnimation;
        return dialog;
    }

    /**
     * Only ACTION_MINI_GAME_CLOSED leads to any action; intents without an action return early.
     */
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            try {
                if ("com.evveza.verba.action.ACTION_MINI_GAME_CLOSED".equals(intent.getAction())) {
                    // The state-loss variant lets the dismissal go through even if the host's
                    // state has already been saved.
                    dismissAllowingStateLoss();
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    };

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Undoes the registration made in onCreateDialog, so the receiver does not outlive the
        // dialog.
        AppUtils.unregisterReceiverSafely(requireContext(), closeReceiver);
    }
}
