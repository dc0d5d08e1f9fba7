/*
 * Binds the view_tutorial_pairs_1 layout to its ScrollView root, one image and one title text.
 * inflate builds the tree and passes its root to bind. bind looks up image_tutorial and then
 * tutorial_title and throws a NullPointerException naming the first one that is missing.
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

public final class TutorialPairsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageTutorial;

  @NonNull
  public final TextView tutorialTitle;

  private TutorialPairsBinding(@NonNull ScrollView rootView, @NonNull ImageView imageTutorial,
      @NonNull TextView tutorialTitle) {
    this.rootView = rootView;
    this.imageTutorial = imageTutorial;
    this.tutorialTitle = tutorialTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() itself.
   */
  @NonNull
  public static TutorialPairsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPairsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that the ScrollView itself, not parent, is what bind receives; a
    // non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tutorial_pairs_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPairsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // If image_tutorial is missing, tutorial_title is never looked up.
    missingId: {
      id = R.id.image_tutorial;
      ImageView imageTutorial = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageTutorial == null) {
        break missingId;
      }

      id = R.id.tutorial_title;
      TextView tutorialTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      // Reached only when both views were found; a root that is not a ScrollView throws
      // ClassCastException here.
      return new TutorialPairsBinding((ScrollView) rootView, imageTutorial, tutorialTitle);
    }
    // For example, "com.evveza.verba:id/tutorial_title" if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
