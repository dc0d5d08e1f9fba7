/*
 * Picks today's promotion from a fixed day-of-month table and turns it into an icon, a display
 * string or a booster match. getTodayPromoType reads the calendar's day of month and looks it up
 * in PROMO_DAY_REWARDS. The other three methods all call it, so each result reflects the date at
 * the moment of that call. A day missing from the table gives PROMO_NONE, which yields icon 0, an
 * empty string and no match. All state is static and is filled once, when the class loads.
 */
package com.evveza.verba.promotion;

import android.content.Context;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.BoosterManager;

import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * Monthly schedule of promotions, keyed by day of month.
 */

public class PromoSchedule {

    private static final String LOG_TAG = "verbaLog_PromoMgr";
    // Promotion types.
    public static final int PROMO_NONE = 0;
    /**
     * Promotion type codes are spaced by ten, and PROMO_NONE (0) means there is no promotion
     * today.
     */
    public static final int PROMO_BOOSTER_SKIP = 10;
    public static final int PROMO_BOOSTER_SIMPLE = 20;
    public static final int PROMO_BOOSTER_TIME = 30;
    public static final int PROMO_BOOSTER_IMAGE = 40;
    public static final int PROMO_BOOSTER_SPECIAL = 50;
    public static final int PROMO_STREAK_PROTECTOR = 60;
    // Aliases.
    public static final int PROMO_SKIP_ALIAS = PROMO_BOOSTER_SKIP;
    public static final int PROMO_SIMPLE_ALIAS = PROMO_BOOSTER_SIMPLE;
    // Determine what goes on what day.
    private static final LinkedHashMap<Integer, Integer> PROMO_DAY_REWARDS = new LinkedHashMap<Integer, Integer>() {{
        put(1, PROMO_STREAK_PROTECTOR);
        put(3, PROMO_BOOSTER_SIMPLE);
        put(5, PROMO_BOOSTER_SPECIAL);
        put(8, PROMO_BOOSTER_SKIP);
        put(11, PROMO_BOOSTER_IMAGE);
        put(14, PROMO_STREAK_PROTECTOR);
        put(17, PROMO_BOOSTER_TIME);
        put(20, PROMO_BOOSTER_SPECIAL);
        put(24, PROMO_BOOSTER_SIMPLE);
        put(28, PROMO_BOOSTER_SKIP);
    }};

    /**
     * Maps today's promotion type to a drawable resource id and returns 0 when there is none. For
     * example, on day 17 it returns the time booster icon.
     */
    public static Integer getPromoIcon() {
        int promoType = getTodayPromoType();
        switch (promoType) {
            case PromoSchedule.PROMO_BOOSTER_SKIP:
                return R.drawable.ic_booster_skip;
            case PromoSchedule.PROMO_BOOSTER_SIMPLE:
                return R.drawable.ic_booster_simple;
            case PromoSchedule.PROMO_BOOSTER_TIME:
                return R.drawable.ic_booster_time;
            case PromoSchedule.PROMO_BOOSTER_IMAGE:
                return R.drawable.ic_booster_image;
            case PromoSchedule.PROMO_BOOSTER_SPECIAL:
                return R.drawable.ic_booster_special;
            case PromoSchedule.PROMO_STREAK_PROTECTOR:
                return R.drawable.ic_streak_protector_round_96dp;
        }
        // No promotion today.
        return 0;
    }

    /**
     * Builds the banner text from localized fragments. Booster promotions show a 10% figure and
     * the streak protector shows 20%. On day 3 the text is label_promo_booster_1, the simple
     * booster name, label_promo_booster_2, " 10% " and label_promo_booster_3, joined with spaces.
     */
    public static String getPromoText(Context context) {
        String promoStr = "";
        int promoType = getTodayPromoType();
        switch (promoType) {
            case PromoSchedule.PROMO_BOOSTER_SKIP:
                promoStr = context.getString(R.string.label_promo_booster_1) + " " +
                        context.getString(R.string.booster_skip_name) + " " +
                        context.getString(R.string.label_promo_booster_2) + " 10% " +
                        context.getString(R.string.label_promo_booster_3);
                break;
            case PromoSchedule.PROMO_BOOSTER_SIMPLE:
                promoStr = context.getString(R.string.label_promo_booster_1) + " " +
                        context.getString(R.string.booster_simple_name) + " " +
                        context.getString(R.string.label_promo_booster_2) + " 10% " +
                        context.getString(R.string.label_promo_booster_3);
                break;
            case PromoSchedule.PROMO_BOOSTER_TIME:
                promoStr = context.getString(R.string.label_promo_booster_1) + " " +
                        context.getString(R.string.booster_time_name) + " " +
                        context.getString(R.string.label_promo_booster_2) + " 10% " +
                        context.getString(R.string.label_promo_booster_3);
                break;
            case PromoSchedule.PROMO_BOOSTER_IMAGE:
                promoStr = context.getString(R.string.label_promo_booster_1) + " " +
                        context.getString(R.string.booster_image_name) + " " +
                        context.getString(R.string.label_promo_booster_2) + " 10% " +
                        context.getString(R.string.label_promo_booster_3);
                break;
            case PromoSchedule.PROMO_BOOSTER_SPECIAL:
                promoStr = context.getString(R.string.label_promo_booster_1) + " " +
                        context.getString(R.string.booster_special_name) + " " +
                        context.getString(R.string.label_promo_booster_2) + " 10% " +
                        context.getString(R.string.label_promo_booster_3);
                break;
            case PromoSchedule.PROMO_STREAK_PROTECTOR:
                promoStr = context.getString(R.string.label_promo_streak_protector_1) + " 20% " +
                        context.getString(R.string.label_promo_streak_protector_2) + " " +
                        context.getString(R.string.label_streak_protectors) + ".";
                break;

        }
        // Stays an empty string on days without a promotion.
        return promoStr;
    }

    public static int getTodayPromoType() {
        int promoType = PromoSchedule.PROMO_NONE;
        try {
            // Calendar.getInstance uses the device's default time zone, so the promotion day
            // changes at local midnight.
            int myDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            if (PROMO_DAY_REWARDS.containsKey(myDay)) {
                promoType = PROMO_DAY_REWARDS.get(myDay);
            }
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
        return promoType;
    }

    /**
     * Reports whether the booster action matches today's promotion. A booster id only matches its
     * own promotion type. The streak protector promotion has no case here, so it never matches,
     * and an unknown action id returns false.
     */
    public static boolean isPromoMatchingAction(int action) {
        boolean isMatching = false;
        final int promoType = PromoSchedule.getTodayPromoType();
        if (promoType == PromoSchedule.PROMO_NONE) {
            // No promotion today.
            return false;
        }
        switch (action) {
            case BoosterManager.BOOSTER_SKIP_ID:
                isMatching = promoType == PromoSchedule.PROMO_BOOSTER_SKIP;
                break;
            case BoosterManager.BOOSTER_SIMPLE_ID:
                isMatching = promoType == PromoSchedule.PROMO_BOOSTER_SIMPLE;
                break;
            case BoosterManager.BOOSTER_TIME_ID:
                isMatching = promoType == PromoSchedule.PROMO_BOOSTER_TIME;
                break;
            case BoosterManager.BOOSTER_IMAGE_ID:
                isMatching = promoType == PromoSchedule.PROMO_BOOSTER_IMAGE;
                break;
            case BoosterManager.BOOSTER_SPECIAL_ID:
                isMatching = promoType == PromoSchedule.PROMO_BOOSTER_SPECIAL;
                break;
        }
        return isMatching;
    }
}
