/*
 * Shows one event card at a time (icon, title, solved-count progress and a grid of the event's
 * words) and lets the user step between events with two arrow buttons. onCreateView loads the
 * events, reverses them, starts on the last index and wires the buttons to showPreviousEvent and
 * showNextEvent. Those two clamp the shared currentIndex, toggle button visibility and call
 * showEvent. showEvent fills the views held in the fields and installs a fresh EventWordAdapter,
 * whose solved words open a share dialog when tapped.
 */
package com.evveza.verba.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.event.EventManager;
import com.evveza.verba.event.EventModel;
import com.evveza.verba.event.EventShareDialog;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ProgressBarComparator;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;

import java.util.ArrayList;
import java.util.Collections;

public class AlbumEventCardsFragment extends Fragment {
    private ShapeableImageView iconView;
    private TextView titleView;
    private ProgressBarComparator progressComparator;
    private GridView wordGrid;
    /**
     * Index into the reversed event list that the card shows. onCreateView sets it to the last
     * index, and both navigation methods clamp it to the list bounds before reading an event.
     */
    private int currentIndex = 0;

    private void showPreviousEvent(AppCompatImageButton prev, AppCompatImageButton next, ArrayList<EventModel> events, View v) {
        // Clamped at 0, so a tap while already on the first event shows that event again instead
        // of going out of bounds. Reaching index 0 hides the previous button.
        currentIndex = Math.max(0, currentIndex - 1);
        if (currentIndex == 0) {
            prev.setVisibility(View.INVISIBLE);
            next.setVisibility(View.VISIBLE);
        } else {
            prev.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
        }
        SoundEffectManager.playClickSoft();
        showEvent(events.get(currentIndex));
    }

    private void showNextEvent(ArrayList<EventModel> events, AppCompatImageButton prev, AppCompatImageButton next, View v) {
        // Clamped at the last index; with 5 events and currentIndex 4, it stays 4.
        currentIndex = Math.min(events.size() - 1, currentIndex + 1);
        // The click listener passes the next button as the prev parameter and the previous button
        // as next, so reaching the last index hides the next button and keeps the previous one
        // visible.
        if (currentIndex == (events.size() - 1)) {
            prev.setVisibility(View.INVISIBLE);
            next.setVisibility(View.VISIBLE);
        } else {
            prev.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
        }
        SoundEffectManager.playClickSoft();
        showEvent(events.get(currentIndex));
    }

    private void showEvent(EventModel event) {
        // The outer try keeps any failure while filling the card from escaping the fragment; the
        // failure is only recorded.
        try {
            // Load the event icon
            try {
                // Wrapped on its own so a failed icon load is recorded without stopping the title,
                // progress and grid from being filled.
                Glide.with(this).load(event.getIconResId(getContext())).into(iconView);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            // Set the title and the progress of the solved words
            titleView.setText(event.getTitle(getContext()));
            // The number of solved dates is passed with the constant 20 as the second count.
            progressComparator.setCounts(event.getSolvedDates(getContext()).size(), 20);

            // Load the event word items (solved or not) and put it in the list
            ArrayList<EventWordItem> items = event.getWordItems(getContext());
            // A new adapter is built on every switch, so the grid never keeps the previous event's
            // words.
            EventWordAdapter wordAdapter = new EventWordAdapter(getContext(), items);
            wordGrid.setAdapter(wordAdapter);

            // Animate
            wordGrid.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_medium));
            titleView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pull_in_from_left));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_event_cards, container, false);

        // Load the events
        ArrayList<EventModel> events = EventManager.sortEventsByStatus(getContext());

        // Reversed so that the last index, where the card starts, holds the first event of the
        // sorted order.
        Collections.reverse(events);

        iconView = view.findViewById(R.id.image_album_card_event_icon);
        titleView = view.findViewById(R.id.text_album_card_event_title);
        progressComparator = view.findViewById(R.id.progress_comparator_overall_event_solved);
        wordGrid = view.findViewById(R.id.layout_grid_solved_event_words);

        try {
            AppCompatImageButton prev = view.findViewById(R.id.btn_card_previous_month);
            AppCompatImageButton next = view.findViewById(R.id.btn_card_next_month);

            prev.setOnClickListener(v -> {
                showPreviousEvent(prev, next, events, v);
            });
            next.setOnClickListener(v -> {
                showNextEvent(events, next, prev, v);
            });

            prev.setVisibility(View.VISIBLE);
            next.setVisibility(View.INVISIBLE);
            // Starting on the last index is why next starts hidden and prev visible. With no
            // events this is -1, events.get throws, and the catch records it, leaving the card
            // unfilled.
            currentIndex = events.size() - 1;
            showEvent(events.get(currentIndex));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return view;
    }

    /**
     * Immutable value for one grid cell: the word and its texts, the event it belongs to and
     * whether it was solved.
     */
    public static class EventWordItem {
        public final EventModel event;
        public final String word;
        public final String meaning;
        public final String subtitle;
        public final boolean solved;

        public EventWordItem(EventModel event, String word, String meaning, String subtitle, boolean solved) {
            this.event = event;
            this.word = word;
            this.meaning = meaning;
            this.subtitle = subtitle;
            this.solved = solved;
        }
    }

    /**
     * Renders each EventWordItem as a single TextView cell, styled one way for solved words and
     * another for unsolved ones.
     */
    private static class EventWordAdapter extends ArrayAdapter<EventWordItem> {
        private final int goldenTextColor;
        private final int darkTextColor;

        public EventWordAdapter(Context context, ArrayList<EventWordItem> items) {
            super(context, 0, items);
            // Both colours are resolved once here so getView does not look them up for every cell.
            goldenTextColor = ResourcesCompat.getColor(context.getResources(), R.color.colorTextGolden,null);
            darkTextColor = ResourcesCompat.getColor(context.getResources(), R.color.colorBackgroundDark,null);
        }

        private void shareCard(EventWordItem item, View view) {
            try {
                SoundEffectManager.playClickSoft();
                EventModel event = item.event;
                EventShareDialog dialog = EventShareDialog.newInstance(event.eventId, event.getTitle(getContext()), item.word, item.meaning);
                // The cast requires the adapter's context to be a FragmentActivity; any other
                // context throws, and the catch records it without showing the dialog.
                GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(), dialog, "dialog_share_event_card");
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        @SuppressLint("SetTextI18n")
        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View view = convertView;

            try {
                EventWordItem item = getItem(position);

                if (convertView == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_album_event_card_word, null);
                }

                // The item layout's root must be a TextView for this cast to succeed.
                TextView text = (TextView) view;

                if (item.solved) {
                    text.setText(item.word);
                    text.setBackgroundResource(R.drawable.bg_button_simple_golden);
                    text.setTextColor(goldenTextColor);
                    text.setOnClickListener(v -> shareCard(item, v));
                } else {
                    // Unsolved words show only their 1-based position, so the third cell reads
                    // "3".
                    text.setText((position + 1) + "");
                    text.setBackgroundResource(R.drawable.bg_border_round_background_golden);
                    text.setTextColor(darkTextColor);
                    // Cleared because a recycled cell may still carry a solved word's share
                    // listener.
                    text.setOnClickListener(null);
                }
                return view;
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            // Reached only after an exception; it returns the recycled or inflated view as it
            // stands.
            return view;
        }
    }
}
