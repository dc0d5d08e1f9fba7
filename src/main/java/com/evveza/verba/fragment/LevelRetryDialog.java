/*
 * Builds a full-screen dialog shown after a game round is lost. It offers either a rewarded-video
 * retry or a return to the game, and reports the choice only through broadcasts. A factory stores
 * the game id, the back action and an optional assistant message in the fragment arguments.
 * onCreateDialog reads them, binds the views into fields, lets configureForGame fill titles and
 * rewards for that game, and wires both buttons. onBackClick, onCancel and onDismiss read fields
 * set in onCreateDialog, so they depend on it having run first.
 */
package com.evveza.verba.fragment;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class LevelRetryDialog extends ImmersiveDialogFragment {
    public static final String DIALOG_TAG = "dialog_level_retry";
    /**
     * Set in onCreateDialog to the shake animation on the video button, and kept so that both a
     * video click and onDismiss can stop it.
     */
    private AnimatorSet blinkAnimator;
    /**
     * Action string taken from the arguments and sent both by the back button and by onCancel, so
     * the caller resumes either way.
     */
    private String broadcastActionBack;
    /**
     * These view fields are bound in onCreateDialog before configureForGame runs, because
     * configureForGame writes to them directly.
     */
    private TextView titleText;
    private TextView subtitleText;
    private TextView descriptionText;
    private ImageView reward1Icon;
    private ImageView reward2Icon;
    private TextView reward1Text;
    private TextView reward2Text;
    private TextView videoButton;
    private VerbaButton backButton;

    public LevelRetryDialog(){
        // Construtor vacío requerido para el fragmento.
    }

    /**
     * Full factory: besides the game id and back action, it stores an assistant message and image
     * that onCreateDialog shows. The bundle keys must match the ones read there.
     */
    public static LevelRetryDialog newInstance(String fragmentId, String backAction, String message, int idImage) {
        LevelRetryDialog retryDialog = new LevelRetryDialog();
        Bundle bundle = new Bundle();
        bundle.putString("game_id", fragmentId);
        bundle.putString("broadcast_action_back", backAction);
        bundle.putString("assistant_message", message);
        bundle.putInt("assistant_image", idImage);
        retryDialog.setArguments(bundle);
        return retryDialog;
    }// end --newInstance-- method.

    /**
     * Stops the shake and broadcasts the rewarded-try action. The dialog is not dismissed in this
     * method.
     */
    private void onVideoClick(View v) {
        GraphicUtils.cancelAnimatorSet(blinkAnimator);

        AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_VERBA_GAME_LOST_EXTRA_REWARDED_TRY");
    }// end --onVideoClick-- method.

    /**
     * hasBonusHint is the value computed once in onCreateDialog, so a change to the booster or
     * preference while the dialog is open is not seen here.
     */
    private void onBackClick(boolean hasBonusHint, View v) {
        // 1. If the daily bonus hint is available, notify it:
        if(hasBonusHint) {
            // Sent before the back action, so the daily free hint is announced before the game
            // resumes.
            AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT");
        }// end if;

        // 2. Action: Return to the game:
        AppUtils.sendBroadcastAction(getContext(), broadcastActionBack);

        // 3. Increment the interstitial counter:
        AdManager.incrementInterstitialCounter(getContext());

        // Element touched. Close dialog:
        GraphicUtils.dismissDialogFragment(LevelRetryDialog.this);
    }// end --onBackClick-- method.

    /**
     * Returning true consumes the back key on both key-down and key-up, so the back button never
     * cancels the dialog. Every other key returns false and gets default handling.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK);
    }// end isBackKey() method.

    /**
     * Fills texts and reward icons for one game id. Arrow cases do not fall through, and an id
     * matching no case leaves the layout's defaults. A null id makes the String switch throw, and
     * the catch below logs it.
     */
    private void configureForGame(String gameId) {
        try{
            switch (gameId) {
                case "com.evveza.verba.game.CONCEPTS" -> {
                    titleText.setText(R.string.label_attempts_consumed);
                    subtitleText.setText(R.string.label_think_you_got_it);
                    descriptionText.setText(R.string.message_extra_attempt_life_two_hints);
                    reward1Icon.setImageResource(R.drawable.ic_extra_life_96dp);
                    reward1Text.setText(R.string.label_plus_one);
                    reward2Icon.setImageResource(R.drawable.ic_extra_hint_two_96dp);
                    reward2Text.setText(R.string.label_plus_two);
                    videoButton.setText(R.string.label_extra_life);
                }    // end concepts case;
                // Single-reward layouts such as this one hide the second icon and text instead of
                // filling them.
                case "com.evveza.verba.game.TRIANGLES" -> {
                    titleText.setText(R.string.label_attempts_consumed);
                    subtitleText.setText(R.string.label_think_you_got_it);
                    descriptionText.setText(R.string.message_extra_attempt_two_lives);
                    reward1Icon.setImageResource(R.drawable.ic_extra_life_96dp);
                    reward1Text.setText(R.string.label_plus_two);
                    reward2Icon.setVisibility(View.GONE);
                    reward2Text.setVisibility(View.GONE);
                    videoButton.setText(R.string.label_extra_lives);

                }    // end triangles case:
                // Only this case also relabels the back button.
                case "com.evveza.verba.minigame.REFLEXES" -> {
                    titleText.setText(R.string.label_game_finished);
                    subtitleText.setText(R.string.label_earn_life);
                    descriptionText.setText(R.string.message_extra_attempt_life);
                    reward1Icon.setImageResource(R.drawable.ic_extra_life_96dp);
                    reward1Text.setText(R.string.label_plus_one);
                    reward2Icon.setVisibility(View.GONE);
                    reward2Text.setVisibility(View.GONE);
                    videoButton.setText(R.string.label_extra_life);
                    backButton.setText(R.string.label_claim_feathers);
                }    // end reflex case:
                case "com.evveza.verba.game.PIPES" -> {
                    titleText.setText(R.string.label_attempts_consumed);
                    subtitleText.setText(R.string.label_almost_there);
                    descriptionText.setText(R.string.message_extra_attempt_life_pipes);
                    reward1Icon.setImageResource(R.drawable.ic_extra_attempt_chemical_96dp);
                    reward1Text.setText(R.string.label_plus_three);
                    reward2Icon.setImageResource(R.drawable.ic_extra_pipe_fill_96dp);
                    reward2Text.setText(R.string.label_plus_thirty_percent);
                    videoButton.setText(R.string.label_extra_bonus);
                }    // end pipes case:
                case "com.evveza.verba.game.HALVES" -> {
                    titleText.setText(R.string.label_attempts_consumed);
                    subtitleText.setText("Vaya, el filtro parece atascado");
                    descriptionText.setText(R.string.message_extra_attempt_life);
                    reward1Icon.setImageResource(R.drawable.ic_extra_life_96dp);
                    reward1Text.setText(R.string.label_plus_one);
                    reward2Icon.setVisibility(View.GONE);
                    reward2Text.setVisibility(View.GONE);
                    videoButton.setText(R.string.label_extra_life);
                }    // end halves case:
                case "com.evveza.verba.game.CHAINS" -> {
                    titleText.setText(R.string.label_attempts_consumed);
                    subtitleText.setText(R.string.label_chains_heavy);
                    descriptionText.setText(R.string.message_extra_attempt_life_one_hint);
                    reward1Icon.setImageResource(R.drawable.ic_extra_life_96dp);
                    reward1Text.setText(R.string.label_plus_one);
                    reward2Icon.setImageResource(R.drawable.ic_extra_hint_96dp);
                    reward2Text.setText(R.string.label_plus_one);
                    videoButton.setText(R.string.label_extra_life);
                }    // end chains case:
                case "com.evveza.verba.game.SKEWERS" -> {
                    titleText.setText(R.string.label_attempts_consumed);
                    subtitleText.setText(R.string.label_skewers_look_tasty);
                    descriptionText.setText(R.string.message_extra_attempt_life_one_hint);
                    reward1Icon.setImageResource(R.drawable.ic_extra_life_96dp);
                    reward1Text.setText(R.string.label_plus_one);
                    reward2Icon.setImageResource(R.drawable.ic_extra_hint_96dp);
                    reward2Text.setText(R.string.label_plus_one);
                    videoButton.setText(R.string.label_extra_life);
                }    // end skewers case:
                case "com.evveza.verba.game.INTRUDERS" -> {
                    titleText.setText(R.string.label_attempts_consumed);
                    subtitleText.setText(R.string.label_think_you_got_it);
                    descriptionText.setText(R.string.message_extra_attempt_life_two_hints);
                    reward1Icon.setImageResource(R.drawable.ic_extra_life_96dp);
                    reward1Text.setText(R.string.label_plus_one);
                    reward2Icon.setImageResource(R.drawable.ic_extra_hint_two_96dp);
                    reward2Text.setText(R.string.label_plus_two);
                    videoButton.setText(R.string.label_extra_life);
                }    // end intruders case:
                case "com.evveza.verba.game.POSITIONS" -> {
                    titleText.setText(R.string.label_time_out);
                    subtitleText.setText(R.string.label_pause_rest);
                    descriptionText.setText(R.string.message_extra_attempt_time_20);
                    reward1Icon.setImageResource(R.drawable.ic_extra_time_96dp);
                    reward1Text.setText(R.string.label_plus_twenty);
                    reward2Icon.setImageResource(R.drawable.ic_extra_hint_chars_one_96dp);
                    reward2Text.setText(R.string.label_plus_one);
                    videoButton.setText(R.string.label_extra_time);
                }    // end positions case:
                case "com.evveza.verba.game.GUESS" -> {
                    titleText.setText(R.string.label_time_out);
                    subtitleText.setText(R.string.label_almost_there);
                    descriptionText.setText(R.string.message_extra_attempt_time_30);
                    reward1Icon.setImageResource(R.drawable.ic_extra_time_96dp);
                    reward1Text.setText(R.string.label_plus_thirty);
                    reward2Icon.setImageResource(R.drawable.ic_extra_hint_chars_two_96dp);
                    reward2Text.setText(R.string.label_plus_two);
                    videoButton.setText(R.string.label_extra_time);
                }    // end guess case:
                case "com.evveza.verba.game.MATRIX" -> {
                    titleText.setText(R.string.label_attempts_consumed);
                    subtitleText.setText(R.string.label_letters_mess);
                    descriptionText.setText(R.string.message_extra_attempt_matrix);
                    reward1Icon.setImageResource(R.drawable.ic_extra_life_96dp);
                    reward1Text.setText(R.string.label_plus_two);
                    reward2Icon.setImageResource(R.drawable.ic_extra_hint_chars_two_96dp);
                    reward2Text.setText(R.string.label_plus_two);
                    videoButton.setText(R.string.label_extra_life);
                }    // end matrix case;
                case "com.evveza.verba.game.PAIRS" -> {
                    titleText.setText(R.string.label_attempts_consumed);
                    subtitleText.setText(R.string.label_think_you_got_it);
                    descriptionText.setText(R.string.message_extra_attempt_life_one_hint);
                    reward1Icon.setImageResource(R.drawable.ic_extra_life_96dp);
                    reward1Text.setText(R.string.label_plus_one);
                    reward2Icon.setImageResource(R.drawable.ic_extra_hint_96dp);
                    reward2Text.setText(R.string.label_plus_one);
                    videoButton.setText(R.string.label_extra_life);
                }    // end pairs case;
            }    // end switch case:
        } catch(Exception e) {
            // On failure the views already set in the current case keep their new values, and the
            // rest keep the layout's defaults.
            AnalyticsLogger.recordException(e);
        }// end try-catch.
    }// end --configureForGame-- method.

    /**
     * Short factory without message or image. In onCreateDialog getString then returns null and
     * getInt returns 0, so no assistant message is shown.
     */
    public static LevelRetryDialog newInstanceBasic(String gameId, String backAction) {
        LevelRetryDialog retryDialog = new LevelRetryDialog();
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putString("broadcast_action_back", backAction);
        retryDialog.setArguments(bundle);
        return retryDialog;
    }// end --newInstanceBasic-- method.

    /**
     * Sends the back action but, unlike onBackClick, neither the daily hint broadcast nor the
     * interstitial counter increment. The back key is consumed and outside touches are disabled,
     * so neither of those reaches this method.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        AppUtils.sendBroadcastAction(getContext(), broadcastActionBack);
    }// end --onCancel-- method.

    /**
     * Builds the view and all listeners before creating the dialog. Most setup is inside one try,
     * so a failure there skips the remaining steps but still returns a dialog.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // get the message layout:
        View rootView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_level_retry, null);

        // If an exception occurs before the listeners below are set, the buttons stay without
        // handlers. The exception is only logged.
        try{
            String gameId = requireArguments().getString("game_id");
            broadcastActionBack = requireArguments().getString("broadcast_action_back");

            String messageRetry = requireArguments().getString("assistant_message");
            // 0 when the bundle has no image, which happens with newInstanceBasic.
            int idImage = requireArguments().getInt("assistant_image");

            titleText = rootView.findViewById(R.id.text_end_title);
            subtitleText = rootView.findViewById(R.id.text_end_subtitle);
            descriptionText = rootView.findViewById(R.id.text_end_description);
            reward1Icon = rootView.findViewById(R.id.image_retry_reward_1);
            reward2Icon = rootView.findViewById(R.id.image_retry_reward_2);
            reward1Text = rootView.findViewById(R.id.text_retry_reward_1);
            reward2Text = rootView.findViewById(R.id.text_retry_reward_2);
            videoButton = rootView.findViewById(R.id.btn_end_video);
            backButton = rootView.findViewById(R.id.btn_end_back);

            // Must follow the findViewById calls above. Otherwise the fields are still null and
            // configureForGame only logs the resulting exception.
            configureForGame(gameId);

            videoButton.setOnClickListener(this::onVideoClick);
            // The returned set is stored so that it can be cancelled later.
            blinkAnimator = GraphicUtils.shakeHorizontal(videoButton, 3000);

            // Check for the daily bonus of free hints and if the hints booster is used yet today:
            boolean isBoosterUsedToday = BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID).hasAny(getContext());
            // True only when the simple booster has none and today's free-hint preference is set.
            // For example, no booster held plus a true preference gives true, and the back button
            // then sends the hint broadcast. If a booster is held, the result is false whatever
            // the preference says.
            final boolean hasBonusHint = !isBoosterUsedToday && Prefs.getBoolean("pref_key_daily_free_hint_is_available_today", getContext());

            // The lambda captures the value computed above rather than re-reading it on click.
            backButton.setOnClickListener(v -> onBackClick(hasBonusHint, v));

            // update the message:
            if((messageRetry != null) && (!messageRetry.isEmpty())) {
                // Reached only for a non-null, non-empty message.
                AssistantMessages.showDelayedMessage(rootView, getContext(), messageRetry, idImage);
            }// end if;
        } catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }// end try-catch.

        // Load an interstitial ad now:
        AdManager.loadInterstitialAd(getActivity());

        // A full-screen theme without a title bar, so the layout fills the window.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(rootView);
        Dialog createdDialog = builder.create();
        // No se cierra tocando fuera del cuadro ni con el botón atrás:
        createdDialog.setCanceledOnTouchOutside(false);
        // Together with setCanceledOnTouchOutside(false), this leaves the two buttons as the only
        // way out of the dialog.
        createdDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> LevelRetryDialog.isBackKey(dialogInterface, i, keyEvent));

        // requireNonNull throws if the dialog has no window. That happens outside the try, so it
        // is not caught here.
        Objects.requireNonNull(createdDialog.getWindow()).getAttributes().windowAnimations = R.style.LevelRetryDialogAnimation;

        // Reproducir sonido con un pequeño retardo:
        new Handler(Looper.getMainLooper()).postDelayed(SoundEffectManager::playNotification1, 200);

        // The interstitial load, the delayed sound and the window animation are set up whether or
        // not the try block succeeded.
        return createdDialog;
    }// end --onCreateDialog-- method.

    /**
     * Runs on every dismissal, including the back button's. It stops the shake and closes the
     * image dialog if one is open in the parent fragment manager.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        GraphicUtils.cancelAnimatorSet(blinkAnimator);

        // Cerrar el diálogo de imagen si está abierto:
        GraphicUtils.dismissFragmentByTag(getParentFragmentManager(), "dialog_image_view");
    }// end onDismiss()...
}// end --LevelRetryDialog-- class.
