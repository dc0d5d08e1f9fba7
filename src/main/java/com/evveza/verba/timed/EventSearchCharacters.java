/*
 * Runs a timed event in which a shovel currency, kept in Prefs, is spent to reveal grid cells
 * whose indices are persisted as a string set. addShovels and consumeShovel read the current count
 * and write back the adjusted total. markCellRevealed adds to the stored set, and getRevealedCells
 * converts it back to integers. createReward rolls a random booster tier and builds a two-reward
 * claim dialog. cellCost is held per instance, and the static methods share state only through the
 * two preference keys.
 */
package com.evveza.verba.timed;

import android.content.Context;

import com.evveza.verba.R;
import com.evveza.verba.fragment.RewardClaimFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.util.AppUtils;

import java.util.Set;

public class EventSearchCharacters extends TimedEvent {

    private static final String LOG_TAG = "verbaLog_EventSrChar";

    public final int cellCost;

    public EventSearchCharacters(final int duration, final int startInDays, final int cellCost) {
        // Passes the fixed value 10 to TimedEvent along with the duration and start offset.
        super(10, duration, startInDays);
        this.cellCost = cellCost;
    }

    public static void addShovels(final Context context, int amount) {
        // The new total is the current stored count plus amount, so a negative amount lowers it.
        int current = getShovelCount(context);
        Prefs.putInt("pref_key_event_search_characters_currency", current + amount, context);
        new StringBuilder().append("Added [").append(amount).append("] shovels. Current overall is [").append(getShovelCount(context)).append("]");
    }

    public static void markCellRevealed(final Context context, int cell) {
        try {
            // Store the cell index as a string.
            Set<String> cells = Prefs.getStringSet("pref_key_event_search_characters_revealed_cells", context);
            // Cells are stored as strings in a set, so revealing the same cell twice keeps a
            // single entry.
            cells.add(String.valueOf(cell));
            Prefs.putStringSet("pref_key_event_search_characters_revealed_cells", cells, context);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    public static void consumeShovel(final Context context) {
        // There is no lower bound, so with zero shovels the stored count becomes -1; callers
        // should check getShovelCount first.
        int available = getShovelCount(context) - 1;
        Prefs.putInt("pref_key_event_search_characters_currency", available, context);
        new StringBuilder().append("Consumed shovel. Current overall is [").append(getShovelCount(context)).append("]");
    }

    public static int getShovelCount(final Context context) {
        return Prefs.getInt("pref_key_event_search_characters_currency", context);
    }

    public static Set<Integer> getRevealedCells(final Context context) {
        Set<String> stored = Prefs.getStringSet("pref_key_event_search_characters_revealed_cells", context);
        // Converts the stored strings back to integer cell indices.
        return Prefs.toIntegerSet(stored);
    }

    public static RewardClaimFragment createReward() {
        int boosterRewardId;
        int boosterImageResId;
        // Randomize the reward.
        double rand = Math.random();
        // Math.random is in [0, 1), so each tier has a 25% chance. A roll of 0.6 gives booster
        // reward 50 with the time booster.
        if (rand < 0.25) {
            boosterRewardId = 70;
            boosterImageResId = R.drawable.ic_booster_special;
        } else if (rand < 0.5) {
            boosterRewardId = 60;
            boosterImageResId = R.drawable.ic_booster_image;
        } else if (rand < 0.75) {
            boosterRewardId = 50;
            boosterImageResId = R.drawable.ic_booster_time;
        } else {
            boosterRewardId = 40;
            boosterImageResId = R.drawable.ic_booster_simple;
        }
        // The booster quantity comes from AppUtils.randomInt(5, 6), and the second reward is 10
        // with the feathers icon.
        return RewardClaimFragment.newInstanceWithTwoRewards(
                1, boosterRewardId,
                boosterImageResId, AppUtils.randomInt(5, 6),
                10, R.drawable.ic_feathers_24dp,
                R.string.timed_event_search_characters_message_reward, R.drawable.ic_treasure_chest_2,
                "com.evveza.verba.action.ACTION_DISPLAY_INTERSTITIAL");
    }
}
