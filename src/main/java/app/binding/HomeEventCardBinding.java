/*
 * Binds the card_home_event layout, whose root is a MaterialCardView, to typed fields. inflate
 * creates the tree and bind looks up a button, an icon and two texts by id among the root's
 * descendants. The card itself is taken from the root rather than looked up. As a result, the card
 * field and getRoot return the same object. A missing view stops binding with an exception that
 * names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaImageButton;

public final class HomeEventCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final VerbaImageButton btnOpenEventHome;

  /**
   * Holds the same MaterialCardView as rootView; it is public so callers can style the card
   * without calling getRoot.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ShapeableImageView imageHomeCurrentEventIcon;

  @NonNull
  public final TextView textHomeEventSubtitle;

  @NonNull
  public final TextView textHomeEventTitle;

  private HomeEventCardBinding(@NonNull MaterialCardView rootView,
      @NonNull VerbaImageButton btnOpenEventHome, @NonNull MaterialCardView card,
      @NonNull ShapeableImageView imageHomeCurrentEventIcon,
      @NonNull TextView textHomeEventSubtitle, @NonNull TextView textHomeEventTitle) {
    this.rootView = rootView;
    this.btnOpenEventHome = btnOpenEventHome;
    this.card = card;
    this.imageHomeCurrentEventIcon = imageHomeCurrentEventIcon;
    this.textHomeEventSubtitle = textHomeEventSubtitle;
    this.textHomeEventTitle = textHomeEventTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeEventCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent for layout params, and the caller must add the returned
    // root wherever the card is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEventCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself, which bind needs as its root. Any
    // attaching happens afterwards under the caller's flag, and parent must then be non-null.
    View root = inflater.inflate(R.layout.card_home_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEventCardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_open_event_home;
      // VerbaImageButton must be a View subclass for this generic lookup to return it; the
      // assignment fixes the expected type.
      VerbaImageButton btnOpenEventHome = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenEventHome == null) {
        break missingId;
      }

      // The card is the root view, and findChildViewById never matches the root, so it is obtained
      // by cast. A root that is not a MaterialCardView throws ClassCastException here, before the
      // remaining lookups run.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.image_home_current_event_icon;
      // id was reassigned just above, so a miss here reports the icon's id rather than the
      // button's.
      ShapeableImageView imageHomeCurrentEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageHomeCurrentEventIcon == null) {
        break missingId;
      }

      id = R.id.text_home_event_subtitle;
      TextView textHomeEventSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textHomeEventSubtitle == null) {
        break missingId;
      }

      id = R.id.text_home_event_title;
      TextView textHomeEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHomeEventTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both fields end up referring to one
      // object.
      return new HomeEventCardBinding((MaterialCardView) rootView, btnOpenEventHome, card,
          imageHomeCurrentEventIcon, textHomeEventSubtitle, textHomeEventTitle);
    }
    // Only a break leads here. id is the first unresolved view in check order, turned into a
    // readable resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
