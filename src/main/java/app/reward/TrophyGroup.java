/*
 * Keeps a group's claimed titles in step with its progress and builds what the trophy screen
 * shows. refreshProgress first drops claimed titles that are no longer in the trophies map, from
 * both the claimed set and the shared pending-claim pool. It then adds every title whose threshold
 * the current progress has reached. getItems turns the map into threshold-sorted display items,
 * and getNextGoal walks it in insertion order. createClaimListener returns a click handler only
 * while this group's id is in the pending-claim set. That handler shows the reward dialog and then
 * removes the pending claim.
 */
package app.reward;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.verba.event.EventManager;
import com.evveza.verba.fragment.RewardClaimFragment;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A trophy group mapping titles to thresholds. Unlocked titles live in a string set under
 * claimedKey. Progress comes from countKey, else from the size of the progressListKey set, with
 * overrides for two ids.
 */
public class TrophyGroup {

    private static final String         LOG_TAG = "verbaLog_TrophyGroup";

    /**
     * Compared against fixed ids to choose the points label format and the progress overrides, and
     * looked up in the pending-claim set.
     */
    public  final String                id;
    // Resource ids of the trophy icon, the prize chest icon, the title string and the description.
    public  final int                   trophyIconResId;
    public  final int                   chestIconResId;
    public  final int                   nameResId;
    public  final int                   descriptionResId;
    public  final String                claimedKey;
    public  final String                countKey;
    public  final String                progressListKey;
    /**
     * Maps title to threshold. Insertion order matters to getNextGoal, while getItems re-sorts by
     * threshold.
     */
    public  final LinkedHashMap<String, Integer> trophies;


    public TrophyGroup(String id, int trophyIconResId, int chestIconResId, int nameResId,
                           int descriptionResId, String claimedKey,
                           String countKey, String progressListKey, LinkedHashMap<String, Integer> trophies) {

        //******************************************************************************************
        this.id                         = id;
        this.trophyIconResId            = trophyIconResId;
        this.chestIconResId             = chestIconResId;
        this.nameResId                  = nameResId;
        this.descriptionResId           = descriptionResId;
        this.claimedKey                 = claimedKey;
        this.countKey                   = countKey;
        this.progressListKey            = progressListKey;
        this.trophies                   = trophies;
    }


    //*********************************************************************************************
    private void claimReward(Context context, View v) {


        // The dialog and the pending-claim removal sit in separate try blocks, so the claim is
        // still removed if building or showing the dialog throws.
        try {

            RewardClaimFragment rewardClaimFragment =
                    TrophyManager.buildTrophyReward(context, this);

            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            GraphicUtils.showDialogSafely(fm, rewardClaimFragment, "dialog_claim_reward");
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        try {

            TrophyManager.removePendingClaim(context, id);
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

    }

    //*********************************************************************************************
    public int getProgressPercent(Context context) {

        // The claimed-set size is compared with the number of defined trophies. For example, 3
        // claimed out of 6 passes 3 and 6.
        return AppUtils.percentage(getUnlockedSet(context).size(), trophies.size());
    }

    //*********************************************************************************************
    public ArrayList<TrophyItem> getItems(Context context) {

        // Unlocked trophy titles of this group; items are sorted by value
        Set<String> unlockedTitles = getUnlockedSet(context);

        TreeMap<Integer, TrophyItem> sortedTrophies = new TreeMap<>();

        // The points group shows thresholds in thousands with integer division. For example, 2500
        // shows "2K" and 500 shows "0K".
        if (id.equals("com.evveza.verba.trophy.POINTS")) {

            for (Map.Entry<String, Integer> entry : trophies.entrySet()) {

                boolean isUnlocked          = unlockedTitles.contains(entry.getKey());
                String pointsDisplayValue   = (entry.getValue() / 1000) + "K";

                // Keyed by threshold, so if two titles share a threshold the later one replaces
                // the earlier in the result.
                sortedTrophies.put(entry.getValue(), new TrophyItem(pointsDisplayValue, isUnlocked));
            }

        } else {

            for (Map.Entry<String, Integer> entry : trophies.entrySet()) {

                boolean isUnlocked          = unlockedTitles.contains(entry.getKey());
                sortedTrophies.put(entry.getValue(),
                        new TrophyItem(String.valueOf(entry.getValue()), isUnlocked));
            }
        }

        // Convert TreeMap to ArrayList for ordered trophy items
        return new ArrayList<>(sortedTrophies.values());
    }


    //*********************************************************************************************
    public View.OnClickListener createClaimListener(Context context) {

        // Stays null when no claim is pending or the lookup fails, so callers must handle a null
        // listener.
        View.OnClickListener listener         = null;


        try {

            Set<String> claimableTrophies   =
                    Prefs.getStringSet("pref_key_list_trophies_pending_to_claim", context);

            // The pending set is matched against the group id, not against trophy titles.
            if ((claimableTrophies.size() > 0) && claimableTrophies.contains(id)) {

                listener = v -> claimReward(context, v);
            }
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return listener;
    }

    //*********************************************************************************************
    public Set<String> getUnlockedSet(Context context) {
        return Prefs.getStringSet(claimedKey, context);
    }

    //*********************************************************************************************
    public int getCurrentProgress(Context context) {
        int progress                    = 0;

        try {
            // A non-empty countKey takes precedence over progressListKey. If both are empty, progress
            // is 0.
            if (!countKey.isEmpty()) {

                progress                = Prefs.getInt(countKey, context);
            }
            else if (!progressListKey.isEmpty()) {

                progress                = Prefs.getStringSet(progressListKey, context).size();
            }
        }
        catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // ============================================================
        // Override for trophies whose progress comes from elsewhere
        // ============================================================
        try {

            // These two ids replace whatever was read from countKey or progressListKey with a
            // value from another source.
            if ("com.evveza.verba.trophy.PLAYED_SINGLE_DAY".equals(id)) {

                progress     = LearningManager.getTotalLearnedCount(context);
            }
            else if ("com.evveza.verba.trophy.COMPLETED_EVENT_WORDS".equals(id)) {

                progress     = EventManager.countSolvedDates(context);
            }
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // ============================================================

        return progress;
    }

    //*********************************************************************************************
    public int getNextGoal(Context context) {
        // Determine next goal: first unachieved goal or last if all goals achieved

        int nextGoal                    = -1;
        // Holds the threshold of the last visited entry, so when every title is achieved the loop
        // ends with the final entry's value. An empty map returns 0.
        int lastGoal                    = 0;
        Set<String> achievedGoals       = getUnlockedSet(context);

        for (Map.Entry<String, Integer>  entry : trophies.entrySet()) {

            lastGoal                    = entry.getValue();
            if (!achievedGoals.contains(entry.getKey())) {
                nextGoal                = entry.getValue();
                break;
            }
        }

        // With {A:5, B:10, C:20} and A claimed, the result is 10. With all three claimed, it is
        // 20.
        return nextGoal != -1 ? nextGoal : lastGoal;
    }

    //*********************************************************************************************
    public void refreshProgress(Context context) {

        try {

            Set<String>     claimedGroupTrophies    = getUnlockedSet(context);
            Set<String>     claimablePool           =
                    Prefs.getStringSet("pref_key_list_trophies_pending_to_claim", context);

            // ------------------------------------------------------------------
            // STEP 1: remove invalid claimed / claimable entries
            // ------------------------------------------------------------------
            Set<String> invalidTrophies         = new HashSet<>();

            // A claimed title is invalid when the current trophies map has no such title.
            for (String trophy : claimedGroupTrophies) {
                if (!trophies.containsKey(trophy)) {
                    invalidTrophies.add(trophy);
                    new StringBuilder().append( "Removed non-matching trophy [")
                            .append(id).append("]: ").append(trophy);
                }
            }

            claimedGroupTrophies.removeAll(invalidTrophies);
            // Removes the same invalid titles from the shared pending pool.
            claimablePool.removeAll(invalidTrophies);

            // The cleaned sets are persisted before progress is computed, so step 1 is saved on
            // its own.
            Prefs.putStringSet(claimedKey, claimedGroupTrophies, context);
            Prefs.putStringSet("pref_key_list_trophies_pending_to_claim",
                    claimablePool, context);


            // ------------------------------------------------------------------
            // STEP 2: add newly reached trophies silently
            // ------------------------------------------------------------------
            int                         current                 = getCurrentProgress(context);

            for (Map.Entry<String,Integer>  entry : trophies.entrySet()) {

                // Adds every title whose threshold has been reached, not just the next one. With
                // progress 12 and thresholds 5, 10 and 20, the first two are added.
                if (current >= entry.getValue() &&
                        !claimedGroupTrophies.contains(entry.getKey())) {

                    claimedGroupTrophies.add(entry.getKey());
                    new StringBuilder().append( "Silent trophy ADDED in   [")
                            .append(id).append("]: ").append(entry.getKey());
                }
            }

            // Newly reached titles go only to the claimed set. Nothing is added to the
            // pending-claim pool here.
            Prefs.putStringSet(claimedKey, claimedGroupTrophies, context);
        }
        catch (Exception e) {

            AnalyticsLogger.recordException(e);
        }
    }
}
