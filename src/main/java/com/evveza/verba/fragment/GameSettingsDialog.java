/*
 * Shows an in-game settings menu for one game, whose id newInstance stores in the fragment
 * arguments. Its rows toggle sound effects, share a help request to WhatsApp, open the game's
 * tutorial, open a carousel about boosters, report an issue for the game, or exit the game through
 * a broadcast. Each action except the sound toggle closes the menu with dismissAllowingStateLoss
 * after doing its work. The share, tutorial, booster and report handlers run only while the
 * fragment is added and record exceptions instead of throwing them.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaImageButton;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.FeedbackManager;
import com.evveza.verba.manager.ShareHelper;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public class GameSettingsDialog extends ImmersiveDialogFragment {

    public GameSettingsDialog() {}

    /**
     * The id lives in the arguments, so it survives fragment recreation; onCreateDialog reads it
     * with requireArguments, which throws if the fragment was built without arguments.
     */
    public static GameSettingsDialog newInstance(String gameId) {

        GameSettingsDialog fragment = new GameSettingsDialog();

        Bundle args = new Bundle();

        args.putString("game_id", gameId);

        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View dialogView =
                this.requireActivity().getLayoutInflater().inflate(R.layout
                        .dialog_settings_game, null);

        // Null when the key is absent; the value is passed unchanged to the tutorial and report
        // handlers.
        String currentGameId = requireArguments().getString("game_id");

        VerbaImageButton btnExit = dialogView.findViewById(R.id.btn_setting_exit);
        btnExit.setOnClickListener(this::onExitClick);

        CheckBox checkbox_enable_sound = dialogView.findViewById(R.id.checkbox_enable_sound);
        // The checkbox gets a click listener, not a checked-change listener, so this initial
        // setChecked does not trigger onSoundToggled.
        checkbox_enable_sound.setChecked(SoundEffectManager.isSoundEnabled());
        checkbox_enable_sound.setOnClickListener(t -> this.onSoundToggled(checkbox_enable_sound, t));


        TextView text_share_level = dialogView.findViewById(R.id.text_share_level);
        text_share_level.setOnClickListener(this::onShareLevelClick);

        TextView text_how_to_play = dialogView.findViewById(R.id.text_how_to_play);
        text_how_to_play.setOnClickListener(t -> this.onHowToPlayClick(currentGameId, t));

        TextView text_info_about_boosters = dialogView.findViewById(R.id.text_info_about_boosters);
        text_info_about_boosters.setOnClickListener(this::onBoostersInfoClick);

        TextView text_report_issue_game = dialogView.findViewById(R.id.text_report_issue_game);
        text_report_issue_game.setOnClickListener(t -> this.onReportIssueClick(currentGameId, t));


        AlertDialog settingsDialog = new AlertDialog.Builder(requireActivity(), R.style.DialogStyleLowWidth)
                .setView(dialogView)
                .create();

        // A tap outside the card closes the menu without any action.
        settingsDialog.setCanceledOnTouchOutside(true);

        Window window = settingsDialog.getWindow();
        Objects.requireNonNull(window).getAttributes().windowAnimations
                = R.style.SlideLeftRightDialogAnimation;

        return settingsDialog;
    }

    private void onExitClick(View v) {

        // The exit itself happens in whatever receives this broadcast; this dialog only sends it
        // and closes, and dismissAllowingStateLoss lets the close go through even after state has
        // been saved.
        AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_VERBA_GAME_EXIT");
        dismissAllowingStateLoss();
    }

    private void onReportIssueClick(String gameId, View v) {

        try {
            if (isAdded()) {

                FeedbackManager.sendIssueReport(getContext(), gameId);
                dismissAllowingStateLoss();

            }

        } catch (Exception ex) {

            AnalyticsLogger.recordException(ex);
        }
    }

    private void onBoostersInfoClick(View v) {

        try {
            if (isAdded()) {

                SoundEffectManager.playClickSoft();

                // The carousel shows these five layouts in the order they are added.
                ArrayList<Integer> layoutResIds = new ArrayList<>();
                layoutResIds.add(R.layout.view_tutorial_booster_skip);
                layoutResIds.add(R.layout.view_tutorial_booster_simple);
                layoutResIds.add(R.layout.view_tutorial_booster_time);
                layoutResIds.add(R.layout.view_tutorial_booster_image);
                layoutResIds.add(R.layout.view_tutorial_booster_special);

                CarouselInfoDialog infoDialog = CarouselInfoDialog.newInstance(layoutResIds, R.string.label_boosters);

                // The carousel is added to the activity's fragment manager, while the tutorial
                // below uses this dialog's parent manager.
                GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), infoDialog, "dialog_short_tutorial_boosters");

                dismissAllowingStateLoss();
            }

        } catch (Exception ex) {

            AnalyticsLogger.recordException(ex);
        }
    }


    private void onHowToPlayClick(String gameId, View v) {

        try {

            if (isAdded()) {

                SoundEffectManager.playTransition1();

                // The tutorial is opened for the current game id with an empty string as its
                // second argument.
                TutorialGameDialog tuto_dialog = TutorialGameDialog.newInstance(gameId, "");

                GraphicUtils.showDialogSafely(getParentFragmentManager(), tuto_dialog, "dialog_tutorial");

                dismissAllowingStateLoss();
            }

        } catch (Exception ex) {

            AnalyticsLogger.recordException(ex);
        }
    }

    private void onShareLevelClick(View v) {

        try {
            if (isAdded()) {

                SoundEffectManager.playClickSoft();

                // The target app is fixed to WhatsApp, and the analytics event below logs the same
                // package name.
                ShareHelper.shareTextToPackage(getContext(), getActivity(), R.string.share_message_request_help,
                        "com.whatsapp");

                //Logger
                AnalyticsLogger.logShareAsync(getContext(), "share_ask_help",
                        "com.whatsapp");

                dismissAllowingStateLoss();
            }


        } catch (Exception ex) {

            AnalyticsLogger.recordException(ex);
        }
    }

    private void onSoundToggled(CheckBox cb, View v) {


        try {

            boolean isCbOn = cb.isChecked();
            // The choice is saved first; sound is initialised again only when it is switched on,
            // while switching it off only saves the flag.
            SoundEffectManager.setSoundEnabled(getContext(), isCbOn);

            if (isCbOn) {
                SoundEffectManager.init(getContext());
            }

        } catch (Exception ex) {

            AnalyticsLogger.recordException(ex);
        }
    }
}
