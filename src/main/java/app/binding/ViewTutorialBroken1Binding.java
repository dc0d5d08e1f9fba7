/*
 * Binds a tutorial page whose scrollable root holds an image and a title. inflate builds the tree
 * from R.layout.view_tutorial_broken_1 and passes it to bind, which checks image_tutorial and then
 * tutorial_title before returning a filled instance or throwing with the first missing ID.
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

/**
 * The root is a ScrollView, so getRoot() hands callers the scrolling container rather than the
 * image or title inside it.
 */
public final class ViewTutorialBroken1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageTutorial;

  @NonNull
  public final TextView tutorialTitle;

  private ViewTutorialBroken1Binding(@NonNull ScrollView rootView, @NonNull ImageView imageTutorial,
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
  public static ViewTutorialBroken1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialBroken1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the other tutorial bindings that use the same two
    // child IDs; the parent just shapes LayoutParams, and attaching with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_tutorial_broken_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialBroken1Binding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      // image_tutorial and tutorial_title are the same IDs another tutorial binding checks, so
      // bind succeeds on any tree with a ScrollView root and both IDs, whichever layout produced
      // it.
      id = R.id.image_tutorial;
      ImageView imageTutorial = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTutorial == null) {
        break missingId;
      }

      id = R.id.tutorial_title;
      TextView tutorialTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView; a tree from a layout with another root type throws
      // ClassCastException here even when both children exist.
      return new ViewTutorialBroken1Binding((ScrollView) rootView, imageTutorial, tutorialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
