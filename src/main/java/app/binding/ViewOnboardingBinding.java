/*
 * Wraps the view_onboarding_1 layout, exposing only its LinearLayout root and no children.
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

public final class ViewOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ViewOnboardingBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewOnboardingBinding bind(@NonNull View rootView) {
    // bind looks up no children, so this is its only null guard; without it, a null rootView would
    // pass the cast unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout throws ClassCastException.
    return new ViewOnboardingBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ViewOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; addView then
    // attaches it when asked.
    View view = inflater.inflate(R.layout.view_onboarding_1, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
