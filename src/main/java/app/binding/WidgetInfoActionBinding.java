/*
 * Holds typed references to the views of the widget_info_action layout. inflate builds the layout
 * and passes the root to bind, which looks up four child views by id and stops at the first
 * missing one with a NullPointerException naming it. The info layout is not looked up: it is the
 * root view itself, so layoutWidgetAlertInfo and getRoot() refer to the same object.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class WidgetInfoActionBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts to RelativeLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton layoutWidgetAlertButton;

  @NonNull
  public final TextView layoutWidgetAlertCountdown;

  @NonNull
  public final ImageView layoutWidgetAlertImage;

  /**
   * Same object as rootView, set from the cast root in bind, so changes made through either
   * reference affect the same view.
   */
  @NonNull
  public final RelativeLayout layoutWidgetAlertInfo;

  @NonNull
  public final TextView layoutWidgetAlertText;

  private WidgetInfoActionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton layoutWidgetAlertButton,
      @NonNull TextView layoutWidgetAlertCountdown, @NonNull ImageView layoutWidgetAlertImage,
      @NonNull RelativeLayout layoutWidgetAlertInfo, @NonNull TextView layoutWidgetAlertText) {
    this.rootView = rootView;
    this.layoutWidgetAlertButton = layoutWidgetAlertButton;
    this.layoutWidgetAlertCountdown = layoutWidgetAlertCountdown;
    this.layoutWidgetAlertImage = layoutWidgetAlertImage;
    this.layoutWidgetAlertInfo = layoutWidgetAlertInfo;
    this.layoutWidgetAlertText = layoutWidgetAlertText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInfoActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInfoActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view; the parent, if given, supplies layout
    // params, and addView below needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_info_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInfoActionBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view kept in id.
    int id;
    // The block leaves normally only through the return; any break falls through to the error path
    // below.
    missingId: {
      id = R.id.layout_widget_alert_button;
      AppCompatButton layoutWidgetAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidgetAlertButton == null) {
        break missingId;
      }

      id = R.id.layout_widget_alert_countdown;
      TextView layoutWidgetAlertCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidgetAlertCountdown == null) {
        break missingId;
      }

      id = R.id.layout_widget_alert_image;
      ImageView layoutWidgetAlertImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidgetAlertImage == null) {
        break missingId;
      }

      // The lookup searches below the root and would not match the root itself, so the info layout
      // is taken from rootView by a cast and has no null check or id update.
      RelativeLayout layoutWidgetAlertInfo = (RelativeLayout) rootView;

      // id is set here again because the line above did not change it, so a failure on this lookup
      // still reports the right view.
      id = R.id.layout_widget_alert_text;
      TextView layoutWidgetAlertText = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidgetAlertText == null) {
        break missingId;
      }

      return new WidgetInfoActionBinding((RelativeLayout) rootView, layoutWidgetAlertButton,
          layoutWidgetAlertCountdown, layoutWidgetAlertImage, layoutWidgetAlertInfo,
          layoutWidgetAlertText);
    }
    // Example: if layout_widget_alert_image is absent, the button and countdown are found first,
    // id holds R.id.layout_widget_alert_image, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
