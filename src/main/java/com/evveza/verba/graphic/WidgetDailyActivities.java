/*
 * Shows a daily activities panel with one button per kind of activity (mini games, training goals,
 * mastery challenge, events, extended goals), each enabled, disabled or hidden by user level and
 * today's completion state from Prefs and the managers. updateButtons, run once at construction,
 * decides each button's state and wires its click to a handler that launches the matching screen
 * and then calls clickListener. clickListener does nothing until setClickHandler replaces it with
 * dismissing a fragment by tag, so that call is needed for a click to close the panel. The static
 * getProgress turns the same state into a 0 to 100 completion percentage.
 */
package com.evveza.verba.graphic;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.event.EventManager;
import com.evveza.verba.event.EventsActivity;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.ExtendedGoalManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;

import app.reward.MiniGame;
import app.reward.QuestStep;

import java.util.ArrayList;
import java.util.Set;

public class WidgetDailyActivities extends LinearLayout {

    /**
     * Row containers whose visibility depends on level or event count; the buttons inside them are
     * configured separately.
     */
    private LinearLayout masteryChallengeLayout;
    private LinearLayout todayEventLayout;
    private LinearLayout extendedGoalsLayout;

    private VerbaImageButton miniGamesButton;
    private VerbaImageButton dailyGoalsButton;
    private VerbaImageButton masteryChallengeButton;
    private VerbaImageButton todayEventButton;
    private VerbaImageButton extendedGoalsButton;

    /**
     * Run after each launch handler to close the panel; a no-op until setClickHandler installs a
     * fragment dismissal.
     */
    View.OnClickListener clickListener = WidgetDailyActivities::emptyClick;

    public WidgetDailyActivities(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    public WidgetDailyActivities(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public WidgetDailyActivities(final Context context) {
        super(context);

        initViews();
    }

    /**
     * Splits 100 into equal integer shares, one per activity available today, and adds a share per
     * completed item. Example at level 7 with three mini games scheduled: base 5, plus 1 for mini
     * games, 1 for mastery and 1 extended goal gives 8, a share of 12; two finished trainings, one
     * mini game, the challenge and one goal give 12 * 5 = 60. With all eight done the result is
     * set to 100 because 8 * 12 is only 96.
     */
    public static int getProgress(final Context ctx) {
        int progress = 0;

        try {

            int userLvl = ProgressTracker.getUserLevel(ctx);
            Set<String> todayGames = Prefs.getStringSet(
                    "pref_key_list_today_mini_games",
                    ctx
            );
            // Mini games
            int miniGameResultItems = Prefs.getStringSet(
                    "pref_key_list_mini_games_played_today",
                    ctx
            ).size();

            // Five base activities, plus one when at least three mini games are scheduled today.
            int baseActivities = 5;
            if (todayGames.size() >= 3) {
                baseActivities++;
            }

            // The pref stays true while the challenge is still available, so false means it has
            // been played today.
            boolean challengePlayed = !Prefs.getBoolean(
                    "pref_key_challenge_is_available_today",
                    ctx
            );


            // Mastery challenge unlocks at level 7
            boolean isMasteryChallengeAvailable = userLvl >= 7;
            if (isMasteryChallengeAvailable) {
                baseActivities++;
            }

            // Needs at least three goals in the list; with fewer, get throws before progress
            // changes, the catch logs it and 0 is returned.
            ArrayList<QuestStep> quests = ExtendedGoalManager.getTodaysGoals();
            QuestStep extendedGoal1 = quests.get(0);
            QuestStep extendedGoal2 = quests.get(1);
            QuestStep extendedGoal3 = quests.get(2);
            int goalResultsItem = 0;
            // Unlocked goals grow with level: one from 5, two from 12, three from 20; only
            // unlocked goals add to the base and to the completed count.
            if (userLvl >= 20) {
                baseActivities += 3;
                if (extendedGoal1.isComplete(ctx)) {
                    goalResultsItem++;
                }
                if (extendedGoal2.isComplete(ctx)) {
                    goalResultsItem++;
                }
                if (extendedGoal3.isComplete(ctx)) {
                    goalResultsItem++;
                }
            } else if (userLvl >= 12) {
                baseActivities += 2;
                if (extendedGoal1.isComplete(ctx)) {
                    goalResultsItem++;
                }
                if (extendedGoal2.isComplete(ctx)) {
                    goalResultsItem++;
                }

            } else if (userLvl >= 5) {
                ++baseActivities;
                if (extendedGoal1.isComplete(ctx)) {
                    goalResultsItem++;
                }
            }

            int homeActivities = 0;
            int goalObjectivesAchieved = LearningManager.getCompletedGameCount(ctx);
            // The division happens first in integers, so with a base of 6 each item is worth 16,
            // not 16.67.
            progress += 100 / baseActivities * goalObjectivesAchieved;

            homeActivities += goalObjectivesAchieved;

            progress += (100 / baseActivities) * miniGameResultItems;
            homeActivities += miniGameResultItems;

            if (challengePlayed) {
                progress += (100 / baseActivities);
                homeActivities++;
            }

            int totalResultItems = homeActivities + goalResultsItem;
            int totalActivities = baseActivities;
            // Clamps to 100 once completed items reach the number of activities, covering rounding
            // loss and counts above the base.
            if (totalResultItems >= totalActivities) {
                progress = 100;
            } else {
                progress += goalResultsItem * (100 / totalActivities);
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return progress;
    }

    /*
     * Ui
     * */

    private void initViews() {
        // The child views exist only after inflation, so the lookups and updateButtons must follow
        // it.
        inflate(getContext(), R.layout.widget_daily_activities, this);

        masteryChallengeLayout = findViewById(R.id.layout_activity_mastery_challenge);
        todayEventLayout = findViewById(R.id.layout_activity_today_event);
        extendedGoalsLayout = findViewById(R.id.layout_activity_extended_goals);

        miniGamesButton = findViewById(R.id.btn_go_to_mini_games);
        dailyGoalsButton = findViewById(R.id.btn_go_to_daily_goals);
        masteryChallengeButton = findViewById(R.id.btn_go_to_mastery_challenge);
        todayEventButton = findViewById(R.id.btn_go_to_today_event);
        extendedGoalsButton = findViewById(R.id.btn_go_to_extended_goals);

        // Buttons are configured once here; a later change in progress needs another updateButtons
        // call to show.
        updateButtons(getContext());
    }

    /*
     * Logic
     * */

    private static void openFragment(
            final FragmentManager manager,
            final String tag,
            View view
    ) {
        // Dismisses the fragment registered under the given tag, which closes the panel it hosts.
        GraphicUtils.dismissFragmentByTag(manager, tag);
    }

    private static void emptyClick(final View ignore) {

    }

    /**
     * Launches the first of today's ordered mini games that is not in the played set, through
     * GameManager's mini game listener; when all are played nothing launches but the panel still
     * closes. Exceptions are discarded so a failure here does not propagate out of the click.
     */
    private void startMiniGame(final Context context, final View ignore) {
        try {
            ArrayList<MiniGame> todayMiniGames = GameManager.getTodayMiniGamesOrdered(getContext());
            Set<String> gamesPlayed = Prefs.getStringSet(
                    "pref_key_list_mini_games_played_today",
                    context
            );
            for (MiniGame miniGame : todayMiniGames) {
                if (!gamesPlayed.contains(miniGame.id)) {
                    GameManager.MiniGameClickListener listener =
                            new GameManager.MiniGameClickListener(getContext(), miniGame.id, false);
                    listener.onClick(this);
                    break;
                }
            }
            clickListener.onClick(getRootView()); // calls the parent method to close widget
        } catch (Exception ignored) {}
    }

    /**
     * Opens the game screen for the first of today's games whose learned item count is below its
     * goal target; a target of 10 with 7 learned qualifies.
     */
    private void startNextTraining(final View ignore) {
        try {
            Set<String> selectedNames = LearningManager.getGamesToLearnToday(getContext());
            for (String name: selectedNames) {
                int target = LearningManager.getGoalTarget(getContext(), name);
                int value = LearningManager.getLearnedItems(getContext(), name).size();
                if (value < target) {
                    Intent intent = new Intent(
                            getContext(),
                            GameManager.getGameActivityClass(name)
                    );
                    getContext().startActivity(intent);
                    GraphicUtils.fadeInMediumTransition(getContext());
                    break;
                }
            }
            clickListener.onClick(getRootView()); // calls the parent method to close widget
        } catch (Exception ignored) {}
    }

    private void startMastery(final View ignore) {
        try {
            // Switches MainActivity to its learn tab instead of starting a new activity.
            MainActivity.selectPage(MainActivity.TAB_LEARN);
            clickListener.onClick(getRootView()); // calls the parent method to close widget
        } catch (Exception ignored) {}
    }

    private void openEvents(final View ignore) {
        try {
            Intent intent = new Intent(getContext(), EventsActivity.class);
            getContext().startActivity(intent);
            GraphicUtils.pullInFromLeftTransition(getContext());
            clickListener.onClick(getRootView()); // calls the parent method to close widget
        } catch (Exception ignored) {}
    }

    private void openExtendedGoals(final View ignore) {
        try {
            // Extended goals open a randomly picked game rather than a game tied to a specific
            // goal.
            String gameName = GameManager.pickRandomGame(getContext(), false);

            Intent intent = new Intent(
                    getContext(),
                    GameManager.getGameActivityClass(gameName)
            );
            getContext().startActivity(intent);
            GraphicUtils.fadeInMediumTransition(getContext());
            clickListener.onClick(getRootView());
        } catch (Exception ignored) {}
    }

    public void setClickHandler(FragmentManager manager, String tag) {
        // Captures manager and tag so every later handler click dismisses that fragment.
        clickListener = view -> openFragment(manager, tag, view);
    }

    public void updateButtons(final Context ctx) {
        try {
            int lvl = ProgressTracker.getUserLevel(getContext());
            boolean allGoalsAchieved = LearningManager.areAllGoalsAchieved(ctx);
            // True when the played count reaches the scheduled count; when neither set has entries
            // it is true and the mini games button is disabled.
            boolean allMiniGamesPlayed = Prefs.getStringSet(
                    "pref_key_list_mini_games_played_today",
                    ctx
            ).size() >= Prefs.getStringSet(
                    "pref_key_list_today_mini_games",
                    ctx
            ).size();
            boolean alreadyPlayedMasteryChallengeToday = !Prefs.getBoolean(
                    "pref_key_challenge_is_available_today",
                    ctx
            );
            boolean isMasteryChallengeAvailable = lvl >= 7;
            boolean isExtendedGoalsAvailable = lvl >= 5;

            boolean allExtendedGoalsAchieved = false;
            ArrayList<QuestStep> quests = ExtendedGoalManager.getTodaysGoals();
            QuestStep extendedGoal1 = quests.get(0);
            QuestStep extendedGoal2 = quests.get(1);
            QuestStep extendedGoal3 = quests.get(2);
            // Same level tiers as getProgress, and every unlocked goal must be complete; below
            // level 5 this stays false, but the row is hidden there anyway.
            if (lvl >= 20) {
                allExtendedGoalsAchieved = extendedGoal1.isComplete(getContext()) &&
                        extendedGoal2.isComplete(getContext()) &&
                        extendedGoal3.isComplete(getContext());
            } else if (lvl >= 12) {
                allExtendedGoalsAchieved = extendedGoal1.isComplete(getContext()) &&
                        extendedGoal2.isComplete(getContext());
            } else if (lvl >= 5) {
                allExtendedGoalsAchieved = extendedGoal1.isComplete(getContext());
            }

            // Each button is set up in its own try, so one failure is logged without leaving the
            // remaining buttons unconfigured.
            try {
                if (!allMiniGamesPlayed) {
                    miniGamesButton.configure(
                            R.drawable.bg_btn_round_green_pressed,
                            R.drawable.bg_btn_round_green_released,
                            R.drawable.ic_check_green_simple_24dp,
                            "",
                            R.color.colorGreen
                    );
                    miniGamesButton.setOnClickListener(view -> startMiniGame(ctx, view));
                } else {
                    miniGamesButton.disableAndClear();
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            try {
                if (!allGoalsAchieved) {
                    dailyGoalsButton.configure(
                            R.drawable.bg_btn_round_green_pressed,
                            R.drawable.bg_btn_round_green_released,
                            R.drawable.ic_check_green_simple_24dp,
                            "",
                            R.color.colorGreen
                    );
                    dailyGoalsButton.setOnClickListener(this::startNextTraining);
                } else {
                    dailyGoalsButton.disableAndClear();
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            try {
                // The row is hidden below level 7; at or above it, the button is active only while
                // the challenge is still available today.
                if (!isMasteryChallengeAvailable) {
                    masteryChallengeLayout.setVisibility(View.GONE);
                } else {
                    masteryChallengeLayout.setVisibility(View.VISIBLE);
                    if (!alreadyPlayedMasteryChallengeToday) {
                        masteryChallengeButton.configure(
                                R.drawable.bg_btn_round_green_pressed,
                                R.drawable.bg_btn_round_green_released,
                                R.drawable.ic_check_green_simple_24dp,
                                "",
                                R.color.colorGreen
                        );
                        masteryChallengeButton.setOnClickListener(this::startMastery);
                    } else {
                        masteryChallengeButton.disableAndClear();
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            try {
                // The events row shows only when EventManager.getTickets reports a nonzero count,
                // and its button is then always enabled.
                if (EventManager.getTickets(getContext()) == 0) {
                    todayEventLayout.setVisibility(View.GONE);
                } else {
                    todayEventLayout.setVisibility(View.VISIBLE);
                    todayEventButton.configure(
                            R.drawable.bg_btn_round_green_pressed,
                            R.drawable.bg_btn_round_green_released,
                            R.drawable.ic_check_green_simple_24dp,
                            "",
                            R.color.colorGreen
                    );
                    todayEventButton.setOnClickListener(this::openEvents);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            try {
                // Hidden below level 5; otherwise the button is disabled once every unlocked
                // extended goal is complete.
                if (!isExtendedGoalsAvailable) {
                    extendedGoalsLayout.setVisibility(View.GONE);
                } else {
                    extendedGoalsLayout.setVisibility(View.VISIBLE);
                    if (!allExtendedGoalsAchieved) {
                        extendedGoalsButton.configure(
                                R.drawable.bg_btn_round_green_pressed,
                                R.drawable.bg_btn_round_green_released,
                                R.drawable.ic_check_green_simple_24dp,
                                "",
                                R.color.colorGreen
                        );
                        extendedGoalsButton.setOnClickListener(this::openExtendedGoals);
                    } else {
                        extendedGoalsButton.disableAndClear();
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
