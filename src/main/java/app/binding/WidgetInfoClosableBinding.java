/*
 * Binds widget_info_closable, a RelativeLayout holding an image, a text and a close image. Its
 * root is exposed twice, through getRoot and through the field layoutWidgetInfoClosableStub,
 * because bind passes the same object for both. inflate creates the tree, and bind checks the
 * three child ids in order, throwing an exception for the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class WidgetInfoClosableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView layoutWidgetInfoClosableImage;

  /**
   * Always the same object as rootView, so changes made through either reference affect the one
   * root view.
   */
  @NonNull
  public final RelativeLayout layoutWidgetInfoClosableStub;

  @NonNull
  public final TextView layoutWidgetInfoClosableText;

  @NonNull
  public final ImageView layoutWidgetInfoCloseButton;

  /**
   * The first and third arguments receive the same view from bind.
   */
  private WidgetInfoClosableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView layoutWidgetInfoClosableImage,
      @NonNull RelativeLayout layoutWidgetInfoClosableStub,
      @NonNull TextView layoutWidgetInfoClosableText,
      @NonNull ImageView layoutWidgetInfoCloseButton) {
    this.rootView = rootView;
    this.layoutWidgetInfoClosableImage = layoutWidgetInfoClosableImage;
    this.layoutWidgetInfoClosableStub = layoutWidgetInfoClosableStub;
    this.layoutWidgetInfoClosableText = layoutWidgetInfoClosableText;
    this.layoutWidgetInfoCloseButton = layoutWidgetInfoCloseButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInfoClosableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInfoClosableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the widget root is returned; a null parent fails at addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_info_closable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInfoClosableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_widget_info_closable_image;
      ImageView layoutWidgetInfoClosableImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidgetInfoClosableImage == null) {
        break missingId;
      }

      // The root layout itself serves as this view.
      RelativeLayout layoutWidgetInfoClosableStub = (RelativeLayout) rootView;

      // The cast above runs after the image lookup but before this one. A root of another type
      // therefore fails with ClassCastException only if layout_widget_info_closable_image was
      // found.
      id = R.id.layout_widget_info_closable_text;
      TextView layoutWidgetInfoClosableText = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidgetInfoClosableText == null) {
        break missingId;
      }

      id = R.id.layout_widget_info_close_button;
      ImageView layoutWidgetInfoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidgetInfoCloseButton == null) {
        break missingId;
      }

      // layoutWidgetInfoClosableStub already holds the cast root, so it is passed both as the root
      // and as the stub field without a second cast.
      return new WidgetInfoClosableBinding(layoutWidgetInfoClosableStub,
          layoutWidgetInfoClosableImage, layoutWidgetInfoClosableStub,
          layoutWidgetInfoClosableText, layoutWidgetInfoCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
