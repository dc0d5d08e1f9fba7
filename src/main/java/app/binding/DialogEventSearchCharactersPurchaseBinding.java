/*
 * Holds typed references to the six child views of the dialog_event_search_characters_purchase
 * layout plus its RelativeLayout root. inflate builds the layout and passes the root to bind,
 * which finds each view by id, stops with a NullPointerException naming the first one missing, and
 * otherwise hands all of them to the private constructor.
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

import com.evveza.verba.R;

public final class DialogEventSearchCharactersPurchaseBinding implements ViewBinding {
  /**
   * Root of the dialog layout; bind casts the given view to RelativeLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPurchaseShovelByCoins1;

  @NonNull
  public final TextView btnPurchaseShovelByCoins2;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout innerLayoutCharactersPurchase;

  @NonNull
  public final TextView textCurrentFeathersForSearchEvent;

  @NonNull
  public final TextView textInfoTitle;

  /**
   * Private, so only bind creates instances, after every view has been found.
   */
  private DialogEventSearchCharactersPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnPurchaseShovelByCoins1, @NonNull TextView btnPurchaseShovelByCoins2,
      @NonNull ImageView imageClose, @NonNull LinearLayout innerLayoutCharactersPurchase,
      @NonNull TextView textCurrentFeathersForSearchEvent, @NonNull TextView textInfoTitle) {
    this.rootView = rootView;
    this.btnPurchaseShovelByCoins1 = btnPurchaseShovelByCoins1;
    this.btnPurchaseShovelByCoins2 = btnPurchaseShovelByCoins2;
    this.imageClose = imageClose;
    this.innerLayoutCharactersPurchase = innerLayoutCharactersPurchase;
    this.textCurrentFeathersForSearchEvent = textCurrentFeathersForSearchEvent;
    this.textInfoTitle = textInfoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is neither attached nor given layout params from a container; the caller must place
   * it.
   */
  @NonNull
  public static DialogEventSearchCharactersPurchaseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventSearchCharactersPurchaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the dialog root, not the parent; attaching,
    // when asked for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_event_search_characters_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventSearchCharactersPurchaseBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view kept in id.
    int id;
    // Only the return inside leaves the block normally; every break falls through to the error
    // path below.
    missingId: {
      // id is updated before each lookup so that it names the failing view when a break happens.
      id = R.id.btn_purchase_shovel_by_coins_1;
      TextView btnPurchaseShovelByCoins1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseShovelByCoins1 == null) {
        break missingId;
      }

      id = R.id.btn_purchase_shovel_by_coins_2;
      TextView btnPurchaseShovelByCoins2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseShovelByCoins2 == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.inner_layout_characters_purchase;
      LinearLayout innerLayoutCharactersPurchase = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutCharactersPurchase == null) {
        break missingId;
      }

      id = R.id.text_current_feathers_for_search_event;
      TextView textCurrentFeathersForSearchEvent = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentFeathersForSearchEvent == null) {
        break missingId;
      }

      id = R.id.text_info_title;
      TextView textInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInfoTitle == null) {
        break missingId;
      }

      // Views are passed in the same order as the constructor parameters; both purchase buttons
      // are TextViews, so swapping them would compile but bind the wrong views.
      return new DialogEventSearchCharactersPurchaseBinding((RelativeLayout) rootView,
          btnPurchaseShovelByCoins1, btnPurchaseShovelByCoins2, imageClose,
          innerLayoutCharactersPurchase, textCurrentFeathersForSearchEvent, textInfoTitle);
    }
    // Example: if image_close is absent, both purchase TextViews are found first, id holds
    // R.id.image_close, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
