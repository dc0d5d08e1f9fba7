/*
 * Wraps a tutorial layout whose root is a ScrollView and binds no child views. inflate loads it
 * and bind only casts the root, so callers reach its content through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.verba.R;
import androidx.viewbinding.ViewBinding;

public final class TutorialConceptsViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private TutorialConceptsViewBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialConceptsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialConceptsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tutorial_concepts_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to check, bind throws only on a null view (message "rootView") or, through
   * the cast, on a root that is not a ScrollView.
   */
  @NonNull
  public static TutorialConceptsViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TutorialConceptsViewBinding((ScrollView) rootView);
  }
}
