/*
 * Binds one billing offer item layout: a RelativeLayout root holding a purchase button, an ends-in
 * row, a shaped background image, five offer images and two labels. Both inflate overloads inflate
 * the layout without attaching and pass its root to bind. bind finds the ten children in a fixed
 * order. It either returns a binding with all of them set or throws NullPointerException naming
 * the first one it could not find.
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

public final class ItemBillingProductOffer3Binding implements ViewBinding {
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
  public final ImageView innerOfferImage5;

  @NonNull
  public final TextView labelOfferEndsInTime;

  @NonNull
  public final TextView labelOfferMessage;

  /**
   * Only bind calls this constructor, and bind has already checked every argument against null.
   */
  private ItemBillingProductOffer3Binding(@NonNull RelativeLayout rootView,
      @NonNull VerbaButton buttonPurchaseOffer, @NonNull LinearLayout innerLayoutOffer1EndsIn,
      @NonNull ShapeableImageView innerOfferBackground, @NonNull ImageView innerOfferImage1,
      @NonNull ImageView innerOfferImage2, @NonNull ImageView innerOfferImage3,
      @NonNull ImageView innerOfferImage4, @NonNull ImageView innerOfferImage5,
      @NonNull TextView labelOfferEndsInTime, @NonNull TextView labelOfferMessage) {
    this.rootView = rootView;
    this.buttonPurchaseOffer = buttonPurchaseOffer;
    this.innerLayoutOffer1EndsIn = innerLayoutOffer1EndsIn;
    this.innerOfferBackground = innerOfferBackground;
    this.innerOfferImage1 = innerOfferImage1;
    this.innerOfferImage2 = innerOfferImage2;
    this.innerOfferImage3 = innerOfferImage3;
    this.innerOfferImage4 = innerOfferImage4;
    this.innerOfferImage5 = innerOfferImage5;
    this.labelOfferEndsInTime = labelOfferEndsInTime;
    this.labelOfferMessage = labelOfferMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingProductOffer3Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingProductOffer3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from it, while bind
    // still receives the item root. The root joins parent only through the addView below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_billing_product_offer_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingProductOffer3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The block is left by break as soon as one lookup fails, skipping the remaining lookups and
    // the constructor; id then holds the failed ID.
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
      // The generic result is cast at this assignment, so a view with this ID that is not a
      // ShapeableImageView throws ClassCastException instead of the missing-view error.
      ShapeableImageView innerOfferBackground = ViewBindings.findChildViewById(rootView, id);
      if (innerOfferBackground == null) {
        break missingId;
      }

      // The five offer images are looked up one by one in numeric order, so if image 3 and image 5
      // are both missing the error names inner_offer_image_3.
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

      id = R.id.inner_offer_image_5;
      ImageView innerOfferImage5 = ViewBindings.findChildViewById(rootView, id);
      if (innerOfferImage5 == null) {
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

      // Reached only when all ten lookups succeed. None of the lookups checks the root's type, so
      // this cast to RelativeLayout throws if the type differs.
      return new ItemBillingProductOffer3Binding((RelativeLayout) rootView, buttonPurchaseOffer,
          innerLayoutOffer1EndsIn, innerOfferBackground, innerOfferImage1, innerOfferImage2,
          innerOfferImage3, innerOfferImage4, innerOfferImage5, labelOfferEndsInTime,
          labelOfferMessage);
    }
    // Builds the error text from the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
