/*
 * Binds the dialog_reward_claim layout, a RelativeLayout root with an exit button, two
 * ConstraintLayout panels for before and after a claim click, three images and five text views.
 * inflate and bind share one path: the layout is inflated without attaching, optionally added to
 * the parent, and then bind checks all eleven ids in a fixed order. A failed lookup ends the
 * checks and throws with that id's resource name, so callers never receive a partly filled
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;

/**
 * Created only by bind through the private constructor, so all eleven public views are non-null.
 */
public final class RewardClaimDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerbaButton buttonExit;

  @NonNull
  public final ImageView imageRewardToClaim1;

  @NonNull
  public final ImageView imageRewardToClaim2;

  @NonNull
  public final ImageView imageRewardToClaimPre;

  /**
   * The PostClick and PreClick panels are two separate ConstraintLayouts found by distinct ids;
   * the post-click one is checked first.
   */
  @NonNull
  public final ConstraintLayout layoutClaimRewardPostClick;

  @NonNull
  public final ConstraintLayout layoutClaimRewardPreClick;

  @NonNull
  public final TextView textClaim;

  @NonNull
  public final TextView textMessageReward;

  @NonNull
  public final TextView textRewardToClaim1;

  @NonNull
  public final TextView textRewardToClaim2;

  @NonNull
  public final TextView textRewardToClaimPre;

  private RewardClaimDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaButton buttonExit, @NonNull ImageView imageRewardToClaim1,
      @NonNull ImageView imageRewardToClaim2, @NonNull ImageView imageRewardToClaimPre,
      @NonNull ConstraintLayout layoutClaimRewardPostClick,
      @NonNull ConstraintLayout layoutClaimRewardPreClick, @NonNull TextView textClaim,
      @NonNull TextView textMessageReward, @NonNull TextView textRewardToClaim1,
      @NonNull TextView textRewardToClaim2, @NonNull TextView textRewardToClaimPre) {
    this.rootView = rootView;
    this.buttonExit = buttonExit;
    this.imageRewardToClaim1 = imageRewardToClaim1;
    this.imageRewardToClaim2 = imageRewardToClaim2;
    this.imageRewardToClaimPre = imageRewardToClaimPre;
    this.layoutClaimRewardPostClick = layoutClaimRewardPostClick;
    this.layoutClaimRewardPreClick = layoutClaimRewardPreClick;
    this.textClaim = textClaim;
    this.textMessageReward = textMessageReward;
    this.textRewardToClaim1 = textRewardToClaim1;
    this.textRewardToClaim2 = textRewardToClaim2;
    this.textRewardToClaimPre = textRewardToClaimPre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardClaimDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardClaimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching and makes it return the dialog root. Attaching is
    // left to addView, so bind always receives the root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_reward_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardClaimDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      // The field is named buttonExit but its id is btn_exit, so an error for it names btn_exit,
      // not the field.
      id = R.id.btn_exit;
      VerbaButton buttonExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      // The numbered images come before the pre image, so with image_reward_to_claim_2 and
      // image_reward_to_claim_pre both missing, the message names the _2 one.
      id = R.id.image_reward_to_claim_1;
      ImageView imageRewardToClaim1 = ViewBindings.findChildViewById(rootView, id);
      if (imageRewardToClaim1 == null) {
        break missingId;
      }

      id = R.id.image_reward_to_claim_2;
      ImageView imageRewardToClaim2 = ViewBindings.findChildViewById(rootView, id);
      if (imageRewardToClaim2 == null) {
        break missingId;
      }

      id = R.id.image_reward_to_claim_pre;
      ImageView imageRewardToClaimPre = ViewBindings.findChildViewById(rootView, id);
      if (imageRewardToClaimPre == null) {
        break missingId;
      }

      // The panels are looked up after the images, in post then pre order; a layout missing both
      // reports layout_claim_reward_post_click.
      id = R.id.layout_claim_reward_post_click;
      ConstraintLayout layoutClaimRewardPostClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutClaimRewardPostClick == null) {
        break missingId;
      }

      id = R.id.layout_claim_reward_pre_click;
      ConstraintLayout layoutClaimRewardPreClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutClaimRewardPreClick == null) {
        break missingId;
      }

      id = R.id.text_claim;
      TextView textClaim = ViewBindings.findChildViewById(rootView, id);
      if (textClaim == null) {
        break missingId;
      }

      id = R.id.text_message_reward;
      TextView textMessageReward = ViewBindings.findChildViewById(rootView, id);
      if (textMessageReward == null) {
        break missingId;
      }

      // The numbered text views follow the panels and the two message texts, so their absence is
      // reported only when all earlier views exist.
      id = R.id.text_reward_to_claim_1;
      TextView textRewardToClaim1 = ViewBindings.findChildViewById(rootView, id);
      if (textRewardToClaim1 == null) {
        break missingId;
      }

      id = R.id.text_reward_to_claim_2;
      TextView textRewardToClaim2 = ViewBindings.findChildViewById(rootView, id);
      if (textRewardToClaim2 == null) {
        break missingId;
      }

      id = R.id.text_reward_to_claim_pre;
      TextView textRewardToClaimPre = ViewBindings.findChildViewById(rootView, id);
      if (textRewardToClaimPre == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a RelativeLayout for the cast to pass.
      return new RewardClaimDialogBinding((RelativeLayout) rootView, buttonExit,
          imageRewardToClaim1, imageRewardToClaim2, imageRewardToClaimPre,
          layoutClaimRewardPostClick, layoutClaimRewardPreClick, textClaim, textMessageReward,
          textRewardToClaim1, textRewardToClaim2, textRewardToClaimPre);
    }
    // The id still holds the failed lookup, e.g. "Missing required view with ID:
    // com.evveza.verba:id/text_claim".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
