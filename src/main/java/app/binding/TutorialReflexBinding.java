/*
 * Wraps a tutorial page whose root is a ScrollView, exposing an image and a title. The inflate
 * methods build it from the view_tutorial_reflex_1 layout resource. bind finds both children by ID
 * and throws with the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TutorialReflexBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final ImageView tutorialImage;

  @NonNull
  public final TextView tutorialTitle;

  private TutorialReflexBinding(@NonNull ScrollView root, @NonNull ImageView tutorialImage,
      @NonNull TextView tutorialTitle) {
    this.root = root;
    this.tutorialImage = tutorialImage;
    this.tutorialTitle = tutorialTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  /**
   * The image is found under image_tutorial, not tutorial_image; lookups run image first, then
   * title.
   */
  @NonNull
  public static TutorialReflexBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.image_tutorial;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      id = R.id.tutorial_title;
      TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type throws ClassCastException here.
      return new TutorialReflexBinding((ScrollView) rootView, tutorialImage, tutorialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TutorialReflexBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached with no layout params from any
    // container.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static TutorialReflexBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching happens below when requested and needs a
    // non-null parent.
    View view = inflater.inflate(R.layout.view_tutorial_reflex_1, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
