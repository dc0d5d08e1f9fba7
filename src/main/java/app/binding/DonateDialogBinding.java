/*
 * Wraps the dialog_donate layout, exposing its cancel image and two text views as typed fields
 * after bind has confirmed all three exist. The inflate overloads build the tree and delegate to
 * bind, which looks up each ID in order and throws naming the first one absent.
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

public final class DonateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView acceptDonateButton;

  @NonNull
  public final TextView donateTitleText;

  private DonateDialogBinding(@NonNull LinearLayout root, @NonNull ImageView cancelButton,
      @NonNull TextView acceptDonateButton, @NonNull TextView donateTitleText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.acceptDonateButton = acceptDonateButton;
    this.donateTitleText = donateTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DonateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root itself, not parent, reaches bind, while parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_donate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonateDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_donate_accept;
      // The view under btn_donate_accept must be a TextView or a subclass of it, or this
      // assignment fails with a ClassCastException.
      TextView acceptDonateButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptDonateButton == null) {
        break missingId;
      }

      id = R.id.donate_title;
      TextView donateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (donateTitleText == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; getRoot returns it with that type.
      return new DonateDialogBinding((LinearLayout) rootView, cancelButton, acceptDonateButton,
          donateTitleText);
    }
    // For example, a layout without donate_title yields a message ending in id/donate_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
