package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;

public final class TutorialBoosterSpecialBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  private TutorialBoosterSpecialBinding(@androidx.annotation.NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TutorialBoosterSpecialBinding bind(@androidx.annotation.NonNull View rootView) {
    // bind looks up no child views, so this is its only check. Without it, a null root would pass
    // the cast below and yield a binding whose getRoot() returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TutorialBoosterSpecialBinding((LinearLayout) rootView);
  }

  @androidx.annotation.NonNull
  public static TutorialBoosterSpecialBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TutorialBoosterSpecialBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout, so bind gets it rather than the parent.
    View root = inflater.inflate(R.layout.view_tutorial_booster_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
