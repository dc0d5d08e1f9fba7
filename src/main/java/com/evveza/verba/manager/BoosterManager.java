/*
 * Holds the fixed catalogue of five booster rewards and two helpers around it. Each BOOSTERS entry
 * is built from an id constant, name and description strings, two drawables, a preference key
 * string and the level trio defined for that booster. findBoosterById looks entries up by id, and
 * openMarket opens MarketActivity.
 */
package com.evveza.verba.manager;

import android.content.Context;
import android.content.Intent;

import com.evveza.verba.R;
import com.evveza.verba.billing.MarketActivity;
import com.evveza.verba.graphic.GraphicUtils;

import java.util.Arrays;
import java.util.List;

import app.reward.BoosterReward;

public class BoosterManager
{
    private static final String LOG_TAG = "verbaLog_BoosterMgr";

    /**
     * Ids 1000 to 1004 are the values findBoosterById compares with BoosterReward.type. They must
     * stay distinct, since a lookup returns the first match.
     */
    public static final int BOOSTER_SKIP_ID = 1000;
    public static final int BOOSTER_SIMPLE_ID = 1001;
    public static final int BOOSTER_TIME_ID = 1002;
    public static final int BOOSTER_IMAGE_ID = 1003;
    public static final int BOOSTER_SPECIAL_ID = 1004;

    /**
     * Action string for booster-update intents.
     */
    public static final String ACTION_UPDATE_BOOSTERS = "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS";

    /**
     * Each booster has a MIN_LEVEL, MAX_LEVEL and STEP trio, passed in that order as the last
     * three BoosterReward arguments.
     */
    public static final int SKIP_MIN_LEVEL = 10;
    public static final int SKIP_MAX_LEVEL = 90;
    public static final int SKIP_STEP = 10;

    public static final int SIMPLE_MIN_LEVEL = 40;
    public static final int SIMPLE_MAX_LEVEL = 300;
    public static final int SIMPLE_STEP = 9;

    public static final int TIME_MIN_LEVEL = 50;
    public static final int TIME_MAX_LEVEL = 350;
    public static final int TIME_STEP = 8;

    public static final int IMAGE_MIN_LEVEL = 60;
    public static final int IMAGE_MAX_LEVEL = 400;
    public static final int IMAGE_STEP = 7;

    public static final int SPECIAL_MIN_LEVEL = 75;
    public static final int SPECIAL_MAX_LEVEL = 350;
    public static final int SPECIAL_STEP = 5;

    /**
     * Arrays.asList gives a fixed-size list: set can replace an entry, but add or remove throws
     * UnsupportedOperationException. Entries are in the order skip, simple, time, image, special.
     */
    public static final List<BoosterReward> BOOSTERS = Arrays.asList(
            new BoosterReward(BOOSTER_SKIP_ID,
                    R.string.booster_skip_name,
                    R.string.booster_skip_short_description,
                    R.drawable.ic_booster_skip,
                    R.drawable.ic_booster_skip_round,
                    "pref_key_booster_skip_counter",
                    SKIP_MIN_LEVEL,
                    SKIP_MAX_LEVEL,
                    SKIP_STEP),
            new BoosterReward(BOOSTER_SIMPLE_ID,
                    R.string.booster_simple_name,
                    R.string.booster_simple_short_description,
                    R.drawable.ic_booster_simple,
                    R.drawable.ic_booster_simple_round,
                    "pref_key_booster_simple_counter",
                    SIMPLE_MIN_LEVEL,
                    SIMPLE_MAX_LEVEL,
                    SIMPLE_STEP),
            new BoosterReward(BOOSTER_TIME_ID,
                    R.string.booster_time_name,
                    R.string.booster_time_short_description,
                    R.drawable.ic_booster_time,
                    R.drawable.ic_booster_time_round,
                    "pref_key_booster_time_counter",
                    TIME_MIN_LEVEL,
                    TIME_MAX_LEVEL,
                    TIME_STEP),
            new BoosterReward(BOOSTER_IMAGE_ID,
                    R.string.booster_image_name,
                    R.string.booster_image_short_description,
                    R.drawable.ic_booster_image,
                    R.drawable.ic_booster_image_round,
                    "pref_key_booster_image_counter",
                    IMAGE_MIN_LEVEL,
                    IMAGE_MAX_LEVEL,
                    IMAGE_STEP),
            new BoosterReward(BOOSTER_SPECIAL_ID,
                    R.string.booster_special_name,
                    R.string.booster_special_short_description,
                    R.drawable.ic_booster_special,
                    R.drawable.ic_booster_special_round,
                    "pref_key_booster_special_counter",
                    SPECIAL_MIN_LEVEL,
                    SPECIAL_MAX_LEVEL,
                    SPECIAL_STEP));

    /**
     * Linear scan over the catalogue. It returns null for an id that matches no entry, so callers
     * must check the result.
     */
    public static BoosterReward findBoosterById(int boosterType)
    {
        for (BoosterReward booster : BOOSTERS)
        {
            if (booster.type == boosterType)
            {
                return booster;
            }
        }

        return null;
    }

    public static void openMarket(Context context)
    {
        // The intent carries no flags, so the Context is expected to be an Activity that can start
        // another Activity directly.
        Intent marketIntent = new Intent(context, MarketActivity.class);
        context.startActivity(marketIntent);
        GraphicUtils.fadeInShortTransition(context);
    }
}
