/*
 * Wraps the views of the dialog_info_multiple layout in a holder whose root is a LinearLayout and
 * whose public fields reach five child views. Both inflate overloads end in bind, which looks up
 * the children one after another in a fixed order. The first lookup that comes back null stops the
 * sequence and becomes an exception naming that id. Because the constructor runs only after every
 * check has passed, a returned binding never holds a null field.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.CarouselLayout;

public final class DialogInfoMultipleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final AppCompatImageButton nextPageButton;

  @NonNull
  public final AppCompatImageButton previousPageButton;

  @NonNull
  public final CarouselLayout carousel;

  @NonNull
  public final TextView sliderTitle;

  /**
   * Private, so instances come only from bind, and only after each field has been checked for
   * null.
   */
  private DialogInfoMultipleBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelButton,
      @NonNull AppCompatImageButton nextPageButton,
      @NonNull AppCompatImageButton previousPageButton, @NonNull CarouselLayout carousel,
      @NonNull TextView sliderTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.nextPageButton = nextPageButton;
    this.previousPageButton = previousPageButton;
    this.carousel = carousel;
    this.sliderTitle = sliderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root and not the parent,
    // which bind needs in order to cast it. The parent still supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.dialog_info_multiple, parent, false);
    // The parent must be non-null whenever attachToParent is true, otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoMultipleBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each break skips the return and lands on the exception after the block, with id still set to
    // the lookup that failed.
    missingId: {
      id = R.id.btn_cancel;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.button_next_page;
      AppCompatImageButton nextPageButton = ViewBindings.findChildViewById(rootView, id);
      if (nextPageButton == null) {
        break missingId;
      }

      id = R.id.button_previous_page;
      AppCompatImageButton previousPageButton = ViewBindings.findChildViewById(rootView, id);
      if (previousPageButton == null) {
        break missingId;
      }

      id = R.id.dialog_info_carousel;
      CarouselLayout carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.slider_title;
      TextView sliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogInfoMultipleBinding((LinearLayout) rootView, cancelButton, nextPageButton,
          previousPageButton, carousel, sliderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
