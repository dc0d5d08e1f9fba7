/*
 * Wraps the views of one product-offer item layout so callers reach its purchase button, offer
 * background, three offer images, end-time row and two labels through typed final fields instead
 * of repeated lookups. Either inflate overload loads the layout and hands its root to bind. bind
 * finds each required child, fails on the first one absent, and only then calls the private
 * constructor. An instance therefore exists only when every child was found, which is why each
 * field can be marked non-null and is never reassigned.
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BillingProductOfferItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to RelativeLayout, so any other root
   * type fails there with a ClassCastException.
   */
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
  public final TextView labelOfferEndsInTime;

  @NonNull
  public final TextView labelOfferMessage;

  private BillingProductOfferItemBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaButton buttonPurchaseOffer,
      @NonNull LinearLayout innerLayoutOffer1EndsIn,
      @NonNull ShapeableImageView innerOfferBackground, @NonNull ImageView innerOfferImage1,
      @NonNull ImageView innerOfferImage2, @NonNull ImageView innerOfferImage3,
      @NonNull TextView labelOfferEndsInTime, @NonNull TextView labelOfferMessage) {
    this.rootView = rootView;
    this.buttonPurchaseOffer = buttonPurchaseOffer;
    this.innerLayoutOffer1EndsIn = innerLayoutOffer1EndsIn;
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
    return rootView;
  }

  @NonNull
  public static BillingProductOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can build layout params for the root, and false
   * keeps it from attaching the root there; when asked, the addView call does the attaching
   * instead. A true attachToParent needs a non-null parent, because parent.addView is called
   * without a check.
   */
  @NonNull
  public static BillingProductOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_billing_product_offer_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the RelativeLayout root of this item layout, with every listed
   * id present beneath it.
   */
  @NonNull
  public static BillingProductOfferItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is set before each lookup so that after a break it still holds the id that failed.
    // Lookups run in field order, so with both the purchase button and the message label missing,
    // the error names the button.
    missingId: {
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

      // Reached only when all eight lookups succeeded; the constructor just stores the references.
      return new BillingProductOfferItemBinding((RelativeLayout) rootView, buttonPurchaseOffer,
          innerLayoutOffer1EndsIn, innerOfferBackground, innerOfferImage1, innerOfferImage2,
          innerOfferImage3, labelOfferEndsInTime, labelOfferMessage);
    }
    // Turns the numeric id into its full resource name, such as
    // "<package>:id/label_offer_message", so the NullPointerException below names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
