/*
 * Shows the events as vertical cards in a RecyclerView and keeps the list current. loadEvents
 * builds a new adapter from EventManager.sortEventsByStatus, once in onCreate and again each time
 * this activity's receiver gets actionUpdateEvents. That action is broadcast by onResume here and
 * by the game screen when it closes. Each card shows a title, an icon that opens
 * EventDetailActivity for that event, and four goal checkboxes. The receiver is registered at the
 * end of onCreate and removed in finish or onDestroy.
 */
package com.evveza.verba.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.verba.R;
import com.evveza.verba.fragment.MyAlbumFragment;
import com.evveza.verba.graphic.FullscreenActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.List;

public class EventsActivity extends FullscreenActivity {

    // ========================= CONSTANTS ========================= //

    private static final String logTag = "verbaLog_" + EventsActivity.class.getSimpleName();

    // Broadcast filters
    public static final String actionUpdateEvents =
            "com.evveza.verba.action.ACTION_UPDATE_EVENTS_ACTIVITY";

    // ========================= VARIABLES ========================= //

    // Recycler view
    private RecyclerView recyclerView;

    // Receiver
    private final IntentFilter filter = new IntentFilter() {{
        // This is the only action in the filter, so it is the only one the receiver below ever
        // handles; other screens use the public constant to ask for a rebuild.
        addAction(actionUpdateEvents);
    }};
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // Intents with no action are dropped, and an exception while rebuilding the list is
            // recorded rather than escaping from onReceive.
            if (intent != null && intent.getAction() != null) {
                try {
                    switch (intent.getAction()) {
                        case actionUpdateEvents:
                            loadEvents();
                            break;
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        }
    };

    // ========================= PRIVATE METHODS ========================= //

    private static void enableClick(final ImageView view) {
        // Runs from the delayed post in openAlbum to undo its setClickable(false).
        view.setClickable(true);
    }

    // Album image
    private void openAlbum(final ImageView view, final View v) {
        try {
            SoundEffectManager.playClickSoft();
            MyAlbumFragment dialogFragment = MyAlbumFragment.newInstance();
            GraphicUtils.showDialogSafely(getSupportFragmentManager(),
                    dialogFragment, "dialog_album_images");
            // The album icon stays unclickable for 1000 ms, so a fast second tap does not start
            // another open while the dialog is appearing; the re-enable is posted on the main
            // looper.
            view.setClickable(false);
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    enableClick(view), 1000);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // Exit view
    private void exitEvents(final View v) {
        // The cleanup happens in finish: the refresh broadcasts and removing the receiver.
        SoundEffectManager.playTouch();
        finish();
    }

    // ========================= PRIVATE METHODS ========================= //

    private void loadEvents() {
        try {
            // Each call builds a new adapter from a freshly sorted list and replaces the old one,
            // so every card is redrawn. If sorting throws, the previous adapter stays on screen
            // and the error is recorded.
            EventsAdapter adapter = new EventsAdapter(this, EventManager.sortEventsByStatus(this));
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // ========================= LIFECYCLE METHODS ========================= //

    @Override
    public void finish() {
        // Home and Learn are told to refresh, and the receiver is removed here, in finish. Close
        // paths that skip finish remove it in onDestroy.
        super.finish();
        try {
            // A failure in any of these three calls is swallowed so the exit transition below
            // still runs.
            AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_UPDATE_HOME");
            AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_UPDATE_LEARN");
            AppUtils.unregisterReceiverSafely(this, receiver);
        } catch (Exception e) {
            // ignore
        }
        GraphicUtils.pushOutToLeftTransition(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        // Layout recycler
        recyclerView = findViewById(R.id.recycler_widget_vertical_cards);
        // A vertical linear layout stacks the event cards in one scrolling column.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Open album
        final ImageView imageOpenAlbum = findViewById(R.id.image_open_album_images);
        // The lambda passes the same ImageView so openAlbum can disable it and later re-enable it.
        imageOpenAlbum.setOnClickListener(v -> openAlbum(imageOpenAlbum, v));
        // Exit view
        final ImageView imageExit = findViewById(R.id.image_event_exit);
        imageExit.setOnClickListener(this::exitEvents);
        // Load info
        loadEvents();
        // Add receiver
        AppUtils.registerReceiverSafely(this, receiver, filter);
    }

    @Override
    protected void onResume() {
        // Each resume, including the first one right after onCreate, broadcasts
        // actionUpdateEvents, which the receiver registered in onCreate turns into loadEvents.
        // Coming back from an event screen therefore rebuilds the list. An interstitial is also
        // preloaded on every resume.
        super.onResume();
        // Send orders
        AppUtils.sendBroadcastAction(this, actionUpdateEvents);
        AdManager.loadInterstitialAd(this);
    }

    @Override
    protected void onDestroy() {
        try {
            // Errors while unregistering are ignored so super.onDestroy always runs.
            AppUtils.unregisterReceiverSafely(this, receiver);
        } catch (Exception e) {
            // ignore
        }
        super.onDestroy();
    }

    // ========================= RECYCLER ADAPTER ========================= //

    public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventHolder> {

        /**
         * The list is kept as passed in, so a position maps directly to an index in the list from
         * sortEventsByStatus.
         */
        private final Context context;
        private final List<EventModel> events;

        public EventsAdapter(Context context, List<EventModel> myDataset) {
            this.context = context;
            events = myDataset;
        }

        // ----------------- Inner ViewHolder ----------------- //

        public class EventHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView title;
            ImageView achieved1;
            ImageView achieved2;
            ImageView achieved3;
            ImageView achieved4;

            EventHolder(View v) {
                super(v);
                // Each inflated card looks up its views once. A failed lookup is recorded and
                // leaves the field null, so a later bind throws and is recorded as well.
                try {
                    icon = v.findViewById(R.id.image_item_event_icon);
                    title = v.findViewById(R.id.text_item_event_title);
                    achieved1 = v.findViewById(R.id.item_event_image_achieved_1);
                    achieved2 = v.findViewById(R.id.item_event_image_achieved_2);
                    achieved3 = v.findViewById(R.id.item_event_image_achieved_3);
                    achieved4 = v.findViewById(R.id.item_event_image_achieved_4);
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        }

        // ----------------- Adapter Methods ----------------- //

        public EventModel getItem(int position) {
            // Throws IndexOutOfBoundsException for positions outside 0 to getItemCount() - 1.
            return events.get(position);
        }

        @NonNull
        @Override public EventsAdapter.EventHolder onCreateViewHolder(
                @NonNull ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches the item view itself.
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.item_event, parent, false);
            return new EventHolder(v);
        }

        @Override public void onBindViewHolder(@NonNull EventsAdapter.EventHolder holder, int position) {
            try {
                final EventModel current = events.get(position);
                // Title
                holder.title.setText(current.getTitle(context));
                // Icon
                holder.icon.setImageResource(current.getIconResId(context));
                // The listener captures the event bound now, and each rebind replaces it, so a
                // recycled card opens the event it currently shows.
                holder.icon.setOnClickListener(v -> openEvent(current, v));
                // Achieved
                boolean[] states = current.getGoals(EventsActivity.this);
                // getGoals must return at least four flags. Indexes 0 to 3 map in order to the
                // four checkboxes, green when true and empty when false. A shorter array throws;
                // the error is recorded, and the checkboxes from the missing index onward keep
                // whatever image the recycled card had before.
                holder.achieved1.setImageResource(states[0] ?
                        R.drawable.ic_check_square_green : R.drawable.ic_check_square_empty);

                holder.achieved2.setImageResource(states[1] ?
                        R.drawable.ic_check_square_green : R.drawable.ic_check_square_empty);

                holder.achieved3.setImageResource(states[2] ?
                        R.drawable.ic_check_square_green : R.drawable.ic_check_square_empty);

                holder.achieved4.setImageResource(states[3] ?
                        R.drawable.ic_check_square_green : R.drawable.ic_check_square_empty);

            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        // ----------------- Listeners & Features ----------------- //

        private void openEvent(final EventModel currentEvent, final View view) {
            try {
                SoundEffectManager.playClick();
                Intent intent = new Intent(EventsActivity.this,
                        EventDetailActivity.class);
                Bundle extras = new Bundle();
                // EventDetailActivity receives the event id under the key event_id.
                extras.putString("event_id", currentEvent.eventId);
                intent.putExtras(extras);
                startActivity(intent);
                GraphicUtils.pullInFromLeftTransition(EventsActivity.this);
                overridePendingTransition(R.anim.pull_in_from_right, R.anim.push_out_to_left);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        // ----------------- Other Methods ----------------- //

        @Override public int getItemCount() {
            // The count comes from the list given at construction; loadEvents replaces the whole
            // adapter rather than changing this list.
            return events.size();
        }
    }

}
