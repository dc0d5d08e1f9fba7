/*
 * Binds the dialog_challenge_positions layout: a RelativeLayout root, four child views found by
 * id, and a layout field that is the root itself. inflate builds the tree and passes it to bind.
 * bind checks each child in a fixed order and throws, naming the first one it cannot find, before
 * any binding is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ProgressBarMeter;
import com.evveza.verba.graphic.VerbaPositionsLayout;

public final class DialogChallengePositionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutChallengeCountdown;

  @NonNull
  public final VerbaPositionsLayout layoutChallengePositions;

  /**
   * Same object as rootView, not a separate child; it is public, while rootView is reachable only
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ProgressBarMeter progressMeterChallenge;

  @NonNull
  public final TextView textCountdownChallenge;

  private DialogChallengePositionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutChallengeCountdown,
      @NonNull VerbaPositionsLayout layoutChallengePositions, @NonNull RelativeLayout layout,
      @NonNull ProgressBarMeter progressMeterChallenge, @NonNull TextView textCountdownChallenge) {
    this.rootView = rootView;
    this.layoutChallengeCountdown = layoutChallengeCountdown;
    this.layoutChallengePositions = layoutChallengePositions;
    this.layout = layout;
    this.progressMeterChallenge = progressMeterChallenge;
    this.textCountdownChallenge = textCountdownChallenge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengePositionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengePositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachToParent true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_challenge_positions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengePositionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // A break on any missing view jumps past the return to the reporting code below.
    missingId: {
      id = R.id.layout_challenge_countdown;
      LinearLayout layoutChallengeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutChallengeCountdown == null) {
        break missingId;
      }

      id = R.id.layout_challenge_positions;
      VerbaPositionsLayout layoutChallengePositions = ViewBindings.findChildViewById(rootView, id);
      if (layoutChallengePositions == null) {
        break missingId;
      }

      // The root is taken as layout without a lookup, so id is not updated and no null check is
      // needed. A root that is not a RelativeLayout fails here with ClassCastException, before the
      // remaining two lookups run.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.progressMeterChallenge;
      ProgressBarMeter progressMeterChallenge = ViewBindings.findChildViewById(rootView, id);
      if (progressMeterChallenge == null) {
        break missingId;
      }

      id = R.id.text_countdown_challenge;
      TextView textCountdownChallenge = ViewBindings.findChildViewById(rootView, id);
      if (textCountdownChallenge == null) {
        break missingId;
      }

      return new DialogChallengePositionsBinding((RelativeLayout) rootView,
          layoutChallengeCountdown, layoutChallengePositions, layout, progressMeterChallenge,
          textCountdownChallenge);
    }
    // Reports the lookup that failed, since id was last assigned just before the null check that
    // broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
