/*
 * Builds the full-screen dialog shown after a level is won. It reads the results from the
 * arguments written by newInstance, shows extended goals, timed-event keys and daily learning
 * progress, and counts the feather reward and the points up from zero. The points counter drives
 * the flow: its start reveals one randomly chosen bottom panel, and its end enables the Next
 * button and starts the button animations. The bottom panels lead to the rewarded ad, Play Games
 * sign-in, word voting, word drawing or sharing, and the ad callbacks share the rewardEarned and
 * rewardValue fields. Back presses and outside touches are blocked, so the dialog closes only
 * through Next or switch goal.
 */
package com.evveza.verba.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.VerbaExtendedGoalLayout;
import com.evveza.verba.graphic.VerbaWordView;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.ExtendedGoalManager;
import com.evveza.verba.manager.FeedbackManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ShareHelper;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.timed.EventSearchImages;
import com.evveza.verba.timed.TimedEventManager;
import com.evveza.verba.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements ShareTargetListener so that the share sheet opened by onShareClick can call back into
 * sendToPackage.
 */
public class LevelPassedDialog extends ImmersiveDialogFragment implements SocialShareFragment.ShareTargetListener {
    /**
     * Package-private so that LikeWordAnimationListener and DislikeWordAnimationListener can read
     * the word being voted on; set from the arguments in onCreateDialog.
     */
    String wordNumber;
    /**
     * Holds the randomly chosen bottom panel. It stays INVISIBLE until a panel animates in, and it
     * is hidden again after a word vote and when the rewarded ad appears.
     */
    LinearLayout bottomLayout;
    public static final String LEVEL_PASSED_DIALOG_TAG = "dialog_level_passed";
    public static final String LEVEL_PASSED_LOG_TAG = "verbaLog_LevelPass";
    /**
     * The feathers shown in the reward counter. It is doubled in place after a watched rewarded
     * ad, so later reads see the doubled amount.
     */
    private int rewardValue;
    private TextView rewardValueText;
    private TextView plusRewardFeathersText;
    private LinearLayout rewardValueLayout;
    private TextView pointsValueText;
    /**
     * Set only by onUserEarnedReward. It is cleared when the ad shows and again after the ad is
     * dismissed, so each viewing starts unflagged.
     */
    private boolean rewardEarned;
    private OnUserEarnedRewardListener rewardListener;
    private FullScreenContentCallback fullScreenCallback;
    /**
     * Stays null when the switch-goal button is hidden or there is no next game, which tells the
     * end of the points animation not to start it.
     */
    private Animator switchGoalAnimator = null;
    private boolean showFavorite;
    /**
     * The looping shake of the rewarded message, kept so that a rewarded click and onDismiss can
     * cancel it; it is null until the rewarded panel finishes entering.
     */
    private AnimatorSet pulseAnimation;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_level_passed, null);
        // These keys must match the ones written by newInstance. The fragment framework restores
        // the arguments when the dialog is recreated, so all state comes from here.
        String gameClass = requireArguments().getString("game_id");
        int pointsValue = requireArguments().getInt("points_value");
        wordNumber = requireArguments().getString("word_number");
        rewardValue = requireArguments().getInt("reward_value");
        showFavorite = requireArguments().getBoolean("show_favorite");
        boolean isFullLives = requireArguments().getBoolean("is_full_lives");
        int usedBoosterSimple = requireArguments().getInt("used_booster_simple");
        int usedBoosterTime = requireArguments().getInt("used_booster_time");
        int usedBoosterImage = requireArguments().getInt("used_booster_image");
        int usedBoosterSpecial = requireArguments().getInt("used_booster_special");
        // Kept as a field because the ad-dismissed callback restyles it golden after a doubled
        // reward.
        rewardValueLayout = view.findViewById(R.id.layout_parent_reward_value);
        bottomLayout  = view.findViewById(R.id.layout_level_passed_bottom);
        // Hidden from the start so that no empty panel shows before showBottomPanel fills it.
        bottomLayout.setVisibility(View.INVISIBLE);

        // Display extended goals
        LinearLayout extendedGoalsContainer = view.findViewById(R.id.layout_level_passed_extended_goals_container);

        // Initialize the list to store goals currently completed and newly unlocked
        ArrayList<Integer> goalsCompletedAndNewlyUnlocked = new ArrayList<>();

        VerbaExtendedGoalLayout exGoal1 = view.findViewById(R.id.layout_level_passed_extended_goal_1);
        VerbaExtendedGoalLayout exGoal2 = view.findViewById(R.id.layout_level_passed_extended_goal_2);
        VerbaExtendedGoalLayout exGoal3 = view.findViewById(R.id.layout_level_passed_extended_goal_3);

        int userLevel = ProgressTracker.getUserLevel(getContext());
        // Goal slots unlock by level: 5 shows the first, 12 the second and 20 the third. Completed
        // goals are computed only from level 5 on. Below that the list stays empty, which does no
        // harm because slots two and three need higher levels anyway.
        if (userLevel >= 5) {
            extendedGoalsContainer.setVisibility(View.VISIBLE);
            exGoal1.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_longest));
            exGoal1.setVisibility(View.VISIBLE);
            // Indexes 0, 1 and 2 in the returned list mark goals one to three as unlocked. For
            // example, a result of [0, 2] at level 20 lights goals one and three, and goal two
            // gets showUnlocked(false).
            goalsCompletedAndNewlyUnlocked = ExtendedGoalManager.checkCompletedGoals(getContext(), gameClass, wordNumber,
                    isFullLives, usedBoosterSimple, usedBoosterTime, usedBoosterImage, usedBoosterSpecial);
            exGoal1.showUnlocked(goalsCompletedAndNewlyUnlocked.contains(0));
        } else {
            extendedGoalsContainer.setVisibility(View.GONE);
        }
        if (userLevel >= 12) {
            exGoal2.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_longest));
            exGoal2.setVisibility(View.VISIBLE);
            exGoal2.showUnlocked(goalsCompletedAndNewlyUnlocked.contains(1));
        } else {
            exGoal2.setVisibility(View.GONE);
        }
        if (userLevel >= 20) {
            exGoal3.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_longest));
            exGoal3.setVisibility(View.VISIBLE);
            exGoal3.showUnlocked(goalsCompletedAndNewlyUnlocked.contains(2));
        } else {
            exGoal3.setVisibility(View.GONE);
        }

        // Read now, while the context is attached, and passed later to the in-app review request
        // when the points animation ends.
        int playedWordsCount = WordsManager.countPlayedWords(getContext());

        // The ad listener only sets a flag. The coin award and the display change wait for
        // onAdDismissedFullScreenContent, when the dialog is visible again.
        rewardListener = this::onUserEarnedReward;
        // These callbacks run on the ad's own timing, possibly after the dialog has closed, which
        // is why they check isAdded before touching views.
        fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {

                try {
                    if (isAdded()) {
                        if (rewardEarned) {
                            // Credits the reward amount once more, then doubles the displayed
                            // value. For example, a reward of 15 adds 15 coins here and the
                            // counter then reads 30.
                            CoinsManager.addCoins(requireContext(), rewardValue);
                            rewardValue = rewardValue * 2;
                            rewardValueLayout.setBackgroundResource(R.drawable.bg_round_golden);
                            rewardValueLayout.setElevation(3);
                            rewardValueText.setText(String.valueOf(rewardValue));
                            int textColor = ResourcesCompat.getColor(getResources(), R.color.colorBrownDark, null);
                            rewardValueText.setTextColor(textColor);
                            plusRewardFeathersText.setTextColor(textColor);
                            rewardValueLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_longest));
                            AppUtils.showToastRes(getContext(), R.string.toast_doubled_feathers, Toast.LENGTH_SHORT);
                            SoundEffectManager.playCoins();
                        } else {
                            AppUtils.showToastRes(getContext(), R.string.toast_video_interrupted, Toast.LENGTH_SHORT);
                        }
                        // Loads the next rewarded ad whether or not this one paid out.
                        AdManager.loadRewardedAd(requireContext());
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }

                // Cleared outside the try so that a failure above cannot leave the flag set for
                // the next ad.
                rewardEarned = false;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Clears any stale flag and hides the panel, so the rewarded option cannot be
                // tapped again behind the ad.
                rewardEarned = false;
                if (isAdded()) {
                    bottomLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // Nothing
            }
        };

        // Display - highly conditionally - timed event currency and points bonus!

        try {
            // The timed-event key and the bonus-points icon need level 3. A failure inside this
            // block only skips these extras and is recorded.
            if (ProgressTracker.getUserLevel(getContext()) >= 3) {
                // A null result means the event with this id is not running, and both currency
                // views are hidden.
                EventSearchImages eventImages =
                        (EventSearchImages) TimedEventManager.findEventById(20);
                TextView timedCurrencyText = view.findViewById(R.id.text_added_timed_currency);
                ImageView timedCurrencyIconImage = view.findViewById(R.id.inner_image_timed_currency);
                if (eventImages != null) {
                    if (gameClass.equals("com.evveza.verba.game.CHAINS") ||
                            gameClass.equals("com.evveza.verba.game.HALVES")) {
                        // For CHAINS and HALVES, this counts the words played in that game and
                        // adds one key whenever the count is a multiple of ten; for example, a
                        // count of 30 gives a key and 31 does not.
                        int playedCount = WordsManager.getPlayedSet(getContext(), gameClass).size();
                        if (playedCount % 10 == 0) {
                            timedCurrencyIconImage.setVisibility(View.VISIBLE);
                            timedCurrencyText.setVisibility(View.VISIBLE);
                            EventSearchImages.addKeys(getContext(), 1);
                        }
                    } else {
                        // Other games are based on words LEARNED
                        int totalLearnedCount = LearningManager.getTotalLearnedCount(getContext());
                        // For the other games, the total learned count is checked the same way, so
                        // 20 learned words adds a key and 21 does not.
                        if (totalLearnedCount % 10 == 0) {
                            timedCurrencyIconImage.setVisibility(View.VISIBLE);
                            timedCurrencyText.setVisibility(View.VISIBLE);
                            EventSearchImages.addKeys(getContext(), 1);
                        }
                    }
                } else {
                    timedCurrencyIconImage.setVisibility(View.GONE);
                    timedCurrencyText.setVisibility(View.GONE);
                }

                // Bonus points active - change points view icon

                ImageView pointsIconImage = view.findViewById(R.id.inner_image_points);

                // Only the icon changes; the points value shown is still the one passed in the
                // arguments.
                if (ProgressTracker.isBonusExpActive(getContext()))
                    pointsIconImage.setImageResource(R.drawable.ic_price_offer_points_20);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // Handle Learn Game completion and daily goals
        boolean isLearnGame = LearningManager.getGamesToLearnToday(getContext()).contains(gameClass);
        // Becomes true when this game's learning goal is full. Together with the earlier all-goals
        // state, it decides whether the switch-goal button appears.
        boolean dailyGoalCompletedCurrently = false;
        // Read before this result is shown, so it tells whether all daily goals were already
        // achieved when the dialog was created. The streak code below runs only when this is true.
        boolean streakPotentiallyCompletedPreviously = LearningManager.areAllGoalsAchieved(getContext());
        RelativeLayout learnProgressLayout = view.findViewById(R.id.layout_level_passed_learn_progress);

        // The progress panel shows only for games on today's learning list that have at least one
        // learned item; otherwise it is hidden.
        if (isLearnGame) {
            java.util.Set<String> learnedWords = LearningManager.getLearnedItems(getContext(), gameClass);
            int learnedCount = learnedWords.size();

            if (learnedCount > 0) {
                // Display daily goal progress
                // Set up the progress bar and noticing
                ProgressBar progressBarLearnGoal = view.findViewById(R.id.progressBarLearnGoal);
                TextView textGoalCompleted = view.findViewById(R.id.text_goal_completed);

                // Check completion
                int setGoal = LearningManager.getGoalTarget(getContext(), gameClass);
                // Only a count strictly above the target skips the animation. A count equal to the
                // target goes to the animated branch, where a percentage of 100 also marks the
                // goal as completed.
                if (learnedCount > setGoal) {
                    // Goal already passed, show it as completed
                    progressBarLearnGoal.setProgress(1000);
                    textGoalCompleted.setText(getString(R.string.label_completed));
                    dailyGoalCompletedCurrently = true;
                } else {
                    // Get the last date when daily goals were completed, so the streak is recorded only once a day
                    String lastDateDailyGoalCompleted = Prefs.getString(
                            "pref_key_last_date_daily_goals_completed", getContext());
                    // The bar animates to the percentage times ten, so a percentage of 50 ends at
                    // 500 and 100 ends at 1000.
                    int percentage = AppUtils.percentage(learnedCount, setGoal);
                    if (percentage == 100)
                        dailyGoalCompletedCurrently = true;
                    // Animate and update progress bar
                    ValueAnimator animation = ValueAnimator.ofInt(0, percentage * 10);
                    // Wait for showing the news
                    animation.setStartDelay(1000);
                    // Starts after a 1000 ms delay and eases out over 1300 ms, so it ends about
                    // 2.3 seconds after creation.
                    animation.setDuration(1300);
                    animation.setInterpolator(new DecelerateInterpolator());
                    animation.addUpdateListener(animator -> updateProgress(progressBarLearnGoal, animator));
                    // Copied into an effectively final local so that the anonymous listener can
                    // read it.
                    boolean finalStreakCompleted = streakPotentiallyCompletedPreviously;
                    animation.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            try {
                                // If the dialog has closed by the time the animation ends, all
                                // goal and streak work is skipped, including advancing the streak.
                                if (isAdded()) {
                                    if (percentage == 100) {
                                        GraphicUtils.crossFadeText(getContext(),
                                                textGoalCompleted, getString(R.string.label_completed));

                                        // Asynchronously load and save the game in Google Play Games
                                        PlayGamesManager.loadSavedGameInBackground(getActivity());

                                        // Once all goals are achieved, record the day
                                        if (finalStreakCompleted) {
                                            // The day key uses the default locale and time zone.
                                            // Comparing it with the stored last completion date,
                                            // which is written right after, lets the streak
                                            // advance at most once per day.
                                            String today = new SimpleDateFormat("yyyy_MM_dd").format(new Date());
                                            try {
                                                if (!today.equals(lastDateDailyGoalCompleted)) {
                                                    int newStreak = 0;
                                                    try {
                                                        // If advanceStreak throws, the score, trophy and
                                                        // record steps are skipped, but the streak dialog
                                                        // below still opens.
                                                        newStreak = LearningManager.advanceStreak(getContext());
                                                        PlayGamesManager.submitTrophyScore(getActivity());
                                                        TrophyManager.onDaysInRowRecord(getContext());

                                                        // Update the record from a background thread
                                                        int finalNewStreak = newStreak;
                                                        // A one-task executor runs the record update off the
                                                        // main thread; shutdown lets its thread end once
                                                        // that task finishes.
                                                        ExecutorService recordExecutor = Executors.newSingleThreadExecutor();
                                                        recordExecutor.execute(() -> recordDaysInRow(finalNewStreak));
                                                        recordExecutor.shutdown();
                                                    } catch (Exception e) {
                                                        AnalyticsLogger.recordException(e);
                                                    }

                                                    // Let's launch the dedicated Streak Dialog
                                                    try {
                                                        StreakDayCompletedDialogFragment sdcDialog =
                                                                StreakDayCompletedDialogFragment.newInstance();
                                                        // Shown in the parent fragment manager, so it is
                                                        // placed alongside this dialog rather than inside
                                                        // it.
                                                        GraphicUtils.showDialogSafely(getParentFragmentManager(), sdcDialog,
                                                                "dialog_streak_day_completed");
                                                        // Log the completion of today's goals
                                                        AnalyticsLogger.logTodayGoalsCompletedAsync(getContext());
                                                    } catch (Exception e) {
                                                        AnalyticsLogger.recordException(e);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                AnalyticsLogger.recordException(e);
                                            }

                                            // Lastly, set the date as today so the record is updated only once
                                            Prefs.putString("pref_key_last_date_daily_goals_completed", today, getContext());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        }

                        // Runs on the executor thread and only touches preferences. The overall
                        // record rises only when the new streak is strictly greater. A streak that
                        // is a multiple of 7, such as 7 or 14, makes the gift available, and this
                        // code never clears that flag.
                        private void recordDaysInRow(int newStreak) {
                            try {
                                // If this streak amount is higher than the overall record, update it
                                if (newStreak > Prefs.getInt(
                                        "pref_key_days_in_row_overall_record", getContext())) {
                                    Prefs.putInt(
                                            "pref_key_days_in_row_overall_record", newStreak, getContext());
                                    new StringBuilder().append("Overall days in row record has been passed! New record is [")
                                            .append(newStreak).append("]");
                                }

                                // A Gift becomes available every 7 days in a row
                                if (newStreak % 7 == 0) {
                                    Prefs.putBoolean("pref_key_days_in_row_is_gift_available", true, getContext());
                                }

                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        }
                    });
                    animation.start();
                }

            } else {
                // Nothing learned, hide layout
                learnProgressLayout.setVisibility(View.GONE);
            }
        } else {
            // Hide layout
            learnProgressLayout.setVisibility(View.GONE);
        }

        // The favorite check box and the word view appear only when the arguments ask for them;
        // the word's first metadata entry sets up the view.
        try {
            VerbaWordView wordView = view.findViewById(R.id.word_view_level_passed);
            CheckBox favoriteCheckBox = view.findViewById(R.id.checkBox_learn_mark_favorite_word);

            if (showFavorite) {
                // Show the "favorite" functionality, setting checked appropriately
                favoriteCheckBox.setVisibility(View.VISIBLE);
                wordView.setVisibility(View.VISIBLE);

                String wordMetadata = WordsManager.getMetadataFirst(requireContext(), wordNumber);
                wordView.setup(wordMetadata);
                favoriteCheckBox.setChecked(WordsManager.isFavorite(getContext(), wordNumber));
                // Each tap writes the new checked state straight to WordsManager.
                favoriteCheckBox.setOnClickListener(v -> onFavoriteToggle(favoriteCheckBox, v));
            } else {
                // Make invisible
                favoriteCheckBox.setVisibility(View.GONE);
                wordView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // Switch goal button if unlocked
        try {
            // Shown only from level 3 and never for CHAINS or HALVES. It also needs all goals to
            // be not yet achieved at creation, and for a learn game, this game's goal must now be
            // full.
            VerbaButton switchGoal = view.findViewById(R.id.btn_switch_goal);
            if (userLevel >= 3 && !gameClass.equals("com.evveza.verba.game.CHAINS")
                    && !gameClass.equals("com.evveza.verba.game.HALVES")) {
                if ((isLearnGame && dailyGoalCompletedCurrently && !streakPotentiallyCompletedPreviously)
                        || (!isLearnGame && !streakPotentiallyCompletedPreviously)) {
                    // The listener is set even when no next game exists; a click then only
                    // dismisses the dialog, and no grow animation is prepared.
                    Class nextClass = LearningManager.getNextUnfinishedGameClass(getContext());
                    switchGoal.setOnClickListener(v -> onSwitchGoalClick(nextClass, v));
                    if (nextClass != null) {
                        switchGoalAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
                        switchGoalAnimator.setTarget(switchGoal);
                        switchGoalAnimator.setInterpolator(new DecelerateInterpolator());
                        // Its 700 ms delay, against 800 ms for Next, makes this button grow just
                        // before Next once the points count ends.
                        switchGoalAnimator.setStartDelay(700);
                        switchGoalAnimator.setDuration(450);
                    }
                } else {
                    // Make invisible
                    switchGoal.setVisibility(View.GONE);
                    switchGoalAnimator = null;
                }
            } else {
                // Make invisible
                switchGoal.setVisibility(View.GONE);
                switchGoalAnimator = null;
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        VerbaButton next = view.findViewById(R.id.btn_next);
        // Next stays disabled until the points animation ends, so the player cannot leave before
        // the counters finish.
        next.disable(false);
        next.setOnClickListener(this::onNextClick);

        Animator nextAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
        nextAnimator.setTarget(next);
        nextAnimator.setInterpolator(new DecelerateInterpolator());
        nextAnimator.setStartDelay(800);
        nextAnimator.setDuration(450);

        // These views are fields because the animator updaters and the ad callback write to them
        // later.
        rewardValueText = view.findViewById(R.id.text_reward_value);
        plusRewardFeathersText = view.findViewById(R.id.text_plus_reward_feathers);

        // Reward score counting animation
        ValueAnimator animatorReward = ValueAnimator.ofInt(0, rewardValue);
        // Wait for showing the news
        animatorReward.setStartDelay(550);
        // Both counters share the 550 ms delay and the 1750 ms duration, so the reward and the
        // points reach their final values together.
        animatorReward.setDuration(1750);
        animatorReward.addUpdateListener(this::updateRewardText);
        animatorReward.start();

        // Points score counting animation
        pointsValueText = view.findViewById(R.id.text_points_value);

        ValueAnimator animatorPoints = ValueAnimator.ofInt(0, pointsValue);
        // Wait for showing the news
        animatorPoints.setStartDelay(550);
        animatorPoints.setDuration(1750);
        animatorPoints.addUpdateListener(this::updatePointsText);
        // Both the start and end handlers check isAdded, because the dialog may close during the
        // roughly 2.3 seconds this animation takes.
        animatorPoints.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isAdded()) {
                    showBottomPanel();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isAdded()) {
                    next.enable();
                    nextAnimator.start();
                    if (switchGoalAnimator != null) {
                        switchGoalAnimator.start();
                    }

                    // Attempt to request review, considering state and times played
                    FeedbackManager.requestInAppReview(getActivity(), playedWordsCount);
                }
            }
        });
        animatorPoints.start();

        // Loads an interstitial while the results are on screen.
        AdManager.loadInterstitialAd(getActivity());

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(),
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(view);
        Dialog result = builder.create();
        // Outside touches are ignored, and the key listener returns true for BACK, consuming it,
        // so the dialog closes only through its buttons.
        result.setCanceledOnTouchOutside(false);
        result.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        // Posted on the main looper after 1000 ms; dismissLostDialogs checks isAdded itself, since
        // the dialog may already be gone.
        new Handler(Looper.getMainLooper()).postDelayed(
                this::dismissLostDialogs, 1000);
        // Set the animation - from the top
        Objects.requireNonNull(result.getWindow()).getAttributes().windowAnimations =
                R.style.LevelPassedDialogAnimation;
        // Note that there is a possibility of the level-lost (and -retry) dialog "mixing" with this
        // new dialog. A short time after the dialog has been inflated, run a method that
        // dismisses instances of the level lost dialog from the parent fragment manager.

        // Play a transition sound shortly after the dialog appears
        new Handler(Looper.getMainLooper()).postDelayed(
                LevelPassedDialog::resetGameState, 250);
        return result;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The shake loop is not tied to the views' lifetime, so it is cancelled here.
        // pulseAnimation may still be null if the rewarded panel never finished entering.
        super.onDismiss(dialog);
        // Stop animation, if currently playing
        GraphicUtils.cancelAnimatorSet(pulseAnimation);
    }

    /**
     * Packs every value into the argument bundle under the keys that onCreateDialog reads. The
     * game class is a fully qualified name string, and it is compared against the CHAINS and
     * HALVES names.
     */
    public static LevelPassedDialog newInstance(String gameClass, String wordNumber, int pointsValue,
                                                int rewardValue, boolean showFavorite, boolean isFullLives,
                                                int usedBoosterSimple, int usedBoosterTime, int usedBoosterImage,
                                                int usedBoosterSpecial) {
        LevelPassedDialog fragment = new LevelPassedDialog();
        Bundle args = new Bundle();
        args.putString("game_id", gameClass);
        args.putString("word_number", wordNumber);
        args.putInt("points_value", pointsValue);
        args.putInt("reward_value", rewardValue);
        args.putBoolean("show_favorite", showFavorite);
        args.putBoolean("is_full_lives", isFullLives);
        args.putInt("used_booster_simple", usedBoosterSimple);
        args.putInt("used_booster_time", usedBoosterTime);
        args.putInt("used_booster_image", usedBoosterImage);
        args.putInt("used_booster_special", usedBoosterSpecial);
        fragment.setArguments(args);
        return fragment;
    }

    // Shows a bottom panel picked at random.

    private void showBottomPanel() {

        // Called from the start of the points animation. Each branch inflates its layout into
        // bottomLayout before calling the matching show method, which looks up its views by id
        // inside bottomLayout.
        try {
            // Pick what to show: most often the rewarded ad, then the Play Games message when
            // signed off, then the word panels when favorites are shown, else sharing the game
            double rollingValue = Math.random();

            // The roll bands are: up to 0.45 for the rewarded ad, above 0.45 and below 0.6 for the
            // Play Games prompt, and from 0.6 on for the word panels or sharing. A roll of 0.5
            // while signed in adds nothing, and the panel stays invisible.
            if (rollingValue <= 0.45) {
                // Quite often reward the player by showing the Rewarded Ad option
                @SuppressLint("InflateParams") View bottomContent = getLayoutInflater().inflate(
                        R.layout.layout_bottom_rewarded, bottomLayout, false);
                bottomLayout.addView(bottomContent);
                showRewardedBottom();
            } else if (rollingValue < 0.6) {
                if (!PlayGamesManager.isSignedIn()) {
                    // If is signed off - show message about store play progress

                    @SuppressLint("InflateParams") View bottomContent = getLayoutInflater().inflate(
                            R.layout.layout_bottom_generic, bottomLayout, false);
                    bottomLayout.addView(bottomContent);
                    showBottomMessage(R.string.message_store_progress_play_games,
                            R.drawable.play_games_round, this::onPlayGamesClick);
                }
            } else if (showFavorite) {
                // Splits the favorite band in half between voting on the word and drawing it.
                if (AppUtils.coinFlip()) {
                    // Show the like word panel
                    @SuppressLint("InflateParams") View bottomContent = getLayoutInflater().inflate(
                            R.layout.layout_bottom_like_word, bottomLayout, false);
                    bottomLayout.addView(bottomContent);
                    showLikeWordBottom();
                } else {
                    // Show message about drawing a word
                    @SuppressLint("InflateParams") View bottomContent = getLayoutInflater().inflate(
                            R.layout.layout_bottom_generic, bottomLayout, false);
                    bottomLayout.addView(bottomContent);
                    showBottomMessage(R.string.message_share_this_word,
                            R.drawable.ic_pencil_round_96dp, this::onWordCanvasClick);
                }
            } else {
                // Show a message about Share Verba
                @SuppressLint("InflateParams") View bottomContent = getLayoutInflater().inflate(
                        R.layout.layout_bottom_generic, bottomLayout, false);
                bottomLayout.addView(bottomContent);
                showBottomMessage(R.string.message_share_verba_generic,
                        R.drawable.ic_share_golden_round_96dp, this::onShareClick);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Fills the generic panel and animates it in. Every part starts off screen or at zero scale,
     * so nothing flashes before the queued animations reach it.
     */
    private void showBottomMessage(int message, int icon, View.OnClickListener onClickListener) {
        try {
            LinearLayout layoutContainer = bottomLayout.findViewById(R.id.layout_bottom_container);
            layoutContainer.setOnClickListener(onClickListener);
            TextView messageContent = bottomLayout.findViewById(R.id.text_layout_bottom_lvl_passed_generic);
            ImageView image = bottomLayout.findViewById(R.id.image_layout_bottom_lvl_passed_generic);
            messageContent.setText(message);
            image.setImageResource(icon);
            // Make the image invisible and more, until the animation is called to start
            image.setScaleX(0);
            image.setScaleY(0);

            // The 2000 px offsets place the text and the container outside the panel; the
            // animators bring them back to 0.
            messageContent.setTranslationX(2000);
            layoutContainer.setTranslationY(2000);

            ObjectAnimator animatorContainerSlide = ObjectAnimator.ofFloat(
                    layoutContainer, View.TRANSLATION_Y, 2000, 0);
            animatorContainerSlide.setInterpolator(new DecelerateInterpolator());
            animatorContainerSlide.setDuration(350);

            // Then grow the image
            Animator imageReveal = AnimatorInflater.loadAnimator(requireContext(),
                    R.animator.animator_grow_from_middle_overshoot);
            imageReveal.setTarget(image);

            // Finally message text
            ObjectAnimator animatorMessageSlide = ObjectAnimator.ofFloat(
                    messageContent, View.TRANSLATION_X, 2000, 0);
            animatorMessageSlide.setInterpolator(new DecelerateInterpolator());
            animatorMessageSlide.setDuration(450);

            // Queue animations
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setStartDelay(200);
            // After a 200 ms delay, these run strictly in order: the container slides up over 350
            // ms, the image grows, then the text slides in over 450 ms.
            animatorSet.playSequentially(animatorContainerSlide, imageReveal, animatorMessageSlide);
            bottomLayout.setVisibility(View.VISIBLE);
            animatorSet.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Builds the vote panel. The like and dislike images each start a press animation, and the
     * listener on that animation records the vote and hides the panel.
     */
    private void showLikeWordBottom() {
        try {
            LinearLayout layoutContainer = bottomLayout.findViewById(R.id.layout_bottom_container);
            TextView messageContent = bottomLayout.findViewById(R.id.text_like_word);
            ImageView likeImage = bottomLayout.findViewById(R.id.image_like_word);
            ImageView dislikeImage = bottomLayout.findViewById(R.id.image_dislike_word);
            likeImage.setOnClickListener(v -> onLikeWordClick(likeImage, v));
            dislikeImage.setOnClickListener(v -> onDislikeWordClick(dislikeImage, v));
            messageContent.setAlpha(0);
            // Make the images invisible and more, until the animation is called to start
            likeImage.setScaleX(0);
            likeImage.setScaleY(0);
            dislikeImage.setScaleX(0);
            dislikeImage.setScaleY(0);
            // Move the container off screen, it will be animated to 0 Y from here
            layoutContainer.setTranslationY(2000);

            ObjectAnimator animatorContainerSlide = ObjectAnimator.ofFloat(layoutContainer,
                    View.TRANSLATION_Y, 2000, 0);
            animatorContainerSlide.setInterpolator(new DecelerateInterpolator());
            animatorContainerSlide.setDuration(350);

            // Next up, a normal fade for the message
            ObjectAnimator messageAlpha = ObjectAnimator.ofFloat(messageContent, View.ALPHA, 0, 1);
            messageAlpha.setStartDelay(100);
            messageAlpha.setDuration(300);

            // Finally grow the buttons
            AnimatorSet likeAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(
                    requireContext(), R.animator.animator_grow_from_middle_overshoot);
            likeAnimator.setTarget(likeImage);

            AnimatorSet dislikeAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(
                    requireContext(), R.animator.animator_grow_from_middle_overshoot);
            dislikeAnimator.setTarget(dislikeImage);

            // Queue animations
            AnimatorSet animatorSet = new AnimatorSet();
            // The order is: the container slides, the message fades in over 300 ms after a 100 ms
            // pause, then the like image grows and then the dislike image.
            animatorSet.playSequentially(animatorContainerSlide, messageAlpha, likeAnimator, dislikeAnimator);
            // Go!
            bottomLayout.setVisibility(View.VISIBLE);
            animatorSet.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Builds the rewarded panel; a tap anywhere on the container starts the rewarded ad through
     * onRewardedClick.
     */
    private void showRewardedBottom() {
        try {
            RelativeLayout layoutContainer = bottomLayout.findViewById(R.id.layout_bottom_container);
            layoutContainer.setOnClickListener(v -> onRewardedClick(layoutContainer, v));
            ImageView playImage = bottomLayout.findViewById(R.id.image_rewarded_play);
            LinearLayout layoutMessage = bottomLayout.findViewById(R.id.layout_rewarded_message);
            ImageView actionImage = bottomLayout.findViewById(R.id.image_rewarded_action);
            // Make the images invisible and more, until the animation is called to start
            playImage.setScaleX(0);
            playImage.setScaleY(0);
            actionImage.setScaleX(0);
            actionImage.setScaleY(0);

            // Slide the container from the left and the message from the right
            layoutMessage.setTranslationX(2000);
            layoutContainer.setTranslationX(-2000);

            ObjectAnimator animatorContainerSlide = ObjectAnimator.ofFloat(layoutContainer,
                    View.TRANSLATION_X, -2000, 0);
            animatorContainerSlide.setInterpolator(new DecelerateInterpolator());
            animatorContainerSlide.setDuration(350);

            // Grow the images
            AnimatorSet playAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(
                    requireContext(), R.animator.animator_grow_from_middle_overshoot);
            playAnimator.setTarget(playImage);

            // Not part of the queued set: it starts from the end listener of the message slide, so
            // the action image grows only after the overshooting slide settles.
            AnimatorSet shopAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(
                    requireContext(), R.animator.animator_grow_from_middle_overshoot);
            shopAnimator.setTarget(actionImage);

            ObjectAnimator animatorMessageSlide = ObjectAnimator.ofFloat(layoutMessage,
                    View.TRANSLATION_X, 2000, 0);
            animatorMessageSlide.setInterpolator(new OvershootInterpolator());
            animatorMessageSlide.setDuration(650);
            animatorMessageSlide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (isAdded()) {
                        shopAnimator.start();
                    }
                }
            });

            // Play image and message slide together
            AnimatorSet animatorSetSlides = new AnimatorSet();
            // The play image grows while the message slides in from the right.
            animatorSetSlides.playTogether(playAnimator, animatorMessageSlide);
            // Queue animations
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setStartDelay(200);
            animatorSet.playSequentially(animatorContainerSlide, animatorSetSlides);
            // Once stuff comes on screen, it should keep moving...
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (isAdded()) {
                        // Stored so that a tap on the panel or dismissing the dialog can stop the
                        // shake; skipped when the dialog is gone.
                        pulseAnimation = GraphicUtils.shakeHorizontal(layoutMessage, 3000);
                    }
                }
            });
            // Go!
            bottomLayout.setVisibility(View.VISIBLE);
            animatorSet.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Starts Play Games sign-in from the host activity, with a success sound.
     */
    private void onPlayGamesClick(View v) {
        try {
            if (isAdded()) {
                SoundEffectManager.playSuccess2();
                PlayGamesManager.signIn(getActivity());
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void onWordCanvasClick(View v) {
        try {
            if (isAdded()) {
                SoundEffectManager.playSuccess2();

                // Show the dialog for drawing this word in the Activity's fragment manager
                FragmentManager manager = ((FragmentActivity) requireContext()).getSupportFragmentManager();
                WordCanvasDialog dialogFragment = WordCanvasDialog.newInstance(wordNumber);
                GraphicUtils.showDialogSafely(manager, dialogFragment, "dialog_word_canvas");
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void onShareClick(View v) {
        try {
            if (isAdded()) {
                SoundEffectManager.playSuccess2();
                SocialShareFragment dialog = SocialShareFragment.newInstance();
                // Registers this dialog so that a chosen share target reaches sendToPackage.
                dialog.setShareListener(this);
                GraphicUtils.showDialogSafely(getParentFragmentManager(), dialog, "sheet_share_social");
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * The vote is recorded only after the press animation ends, by LikeWordAnimationListener.
     */
    private void onLikeWordClick(ImageView imageView, View v) {
        SoundEffectManager.playClickSuccess();
        // Calls for the pressing animation, then "like" the word
        AnimatorSet likeWordAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(
                requireContext(), R.animator.animator_press_push_elevated_item);
        likeWordAnimatorSet.setTarget(imageView);
        likeWordAnimatorSet.addListener(new LikeWordAnimationListener(this));
        // Go!
        likeWordAnimatorSet.start();
    }

    /**
     * Works like onLikeWordClick, but uses DislikeWordAnimationListener, which logs a negative
     * vote.
     */
    private void onDislikeWordClick(ImageView imageView, View v) {
        SoundEffectManager.playClickSuccess();
        // Calls for the pressing animation, then "dislike" the word
        AnimatorSet likeWordAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(
                requireContext(), R.animator.animator_press_push_elevated_item);
        likeWordAnimatorSet.setTarget(imageView);
        likeWordAnimatorSet.addListener(new DislikeWordAnimationListener(this));
        // Go!
        likeWordAnimatorSet.start();
    }

    private void onRewardedClick(RelativeLayout playButton, View v) {
        // Clicks are blocked for 1500 ms, so quick repeated taps do not call showRewardedAd again;
        // enableLayoutClick restores them.
        playButton.setClickable(false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> enableLayoutClick(playButton), 1500);
        // Stop the shake animation
        GraphicUtils.cancelAnimatorSet(pulseAnimation);
        // Now it's time to put in motion the rewarded ad
        AdManager.showRewardedAd(requireActivity(), fullScreenCallback, rewardListener);
    }

    private static void enableLayoutClick(RelativeLayout layout) {
        layout.setClickable(true);
    }

    private void onUserEarnedReward(RewardItem rewardItem) {
        // Only flag the reward here; values are updated on the dismissed callback
        rewardEarned = true;
    }

    /**
     * The animated value is an Integer because the animator was created with ofInt.
     */
    private static void updateProgress(ProgressBar progressBar, ValueAnimator animator) {
        progressBar.setProgress((Integer) animator.getAnimatedValue());
    }

    /**
     * Reads the state after the click has already toggled it: checked adds the word to favorites
     * with a sound, and unchecked removes it silently.
     */
    private void onFavoriteToggle(CheckBox favoriteCheckBox, View v) {
        try {
            if (favoriteCheckBox.isChecked()) {
                WordsManager.addFavoriteWord(getContext(), wordNumber);
                SoundEffectManager.playClickSoft();
            } else {
                WordsManager.removeFavoriteWord(getContext(), wordNumber);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * The dialog is dismissed in every case, even when there is no next game or the switch throws.
     */
    private void onSwitchGoalClick(Class nextClass, View v) {
        try {
            // Only switch when the main activity is not the current one
            if (nextClass != null && !AppUtils.isCurrentActivity(getActivity(), "com.evveza.verba.MainActivity")) {
                // The current activity finishes before the next game activity starts, and a fade
                // transition follows.
                requireActivity().finish();
                startActivity(new Intent(getActivity(), nextClass));
                GraphicUtils.fadeInMediumTransition(getContext());
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // Dismiss or cancel this dialog
        GraphicUtils.dismissDialogFragment(this);
    }

    /**
     * When an interstitial is due, the game receives the display action and the counter is not
     * incremented. Otherwise the counter goes up and the game receives the next-level action.
     * Either way, the dialog closes.
     */
    private void onNextClick(View v) {
        try {
            // Next. Show the ad between games when due
            if (AdManager.shouldShowInterstitial(getContext())) {
                // Ask the game to show the interstitial
                AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_DISPLAY_GAME_INTERSTITIAL");
            } else {
                // Update our counter
                AdManager.incrementInterstitialCounter(getContext());
                AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL");
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // Dismiss or cancel this dialog
        GraphicUtils.dismissDialogFragment(this);
    }

    /**
     * Runs on each frame of the reward counter, writing the current integer.
     */
    private void updateRewardText(ValueAnimator animator) {
        rewardValueText.setText(animator.getAnimatedValue().toString());
    }

    private void updatePointsText(ValueAnimator animator) {
        pointsValueText.setText(animator.getAnimatedValue().toString());
    }

    /**
     * Dismisses by tag in the same parent manager, so it affects only retry or lost dialogs shown
     * there.
     */
    private void dismissLostDialogs() {
        try {
            if (isAdded()) {
                GraphicUtils.dismissFragmentByTag(getParentFragmentManager(), "dialog_level_retry");
                GraphicUtils.dismissFragmentByTag(getParentFragmentManager(), "dialog_level_lost");
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Only plays a random success transition sound; any failure is recorded.
     */
    private static void resetGameState() {
        try {
            SoundEffectManager.playRandomTransitionSuccess();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Called by SocialShareFragment with the chosen target package; it shares to that package and
     * logs the share under the share_featuring label.
     */
    @Override
    public void sendToPackage(String packageName) {
        ShareHelper.shareToPackage(getContext(), packageName);
        AnalyticsLogger.logShareAsync(getContext(), "share_featuring", packageName);
    }
}
