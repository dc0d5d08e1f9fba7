/*
 * Wraps a tutorial page with a ScrollView root and no bound children, so getRoot is its only view
 * access. Inflation goes through bind, which checks for null and casts.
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

public final class TutorialReflexBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private TutorialReflexBinding2(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialReflexBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialReflexBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the root is added to parent only on request; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tutorial_reflex_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialReflexBinding2 bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A non-ScrollView root passes this check
    // but fails at the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TutorialReflexBinding2((ScrollView) rootView);
  }
}
