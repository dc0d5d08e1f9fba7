/*
 * Binds the bottom like row: a LinearLayout holding like and dislike images and a text view. bind
 * looks up the three children by id and exposes the root twice, as the private rootView and as the
 * public likeContainer. inflate inflates the layout, optionally attaches it, and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomLikeWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDislikeWord;

  @NonNull
  public final ImageView imageLikeWord;

  /**
   * Refers to the same LinearLayout as rootView. It is taken from the root, not found by id.
   */
  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final TextView textLikeWord;

  private LayoutBottomLikeWordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageDislikeWord, @NonNull ImageView imageLikeWord,
      @NonNull LinearLayout likeContainer, @NonNull TextView textLikeWord) {
    this.rootView = rootView;
    this.imageDislikeWord = imageDislikeWord;
    this.imageLikeWord = imageLikeWord;
    this.likeContainer = likeContainer;
    this.textLikeWord = textLikeWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomLikeWordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no container supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomLikeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root. The parent is used only for layout
    // parameters, and attaching happens next.
    View root = inflater.inflate(R.layout.layout_bottom_like_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomLikeWordBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every lookup sets id first, so a break reports the view that was just searched for.
    missingId: {
      id = R.id.image_dislike_word;
      ImageView imageDislikeWord = ViewBindings.findChildViewById(rootView, id);
      if (imageDislikeWord == null) {
        break missingId;
      }

      id = R.id.image_like_word;
      ImageView imageLikeWord = ViewBindings.findChildViewById(rootView, id);
      if (imageLikeWord == null) {
        break missingId;
      }

      // likeContainer is the root cast directly, with no id step. The lookup after it still
      // reports correctly on failure because id is reassigned before that lookup.
      LinearLayout likeContainer = (LinearLayout) rootView;

      id = R.id.text_like_word;
      TextView textLikeWord = ViewBindings.findChildViewById(rootView, id);
      if (textLikeWord == null) {
        break missingId;
      }

      // The same cast root fills both the root and likeContainer parameters.
      return new LayoutBottomLikeWordBinding((LinearLayout) rootView, imageDislikeWord,
          imageLikeWord, likeContainer, textLikeWord);
    }
    // Builds the exception message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
