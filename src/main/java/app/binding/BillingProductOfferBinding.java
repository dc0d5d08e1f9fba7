/*
 * Binds the item_billing_product_offer_1 layout, whose root must be a RelativeLayout, to eight
 * typed child views. inflate loads the layout without attaching it, adds it to the parent only on
 * request, and passes the root to bind. bind looks up each child by id in a fixed order, from the
 * purchase button to the offer message label. It builds the binding only if all eight are found;
 * the first missing one ends in a NullPointerException that names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A built instance always holds all eight views, since the private constructor is called only from
 * the end of bind.
 */
public final class BillingProductOfferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final VerbaButton buttonPurchase;

  @NonNull
  public final LinearLayout innerLayoutOfferEndsIn;

  @NonNull
  public final ShapeableImageView innerOfferBackground;

  @NonNull
  public final ImageView innerOfferImage1;

  @NonNull
  public final ImageView innerOfferImage2;

  @NonNull
  public final ImageView innerOfferImage3;

  @NonNull
  public final TextView labelOfferEndsInTime;

  @NonNull
  public final TextView labelOfferMessage;

  private BillingProductOfferBinding(@NonNull RelativeLayout root,
      @NonNull VerbaButton buttonPurchase, @NonNull LinearLayout innerLayoutOfferEndsIn,
      @NonNull ShapeableImageView innerOfferBackground, @NonNull ImageView innerOfferImage1,
      @NonNull ImageView innerOfferImage2, @NonNull ImageView innerOfferImage3,
      @NonNull TextView labelOfferEndsInTime, @NonNull TextView labelOfferMessage) {
    this.root = root;
    this.buttonPurchase = buttonPurchase;
    this.innerLayoutOfferEndsIn = innerLayoutOfferEndsIn;
    this.innerOfferBackground = innerOfferBackground;
    this.innerOfferImage1 = innerOfferImage1;
    this.innerOfferImage2 = innerOfferImage2;
    this.innerOfferImage3 = innerOfferImage3;
    this.labelOfferEndsInTime = labelOfferEndsInTime;
    this.labelOfferMessage = labelOfferMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BillingProductOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingProductOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned view as the layout root, so bind
    // sees the RelativeLayout and not the parent.
    View root = inflater.inflate(R.layout.item_billing_product_offer_1, parent, false);
    // When this is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingProductOfferBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null result breaks out of this block; the return at its end is reached only once all
    // eight lookups have succeeded.
    missingId: {
      id = R.id.button_purchase_offer;
      VerbaButton buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.inner_layout_offer_1_ends_in;
      LinearLayout innerLayoutOfferEndsIn = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutOfferEndsIn == null) {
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

      // The root is cast only here, after every lookup, so a root that is not a RelativeLayout
      // fails with ClassCastException only when all children exist.
      return new BillingProductOfferBinding((RelativeLayout) rootView, buttonPurchase,
          innerLayoutOfferEndsIn, innerOfferBackground, innerOfferImage1, innerOfferImage2,
          innerOfferImage3, labelOfferEndsInTime, labelOfferMessage);
    }
    // id is the one whose lookup just failed. If, say, inner_offer_image_2 is missing, the button,
    // the ends-in layout, the background and the first image were found, and the message names
    // inner_offer_image_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
