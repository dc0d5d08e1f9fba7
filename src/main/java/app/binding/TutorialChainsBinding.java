/*
 * Binds the view_tutorial_chains_1 layout, whose root is a ScrollView, to an ImageView and a title
 * TextView. inflate expands the layout and calls bind, which finds both views by ID and builds the
 * holder only if both exist. Otherwise it throws a NullPointerException naming the first missing
 * ID.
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
 * Su función única es mapear el archivo XML (el layout visual) con el código Java,
 * sin necesidad de escribir findViewById() repetitivos.
 */
public final class TutorialChainsBinding implements ViewBinding {
  /**
   * A ScrollView, so getRoot returns ScrollView rather than RelativeLayout.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView tutorialImage;

  @NonNull
  public final TextView titleText;

  private TutorialChainsBinding(@NonNull ScrollView rootView, @NonNull ImageView tutorialImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.tutorialImage = tutorialImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialChainsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialChainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the ScrollView itself for bind to cast.
    // A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tutorial_chains_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialChainsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.image_tutorial;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      id = R.id.tutorial_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a ScrollView.
      return new TutorialChainsBinding((ScrollView) rootView, tutorialImage, titleText);
    }
    // id holds whichever of the two IDs failed, image_tutorial being checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
