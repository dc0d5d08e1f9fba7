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

import s.a_2;
import s.b_2;

/**
 * Typed references to the views of dialog_word_message. All four children must exist, or bind
 * throws before any instance exists.
 */
public final class DialogWordMessageBinding implements a_2 {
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
  public LinearLayout i() {
    return rootView;
  }

  @NonNull
  public static DialogWordMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWordMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand, so bind gets the inflated root rather than the parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_word_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first missing one ends the block. If several are missing,
   * only that first id is reported.
   */
  @NonNull
  public static DialogWordMessageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = b_2.a(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.message_word_view_dialog;
      TextView messageWordViewDialog = b_2.a(rootView, id);
      if (messageWordViewDialog == null) {
        break missingId;
      }

      id = R.id.text_title_word_message;
      TextView textTitleWordMessage = b_2.a(rootView, id);
      if (textTitleWordMessage == null) {
        break missingId;
      }

      id = R.id.word_view_dialog_msg;
      VerbaWordView wordViewDialogMsg = b_2.a(rootView, id);
      if (wordViewDialogMsg == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a wrong root type is reported only once
      // every child was found.
      return new DialogWordMessageBinding((LinearLayout) rootView, btnCancel, messageWordViewDialog,
          textTitleWordMessage, wordViewDialogMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
