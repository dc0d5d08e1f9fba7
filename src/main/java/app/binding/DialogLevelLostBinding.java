/*
 * Wraps the level-lost dialog's view tree, exposing one button and a background image. The inflate
 * methods build the tree from the layout resource, and bind confirms both children exist before
 * returning the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLevelLostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final VerbaButton btnNext;

  @NonNull
  public final ImageView imageDialogBackground;

  private DialogLevelLostBinding(@NonNull RelativeLayout root, @NonNull VerbaButton btnNext,
      @NonNull ImageView imageDialogBackground) {
    this.root = root;
    this.btnNext = btnNext;
    this.imageDialogBackground = imageDialogBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLevelLostBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // btn_next is checked before image_dialog_background, so when both are missing the error names
    // btn_next.
    missingId: {
      id = R.id.btn_next;
      VerbaButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.image_dialog_background;
      ImageView imageDialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageDialogBackground == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new DialogLevelLostBinding((RelativeLayout) rootView, btnNext, imageDialogBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent, so the new root is detached and its layout params are not resolved against
   * any container.
   */
  @NonNull
  public static DialogLevelLostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static DialogLevelLostBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the root
    // while still returning the root itself, which bind needs.
    View view = inflater.inflate(R.layout.dialog_level_lost, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
