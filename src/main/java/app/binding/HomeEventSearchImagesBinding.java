/*
 * Binds the card_home_event_search_images layout, whose root is a MaterialCardView holding a
 * button, two text views, a shapeable image and a plain image. inflate builds the layout and hands
 * the root to bind. bind resolves the five children by id and passes them, with the root, to the
 * private constructor. The root appears twice in the result: as the private rootView returned by
 * getRoot, and as the public cardTimedEventSearchImages field. Both therefore refer to the same
 * card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeEventSearchImagesBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Same object as rootView. bind fills it from the root itself, not from a child lookup, so it
     * is never the cause of the missing-view exception.
     */
    @NonNull
    public final MaterialCardView cardTimedEventSearchImages;

    @NonNull
    public final VerbaImageButton cardTimedEventSearchImagesButton;

    @NonNull
    public final TextView cardTimedEventSearchImagesCurrency;

    @NonNull
    public final ShapeableImageView cardTimedEventSearchImagesImage;

    @NonNull
    public final TextView cardTimedEventSearchImagesRemaining;

    @NonNull
    public final ImageView innerImageKey;

    private HomeEventSearchImagesBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardTimedEventSearchImages,
            @NonNull VerbaImageButton cardTimedEventSearchImagesButton,
            @NonNull TextView cardTimedEventSearchImagesCurrency,
            @NonNull ShapeableImageView cardTimedEventSearchImagesImage,
            @NonNull TextView cardTimedEventSearchImagesRemaining, @NonNull ImageView innerImageKey) {
        this.rootView = rootView;
        this.cardTimedEventSearchImages = cardTimedEventSearchImages;
        this.cardTimedEventSearchImagesButton = cardTimedEventSearchImagesButton;
        this.cardTimedEventSearchImagesCurrency = cardTimedEventSearchImagesCurrency;
        this.cardTimedEventSearchImagesImage = cardTimedEventSearchImagesImage;
        this.cardTimedEventSearchImagesRemaining = cardTimedEventSearchImagesRemaining;
        this.innerImageKey = innerImageKey;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeEventSearchImagesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to derive layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeEventSearchImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the optional step below attaches with addView;
        // parent is still used for layout params. If attachToParent is true and parent is null,
        // the call fails at addView.
        View root = inflater.inflate(R.layout.card_home_event_search_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeEventSearchImagesBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // The root is taken as the card before any child lookup runs. A root of another type
            // throws ClassCastException here, before any id check.
            MaterialCardView cardTimedEventSearchImages = (MaterialCardView) rootView;
            id = R.id.card_timed_event_search_images_button;
            VerbaImageButton cardTimedEventSearchImagesButton = ViewBindings.findChildViewById(rootView, id);
            if (cardTimedEventSearchImagesButton == null) {
                break missingId;
            }

            id = R.id.card_timed_event_search_images_currency;
            TextView cardTimedEventSearchImagesCurrency = ViewBindings.findChildViewById(rootView, id);
            if (cardTimedEventSearchImagesCurrency == null) {
                break missingId;
            }

            id = R.id.card_timed_event_search_images_image;
            ShapeableImageView cardTimedEventSearchImagesImage = ViewBindings.findChildViewById(rootView, id);
            if (cardTimedEventSearchImagesImage == null) {
                break missingId;
            }

            id = R.id.card_timed_event_search_images_remaining;
            TextView cardTimedEventSearchImagesRemaining = ViewBindings.findChildViewById(rootView, id);
            if (cardTimedEventSearchImagesRemaining == null) {
                break missingId;
            }

            // inner_image_key is checked last. If it and an earlier view are both absent, the
            // earlier id is the one reported.
            id = R.id.inner_image_key;
            ImageView innerImageKey = ViewBindings.findChildViewById(rootView, id);
            if (innerImageKey == null) {
                break missingId;
            }

            return new HomeEventSearchImagesBinding((MaterialCardView) rootView,
                    cardTimedEventSearchImages, cardTimedEventSearchImagesButton,
                    cardTimedEventSearchImagesCurrency, cardTimedEventSearchImagesImage,
                    cardTimedEventSearchImagesRemaining, innerImageKey);
        }
        // Reached only by a break, with id still holding the id that failed. For example, after
        // card_timed_event_search_images_image was not found, id names that entry, and
        // getResourceName turns it into readable text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
