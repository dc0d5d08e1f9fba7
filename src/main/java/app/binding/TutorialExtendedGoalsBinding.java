/*
 * Wraps a tutorial layout that exposes no child views, only its LinearLayout root, built from the
 * view_tutorial_extended_goals_2 layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;

public final class TutorialExtendedGoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private TutorialExtendedGoalsBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TutorialExtendedGoalsBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, so this check is what rejects null. Without it,
    // the cast would pass and create a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TutorialExtendedGoalsBinding((LinearLayout) rootView);
  }

  @NonNull
  public static TutorialExtendedGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static TutorialExtendedGoalsBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind casts.
    View view = inflater.inflate(R.layout.view_tutorial_extended_goals_2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
