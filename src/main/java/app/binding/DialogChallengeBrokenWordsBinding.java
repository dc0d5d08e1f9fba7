/*
 * Gives typed access to the views of dialog_challenge_broken_words. bind looks up four required
 * descendants in a fixed order and stores the root twice, as the private root and as the public
 * container field, before constructing the holder. The first missing id ends the lookups with a
 * NullPointerException naming that resource. The inflate overloads only create the view tree and
 * delegate to bind.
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

import com.evveza.verba.R;
import com.evveza.verba.graphic.ProgressBarMeter;
import com.evveza.verba.graphic.VerbaBrokenWordsLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChallengeBrokenWordsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerbaBrokenWordsLayout brokenWords;

  @NonNull
  public final LinearLayout countdownLayout;

  /**
   * Refers to the same object that getRoot returns, not to a separate child layout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBarMeter progressMeter;

  @NonNull
  public final TextView countdownText;

  private DialogChallengeBrokenWordsBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaBrokenWordsLayout brokenWords, @NonNull LinearLayout countdownLayout,
      @NonNull RelativeLayout container, @NonNull ProgressBarMeter progressMeter,
      @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.brokenWords = brokenWords;
    this.countdownLayout = countdownLayout;
    this.container = container;
    this.progressMeter = progressMeter;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengeBrokenWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeBrokenWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_challenge_broken_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeBrokenWordsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.layout_challenge_broken_words;
      // Field and id names differ here, since brokenWords comes from
      // layout_challenge_broken_words, so renaming the id in the layout means updating this
      // lookup.
      VerbaBrokenWordsLayout brokenWords = ViewBindings.findChildViewById(rootView, id);
      if (brokenWords == null) {
        break missingId;
      }

      id = R.id.layout_challenge_countdown;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root view itself; the cast throws
      // ClassCastException if the root is not a RelativeLayout, before the remaining lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.progressMeterChallenge;
      ProgressBarMeter progressMeter = ViewBindings.findChildViewById(rootView, id);
      if (progressMeter == null) {
        break missingId;
      }

      id = R.id.text_countdown_challenge;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      return new DialogChallengeBrokenWordsBinding((RelativeLayout) rootView, brokenWords,
          countdownLayout, container, progressMeter, countdownText);
    }
    // id still holds the failed lookup, for example progressMeterChallenge if the two earlier
    // views were found but the meter was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
