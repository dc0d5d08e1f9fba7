/*
 * Wraps the view_tutorial_difficulty_1 layout, whose root is a LinearLayout, and binds no child
 * views. inflate builds the tree, and bind only checks the root for null and casts it, so getRoot
 * is the only way to reach the content.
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

public final class TutorialDifficultyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TutorialDifficultyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller decides where the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root. If attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.view_tutorial_difficulty_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialDifficultyBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new TutorialDifficultyBinding((LinearLayout) rootView);
  }
}
