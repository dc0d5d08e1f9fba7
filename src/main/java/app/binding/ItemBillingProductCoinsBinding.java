/*
 * Binds the three views of the item_billing_product_coins layout, an image and two texts, under a
 * ConstraintLayout root. inflate builds that layout with attachToRoot false, optionally adds it to
 * a parent, and hands it to bind. bind checks the three ids in order and throws on the first one
 * absent, so a returned binding has all three fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class ItemBillingProductCoinsBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout roots of the other bindings here, this root is a ConstraintLayout.
   * bind casts to that type, so passing it a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageItemProductCoins;

  @NonNull
  public final TextView textPriceItemProductCoins;

  @NonNull
  public final TextView textTitleItemProductCoins;

  private ItemBillingProductCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageItemProductCoins, @NonNull TextView textPriceItemProductCoins,
      @NonNull TextView textTitleItemProductCoins) {
    this.rootView = rootView;
    this.imageItemProductCoins = imageItemProductCoins;
    this.textPriceItemProductCoins = textPriceItemProductCoins;
    this.textTitleItemProductCoins = textTitleItemProductCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingProductCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingProductCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params for the root. The view is attached below only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_billing_product_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingProductCoinsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_item_product_coins;
      ImageView imageItemProductCoins = ViewBindings.findChildViewById(rootView, id);
      if (imageItemProductCoins == null) {
        break missingId;
      }

      id = R.id.text_price_item_product_coins;
      TextView textPriceItemProductCoins = ViewBindings.findChildViewById(rootView, id);
      if (textPriceItemProductCoins == null) {
        break missingId;
      }

      // Example: with the image and price found but the title missing, id is
      // R.id.text_title_item_product_coins when the break fires, and that name ends up in the
      // exception.
      id = R.id.text_title_item_product_coins;
      TextView textTitleItemProductCoins = ViewBindings.findChildViewById(rootView, id);
      if (textTitleItemProductCoins == null) {
        break missingId;
      }

      return new ItemBillingProductCoinsBinding((ConstraintLayout) rootView, imageItemProductCoins,
          textPriceItemProductCoins, textTitleItemProductCoins);
    }
    // Runs only after a break, so id is always the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
