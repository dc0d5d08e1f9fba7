/*
 * Base for scheduled events: holds an id and the day-of-month range the event runs in, and turns
 * the end day into a short time-left label.
 */
package com.evveza.verba.timed;

import android.content.Context;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.LearningManager;

import java.util.Calendar;

public class TimedEvent {

    public final int id;
    public final int startDay;
    public final int endDay;

    public TimedEvent(int id, int startDay, int endDay) {
        this.id = id;
        this.startDay = startDay;
        this.endDay = endDay;
    }

    public String describeTimeLeft(Context context) {
        // Returned unchanged if anything below throws.
        String timeLeft = "1 d";

        try {
            final Calendar instance = Calendar.getInstance();
            final int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);

            // On the last day the label is the time until the daily reset. Otherwise it is the day
            // difference: endDay 6 on day 3 gives 3 days, and any difference of 1 or less gives 1
            // day.
            if (this.endDay == dayOfMonth) {
                timeLeft = LearningManager.getTimeUntilDailyClean(context, true);
            } else {
                int daysLeft = this.endDay - dayOfMonth;

                if (daysLeft > 1) {
                    timeLeft = daysLeft + " " + context.getString(R.string.label_days);
                } else {
                    timeLeft = "1 " + context.getString(R.string.label_day);
                }
            }

        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }

        return timeLeft;
    }

}
