/*
 * Wraps the dialog_purchase_subscriptions layout and exposes its purchase button and two images as
 * typed fields once bind has checked that all three IDs exist. inflate builds the tree, optionally
 * attaches it to parent, and passes its root to bind, which throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;

public final class PurchaseSubscriptionsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * purchaseSubscriptionButton comes from btn_purchase_subscription and must be of its declared
   * button type or a subclass.
   */
  @NonNull
  public final VerbaButton purchaseSubscriptionButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView goalsPassedBackground;

  private PurchaseSubscriptionsDialogBinding(@NonNull RelativeLayout root,
      @NonNull VerbaButton purchaseSubscriptionButton, @NonNull ImageView closeImage,
      @NonNull ImageView goalsPassedBackground) {
    this.root = root;
    this.purchaseSubscriptionButton = purchaseSubscriptionButton;
    this.closeImage = closeImage;
    this.goalsPassedBackground = goalsPassedBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PurchaseSubscriptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseSubscriptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the dialog root for bind; attaching, when
    // asked, happens on the next lines and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_purchase_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseSubscriptionsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_purchase_subscription;
      VerbaButton purchaseSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // This is the last required view, so a message naming image_goals_passed_background means
      // the button and the close image were both found.
      id = R.id.image_goals_passed_background;
      ImageView goalsPassedBackground = ViewBindings.findChildViewById(rootView, id);
      if (goalsPassedBackground == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a RelativeLayout.
      return new PurchaseSubscriptionsDialogBinding((RelativeLayout) rootView,
          purchaseSubscriptionButton, closeImage, goalsPassedBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
