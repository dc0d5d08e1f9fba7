/*
 * Wraps the view_tutorial_broken_2 layout, whose root is a ScrollView, and exposes nothing but
 * that root. bind looks up no children, so the only ways it can fail are a null view or a root of
 * another type.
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

public final class TutorialBrokenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private TutorialBrokenBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBrokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBrokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tutorial_broken_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBrokenBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this explicit check turns a null
    // argument into an error that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-ScrollView root throws ClassCastException here.
    return new TutorialBrokenBinding((ScrollView) rootView);
  }
}
