/*
 * Binds the layout_bottom_generic layout, whose LinearLayout root holds an image and a text view.
 * bind finds the two children by id, reuses the root itself as the layoutBottomGeneric field, and
 * throws NullPointerException naming the first id it could not find. inflate builds the tree and
 * always ends in bind, so both paths run the same checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class LayoutBottomGenericBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLayoutBottomLvlPassedGeneric;

  /**
   * Same object as getRoot(), so any change made through either name affects one view.
   */
  @NonNull
  public final LinearLayout layoutBottomGeneric;

  @NonNull
  public final TextView textLayoutBottomLvlPassedGeneric;

  private LayoutBottomGenericBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageLayoutBottomLvlPassedGeneric,
      @NonNull LinearLayout layoutBottomGeneric,
      @NonNull TextView textLayoutBottomLvlPassedGeneric) {
    this.rootView = rootView;
    this.imageLayoutBottomLvlPassedGeneric = imageLayoutBottomLvlPassedGeneric;
    this.layoutBottomGeneric = layoutBottomGeneric;
    this.textLayoutBottomLvlPassedGeneric = textLayoutBottomLvlPassedGeneric;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the view detached while still using the parent's layout parameters; attaching is
    // done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomGenericBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The image is looked up first, so a layout missing both children reports the image id.
      id = R.id.image_layout_bottom_lvl_passed_generic;
      ImageView imageLayoutBottomLvlPassedGeneric = ViewBindings.findChildViewById(rootView, id);
      if (imageLayoutBottomLvlPassedGeneric == null) {
        break missingId;
      }

      // The root view itself is the generic bottom layout.
      LinearLayout layoutBottomGeneric = (LinearLayout) rootView;

      // The root cast above runs before this lookup, so once the image is found, a root that is
      // not a LinearLayout throws ClassCastException before the text is checked;
      // layoutBottomGeneric needs no lookup and so is never the reported id.
      id = R.id.text_layout_bottom_lvl_passed_generic;
          TextView textLayoutBottomLvlPassedGeneric = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutBottomLvlPassedGeneric == null) {
        break missingId;
      }

      return new LayoutBottomGenericBinding((LinearLayout) rootView,
          imageLayoutBottomLvlPassedGeneric, layoutBottomGeneric, textLayoutBottomLvlPassedGeneric);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
