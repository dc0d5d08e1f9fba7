/*
 * Gives typed access to the video hint dialog: two custom image buttons, a close icon, a video
 * section layout and four text views, all under a RelativeLayout root. inflate creates the tree,
 * and bind resolves each child id in a fixed order, stopping at the first absent one with a
 * NullPointerException that names it. cardWatchVideo is not looked up but taken from the root
 * itself. It and getRoot therefore return the same view, and changes made through one show on the
 * other.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaImageButton;

/**
 * Clase de enlace (ViewBinding) para el layout 'dialog_video_hint'.
 * Proporciona acceso directo a los botones personalizados, las imágenes y los textos contenidos en el diálogo
 * de pistas por vídeo, eliminando la necesidad de usar findViewById().
 */
public final class DialogVideoHintBinding implements ViewBinding {
  /**
   * getRoot returns this view, and it is the same object as cardWatchVideo.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final VerbaImageButton btnGoToStore;

  @NonNull public final VerbaImageButton btnWatchRewardedVideo;

  /**
   * An alias of the root, not a separate child. bind sets it from the same cast that fills
   * rootView.
   */
  @NonNull public final RelativeLayout cardWatchVideo;

  @NonNull public final ImageView imageClose;

  @NonNull public final LinearLayout innerLayoutVideo;

  @NonNull public final TextView innerTextGoStore;

  @NonNull public final TextView innerTextHintVideo;

  @NonNull public final TextView textRemainingVideoHintsToday;

  @NonNull public final TextView textSmallVideoTitle;

  /**
   * Private, so only bind creates instances, after confirming that all eight looked-up children
   * exist.
   */
  private DialogVideoHintBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaImageButton btnGoToStore,
      @NonNull VerbaImageButton btnWatchRewardedVideo, @NonNull RelativeLayout cardWatchVideo,
      @NonNull ImageView imageClose, @NonNull LinearLayout innerLayoutVideo,
      @NonNull TextView innerTextGoStore, @NonNull TextView innerTextHintVideo,
      @NonNull TextView textRemainingVideoHintsToday, @NonNull TextView textSmallVideoTitle) {
    this.rootView = rootView;
    this.btnGoToStore = btnGoToStore;
    this.btnWatchRewardedVideo = btnWatchRewardedVideo;
    this.cardWatchVideo = cardWatchVideo;
    this.imageClose = imageClose;
    this.innerLayoutVideo = innerLayoutVideo;
    this.innerTextGoStore = innerTextGoStore;
    this.innerTextHintVideo = innerTextHintVideo;
    this.textRemainingVideoHintsToday = textRemainingVideoHintsToday;
    this.textSmallVideoTitle = textSmallVideoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container. The result is detached, and the caller adds it to a hierarchy
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout params. Attaching is
    // done once, below, and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_video_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoHintBinding bind(@NonNull View rootView) {
    // Keeps the most recent id attempted. When a lookup fails, this is the id the error message
    // reports.
    int id;
    // Each null lookup breaks out of this labeled block and skips to the exception. Only the
    // return at the end leaves it on success.
    missingId: {
      id = R.id.btn_go_to_store;
      // The generic lookup result is cast to VerbaImageButton at this assignment. A view of
      // another type under this id would throw ClassCastException, not NullPointerException.
      VerbaImageButton btnGoToStore = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToStore == null) {
        break missingId;
      }

      id = R.id.btn_watch_rewarded_video;
      VerbaImageButton btnWatchRewardedVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchRewardedVideo == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.inner_layout_video;
      LinearLayout innerLayoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutVideo == null) {
        break missingId;
      }

      // The card is the root view itself.
      RelativeLayout cardWatchVideo = (RelativeLayout) rootView;

      // Lookups resume after the alias. The order only decides which id is reported when several
      // are missing. For example, if both inner_text_go_store and inner_text_hint_video are
      // absent, the message names inner_text_go_store, because it is checked first.
      id = R.id.inner_text_go_store;
      TextView innerTextGoStore = ViewBindings.findChildViewById(rootView, id);
      if (innerTextGoStore == null) {
        break missingId;
      }

      id = R.id.inner_text_hint_video;
      TextView innerTextHintVideo = ViewBindings.findChildViewById(rootView, id);
      if (innerTextHintVideo == null) {
        break missingId;
      }

      id = R.id.text_remaining_video_hints_today;
      TextView textRemainingVideoHintsToday = ViewBindings.findChildViewById(rootView, id);
      if (textRemainingVideoHintsToday == null) {
        break missingId;
      }

      id = R.id.text_small_video_title;
      TextView textSmallVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSmallVideoTitle == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as cardWatchVideo. If the root is not a
      // RelativeLayout, the earlier alias cast has already thrown.
      return new DialogVideoHintBinding((RelativeLayout) rootView, btnGoToStore,
          btnWatchRewardedVideo, cardWatchVideo, imageClose, innerLayoutVideo, innerTextGoStore,
          innerTextHintVideo, textRemainingVideoHintsToday, textSmallVideoTitle);
    }
    // Converts the remembered id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
