/*
 * Binds the two views of the view_tutorial_pipes_1 layout, under its ScrollView root, to typed
 * fields. inflate builds the layout and passes it to bind, which throws a NullPointerException
 * naming the first id it cannot find.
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

public final class TutorialPipesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageTutorial;

  @NonNull
  public final TextView tutorialTitle;

  private TutorialPipesBinding(@NonNull ScrollView rootView, @NonNull ImageView imageTutorial,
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
  public static TutorialPipesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the layout root, not the parent, is returned; attaching is left to addView
    // below.
    View root = inflater.inflate(R.layout.view_tutorial_pipes_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPipesBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view kept in id.
    int id;
    // id holds the lookup in progress, so a break reports the view that failed.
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

      return new TutorialPipesBinding((ScrollView) rootView, imageTutorial, tutorialTitle);
    }
    // Example: if image_tutorial is present but tutorial_title is not, id holds
    // R.id.tutorial_title when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
