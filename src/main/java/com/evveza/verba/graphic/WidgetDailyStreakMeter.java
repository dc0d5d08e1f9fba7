/*
 * Shows a seven-slot daily streak meter: each slot has an icon and a day-number label, alongside a
 * horizontal progress line, a protector count, an optional title and an optional background.
 * Construction inflates the layout, applies the styled attributes and calls updateDays, which
 * reads the streak count, goal state and protector count from LearningManager and draws the
 * current block of seven days. updateDays also stores solvedDays, the number of slots that
 * playEntranceAnimation later pops in one after another once it has faded the view in. That
 * animation expects the hidden starting state that construction sets up when startHidden is on.
 * Exceptions in setup, update, animation and listener wiring are passed to AnalyticsLogger rather
 * than thrown.
 */
package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.LearningManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WidgetDailyStreakMeter extends RelativeLayout {

    private static final String TAG = "verbaLog_StreakMeter";

    /**
     * Number of leading slots drawn as solved, counted from slot 1; it is set by updateDays and
     * read by the startHidden block in initialize and by playEntranceAnimation, and stays 0 until
     * updateDays runs.
     */
    private int solvedDays = 0;

    /**
     * Resource colors loaded in initialize that updateDays applies to the day labels for solved,
     * current and future slots.
     */
    private int goldenColor;
    private int defaultColor;
    private int whiteColor;
    /**
     * Drawable id for a future or not-yet-revealed slot, taken from the styled attribute or a
     * default; used by both updateDays and the startHidden block.
     */
    private int emptyDayIcon;
    private ImageView dayImage1;
    private ImageView dayImage2;
    private ImageView dayImage3;
    private ImageView dayImage4;
    private ImageView dayImage5;
    private ImageView dayImage6;
    private ImageView dayImage7;
    private TextView dayText1;
    private TextView dayText2;
    private TextView dayText3;
    private TextView dayText4;
    private TextView dayText5;
    private TextView dayText6;
    private TextView dayText7;
    /**
     * Line slid in from the left by playEntranceAnimation.
     */
    private ImageView progressLine;
    private TextView protectorsText;
    /**
     * Inner layout that receives the listener from setCustomClickListener.
     */
    private ConstraintLayout streakLayout;

    /**
     * In the constructor, pass the style attributes to the initialise view
     *
     * @param context the context
     */
    public WidgetDailyStreakMeter(Context context) {
        super(context);
        // With no attribute set, every styled value below falls back to its default.
        initialize(null, 0);
    }

    /**
     * In the constructor, pass the style attributes to the initialise view
     *
     * @param context the context
     * @param attrs   the custom style attributes
     */
    public WidgetDailyStreakMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs, 0);
    }

    /**
     * In the constructor, pass the style attributes to the initialise view
     *
     * @param context      the context
     * @param attrs        the custom style attributes
     * @param defStyleAttr the default attributes
     */
    public WidgetDailyStreakMeter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs, defStyleAttr);
    }

    /**
     * Inflate the main layout and then apply the custom controller attributes
     *
     * @param attrs        the custom layout attributes
     * @param defStyleAttr the default style attributes
     */
    private void initialize(AttributeSet attrs, int defStyleAttr) {
        // Attaches the inflated children to this view, so the findViewById calls below resolve
        // against them.
        inflate(getContext(), R.layout.widget_daily_streak_meter, this);

        // Load the styled attributes and set their properties
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.WidgetDailyStreakMeter, defStyleAttr, 0);

        try {
            // Attempt to read the design time attributes
            int customTextColor = attributes.hasValue(6)
                    ? attributes.getColor(6, ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null))
                    : ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null);
            int customGoldColor = attributes.hasValue(7)
                    ? attributes.getColor(7, ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null))
                    : ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null);
            emptyDayIcon = attributes.hasValue(0)
                    ? attributes.getResourceId(0, R.drawable.ic_streak_day_empty)
                    : R.drawable.ic_streak_day_empty;
            int horizontalLine = attributes.hasValue(1)
                    ? attributes.getResourceId(1, R.drawable.ic_streak_horizontal_line)
                    : R.drawable.ic_streak_horizontal_line;
            // By default the title, protectors and background are shown and the meter starts
            // visible.
            boolean displayRewardsTitle = attributes.getBoolean(5, true);
            boolean displayProtectors = attributes.getBoolean(4, true);
            boolean displayBackground = attributes.getBoolean(3, true);
            boolean startHidden = attributes.getBoolean(2, false);

            TextView rewardsTitle = findViewById(R.id.text_title_daily_row_meter);
            rewardsTitle.setTextColor(customGoldColor);
            rewardsTitle.setVisibility(displayRewardsTitle ? VISIBLE : GONE);

            ImageView customBackground = findViewById(R.id.image_custom_background_streak_meter);
            customBackground.setVisibility(displayBackground ? VISIBLE : GONE);
            streakLayout = findViewById(R.id.inner_constraint_layout_streak_meter);

            dayText1 = findViewById(R.id.value_day_1);
            dayText1.setTextColor(customTextColor);
            dayText2 = findViewById(R.id.value_day_2);
            dayText2.setTextColor(customTextColor);
            dayText3 = findViewById(R.id.value_day_3);
            dayText3.setTextColor(customTextColor);
            dayText4 = findViewById(R.id.value_day_4);
            dayText4.setTextColor(customTextColor);
            dayText5 = findViewById(R.id.value_day_5);
            dayText5.setTextColor(customTextColor);
            dayText6 = findViewById(R.id.value_day_6);
            dayText6.setTextColor(customTextColor);
            dayText7 = findViewById(R.id.value_day_7);
            dayText7.setTextColor(customTextColor);

            progressLine = findViewById(R.id.image_daily_row_meter_horizontal_line);
            progressLine.setImageResource(horizontalLine);

            dayImage1 = findViewById(R.id.image_day_1);
            dayImage2 = findViewById(R.id.image_day_2);
            dayImage3 = findViewById(R.id.image_day_3);
            dayImage4 = findViewById(R.id.image_day_4);
            dayImage5 = findViewById(R.id.image_day_5);
            dayImage6 = findViewById(R.id.image_day_6);
            dayImage7 = findViewById(R.id.image_day_7);

            // Fixed resource colors, separate from the custom colors above, which only go to the
            // title and the initial label color.
            goldenColor = ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null);
            defaultColor = ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null);
            whiteColor = ResourcesCompat.getColor(getResources(), R.color.colorWhite, null);

            protectorsText = findViewById(R.id.text_field_current_streak_protectors);
            ImageView protectorIcon = findViewById(R.id.image_protector);
            if (displayProtectors) {
                protectorIcon.setVisibility(VISIBLE);
                protectorsText.setVisibility(VISIBLE);
            } else {
                protectorIcon.setVisibility(GONE);
                protectorsText.setVisibility(GONE);
            }

            // Must run after every view lookup above because it writes to the day views, and
            // before the startHidden block, which depends on the solvedDays value it sets.
            updateDays(getContext());

            // Alpha 0 and empty icons on the solved days are the starting state
            // playEntranceAnimation expects; it fades from 0 and swaps in the solved icons one by
            // one.
            if (startHidden) {
                setAlpha(0);
                if (solvedDays >= 1) dayImage1.setImageResource(emptyDayIcon);
                if (solvedDays >= 2) dayImage2.setImageResource(emptyDayIcon);
                if (solvedDays >= 3) dayImage3.setImageResource(emptyDayIcon);
                if (solvedDays >= 4) dayImage4.setImageResource(emptyDayIcon);
                if (solvedDays >= 5) dayImage5.setImageResource(emptyDayIcon);
                if (solvedDays >= 6) dayImage6.setImageResource(emptyDayIcon);
                if (solvedDays >= 7) dayImage7.setImageResource(emptyDayIcon);
            }

        } catch (Exception e) {
            // A failure is logged and construction goes on, so any field assigned after the
            // failing step stays null and later calls on it are caught by their own handlers.
            AnalyticsLogger.recordException(e);
        }

        // ALWAYS RECYCLE THE INFLATED ATTRIBUTE
        attributes.recycle();
    }

    /**
     * Fades the meter in after the given delay, then slides in the line and pops the solved days one after another.
     *
     * @param context the context
     * @param delay   the start delay of the fade in milliseconds
     */
    public void playEntranceAnimation(Context context, int delay) {
        try {
            // Each slot gets its own animator inflated from the same resource, because setTarget
            // binds one instance to one view; the duration is forced to 150 ms.
            Animator animator1 = AnimatorInflater.loadAnimator(context, R.animator.animator_grow_from_middle_overshoot);
            animator1.setDuration(150);
            animator1.setTarget(dayImage1);
            animator1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The icon is swapped when the pop starts, replacing the empty icon that the
                    // startHidden block placed on this slot.
                    dayImage1.setImageResource(R.drawable.ic_streak_day_solved);
                }
            });

            Animator animator2 = AnimatorInflater.loadAnimator(context, R.animator.animator_grow_from_middle_overshoot);
            animator2.setDuration(150);
            animator2.setTarget(dayImage2);
            animator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    dayImage2.setImageResource(R.drawable.ic_streak_day_solved);
                }
            });

            Animator animator3 = AnimatorInflater.loadAnimator(context, R.animator.animator_grow_from_middle_overshoot);
            animator3.setDuration(150);
            animator3.setTarget(dayImage3);
            animator3.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    dayImage3.setImageResource(R.drawable.ic_streak_day_solved);
                }
            });

            Animator animator4 = AnimatorInflater.loadAnimator(context, R.animator.animator_grow_from_middle_overshoot);
            animator4.setDuration(150);
            animator4.setTarget(dayImage4);
            animator4.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    dayImage4.setImageResource(R.drawable.ic_streak_day_solved);
                }
            });

            Animator animator5 = AnimatorInflater.loadAnimator(context, R.animator.animator_grow_from_middle_overshoot);
            animator5.setDuration(150);
            animator5.setTarget(dayImage5);
            animator5.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    dayImage5.setImageResource(R.drawable.ic_streak_day_solved);
                }
            });

            Animator animator6 = AnimatorInflater.loadAnimator(context, R.animator.animator_grow_from_middle_overshoot);
            animator6.setDuration(150);
            animator6.setTarget(dayImage6);
            animator6.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    dayImage6.setImageResource(R.drawable.ic_streak_day_solved);
                }
            });

            Animator animator7 = AnimatorInflater.loadAnimator(context, R.animator.animator_grow_from_middle_overshoot);
            animator7.setDuration(150);
            animator7.setTarget(dayImage7);
            animator7.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The seventh slot reveals the chest icon rather than the solved icon.
                    dayImage7.setImageResource(R.drawable.ic_treasure_chest_2);
                }
            });

            List<Animator> dayPopAnimators = new ArrayList<Animator>() {{
               add(animator1);
               add(animator2);
               add(animator3);
               add(animator4);
               add(animator5);
               add(animator6);
               add(animator7);
            }};

            List<Animator> selectedAnimators = new ArrayList<>();

            for (int i = 0; i < dayPopAnimators.size(); i++) {
                // The check is the same as i < solvedDays, so only the first solvedDays animators
                // are kept; with solvedDays 3, slots 1 to 3 pop and slots 4 to 7 keep their
                // current icons. With 0, the set below gets no children.
                if (i <= solvedDays - 1) {
                    selectedAnimators.add(dayPopAnimators.get(i));
                }
            }

            // The line is moved 2000 px left right away so it stays out of place during the fade;
            // the animator then brings it back to 0 over 1000 ms.
            progressLine.setTranslationX(-2000);
            ObjectAnimator moveAnimation = ObjectAnimator.ofFloat(progressLine, View.TRANSLATION_X, -2000, 0);
            moveAnimation.setDuration(1000);

            AnimatorSet dayPopAnimatorSet = new AnimatorSet();
            // Played one after another, so with 3 selected slots the pops take 450 ms in all while
            // the line slide runs alongside them.
            dayPopAnimatorSet.playSequentially(selectedAnimators);

            // The fade always starts from alpha 0, matching the state the startHidden block set.
            ObjectAnimator entranceAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, 0, 1);
            entranceAnimation.setStartDelay(delay);
            entranceAnimation.setDuration(650);
            entranceAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        // The fade ends delay plus 650 ms after the call, and by then the view may
                        // have been removed; the pops and the slide start only if it is still
                        // attached.
                        if (isAttachedToWindow()) {
                            dayPopAnimatorSet.start();
                            moveAnimation.start();
                        }
                    } catch (Exception e) {
                        AnalyticsLogger.recordException(e);
                    }
                }
            });
            entranceAnimation.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Method to assign the required days to each of the layout views and update the UI.
     *
     * @param context the context
     */
    public void updateDays(Context context) {

        try {

            // The count is forced to 0 when the streak is lost, before the goal adjustment below.
            int daysInRowCurrent = LearningManager.getDaysInRowCurrent(context);
            boolean areAllGoalsAchieved = LearningManager.areAllGoalsAchieved(context);
            if (LearningManager.isStreakLost(context)) {
                daysInRowCurrent = 0;
            }
            // When all goals are achieved, the count drops by one but never below 0, and the loop
            // below then draws the slot equal to the count as solved; a raw count of 10 becomes 9.
            if (areAllGoalsAchieved) {
                daysInRowCurrent--;
                daysInRowCurrent = Math.max(0, daysInRowCurrent);
            }

            // Start of the seven-day block containing the count, rounded down to a multiple of 7:
            // a count of 9 gives firstDay 7 and slots 7 to 13.
            int firstDay = (daysInRowCurrent / 7) * 7;
            int secondDay = firstDay + 1;
            int thirdDay = firstDay + 2;
            int fourthDay = firstDay + 3;
            int fifthDay = firstDay + 4;
            int sixthDay = firstDay + 5;
            int seventhDay = firstDay + 6;

            // Labels are 1-based, each slot showing its index plus one; with firstDay 7 the labels
            // read 8 to 14.
            dayText1.setText(String.valueOf(secondDay));
            dayText2.setText(String.valueOf(secondDay + 1));
            dayText3.setText(String.valueOf(thirdDay + 1));
            dayText4.setText(String.valueOf(fourthDay + 1));
            dayText5.setText(String.valueOf(fifthDay + 1));
            dayText6.setText(String.valueOf(sixthDay + 1));
            dayText7.setText(String.valueOf(seventhDay + 1));

            float size = 13;
            // This holds only once firstDay reaches 98, since it is a multiple of 7; the labels 99
            // to 105 then all drop to size 12.
            if (seventhDay >= 100) {
                size = 12;
                dayText1.setTextSize(size);
                dayText2.setTextSize(size);
                dayText3.setTextSize(size);
                dayText4.setTextSize(size);
                dayText5.setTextSize(size);
                dayText6.setTextSize(size);
                dayText7.setTextSize(size);
            }

            // The current-day label is given this size in the loop, while solved and future labels
            // use a fixed 11.
            float finalSize = size;

            // The keys are seven consecutive distinct integers, so no entry overwrites another,
            // and insertion order makes the iteration run from slot 1 to slot 7.
            LinkedHashMap<Integer, ImageView> dayImagesMap = new LinkedHashMap<Integer, ImageView>() {{
               put(firstDay, dayImage1);
               put(secondDay, dayImage2);
               put(thirdDay, dayImage3);
               put(fourthDay, dayImage4);
               put(fifthDay, dayImage5);
               put(sixthDay, dayImage6);
               put(seventhDay, dayImage7);
            }};

            LinkedHashMap<Integer, TextView> dayTextMap = new LinkedHashMap<Integer, TextView>() {{
                put(firstDay, dayText1);
                put(secondDay, dayText2);
                put(thirdDay, dayText3);
                put(fourthDay, dayText4);
                put(fifthDay, dayText5);
                put(sixthDay, dayText6);
                put(seventhDay, dayText7);
            }};

            int index = 0;

            Iterator<Map.Entry<Integer, ImageView>> iterator = dayImagesMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, ImageView> entry = iterator.next();
                // Gives the 1-based position of the slot being visited, which becomes solvedDays
                // in the current-day branch.
                index++;

                TextView correspondingTextField = dayTextMap.get(entry.getKey());

                // Branches are checked in order: past, current, last slot, future. For a
                // non-negative count, the count minus firstDay is 0 to 6, so exactly one slot
                // takes the current branch and sets solvedDays. With a count of 9 and goals not
                // achieved, slots 7 and 8 are solved, slot 9 (position 3) is current with
                // solvedDays 2, slots 10 to 12 are empty and slot 13 shows the chest.
                if (entry.getKey() < daysInRowCurrent) {
                    entry.getValue().setImageResource(R.drawable.ic_streak_day_solved);
                    correspondingTextField.setTextColor(goldenColor);
                    correspondingTextField.setTextSize(11);
                    correspondingTextField.setVisibility(INVISIBLE);
                } else if (entry.getKey() == daysInRowCurrent) {
                    if (areAllGoalsAchieved) {
                        // With goals achieved the current slot also counts as solved, so a count
                        // of 9 gives solvedDays 3.
                        solvedDays = index;
                        entry.getValue().setImageResource(R.drawable.ic_streak_day_solved);
                        correspondingTextField.setTextColor(goldenColor);
                        correspondingTextField.setTextSize(11);
                        correspondingTextField.setVisibility(INVISIBLE);
                    } else {
                        solvedDays = index - 1;
                        entry.getValue().setImageResource(R.drawable.ic_streak_day_current);
                        correspondingTextField.setTextColor(defaultColor);
                        correspondingTextField.setTextSize(finalSize);
                        correspondingTextField.setVisibility(VISIBLE);
                    }
                } else if (entry.getKey() == seventhDay) {

                    entry.getValue().setImageResource(R.drawable.ic_treasure_chest_2);
                    correspondingTextField.setVisibility(INVISIBLE);
                } else {
                    entry.getValue().setImageResource(emptyDayIcon);
                    correspondingTextField.setTextColor(whiteColor);
                    correspondingTextField.setTextSize(11);
                    correspondingTextField.setVisibility(VISIBLE);
                }
            }

            // Has its own handler, so a failure reading protectors is logged without skipping
            // anything already drawn.
            try {
                int currentProtectors = LearningManager.getAvailableProtectors(getContext());

                protectorsText.setText(String.valueOf(currentProtectors));
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }


        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

    }

    /**
     * Method to set a custom click listener for the main layout
     *
     * @param clickListener is the click listener for the layout
     */
    public void setCustomClickListener(OnClickListener clickListener) {
        try {
            // The listener goes on the inner layout rather than on this view; if setup failed
            // before streakLayout was found, the resulting exception is logged here.
            streakLayout.setOnClickListener(clickListener);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

}
