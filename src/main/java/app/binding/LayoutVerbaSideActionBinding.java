/*
 * Binds a small side-action layout made of an image button and a message text. inflate builds the
 * tree from R.layout.layout_verba_side_action and passes it to bind, which looks up both IDs in
 * order and either returns a filled instance or throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Both child fields are final and non-null once constructed, because the private constructor is
 * reached only after bind has checked both lookups.
 */
public final class LayoutVerbaSideActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerbaImageButton btnSideAction;

  @NonNull
  public final TextView textSideActionMessage;

  private LayoutVerbaSideActionBinding(@NonNull LinearLayout rootView,
      @NonNull VerbaImageButton btnSideAction, @NonNull TextView textSideActionMessage) {
    this.rootView = rootView;
    this.btnSideAction = btnSideAction;
    this.textSideActionMessage = textSideActionMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerbaSideActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerbaSideActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself is returned and then bound; the parent still
    // lends LayoutParams, and attaching needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.layout_verba_side_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerbaSideActionBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID kept for the error message.
    int id;
    // btn_side_action is checked before text_side_action_message, so when both are absent the
    // error names the button.
    missingId: {
      id = R.id.btn_side_action;
      // The cast needs the view under this ID to be a VerbaImageButton or a subclass; a plain
      // ImageButton here would throw ClassCastException.
      VerbaImageButton btnSideAction = (VerbaImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSideAction == null) {
        break missingId;
      }

      id = R.id.text_side_action_message;
      TextView textSideActionMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSideActionMessage == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new LayoutVerbaSideActionBinding((LinearLayout) rootView, btnSideAction,
          textSideActionMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
