/*
 * Binds the retry dialog layout. inflate inflates the layout resource, optionally adds it to a
 * parent, and passes the root to bind. bind looks up eleven required child views by id and stores
 * them, with the RelativeLayout root, in final fields. Both paths end in the private constructor,
 * so every field is set once and is non-null. If any child is absent, bind throws rather than
 * returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLevelRetryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot so callers can place it in
   * a dialog or parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerbaButton btnEndBack;

  @NonNull
  public final TextView btnEndVideo;

  @NonNull
  public final ImageView imageDialogBackground;

  @NonNull
  public final ImageView imageRetryReward1;

  @NonNull
  public final ImageView imageRetryReward2;

  @NonNull
  public final ConstraintLayout layoutRetryVideoRewards;

  @NonNull
  public final TextView textEndDescription;

  @NonNull
  public final TextView textEndSubtitle;

  @NonNull
  public final TextView textEndTitle;

  @NonNull
  public final TextView textRetryReward1;

  @NonNull
  public final TextView textRetryReward2;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument it
   * passes here.
   */
  private DialogLevelRetryBinding(@NonNull RelativeLayout rootView, @NonNull VerbaButton btnEndBack,
      @NonNull TextView btnEndVideo, @NonNull ImageView imageDialogBackground,
      @NonNull ImageView imageRetryReward1, @NonNull ImageView imageRetryReward2,
      @NonNull ConstraintLayout layoutRetryVideoRewards, @NonNull TextView textEndDescription,
      @NonNull TextView textEndSubtitle, @NonNull TextView textEndTitle,
      @NonNull TextView textRetryReward1, @NonNull TextView textRetryReward2) {
    this.rootView = rootView;
    this.btnEndBack = btnEndBack;
    this.btnEndVideo = btnEndVideo;
    this.imageDialogBackground = imageDialogBackground;
    this.imageRetryReward1 = imageRetryReward1;
    this.imageRetryReward2 = imageRetryReward2;
    this.layoutRetryVideoRewards = layoutRetryVideoRewards;
    this.textEndDescription = textEndDescription;
    this.textEndSubtitle = textEndSubtitle;
    this.textEndTitle = textEndTitle;
    this.textRetryReward1 = textRetryReward1;
    this.textRetryReward2 = textRetryReward2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout_ attributes have no container
    // to turn them into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLevelRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
    // still passed so it can produce layout parameters for the root. Attaching by hand below means
    // bind receives this layout's root; attaching inside inflate would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_level_retry, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLevelRetryBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error report below, with id
    // still holding the id that failed. Lookups run in this fixed order, so when several views are
    // missing only the first one in the order is named.
    missingId: {
      id = R.id.btn_end_back;
      // The lookup is generic and its result is cast to the declared type. A view with this id but
      // of another type throws ClassCastException before the null check is reached.
      VerbaButton btnEndBack = ViewBindings.findChildViewById(rootView, id);
      if (btnEndBack == null) {
        break missingId;
      }

      id = R.id.btn_end_video;
      TextView btnEndVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnEndVideo == null) {
        break missingId;
      }

      id = R.id.image_dialog_background;
      ImageView imageDialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageDialogBackground == null) {
        break missingId;
      }

      id = R.id.image_retry_reward_1;
      ImageView imageRetryReward1 = ViewBindings.findChildViewById(rootView, id);
      if (imageRetryReward1 == null) {
        break missingId;
      }

      id = R.id.image_retry_reward_2;
      ImageView imageRetryReward2 = ViewBindings.findChildViewById(rootView, id);
      if (imageRetryReward2 == null) {
        break missingId;
      }

      id = R.id.layout_retry_video_rewards;
      ConstraintLayout layoutRetryVideoRewards = ViewBindings.findChildViewById(rootView, id);
      if (layoutRetryVideoRewards == null) {
        break missingId;
      }

      id = R.id.text_end_description;
      TextView textEndDescription = ViewBindings.findChildViewById(rootView, id);
      if (textEndDescription == null) {
        break missingId;
      }

      id = R.id.text_end_subtitle;
      TextView textEndSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textEndSubtitle == null) {
        break missingId;
      }

      id = R.id.text_end_title;
      TextView textEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEndTitle == null) {
        break missingId;
      }

      id = R.id.text_retry_reward_1;
      TextView textRetryReward1 = ViewBindings.findChildViewById(rootView, id);
      if (textRetryReward1 == null) {
        break missingId;
      }

      id = R.id.text_retry_reward_2;
      TextView textRetryReward2 = ViewBindings.findChildViewById(rootView, id);
      if (textRetryReward2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the layout's root to be
      // a RelativeLayout; otherwise ClassCastException is thrown.
      return new DialogLevelRetryBinding((RelativeLayout) rootView, btnEndBack, btnEndVideo,
          imageDialogBackground, imageRetryReward1, imageRetryReward2, layoutRetryVideoRewards,
          textEndDescription, textEndSubtitle, textEndTitle, textRetryReward1, textRetryReward2);
    }
    // getResourceName turns the numeric id into its resource name so the message identifies the
    // view. For example, if btn_end_back is present but btn_end_video is absent, the second check
    // breaks and the message carries btn_end_video's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
