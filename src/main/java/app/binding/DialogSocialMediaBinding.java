/*
 * Binds the social media dialog layout: a LinearLayout root with four ImageView children, reached
 * through public final fields. Both inflate overloads build the tree and delegate to bind, which
 * resolves the four ids in a fixed order. bind throws with the resource name of the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class DialogSocialMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView facebookButton;

  @NonNull
  public final ImageView instagramButton;

  @NonNull
  public final ImageView tiktokButton;

  @NonNull
  public final ImageView twitterButton;

  /**
   * Private so that only bind creates instances, after all four buttons were found.
   */
  private DialogSocialMediaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView facebookButton, @NonNull ImageView instagramButton,
      @NonNull ImageView tiktokButton, @NonNull ImageView twitterButton) {
    this.rootView = rootView;
    this.facebookButton = facebookButton;
    this.instagramButton = instagramButton;
    this.tiktokButton = tiktokButton;
    this.twitterButton = twitterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the inflater returns the root itself; attaching, when asked,
    // is done by hand below.
    View root = inflater.inflate(R.layout.dialog_social_media, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSocialMediaBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it by resource name.
    int id;
    // Order is facebook, instagram, tiktok, twitter; the first null stops the search.
    missingId: {
      id = R.id.btn_facebook;
      ImageView facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.btn_instagram;
      ImageView instagramButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramButton == null) {
        break missingId;
      }

      id = R.id.btn_tiktok;
      ImageView tiktokButton = ViewBindings.findChildViewById(rootView, id);
      if (tiktokButton == null) {
        break missingId;
      }

      id = R.id.btn_twitter;
      ImageView twitterButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterButton == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; a different root type throws ClassCastException
      // here.
      return new DialogSocialMediaBinding((LinearLayout) rootView, facebookButton, instagramButton,
          tiktokButton, twitterButton);
    }
    // Example: if btn_tiktok and btn_twitter are both missing, the message names only btn_tiktok,
    // because the search stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
