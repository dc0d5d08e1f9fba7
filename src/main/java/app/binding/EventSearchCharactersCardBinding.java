/*
 * Binds the card_home_event_search_characters layout, whose root is a MaterialCardView, to typed
 * fields. The root object is exposed twice: once privately through getRoot and once as the public
 * cardView. Five further views are found beneath it by id. Both inflate overloads funnel into
 * bind, and a missing child aborts with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaImageButton;

public final class EventSearchCharactersCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final VerbaImageButton searchButton;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final ImageView shovelImage;

  /**
   * rootView and cardView receive the same object from bind, so they are two names for one view.
   */
  private EventSearchCharactersCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull VerbaImageButton searchButton,
      @NonNull TextView currencyText, @NonNull ShapeableImageView image,
      @NonNull TextView remainingText, @NonNull ImageView shovelImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.searchButton = searchButton;
    this.currencyText = currencyText;
    this.image = image;
    this.remainingText = remainingText;
    this.shovelImage = shovelImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventSearchCharactersCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventSearchCharactersCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so it returns the card and not the parent. The
    // parent contributes only layout params.
    View root = inflater.inflate(R.layout.card_home_event_search_characters, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventSearchCharactersCardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The card is taken from the root by a cast rather than by an id lookup, because
      // findChildViewById searches only beneath the view it is given and would not match the root.
      // The cast therefore needs no null check and sets no id.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.card_timed_event_search_characters_button;
      VerbaImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.card_timed_event_search_characters_currency;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.card_timed_event_search_characters_image;
      // The lookup is generic and takes its type from the variable, so a view of another class
      // under this id fails with ClassCastException at this assignment, not with the missing-view
      // exception.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.card_timed_event_search_characters_remaining;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      id = R.id.inner_image_shovel;
      ImageView shovelImage = ViewBindings.findChildViewById(rootView, id);
      if (shovelImage == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as cardView.
      return new EventSearchCharactersCardBinding((MaterialCardView) rootView, cardView,
          searchButton, currencyText, image, remainingText, shovelImage);
    }
    // id here is one of the five looked-up ids; the card cast never reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
