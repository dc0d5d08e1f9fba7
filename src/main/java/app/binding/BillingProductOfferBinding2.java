/*
 * Holds typed references to the views of the item_billing_product_offer_4 layout: a purchase
 * button, a countdown row, a background image, four images and two labels. A caller gets an
 * instance from one of the inflate overloads, which inflate the layout and hand its root to bind,
 * or calls bind directly on a root it already has. bind finds every required child by id and only
 * then builds the binding, which keeps no state beyond these references. A root that lacks any of
 * these children fails in bind with an exception, and so does a root that isn't a RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;

public final class BillingProductOfferBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerbaButton buttonPurchaseOffer;

  @NonNull
  public final LinearLayout innerLayoutOffer1EndsIn;

  @NonNull
  public final ShapeableImageView innerOfferBackground;

  @NonNull
  public final ImageView innerOfferImage1;

  @NonNull
  public final ImageView innerOfferImage2;

  @NonNull
  public final ImageView innerOfferImage3;

  @NonNull
  public final ImageView innerOfferImage4;

  @NonNull
  public final TextView labelOfferEndsInTime;

  @NonNull
  public final TextView labelOfferMessage;

  /**
   * Private, so instances come only from bind, after every argument has been found and is
   * non-null.
   */
  private BillingProductOfferBinding2(@NonNull RelativeLayout rootView,
      @NonNull VerbaButton buttonPurchaseOffer, @NonNull LinearLayout innerLayoutOffer1EndsIn,
      @NonNull ShapeableImageView innerOfferBackground, @NonNull ImageView innerOfferImage1,
      @NonNull ImageView innerOfferImage2, @NonNull ImageView innerOfferImage3,
      @NonNull ImageView innerOfferImage4, @NonNull TextView labelOfferEndsInTime,
      @NonNull TextView labelOfferMessage) {
    this.rootView = rootView;
    this.buttonPurchaseOffer = buttonPurchaseOffer;
    this.innerLayoutOffer1EndsIn = innerLayoutOffer1EndsIn;
    this.innerOfferBackground = innerOfferBackground;
    this.innerOfferImage1 = innerOfferImage1;
    this.innerOfferImage2 = innerOfferImage2;
    this.innerOfferImage3 = innerOfferImage3;
    this.innerOfferImage4 = innerOfferImage4;
    this.labelOfferEndsInTime = labelOfferEndsInTime;
    this.labelOfferMessage = labelOfferMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingProductOfferBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays detached for
    // the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingProductOfferBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still lets the inflater build layout
    // params suited to that parent. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_billing_product_offer_4, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingProductOfferBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // If the button is found but the countdown row is not, id still holds
      // R.id.inner_layout_offer_1_ends_in when the block is left, and that id is the one the
      // exception names.
      id = R.id.button_purchase_offer;
      VerbaButton buttonPurchaseOffer = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchaseOffer == null) {
        break missingId;
      }

      id = R.id.inner_layout_offer_1_ends_in;
      LinearLayout innerLayoutOffer1EndsIn = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutOffer1EndsIn == null) {
        break missingId;
      }

      id = R.id.inner_offer_background;
      ShapeableImageView innerOfferBackground = ViewBindings.findChildViewById(rootView, id);
      if (innerOfferBackground == null) {
        break missingId;
      }

      id = R.id.inner_offer_image_1;
      ImageView innerOfferImage1 = ViewBindings.findChildViewById(rootView, id);
      if (innerOfferImage1 == null) {
        break missingId;
      }

      id = R.id.inner_offer_image_2;
      ImageView innerOfferImage2 = ViewBindings.findChildViewById(rootView, id);
      if (innerOfferImage2 == null) {
        break missingId;
      }

      id = R.id.inner_offer_image_3;
      ImageView innerOfferImage3 = ViewBindings.findChildViewById(rootView, id);
      if (innerOfferImage3 == null) {
        break missingId;
      }

      id = R.id.inner_offer_image_4;
      ImageView innerOfferImage4 = ViewBindings.findChildViewById(rootView, id);
      if (innerOfferImage4 == null) {
        break missingId;
      }

      id = R.id.label_offer_ends_in_time;
      TextView labelOfferEndsInTime = ViewBindings.findChildViewById(rootView, id);
      if (labelOfferEndsInTime == null) {
        break missingId;
      }

      id = R.id.label_offer_message;
      TextView labelOfferMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelOfferMessage == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root isn't a RelativeLayout.
      return new BillingProductOfferBinding2((RelativeLayout) rootView, buttonPurchaseOffer,
          innerLayoutOffer1EndsIn, innerOfferBackground, innerOfferImage1, innerOfferImage2,
          innerOfferImage3, innerOfferImage4, labelOfferEndsInTime, labelOfferMessage);
    }
    // Runs only after a break, because the success path returns inside the block. getResourceName
    // turns the failing id into a package:type/entry string whose entry part is, for example,
    // label_offer_message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning a binding with null fields, keeps the @NonNull promise on
    // every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
