/*
 * Wraps the view_tutorial_reflex_3 layout, whose ScrollView root has no child views bound by id,
 * so the binding exposes only that root. Both inflate methods build the tree and hand it to bind,
 * which rejects null and casts the root.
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

public final class ViewTutorialReflex3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ViewTutorialReflex3Binding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialReflex3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialReflex3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout parameters; addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_tutorial_reflex_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialReflex3Binding bind(@NonNull View rootView) {
    // A null root is turned into a NullPointerException naming the parameter, since @NonNull is
    // not enforced while running.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException for a root other than a ScrollView.
    return new ViewTutorialReflex3Binding((ScrollView) rootView);
  }
}
