/*
 * Wraps only the LinearLayout root of view_tutorial_play_leaderboards_2, with no child views
 * looked up. Inflation and direct binding both end in bind.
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

public final class TutorialPlayLeaderboardsBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TutorialPlayLeaderboardsBinding2(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPlayLeaderboardsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPlayLeaderboardsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for the cast in bind. When
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.view_tutorial_play_leaderboards_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPlayLeaderboardsBinding2 bind(@NonNull View rootView) {
    // The explicit check rejects null with a message naming the argument. Otherwise the cast below
    // would let null through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be a LinearLayout.
    return new TutorialPlayLeaderboardsBinding2((LinearLayout) rootView);
  }
}
