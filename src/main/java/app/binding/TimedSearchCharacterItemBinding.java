/*
 * Binds a small item layout with a cover image and a text label inside a RelativeLayout root.
 * inflate loads the layout and hands the root to bind. bind requires both children and throws
 * naming whichever is missing, so a returned binding always has both fields set.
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
import com.evveza.verba.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimedSearchCharacterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageCoverSearchCharacter;

  @NonNull
  public final TextView textSearchCharacter;

  private TimedSearchCharacterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageCoverSearchCharacter, @NonNull TextView textSearchCharacter) {
    this.rootView = rootView;
    this.imageCoverSearchCharacter = imageCoverSearchCharacter;
    this.textSearchCharacter = textSearchCharacter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimedSearchCharacterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. Attaching, when requested, happens
   * through addView and needs a non-null parent.
   */
  @NonNull
  public static TimedSearchCharacterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_timed_search_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimedSearchCharacterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Both lookups share id; if the cover image is missing, the text label is never looked up and
    // the error names the image.
    missingId: {
      id = R.id.image_cover_search_character;
      ImageView imageCoverSearchCharacter = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverSearchCharacter == null) {
        break missingId;
      }

      id = R.id.text_search_character;
      TextView textSearchCharacter = ViewBindings.findChildViewById(rootView, id);
      if (textSearchCharacter == null) {
        break missingId;
      }

      return new TimedSearchCharacterItemBinding((RelativeLayout) rootView,
          imageCoverSearchCharacter, textSearchCharacter);
    }
    // Builds the message from the full resource name, e.g. "<package>:id/text_search_character"
    // when the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
