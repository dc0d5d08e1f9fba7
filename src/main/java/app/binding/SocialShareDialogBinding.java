/*
 * Binds a share dialog whose LinearLayout root holds six LinearLayout entries, one per share
 * target. Each entry is a final field so callers can attach click handling. inflate loads the
 * layout and hands the root to bind. bind looks the six entries up in a fixed order and returns a
 * binding only when all are found; otherwise it throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.verba.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SocialShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each share entry is typed as a LinearLayout, not a button, so any click behaviour has to be
   * set on the layout itself.
   */
  @NonNull
  public final LinearLayout btnShareFacebook;

  @NonNull
  public final LinearLayout btnShareInstagram;

  @NonNull
  public final LinearLayout btnShareThreads;

  @NonNull
  public final LinearLayout btnShareTiktok;

  @NonNull
  public final LinearLayout btnShareTwitter;

  @NonNull
  public final LinearLayout btnShareWhatsapp;

  private SocialShareDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnShareFacebook, @NonNull LinearLayout btnShareInstagram,
      @NonNull LinearLayout btnShareThreads, @NonNull LinearLayout btnShareTiktok,
      @NonNull LinearLayout btnShareTwitter, @NonNull LinearLayout btnShareWhatsapp) {
    this.rootView = rootView;
    this.btnShareFacebook = btnShareFacebook;
    this.btnShareInstagram = btnShareInstagram;
    this.btnShareThreads = btnShareThreads;
    this.btnShareTiktok = btnShareTiktok;
    this.btnShareTwitter = btnShareTwitter;
    this.btnShareWhatsapp = btnShareWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. If attachToParent is true, addView
   * adds the root afterwards, which requires parent to be non-null.
   */
  @NonNull
  public static SocialShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_social_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialShareDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Since id is reassigned just before each lookup, after a break it identifies the entry not
    // found. Checks follow field order, so a layout lacking both the third and sixth entries
    // reports the third.
    missingId: {
      id = R.id.btn_share_facebook;
      LinearLayout btnShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFacebook == null) {
        break missingId;
      }

      id = R.id.btn_share_instagram;
      LinearLayout btnShareInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnShareInstagram == null) {
        break missingId;
      }

      id = R.id.btn_share_threads;
      LinearLayout btnShareThreads = ViewBindings.findChildViewById(rootView, id);
      if (btnShareThreads == null) {
        break missingId;
      }

      id = R.id.btn_share_tiktok;
      LinearLayout btnShareTiktok = ViewBindings.findChildViewById(rootView, id);
      if (btnShareTiktok == null) {
        break missingId;
      }

      id = R.id.btn_share_twitter;
      LinearLayout btnShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnShareTwitter == null) {
        break missingId;
      }

      id = R.id.btn_share_whatsapp;
      LinearLayout btnShareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWhatsapp == null) {
        break missingId;
      }

      // Every entry was found by this point; the cast to LinearLayout throws a ClassCastException
      // if the root is of another type.
      return new SocialShareDialogBinding((LinearLayout) rootView, btnShareFacebook,
          btnShareInstagram, btnShareThreads, btnShareTiktok, btnShareTwitter, btnShareWhatsapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
