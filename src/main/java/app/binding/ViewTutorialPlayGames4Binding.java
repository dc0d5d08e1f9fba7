/*
 * Binds a layout whose LinearLayout root has no child views bound, so the binding holds only the
 * root.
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

public final class ViewTutorialPlayGames4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewTutorialPlayGames4Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialPlayGames4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialPlayGames4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches directly, so bind always receives the LinearLayout root. Attaching
    // through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.view_tutorial_play_games_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialPlayGames4Binding bind(@NonNull View rootView) {
    // The explicit check gives a null root a NullPointerException, since the cast alone would let
    // null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view that is not a LinearLayout throws ClassCastException.
    return new ViewTutorialPlayGames4Binding((LinearLayout) rootView);
  }
}
