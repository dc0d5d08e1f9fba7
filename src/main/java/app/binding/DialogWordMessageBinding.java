/*
 * Binds the word message dialog: a LinearLayout root with a cancel image, two text views and a
 * custom word view. inflate inflates and optionally attaches the layout, then delegates to bind.
 * bind resolves each child by id and either builds the binding through the private constructor or
 * throws naming the first absent id.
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
import com.evveza.verba.graphic.VerbaWordView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWordMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView messageWordViewDialog;

  @NonNull
  public final TextView textTitleWordMessage;

  @NonNull
  public final VerbaWordView wordViewDialogMsg;

  private DialogWordMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
      @NonNull TextView messageWordViewDialog, @NonNull TextView textTitleWordMessage,
      @NonNull VerbaWordView wordViewDialogMsg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.messageWordViewDialog = messageWordViewDialog;
    this.textTitleWordMessage = textTitleWordMessage;
    this.wordViewDialogMsg = wordViewDialogMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWordMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: nothing is attached, and the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWordMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, not the parent. Attaching
    // happens explicitly next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_word_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWordMessageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the first missing view in
    // lookup order.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.message_word_view_dialog;
      TextView messageWordViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (messageWordViewDialog == null) {
        break missingId;
      }

      id = R.id.text_title_word_message;
      TextView textTitleWordMessage = ViewBindings.findChildViewById(rootView, id);
      if (textTitleWordMessage == null) {
        break missingId;
      }

      id = R.id.word_view_dialog_msg;
      // The custom word view type comes from the declared variable. A different view type under
      // this id fails with ClassCastException instead of being reported as missing.
      VerbaWordView wordViewDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (wordViewDialogMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogWordMessageBinding((LinearLayout) rootView, btnCancel, messageWordViewDialog,
          textTitleWordMessage, wordViewDialogMsg);
    }
    // Converts the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
