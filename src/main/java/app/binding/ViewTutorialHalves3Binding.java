/*
 * Binds the view_tutorial_halves_3 layout, exposing only its ScrollView root; bind does no id
 * lookups and just checks and casts the root.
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

public final class ViewTutorialHalves3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ViewTutorialHalves3Binding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialHalves3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialHalves3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tutorial_halves_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialHalves3Binding bind(@NonNull View rootView) {
    // A null root would otherwise survive the cast below and be stored, so it is rejected here
    // with a NullPointerException whose message names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewTutorialHalves3Binding((ScrollView) rootView);
  }
}
