/*
 * Binds a tutorial page whose root is a ScrollView and exposes its image view and title text view.
 * Both inflate overloads lead to bind, which looks up the image first and then the title, throwing
 * a NullPointerException naming the first id not found.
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

public final class TutorialGuessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageTutorial;

  @NonNull
  public final TextView tutorialTitle;

  private TutorialGuessBinding(@NonNull ScrollView rootView, @NonNull ImageView imageTutorial,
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
  public static TutorialGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the inflated root, not the parent, reaches bind;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tutorial_guess_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialGuessBinding bind(@NonNull View rootView) {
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

      // The cast only works for a ScrollView root, and it lets getRoot return that type so callers
      // need no cast of their own.
      return new TutorialGuessBinding((ScrollView) rootView, imageTutorial, tutorialTitle);
    }
    // Example: if the title is absent, id holds R.id.tutorial_title and the message ends in
    // id/tutorial_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
