/*
 * Binds an event list item whose root is a MaterialCardView. bind resolves an icon, four
 * achievement images and a title by id, and also exposes the root a second time as card. inflate
 * inflates the layout, optionally adds it to a parent, and then calls bind. Either path yields a
 * binding whose fields are all non-null, or it throws naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEventBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView. It is public so callers can reach the card directly, while rootView
   * is reached only through getRoot.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ShapeableImageView imageItemEventIcon;

  @NonNull
  public final ImageView itemEventImageAchieved1;

  @NonNull
  public final ImageView itemEventImageAchieved2;

  @NonNull
  public final ImageView itemEventImageAchieved3;

  @NonNull
  public final ImageView itemEventImageAchieved4;

  @NonNull
  public final TextView textItemEventTitle;

  private ItemEventBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull ShapeableImageView imageItemEventIcon, @NonNull ImageView itemEventImageAchieved1,
      @NonNull ImageView itemEventImageAchieved2, @NonNull ImageView itemEventImageAchieved3,
      @NonNull ImageView itemEventImageAchieved4, @NonNull TextView textItemEventTitle) {
    this.rootView = rootView;
    this.card = card;
    this.imageItemEventIcon = imageItemEventIcon;
    this.itemEventImageAchieved1 = itemEventImageAchieved1;
    this.itemEventImageAchieved2 = itemEventImageAchieved2;
    this.itemEventImageAchieved3 = itemEventImageAchieved3;
    this.itemEventImageAchieved4 = itemEventImageAchieved4;
    this.textItemEventTitle = textItemEventTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the item is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build layout parameters for the root. attachToRoot stays
    // false so the card root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    // Requires a non-null parent when true; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out with id set to the view just looked up, which the code after
    // the block turns into a name.
    missingId: {
      // card is the root itself, cast rather than looked up, so it has no null check and can never
      // be reported missing. The cast throws ClassCastException if the root is not a
      // MaterialCardView.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.image_item_event_icon;
      // The result is cast to ShapeableImageView. A plain ImageView under this id would fail the
      // cast rather than the null check.
      ShapeableImageView imageItemEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageItemEventIcon == null) {
        break missingId;
      }

      id = R.id.item_event_image_achieved_1;
      ImageView itemEventImageAchieved1 = ViewBindings.findChildViewById(rootView, id);
      if (itemEventImageAchieved1 == null) {
        break missingId;
      }

      id = R.id.item_event_image_achieved_2;
      ImageView itemEventImageAchieved2 = ViewBindings.findChildViewById(rootView, id);
      if (itemEventImageAchieved2 == null) {
        break missingId;
      }

      id = R.id.item_event_image_achieved_3;
      ImageView itemEventImageAchieved3 = ViewBindings.findChildViewById(rootView, id);
      if (itemEventImageAchieved3 == null) {
        break missingId;
      }

      id = R.id.item_event_image_achieved_4;
      ImageView itemEventImageAchieved4 = ViewBindings.findChildViewById(rootView, id);
      if (itemEventImageAchieved4 == null) {
        break missingId;
      }

      id = R.id.text_item_event_title;
      TextView textItemEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemEventTitle == null) {
        break missingId;
      }

      // The root and card arguments both receive the same rootView, cast to MaterialCardView.
      return new ItemEventBinding((MaterialCardView) rootView, card, imageItemEventIcon,
          itemEventImageAchieved1, itemEventImageAchieved2, itemEventImageAchieved3,
          itemEventImageAchieved4, textItemEventTitle);
    }
    // Turns the last stored id into its resource name, so the exception states which required
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
