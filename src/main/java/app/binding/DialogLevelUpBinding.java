/*
 * Binds the ten required views of dialog_level_up into final public fields so dialog code can
 * reach them directly. inflate creates the tree and passes it to bind. bind resolves each id in
 * the order written and stops at the first absent view, throwing a NullPointerException that
 * carries its resource name; otherwise it casts the root to RelativeLayout and builds the holder.
 * Several fields are named unlike their ids, for example nextButton from btn_next and levelMeter
 * from layout_level_meter_up, so renames in the layout must be mirrored in bind.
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
import com.evveza.verba.graphic.VerbaLevelMeter;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLevelUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerbaButton nextButton;

  @NonNull
  public final VerbaButton shareButton;

  @NonNull
  public final ImageView unblockedGameImage;

  @NonNull
  public final ImageView innerBackgroundImage;

  @NonNull
  public final TextView newGameUnblockedLabel;

  /**
   * Bound from layout_level_meter_up; despite the layout-style id, the view must be a
   * VerbaLevelMeter or bind throws ClassCastException.
   */
  @NonNull
  public final VerbaLevelMeter levelMeter;

  /**
   * unblockedGameImage and unblockedGameText are looked up from rootView, not from this layout, so
   * bind does not require them to sit inside it.
   */
  @NonNull
  public final ConstraintLayout newGameLayout;

  @NonNull
  public final TextView levelUpSubtitle;

  @NonNull
  public final TextView levelUpTitle;

  @NonNull
  public final TextView unblockedGameText;

  private DialogLevelUpBinding(@NonNull RelativeLayout rootView, @NonNull VerbaButton nextButton,
      @NonNull VerbaButton shareButton, @NonNull ImageView unblockedGameImage,
      @NonNull ImageView innerBackgroundImage, @NonNull TextView newGameUnblockedLabel,
      @NonNull VerbaLevelMeter levelMeter, @NonNull ConstraintLayout newGameLayout,
      @NonNull TextView levelUpSubtitle, @NonNull TextView levelUpTitle,
      @NonNull TextView unblockedGameText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.shareButton = shareButton;
    this.unblockedGameImage = unblockedGameImage;
    this.innerBackgroundImage = innerBackgroundImage;
    this.newGameUnblockedLabel = newGameUnblockedLabel;
    this.levelMeter = levelMeter;
    this.newGameLayout = newGameLayout;
    this.levelUpSubtitle = levelUpSubtitle;
    this.levelUpTitle = levelUpTitle;
    this.unblockedGameText = unblockedGameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned view is always the layout
    // root; a null parent with attachToParent true fails at addView below with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLevelUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Leaving this block by break is the only way to reach the error path; completing every lookup
    // returns from inside it.
    missingId: {
      id = R.id.btn_next;
      VerbaButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.btn_share_level_up;
      VerbaButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.image_unblocked_game;
      ImageView unblockedGameImage = ViewBindings.findChildViewById(rootView, id);
      if (unblockedGameImage == null) {
        break missingId;
      }

      id = R.id.inner_image_background;
      ImageView innerBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (innerBackgroundImage == null) {
        break missingId;
      }

      id = R.id.label_new_game_unblocked;
      TextView newGameUnblockedLabel = ViewBindings.findChildViewById(rootView, id);
      if (newGameUnblockedLabel == null) {
        break missingId;
      }

      id = R.id.layout_level_meter_up;
      VerbaLevelMeter levelMeter = ViewBindings.findChildViewById(rootView, id);
      if (levelMeter == null) {
        break missingId;
      }

      id = R.id.layout_new_game_unblocked;
      ConstraintLayout newGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (newGameLayout == null) {
        break missingId;
      }

      id = R.id.text_level_up_subtitle;
      TextView levelUpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (levelUpSubtitle == null) {
        break missingId;
      }

      id = R.id.text_level_up_title;
      TextView levelUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelUpTitle == null) {
        break missingId;
      }

      id = R.id.text_unblocked_game;
      TextView unblockedGameText = ViewBindings.findChildViewById(rootView, id);
      if (unblockedGameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new DialogLevelUpBinding((RelativeLayout) rootView, nextButton, shareButton,
          unblockedGameImage, innerBackgroundImage, newGameUnblockedLabel, levelMeter,
          newGameLayout, levelUpSubtitle, levelUpTitle, unblockedGameText);
    }
    // For example, if btn_next and btn_share_level_up are found but image_unblocked_game is not,
    // id holds image_unblocked_game and the exception names it; the seven later views are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
