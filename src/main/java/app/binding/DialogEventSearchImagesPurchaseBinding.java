/*
 * Holds direct references to the eight views of the dialog_event_search_images_purchase layout in
 * public final fields, next to the RelativeLayout root. Callers get an instance through inflate,
 * which inflates that layout, optionally adds it to a parent and hands the root to bind. They can
 * also call bind on a view inflated elsewhere. bind looks the views up by id in a fixed order and
 * stops at the first one absent, throwing an exception that names it, so a returned binding never
 * has a null field.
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

public final class DialogEventSearchImagesPurchaseBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view bind received, cast to RelativeLayout, so a root of
   * any other type fails in bind with ClassCastException and no instance is created.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPurchaseCurrencyByCoins1;

  @NonNull
  public final TextView btnPurchaseCurrencyByCoins2;

  @NonNull
  public final ImageView btnPurchaseCurrencyByVideo;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout innerLayoutSearchImagesPurchase;

  @NonNull
  public final TextView textCurrentFeathersForSearchEvent;

  @NonNull
  public final TextView textInfoTitle;

  @NonNull
  public final TextView textTimeToNextRewarded;

  private DialogEventSearchImagesPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnPurchaseCurrencyByCoins1, @NonNull TextView btnPurchaseCurrencyByCoins2,
      @NonNull ImageView btnPurchaseCurrencyByVideo, @NonNull ImageView imageClose,
      @NonNull LinearLayout innerLayoutSearchImagesPurchase,
      @NonNull TextView textCurrentFeathersForSearchEvent, @NonNull TextView textInfoTitle,
      @NonNull TextView textTimeToNextRewarded) {
    this.rootView = rootView;
    this.btnPurchaseCurrencyByCoins1 = btnPurchaseCurrencyByCoins1;
    this.btnPurchaseCurrencyByCoins2 = btnPurchaseCurrencyByCoins2;
    this.btnPurchaseCurrencyByVideo = btnPurchaseCurrencyByVideo;
    this.imageClose = imageClose;
    this.innerLayoutSearchImagesPurchase = innerLayoutSearchImagesPurchase;
    this.textCurrentFeathersForSearchEvent = textCurrentFeathersForSearchEvent;
    this.textInfoTitle = textInfoTitle;
    this.textTimeToNextRewarded = textTimeToNextRewarded;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventSearchImagesPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays
    // unattached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventSearchImagesPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params for the
    // root, and attaching is done by addView below, so the value handed to bind is the inflated
    // view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_event_search_images_purchase, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent together with true fails here with
      // NullPointerException, so a parent is required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventSearchImagesPurchaseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block straight to the throw below. The block
    // is left normally only through the return, which is reached once all eight views are found.
    missingId: {
      id = R.id.btn_purchase_currency_by_coins_1;
      TextView btnPurchaseCurrencyByCoins1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseCurrencyByCoins1 == null) {
        break missingId;
      }

      // Example: if coins_1 is found but coins_2 is not, id now holds
      // R.id.btn_purchase_currency_by_coins_2. The break skips the remaining lookups and the
      // exception names that resource, so only the first missing view is ever reported.
      id = R.id.btn_purchase_currency_by_coins_2;
      TextView btnPurchaseCurrencyByCoins2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseCurrencyByCoins2 == null) {
        break missingId;
      }

      id = R.id.btn_purchase_currency_by_video;
      ImageView btnPurchaseCurrencyByVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseCurrencyByVideo == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.inner_layout_search_images_purchase;
      LinearLayout innerLayoutSearchImagesPurchase = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutSearchImagesPurchase == null) {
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

      id = R.id.text_time_to_next_rewarded;
      TextView textTimeToNextRewarded = ViewBindings.findChildViewById(rootView, id);
      if (textTimeToNextRewarded == null) {
        break missingId;
      }

      return new DialogEventSearchImagesPurchaseBinding((RelativeLayout) rootView,
          btnPurchaseCurrencyByCoins1, btnPurchaseCurrencyByCoins2, btnPurchaseCurrencyByVideo,
          imageClose, innerLayoutSearchImagesPurchase, textCurrentFeathersForSearchEvent,
          textInfoTitle, textTimeToNextRewarded);
    }
    // Reached only through a break, so id is the view that was not found. getResourceName turns
    // the integer into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
