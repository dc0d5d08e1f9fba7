/*
 * Binds the view_tutorial_booster_simple layout, whose only exposed view is its LinearLayout root;
 * inflate builds the tree, and bind wraps it without any id lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.verba.R;

public final class ViewTutorialBoosterSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewTutorialBoosterSimpleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialBoosterSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialBoosterSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tutorial_booster_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialBoosterSimpleBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only guard against a null root. Without it, a
    // null would pass through the cast and be stored, since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any type other than LinearLayout.
    return new ViewTutorialBoosterSimpleBinding((LinearLayout) rootView);
  }
}
