/*
 * Shows a seven-slot strip for the current week of a daily streak and hands out the prize for the
 * slot that is due. initViews binds the fourteen slot views and three colors, then calls
 * updateDays. updateDays reads the streak from LearningManager, marks each slot as achieved,
 * available or pending, and records which slot and which position in the week can be claimed.
 * claimReward later uses that recorded position to roll a random prize, turns the claimable slot
 * into a green check and shows a RewardClaimFragment dialog.
 */
package com.evveza.verba.graphic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.verba.R;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.fragment.RewardClaimFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.timed.TimedEventManager;
import com.evveza.verba.util.AppUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class WidgetDailyStreakPrize extends ConstraintLayout {

    /**
     * Day numbers one to seven match the 1-based slot position that updateDays stores in
     * currentDay and that claimReward switches on.
     */
    public static final int DAY_1 = 1;
    public static final int DAY_2 = 2;
    public static final int DAY_3 = 3;
    public static final int DAY_4 = 4;
    public static final int DAY_5 = 5;
    public static final int DAY_6 = 6;
    public static final int DAY_7 = 7;

    private static final String TAG = "verbaLog_StreakPrize";

    /**
     * Text colors are resolved once in initViews: green marks the available slot, brown the
     * achieved ones and light brown the pending ones.
     */
    private int greenColor;

    private int brownColor;

    private int lightBrownColor;

    /**
     * Image of the slot that can be claimed now, set by updateDays only while all goals are
     * achieved, and cross-faded to a check by claimReward.
     */
    private ImageView claimableImage;
    /** Image each slot had before updateDays first styled it. */
    private final Map<ImageView, Drawable> defaultImages = new HashMap<>();
    /**
     * 1-based position (1 to 7) of the claimable slot within the week; it stays 0 until updateDays
     * finds a claimable slot, in which case claimReward falls to its default prize.
     */
    private int currentDay;

    /**
     * Labels and images are kept in slot order; updateDays keys both by the same zero-based day
     * index.
     */
    private TextView textDay1;
    private TextView textDay2;
    private TextView textDay3;
    private TextView textDay4;
    private TextView textDay5;
    private TextView textDay6;
    private TextView textDay7;

    private ImageView imageDay1;
    private ImageView imageDay2;
    private ImageView imageDay3;
    private ImageView imageDay4;
    private ImageView imageDay5;
    private ImageView imageDay6;
    private ImageView imageDay7;

    public WidgetDailyStreakPrize(Context context) {
        super(context);
        this.initViews();
    }

    public WidgetDailyStreakPrize(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public WidgetDailyStreakPrize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * Any failure while binding views or reading colors is logged, so the widget is left without
     * its first update instead of breaking the layout that contains it.
     */
    private void initViews() {
        View.inflate(this.getContext(), R.layout.widget_daily_streak_prize, this);
        try {
            this.textDay1 = this.findViewById(R.id.value_day_1);
            this.textDay2 = this.findViewById(R.id.value_day_2);
            this.textDay3 = this.findViewById(R.id.value_day_3);
            this.textDay4 = this.findViewById(R.id.value_day_4);
            this.textDay5 = this.findViewById(R.id.value_day_5);
            this.textDay6 = this.findViewById(R.id.value_day_6);
            this.textDay7 = this.findViewById(R.id.value_day_7);
            this.imageDay1 = this.findViewById(R.id.image_day_1);
            this.imageDay2 = this.findViewById(R.id.image_day_2);
            this.imageDay3 = this.findViewById(R.id.image_day_3);
            this.imageDay4 = this.findViewById(R.id.image_day_4);
            this.imageDay5 = this.findViewById(R.id.image_day_5);
            this.imageDay6 = this.findViewById(R.id.image_day_6);
            this.imageDay7 = this.findViewById(R.id.image_day_7);
            // Colors are read before updateDays runs, because it applies them to every label.
            this.brownColor = ResourcesCompat
                    .getColor(this.getResources(), R.color.colorBrown, null);
            this.greenColor = ResourcesCompat
                    .getColor(this.getResources(), R.color.colorGreenDark, null);
            this.lightBrownColor = ResourcesCompat
                    .getColor(this.getResources(), R.color.colorTextBrownLight, null);
            this.updateDays(this.getContext());
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Relies on updateDays having set currentDay and claimableImage first; nothing in this method
     * is inside a try, so any exception reaches the caller.
     */
    public void claimReward() {
        int feather;
        int featherNumber;
        int chestPrize;
        int descriptionId = 0;
        int chestImage;
        // Only the slot that updateDays found claimable gets the check animation; with none, the
        // prize dialog still opens.
        if (this.claimableImage != null) {
            GraphicUtils.crossFadeImageGrow(this.getContext(),
                    this.claimableImage, R.drawable.ic_check_green_24dp);
        }

        // Each case sets the amount (featherNumber), its icon (feather), the chest picture and
        // chestPrize. Rarer prizes come from Math.random() thresholds: on day 3, for example, a
        // value below 0.1 (one roll in ten) gives one skip booster instead of 2 or 4 feathers.
        switch (this.currentDay) {
            case DAY_1:
                featherNumber = AppUtils.coinFlip() ? 2 : 3;
                feather = R.drawable.ic_feathers_24dp;
                chestImage = R.drawable.ic_treasure_chest_1;
                chestPrize = 10;
                break;
            case DAY_2:
                featherNumber = AppUtils.coinFlip() ? 50 : 55;
                feather = R.drawable.ic_points_24dp;
                chestImage = R.drawable.ic_points_sack_primary_96dp;
                chestPrize = 20;
                break;
            case DAY_3:
                if (Math.random() < 0.1) {
                    feather = R.drawable.ic_booster_skip;
                    featherNumber = 1;
                    chestImage = R.drawable.ic_treasure_chest_1;
                    chestPrize = 30;
                }
                else {
                    featherNumber = AppUtils.coinFlip() ? 2 : 4;
                    feather = R.drawable.ic_feathers_24dp;
                    chestImage = R.drawable.ic_treasure_chest_1;
                    chestPrize = 10;
                }
                break;
            case DAY_4:
                if (Math.random() < 0.05) {
                    feather = R.drawable.ic_booster_skip;
                    featherNumber = 1;
                    chestImage = R.drawable.ic_points_sack_red_96dp;
                    chestPrize = 30;
                }
                else {
                    featherNumber = AppUtils.coinFlip() ? 75 : 70;
                    feather = R.drawable.ic_points_24dp;
                    chestImage = R.drawable.ic_points_sack_secondary_96dp;
                    chestPrize = 20;
                }
                break;
            case DAY_5:
                if (Math.random() < 0.05) {
                    feather = R.drawable.ic_booster_time;
                    featherNumber = 1;
                    chestImage = R.drawable.ic_treasure_chest_1;
                    chestPrize = 50;
                }
                else {
                    featherNumber = AppUtils.coinFlip() ? 3 : 4;
                    feather = R.drawable.ic_feathers_24dp;
                    chestImage = R.drawable.ic_treasure_chest_1;
                    chestPrize = 10;
                }
                break;
            case DAY_6:
                if (Math.random() < 0.05) {
                    feather = R.drawable.ic_booster_image;
                    featherNumber = 1;
                    chestImage = R.drawable.ic_points_sack_red_96dp;
                    chestPrize = 60;
                }
                else {
                    featherNumber = AppUtils.coinFlip() ? 85 : 95;
                    feather = R.drawable.ic_points_24dp;
                    chestImage = R.drawable.ic_points_sack_red_96dp;
                    chestPrize = 20;
                }
                break;
            // Premium users always get one cultural ticket with chestPrize 100. Others roll once:
            // below 0.02 gives a special booster (2%), below 0.10 an image booster (8%), below
            // 0.15 a simple booster (5%), and anything else 4 or 5 feathers (85%).
            case DAY_7:
                if (PurchaseService.isPremium(this.getContext())) {
                    feather = R.drawable.ic_event_cultural_ticket_round;
                    featherNumber = 1;
                    chestPrize = 100;
                }
                else {
                    double percent = Math.random();
                    if (percent < 0.02) {
                        feather = R.drawable.ic_booster_special;
                        featherNumber = 1;
                        chestPrize = 70;
                    }
                    else if (percent < 0.10) {
                        feather = R.drawable.ic_booster_image;
                        featherNumber = 1;
                        chestPrize = 60;
                    }
                    else if (percent < 0.15) {
                        chestPrize = 40;
                        feather = R.drawable.ic_booster_simple;
                        featherNumber = 1;
                    }
                    else {
                        featherNumber = AppUtils.coinFlip() ? 4 : 5;
                        feather = R.drawable.ic_feathers_24dp;
                        chestPrize = 10;
                    }
                }
                // Only day 7 sets a description and the second chest picture; every other day
                // passes descriptionId 0.
                descriptionId = R.string.message_daily_row_prize_week;
                chestImage = R.drawable.ic_treasure_chest_2;
                break;
            // Reached when currentDay is 0 or lies outside 1 to 7.
            default:
                featherNumber = 3;
                feather = R.drawable.ic_feathers_24dp;
                chestImage = R.drawable.ic_treasure_chest_1;
                chestPrize = 10;
                break;
        }

        RewardClaimFragment dialog;
        // The second reward in the dialog depends on which timed event is found. When events exist
        // for both ids 10 and 20, the id 10 branch wins because it is checked first.
        boolean existsEventPlay = TimedEventManager.findEventById(10) != null;
        boolean existsEventSearch = TimedEventManager.findEventById(20) != null;
        if (existsEventPlay) {
            dialog = RewardClaimFragment
                    .newInstanceWithTwoRewards(featherNumber, chestPrize, feather,
                    1, 80, R.drawable.ic_search_character_currency, descriptionId, chestImage, "");
        }
        else if (existsEventSearch) {
            dialog = RewardClaimFragment
                    .newInstanceWithTwoRewards(featherNumber, chestPrize, feather,
                    1, 90, R.drawable.ic_search_image_currency, descriptionId, chestImage, "");
        }
        else {
            // With neither event found, the second reward uses ProgressTracker.defaultPointsLimit
            // and 110, with the points offer icon.
            dialog = RewardClaimFragment
                    .newInstanceWithTwoRewards(featherNumber, chestPrize, feather,
                            ProgressTracker.defaultPointsLimit, 110,
                            R.drawable.ic_price_offer_points_20, descriptionId, chestImage, "");
        }
        // The cast throws ClassCastException unless the widget's context is a FragmentActivity
        // itself, not a wrapper around one.
        FragmentManager fm = ((FragmentActivity) this.getContext()).getSupportFragmentManager();
        GraphicUtils.showDialogSafely(fm, dialog, "dialog_claim_reward");
    }

    /**
     * Recomputes every slot from the stored streak. It runs at construction and can be called
     * again to refresh. Exceptions are logged, so a failure part way can leave some slots with
     * their earlier look.
     */
    public void updateDays(Context context) {
        try {
            // A lost streak restarts at 0. When all goals are achieved, one is subtracted (never
            // going below 0), so the slot at the last counted day shows as available and claimable
            // instead of achieved.
            int daysRow = LearningManager.getDaysInRowCurrent(context);
            boolean mustClaimReward = LearningManager.areAllGoalsAchieved(context);
            boolean mustReset = LearningManager.isStreakLost(context);
            if (mustReset) {
                daysRow = 0;
            }
            if (mustClaimReward) {
                daysRow = Math.max(0, daysRow-1);
            }

            // day1 is the zero-based index of the week's first day, because integer division
            // rounds daysRow down to a multiple of 7. Example: 9 days in a row with a reward due
            // gives daysRow 8 and day1 7, so the labels run 8 to 14, and the second slot (index 8,
            // label 9) is available with currentDay 2.
            final int day1 = (daysRow / 7) * 7;
            final int day2 = day1 + 1;
            final int day3 = day1 + 2;
            final int day4 = day1 + 3;
            final int day5 = day1 + 4;
            final int day6 = day1 + 5;
            final int day7 = day1 + 6;

            // Labels are 1-based, so each is one more than its slot's index.
            this.textDay1.setText(String.valueOf(day1 + 1));
            this.textDay2.setText(String.valueOf(day1 + 2));
            this.textDay3.setText(String.valueOf(day1 + 3));
            this.textDay4.setText(String.valueOf(day1 + 4));
            this.textDay5.setText(String.valueOf(day1 + 5));
            this.textDay6.setText(String.valueOf(day1 + 6));
            this.textDay7.setText(String.valueOf(day1 + 7));

            // LinkedHashMap keeps insertion order, so the loop below visits slots 1 to 7 while key
            // counts their positions. Both maps share the same keys, so each image finds its own
            // label.
            Map<Integer, ImageView> images = new LinkedHashMap<Integer, ImageView>() {{
                this.put(day1, imageDay1);
                this.put(day2, imageDay2);
                this.put(day3, imageDay3);
                this.put(day4, imageDay4);
                this.put(day5, imageDay5);
                this.put(day6, imageDay6);
                this.put(day7, imageDay7);
            }};

            Map<Integer, TextView> texts = new LinkedHashMap<Integer, TextView>() {{
                this.put(day1, textDay1);
                this.put(day2, textDay2);
                this.put(day3, textDay3);
                this.put(day4, textDay4);
                this.put(day5, textDay5);
                this.put(day6, textDay6);
                this.put(day7, textDay7);
            }};

            // Past days are achieved, the current one is available, the rest are pending
            int key = 0;
            for (Map.Entry<Integer, ImageView> entry : images.entrySet()) {
                key += 1;
                // The first time a slot is seen, its layout image is saved before the golden check
                // can replace it. Later refreshes restore that image when a day turns available or
                // pending again.
                if (!this.defaultImages.containsKey(entry.getValue())) {
                    this.defaultImages.put(entry.getValue(), entry.getValue().getDrawable());
                }
                if (entry.getKey() < daysRow) {
                    entry.getValue().setBackgroundResource(R.drawable.bg_daily_row_prize_achieved);
                    entry.getValue().setImageResource(R.drawable.ic_check_golden_simple_24dp);
                    Objects.requireNonNull(texts.get(entry.getKey())).setTextColor(this.brownColor);
                }
                else if (entry.getKey() == daysRow) {
                    entry.getValue().setBackgroundResource(R.drawable.bg_daily_row_prize_available);
                    entry.getValue().setImageDrawable(this.defaultImages.get(entry.getValue()));
                    Objects.requireNonNull(texts.get(entry.getKey())).setTextColor(this.greenColor);
                    if (mustClaimReward) {
                        this.claimableImage = entry.getValue();
                        this.currentDay = key;
                    }
                }
                else {
                    entry.getValue().setBackgroundResource(R.drawable.bg_daily_row_prize_unachieved);
                    entry.getValue().setImageDrawable(this.defaultImages.get(entry.getValue()));
                    Objects.requireNonNull(texts.get(entry.getKey()))
                            .setTextColor(this.lightBrownColor);
                }
            }
        }
        catch (Exception e) {
            // Failures are logged, and any slots not yet reached keep their previous look.
            AnalyticsLogger.recordException(e);
        }
    }
}
