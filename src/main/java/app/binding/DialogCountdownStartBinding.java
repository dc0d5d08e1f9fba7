/*
 * Holds typed references to the four child views of the countdown start dialog, whose root is a
 * RelativeLayout. Both inflate overloads build the tree from R.layout.dialog_countdown_start and
 * pass it to bind. bind looks up each child by id in a fixed order and either returns a binding or
 * throws, naming the first id it could not find. Every field is final and set once in the private
 * constructor, so a binding exists only when all four views were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class DialogCountdownStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final RelativeLayout layoutCountdown;

  @NonNull
  public final TextView textCountdown;

  @NonNull
  public final TextView textEndDescription;

  private DialogCountdownStartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBackground, @NonNull RelativeLayout layoutCountdown,
      @NonNull TextView textCountdown, @NonNull TextView textEndDescription) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.layoutCountdown = layoutCountdown;
    this.textCountdown = textCountdown;
    this.textEndDescription = textEndDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountdownStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToParent false, and the view is added by hand afterwards.
   * Passing parent still lets the inflater build layout params for the root. When attachToParent
   * is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static DialogCountdownStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_countdown_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountdownStartBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.layout_countdown;
      RelativeLayout layoutCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdown == null) {
        break missingId;
      }

      id = R.id.text_countdown;
      TextView textCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textCountdown == null) {
        break missingId;
      }

      id = R.id.text_end_description;
      TextView textEndDescription = ViewBindings.findChildViewById(rootView, id);
      if (textEndDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new DialogCountdownStartBinding((RelativeLayout) rootView, imageBackground,
          layoutCountdown, textCountdown, textEndDescription);
    }
    // id still holds the value set just before the failed lookup. For example, if only
    // text_countdown is absent, the message names text_countdown and not text_end_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
