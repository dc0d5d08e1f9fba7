/*
 * Runs the daily image-letters mini game inside a full-screen dialog fragment. It inflates the
 * game view, picks the day's word from WordsManager and hands it to the letters layout. App
 * broadcasts then drive the dialog: a solved broadcast records the play, notifies TrophyManager
 * and opens the end sheet one second later; a boosters broadcast refreshes the hint counter; a
 * close broadcast dismisses the dialog. The receiver is registered in onCreateDialog and
 * unregistered in onDismiss, so broadcasts are handled only between those two calls. The hint
 * button becomes visible and clickable only after the entrance animation ends, and each dialog
 * instance grants at most four hints.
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
import com.evveza.verba.graphic.VerbaImageLettersLayout;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class ImageLettersDialog extends ImmersiveDialogFragment {
    /**
     * Filled with the three handled actions in onCreateDialog, just before it is used to register
     * actionReceiver.
     */
    final IntentFilter actionFilter = new IntentFilter();
    /**
     * Word chosen by pickWordFor in onCreateDialog. It is passed to the letters layout and reused
     * as the id when recording the play and logging each hint.
     */
    private String gameId;
    /**
     * Hints granted in this dialog instance, capped at 4 by onHintClicked. When it reaches 4 the
     * hint button is disabled.
     */
    private int hintsUsed = 0;
    private VerbaImageLettersLayout lettersLayout;
    private VerbaGameButton hintButton;
    private static final String logTag = "verbaLog_MGImgLetters";

    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an action cannot match any case of the switch, so it is dropped
            // here.
            if (intent == null || intent.getAction() == null) return;
            new StringBuilder().append("Action received: ").append(intent.getAction());

            // Any exception is reported to AnalyticsLogger instead of escaping the receiver. One
            // example is requireContext throwing IllegalStateException once the fragment is
            // detached.
            try {
                switch (intent.getAction()) {
                    case "com.evveza.verba.action.ACTION_IMAGE_LETTERS_SOLVED": {
                        // Record the played mini game and show the share dialog after a delay

                        WordsManager.getInstance().recordMiniGamePlayed(requireContext(), gameId, "com.evveza.verba.minigame.DAILY_IMAGE_LETTERS");

                        TrophyManager.onMiniGameFinished(requireContext());
                        // The end sheet is posted on the main looper to open 1000 ms after the
                        // solve. showShareDialog rechecks isAdded because the dialog may be gone
                        // by then.
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> {

                            showShareDialog();

                        }, 1000);
                        break;
                    }
                    case "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS": {
                        // Reloads the hint button's counter from the current simple-booster entry,
                        // so the displayed count follows booster changes made elsewhere.
                        hintButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
                        break;
                    }
                    case "com.evveza.verba.action.ACTION_MINI_GAME_CLOSED":
                        // dismissAllowingStateLoss does not throw when a close broadcast arrives
                        // after the host has saved its state.
                        dismissAllowingStateLoss();
                        break;
                }
            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }
        }

        // Shows the end sheet on the parent fragment manager, passing this dialog's tag and the
        // share message. It does nothing when the fragment is no longer added, since
        // getParentFragmentManager throws in that state.
        private void showShareDialog() {
            if (ImageLettersDialog.this.isAdded()) {
                try {

                    MiniGameEndSheet mgSheetDialog = MiniGameEndSheet.newInstance(
                            GameManager.getScreenLayout(), R.string.share_message_daily_mini_games,
                            ImageLettersDialog.this.getTag());

                    GraphicUtils.showDialogSafely(ImageLettersDialog.this.getParentFragmentManager(), mgSheetDialog, "dialog_bottom_end");
                }
                catch (Exception ex){
                    AnalyticsLogger.recordException(ex);
                }
            }
        }
    };

    /**
     * Takes no arguments; the word and all game state are chosen inside onCreateDialog.
     */
    public static ImageLettersDialog newInstance() {
        return new ImageLettersDialog();
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //get the main parent view to emulate basic Dialog
        @SuppressLint("InflateParams") View dialog = requireActivity().getLayoutInflater().inflate(R.layout.mini_game_image_letters, null);

        actionFilter.addAction("com.evveza.verba.action.ACTION_IMAGE_LETTERS_SOLVED");
        actionFilter.addAction("com.evveza.verba.action.ACTION_MINI_GAME_CLOSED");
        actionFilter.addAction("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");

        // The receiver is registered before the word is picked and the layout is set up. onDismiss
        // unregisters it.
        AppUtils.registerReceiverSafely(requireContext(), actionReceiver, actionFilter);

        TextView title = dialog.findViewById(R.id.title);
        LinearLayout mgLayout = dialog.findViewById(R.id.layout_mini_game);
        hintButton = dialog.findViewById(R.id.button_hint_mini_game);

        // The start values match the animators below: the title sits 2000 px to the left and the
        // game area is fully transparent. This keeps both from appearing before the set starts.
        title.setTranslationX(-2000);
        mgLayout.setAlpha(0f);

        //initial animation
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(title, View.TRANSLATION_X, -2000f, 0f);
        slideIn.setStartDelay(250);
        slideIn.setInterpolator(new OvershootInterpolator());
        slideIn.setDuration(750);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mgLayout, View.ALPHA, 0f, 1f);
        fadeIn.setStartDelay(750);
        fadeIn.setDuration(550);

        // Timeline from start(): the set waits 200 ms. The title then slides in with an overshoot
        // from 450 to 1200 ms, and the game area fades in from 950 to 1500 ms.
        AnimatorSet final_set = new AnimatorSet();
        final_set.setStartDelay(200);
        final_set.playTogether(slideIn, fadeIn);
        final_set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {

                    // The set can finish after the fragment has left its activity, so the button
                    // and activity are touched only while the fragment is added.
                    if (isAdded()) {
                        hintButton.setVisibility(View.VISIBLE);
                        hintButton.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.grow_from_middle));
                        // The click handler is attached only here, so no hint can be requested
                        // before the entrance animation has ended.
                        hintButton.setupWithVideoHint(BoosterManager.BOOSTER_SIMPLE_ID, this::onHintClicked, false);
                    }
                } catch (Exception ex){
                    AnalyticsLogger.recordException(ex);
                }

            }

            // Each click below the cap asks the letters layout for one hint, increments the count
            // and logs it. On the click that reaches 4 it also disables the button and shows the
            // all-hints snackbar. For example, hintsUsed 3 leads to requestHint, the count becomes
            // 4 and the button is disabled; later clicks change nothing.
            private void onHintClicked(View view) {

                try {
                    // register for telemetry the hint

                    if (hintsUsed < 4) {

                        lettersLayout.requestHint();
                        hintsUsed += 1;

                        AnalyticsLogger.logHintUsedCoinsAsync(getContext(), gameId, "com.evveza.verba.minigame.DAILY_IMAGE_LETTERS");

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
                getContext(), "com.evveza.verba.minigame.DAILY_IMAGE_LETTERS");

        // lettersLayout is assigned here, after the hint listener was created but well before the
        // animation ends. This means onHintClicked never sees it null.
        lettersLayout = dialog.findViewById(R.id.layout_mini_game_image_letters);
        lettersLayout.setup(gameId);
        // Start the animation for the layout
        lettersLayout.playEntrance();

        // Starts loading an interstitial ad while the game is being played.
        AdManager.loadInterstitialAd(getActivity());

        //now create Dialog instance with proper theme
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        builder.setView(dialog);

        final Dialog dialogWindow = builder.create();
        // Taps outside the game do not cancel the dialog.
        dialogWindow.setCanceledOnTouchOutside(false);
        Window window = dialogWindow.getWindow();
        // Applies the slide window animation style. requireNonNull fails at once if the built
        // dialog has no window.
        Objects.requireNonNull(window).getAttributes().windowAnimations = R.style.SlideLeftBottomDialogAnimation;

        return dialogWindow;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops broadcast delivery after dismissal, pairing with the registration in
        // onCreateDialog.
        AppUtils.unregisterReceiverSafely(requireContext(), actionReceiver);
    }

}
