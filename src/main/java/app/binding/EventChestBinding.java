/*
 * Binds the event-chest widget layout into one holder: action and claim buttons, background and
 * prize images, a progress comparator and two text views. inflate creates the layout and hands the
 * root to bind. bind looks up seven children in a fixed order and throws on the first one missing.
 * chestLayout is not looked up; it is the root itself, so chestLayout and getRoot() return the
 * same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.graphic.ProgressBarComparator;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.VerbaImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EventChestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerbaImageButton btnChestAction;

  @NonNull
  public final VerbaButton btnChestClaim;

  /**
   * Same object as rootView, so any change made through either reference affects the single root
   * view.
   */
  @NonNull
  public final LinearLayout chestLayout;

  @NonNull
  public final ShapeableImageView backgroundImage;

  @NonNull
  public final ImageView prizeImage;

  @NonNull
  public final ProgressBarComparator progressComparator;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView remainingTimeText;

  /**
   * Private; only bind constructs it, after every child lookup has succeeded.
   */
  private EventChestBinding(@NonNull LinearLayout rootView,
      @NonNull VerbaImageButton btnChestAction, @NonNull VerbaButton btnChestClaim,
      @NonNull LinearLayout chestLayout, @NonNull ShapeableImageView backgroundImage,
      @NonNull ImageView prizeImage, @NonNull ProgressBarComparator progressComparator,
      @NonNull TextView messageText, @NonNull TextView remainingTimeText) {
    this.rootView = rootView;
    this.btnChestAction = btnChestAction;
    this.btnChestClaim = btnChestClaim;
    this.chestLayout = chestLayout;
    this.backgroundImage = backgroundImage;
    this.prizeImage = prizeImage;
    this.progressComparator = progressComparator;
    this.messageText = messageText;
    this.remainingTimeText = remainingTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventChestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventChestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the addView below is the only attach; parent still supplies
    // layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_event_chest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventChestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order decides which id a failure reports. If both the claim button and the prize
    // image are absent, the message names btn_event_chest_claim, because it is checked first.
    missingId: {
      id = R.id.btn_event_chest_action;
      VerbaImageButton btnChestAction = ViewBindings.findChildViewById(rootView, id);
      if (btnChestAction == null) {
        break missingId;
      }

      id = R.id.btn_event_chest_claim;
      VerbaButton btnChestClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnChestClaim == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a LinearLayout throws
      // ClassCastException once both buttons are found, before the images and texts are checked.
      LinearLayout chestLayout = (LinearLayout) rootView;

      id = R.id.image_event_chest_background;
      ShapeableImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.image_event_chest_prize;
      ImageView prizeImage = ViewBindings.findChildViewById(rootView, id);
      if (prizeImage == null) {
        break missingId;
      }

      id = R.id.progress_comparator_event_chest;
      ProgressBarComparator progressComparator = ViewBindings.findChildViewById(rootView, id);
      if (progressComparator == null) {
        break missingId;
      }

      id = R.id.text_card_event_chest_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.text_card_event_chest_remaining_time;
      TextView remainingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeText == null) {
        break missingId;
      }

      // rootView and chestLayout are passed as the same instance, so the two fields alias one
      // view.
      return new EventChestBinding((LinearLayout) rootView, btnChestAction, btnChestClaim,
          chestLayout, backgroundImage, prizeImage, progressComparator, messageText,
          remainingTimeText);
    }
    // id still holds the last assigned value, which is the first child found missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate need no try block, and a
    // missing view fails at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
