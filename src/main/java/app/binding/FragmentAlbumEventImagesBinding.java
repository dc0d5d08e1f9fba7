/*
 * Binds the fragment_album_event_images layout, whose root is a ConstraintLayout. It finds eight
 * required descendants by id: two image buttons, the image and frame views, a scrolling
 * description, the button row and two text views. It keeps them as final fields. bind checks them
 * in declaration order and throws a NullPointerException naming the first id it cannot find, so a
 * returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;

public final class FragmentAlbumEventImagesBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind casts the incoming root to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two navigation buttons are AppCompatImageButton. Their ids in the layout must resolve to
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton btnImageNext;

  @NonNull
  public final AppCompatImageButton btnImagePrevious;

  @NonNull
  public final ShapeableImageView imageViewLoadable;

  @NonNull
  public final ImageView innerImagePhotoFrame;

  /**
   * The description text view is looked up separately from this ScrollView, so both ids must exist
   * even if one sits inside the other.
   */
  @NonNull
  public final ScrollView innerScrollTextDescription;

  @NonNull
  public final LinearLayout layoutBottomButtonsMoveImage;

  @NonNull
  public final TextView textImageEventDescription;

  @NonNull
  public final TextView textOverallCounterImages;

  /**
   * Private, so an instance exists only once bind has found every one of the eight views.
   */
  private FragmentAlbumEventImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnImageNext,
      @NonNull AppCompatImageButton btnImagePrevious,
      @NonNull ShapeableImageView imageViewLoadable, @NonNull ImageView innerImagePhotoFrame,
      @NonNull ScrollView innerScrollTextDescription,
      @NonNull LinearLayout layoutBottomButtonsMoveImage,
      @NonNull TextView textImageEventDescription, @NonNull TextView textOverallCounterImages) {
    this.rootView = rootView;
    this.btnImageNext = btnImageNext;
    this.btnImagePrevious = btnImagePrevious;
    this.imageViewLoadable = imageViewLoadable;
    this.innerImagePhotoFrame = innerImagePhotoFrame;
    this.innerScrollTextDescription = innerScrollTextDescription;
    this.layoutBottomButtonsMoveImage = layoutBottomButtonsMoveImage;
    this.textImageEventDescription = textImageEventDescription;
    this.textOverallCounterImages = textOverallCounterImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumEventImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumEventImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the root; attaching, when asked, is
    // done by addView just after.
    View root = inflater.inflate(R.layout.fragment_album_event_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumEventImagesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Example: with btn_image_next present and btn_image_previous absent, the second check
      // breaks out with id still set to btn_image_previous, and the six later views are never
      // searched.
      id = R.id.btn_image_next;
      AppCompatImageButton btnImageNext = ViewBindings.findChildViewById(rootView, id);
      if (btnImageNext == null) {
        break missingId;
      }

      id = R.id.btn_image_previous;
      AppCompatImageButton btnImagePrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnImagePrevious == null) {
        break missingId;
      }

      id = R.id.image_view_loadable;
      ShapeableImageView imageViewLoadable = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoadable == null) {
        break missingId;
      }

      id = R.id.inner_image_photo_frame;
      ImageView innerImagePhotoFrame = ViewBindings.findChildViewById(rootView, id);
      if (innerImagePhotoFrame == null) {
        break missingId;
      }

      id = R.id.inner_scroll_text_description;
      ScrollView innerScrollTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (innerScrollTextDescription == null) {
        break missingId;
      }

      id = R.id.layout_bottom_buttons_move_image;
      LinearLayout layoutBottomButtonsMoveImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButtonsMoveImage == null) {
        break missingId;
      }

      id = R.id.text_image_event_description;
      TextView textImageEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (textImageEventDescription == null) {
        break missingId;
      }

      id = R.id.text_overall_counter_images;
      TextView textOverallCounterImages = ViewBindings.findChildViewById(rootView, id);
      if (textOverallCounterImages == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null. The cast fails if the root is not a
      // ConstraintLayout.
      return new FragmentAlbumEventImagesBinding((ConstraintLayout) rootView, btnImageNext,
          btnImagePrevious, imageViewLoadable, innerImagePhotoFrame, innerScrollTextDescription,
          layoutBottomButtonsMoveImage, textImageEventDescription, textOverallCounterImages);
    }
    // The resource name is looked up only on failure, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
