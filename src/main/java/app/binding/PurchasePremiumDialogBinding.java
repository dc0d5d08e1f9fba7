/*
 * Binds the dialog_purchase_premium layout, whose root is a LinearLayout, to eleven typed child
 * references. Most of them are TextViews, alongside the purchase VerbaButton, a Material
 * ShapeableImageView and a RelativeLayout for the premium-active area. inflate builds the tree
 * detached from any parent, attaches it only on request, and passes the root to bind. bind
 * resolves each id in a fixed order. It either returns a fully populated binding or throws a
 * NullPointerException naming the first absent view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;

public final class PurchasePremiumDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel is typed as a plain ImageView, so only ImageView and View members are reachable
   * through it without a cast.
   */
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final VerbaButton buttonPurchasePremium;

  /**
   * The layout must declare a ShapeableImageView, or a subclass of it, under this id for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ShapeableImageView innerDialogPremiumBackground;

  @NonNull
  public final RelativeLayout layoutPremiumIsActive;

  @NonNull
  public final ImageView layoutWidgetAlertImage;

  @NonNull
  public final TextView layoutWidgetAlertText;

  @NonNull
  public final TextView textEventTitle;

  @NonNull
  public final TextView textPremiumExtraTicket;

  @NonNull
  public final TextView textPremiumGames;

  @NonNull
  public final TextView textPremiumKeepVideo;

  @NonNull
  public final TextView textRemoveAds;

  private PurchasePremiumDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCancel, @NonNull VerbaButton buttonPurchasePremium,
      @NonNull ShapeableImageView innerDialogPremiumBackground,
      @NonNull RelativeLayout layoutPremiumIsActive, @NonNull ImageView layoutWidgetAlertImage,
      @NonNull TextView layoutWidgetAlertText, @NonNull TextView textEventTitle,
      @NonNull TextView textPremiumExtraTicket, @NonNull TextView textPremiumGames,
      @NonNull TextView textPremiumKeepVideo, @NonNull TextView textRemoveAds) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.buttonPurchasePremium = buttonPurchasePremium;
    this.innerDialogPremiumBackground = innerDialogPremiumBackground;
    this.layoutPremiumIsActive = layoutPremiumIsActive;
    this.layoutWidgetAlertImage = layoutWidgetAlertImage;
    this.layoutWidgetAlertText = layoutWidgetAlertText;
    this.textEventTitle = textEventTitle;
    this.textPremiumExtraTicket = textPremiumExtraTicket;
    this.textPremiumGames = textPremiumGames;
    this.textPremiumKeepVideo = textPremiumKeepVideo;
    this.textRemoveAds = textRemoveAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasePremiumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasePremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the dialog's own root for bind, while a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_purchase_premium, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasePremiumDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.button_purchase_premium;
      VerbaButton buttonPurchasePremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchasePremium == null) {
        break missingId;
      }

      id = R.id.inner_dialog_premium_background;
      // The generic lookup is cast on assignment, so a view with this id but a class other than
      // ShapeableImageView throws ClassCastException here rather than taking the missingId break.
      ShapeableImageView innerDialogPremiumBackground = ViewBindings.findChildViewById(rootView, id);
      if (innerDialogPremiumBackground == null) {
        break missingId;
      }

      id = R.id.layout_premium_is_active;
      RelativeLayout layoutPremiumIsActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremiumIsActive == null) {
        break missingId;
      }

      id = R.id.layout_widget_alert_image;
      ImageView layoutWidgetAlertImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidgetAlertImage == null) {
        break missingId;
      }

      id = R.id.layout_widget_alert_text;
      TextView layoutWidgetAlertText = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidgetAlertText == null) {
        break missingId;
      }

      id = R.id.text_event_title;
      TextView textEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEventTitle == null) {
        break missingId;
      }

      id = R.id.text_premium_extra_ticket;
      TextView textPremiumExtraTicket = ViewBindings.findChildViewById(rootView, id);
      if (textPremiumExtraTicket == null) {
        break missingId;
      }

      id = R.id.text_premium_games;
      TextView textPremiumGames = ViewBindings.findChildViewById(rootView, id);
      if (textPremiumGames == null) {
        break missingId;
      }

      id = R.id.text_premium_keep_video;
      TextView textPremiumKeepVideo = ViewBindings.findChildViewById(rootView, id);
      if (textPremiumKeepVideo == null) {
        break missingId;
      }

      id = R.id.text_remove_ads;
      TextView textRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (textRemoveAds == null) {
        break missingId;
      }

      // Six arguments are TextViews and two are ImageViews, so a swapped position would still
      // compile; the order must follow the constructor's parameters. A root that is not a
      // LinearLayout fails this cast with ClassCastException.
      return new PurchasePremiumDialogBinding((LinearLayout) rootView, btnCancel,
          buttonPurchasePremium, innerDialogPremiumBackground, layoutPremiumIsActive,
          layoutWidgetAlertImage, layoutWidgetAlertText, textEventTitle, textPremiumExtraTicket,
          textPremiumGames, textPremiumKeepVideo, textRemoveAds);
    }
    // Example: if every lookup through text_premium_keep_video succeeds but text_remove_ads is
    // absent, id holds R.id.text_remove_ads, the eleventh and last id checked, and the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
