/*
 * Wraps the assistant message layout, whose root is a LinearLayout, exposing a close image, an
 * inner RelativeLayout and a message text view. The inflate methods create the tree from the
 * layout resource, and bind finds the three children by ID. bind returns the binding only if all
 * three exist and otherwise throws with the first missing ID.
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

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAssistantMessageNoIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imageAssistantClose;

  @NonNull
  public final RelativeLayout layoutAssistantSnack;

  @NonNull
  public final TextView textAssistantMessage;

  private LayoutAssistantMessageNoIconBinding(@NonNull LinearLayout root,
      @NonNull ImageView imageAssistantClose, @NonNull RelativeLayout layoutAssistantSnack,
      @NonNull TextView textAssistantMessage) {
    this.root = root;
    this.imageAssistantClose = imageAssistantClose;
    this.layoutAssistantSnack = layoutAssistantSnack;
    this.textAssistantMessage = textAssistantMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Checks run close image, then inner layout, then message text. imageAssistantClose is found
   * under image_assistant_btn_close, a name that differs from the field.
   */
  @NonNull
  public static LayoutAssistantMessageNoIconBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If the layout has the message text but not the close image, the block exits on the first
    // check and the error names image_assistant_btn_close.
    missingId: {
      id = R.id.image_assistant_btn_close;
      ImageView imageAssistantClose = ViewBindings.findChildViewById(rootView, id);
      if (imageAssistantClose == null) {
        break missingId;
      }

      id = R.id.layout_assistant_snack;
      RelativeLayout layoutAssistantSnack = ViewBindings.findChildViewById(rootView, id);
      if (layoutAssistantSnack == null) {
        break missingId;
      }

      id = R.id.text_assistant_message;
      TextView textAssistantMessage = ViewBindings.findChildViewById(rootView, id);
      if (textAssistantMessage == null) {
        break missingId;
      }

      // Unlike the RelativeLayout roots of the dialog bindings, this root is cast to LinearLayout,
      // so the layout's top element must be one.
      return new LayoutAssistantMessageNoIconBinding((LinearLayout) rootView, imageAssistantClose,
          layoutAssistantSnack, textAssistantMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutAssistantMessageNoIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static LayoutAssistantMessageNoIconBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent is used only for layout params here. The view is added to it below only
    // if attachToParent is true, which also requires a non-null parent.
    View view = inflater.inflate(R.layout.layout_assistant_message_no_icon, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
