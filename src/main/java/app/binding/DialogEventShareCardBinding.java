/*
 * Holds typed references to the seven named children of the event share card dialog layout, under
 * a ConstraintLayout root. Both inflate overloads build the view tree and pass its root to bind,
 * and bind also accepts a tree inflated elsewhere. bind resolves each id in a fixed order and
 * refuses to build the holder if any child is absent. Field names differ from their ids, for
 * example shareWordButton for button_event_card_share_word, so search by id when matching a field
 * to the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.VerbaWordView;

public final class DialogEventShareCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerbaButton shareWordButton;

  @NonNull
  public final ShapeableImageView backgroundImage;

  @NonNull
  public final ImageView innerImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final TextView definitionText;

  @NonNull
  public final VerbaWordView wordView;

  /**
   * Private so that instances come only from bind, once all seven children have been found.
   */
  private DialogEventShareCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerbaButton shareWordButton, @NonNull ShapeableImageView backgroundImage,
      @NonNull ImageView innerImage, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout shareLayout, @NonNull TextView definitionText,
      @NonNull VerbaWordView wordView) {
    this.rootView = rootView;
    this.shareWordButton = shareWordButton;
    this.backgroundImage = backgroundImage;
    this.innerImage = innerImage;
    this.contentLayout = contentLayout;
    this.shareLayout = shareLayout;
    this.definitionText = definitionText;
    this.wordView = wordView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the new root rather than the parent;
    // parent is passed only to supply layout params.
    View root = inflater.inflate(R.layout.dialog_event_share_card, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventShareCardBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it by resource name.
    int id;
    // Lookups go from button_event_card_share_word to word_view_event_card. An error names only
    // the first one missing, and the ids after it are never checked.
    missingId: {
      id = R.id.button_event_card_share_word;
      VerbaButton shareWordButton = ViewBindings.findChildViewById(rootView, id);
      if (shareWordButton == null) {
        break missingId;
      }

      id = R.id.image_event_card_background;
      ShapeableImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // This id follows a different naming pattern from its neighbours, so searching the layout
      // for event_card ids will not find it.
      id = R.id.inner_image_app_card_event;
      ImageView innerImage = ViewBindings.findChildViewById(rootView, id);
      if (innerImage == null) {
        break missingId;
      }

      id = R.id.inner_layout_event_card_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_to_share;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.text_event_card_definition;
      TextView definitionText = ViewBindings.findChildViewById(rootView, id);
      if (definitionText == null) {
        break missingId;
      }

      id = R.id.word_view_event_card;
      VerbaWordView wordView = ViewBindings.findChildViewById(rootView, id);
      if (wordView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all children exist.
      return new DialogEventShareCardBinding((ConstraintLayout) rootView, shareWordButton,
          backgroundImage, innerImage, contentLayout, shareLayout, definitionText, wordView);
    }
    // Example: if inner_layout_event_card_content is missing, id holds that value when the block
    // exits, and the message ends with id/inner_layout_event_card_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
