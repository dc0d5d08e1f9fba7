/*
 * Models an achievement badge whose state is read from shared stores instead of being held in the
 * object. The learned-item count against the goal target from LearningManager drives
 * getProgressCounts and isFull, and the user level from ProgressTracker drives isLocked. Today's
 * game set drives isUnlocked, and two preference string sets back getMembers and getMemberCount.
 * Every method reads fresh values on each call, so results follow whatever those stores hold at
 * that moment.
 */
package app.reward;

import android.content.Context;

import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;

import java.util.ArrayList;
import java.util.Set;

public class Badge {

    /**
     * The same key is passed to LearningManager for the goal target and learned items, to
     * GameManager for the icon, and checked against today's game set.
     */
    public final String                 key;
    /**
     * A user-level threshold: isLocked and isBelowGoal both compare a level against it.
     */
    public final int                    goal;
    public final int                    nameResId;
    public final String                 itemsKey;
    public final String                 ownersKey;
    public final String                 detailKey;

    //*********************************************************************************************
    public Badge(String key, int goal, int nameResId, String itemsKey,
                    String ownersKey, String detailKey) {

        this.key                        = key;
        this.goal                       = goal;
        this.nameResId                  = nameResId;
        this.itemsKey                   = itemsKey;
        this.ownersKey                  = ownersKey;
        this.detailKey                  = detailKey;
    }

    //*********************************************************************************************
    public ArrayList<Integer> getProgressCounts(Context context) {

        ArrayList<Integer> result       = new ArrayList<>();

        try {

            // The list gets both elements or none, because both lookups run before any add. For
            // example, 7 learned items with a target of 5 give [5, 5].
            int target                  = LearningManager.getGoalTarget(context, key);
            int current                 = LearningManager.getLearnedItems(context, key).size();

            result.add(Math.min(current, target));
            result.add(target);
        }
        catch (Exception e) {
            // On failure the list is returned empty, so callers must check its size before reading
            // index 0 or 1.
            AnalyticsLogger.recordException(e);
        }
        return result;

    }

    //*********************************************************************************************
    public Set<String> getMembers(Context context) {
        return Prefs.getStringSet(ownersKey, context);
    }

    //*********************************************************************************************
    public int getIconRes() {
        return GameManager.getTrophyIconRes(key);
    }

    //*********************************************************************************************
    public String getName(Context context) {

        String name                     = "";

        try {
            name                        = context.getResources().getString(nameResId);
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return name;
    }

    //*********************************************************************************************
    public int getMemberCount(Context context) {
        // Counts the set stored under itemsKey, which is a different key from the ownersKey set
        // that getMembers returns.
        return Prefs.getStringSet(itemsKey, context).size();
    }

    //*********************************************************************************************
    public boolean isUnlocked(Context context) {

        // Depends only on whether the key is in today's set, not on the level or goal progress.
        Set<String> development         = LearningManager.getGamesToLearnToday(context);
        return development.contains(key);
    }

    //*********************************************************************************************
    public boolean isFull(Context context) {

        // Same lookup as getProgressCounts but without a try block, so any exception reaches the
        // caller. The count is also not capped, so 7 of 5 counts as full.
        int target                      = LearningManager.getGoalTarget(context, key);
        int current                     = LearningManager.getLearnedItems(context, key).size();
        return current >= target;
    }

    //*********************************************************************************************
    public boolean isBelowGoal(int currentLevel) {
        // Takes the level from the caller instead of reading ProgressTracker. For example, level 2
        // with a goal of 3 is below the goal.
        return currentLevel < goal;
    }

    //*********************************************************************************************
    public boolean isLocked(Context context) {

        int currentLevel                = ProgressTracker.getUserLevel(context);
        return currentLevel < goal;
    }

}
