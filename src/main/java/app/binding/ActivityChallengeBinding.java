/*
 * Wraps the challenge screen's view tree so callers get its two buttons, two images, the pre- and
 * post-challenge containers and two text views as typed fields. inflate and inflateInto build the
 * tree from the layout resource and pass its root to bind. bind finds each child by resource ID
 * and either returns a filled instance or throws, naming the first ID it could not find. The
 * fields are final and are set once by the constructor.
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
import com.evveza.verba.graphic.VerbaButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChallengeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final VerbaButton btnEndChallenge;

  @NonNull
  public final VerbaButton btnStartChallenge;

  @NonNull
  public final ImageView imagePostReward;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final LinearLayout layoutPostChallenge;

  @NonNull
  public final LinearLayout layoutPreChallenge;

  @NonNull
  public final TextView textChallengeDescription;

  @NonNull
  public final TextView textChallengePostMessage;

  /**
   * Private, so every instance comes from bind, and only after all eight children were found.
   */
  private ActivityChallengeBinding(@NonNull RelativeLayout root,
      @NonNull VerbaButton btnEndChallenge, @NonNull VerbaButton btnStartChallenge,
      @NonNull ImageView imagePostReward, @NonNull ImageView imageInfo,
      @NonNull LinearLayout layoutPostChallenge, @NonNull LinearLayout layoutPreChallenge,
      @NonNull TextView textChallengeDescription, @NonNull TextView textChallengePostMessage) {
    this.root = root;
    this.btnEndChallenge = btnEndChallenge;
    this.btnStartChallenge = btnStartChallenge;
    this.imagePostReward = imagePostReward;
    this.imageInfo = imageInfo;
    this.layoutPostChallenge = layoutPostChallenge;
    this.layoutPreChallenge = layoutPreChallenge;
    this.textChallengeDescription = textChallengeDescription;
    this.textChallengePostMessage = textChallengePostMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Checks run in a fixed order: end button, start button, reward image, info image, post layout,
   * pre layout, description, post message. Field names do not always match the IDs; imageInfo, for
   * example, comes from image_info_challenges.
   */
  @NonNull
  public static ActivityChallengeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing ID. If both
    // buttons are missing, id is btn_end_challenge because that check runs first, and the message
    // names it.
    missingId: {
      id = R.id.btn_end_challenge;
      VerbaButton btnEndChallenge = ViewBindings.findChildViewById(rootView, id);
      if (btnEndChallenge == null) {
        break missingId;
      }

      id = R.id.btn_start_challenge;
      VerbaButton btnStartChallenge = ViewBindings.findChildViewById(rootView, id);
      if (btnStartChallenge == null) {
        break missingId;
      }

      id = R.id.image_challenge_post_reward;
      ImageView imagePostReward = ViewBindings.findChildViewById(rootView, id);
      if (imagePostReward == null) {
        break missingId;
      }

      id = R.id.image_info_challenges;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.layout_post_challenge;
      LinearLayout layoutPostChallenge = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostChallenge == null) {
        break missingId;
      }

      id = R.id.layout_pre_challenge;
      LinearLayout layoutPreChallenge = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreChallenge == null) {
        break missingId;
      }

      id = R.id.text_challenge_description;
      TextView textChallengeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textChallengeDescription == null) {
        break missingId;
      }

      id = R.id.text_challenge_post_message;
      TextView textChallengePostMessage = ViewBindings.findChildViewById(rootView, id);
      if (textChallengePostMessage == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a RelativeLayout fails
      // here with ClassCastException.
      return new ActivityChallengeBinding((RelativeLayout) rootView, btnEndChallenge,
          btnStartChallenge, imagePostReward, imageInfo, layoutPostChallenge, layoutPreChallenge,
          textChallengeDescription, textChallengePostMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. With true, the inflater would return parent
    // instead of the layout root, and bind would search the wrong view. parent is still passed so
    // the root gets layout params built for it.
    View view = inflater.inflate(R.layout.activity_challenge, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
