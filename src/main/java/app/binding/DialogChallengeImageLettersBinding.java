/*
 * Binds the dialog_challenge_image_letters layout, which has a RelativeLayout root. Four child
 * views are looked up in order, and the first one that is absent aborts with a
 * NullPointerException naming its id. The root is exposed twice: through getRoot and as the public
 * container field.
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
import com.evveza.verba.graphic.VerbaImageLettersLayout;

public final class DialogChallengeImageLettersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutChallengeCountdown;

  @NonNull
  public final VerbaImageLettersLayout layoutChallengeImageLetters;

  /**
   * The same object as rootView. No lookup backs it, so it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBarMeter progressMeterChallenge;

  @NonNull
  public final TextView textCountdownChallenge;

  /**
   * Private, so instances exist only after bind has found all four looked-up children.
   */
  private DialogChallengeImageLettersBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutChallengeCountdown,
      @NonNull VerbaImageLettersLayout layoutChallengeImageLetters,
      @NonNull RelativeLayout container, @NonNull ProgressBarMeter progressMeterChallenge,
      @NonNull TextView textCountdownChallenge) {
    this.rootView = rootView;
    this.layoutChallengeCountdown = layoutChallengeCountdown;
    this.layoutChallengeImageLetters = layoutChallengeImageLetters;
    this.container = container;
    this.progressMeterChallenge = progressMeterChallenge;
    this.textCountdownChallenge = textCountdownChallenge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengeImageLettersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeImageLettersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_challenge_image_letters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeImageLettersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.layout_challenge_countdown;
      LinearLayout layoutChallengeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutChallengeCountdown == null) {
        break missingId;
      }

      id = R.id.layout_challenge_image_letters;
      VerbaImageLettersLayout layoutChallengeImageLetters = ViewBindings.findChildViewById(rootView, id);
      if (layoutChallengeImageLetters == null) {
        break missingId;
      }

      // Cast from the root rather than found by id, so this step cannot break out of the block. It
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      // This id is camelCase, unlike the snake_case ids around it. It must match the layout's
      // android:id exactly, or this step breaks out and the error names progressMeterChallenge.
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

      // The root is cast again here. container and rootView end up as the same reference.
      return new DialogChallengeImageLettersBinding((RelativeLayout) rootView,
          layoutChallengeCountdown, layoutChallengeImageLetters, container, progressMeterChallenge,
          textCountdownChallenge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
