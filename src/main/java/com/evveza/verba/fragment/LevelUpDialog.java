/*
 * Celebrates reaching a new level with a full-screen dialog. Its arguments carry the level, and
 * the level decides what this step unlocks: nothing, the mastery challenge, one of three extended
 * goals, or a game. Opening the dialog starts one chain of animations: after 1500 ms the titles
 * slide in, then the level meter fades in. When the fade ends, the meter animates, the buttons
 * slide in, and the unlock panel is shown after a further 3000 ms. Deferred callbacks check
 * isAdded() because they can fire after the fragment has left its host. The share button opens
 * SocialShareFragment, which calls back into sendToPackage with the chosen app.
 */
package com.evveza.verba.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.VerbaLevelMeter;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.ExtendedGoalManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.ShareHelper;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

import app.reward.QuestStep;

// Level passed (new level)
public class LevelUpDialog extends ImmersiveDialogFragment implements
        SocialShareFragment.ShareTargetListener {

    /**
     * Only the level is read back in onCreateDialog; the points are stored under current_points
     * and not read in this class.
     */
    public static LevelUpDialog newInstance(int level, int points) {

        LevelUpDialog frag = new LevelUpDialog();
        Bundle args = new Bundle();
        args.putInt("current_level", level);
        args.putInt("current_points", points);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Opens a two-page carousel that explains the mastery challenge, using the same parent
     * fragment manager that shows this dialog.
     */
    private void showChallengeTutorial(View view) {
        try {
            SoundEffectManager.playClickSoft();

            ArrayList<Integer> carouselResources = new ArrayList<>();
            carouselResources.add(R.layout.view_tutorial_challenge_1);
            carouselResources.add(R.layout.view_tutorial_challenge_2);

            CarouselInfoDialog dialog = CarouselInfoDialog.newInstance(carouselResources,
                    R.string.label_mastery_challenge);
            GraphicUtils.showDialogSafely(getParentFragmentManager(), dialog, "dialog_short_tutorial_challenges");

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * The info dialog shows the goal's progress text and icon with an empty second text. All three
     * showExtendedGoalInfo variants use the same tag, so they share one slot in the fragment
     * manager.
     */
    private void showExtendedGoalInfo(QuestStep todayGoal, View parent) {

        try {
            SoundEffectManager.playClickSoft();

            InfoDialogFragment dialog = InfoDialogFragment.newInstance(R.string.label_extended_goal,
                    todayGoal.getProgressText(getContext()), "", todayGoal.getIconRes(), false);

            GraphicUtils.showDialogSafely(getParentFragmentManager(), dialog, "dialog_info_extended_goal");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void showExtendedGoalInfoTwo(QuestStep todayGoalTwo, View parent) {

        try {
            SoundEffectManager.playClickSoft();

            InfoDialogFragment dialog = InfoDialogFragment.newInstance(R.string.label_extended_goal,
                    todayGoalTwo.getProgressText(getContext()), "", todayGoalTwo.getIconRes(), false);

            GraphicUtils.showDialogSafely(getParentFragmentManager(), dialog, "dialog_info_extended_goal");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void showExtendedGoalInfoThree(QuestStep todayGoalThree, View parent) {
        try {
            SoundEffectManager.playClickSoft();

            InfoDialogFragment dialog = InfoDialogFragment.newInstance(R.string.label_extended_goal,
                    todayGoalThree.getProgressText(getContext()), "", todayGoalThree.getIconRes(), false);

            GraphicUtils.showDialogSafely(getParentFragmentManager(), dialog, "dialog_info_extended_goal");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * The click sound plays and the panel stops taking clicks before any branch runs, so extra
     * taps cannot start the game twice.
     */
    private void startUnblockedGame(String gameId, View parent, View view) {
        try {
            SoundEffectManager.playClick();

            view.setClickable(false);

            // A daily mini game is not launched from here; it only gets a golden snackbar that
            // says it is now unlocked.
            if (GameManager.isDailyMiniGame(gameId)) {
                AppUtils.showGoldenSnackbar(parent, getContext(),
                        getString(R.string.toast_mini_game_unblocked_level_up));
            } else if (!AppUtils.isCurrentActivity(getActivity(), "com.evveza.verba.MainActivity")) {
                GraphicUtils.dismissFragmentByTag(getParentFragmentManager(), "dialog_level_passed");
                requireActivity().finish();
                // The fade transition is applied right after finish() so that it covers the switch
                // to the game activity.
                GraphicUtils.fadeInMediumTransition(getContext());
                Intent intent = new Intent(getContext(), GameManager.getGameActivityClass(gameId));
                requireContext().startActivity(intent);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Runs for the button with id btn_next, which is held in the shareButton variable in
     * onCreateDialog.
     */
    private void onNextClick(View view) {

        GraphicUtils.dismissDialogFragment(this);
    }

    /**
     * The share fragment gets this dialog as its listener, so the user's choice of app comes back
     * through sendToPackage.
     */
    private void onShareClick(View view) {
        try {
            SocialShareFragment shareDialog = SocialShareFragment.newInstance();
            shareDialog.setShareListener(this);
            GraphicUtils.showDialogSafely(getParentFragmentManager(), shareDialog, "dialog_social_share");

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Posted 2000 ms after the dialog is built; the isAdded() check keeps the trumpet sound from
     * playing once the fragment has left its host.
     */
    private void onAutoDismiss() {

        if (isAdded())
            SoundEffectManager.playTrumpets2();
    }

    /**
     * Passes the current dialog to ShareHelper together with the level-up message and the chosen
     * package, then logs the share under share_level_up.
     */
    @Override
    public void sendToPackage(String packageName) {

        ShareHelper.share(getContext(), getDialog(),
                R.string.share_message_user_level_up, packageName);
        AnalyticsLogger.logShareAsync(getContext(), "share_level_up", packageName);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Getting the builder and custom layout
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        @SuppressLint("InflateParams") View bodyView = inflater.inflate(R.layout.dialog_level_up, null);

        // The level comes only from the arguments set in newInstance, so calling onCreateDialog
        // without them throws.
        int level = requireArguments().getInt("current_level");

        TextView textTitle = bodyView.findViewById(R.id.text_level_up_title);
        TextView textSubtitle = bodyView.findViewById(R.id.text_level_up_subtitle);
        ConstraintLayout newGameRoot = bodyView.findViewById(R.id.layout_new_game_unblocked);
        VerbaLevelMeter levelMeter = bodyView.findViewById(R.id.layout_level_meter_up);
        levelMeter.setLevelDisplay(level);

        String gameId = GameManager.getGameNameById(requireContext(), level);
        // An empty name from getGameNameById means nothing is unlocked at this level; the panel is
        // then hidden and the learn-update broadcast is not sent.
        boolean gameUnblocked = !gameId.equals("");

        if (gameUnblocked) {
            // The broadcast goes out as soon as the dialog is built, not when the user taps the
            // unlock panel.
            AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_LEARN");
            TextView textGameName = bodyView.findViewById(R.id.text_unblocked_game);
            ImageView imageGameIcon = bodyView.findViewById(R.id.image_unblocked_game);

            if (gameId.equals("com.evveza.verba.miscellaneous.DAILY_CHALLENGE")) {
                textGameName.setText(getString(R.string.label_mastery_challenge));
                imageGameIcon.setImageResource(R.drawable.ic_challenge_round_96dp);
                newGameRoot.setOnClickListener(this::showChallengeTutorial);
            } else if (gameId.equals("com.evveza.verba.miscellaneous.EXTENDED_GOAL_1")) {
                textGameName.setText(getString(R.string.label_extended_goal));
                // Each extended-goal id picks its goal by position, from 0 to 2, so today's goal
                // list must hold at least index+1 entries when that id comes up.
                QuestStep todayGoal = ExtendedGoalManager.getTodaysGoals().get(0);
                imageGameIcon.setImageResource(todayGoal.getIconRes());
                newGameRoot.setOnClickListener(v -> showExtendedGoalInfo(todayGoal, v));
            } else if (gameId.equals("com.evveza.verba.miscellaneous.EXTENDED_GOAL_2")) {
                textGameName.setText(getString(R.string.label_extended_goal));
                QuestStep todayGoalTwo = ExtendedGoalManager.getTodaysGoals().get(1);
                imageGameIcon.setImageResource(todayGoalTwo.getIconRes());
                newGameRoot.setOnClickListener(vTwo -> showExtendedGoalInfoTwo(todayGoalTwo, vTwo));
            } else if (gameId.equals("com.evveza.verba.miscellaneous.EXTENDED_GOAL_3")) {
                textGameName.setText(getString(R.string.label_extended_goal));
                QuestStep todayGoalThree = ExtendedGoalManager.getTodaysGoals().get(2);
                imageGameIcon.setImageResource(todayGoalThree.getIconRes());
                newGameRoot.setOnClickListener(vThree -> showExtendedGoalInfoThree(todayGoalThree, vThree));
            } else {
                String gameTitle = GameManager.getGameTitle(requireContext(), gameId);
                textGameName.setText(gameTitle);
                imageGameIcon.setImageResource(GameManager.getTrophyIconRes(gameId));
                // The other branches show info dialogs, but this one launches a real game, and it
                // also gets bodyView so the snackbar can anchor to the dialog body.
                newGameRoot.setOnClickListener(v -> startUnblockedGame(gameId, bodyView, v));
            }
        } else {
            newGameRoot.setVisibility(View.GONE);
        }

        // The view with id btn_share_level_up is held in nextButton and opens sharing; the paired
        // variable shareButton holds btn_next, which closes the dialog.
        VerbaButton nextButton = bodyView.findViewById(R.id.btn_share_level_up);
        nextButton.setOnClickListener(this::onShareClick);

        VerbaButton shareButton = bodyView.findViewById(R.id.btn_next);
        shareButton.setOnClickListener(this::onNextClick);

        // Animating
        textTitle.setTranslationX(-2000);
        textSubtitle.setTranslationX(+2000);
        levelMeter.setAlpha(0.f);
        nextButton.setTranslationX(-2000);
        shareButton.setTranslationX(+2000);

        ObjectAnimator title = ObjectAnimator.ofFloat(textTitle, View.TRANSLATION_X, -2000, 0);
        title.setInterpolator(new OvershootInterpolator());
        title.setDuration(750);

        ObjectAnimator subTitle = ObjectAnimator.ofFloat(textSubtitle, View.TRANSLATION_X, 2000, 0);
        subTitle.setStartDelay(200);
        subTitle.setInterpolator(new OvershootInterpolator());
        subTitle.setDuration(750);

        // title takes 750 ms and subTitle starts 200 ms later, so titleSet ends about 950 ms after
        // it begins.
        AnimatorSet titleSet = new AnimatorSet();
        titleSet.playTogether(title, subTitle);

        ObjectAnimator next = ObjectAnimator.ofFloat(nextButton, View.TRANSLATION_X, -2000, 0);
        next.setInterpolator(new DecelerateInterpolator());
        next.setDuration(600);

        ObjectAnimator share = ObjectAnimator.ofFloat(shareButton, View.TRANSLATION_X, 2000, 0);
        share.setInterpolator(new DecelerateInterpolator());
        share.setDuration(600);

        AnimatorSet buttonSet = new AnimatorSet();
        // The 4000 ms delay counts from buttonSet.start(), which runs only when the level fade
        // ends. The buttons therefore begin moving about 4 s after the meter is fully shown and
        // finish 600 ms later.
        buttonSet.setStartDelay(4000);
        buttonSet.playTogether(next, share);

        // Waits 750 ms after the titles land, then fades in over 600 ms. Its end listener drives
        // everything that follows.
        ObjectAnimator levelFade = ObjectAnimator.ofFloat(levelMeter, View.ALPHA, 0.f, 1.f);
        levelFade.setStartDelay(750);
        levelFade.setInterpolator(new DecelerateInterpolator());
        levelFade.setDuration(600);
        levelFade.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // The animation can end after the fragment is detached, and then the views and
                    // context belong to nothing, so every follow-up is skipped.
                    if (isAdded()) {
                        levelMeter.animateLevelIn(0);

                        buttonSet.start();

                        // With an unlock, the panel is made visible 3000 ms after the meter
                        // animation starts. Measured from the dialog's creation this is roughly
                        // 1500 + 950 + 750 + 600 + 3000 = 6800 ms.
                        if (gameUnblocked) {
                            new Handler(Looper.getMainLooper()).postDelayed(
                                    () -> showLayout(newGameRoot), 3000);
                        }
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }

            // A second isAdded() check is needed because 3000 ms can pass between posting and
            // running, and the fragment may be gone by then.
            private void showLayout(ConstraintLayout root) {
                try {
                    if (isAdded()) {
                        root.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.setStartDelay(1500);
        // The titles run first and the meter fade follows; nothing starts until the 1500 ms delay,
        // which gives the dialog's fade-in window animation time to play.
        set.playSequentially(titleSet, levelFade);
        set.start();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity(),
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogBuilder.setView(bodyView);
        AlertDialog passDialog = dialogBuilder.create();
        // Touches outside the full-screen window do not close the dialog while the sequence is
        // still playing.
        passDialog.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(passDialog.getWindow()).getAttributes().windowAnimations = R.style.FadeLongDialogAnimation;

        // Posted on the main looper when the dialog is built, so the sound plays 2000 ms later,
        // while the titles are still sliding in.
        new Handler(Looper.getMainLooper()).postDelayed(this::onAutoDismiss, 2000);

        return passDialog;
    }
}
