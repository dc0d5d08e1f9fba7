/*
 * Gives typed access to the view_tutorial_booster_skip layout, whose binding holds only the root
 * LinearLayout and no child views. inflate builds the view tree and hands it to bind, which wraps
 * it.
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

public final class BoosterSkipTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BoosterSkipTutorialBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoosterSkipTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoosterSkipTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tutorial_booster_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoosterSkipTutorialBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so this check is the only guard. A non-null view that is not a
    // LinearLayout fails instead with a ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BoosterSkipTutorialBinding((LinearLayout) rootView);
  }
}
