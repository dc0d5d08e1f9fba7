/*
 * Binds the row protector tutorial layout, keeping only its LinearLayout root; bind has no
 * children to resolve, so it only null-checks and casts the root.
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

public final class ViewTutorialRowProtectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewTutorialRowProtectorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialRowProtectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialRowProtectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is attached below when requested, so
    // bind always gets the layout root.
    View root = inflater.inflate(R.layout.view_tutorial_row_protector_1, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialRowProtectorBinding bind(@NonNull View rootView) {
    // The only validation bind performs: a null root fails immediately with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a LinearLayout.
    return new ViewTutorialRowProtectorBinding((LinearLayout) rootView);
  }
}
