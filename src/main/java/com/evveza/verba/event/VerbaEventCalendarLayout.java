/*
 * Shows one event's month as a Monday-first grid of 42 cells, with a bottom bar holding an action
 * button for a chosen date. setup(EventModel) drives everything: it builds a list of CalendarDay
 * cells, hands them to a RecyclerView adapter, decides the initial button state, and shows or
 * hides the previous and next arrows. Each cell's state comes from the event's day range, today's
 * date and whether the date is solved. Tapping a cell calls bindButtonState, which restyles the
 * shared button as retrieve (costs a ticket), play, or a word view for sharing. Every constructor
 * calls initViews first, so the view fields exist before setup is used.
 */
package com.evveza.verba.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaWordView;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class VerbaEventCalendarLayout extends LinearLayout {

    /**
     * Log tag constant. It is declared but not read anywhere in this class.
     */
    public static final String TAG = "verbaLog_CalendarEvent";

    private TextView monthYearText;
    private ImageView previousButton, nextButton;
    private RecyclerView calendarGrid;

    private int unavailableTextColor;
    private int playDayTextColor;
    private int todayTextColor;
    private int playButtonTextColor;
    private int retrieveButtonTextColor;

    private TextView bottomMessageText;
    private TextView selectedDateText;
    private VerbaWordView wordView;
    private LinearLayout actionButtonLayout;
    private TextView actionButtonText;
    private TextView priceText;

    /**
     * Cell states stored in CalendarDay.state. buildCalendarDays assigns CELL_RETRIEVE to solved
     * dates, CELL_PLAY to unsolved playable dates, and CELL_PLAYED to days after today in the
     * current month. The adapter and the cell click handler branch on these values.
     */
    public static final int CELL_UNAVAILABLE = -1;
    public static final int CELL_RETRIEVE    = 0;
    public static final int CELL_PLAY        = 1;
    public static final int CELL_PLAYED      = 2;

    /**
     * Modes for bindButtonState's switch. They share numeric values with the CELL_ constants but
     * are a separate set, and a cell's state is mapped to one of them in the click handler.
     */
    private final int ACTION_RETRIEVE = 0;
    private final int ACTION_PLAY     = 1;
    private final int ACTION_PLAYED   = 2;

    public VerbaEventCalendarLayout(Context context) {
        super(context);
        initViews();
    }

    public VerbaEventCalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VerbaEventCalendarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    //*********** CALENDAR HELPERS *************

    @SuppressLint("SimpleDateFormat")
    private ArrayList<CalendarDay> buildCalendarDays(EventModel event) {
        // getMonth is treated as 1-based, because the calendar below is set with month - 1.
        int month = event.getMonth();
        int year = event.getYear();
        // If startDay or endDay is not numeric, parseInt throws; the exception reaches setup's
        // catch, so no adapter is set.
        int eventStart = Integer.parseInt(event.startDay);
        int eventEnd = Integer.parseInt(event.endDay);

        // Today's date info
        Calendar today = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based, so month 1 becomes index 0. The day is fixed at 1 so
        // DAY_OF_WEEK below gives the weekday on which the month starts.
        cal.set(year, month - 1, 1);

        boolean isCurrentMonth = year == today.get(Calendar.YEAR)
                && (month - 1) == today.get(Calendar.MONTH);

        int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
        int firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK); // 1=Sunday

        // Adjust offset (Monday first)
        int startOffset = (firstDayOfWeek == Calendar.SUNDAY)
                ? 6 : firstDayOfWeek - 2;

        // Six rows of seven columns. The largest need is a 31-day month starting on Sunday: an
        // offset of 6 plus 31 days fills 37 cells, within 42.
        int totalCells = 42;

        ArrayList<CalendarDay> days = new ArrayList<>();

        // i counts cells from 1. Cells before startOffset + 1 or after daysInMonth + startOffset
        // are padding and get dayOfMonth 0 and a null date, which the adapter renders blank. With
        // offset 2 and 30 days, cells 1–2 and 33–42 are padding.
        for (int i = 1; i <= totalCells; i++) {
            if (i < startOffset + 1 || i > daysInMonth + startOffset) {
                days.add(new CalendarDay(0, null, CELL_UNAVAILABLE));
                continue;
            }

            int dayOfMonth = i - startOffset;

            // Zero-pads month and day into the key format year_MM_dd, so month 3 and day 7 produce
            // the suffix _03_07. This is the key passed to isDateSolved and bindButtonState.
            String dateString = year + "_"
                    + (month < 10 ? "0" + month : month) + "_"
                    + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);

            // 0 marks today's cell and -1 marks any other. Only the unavailable and today branches
            // below pass this value; the other constructors leave the default of -1.
            int todayIndicator = -1;
            if (isCurrentMonth && dayOfMonth == today.get(Calendar.DAY_OF_MONTH))
                todayIndicator = 0;

            // Dates outside the event range are unavailable
            if (dayOfMonth < eventStart || dayOfMonth > eventEnd) {
                days.add(new CalendarDay(dayOfMonth, dateString, CELL_UNAVAILABLE, todayIndicator));
                continue;
            }

            // For any month other than the current one, every in-range day is playable or
            // retrieved, depending only on whether it is solved.
            if (!isCurrentMonth) {
                boolean retrieved = event.isDateSolved(getContext(), dateString);
                days.add(new CalendarDay(dayOfMonth, dateString, retrieved ? CELL_RETRIEVE : CELL_PLAY));
                continue;
            }

            // Earlier days of the current month follow the same solved/unsolved rule as other
            // months.
            if (dayOfMonth < today.get(Calendar.DAY_OF_MONTH)) {
                boolean retrieved = event.isDateSolved(getContext(), dateString);
                days.add(new CalendarDay(dayOfMonth, dateString, retrieved ? CELL_RETRIEVE : CELL_PLAY));
                continue;
            }

            // Today keeps its todayIndicator so the adapter can draw the today highlight over the
            // state styling.
            if (dayOfMonth == today.get(Calendar.DAY_OF_MONTH)) {
                boolean retrieved = event.isDateSolved(getContext(), dateString);
                days.add(new CalendarDay(dayOfMonth, dateString, retrieved ? CELL_RETRIEVE : CELL_PLAY, todayIndicator));
                continue;
            }
            // Only later days of the current month reach this line. CELL_PLAYED cells are ignored
            // by the click handler.
            days.add(new CalendarDay(dayOfMonth, dateString, CELL_PLAYED)); // Future date, not clickable yet
        }

        return days;
    }

    //************** VIEW SETUP ****************

    private void initViews() {
        // Inflating with this as the root attaches the layout's children to this LinearLayout,
        // which is why the findViewById calls below resolve.
        inflate(getContext(), R.layout.layout_event_calendar, this);

        monthYearText = findViewById(R.id.text_calendar_month_year);
        previousButton = findViewById(R.id.image_event_slide_previous);
        nextButton = findViewById(R.id.image_event_slide_next);

        calendarGrid = findViewById(R.id.recycler_view_calendar);
        // Seven columns match the seven weekdays, so the 42 cells form six week rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        calendarGrid.setLayoutManager(layoutManager);

        // Colours are resolved once here and reused by the adapter's bind code for every cell.
        unavailableTextColor = ResourcesCompat.getColor(getResources(), R.color.colorBackgroundDarker, null);
        playDayTextColor = ResourcesCompat.getColor(getResources(), R.color.colorBrownDark, null);
        todayTextColor = ResourcesCompat.getColor(getResources(), R.color.colorWhite, null);
        playButtonTextColor = ResourcesCompat.getColor(getResources(), R.color.colorWhite, null);
        retrieveButtonTextColor = ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null);

        bottomMessageText = findViewById(R.id.text_event_card_bottom_message);
        selectedDateText = findViewById(R.id.text_event_card_selected_date);
        wordView = findViewById(R.id.word_view_fragment_event_card);
        actionButtonLayout = findViewById(R.id.layout_button_event_card);
        actionButtonText = findViewById(R.id.text_button_event_card);
        priceText = findViewById(R.id.text_price_event_card);
    }

    //PLAY BUTTONS ACTIONS

    private void enableRetrieveButton() {
        actionButtonLayout.setClickable(true);
    }

    /**
     * Spends a ticket to open a date the user did not solve. With at least one ticket, it consumes
     * the ticket, records the date as retrieved and only then starts the game with the date as the
     * "event_date" extra. With no tickets, it opens the purchase dialog.
     */
    private void onRetrieveClick(String dateString, EventModel event, View view) {
        try {
            // Disable the retrieve button briefly against fast repeated clicks
            actionButtonLayout.setClickable(false);
            // Re-enables the button 1500 ms later on the main thread, whatever happened below.
            // During that window the layout ignores clicks.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::enableRetrieveButton , 1500);

            SoundEffectManager.playClick();
            int tickets = EventManager.getTickets(getContext());
            if (tickets > 0) {
                // Use a ticket
                EventManager.consumeTicket(getContext());
                // Add date to the retrieved missed dates
                EventManager.addRetrievedMissedDate(getContext(), dateString);
                // Go to event game
                Intent intent = new Intent(getContext(), EventsGameActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("event_date", dateString);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                GraphicUtils.pullInFromLeftTransition(getContext());
                // Logged after the game activity has been started, using the event captured when
                // the button was bound.
                AnalyticsLogger.logBuyMissedEventAsync(getContext(), event.eventId);
            } else {
                // Open purchase dialog
                PurchaseTicketsDialog dialog = PurchaseTicketsDialog.newInstance();
                // The cast assumes this view lives in a FragmentActivity. Any other context throws
                // a ClassCastException, which the catch below only logs.
                GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(),
                        dialog, "dialog_event_purchase_tickets");
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void enablePlayButton() {
        actionButtonLayout.setClickable(true);
    }

    /**
     * Starts the game for the given date with the same "event_date" extra and transition as a
     * retrieve, but without spending a ticket.
     */
    private void onPlayClick(String dateString, View view) {
        try {
            // Disable the play button briefly against fast repeated clicks
            actionButtonLayout.setClickable(false);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::enablePlayButton , 1500);

            // User clicks PLAY
            SoundEffectManager.playClick();
            // Go to event game
            Intent intent = new Intent(getContext(), EventsGameActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("event_date", dateString);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
            GraphicUtils.pullInFromLeftTransition(getContext());
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    //SHARE BUTTONS ACTIONS

    private void enableShareButton() {
        actionButtonLayout.setClickable(true);
    }

    /**
     * Bound to the whole button area in the played state. Unlike onShareClick, it disables the
     * area for 1500 ms before opening the share dialog.
     */
    private void onShareLockedClick(EventModel event, String longestWord, String longestMeaning,  View view) {
        try {
            // Disable the share button briefly against fast repeated clicks
            actionButtonLayout.setClickable(false);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::enableShareButton , 1500);

            SoundEffectManager.playClick();
            EventShareDialog dialog = EventShareDialog.newInstance(event.eventId,
                    event.getTitle(getContext()),
                    longestWord, longestMeaning);
            GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(),
                    dialog, "dialog_share_event_card");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Bound to the word view's inner click. It opens the same share dialog without the click
     * delay.
     */
    private void onShareClick(EventModel event, String longestWord, String longestMeaning, View view) {
        try {
            SoundEffectManager.playClick();
            EventShareDialog dialog = EventShareDialog.newInstance(event.eventId,
                    event.getTitle(getContext()),
                    longestWord, longestMeaning);
            GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(),
                    dialog, "dialog_share_event_card");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Restyles the single shared action button for one date and replaces its click listener, so
     * the last call decides what a tap does. Each lambda captures the dateString and event of this
     * call. After the switch, the short date is shown and animated for every action value. Any
     * exception, including an unknown date or a short longest-option list, is logged and leaves
     * the button partly updated.
     */
    private void bindButtonState(int action, String dateString) {
        try {
            EventModel event = EventManager.findEventForDate(dateString);
            String shortDate = AppUtils.formatMonthDay(getContext(), dateString);
            switch (action) {
                case ACTION_RETRIEVE:
                    // Update text, price, visibility
                    actionButtonText.setText(getContext().getString(R.string.label_retrieve));
                    actionButtonText.setTextColor(retrieveButtonTextColor);
                    actionButtonText.setVisibility(VISIBLE);
                    priceText.setVisibility(VISIBLE);
                    wordView.setVisibility(GONE);
                    // Update background
                    actionButtonLayout.setBackgroundResource(R.drawable.bg_button_simple_golden_mixed);
                    actionButtonLayout.setElevation(7);
                    // Bind click behavior
                    actionButtonLayout.setOnClickListener(v -> onRetrieveClick(dateString, event, v));
                    break;
                case ACTION_PLAY:
                    // Update text (TODAY or date), !price, visibility
                    String text;
                    // Dates equal to today's key read as the plain "play today" label; other dates
                    // read as the play label followed by the short date.
                    if (dateString.equals(EventManager.getTodayKey())) {
                        text = getContext().getString(R.string.label_play_today);
                    } else {
                        text = getContext().getString(R.string.label_play) + " " + shortDate;
                    }
                    actionButtonText.setText(text);
                    actionButtonText.setTextColor(playButtonTextColor);
                    actionButtonText.setVisibility(VISIBLE);
                    priceText.setVisibility(GONE);
                    wordView.setVisibility(GONE);
                    // Update background
                    actionButtonLayout.setBackgroundResource(R.drawable.bg_button_simple_green);
                    actionButtonLayout.setElevation(7);
                    // Bind click behavior
                    actionButtonLayout.setOnClickListener(v -> onPlayClick(dateString, v));
                    break;
                case ACTION_PLAYED:
                    // Update !text, !price
                    actionButtonText.setVisibility(GONE);
                    priceText.setVisibility(GONE);
                    // Get longest option
                    ArrayList<String> longestOption = EventManager.getLongestOption(dateString);
                    String longestWord = longestOption.get(0);
                    String longestMeaning = longestOption.get(1);
                    // Update background
                    actionButtonLayout.setBackgroundResource(0);
                    actionButtonLayout.setElevation(0);
                    // Bind click behavior
                    actionButtonLayout.setOnClickListener(v -> onShareLockedClick(event, longestWord, longestMeaning, v));
                    wordView.setVisibility(VISIBLE);
                    // Bind innerclick behavior
                    wordView.setInnerClickListener(v -> onShareClick(event, longestWord, longestMeaning, v));
                    // Bind content
                    wordView.setup(longestWord);
                    break;
            }
            selectedDateText.setText(shortDate);
            selectedDateText.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    //********* BIND ***********

    public void setup(EventModel event) {
        // Entry point that rebuilds the whole view for one event. It may be called again for
        // another event, since it creates a fresh adapter and rebinds the button each time.
        try {
            // Toolbar date
            monthYearText.setText(event.getMonthYear(getContext()));
            // Build days array
            ArrayList<CalendarDay> days = buildCalendarDays(event);
            // Update grid with days
            CalendarAdapter adapter = new CalendarAdapter(days);
            calendarGrid.setAdapter(adapter);
            // Bottom toolbar
            if (event.isActive()) {
                // Compares day numbers only, e.g. startDay "10" and today "7" give a countdown of
                // 3 with the plural label, while a gap of 1 uses the singular label.
                int todayDay = Integer.parseInt(EventManager.getTodayDay());
                int eventStartDay = Integer.parseInt(event.startDay);
                if (todayDay < eventStartDay) {
                    // Show days until the event starts
                    bottomMessageText.setVisibility(VISIBLE);
                    actionButtonLayout.setVisibility(GONE);
                    // Plural helper
                    String daysLeft = (eventStartDay - todayDay) + " " +
                            ((eventStartDay - todayDay) == 1
                                    ? getContext().getString(R.string.label_day)
                                    : getContext().getString(R.string.label_days));
                    selectedDateText.setText(daysLeft);
                } else {
                    // Hide daysLeft message and show play/retrieve button
                    bottomMessageText.setVisibility(GONE);
                    actionButtonLayout.setVisibility(VISIBLE);

                    // Within the event's days, the initial button targets today's key. If
                    // canPlayToday returns true, the played word view is shown; otherwise the play
                    // button is shown.
                    if (event.isCurrentDayInRange()) {
                        // ✅ Bind CurrentEvent today
                        String today = EventManager.getTodayKey();
                        if (EventManager.canPlayToday(getContext())) {
                            // Show the played word
                            bindButtonState(ACTION_PLAYED, today);
                        } else {
                            // Show green play button
                            bindButtonState(ACTION_PLAY, today);
                        }
                    } else {
                        // ✅ Use the event's first day
                        String todayEventKey = event.eventId + "_" + event.startDay;
                        boolean playedToday = event.isDateSolved(getContext(), todayEventKey);
                        if (playedToday) {
                            // Show the played word
                            bindButtonState(ACTION_PLAYED, todayEventKey);
                        } else {
                            // Show golden retrieve button
                            bindButtonState(ACTION_RETRIEVE, todayEventKey);
                        }

                    }
                }
            } else {
                // Hide daysLeft message and show play/retrieve button
                bottomMessageText.setVisibility(GONE);
                actionButtonLayout.setVisibility(VISIBLE);

                // ✅ Past events use the event's first day
                String todayEventKey = event.eventId + "_" + event.startDay;
                boolean playedToday = event.isDateSolved(getContext(), todayEventKey);
                if (playedToday) {
                    // Show the played word
                    bindButtonState(ACTION_PLAYED, todayEventKey);
                } else {
                    // Show golden retrieve button
                    bindButtonState(ACTION_RETRIEVE, todayEventKey);
                }
            }
            // Show/hide buttons
            ArrayList<String> eventIds = EventManager.getEventRange();
            String firstEventId = eventIds.get(0);
            String lastEventId = eventIds.get(1);

            if (firstEventId.equals(event.eventId)) {
                // Hide previous
                previousButton.setVisibility(INVISIBLE);
                nextButton.setVisibility(VISIBLE);
            } else if (lastEventId.equals(event.eventId)) {
                // Hide next
                previousButton.setVisibility(VISIBLE);
                nextButton.setVisibility(INVISIBLE);
            } else {
                // Show both
                previousButton.setVisibility(VISIBLE);
                nextButton.setVisibility(VISIBLE);
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Inner (non-static) class so it can read the outer colour fields and call bindButtonState. It
     * keeps the given list by reference without copying it.
     */
    public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarCellHolder> {

        public final ArrayList<CalendarDay> days;

        /**
         * Returns the first cell whose day number matches, or null if none does. Passing 0 matches
         * the first padding cell.
         */
        public CalendarDay findDayByNumber(int dayNumber) {
            try {
                for (CalendarDay day : days) {
                    if (day.dayOfMonth == dayNumber) return day;
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
            return null;
        }

        public CalendarAdapter(ArrayList<CalendarDay> days) {
            this.days = days;
        }

        @NonNull
        @Override
        public CalendarCellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_event_calendar_cell, parent, false);
            return new CalendarCellHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CalendarCellHolder holder, int position) {
            CalendarDay day = days.get(position);

            // Padding cells are cleared of text, icon and background, because recycled holders may
            // still carry another cell's styling.
            if (day.dayOfMonth == 0) {
                holder.dayText.setText("");
                holder.cellImage.setVisibility(INVISIBLE);
                holder.itemView.setBackgroundResource(0);
            } else {
                holder.dayText.setText(String.valueOf(day.dayOfMonth));
                // Not available days
                if (day.state == CELL_UNAVAILABLE) {
                    holder.dayText.setTextColor(unavailableTextColor);
                    holder.cellImage.setVisibility(INVISIBLE);
                } else {
                    // Tags every in-range cell with "day_" plus its number, e.g. "day_7".
                    holder.itemView.setTag("day_" + day.dayOfMonth);
                    // Future days
                    if (day.state == CELL_PLAYED) {
                        holder.dayText.setTextColor(unavailableTextColor);
                        holder.itemView.setBackgroundResource(R.drawable.bg_calendar_item_cell_golden_light);
                        holder.dayText.setVisibility(VISIBLE);
                        holder.cellImage.setVisibility(INVISIBLE);
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.bg_calendar_item_cell_golden);
                        // Retrieved days swap the number for the cell image; playable days show
                        // the number in the play colour.
                        if (day.state == CELL_RETRIEVE) {
                            holder.dayText.setVisibility(INVISIBLE);
                            holder.cellImage.setVisibility(VISIBLE);
                        } else if (day.state == CELL_PLAY) {
                            holder.dayText.setTextColor(playDayTextColor);
                            holder.dayText.setVisibility(VISIBLE);
                            holder.cellImage.setVisibility(INVISIBLE);
                        }
                    }
                }
                // Today days
                if (day.todayIndicator == 0) {
                    holder.itemView.setBackgroundResource(R.drawable.bg_calendar_item_cell_today);
                    holder.dayText.setTextColor(todayTextColor);
                }
            }
        }

        @Override
        public int getItemCount() {
            return days.size();
        }

        public class CalendarCellHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView dayText;
            ImageView cellImage;

            CalendarCellHolder(@NonNull View itemView) {
                super(itemView);
                dayText = itemView.findViewById(R.id.text_calendar_cell_day);
                cellImage = itemView.findViewById(R.id.image_calendar_cell);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                try {
                    // If the holder is no longer bound, the position is NO_POSITION (-1) and
                    // days.get throws; the outer catch logs it.
                    int position = getBindingAdapterPosition();
                    CalendarDay day = days.get(position);
                    try {
                        // Days outside the event range and days after today are not selectable.
                        if (day.state == CELL_UNAVAILABLE || day.state == CELL_PLAYED) return;
                        // ✅ Clickable day
                        SoundEffectManager.playClickSoft();
                        // Load action button with the correct action depending of the state and date
                        String dateStr = day.dateString;
                        // A playable day other than today that is not yet in the retrieved list
                        // offers retrieve. Today, or a date already retrieved with a ticket,
                        // offers play. Tapping a retrieved cell shows its played word instead.
                        if (day.state == CELL_PLAY) {
                            // If it is not today's date and not yet retrieved, offer retrieve
                            if (day.todayIndicator != 0 && !EventManager.isDateMissedRetrieved(getContext(), dateStr))
                                bindButtonState(ACTION_RETRIEVE, dateStr);
                            else
                                bindButtonState(ACTION_PLAY, dateStr);
                        }
                        else if (day.state == CELL_RETRIEVE) {
                            bindButtonState(ACTION_PLAYED, dateStr);
                        }

                    } catch (Exception e) {
                        AnalyticsLogger.recordException(e);
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        }
    }

    /**
     * Plain data for one grid cell, holding its day number (0 for padding), year_MM_dd key, CELL_
     * state and today marker. TYPE_EMPTY equals the 0 that the adapter tests for padding cells,
     * though the adapter compares against the literal 0.
     */
    public static class CalendarDay {
        public static final int TYPE_EMPTY = 0;

        public int dayOfMonth;
        public String dateString;
        public int state;
        public int todayIndicator = -1;

        /**
         * Leaves todayIndicator at -1, so cells built with this constructor never get the today
         * highlight.
         */
        public CalendarDay(int dayOfMonth, String dateString, int state) {
            this.dayOfMonth = dayOfMonth;
            this.dateString = dateString;
            this.state = state;
        }

        public CalendarDay(int dayOfMonth, String dateString, int state, int todayIndicator) {
            this.dayOfMonth = dayOfMonth;
            this.dateString = dateString;
            this.state = state;
            this.todayIndicator = todayIndicator;
        }
    }
}
