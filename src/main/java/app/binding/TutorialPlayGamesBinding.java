/*
 * Binds view_tutorial_play_games_2 by its LinearLayout root alone; no child views are looked up,
 * so the binding exposes only the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evveza.verba.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class TutorialPlayGamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private TutorialPlayGamesBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TutorialPlayGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPlayGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root, then attached only if asked, in which
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.view_tutorial_play_games_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPlayGamesBinding bind(@NonNull View rootView) {
    // With no lookups, this check is bind's only null guard; a root of any other type fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TutorialPlayGamesBinding((LinearLayout) rootView);
  }
}
