/*
 * Wraps the view_tutorial_intruders_1 layout, a ScrollView root with a tutorial image and a title
 * TextView. Both inflate overloads lead into bind. bind either returns a binding with every field
 * set or throws, naming the first child it could not find.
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

public final class IntrudersTutorialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageTutorial;

  @NonNull
  public final TextView tutorialTitle;

  private IntrudersTutorialBinding(@NonNull ScrollView rootView, @NonNull ImageView imageTutorial,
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

  @NonNull
  public static IntrudersTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntrudersTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized for parent but not attached by the inflater; with attachToParent true,
    // addView runs on parent, which therefore must be non-null.
    View root = inflater.inflate(R.layout.view_tutorial_intruders_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntrudersTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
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

      // The root cast comes last, after both children are found. A root of the wrong type that is
      // also missing a child reports the missing id rather than a ClassCastException.
      return new IntrudersTutorialBinding((ScrollView) rootView, imageTutorial, tutorialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
