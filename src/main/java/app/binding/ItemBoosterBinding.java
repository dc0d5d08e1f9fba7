/*
 * Holds nine views of the item_booster layout beneath a LinearLayout root, each found by id.
 * Either inflate overload creates the tree and passes it to bind; callers that already have the
 * tree call bind directly. bind checks the ids in a fixed order and builds the binding only after
 * all nine are found. A missing id stops at that point and throws an exception naming it.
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

public final class ItemBoosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageOfferDiscount;

  @NonNull
  public final TextView innerAmountSingle;

  @NonNull
  public final TextView amountGroup;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageGroup;

  @NonNull
  public final ImageView imageSingle;

  @NonNull
  public final TextView purchaseGroup;

  @NonNull
  public final TextView purchaseSingle;

  @NonNull
  public final TextView title;

  private ItemBoosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageOfferDiscount,
      @NonNull TextView innerAmountSingle, @NonNull TextView amountGroup,
      @NonNull TextView description, @NonNull ImageView imageGroup, @NonNull ImageView imageSingle,
      @NonNull TextView purchaseGroup, @NonNull TextView purchaseSingle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imageOfferDiscount = imageOfferDiscount;
    this.innerAmountSingle = innerAmountSingle;
    this.amountGroup = amountGroup;
    this.description = description;
    this.imageGroup = imageGroup;
    this.imageSingle = imageSingle;
    this.purchaseGroup = purchaseGroup;
    this.purchaseSingle = purchaseSingle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than the parent, which
    // bind requires for its cast. The parent, if any, only shapes layout params.
    View root = inflater.inflate(R.layout.item_booster, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoosterBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Nine lookups run in sequence; the first failure wins, so the offer discount image is
    // reported before any other missing view.
    missingId: {
      id = R.id.image_item_booster_offer_discount;
      ImageView imageOfferDiscount = ViewBindings.findChildViewById(rootView, id);
      if (imageOfferDiscount == null) {
        break missingId;
      }

      id = R.id.inner_item_booster_amount_single;
      // The generic lookup casts to the variable's type on assignment, so a non-TextView under
      // this id throws ClassCastException, not the missing-view exception.
      TextView innerAmountSingle = ViewBindings.findChildViewById(rootView, id);
      if (innerAmountSingle == null) {
        break missingId;
      }

      id = R.id.item_booster_amount_group;
      TextView amountGroup = ViewBindings.findChildViewById(rootView, id);
      if (amountGroup == null) {
        break missingId;
      }

      id = R.id.item_booster_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.item_booster_image_group;
      ImageView imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.item_booster_image_single;
      ImageView imageSingle = ViewBindings.findChildViewById(rootView, id);
      if (imageSingle == null) {
        break missingId;
      }

      id = R.id.item_booster_purchase_group;
      TextView purchaseGroup = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGroup == null) {
        break missingId;
      }

      id = R.id.item_booster_purchase_single;
      TextView purchaseSingle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSingle == null) {
        break missingId;
      }

      id = R.id.item_booster_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Six of these arguments are TextViews and three are ImageViews, so swapping two of the same
      // type still compiles. The order must follow the constructor's parameter list exactly.
      return new ItemBoosterBinding((LinearLayout) rootView, imageOfferDiscount,
          innerAmountSingle, amountGroup, description, imageGroup, imageSingle, purchaseGroup,
          purchaseSingle, title);
    }
    // getResourceName converts the failing numeric id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
