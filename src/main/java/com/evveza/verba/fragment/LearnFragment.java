/*
 * Builds the learning tab: it inflates the layout, wires click handlers and repaints everything
 * from the app's managers whenever updateLearnContent runs. A refresh fills the countdown text,
 * the three daily game slots with their goal bars, the mini-games widget, the challenge button,
 * the extended goals, the streak meter and the overall activity percentage. Most steps run in
 * their own try block, so a failure is recorded and the later widgets still draw.
 * updateExtendedGoals can also run alone. A broadcast receiver, registered in onCreateView and
 * unregistered in onDestroyView, calls one method or the other depending on which of two actions
 * arrives.
 */
package com.evveza.verba.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evveza.verba.R;
import com.evveza.verba.challenge.ChallengeActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ProgressBarComparator;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.VerbaExtendedGoalLayout;
import com.evveza.verba.graphic.VerbaImageButton;
import com.evveza.verba.graphic.VerbaMiniGamesWidget;
import com.evveza.verba.graphic.WidgetDailyActivities;
import com.evveza.verba.graphic.WidgetDailyStreakMeter;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.ExtendedGoalManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.timed.EventSearchImages;
import com.evveza.verba.timed.SearchImagesDialog;
import com.evveza.verba.timed.TimedEventManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;

import app.reward.QuestStep;

/**
 * View fields are assigned in onCreateView, and every handler and update method reads them, so
 * none of them may run before the view is inflated.
 */
public class LearnFragment extends Fragment {

    private static final String LOG_TAG = "verbaLog_FragLearn";

    /**
     * Refreshed on every updateLearnContent through updateMiniGames, at any user level and after
     * the game slots.
     */
    private VerbaMiniGamesWidget miniGamesWidget;

    /**
     * The three game buttons pair by index with goalProgress1 to goalProgress3 and with the first
     * three ids from LearningManager.getGamesToLearnToday.
     */
    private VerbaImageButton gameButton1;
    private VerbaImageButton gameButton2;
    private VerbaImageButton gameButton3;
    private ProgressBar goalProgress1;
    private ProgressBar goalProgress2;
    private ProgressBar goalProgress3;
    /**
     * Reconfigured by updateLearnContent into one of four states: locked by level, locked by
     * goals, playable, or shown disabled once the day's challenge is unavailable.
     */
    private VerbaImageButton challengeButton;
    /**
     * Holds the text from LearningManager.getTimeUntilDailyClean, refreshed on every
     * updateLearnContent whatever the user level.
     */
    private TextView remainingTimeText;

    /**
     * Tapping this banner opens the search-images dialog; updateExtendedGoals shows it only from
     * level 3 and only while TimedEventManager returns an event for id 20.
     */
    private RelativeLayout searchImageMessage;

    /**
     * Shown, locked or hidden by updateExtendedGoals according to the level thresholds 5, 12 and
     * 20.
     */
    private VerbaExtendedGoalLayout extendedGoal1;
    private VerbaExtendedGoalLayout extendedGoal2;
    private VerbaExtendedGoalLayout extendedGoal3;

    /**
     * Visible only while one of today's quests is complete but not yet marked done; its listener
     * is bound to that particular quest object.
     */
    private VerbaButton claimQuestButton;

    /**
     * Shows the overall daily activity percentage; tapping it opens the daily activities dialog.
     */
    private ProgressBarComparator activitiesComparator;

    private WidgetDailyStreakMeter dailyStreakMeter;

    /**
     * The framework recreates fragments through this public no-argument constructor, so state must
     * not be passed in here.
     */
    public LearnFragment() {
        // Required empty public constructor
    }


    /**
     * Search images
     */

    private void enableSearchClick() {
        // Runs from the callback posted in onSearchImagesClicked and ends the 2000 ms window in
        // which the banner ignores taps.
        searchImageMessage.setClickable(true);
    }


    /**
     * Plays a click, makes the banner unclickable for 2000 ms so quick repeat taps are not taken,
     * then shows the dialog under a fixed tag through the activity's fragment manager. Any
     * exception, such as requireActivity throwing while the fragment is detached, is recorded
     * instead of thrown.
     */
    private void onSearchImagesClicked(View view) {
        try {
            SoundEffectManager.playClick();

            searchImageMessage.setClickable(false);
            // The handler uses the main looper, so the re-enable runs on the UI thread, where view
            // changes must happen.
            new Handler(Looper.getMainLooper()).postDelayed(() -> enableSearchClick(), 2000);

            SearchImagesDialog searchDialog = SearchImagesDialog.newInstance();
            GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), searchDialog, "dialog_event_search_images");

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }


    /**
     * Plays a soft click and shows an info dialog; the title goes in as a resource id, while the
     * two descriptions are resolved to strings here with getString.
     */
    private void onDailyGoalsInfoClicked(View view) {
        try {
            SoundEffectManager.playClickSoft();

            InfoDialogFragment infoDialog = InfoDialogFragment.newInstance(
                    R.string.label_daily_goals,
                    getString(R.string.message_daily_goals_description_1),
                    getString(R.string.message_daily_goals_description_2),
                    R.drawable.ic_learning_round_96dp,
                    true
            );

            GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), infoDialog, "dialog_info_daily_goals");

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }


    /**
     * This dialog is shown through getParentFragmentManager, while the other dialogs in this class
     * use the activity's support fragment manager.
     */
    private void onDailyActivitiesClicked(View view) {
        try {
            SoundEffectManager.playClickSoft();

            DailyActivitiesDialogFragment dailyDialog = DailyActivitiesDialogFragment.newInstance();
            GraphicUtils.showDialogSafely(getParentFragmentManager(), dailyDialog, "dialog_daily_activities");

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }


    /**
     * Daily Row
     */

    private void enableDailyRowClick() {
        // Ends the 1000 ms tap lock set in onDailyRowClicked.
        dailyStreakMeter.setClickable(true);
    }

    /**
     * Registered through setCustomClickListener, not setOnClickListener. It makes the meter
     * unclickable for 1000 ms before showing StreakInfoDialog, and any failure is recorded.
     */
    private void onDailyRowClicked(View view) {
        try {
            SoundEffectManager.playClickSoft();

            dailyStreakMeter.setClickable(false);
            new Handler(Looper.getMainLooper()).postDelayed(() -> enableDailyRowClick(), 1000);

            StreakInfoDialog rowDialog = StreakInfoDialog.newInstance();
            GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), rowDialog, "dialog_daily_row");

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }


    /**
     * Games
     */

    private void launchSecondGame(String gameId, View view) {
        // Looks up the activity class for the game id through GameManager, starts it and applies
        // the fade transition; same steps as launchFirstGame, for the second slot.
        startActivity(new Intent(requireContext(), GameManager.getGameActivityClass(gameId)));
        GraphicUtils.fadeInMediumTransition(getContext());
    }


    /**
     * Same steps as launchFirstGame, for the third slot's game id.
     */
    private void launchThirdGame(String gameId, View view) {
        startActivity(new Intent(requireContext(), GameManager.getGameActivityClass(gameId)));
        GraphicUtils.fadeInMediumTransition(getContext());
    }


    /**
     * Challenge
     */

    private void onChallengeLevelLocked(View view) {
        try {
            // The level number 7 is appended as text and must match the userLevel < 7 check in
            // updateLearnContent; both have to change together.
            AppUtils.showGoldenSnackbar(view, getContext(), getString(R.string.message_challenge_disabled_by_level) + " 7");

        } catch (Exception e) {
        }
    }

    private void onChallengeDisabledByGoals(View view) {
        try {
            // Shown when the user is level 7 or above but LearningManager reports that not all
            // daily goals are achieved.
            AppUtils.showGreenSnackbar(view, getContext(), R.string.message_challenge_disabled_by_goals);

        } catch (Exception e) {
        }
    }


    private void onChallengeClicked(View view) {
        try {
            // Wired only when the user is level 7 or above, all goals are achieved and the
            // challenge-availability preference is true.
            startActivity(new Intent(getActivity(), ChallengeActivity.class));
            GraphicUtils.fadeInMediumTransition(getContext());

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }


    /**
     * Wired to the first slot while the user is below level 3; the second and third locked
     * handlers show the same message.
     */
    private void onGameOneLocked(View view) {
        try {
            AppUtils.showGreenSnackbar(view, getContext(), R.string.message_daily_goals_disabled_1);

        } catch (Exception e) {
        }
    }


    private void onGameTwoLocked(View view) {
        try {
            AppUtils.showGreenSnackbar(view, getContext(), R.string.message_daily_goals_disabled_1);

        } catch (Exception e) {
        }
    }


    private void onGameThreeLocked(View view) {
        try {
            AppUtils.showGreenSnackbar(view, getContext(), R.string.message_daily_goals_disabled_1);

        } catch (Exception e) {
        }
    }


    /**
     * Receives the id captured for the first slot during the refresh that bound this listener, so
     * a later change to the day's list needs another refresh to take effect.
     */
    private void launchFirstGame(String gameId, View view) {
        startActivity(new Intent(requireContext(), GameManager.getGameActivityClass(gameId)));
        GraphicUtils.fadeInMediumTransition(getContext());
    }


    /**
     * Acts on the quest captured when updateExtendedGoals bound the listener, not on a fresh
     * lookup, so it claims whichever quest was the first complete-but-not-done one at that
     * refresh.
     */
    private void onClaimRewardClicked(QuestStep quest, View view) {
        try {
            // The quest is marked done before the reward dialog is built. An exception while
            // showing it is only logged and the quest stays claimed. The claim button is hidden
            // here and shown again by the next updateExtendedGoals if another quest is ready.
            claimQuestButton.setOnClickListener(null);
            claimQuestButton.setVisibility(View.GONE);
            quest.markDone(getContext());
            // ExtendedGoalManager supplies the reward dialog, which is shown through the parent
            // fragment manager under a fixed tag.
            RewardClaimFragment rewardDialog = ExtendedGoalManager.randomReward();
            GraphicUtils.showDialogSafely(getParentFragmentManager(), rewardDialog, "dialog_claim_reward");

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }


    // Refresh UI elements
    @SuppressLint("SetTextI18n")
    public void updateLearnContent() {
        // Returns when the fragment is not attached, because requireContext and requireActivity
        // below would throw.
        if (!isAdded()) {
            return;
        }
        // The outer try is a last safety net; the inner blocks each record their own failures so
        // one broken widget does not stop the others from refreshing.
        try {
            try {
                // Set before the level is read, so the countdown still updates if reading the
                // level fails.
                remainingTimeText.setText(LearningManager.getTimeUntilDailyClean(getContext(), false));
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            try {
                // If reading the level throws, everything below in this block is skipped,
                // including the game slots, the challenge, the extended goals and the streak
                // meter.
                int userLevel = ProgressTracker.getUserLevel(requireContext());

                // Disable first game until the user is on a certain level
                if (userLevel < 3) {
                    // Below level 3 each game button stays enabled with the lock background and
                    // lock icon, so a tap shows the explanation snackbar instead of starting a
                    // game.
                    gameButton1.configure(
                            R.drawable.bg_btn_challenge_locked_background_pressed,
                            R.drawable.bg_btn_challenge_locked_background_released,
                            R.drawable.bg_btn_challenge_locked_background_released,
                            "",
                            R.color.colorPrimaryLight
                    );
                    gameButton1.setImageResource(R.drawable.ic_locked_element_color_60dp);
                    gameButton1.enable();
                    gameButton1.setOnClickListener(this::onGameOneLocked);

                    // Disable second game until the user is on a certain level
                    gameButton2.configure(
                            R.drawable.bg_btn_challenge_locked_background_pressed,
                            R.drawable.bg_btn_challenge_locked_background_released,
                            R.drawable.bg_btn_challenge_locked_background_released,
                            "",
                            R.color.colorPrimaryLight
                    );
                    gameButton2.setImageResource(R.drawable.ic_locked_element_color_60dp);
                    gameButton2.enable();
                    gameButton2.setOnClickListener(this::onGameTwoLocked);

                    // Disable third game until the user is on a certain level
                    gameButton3.configure(
                            R.drawable.bg_btn_challenge_locked_background_pressed,
                            R.drawable.bg_btn_challenge_locked_background_released,
                            R.drawable.bg_btn_challenge_locked_background_released,
                            "",
                            R.color.colorPrimaryLight
                    );
                    gameButton3.setImageResource(R.drawable.ic_locked_element_color_60dp);
                    gameButton3.enable();
                    gameButton3.setOnClickListener(this::onGameThreeLocked);

                    // INVISIBLE rather than GONE keeps the bars' space in the layout, so the
                    // buttons do not shift when the bars appear at level 3.
                    goalProgress1.setVisibility(View.INVISIBLE);
                    goalProgress2.setVisibility(View.INVISIBLE);
                    goalProgress3.setVisibility(View.INVISIBLE);

                } else {
                    goalProgress1.setVisibility(View.VISIBLE);
                    goalProgress2.setVisibility(View.VISIBLE);
                    goalProgress3.setVisibility(View.VISIBLE);

                    try {
                        // The counter maps the order of getGamesToLearnToday onto slots 1 to 3.
                        // Ids after the third are ignored, and with fewer than three ids the slots
                        // left over keep whatever configuration they had before.
                        int activityCounter = 0;
                        for (String activityId : LearningManager.getGamesToLearnToday(requireContext())) {
                            activityCounter++;
                            if (activityCounter == 1) {
                                final int totalGoal = LearningManager.getGoalTarget(requireContext(), activityId);
                                // The learned count is capped at the target so the bar never
                                // overfills; for example, a target of 10 with 12 learned gives
                                // progress 10, which also meets the >= check below and marks the
                                // slot finished.
                                final int totalLearned = Math.min(LearningManager.getLearnedItems(requireContext(), activityId).size(), totalGoal);
                                goalProgress1.setMax(totalGoal);
                                goalProgress1.setProgress(totalLearned);

                                // The list is read by position: index 0 is the icon shown while
                                // the goal is open, and indexes 1 and 2 become the first two
                                // backgrounds passed to configure.
                                ArrayList<Integer> activityAttributes = GameManager.getGameIconDrawables(activityId);
                                gameButton1.configure(
                                        activityAttributes.get(1),
                                        activityAttributes.get(2),
                                        R.drawable.ic_check_green_24dp,
                                        "",
                                        R.color.colorGreen
                                );
                                // A finished goal clears the icon with resource id 0 and disables
                                // the button instead of giving it a listener.
                                if (totalLearned >= totalGoal) {
                                    gameButton1.setImageResource(0);
                                    gameButton1.disable(false);

                                } else {
                                    gameButton1.setImageResource(activityAttributes.get(0));
                                    gameButton1.enable();
                                    // The lambda captures activityId from this pass of the loop,
                                    // so each button launches the game for its own slot.
                                    gameButton1.setOnClickListener((view) -> {
                                        this.launchFirstGame(activityId, view);
                                    });
                                }
                            }

                            // Same steps as slot 1, applied to the second id and the second bar
                            // and button.
                            if (activityCounter == 2) {
                                final int totalGoal = LearningManager.getGoalTarget(requireContext(), activityId);
                                final int totalLearned = Math.min(LearningManager.getLearnedItems(requireContext(), activityId).size(), totalGoal);
                                goalProgress2.setMax(totalGoal);
                                goalProgress2.setProgress(totalLearned);

                                ArrayList<Integer> activityAttributes = GameManager.getGameIconDrawables(activityId);
                                gameButton2.configure(
                                        activityAttributes.get(1),
                                        activityAttributes.get(2),
                                        R.drawable.ic_check_green_24dp,
                                        "",
                                        R.color.colorGreen
                                );
                                if (totalLearned >= totalGoal) {
                                    gameButton2.setImageResource(0);
                                    gameButton2.disable(false);

                                } else {
                                    gameButton2.setImageResource(activityAttributes.get(0));
                                    gameButton2.enable();
                                    gameButton2.setOnClickListener((view) -> {
                                        this.launchSecondGame(activityId, view);
                                    });
                                }
                            }

                            // Same steps as slot 1, applied to the third id and the third bar and
                            // button.
                            if (activityCounter == 3) {
                                final int totalGoal = LearningManager.getGoalTarget(requireContext(), activityId);
                                final int totalLearned = Math.min(LearningManager.getLearnedItems(requireContext(), activityId).size(), totalGoal);
                                goalProgress3.setMax(totalGoal);
                                goalProgress3.setProgress(totalLearned);

                                ArrayList<Integer> activityAttributes = GameManager.getGameIconDrawables(activityId);
                                gameButton3.configure(
                                        activityAttributes.get(1),
                                        activityAttributes.get(2),
                                        R.drawable.ic_check_green_24dp,
                                        "",
                                        R.color.colorGreen
                                );
                                if (totalLearned >= totalGoal) {
                                    gameButton3.setImageResource(0);
                                    gameButton3.disable(false);
                                } else {
                                    gameButton3.setImageResource(activityAttributes.get(0));
                                    gameButton3.enable();
                                    gameButton3.setOnClickListener((view) -> {
                                        this.launchThirdGame(activityId, view);
                                    });
                                }
                            }
                        }
                    } catch (Exception ex) {
                        AnalyticsLogger.recordException(ex);
                    }
                }

                try {
                    // Runs at every level, after the game slots and before the challenge button.
                    miniGamesWidget.updateMiniGames();
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }

                try {
                    // Check if all goals has been achieved
                    final boolean allGoalsAchieved = LearningManager.areAllGoalsAchieved(getContext());

                    // Challenge is locked until the user is a certain level
                    if (userLevel < 7) {
                        // Below level 7 the button stays enabled with lock art and the level
                        // message, and neither the goals nor the availability preference is
                        // checked.
                        challengeButton.configure(
                                R.drawable.bg_btn_challenge_locked_background_pressed,
                                R.drawable.bg_btn_challenge_locked_background_released,
                                R.drawable.bg_btn_challenge_locked_background_released,
                                "",
                                R.color.colorPrimaryLight
                        );
                        challengeButton.setImageResource(R.drawable.ic_locked_element_color_88dp);
                        challengeButton.setOnClickListener(this::onChallengeLevelLocked);
                        challengeButton.enable();

                    } else {
                        if (!allGoalsAchieved) {
                            // From level 7, unmet daily goals show the grey locked challenge art,
                            // still clickable so the user gets the goals message.
                            challengeButton.configure(
                                    R.drawable.bg_btn_challenge_locked_pressed,
                                    R.drawable.bg_btn_challenge_locked_released,
                                    R.drawable.bg_btn_round_grey_released,
                                    "",
                                    R.color.colorGreen
                            );
                            challengeButton.setImageResource(R.drawable.ic_challenge_round_disabled);
                            challengeButton.setOnClickListener(this::onChallengeDisabledByGoals);
                            challengeButton.enable();

                        } else {
                            // Challenge is available
                            if (Prefs.getBoolean("pref_key_challenge_is_available_today", getContext())) {
                                // The preference pref_key_challenge_is_available_today chooses
                                // between a playable and a disabled button; this class only reads
                                // it and never writes it.
                                challengeButton.configure(
                                        R.drawable.bg_btn_challenge_pressed,
                                        R.drawable.bg_btn_challenge_released,
                                        R.drawable.bg_btn_challenge_released,
                                        "",
                                        R.color.colorGreen
                                );
                                challengeButton.setImageResource(R.drawable.ic_challenge_round_96dp);
                                challengeButton.setOnClickListener(this::onChallengeClicked);
                                challengeButton.enable();

                            } else {
                                // Goals are met but the challenge is not available today: same
                                // artwork with the disabled background, and disable(false) instead
                                // of a listener.
                                challengeButton.configure(
                                        R.drawable.bg_btn_challenge_pressed,
                                        R.drawable.bg_btn_challenge_released,
                                        R.drawable.bg_btn_challenge_disabled,
                                        "",
                                        R.color.colorGreen
                                );
                                challengeButton.setImageResource(R.drawable.ic_challenge_round_96dp);
                                challengeButton.disable(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }

                // Extended goals
                updateExtendedGoals();

                try {
                    // The meter redraws its days from the context on every refresh.
                    dailyStreakMeter.updateDays(getContext());
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }

                try {
                    // The value is treated as a percentage: only exactly 100 turns the text dark
                    // green, so 99 stays white.
                    int progress = WidgetDailyActivities.getProgress(getContext());
                    activitiesComparator.setCustomPercentage(progress);
                    if (progress == 100) {
                        activitiesComparator.setCustomTextColor(R.color.colorGreenDark);
                    } else {
                        activitiesComparator.setCustomTextColor(R.color.colorWhite);
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }

            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Public so the extended-goals broadcast can refresh just this part. It has three independent
     * sections in their own try blocks: the goal layouts, the claim button and the search banner.
     */
    public void updateExtendedGoals() {
        // Read outside any try, so an exception here goes to the caller: the inner try in
        // updateLearnContent or the catch in the receiver.
        final int userLevel = ProgressTracker.getUserLevel(getContext());

        try {
            if (userLevel >= 5) {
                // The completion check runs first, ahead of redrawing the layouts and the quest
                // scan in the next block.
                ExtendedGoalManager.checkCompletedGoals(getContext(), "", "", false, 0, 0, 0, 0);

                // Show goal 1
                extendedGoal1.showUnlocked(false);

                // Show/hide goal 2
                extendedGoal2.setVisibility(View.VISIBLE);
                // Level ranges: 5 to 11 unlocks goal 1, locks goal 2 and sets goal 3 to GONE,
                // though showLocked is still called on it; 12 to 19 makes goal 3 visible but
                // locked; 20 and up unlocks all three. For example, level 15 takes this branch,
                // then showLocked on goal 3.
                if (userLevel >= 12) {
                    extendedGoal2.showUnlocked(false);
                    extendedGoal3.setVisibility(View.VISIBLE);

                } else {
                    extendedGoal2.showLocked();
                    extendedGoal3.setVisibility(View.GONE);
                }

                // Show/hide/lock goal 3
                if (userLevel >= 20) {
                    extendedGoal3.showUnlocked(false);
                    extendedGoal3.setVisibility(View.VISIBLE);

                } else {
                    extendedGoal3.showLocked();
                }

            } else {
                extendedGoal1.showLocked();
                extendedGoal2.setVisibility(View.GONE);
                extendedGoal3.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        try {
            if (userLevel >= 5) {
                // Only the first quest in getTodaysGoals order that is complete and not done is
                // offered; once it is claimed and marked done, the next refresh moves on to the
                // following one.
                QuestStep firstCompletedAndNotDone = null;
                for (QuestStep quest : ExtendedGoalManager.getTodaysGoals()) {
                    if (quest.isComplete(getContext()) && !quest.isDone(getContext())) {
                        firstCompletedAndNotDone = quest;
                        break;
                    }
                }

                if (firstCompletedAndNotDone == null) {
                    claimQuestButton.setVisibility(View.GONE);
                    claimQuestButton.setOnClickListener(null);
                } else {
                    claimQuestButton.setVisibility(View.VISIBLE);
                    // Copied to a local that is not reassigned, because the lambda cannot capture
                    // firstCompletedAndNotDone, which the loop assigns more than once.
                    QuestStep questForClick = firstCompletedAndNotDone;
                    claimQuestButton.setOnClickListener(view -> onClaimRewardClicked(questForClick, view));
                }
            } else {
                // Below level 5 the button is hidden and its listener cleared, even when quests
                // are complete.
                claimQuestButton.setVisibility(View.GONE);
                claimQuestButton.setOnClickListener(null);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        try {
            // The level is read again here rather than reusing userLevel; below 3 the banner is
            // hidden without looking up the event.
            if (ProgressTracker.getUserLevel(getContext()) >= 3) {
                // The result is cast to EventSearchImages, so an event of another type under id 20
                // throws and is recorded below; a null result hides the banner.
                EventSearchImages eventSearchImages = (EventSearchImages) TimedEventManager.findEventById(20);
                searchImageMessage.setVisibility(eventSearchImages != null ? View.VISIBLE : View.GONE);
            } else {
                searchImageMessage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }


    /**
     * Built with an instance-initializer subclass; these two action strings must match the case
     * labels in updateReceiver.
     */
    private final IntentFilter intentFilter = new IntentFilter() {{
        addAction("com.evveza.verba.action.ACTION_UPDATE_LEARN");
        addAction("com.evveza.verba.action.ACTION_UPDATE_EXTENDED_GOALS");
    }};

    /**
     * The first action triggers a full updateLearnContent and the second only updateExtendedGoals;
     * intents with no action or any other action are ignored.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                try {
                    switch (intent.getAction()) {
                        case "com.evveza.verba.action.ACTION_UPDATE_LEARN":
                            updateLearnContent();
                            break;

                        case "com.evveza.verba.action.ACTION_UPDATE_EXTENDED_GOALS":
                            updateExtendedGoals();
                            break;
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        }
    };


    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_learn, container, false);

        miniGamesWidget = view.findViewById(R.id.layout_learn_widget_mini_games);

        gameButton1 = view.findViewById(R.id.btn_game_1);
        gameButton2 = view.findViewById(R.id.btn_game_2);
        gameButton3 = view.findViewById(R.id.btn_game_3);

        goalProgress1 = view.findViewById(R.id.progressBar_learn_goal_1);
        goalProgress2 = view.findViewById(R.id.progressBar_learn_goal_2);
        goalProgress3 = view.findViewById(R.id.progressBar_learn_goal_3);

        challengeButton = view.findViewById(R.id.btn_learn_play_challenge);
        remainingTimeText = view.findViewById(R.id.text_learn_remaining_time);

        searchImageMessage = view.findViewById(R.id.layout_learn_search_image_message);

        extendedGoal1 = view.findViewById(R.id.layout_learn_extended_goal_1);
        extendedGoal2 = view.findViewById(R.id.layout_learn_extended_goal_2);
        extendedGoal3 = view.findViewById(R.id.layout_learn_extended_goal_3);

        claimQuestButton = view.findViewById(R.id.btn_claim_quest);

        activitiesComparator = view.findViewById(R.id.progress_comparator_overall_daily_activities);

        // All listeners are set before the receiver is registered and before the first
        // updateLearnContent, which needs every field above to be assigned.
        searchImageMessage.setOnClickListener(this::onSearchImagesClicked);

        ImageView infoButton = view.findViewById(R.id.image_info_daily_goals);
        infoButton.setOnClickListener(this::onDailyGoalsInfoClicked);

        activitiesComparator.setOnClickListener(this::onDailyActivitiesClicked);

        dailyStreakMeter = view.findViewById(R.id.layout_daily_row_meter_learn);
        dailyStreakMeter.setCustomClickListener(this::onDailyRowClicked);

        // Paired with the unregister call in onDestroyView, so each created view has one
        // registration for update broadcasts.
        AppUtils.registerReceiverSafely(getContext(), updateReceiver, intentFilter);

        // First paint of the tab; the fragment is already added during onCreateView, so the
        // isAdded guard lets the refresh through.
        updateLearnContent();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the update broadcasts that would otherwise redraw views from the destroyed layout.
        AppUtils.unregisterReceiverSafely(requireContext(), updateReceiver);
    }

}
