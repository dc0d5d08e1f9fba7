/*
 * Gives typed access to the views of layout_bottom_rewarded. bind finds two images, then exposes
 * the root itself as container, then finds the message layout and the text, in that order. The
 * first absent view stops the process with a NullPointerException naming its id. The inflate
 * overloads build the tree and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomRewardedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ImageView playImage;

  /**
   * Same object as getRoot's result; bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView rewardedText;

  private LayoutBottomRewardedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionImage, @NonNull ImageView playImage,
      @NonNull RelativeLayout container, @NonNull LinearLayout messageLayout,
      @NonNull TextView rewardedText) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.playImage = playImage;
    this.container = container;
    this.messageLayout = messageLayout;
    this.rewardedText = rewardedText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomRewardedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomRewardedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_rewarded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomRewardedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.image_rewarded_action;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.image_rewarded_play;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the two image
      // lookups succeed but before the message lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.layout_rewarded_message;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.text_rewarded;
      TextView rewardedText = ViewBindings.findChildViewById(rootView, id);
      if (rewardedText == null) {
        break missingId;
      }

      // container and the first constructor argument are the same root view, so getRoot and
      // container always agree.
      return new LayoutBottomRewardedBinding((RelativeLayout) rootView, actionImage, playImage,
          container, messageLayout, rewardedText);
    }
    // For example, a missing layout_rewarded_message leaves id set to it, and text_rewarded is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
