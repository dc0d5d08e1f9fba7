/*
 * Binds the layout_verba_extended_goal_simplified layout: a ConstraintLayout root holding a goal
 * logo image and a ProgressBarComparator. bind finds both children by id and fails with a
 * NullPointerException that names the first missing one. It uses the root itself as the container
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ProgressBarComparator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExtendedGoalSimplifiedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root, cast from the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView goalLogo;

  @NonNull
  public final ProgressBarComparator progressComparator;

  /**
   * The constructor takes goalLogo before container, unlike the field order, and the call in bind
   * follows this parameter order.
   */
  private ExtendedGoalSimplifiedBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView goalLogo, @NonNull ConstraintLayout container,
      @NonNull ProgressBarComparator progressComparator) {
    this.root = root;
    this.container = container;
    this.goalLogo = goalLogo;
    this.progressComparator = progressComparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExtendedGoalSimplifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedGoalSimplifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_verba_extended_goal_simplified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedGoalSimplifiedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_extended_goal_logo;
      ImageView goalLogo = ViewBindings.findChildViewById(rootView, id);
      if (goalLogo == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. A missing logo is therefore reported before a
      // wrong root type, and a wrong root type is reported before a missing comparator.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progress_comparator_extended_goal;
      ProgressBarComparator progressComparator = ViewBindings.findChildViewById(rootView, id);
      if (progressComparator == null) {
        break missingId;
      }

      return new ExtendedGoalSimplifiedBinding((ConstraintLayout) rootView, goalLogo, container,
          progressComparator);
    }
    // Names the id whose lookup failed, which is either the logo or the comparator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
