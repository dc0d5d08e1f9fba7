/*
 * Wraps the first play games tutorial layout; its LinearLayout root has no named children to bind,
 * so the holder carries only the root.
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

public final class PlayGamesTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayGamesTutorialBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayGamesTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayGamesTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.view_tutorial_play_games_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayGamesTutorialBinding bind(@NonNull View rootView) {
    // The non-null annotation does not stop a null at run time, so this check turns a null
    // argument into a NullPointerException whose message names the parameter. With no children to
    // look up, it is the only check before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new PlayGamesTutorialBinding((LinearLayout) rootView);
  }
}
