/*
 * Lets the user page through the event images unlocked so far, one at a time, with a description
 * and a position counter. onCreateView asks EventManager for the unlocked count. When the count is
 * zero, it shows an empty-album message and hides the paging buttons. Otherwise it builds an
 * ordered map from image drawable id to description string id by walking each event's stages up to
 * its stage index. The previous and next buttons move currentIndex around that map with
 * wrap-around, and showCurrentImage draws the entry at that index with short entry animations.
 */
package com.evveza.verba.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;

import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.event.EventManager;
import com.evveza.verba.event.EventModel;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AlbumEventImagesFragment extends Fragment {

    /**
     * This is a position in the map's insertion order, not a key. The paging methods keep it
     * between 0 and size - 1.
     */
    private int currentIndex = 0;
    private TextView counterText;
    /**
     * This total comes from EventManager and is used only for the counter text. It matches
     * imageEntries.size() only when every resolved image id is distinct and the stage counts add
     * up to it.
     */
    private int imageCount;
    /**
     * The map is keyed by drawable id, so a repeated id keeps its first position but takes the
     * latest description. Iteration follows insertion order, which is what currentIndex counts
     * through.
     */
    private final LinkedHashMap<Integer, Integer> imageEntries = new LinkedHashMap<>();
    private ShapeableImageView imageView;
    private TextView descriptionText;

    private void showPreviousImage(View view) {
        // Wraps from the first entry to the last: with 5 entries, index 0 goes to 4.
        if (currentIndex == 0) {
            currentIndex = imageEntries.size() - 1;
        } else {
            currentIndex--;
        }

        SoundEffectManager.playClickSoft();

        showCurrentImage();
    }

    private void showNextImage(View view) {
        // Wraps from the last entry to the first: with 5 entries, index 4 goes to 0.
        if (currentIndex == imageEntries.size() - 1) {
            currentIndex = 0;
        } else {
            currentIndex++;
        }

        SoundEffectManager.playClickSoft();

        showCurrentImage();
    }

    private void showCurrentImage() {
        try {
            if (imageEntries.size() > 0) {
                // The keys are copied into a list on every call because a LinkedHashMap has no
                // access by index. The cost is linear in the number of images.
                List<Integer> keys = new ArrayList<>(imageEntries.keySet());

                Integer currentKey = keys.get(currentIndex);
                Integer currentValue = imageEntries.get(currentKey);

                imageView.setImageResource(currentKey);
                descriptionText.setText(currentValue);

                // The position shown is one-based, so index 0 with 12 images reads "1 / 12".
                String currentNumberOfImagesText = (currentIndex + 1) + " / " + imageCount;
                counterText.setText(currentNumberOfImagesText);

                Animation fadeInImageheader = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_short);
                imageView.startAnimation(fadeInImageheader);

                Animation pullInFromLeft = AnimationUtils.loadAnimation(getContext(), R.anim.pull_in_from_left);
                descriptionText.startAnimation(pullInFromLeft);
            }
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
        View view = inflater.inflate(R.layout.fragment_album_event_images, container, false);

        imageView = view.findViewById(R.id.image_view_loadable);
        descriptionText = view.findViewById(R.id.text_image_event_description);
        counterText = view.findViewById(R.id.text_overall_counter_images);
        LinearLayout layoutButtons = view.findViewById(R.id.layout_bottom_buttons_move_image);

        // This is read before the map is built. It decides whether to show the empty state and
        // also supplies the counter's total.
        imageCount = EventManager.sumEventStatus(getContext());

        String startingCounterText = "1 / " + imageCount;
        counterText.setText(startingCounterText);

        if (imageCount == 0) {
            descriptionText.setText(getString(R.string.message_empty_album_images));
            imageView.setImageResource(R.drawable.event_image_blocked);
            layoutButtons.setVisibility(View.GONE);
        } else {
            layoutButtons.setVisibility(View.VISIBLE);

            Context context = getContext();

            for (EventModel event : EventManager.events) {
                // Stages 1 through this index count as unlocked, so an index of 0 adds nothing for
                // that event.
                int eventStageLength = event.getStageIndex(context);
                String eventId = event.eventId;

                for (int i = 1; i <= eventStageLength; i++) {
                    // Resource names follow a fixed pattern: event id "x" at stage 2 gives
                    // drawable "event_x_image_2" and string "event_x_image_content_2".
                    String imageResourceName = "event_" + eventId + "_image_" + i;
                    String descriptionResourceName = "event_" + eventId + "_image_content_" + i;

                    int imageResource = AppUtils.getResourceId(imageResourceName, "drawable", context);
                    int descriptionResource = AppUtils.getResourceId(descriptionResourceName, "string", context);

                    imageEntries.put(imageResource, descriptionResource);
                }
            }

            AppCompatImageButton buttonPreviousImage = view.findViewById(R.id.btn_image_previous);
            AppCompatImageButton buttonNextImage = view.findViewById(R.id.btn_image_next);

            buttonPreviousImage.setOnClickListener(this::showPreviousImage);
            buttonNextImage.setOnClickListener(this::showNextImage);
        }

        // This runs in both branches. In the empty state the map has no entries, so nothing is
        // drawn and the empty message stays.
        showCurrentImage();
        return view;
    }
}
