/*
 * Tracks one chest's progress toward an opening threshold and whether it has been claimed, both
 * stored in Prefs under keys chosen from the chest id, and builds the reward screen for it.
 * TimedEventManager creates these objects in its day schedule and calls addProgress on whichever
 * chest is active today. Other code can read getProgress, isThresholdReached and isClaimed, then
 * call markClaimed and buildReward. The object holds no progress itself, so every instance with
 * the same id reads and writes the same stored counter.
 */
package com.evveza.verba.timed;

import android.content.Context;

import com.evveza.verba.R;
import com.evveza.verba.fragment.RewardClaimFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.util.AppUtils;

public class ChestEvent extends TimedEvent {

    /**
     * Same value as the inherited id; buildReward compares it against the manager's chest ids to
     * pick the reward set.
     */
    public final int chestId;

    // Thresholds + keys
    private final int openThreshold;
    private final String counterKey;
    private final String claimedKey;

    /**
     * Only the id decides the threshold and keys: the big id gets 5000, the mid id 2000, and any
     * other id, the small one included, gets 1250 and the small chest's keys. The day arguments go
     * only to TimedEvent.
     */
    public ChestEvent(int startDay, int endDay, int id) {
        super(id, startDay, endDay);
        this.chestId = id;

        if (id == TimedEventManager.CHEST_BIG_ID) {
            openThreshold   = 5000;
            counterKey      = "pref_key_event_chest_big_metric_counter";
            claimedKey      = "pref_key_event_chest_big_is_claimed";

        } else if (id == TimedEventManager.CHEST_MID_ID) {
            openThreshold   = 2000;
            counterKey      = "pref_key_event_chest_mid_metric_counter";
            claimedKey      = "pref_key_event_chest_mid_is_claimed";

        } else {
            openThreshold   = 1250;
            counterKey      = "pref_key_event_chest_small_metric_counter";
            claimedKey      = "pref_key_event_chest_small_is_claimed";
        }
    }

    public void addProgress(Context context, int delta) {

        // Read, add and write back with no upper limit, so the counter keeps rising past the
        // threshold, and a negative delta lowers it. If either Prefs call throws, the exception is
        // recorded and this update is lost.
        try {
            final int current = Prefs.getInt(counterKey, context);
            Prefs.putInt(counterKey, current + delta, context);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    public int getProgress(Context context) {
        return Prefs.getInt(counterKey, context);
    }

    public boolean isThresholdReached(Context context) {
        // For example, a small chest at 1249 that gains 5 reads 1254, which meets 1250, so it
        // counts as reached.
        return Prefs.getInt(counterKey, context) >= openThreshold;
    }

    public boolean isClaimed(Context context) {
        return Prefs.getBoolean(claimedKey, context);
    }

    public void markClaimed(Context context) {

        try {
            Prefs.putBoolean(claimedKey, true, context);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    public int getThreshold() {
        return openThreshold;
    }

    /**
     * The roll is in [0,1). Below 0.15 gives reward id 70 with the special booster (15%). Below
     * 0.45 gives 60 with the image booster (30%). Below 0.75 gives 50 with the time booster (30%).
     * Otherwise it gives 40 with the simple booster (25%). Only the big and mid chests use it.
     */
    public RewardClaimFragment buildReward(int adMultiplier) {

        final double rewardRoll = Math.random();

        final int resIdOfItem;
        final int itemRewardId;

        if (rewardRoll < 0.15) {
            itemRewardId = 70;
            resIdOfItem = R.drawable.ic_booster_special;
        } else if (rewardRoll < 0.45) {
            itemRewardId = 60;
            resIdOfItem = R.drawable.ic_booster_image;
        } else if (rewardRoll < 0.75) {
            itemRewardId = 50;
            resIdOfItem = R.drawable.ic_booster_time;
        } else {
            itemRewardId = 40;
            resIdOfItem = R.drawable.ic_booster_simple;
        }

        // Big chest passes 2 with the rolled booster id and icon, then 7 with reward id 10 and the
        // feathers icon. Mid chest passes 1 booster and AppUtils.randomInt(3, 5) of reward 10. Any
        // other id passes AppUtils.randomInt(2, 3) of reward 10 with feathers, then 2 of reward 30
        // with the skip icon.
        if (this.chestId == TimedEventManager.CHEST_BIG_ID) {
            return RewardClaimFragment.newInstanceWithTwoRewards(
                    2,
                    itemRewardId,
                    resIdOfItem,
                    7,
                    10,
                    R.drawable.ic_feathers_24dp,
                    0,
                    adMultiplier,
                    "com.evveza.verba.action.ACTION_DISPLAY_INTERSTITIAL");
        } else if (this.chestId == TimedEventManager.CHEST_MID_ID) {
            return RewardClaimFragment.newInstanceWithTwoRewards(
                    1,
                    itemRewardId,
                    resIdOfItem,
                    AppUtils.randomInt(3, 5),
                    10,
                    R.drawable.ic_feathers_24dp,
                    0,
                    adMultiplier,
                    "com.evveza.verba.action.ACTION_DISPLAY_INTERSTITIAL");
        } else {
            return RewardClaimFragment.newInstanceWithTwoRewards(
                    AppUtils.randomInt(2, 3),
                    10,
                    R.drawable.ic_feathers_24dp,
                    2,
                    30,
                    R.drawable.ic_booster_skip,
                    0,
                    adMultiplier,
                    "com.evveza.verba.action.ACTION_DISPLAY_INTERSTITIAL");
        }
    }
}
