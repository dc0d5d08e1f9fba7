/*
 * Tracks one step of a daily quest through two preference values: an int progress counter under
 * progressKey and a boolean flag under doneKey. advance increments the counter and, on the exact
 * call that reaches target, triggers the extended-goal trophy check and a solved-quest analytics
 * event. Completion (progress at or above target) is separate from the done flag, which only
 * markDone sets. Description text and icon come from ExtendedGoalManager. The level label comes
 * from this step's position among today's goals.
 */
package app.reward;

import android.content.Context;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.ExtendedGoalManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.TrophyManager;

import java.util.List;

public class QuestStep {

    public int                          questId;
    public int                          target;
    public String                       progressKey;
    public String                       doneKey;
    public int                          rewardAmount;
    public String                       displayName;

    //*********************************************************************************************
    public QuestStep(int questId, int target, String progressKey, String doneKey, String name) {

        this.questId                    = questId;
        this.target                     = target;
        this.progressKey                = progressKey;
        this.doneKey                    = doneKey;
        this.rewardAmount               = 0;
        // Uppercased with the default locale. A null name throws here.
        this.displayName                = name.toUpperCase();
    }

    //*********************************************************************************************
    public QuestStep(int questId, int target, String progressKey, String doneKey, int rewardAmount) {

        this.questId                    = questId;
        this.target                     = target;
        this.progressKey                = progressKey;
        this.doneKey                    = doneKey;
        this.rewardAmount               = rewardAmount;
        this.displayName                = "";
    }

    /**
     * This constructor sets neither reward nor name, so rewardAmount stays 0 and displayName stays
     * null.
     */
    public QuestStep(int questId, int target, String progressKey, String doneKey) {

        this.questId                    = questId;
        this.target                     = target;
        this.progressKey                = progressKey;
        this.doneKey                    = doneKey;
    }

    //*********************************************************************************************
    public int getProgress(Context context) {

        int progress                    = 0;

        try {
            progress                    = Prefs.getInt(progressKey, context);
        }
        catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return progress;
    }

    //*********************************************************************************************
    public int getCappedProgress(Context context) {

        int cappedProgress              = 0;

        try {
            // Caps the value for display. For example, progress 7 with target 5 gives 5.
            cappedProgress              = Math.min(getProgress(context), target);
        }
        catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return cappedProgress;
    }

    //*********************************************************************************************
    public String getProgressText(Context context) {

        String text                     = "";

        try {
            text                        =
                    ExtendedGoalManager.describeGoal(context, this);
        }
        catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return text;
    }

    //*********************************************************************************************
    public String getLevelLabel(Context context) {

        // Finds this step's index in today's goals by questId. If it is absent, the index ends
        // equal to the list size.
        List<QuestStep> allGoals        = ExtendedGoalManager.getTodaysGoals();
        int goalPosition                = 0;

        for (QuestStep goal : allGoals) {
            if (goal.questId == this.questId) {
                break;
            }
            goalPosition++;
        }

        // Maps the index to a fixed level: 0 gives "5", 1 gives "12", and any larger index gives
        // "20". A missing step therefore maps by list size, for example "20" when today has three
        // goals.
        if (goalPosition == 0) {
            return context.getString(R.string.label_quest_of_level) + " 5";
        }
        else if (goalPosition == 1) {
            return context.getString(R.string.label_quest_of_level) + " 12";
        }
        else {
            return context.getString(R.string.label_quest_of_level) + " 20";
        }
    }


    //*********************************************************************************************
    public int getIconRes() {

        // This default icon is returned if ExtendedGoalManager fails to supply one.
        int icon = R.drawable.ic_extended_goal_logo_length;

        try {
            icon = ExtendedGoalManager.getGoalIconRes(this);
        }
        catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return icon;
    }

    //*********************************************************************************************
    public void advance(Context context) {

        try {

            // Reads, increments and stores the counter, with no cap at target.
            int current                 = getProgress(context) + 1;
            Prefs.putInt(progressKey, current, context);

            // Equality instead of >= means the trophy check and analytics fire only on the call
            // that reaches target. With target 3, the third call fires and the fourth does not.
            if (current == target) {
                TrophyManager.checkExtendedGoalsRecord(context);
                AnalyticsLogger.logSolvedQuestAsync(context, questId);
            }
        }
        catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    //*********************************************************************************************
    public boolean isDone(Context context) {
        // Independent of progress: a step can be complete but not done until markDone runs.
        return Prefs.getBoolean(doneKey, context);
    }

    //*********************************************************************************************
    public boolean isComplete(Context context) {

        boolean result = false;

        try {
            // For example, progress 5 with target 5 is complete. A read failure leaves the result
            // false.
            result = getProgress(context) >= target;
        }
        catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return result;
    }

    //*********************************************************************************************
    public void markDone(Context context) {
        Prefs.putBoolean(doneKey, true, context);
    }

}
