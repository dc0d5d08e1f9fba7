/*
 * Binds the extended goal layout to typed fields for its logo image, progress comparator and
 * description text. It also exposes container, which is the ConstraintLayout root itself. inflate
 * creates the tree and calls bind. bind checks the three child ids in order and throws with the
 * resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ProgressBarComparator;

public final class ExtendedGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView goalLogo;

  /**
   * Same object as the root returned by getRoot; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBarComparator progressComparator;

  @NonNull
  public final TextView description;

  private ExtendedGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView goalLogo, @NonNull ConstraintLayout container,
      @NonNull ProgressBarComparator progressComparator, @NonNull TextView description) {
    this.rootView = rootView;
    this.goalLogo = goalLogo;
    this.container = container;
    this.progressComparator = progressComparator;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_verba_extended_goal, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedGoalBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it by resource name.
    int id;
    missingId: {
      id = R.id.image_extended_goal_logo;
      ImageView goalLogo = ViewBindings.findChildViewById(rootView, id);
      if (goalLogo == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly. A root of another type throws
      // ClassCastException at this point, after the logo was found but before the other two ids
      // are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progress_comparator_extended_goal;
      ProgressBarComparator progressComparator = ViewBindings.findChildViewById(rootView, id);
      if (progressComparator == null) {
        break missingId;
      }

      id = R.id.text_extended_goal_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so the root and container fields
      // refer to one view.
      return new ExtendedGoalBinding((ConstraintLayout) rootView, goalLogo, container,
          progressComparator, description);
    }
    // Example: if only text_extended_goal_description is missing, the message ends with
    // id/text_extended_goal_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
