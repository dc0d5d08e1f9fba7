/*
 * Binds the view_tutorial_broken_3 layout and keeps only its ScrollView root, as no child views of
 * it are exposed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.verba.R;

public final class TutorialBrokenBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView root;

  private TutorialBrokenBinding2(@NonNull ScrollView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static TutorialBrokenBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBrokenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own ScrollView rather than parent.
    View root = inflater.inflate(R.layout.view_tutorial_broken_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, bind only checks the root: a null rootView throws a
   * NullPointerException with message rootView, and a root that is not a ScrollView fails the cast
   * with a ClassCastException.
   */
  @NonNull
  public static TutorialBrokenBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TutorialBrokenBinding2((ScrollView) rootView);
  }
}
