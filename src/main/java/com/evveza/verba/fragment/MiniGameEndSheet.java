/*
 * Presents the end of a mini game as a bottom sheet that credits the reward, animates it and
 * offers exit and share buttons. onCreateView adds the coins once and hides both buttons. 750 ms
 * later, animateReward counts the reward up and then, through AnimatorStarter, slides in the exit
 * button and grows the share button; with no reward it plays a failure sound and runs that same
 * set at once. Share opens SocialShareFragment with this sheet as its listener, and its
 * sendToPackage callback shares the dialog of the fragment found under the parent tag.
 */
package com.evveza.verba.fragment;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.VerbaImageButton;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.ShareHelper;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;
import java.util.Set;

public class MiniGameEndSheet extends BottomSheetDialogFragment
    implements SocialShareFragment.ShareTargetListener {

    /**
     * This is broadcast on every dismissal, whichever way the sheet is closed.
     */
    public static final String ACTION_MINI_GAME_CLOSED = "com.evveza.verba.action.ACTION_MINI_GAME_CLOSED";

    /**
     * Both fields are copied from the arguments in onCreateView and read later by sendToPackage,
     * so that callback depends on the view having been created.
     */
    private int shareMessageResource;
    private String parentFragmentTag;

    /**
     * A reward of 0 or less skips the coin count and takes the failure-sound path in
     * animateReward.
     */
    public static MiniGameEndSheet newInstance(int reward, int shareMessageResource,
                                               String parentFragmentTag) {
        // put variables
        MiniGameEndSheet fragment = new MiniGameEndSheet();

        Bundle args = new Bundle();
        args.putInt("reward_feathers", reward);
        args.putInt("resource_share_message", shareMessageResource);
        args.putString("parent_fragment_tag", parentFragmentTag);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is created, or the bottom-sheet theme does not
        // apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View theView = inflater.inflate(R.layout.sheet_mini_game_end, null);

        // parse arguments
        int reward = requireArguments().getInt("reward_feathers");
        shareMessageResource = requireArguments().getInt("resource_share_message");
        parentFragmentTag =  requireArguments().getString("parent_fragment_tag");

        // add coins
        if (savedInstanceState == null) {
            // The savedInstanceState guard keeps a recreated sheet, for example after rotation,
            // from crediting the same reward a second time.
            CoinsManager.addCoins(getContext(), reward);
        }

        // related text
        TextView rewardValueText = theView.findViewById(R.id.text_reward_value);
        // relate exit button
        VerbaButton exitButton = theView.findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(this::onExitClicked);
        // related share button
        VerbaImageButton shareButton = theView.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this::onShareClicked);

        // hide buttons from view
        exitButton.setTranslationX(2000);
        // The exit button already sits 2000 px to the right, and the share button starts at scale
        // 0; these are the starting values animateReward animates from.
        shareButton.setScaleX(0);
        shareButton.setScaleY(0);

        // delayed
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> animateReward(exitButton, shareButton, reward, rewardValueText),
                750);

        // preload interstitial ad
        AdManager.loadInterstitialAd(getActivity());

        // set anims
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.SlideBottomDialogAnimation;
        // set dim
        getDialog().getWindow().setDimAmount(0.4f);
        // fullscreen flag
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // touching outside does not cancel the sheet
        getDialog().setCanceledOnTouchOutside(false);
        // Returning true for key code 4 consumes the back key so it cannot dismiss the sheet;
        // every other key returns false and is handled normally.
        getDialog().setOnKeyListener((dialog1, keyCode, event) -> {
            // 4 = back
            return keyCode == 4;
        });

        return theView;
    }

    private void onExitClicked(View theView) {
        // close dialog
        GraphicUtils.dismissDialogFragment(this);
    }

    /**
     * A failure while building or showing the share dialog is recorded rather than thrown, and the
     * sheet stays open.
     */
    private void onShareClicked(View theView) {
        // share
        try {
            // generate share share dialog
            SocialShareFragment shareDialog = SocialShareFragment.newInstance();
            // The chosen package comes back to this sheet through sendToPackage.
            shareDialog.setShareListener(this);
            GraphicUtils.showDialogSafely(getParentFragmentManager(), shareDialog,
                    "sheet_share_social");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void animateReward(VerbaButton exitButton, VerbaImageButton shareButton, int reward,
                               TextView rewardValueText) {
        try {
            // This runs 750 ms after onCreateView, so the sheet may already be gone; returning
            // early keeps requireContext() below from throwing.
            if (!isAdded()) return;
            // a cute and small delayed animation
            // animate slide in
            ObjectAnimator slideInAnimator = ObjectAnimator.ofFloat(exitButton, "translationX", 2000, 0);
            // Measured from the start of exitAnimatorSet, the exit button slides in from 250 to
            // 1000 ms with an overshoot, and the share button grows from 700 to 1300 ms.
            slideInAnimator.setStartDelay(250);
            slideInAnimator.setInterpolator(new OvershootInterpolator());
            slideInAnimator.setDuration(750);
            AnimatorSet shareAnimatorSet = (AnimatorSet) AnimatorInflater
                    .loadAnimator(requireContext(), R.animator.animator_grow_from_middle);
            shareAnimatorSet.setStartDelay(700);
            // On an AnimatorSet, setDuration applies 600 ms to each child of the inflated set,
            // overriding any durations the resource defines.
            shareAnimatorSet.setDuration(600);
            shareAnimatorSet.setInterpolator(new DecelerateInterpolator());
            shareAnimatorSet.setTarget(shareButton);

            // declare exit animator set
            AnimatorSet exitAnimatorSet = new AnimatorSet();
            exitAnimatorSet.playTogether(slideInAnimator, shareAnimatorSet);

            // display reward if exists
            if (reward > 0) {
                // play the sound
                SoundEffectManager.playCoins();
                // add animated
                ValueAnimator coinsAnimator = CoinsManager
                        .addCoinsAnimated(getContext(), reward, rewardValueText, false);
                // set a listener to start animation
                coinsAnimator.addListener(new AnimatorStarter(this, exitAnimatorSet));
            } else {
                // With no reward there is no count to wait for, so the buttons animate right after
                // the failure sound.
                SoundEffectManager.playTransitionFailure1();
                exitAnimatorSet.start();
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // broadcast to main that we've got some updates
        AppUtils.sendBroadcastAction(getContext(), ACTION_MINI_GAME_CLOSED);
        // The coin update is broadcast on dismissal, after the reward was already credited in
        // onCreateView.
        AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_COINS");
        AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_LEARN");
        // show interstitial ad once more than two mini games were played today
        Set<String> gamesPlayedList = Prefs
                .getStringSet("pref_key_list_mini_games_played_today", getContext());

        // With 3 entries in the set the interstitial is requested, and with 2 it is not; the ad
        // was preloaded in onCreateView for this moment.
        if (gamesPlayedList.size() > 2) {
            AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_DISPLAY_INTERSTITIAL");
        }
    }

    /// share the parent dialog to the chosen package
    @Override
    public void sendToPackage(String packageName) {
        // If no fragment has the saved tag, getDialog() fails on the null result and the exception
        // is recorded, so nothing is shared.
        try {
            // get parent
            //noinspection ConstantConditions
            DialogFragment parentDialogFragment = (DialogFragment)
                    getParentFragmentManager().findFragmentByTag(parentFragmentTag);

            // generate share intent and manage
            Dialog parentDialog = parentDialogFragment.getDialog();
            ShareHelper.share(getContext(), parentDialog,
                    shareMessageResource, packageName);
            // log share
            AnalyticsLogger.logShareAsync(getContext(), "share_mini_game", packageName);
        }  catch (Exception e) {
            // The share is logged only when ShareHelper.share returns without throwing.
            AnalyticsLogger.recordException(e);
        }
    }
}
