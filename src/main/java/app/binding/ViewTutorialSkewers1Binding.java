/*
 * Binds the view_tutorial_skewers_1 layout: a ScrollView root plus an image and a title text view
 * found by id. inflate builds the tree and calls bind. bind looks up the image, then the title,
 * and throws, naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class ViewTutorialSkewers1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up before tutorialTitle, so if both are missing the error names image_tutorial.
   */
  @NonNull
  public final ImageView imageTutorial;

  @NonNull
  public final TextView tutorialTitle;

  private ViewTutorialSkewers1Binding(@NonNull ScrollView rootView,
      @NonNull ImageView imageTutorial, @NonNull TextView tutorialTitle) {
    this.rootView = rootView;
    this.imageTutorial = imageTutorial;
    this.tutorialTitle = tutorialTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialSkewers1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialSkewers1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for addView; otherwise the parent only shapes
    // layout params.
    View root = inflater.inflate(R.layout.view_tutorial_skewers_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialSkewers1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.image_tutorial;
      ImageView imageTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imageTutorial == null) {
        break missingId;
      }

      id = R.id.tutorial_title;
      TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only after both lookups succeed. A root of the wrong type that
      // also lacks a child therefore reports the missing id rather than a ClassCastException.
      return new ViewTutorialSkewers1Binding((ScrollView) rootView, imageTutorial, tutorialTitle);
    }
    // id is whichever of the two lookups returned null, expanded here to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
