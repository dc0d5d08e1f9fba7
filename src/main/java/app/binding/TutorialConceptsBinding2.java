/*
 * Binds view_tutorial_concepts_2: a ScrollView root holding a circle image, a main word text and
 * three option texts. inflate creates the root detached, adds it to parent only when asked, and
 * passes it to bind. bind looks up the five children in order and builds the binding only if all
 * exist; the first miss ends in a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evveza.verba.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TutorialConceptsBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final ImageView innerCircleImage;

  @NonNull
  public final TextView mainWord;

  @NonNull
  public final TextView option1;

  @NonNull
  public final TextView option2;

  @NonNull
  public final TextView option3;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private TutorialConceptsBinding2(@NonNull ScrollView root, @NonNull ImageView innerCircleImage,
      @NonNull TextView mainWord, @NonNull TextView option1, @NonNull TextView option2,
      @NonNull TextView option3) {
    this.root = root;
    this.innerCircleImage = innerCircleImage;
    this.mainWord = mainWord;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static TutorialConceptsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialConceptsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tutorial_concepts_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialConceptsBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null result breaks out here; the ScrollView cast in the return is reached only after
    // the two views before the options and all three option texts are found.
    missingId: {
      id = R.id.inner_image_circle_tutorial;
      ImageView innerCircleImage = ViewBindings.findChildViewById(rootView, id);
      if (innerCircleImage == null) {
        break missingId;
      }

      id = R.id.text_main_word;
      TextView mainWord = ViewBindings.findChildViewById(rootView, id);
      if (mainWord == null) {
        break missingId;
      }

      id = R.id.text_option_1;
      TextView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.text_option_2;
      TextView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.text_option_3;
      TextView option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      return new TutorialConceptsBinding2((ScrollView) rootView, innerCircleImage, mainWord,
          option1, option2, option3);
    }
    // For example, a missing text_option_2 stops the search after the image, the main word and the
    // first option were found, and the message names text_option_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
