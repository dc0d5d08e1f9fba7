/*
 * Runs the daily word-chart mini game in a full-screen dialog fragment, using a matrix layout set
 * up with grid size 5 and a list holding only the day's word. Broadcasts drive it: a solved matrix
 * records the play, notifies TrophyManager and opens the end sheet one second later; a boosters
 * update refreshes the hint counter; a close dismisses the dialog. The receiver is registered in
 * onCreateDialog and unregistered in onDismiss. The hint button is wired only when the entrance
 * animation ends. It grants up to four hints, each of which asks the matrix layout for one.
 */
package com.evveza.verba.minigame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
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
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.fragment.MiniGameEndSheet;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaMatrixLayout;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public class WordChartDialog extends ImmersiveDialogFragment {

    /**
     * Filled with the three handled actions in onCreateDialog before the receiver is registered.
     */
    final IntentFilter actionFilter = new IntentFilter();
    /**
     * Word from pickWordFor. It is the only entry in the chart's word list and the id used when
     * recording the play and logging hints.
     */
    private String gameId;
    /**
     * Hints granted so far in this dialog instance, capped at 4; reaching 4 disables the hint
     * button.
     */
    private int hintsUsed = 0;
    /**
     * Assigned in onCreateDialog after the hint listener is created but long before the animation
     * ends, so onHintClicked finds it set.
     */
    private VerbaMatrixLayout chartLayout;
    private VerbaGameButton hintButton;
    private static final String logTag = "verbaLog_MGWordChart";


    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            {
                // A broadcast without an action cannot match any case, so it is ignored.
                if (intent == null || intent.getAction() == null) return;

                new StringBuilder().append("Action received: ").append(intent.getAction());

                try {

                    switch (intent.getAction()) {
                        case "com.evveza.verba.action.ACTION_MATRIX_LAYOUT_SOLVED": {
                            // Record the played mini game and show the share dialog after a delay

                            WordsManager.getInstance().recordMiniGamePlayed(requireContext(), gameId,
                                    "com.evveza.verba.minigame.DAILY_MATRIX");


                            TrophyManager.onMiniGameFinished(requireContext());
                            final Handler handler = new Handler(Looper.getMainLooper());
                            // The end sheet is posted to open 1000 ms after the solve.
                            // showShareDialog rechecks isAdded in case the dialog was dismissed
                            // meanwhile.
                            handler.postDelayed(() -> {

                                showShareDialog();

                            }, 1000);


                            break;
                        }
                        case "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS": {
                            // Reloads the hint button's counter from the current simple-booster
                            // entry after a boosters update.
                            hintButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
                            break;
                        }
                        case "com.evveza.verba.action.ACTION_MINI_GAME_CLOSED":
                            // dismissAllowingStateLoss tolerates a close that arrives after the
                            // host saved its state.
                            dismissAllowingStateLoss();
                            break;
                    }
                } catch (Exception ex) {
                    // Exceptions, for instance from requireContext after detachment, are reported
                    // instead of escaping the receiver.
                    AnalyticsLogger.recordException(ex);
                }
            }
        }

        // Shows the end sheet on the parent fragment manager with this dialog's tag. It is skipped
        // when the fragment is not added, because getParentFragmentManager would throw then.
        private void showShareDialog() {
            if (WordChartDialog.this.isAdded()) {
                try {

                    MiniGameEndSheet mgSheetDialog = MiniGameEndSheet.newInstance(
                            GameManager.getScreenLayout(), R.string.share_message_daily_mini_games,
                            WordChartDialog.this.getTag());

                    GraphicUtils.showDialogSafely(WordChartDialog.this.getParentFragmentManager(), mgSheetDialog, "dialog_bottom_end");
                }
                catch (Exception ex){
                    AnalyticsLogger.recordException(ex);
                }

            }

        }
    };

    public static WordChartDialog newInstance() {
        return new WordChartDialog();
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //get the main parent view to emulate basic Dialog
        @SuppressLint("InflateParams") View dialog = requireActivity().getLayoutInflater().inflate(R.layout.mini_game_matrix, null);

        actionFilter.addAction("com.evveza.verba.action.ACTION_MATRIX_LAYOUT_SOLVED");
        actionFilter.addAction("com.evveza.verba.action.ACTION_MINI_GAME_CLOSED");
        actionFilter.addAction("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
        // Registered before the chart is built; onDismiss unregisters it.
        AppUtils.registerReceiverSafely(requireContext(), actionReceiver, actionFilter);

        TextView title = dialog.findViewById(R.id.title);
        LinearLayout mgLayout = dialog.findViewById(R.id.layout_mini_game);
        hintButton = dialog.findViewById(R.id.button_hint_mini_game);

        // Start values match the animators so the title and grid stay hidden until the set begins.
        title.setTranslationX(-2000);
        mgLayout.setAlpha(0f);

        //initial animation
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(title, View.TRANSLATION_X, -2000f, 0f);
        slideIn.setStartDelay(250);
        slideIn.setInterpolator(new OvershootInterpolator());
        slideIn.setDuration(750);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mgLayout, View.ALPHA, 0f, 1f);
        fadeIn.setStartDelay(650);
        fadeIn.setDuration(550);

        // Timeline from start(): the set waits 200 ms. The title then slides in from 450 to 1200
        // ms and the grid fades in from 850 to 1400 ms, 100 ms earlier than in the other mini
        // games.
        AnimatorSet final_set = new AnimatorSet();
        final_set.setStartDelay(200);
        final_set.playTogether(slideIn, fadeIn);
        final_set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {

                    // The set can end after the fragment has left its activity, so the button is
                    // touched only while the fragment is added.
                    if (isAdded()) {

                        hintButton.setVisibility(View.VISIBLE);
                        hintButton.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.grow_from_middle));
                        // Wiring the click handler here means no hint can be taken before the
                        // entrance animation ends.
                        hintButton.setupWithVideoHint(BoosterManager.BOOSTER_SIMPLE_ID, this::onHintClicked, false);
                    }
                } catch (Exception ex){
                    AnalyticsLogger.recordException(ex);
                }

            }

            // Each click below the cap asks the chart for one hint, increments the count and logs
            // it. The click that reaches 4 also disables the button and shows the all-hints
            // snackbar. For example, hintsUsed 3 leads to giveHint, the count becomes 4 and the
            // button is disabled; later clicks do nothing.
            private void onHintClicked(View view) {

                try {

                    // register for telemetry the hint

                    if (hintsUsed < 4) {
                        chartLayout.giveHint();
                        hintsUsed += 1;

                        AnalyticsLogger.logHintUsedCoinsAsync(getContext(), gameId, "com.evveza.verba.minigame.DAILY_MATRIX");

                        if (hintsUsed >= 4) {

                            // All hints used
                            hintButton.showDisabled();
                            AppUtils.showGreenSnackbar(view, getContext(), R.string.toast_all_hints_achieved);

                        }
                    }

                } catch (Exception ex){
                    AnalyticsLogger.recordException(ex);
                }

            }

        });

        final_set.start();


        // set data
        gameId = WordsManager.getInstance().pickWordFor(
                getContext(), "com.evveza.verba.minigame.DAILY_MATRIX");

        // setupFromWords takes a list, and here it holds only the day's word.
        ArrayList<String> words = new ArrayList<>();
        words.add(gameId);

        // Grid size handed to the matrix layout together with the word list.
        int gridSize = 5;

        chartLayout = dialog.findViewById(R.id.chart_words_daily);
        chartLayout.setupFromWords(gridSize, words);

        // Starts loading an interstitial ad while the game is being played.
        AdManager.loadInterstitialAd(getActivity());

        //now create Dialog instance with proper theme
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        builder.setView(dialog);

        final Dialog dialogWindow = builder.create();
        // Taps outside the chart do not cancel the dialog.
        dialogWindow.setCanceledOnTouchOutside(false);
        Window window = dialogWindow.getWindow();
        // Applies the slide window animation style. requireNonNull fails at once if the dialog has
        // no window.
        Objects.requireNonNull(window).getAttributes().windowAnimations = R.style.SlideLeftBottomDialogAnimation;

        return dialogWindow;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops broadcast delivery once dismissed, pairing with the registration in
        // onCreateDialog.
        AppUtils.unregisterReceiverSafely(requireContext(), actionReceiver);
    }

}
