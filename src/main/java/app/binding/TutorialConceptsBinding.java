/*
 * Binds the first concepts tutorial layout: a ScrollView root holding one named ImageView. inflate
 * builds the tree and calls bind. bind finds image_tutorial under the root and throws with that
 * id's resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class TutorialConceptsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView tutorialImage;

  /**
   * Private so that only bind creates instances, after the image was found.
   */
  private TutorialConceptsBinding(@NonNull ScrollView rootView,
      @NonNull ImageView tutorialImage) {
    this.rootView = rootView;
    this.tutorialImage = tutorialImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialConceptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialConceptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the ScrollView root is returned to bind; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.view_tutorial_concepts_1, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialConceptsBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it by resource name.
    int id;
    missingId: {
      // A ScrollView holds a single direct child, but findChildViewById also searches inside each
      // child, so the image may sit deeper in that child's tree.
      id = R.id.image_tutorial;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new TutorialConceptsBinding((ScrollView) rootView, tutorialImage);
    }
    // Only image_tutorial can reach this point, so the message always ends with id/image_tutorial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
