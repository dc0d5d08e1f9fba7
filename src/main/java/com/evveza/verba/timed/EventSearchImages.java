/*
 * Runs a timed event with a key currency, a persisted set of revealed cells and a level from 1 to
 * 5 that selects a growing reward. addKeys and consumeKey read one preference and write back the
 * adjusted count. Revealed cells are stored as strings, read back as integers and cleared by
 * resetRevealedCells. getCurrentLevel clamps the stored level, advanceLevel raises it by one, and
 * createReward reads it to choose the chest image, the amounts and the booster icon. All of these
 * methods share state only through the preference keys.
 */
package com.evveza.verba.timed;

import android.content.Context;

import com.evveza.verba.R;
import com.evveza.verba.fragment.RewardClaimFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.Prefs;

import java.util.HashSet;
import java.util.Set;

public class EventSearchImages extends TimedEvent {

    private static final String LOG_TAG = "verbaLog_EventSrImag";

    public static final int MAX_LEVEL_DEFAULT = 10;

    public EventSearchImages(final int duration, final int startInDays) {
        // Passes the fixed value 20 to TimedEvent along with the duration and start offset.
        super(20, duration, startInDays);
    }

    public static void addKeys(final Context context, int amount) {
        // The new total is the current stored count plus amount.
        int current = getKeyCount(context);
        Prefs.putInt("pref_key_event_search_images_currency", current + amount, context);
        new StringBuilder().append("Added [").append(amount).append("] keys. Current overall is [").append(getKeyCount(context)).append("]");
    }

    public static void markCellRevealed(final Context context, int cell) {
        try {
            // Store the cell index as a string.
            Set<String> cells = Prefs.getStringSet("pref_key_event_search_images_revealed_cells", context);
            // A repeated cell index collapses into the one existing string entry.
            cells.add(String.valueOf(cell));
            Prefs.putStringSet("pref_key_event_search_images_revealed_cells", cells, context);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    public static void resetRevealedCells(final Context context) {
        // Reset the cells.
        Prefs.putStringSet("pref_key_event_search_images_revealed_cells", new HashSet<>(), context);
    }

    public static void consumeKey(final Context context) {
        // There is no lower bound, so with zero keys the stored count becomes -1; callers should
        // check getKeyCount first.
        int available = getKeyCount(context) - 1;
        Prefs.putInt("pref_key_event_search_images_currency", available, context);
        new StringBuilder().append("Consumed key. Current overall is [").append(getKeyCount(context)).append("]");
    }

    public static int getKeyCount(final Context context) {
        return Prefs.getInt("pref_key_event_search_images_currency", context);
    }

    public static Set<Integer> getRevealedCells(final Context context) {
        Set<String> stored = Prefs.getStringSet("pref_key_event_search_images_revealed_cells", context);
        return Prefs.toIntegerSet(stored);
    }

    public static RewardClaimFragment createReward(final Context context) {
        // The claim type is 2 at every level except level 2, which sets it to 1.
        int claimType = 2;
        int itemAmount;
        int boosterResId;
        int puzzleAmount;
        int chestImageResId;

        // Rewards grow with the current level.
        switch (getCurrentLevel(context)) {
            case 2:
                claimType = 1;
                itemAmount = 40;
                chestImageResId = R.drawable.ic_search_image_chest_2;
                puzzleAmount = 4;
                boosterResId = R.drawable.ic_booster_simple;
                break;
            case 3:
                itemAmount = 50;
                chestImageResId = R.drawable.ic_search_image_chest_3;
                puzzleAmount = 7;
                boosterResId = R.drawable.ic_booster_time;
                break;
            case 4:
                itemAmount = 60;
                chestImageResId = R.drawable.ic_search_image_chest_4;
                puzzleAmount = 9;
                boosterResId = R.drawable.ic_booster_image;
                break;
            case 5:
                itemAmount = 70;
                chestImageResId = R.drawable.ic_search_image_chest_5;
                puzzleAmount = 15;
                boosterResId = R.drawable.ic_booster_special;
                break;
            default:
                itemAmount = 30;
                chestImageResId = R.drawable.ic_search_image_chest_1;
                puzzleAmount = 2;
                boosterResId = R.drawable.ic_booster_skip;
                break;
        }

        // Level 4, for example, gives 60 items, 9 of the image booster and the fourth chest image.
        return RewardClaimFragment.newInstanceWithTwoRewards(
                claimType, itemAmount,
                boosterResId, puzzleAmount,
                10, R.drawable.ic_feathers_24dp,
                R.string.timed_event_search_images_message_reward, chestImageResId,
                "com.evveza.verba.action.ACTION_DISPLAY_INTERSTITIAL");
    }

    public static int getCurrentLevel(final Context context) {
        int current = Prefs.getInt("pref_key_event_search_images_current_level", context);
        // Clamps the stored value into 1 to 5, so a stored 0 reads as level 1 and a stored 9 reads
        // as level 5.
        return Math.max(1, Math.min(5, current));
    }

    /**
     * Adds one to the current level and caps it at 5: level 3 becomes 4, and level 5 stays 5.
     * A stored 0 (never reset) is level 1, so it becomes 2.
     */
    public static void advanceLevel(final Context context) {
        int max = 5;
        int current = Math.min(max, getCurrentLevel(context) + 1);
        Prefs.putInt("pref_key_event_search_images_current_level", current, context);
    }
}
