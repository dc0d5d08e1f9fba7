/*
 * Wraps the view_tutorial_play_leaderboards_1 layout, whose root is a LinearLayout, without
 * binding any child views. inflate creates the tree and passes it to bind. bind rejects a null
 * root and casts it, so callers reach the content only through getRoot.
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

public final class TutorialPlayLeaderboardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TutorialPlayLeaderboardsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPlayLeaderboardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPlayLeaderboardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root rather than the parent. Any
    // attach happens below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.view_tutorial_play_leaderboards_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPlayLeaderboardsBinding bind(@NonNull View rootView) {
    // Runtime guard, since the @NonNull annotation alone does not stop a null argument; the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new TutorialPlayLeaderboardsBinding((LinearLayout) rootView);
  }
}
