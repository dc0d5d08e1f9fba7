/*
 * Full-screen dialog that reveals one or two rewards on a tap. It first shows a teaser image and
 * fades in a claim prompt; the first tap grants the rewards, runs a reveal animation and then
 * shows an exit button. The two factory methods pack reward ids, amounts, drawables, a message and
 * an end action into arguments, which onCreateDialog reads back. Each granted reward queues
 * broadcast actions, and onDismiss sends the end action followed by the queued ones. A saved flag
 * keeps rewards from being granted twice across recreation.
 */
package com.evveza.verba.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.verba.R;
import com.evveza.verba.event.EventManager;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.timed.EventSearchCharacters;
import com.evveza.verba.timed.EventSearchImages;
import com.evveza.verba.util.AppUtils;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class RewardClaimFragment extends ImmersiveDialogFragment {

    /**
     * Reward type ids stored under the reward_id keys and matched in applyReward. None of them is
     * 0, so a missing second reward grants nothing.
     */
    public static final int REWARD_POINTS_20 = 20;
    public static final int REWARD_COINS_10 = 10;
    public static final int REWARD_BOOSTER_1000 = 30;
    public static final int REWARD_BOOSTER_1001 = 40;
    public static final int REWARD_BOOSTER_1002 = 50;
    public static final int REWARD_BOOSTER_1003 = 60;
    public static final int REWARD_BOOSTER_1004 = 70;
    public static final int REWARD_HOME_80 = 80;
    public static final int REWARD_HOME_90 = 90;
    public static final int REWARD_EVENT_100 = 100;
    public static final int REWARD_MAIN_ALERT_110 = 110;

    /**
     * Broadcast actions queued by applyReward and sent in onDismiss. It is a Set, so an action
     * shared by both rewards, such as the extended-goals update, is sent once. It is held only in
     * memory.
     */
    private final Set<String> pendingActions = new HashSet<>();
    /**
     * Read from the arguments in onCreateDialog and sent first in onDismiss; null or empty means
     * no end action.
     */
    private String actionOnEnd;
    /**
     * Read from the arguments in onCreateDialog and passed to applyReward on the tap. The second
     * amount is 0 for the single-reward factory, because a missing Bundle int reads as 0.
     */
    private int rewardAmount1;
    private int rewardAmount2;
    /**
     * Set once the rewards are granted and kept across recreation so they are granted only once.
     */
    private boolean rewardsClaimed;

    public RewardClaimFragment() {
    }

    /**
     * Creates a new instance of the fragment with the specified parameters.
     *
     * @param rewardAmount       reward quantity.
     * @param rewardId           ID of the reward type (one of the REWARD_* constants).
     * @param drawableReward     Resource id of the reward image.
     * @param resourceMessage    Resource ID of the message to show, or 0 for none.
     * @param preClickResReward  Drawable shown before the reward is clicked, or 0 to use drawableReward.
     * @param actionOnEnd        Broadcast action sent when the dialog is dismissed.
     * @return A new fragment with the specified settings.
     */
    public static RewardClaimFragment newInstance(int rewardAmount, int rewardId, int drawableReward,
                                                  int resourceMessage, int preClickResReward, String actionOnEnd) {
        // Leaves the reward_id_2, reward_amount_2 and reward_drawable_2 keys unset. They read back
        // as 0, which hides the second reward slot and makes applyReward ignore it.
        RewardClaimFragment fragment = new RewardClaimFragment();

        Bundle args = new Bundle();
        args.putInt("reward_id_1", rewardId);
        args.putInt("reward_amount_1", rewardAmount);
        args.putInt("reward_drawable_1", drawableReward);
        args.putInt("reward_drawable_pre_click", preClickResReward);
        args.putInt("resource_message", resourceMessage);
        args.putString("action_on_end", actionOnEnd);

        fragment.setArguments(args);

        return fragment;
    }

    public static RewardClaimFragment newInstanceWithTwoRewards(int rewardAmount1, int rewardId1,
                                                                int drawableReward1,
                                                                int rewardAmount2, int rewardId2,
                                                                int drawableReward2,
                                                                int resourceMessage,
                                                                int preClickResReward,
                                                                String actionOnEnd) {
        // Same argument layout as newInstance plus the second reward's keys. Passing 0 for
        // rewardId2 or rewardAmount2 still hides the second slot.
        RewardClaimFragment fragment = new RewardClaimFragment();

        Bundle args = new Bundle();
        args.putInt("reward_id_1", rewardId1);
        args.putInt("reward_amount_1", rewardAmount1);
        args.putInt("reward_drawable_1", drawableReward1);
        args.putInt("reward_id_2", rewardId2);
        args.putInt("reward_amount_2", rewardAmount2);
        args.putInt("reward_drawable_2", drawableReward2);
        args.putInt("reward_drawable_pre_click", preClickResReward);
        args.putInt("resource_message", resourceMessage);
        args.putString("action_on_end", actionOnEnd);

        fragment.setArguments(args);

        return fragment;
    }

    // Consumes the back key so the dialog can't be closed with it
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true for both the down and up events of the back key; every other key goes on to
        // normal handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Grants one reward by its type id and queues the actions the rest of the app listens for to
     * refresh. Each booster id maps to a different BoosterManager booster, the event-ticket case
     * queues nothing, and an id matching no case, including 0, does nothing. For example,
     * REWARD_COINS_10 with amount 50 adds 50 coins and queues the coin and extended-goals updates.
     */
    private void applyReward(int rewardId, int rewardAmount) {
        switch (rewardId) {
            case REWARD_BOOSTER_1000: {
                BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID).addBoosters(getContext(), rewardAmount);
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_EXTENDED_GOALS");
                break;
            }
            case REWARD_BOOSTER_1001: {
                BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID).addBoosters(getContext(), rewardAmount);
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_EXTENDED_GOALS");
                break;
            }
            case REWARD_BOOSTER_1002: {
                BoosterManager.findBoosterById(BoosterManager.BOOSTER_TIME_ID).addBoosters(getContext(), rewardAmount);
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_EXTENDED_GOALS");
                break;
            }
            case REWARD_BOOSTER_1003: {
                BoosterManager.findBoosterById(BoosterManager.BOOSTER_IMAGE_ID).addBoosters(getContext(), rewardAmount);
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_EXTENDED_GOALS");
                break;
            }
            case REWARD_BOOSTER_1004: {
                BoosterManager.findBoosterById(BoosterManager.BOOSTER_SPECIAL_ID).addBoosters(getContext(), rewardAmount);
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_EXTENDED_GOALS");
                break;
            }
            case REWARD_COINS_10: {
                CoinsManager.addCoins(getContext(), rewardAmount);
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_COINS");
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_EXTENDED_GOALS");
                break;
            }
            case REWARD_POINTS_20: {
                ProgressTracker.addPoints(getContext(), rewardAmount);
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_POINTS");
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_EXTENDED_GOALS");
                break;
            }
            case REWARD_HOME_80: {
                EventSearchCharacters.addShovels(getContext(), rewardAmount);
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_HOME");
                break;
            }
            case REWARD_HOME_90: {
                EventSearchImages.addKeys(getContext(), rewardAmount);
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_HOME");
                break;
            }
            case REWARD_EVENT_100: {
                EventManager.addTickets(getContext(), rewardAmount);
                break;
            }
            case REWARD_MAIN_ALERT_110: {
                // The amount here goes to extendBonusExpPoints, and onCreateDialog labels it as
                // minutes rather than as a plus count.
                ProgressTracker.extendBonusExpPoints(getContext(), rewardAmount);
                pendingActions.add("com.evveza.verba.action.ACTION_UPDATE_MAIN_ALERT");
                break;
            }
        }
    }

    private void playClaimAnimation(View rootView, TextView message,
                                    int rewardId1, int rewardId2,
                                    ImageView reward, TextView rewardPre,
                                    VerbaButton btnExit, int preResReward,
                                    TextView claim, ConstraintLayout postRewardView,
                                    View clicked) {
        // Clearing the root click listener first means later taps on the same view do nothing, so
        // the sequence runs once per shown dialog.
        rootView.setOnClickListener(null);

        SoundEffectManager.playClickSuccess();

        Animation fadeOut = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_medium);
        message.startAnimation(fadeOut);

        // Apply rewards
        if (!rewardsClaimed) {
            // The guard uses rewardsClaimed, which onCreateDialog restores from saved state. A tap
            // after recreation therefore replays the animation without granting again.
            rewardsClaimed = true;
            applyReward(rewardId1, rewardAmount1);
            applyReward(rewardId2, rewardAmount2);
        }

        reward.setVisibility(View.INVISIBLE);
        rewardPre.setVisibility(View.INVISIBLE);

        Animation buttonAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_short);
        // This fade-out is not started here. It is handed to the reveal listener below, which
        // starts it on the claim text when the reveal ends; its own end then shows the exit
        // button.
        buttonAnimation.setAnimationListener(new ExitButtonAnimationListener(this, btnExit));

        // Animate reward show
        if (preResReward == 0) {
            // With preResReward 0, the teaser already shows reward 1's drawable, so the teaser
            // image gets the press animator set. Otherwise the post-click layout holding the
            // actual rewards grows in. Both paths end by starting buttonAnimation on the claim
            // text.
            GraphicUtils.playAnimatorSet(requireContext(), R.animator.animator_press_push_elevated_item, reward, 0)
                    .addListener(new AnimatorEndRestartListener(this, claim, buttonAnimation));
        } else {
            Animation rewardAnimation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.grow_from_middle_slow);
            rewardAnimation.setAnimationListener(new AnimationEndRestartListener(this, claim, buttonAnimation));
            postRewardView.startAnimation(rewardAnimation);
        }
    }

    /**
     * Builds the dialog from the arguments. It reads all reward settings, restores the claimed
     * flag, fills both reward slots, starts the teaser bounce and fade-in, and makes a tap
     * anywhere on the root view run playClaimAnimation.
     */
    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater()
                .inflate(R.layout.dialog_reward_claim, null);

        final int rewardId1 = requireArguments().getInt("reward_id_1");
        // Amounts go into fields because playClaimAnimation reads them later; the ids are captured
        // by the click lambda instead.
        rewardAmount1 = requireArguments().getInt("reward_amount_1");
        int drawableReward1 = requireArguments().getInt("reward_drawable_1");
        final int rewardId2 = requireArguments().getInt("reward_id_2");
        rewardAmount2 = requireArguments().getInt("reward_amount_2");
        int drawableReward2 = requireArguments().getInt("reward_drawable_2");
        final int preResReward = requireArguments().getInt("reward_drawable_pre_click");
        int messageId = requireArguments().getInt("resource_message");
        actionOnEnd = requireArguments().getString("action_on_end");
        // Restoring the flag here, before any tap can happen, is what stops a recreated dialog
        // from granting the rewards a second time.
        if (savedInstanceState != null) {
            rewardsClaimed = savedInstanceState.getBoolean("rewards_claimed");
        }

        ConstraintLayout preRewardView = view.findViewById(R.id.layout_claim_reward_pre_click);
        // The teaser layout starts fully transparent and clickedAlpha below fades it in; the
        // post-click layout starts invisible.
        preRewardView.setAlpha(0f);

        ImageView preRewardImage = view.findViewById(R.id.image_reward_to_claim_pre);
        TextView preRewardText = view.findViewById(R.id.text_reward_to_claim_pre);

        ConstraintLayout rewardViewClick = view.findViewById(R.id.layout_claim_reward_post_click);
        rewardViewClick.setVisibility(View.INVISIBLE);

        ImageView rewardImage1 = view.findViewById(R.id.image_reward_to_claim_1);
        TextView rewardText1 = view.findViewById(R.id.text_reward_to_claim_1);
        ImageView rewardImage2 = view.findViewById(R.id.image_reward_to_claim_2);
        TextView rewardText2 = view.findViewById(R.id.text_reward_to_claim_2);

        rewardImage1.setImageResource(drawableReward1);
        // Amounts get a leading plus, so 25 shows as +25; the SetTextI18n suppression covers these
        // concatenations.
        rewardText1.setText("+" + rewardAmount1);

        // Handle visibility for the second reward
        if (rewardId2 == 0 || rewardAmount2 == 0) {
            rewardImage2.setVisibility(View.GONE);
            rewardText2.setVisibility(View.GONE);
        } else {
            rewardImage2.setImageResource(drawableReward2);

            if (rewardId2 == REWARD_MAIN_ALERT_110) {
                // The main-alert reward is shown as a duration: 15 shows as 15, a space and the
                // short minutes label. Other reward types get the plus form.
                rewardText2.setText(rewardAmount2 + " " + getString(R.string.label_minutes_short));
            } else {
                rewardText2.setText("+" + rewardAmount2);
            }
        }

        // With preResReward 0 the teaser shows reward 1's own drawable, and playClaimAnimation
        // checks the same condition to choose its reveal.
        preRewardImage.setImageResource(preResReward == 0 ? drawableReward1 : preResReward);
        preRewardText.setText(R.string.label_interrogation);

        TextView clickForRewardText = view.findViewById(R.id.text_claim);
        final TextView claimText = clickForRewardText;
        // The claim prompt stays transparent until clickedAlpha ends, when it is made opaque and
        // faded in.
        claimText.setAlpha(0f);

        TextView messageText = view.findViewById(R.id.text_message_reward);

        if (messageId != 0) {
            messageText.setText(getString(messageId));
        } else {
            messageText.setVisibility(View.GONE);
        }

        final VerbaButton btnExit = view.findViewById(R.id.btn_exit);
        btnExit.setVisibility(View.INVISIBLE);

        // Animate reward show
        GraphicUtils.playAnimatorSet(getContext(), R.animator.animator_fx_bounce_add_feathers,
                preRewardImage, 700);

        // The whole root view is the tap target, and playClaimAnimation removes this listener on
        // its first run.
        view.setOnClickListener(v -> {
            playClaimAnimation(view, messageText, rewardId1, rewardId2, preRewardImage,
                    preRewardText, btnExit, preResReward, clickForRewardText,
                    rewardViewClick, v);
        });

        // Animate claim for reward
        ObjectAnimator clickedAlpha = ObjectAnimator.ofFloat(preRewardView, View.ALPHA, 0f, 1f);
        clickedAlpha.setStartDelay(500);
        // The end callback checks isAdded because the fade can finish after the dialog is gone.
        // The start callback plays its sound only once the 500 ms delay has passed.
        clickedAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isAdded()) {
                    try {
                        claimText.setAlpha(1f);
                        claimText.startAnimation(AnimationUtils
                                .loadAnimation(getContext(), R.anim.fade_in_short));
                    } catch (Exception e) {
                        AnalyticsLogger.recordException(e);
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                SoundEffectManager.playSuccess4();
            }
        });
        clickedAlpha.start();

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(),
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        // Neither touching outside nor the back key can close the dialog, so closing relies on the
        // exit button or a dismiss call.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(RewardClaimFragment::isBackKey);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.FadeShortDialogAnimation;

        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the claimed flag; the fragment keeps its own arguments across recreation, and
        // pendingActions is not saved.
        outState.putBoolean("rewards_claimed", rewardsClaimed);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // The end action goes out before the queued refresh actions. If the dialog closes without
        // a grant, only the end action is sent, because nothing was queued.
        if (actionOnEnd != null && !actionOnEnd.isEmpty()) {
            AppUtils.sendBroadcastAction(getContext(), actionOnEnd);
        }

        // HashSet iteration order is not defined, so receivers must not rely on the order of these
        // broadcasts.
        for (String action : pendingActions) {
            AppUtils.sendBroadcastAction(getContext(), action);
        }
    }
}
