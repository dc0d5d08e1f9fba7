/*
 * Binds the dialog_image_view layout to typed view fields. Either inflate overload builds the view
 * tree and passes its root to bind, or a caller hands bind a tree it inflated itself. bind looks
 * up a close image, a shapeable image and a description text by id, and stores them with the
 * RelativeLayout root. An instance holds only these final view references and has no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class DialogImageViewBinding implements ViewBinding {
  /**
   * Private root reference, returned as a RelativeLayout by getRoot so callers can attach or show
   * the whole dialog content.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ShapeableImageView imageViewDisplayed;

  @NonNull
  public final TextView textImageViewDescription;

  private DialogImageViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageClose,
      @NonNull ShapeableImageView imageViewDisplayed,
      @NonNull TextView textImageViewDescription) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageViewDisplayed = imageViewDisplayed;
    this.textImageViewDescription = textImageViewDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate matching LayoutParams for the root.
    // Attaching is done by hand below so that bind always receives the layout's own root, not the
    // parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.image_close;
      // findChildViewById searches the descendants of rootView, not rootView itself, so every id
      // looked up here must sit below the root in the layout.
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_view_displayed;
      ShapeableImageView imageViewDisplayed = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDisplayed == null) {
        break missingId;
      }

      id = R.id.text_image_view_description;
      TextView textImageViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textImageViewDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a RelativeLayout.
      return new DialogImageViewBinding((RelativeLayout) rootView, imageClose, imageViewDisplayed,
          textImageViewDescription);
    }
    // Only a break reaches this line. At that point id holds the first id, in check order, that
    // was not found, and getResourceName turns it into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
