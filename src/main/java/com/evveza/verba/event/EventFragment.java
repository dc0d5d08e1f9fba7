/*
 * Shows one event's screen: an icon, a title, a description, a link button, an embedded calendar
 * and four milestone images, each with its own progress bar. The EventModel is either handed in
 * through setEvent before the view exists, or looked up with EventManager.findEvent from the id
 * kept in the saved bundle. onCreateView binds every view and then calls update. update reads
 * progress from the model, sets up the calendar and posts updateImages to the main looper, which
 * shows a progress bar only under the first image that is still locked. The image views release
 * their images in onDestroyView.
 */
package com.evveza.verba.event;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.evveza.verba.R;
import com.evveza.verba.graphic.ExpandableImageView;
import com.evveza.verba.graphic.ProgressBarComparator;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;

@Deprecated
public class EventFragment extends Fragment {

    // LOGGING
    private static final String LOG_TAG = "verbaLog_FragEvent";

    // DATA
    private String eventId;
    /**
     * Set directly by setEvent, or resolved from eventId in onCreateView. It is never written to
     * the bundle, so a recreated fragment starts with null here and depends on eventId for the
     * lookup.
     */
    private EventModel event;

    // VIEW
    private ExpandableImageView imageView1;
    private ExpandableImageView imageView2;
    private ExpandableImageView imageView3;
    private ExpandableImageView imageView4;
    /**
     * Only one bar is visible at a time, under the first locked image. updateImages gives the bars
     * the milestones 2, 7, 14 and 20, which match the EventModel stage thresholds.
     */
    private ProgressBarComparator progressBar1;
    private ProgressBarComparator progressBar2;
    private ProgressBarComparator progressBar3;
    private ProgressBarComparator progressBar4;
    /**
     * Receives the event through setup in update on every refresh.
     */
    private VerbaEventCalendarLayout calendarLayout;

    /**
     * Empty public constructor so the framework can recreate the fragment; state comes back
     * through the saved bundle, not through constructor arguments.
     */
    public EventFragment() {

    }

    @Override
    public void onCreate(Bundle saved_instance_state) {
        super.onCreate(saved_instance_state);
    }

    /**
     * The annotation limits callers to API level 29 and above. The id is restored first so that
     * findEvent has something to look up when setEvent was not called. The icon block and the text
     * block each have their own try, so a failure in one is recorded and the rest still binds.
     * update runs last because updateImages needs the image and progress views already assigned.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saved_instance_state) {

        // RECOVER STATE
        if (saved_instance_state != null) {
            // Same key that onSaveInstanceState writes.
            eventId = saved_instance_state.getString("event_id");
        }

        // VIEW
        View fragment_view = inflater.inflate(R.layout.fragment_event, container, false);

        // EVENT
        if (event == null) {
            try {
                // If this throws or yields null, event stays null. The icon and text blocks below
                // then throw inside their own try and are only recorded, and update returns early.
                event = EventManager.findEvent(eventId);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        // CALENDAR
        calendarLayout = fragment_view.findViewById(R.id.layout_event_calendar_embedded);

        // IMAGES + PROGRESS
        imageView1 = fragment_view.findViewById(R.id.image_event_1);
        imageView2 = fragment_view.findViewById(R.id.image_event_2);
        imageView3 = fragment_view.findViewById(R.id.image_event_3);
        imageView4 = fragment_view.findViewById(R.id.image_event_4);
        progressBar1 = fragment_view.findViewById(R.id.progress_counter_image_1);
        progressBar2 = fragment_view.findViewById(R.id.progress_counter_image_2);
        progressBar3 = fragment_view.findViewById(R.id.progress_counter_image_3);
        progressBar4 = fragment_view.findViewById(R.id.progress_counter_image_4);

        // EVENT ICON
        try {
            // Event icon
            ImageView event_icon = fragment_view.findViewById(R.id.image_event_icon);
            // getIconResId replaces a lookup result of 0 with a fallback drawable, so Glide
            // normally gets a real drawable id.
            Glide.with(this)
                    .load(event.getIconResId(getContext()))
                    .into(event_icon);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // TITLE, DESCRIPTION + SEARCH
        try {

            // Event title
            TextView event_title = fragment_view.findViewById(R.id.text_event_title);
            event_title.setText(event.getTitle(getContext()));

            // Event description
            TextView event_description = fragment_view.findViewById(R.id.text_event_description);
            event_description.setText(event.getDescription(getContext()));

            // Search Wikipedia
            ImageView search_wikipedia = fragment_view.findViewById(R.id.image_search_wikipedia);
            // Tapping opens the event link through onSearchClick.
            search_wikipedia.setOnClickListener(this::onSearchClick);

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // UPDATE
        update();

        // RETURN
        return fragment_view;
    }

    /**
     * Plays a sound, then opens the link from getLink, which falls back to a default link string
     * when the event-specific one cannot be resolved. If the fragment is detached, requireContext
     * throws; the exception is caught and recorded, so nothing opens.
     */
    private void onSearchClick(View v) {
        try {
            // Record Wikipedia search
            SoundEffectManager.playSuccess2();

            // Open the event link
            AppUtils.openUrl(getContext(), event.getLink(requireContext()));

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Expects four entries in each list and in the array. With fewer, get or the array index
     * throws, the exception is recorded, and any view not yet reached keeps its old state. The
     * nested checks walk the images in order until they find the first locked one, then show its
     * bar with that milestone as the second count and hide every later bar; earlier images are
     * unlocked, so their bars are hidden too. Example: final_count 9 gives goals true, true,
     * false, false, so bars 1 and 2 are hidden, bar 3 gets setCounts(9, 14) and is shown, and bar
     * 4 is hidden.
     */
    private void updateImages(ArrayList<Integer> event_item_image_ids, ArrayList<Integer> content_ids, boolean[] unlocked_states, int final_count) {
        try {

            // -> SET UP IMAGE
            imageView1.loadImage(event_item_image_ids.get(0), content_ids.get(0), unlocked_states[0]);
            imageView2.loadImage(event_item_image_ids.get(1), content_ids.get(1), unlocked_states[1]);
            imageView3.loadImage(event_item_image_ids.get(2), content_ids.get(2), unlocked_states[2]);
            imageView4.loadImage(event_item_image_ids.get(3), content_ids.get(3), unlocked_states[3]);

            // >>> IMAGE 1
            if (!unlocked_states[0]) {
                // >> SET PROGRESS BAR MAX (MILESTONE)
                progressBar1.setCounts(final_count, 2);
                progressBar1.setVisibility(View.VISIBLE);
                progressBar2.setVisibility(View.GONE);
                progressBar3.setVisibility(View.GONE);
                progressBar4.setVisibility(View.GONE);
            } else {
                progressBar1.setVisibility(View.GONE);

                // >>> IMAGE 2
                if (!unlocked_states[1]) {
                    // >> SET PROGRESS BAR MAX (MILESTONE)
                    progressBar2.setCounts(final_count, 7);
                    progressBar2.setVisibility(View.VISIBLE);
                    progressBar3.setVisibility(View.GONE);
                    progressBar4.setVisibility(View.GONE);
                } else {
                    progressBar2.setVisibility(View.GONE);

                    // >>> IMAGE 3
                    if (!unlocked_states[2]) {
                        // >> SET PROGRESS BAR MAX (MILESTONE)
                        progressBar3.setCounts(final_count, 14);
                        progressBar3.setVisibility(View.VISIBLE);
                        progressBar4.setVisibility(View.GONE);
                    } else {
                        progressBar3.setVisibility(View.GONE);

                        // >>> IMAGE 4
                        if (!unlocked_states[3]) {
                            // >> SET PROGRESS BAR MAX (MILESTONE)
                            progressBar4.setCounts(final_count, 20);
                            progressBar4.setVisibility(View.VISIBLE);
                        } else {
                            // Every image is unlocked here, so all four bars end hidden.
                            progressBar4.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Releases the images held by the four expandable views when the view hierarchy is torn down.
     * Exceptions, such as a view that was never bound, are ignored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            imageView1.clearImage();
            imageView2.clearImage();
            imageView3.clearImage();
            imageView4.clearImage();
        } catch (Exception ignored) {
        }
    }

    /**
     * Only the id is saved. The model is rebuilt from it in onCreateView through
     * EventManager.findEvent.
     */
    @Override
    public void onSaveInstanceState(Bundle state) {
        // Save fragment data state
        state.putString("event_id", eventId);
        // Call super
        super.onSaveInstanceState(state);
    }

    /**
     * Call this before the view is created so the event is used without a lookup. It does not
     * refresh a view that already exists; call update afterwards for that. A null item throws
     * inside the try and is only recorded.
     */
    public void setEvent(EventModel item) {
        try {
            // Update data
            eventId = item.eventId;
            event = item;
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Returns at once until the fragment is attached and has an event. Each getter call rereads
     * the stored solved dates. The count is capped at STAGE_5_THRESHOLD so progress never passes
     * the last milestone; for example, 25 stored dates give a final_count of 20. The image work is
     * posted to the main looper, so it runs in a later message on the UI thread, after this method
     * has returned.
     */
    public void update() {
        if (!isAdded() || event == null) {
            new StringBuilder().append("Fragment [").append(eventId).append("] not added during update.");
            return;
        }
        // DATA
        try {

            // EVENT
            // >> EVENT ITEM IMAGES (based on status)
            ArrayList<Integer> event_item_image_ids = event.getImageIds(getContext());
            // >> EVENT ITEM GOALS
            boolean[] event_item_goals = event.getGoals(getContext());
            // >> EVENT ITEM IMAGE CONTENT
            ArrayList<Integer> event_item_content_ids = event.getImageContentIds(getContext());
            // >> EVENT ITEM SOLVED DATES COUNT
            int event_item_solved_dates_length = event.getSolvedDates(getContext()).size();
            // >> EVENT ITEM IMAGE CHALLENGE
            int final_count = Math.min(EventModel.STAGE_5_THRESHOLD, event_item_solved_dates_length); // Cap the count at the last milestone
            // >> CALENDAR
            calendarLayout.setup(event);

            // VIEW
            // >> UPDATE CALENDAR PROGRESS
            try {
                // Post update UI
                new Handler(Looper.getMainLooper()).post(() -> updateImages(event_item_image_ids, event_item_content_ids, event_item_goals, final_count));
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            // LOG
            new StringBuilder().append("Update - EVENT [").append(event.eventId).append("]");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
