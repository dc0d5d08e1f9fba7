/*
 * Exposes the layout_custom_timer layout as a RelativeLayout root plus a background ImageView, a
 * ProgressBar and a countdown TextView. Inflating goes through bind, which looks up each required
 * child in a fixed order and stops at the first one that is absent. A binding that is constructed
 * therefore has all three fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class CustomTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBackgroundCustomTimer;

  @NonNull
  public final ProgressBar progressCustomTimer;

  @NonNull
  public final TextView textCountdownCustomTimer;

  private CustomTimerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBackgroundCustomTimer, @NonNull ProgressBar progressCustomTimer,
      @NonNull TextView textCountdownCustomTimer) {
    this.rootView = rootView;
    this.imageBackgroundCustomTimer = imageBackgroundCustomTimer;
    this.progressCustomTimer = progressCustomTimer;
    this.textCountdownCustomTimer = textCountdownCustomTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout parameters from parent but is not attached by the inflater;
    // attachToParent adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookups run image, then progress bar, then text. If both the progress bar and the text
    // are missing, only the progress bar's id is reported, because the break happens at the first
    // null.
    missingId: {
      id = R.id.image_background_custom_timer;
      ImageView imageBackgroundCustomTimer = ViewBindings.findChildViewById(rootView, id);
      if (imageBackgroundCustomTimer == null) {
        break missingId;
      }

      id = R.id.progress_custom_timer;
      ProgressBar progressCustomTimer = ViewBindings.findChildViewById(rootView, id);
      if (progressCustomTimer == null) {
        break missingId;
      }

      id = R.id.text_countdown_custom_timer;
      TextView textCountdownCustomTimer = ViewBindings.findChildViewById(rootView, id);
      if (textCountdownCustomTimer == null) {
        break missingId;
      }

      return new CustomTimerBinding((RelativeLayout) rootView, imageBackgroundCustomTimer,
          progressCustomTimer, textCountdownCustomTimer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message names the view, for example one ending in id/progress_custom_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
