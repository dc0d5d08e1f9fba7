/*
 * Gives typed access to the view_tutorial_challenge_2 layout: its LinearLayout root, two nested
 * LinearLayouts and a countdown TextView. inflate hands the new tree to bind. bind finds the three
 * children by ID and constructs the binding, or throws a NullPointerException naming the first ID
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class TutorialChallengeBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutChallengeCountdown;

  @NonNull
  public final LinearLayout layoutProgressMeterCounter;

  @NonNull
  public final TextView textCountdownChallenge;

  private TutorialChallengeBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutChallengeCountdown,
      @NonNull LinearLayout layoutProgressMeterCounter,
      @NonNull TextView textCountdownChallenge) {
    this.rootView = rootView;
    this.layoutChallengeCountdown = layoutChallengeCountdown;
    this.layoutProgressMeterCounter = layoutProgressMeterCounter;
    this.textCountdownChallenge = textCountdownChallenge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialChallengeBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is detached and the caller decides where to
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialChallengeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tutorial_challenge_2, parent, false);
    if (attachToParent) {
      // The view is added by hand after inflation so that root stays the layout's own top view;
      // this requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialChallengeBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three lookups run in declaration order and stop at the first null, so once one is
      // missing the later IDs are not searched.
      id = R.id.layout_challenge_countdown;
      LinearLayout layoutChallengeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutChallengeCountdown == null) {
        break missingId;
      }

      id = R.id.layout_progress_meter_counter;
      LinearLayout layoutProgressMeterCounter = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressMeterCounter == null) {
        break missingId;
      }

      id = R.id.text_countdown_challenge;
      TextView textCountdownChallenge = ViewBindings.findChildViewById(rootView, id);
      if (textCountdownChallenge == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match the layout's top element, and the found children
      // are passed in the order of the constructor's parameters.
      return new TutorialChallengeBinding2((LinearLayout) rootView, layoutChallengeCountdown,
          layoutProgressMeterCounter, textCountdownChallenge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
