/*
 * Shows a dialog offering the premium upgrade with its price on the button, or a notice when
 * premium is already active. newInstance starts binding PurchaseService on a background thread and
 * returns the fragment at once; the bound service lands in a static field shared by all instances,
 * so it may still be null when the dialog first draws. onCreateDialog listens for the
 * products-ready broadcast and, if the first product is not yet ready, schedules a refresh after 5
 * seconds; either path redraws through updateUi. onDismiss undoes the receiver, the binding and
 * any pending refresh.
 */
package com.evveza.verba.billing;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;
import java.util.concurrent.Executors;

public class RemoveAdsDialog extends ImmersiveDialogFragment {

  private static final String REMOVE_ADS_LOG_TAG = "verbaLog_DialRemoveAds";

  public static final String REMOVE_ADS_DIALOG_TAG = "dialog_purchase_remove_ads";

  /**
   * Static, so a connection made for one instance serves later ones too; onServiceDisconnected
   * leaves it set.
   */
  private static PurchaseService purchaseService;
  private RelativeLayout premiumLayout;
  private VerbaButton purchaseButton;

  private final IntentFilter billingFilter =
      new IntentFilter() {
        {
          addAction("com.evveza.verba.action.ACTION_BILLING_PRODUCTS_READY");
        }
      };
  private final Handler handler = new Handler(Looper.getMainLooper());

  private final BroadcastReceiver billingReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if (intent == null || intent.getAction() == null) return;
          new StringBuilder().append("Action received: ").append(intent.getAction());
          try {
            switch (intent.getAction()) {
              case "com.evveza.verba.action.ACTION_BILLING_PRODUCTS_READY":
                // Drops the pending 5-second fallback refresh, since this broadcast already means
                // products are ready.
                handler.removeCallbacksAndMessages(null);
                updateUi();
                break;
              default:
                break;
            }
          } catch (Exception e) {
            AnalyticsLogger.recordException(e);
          }
        }
      };

  public static RemoveAdsDialog newInstance(Context context) {
    // A new single-thread executor per call runs the bind request off the caller's thread; the
    // fragment is returned without waiting for onServiceConnected.
    Executors.newSingleThreadExecutor()
        .execute(
            () -> {
              try {
                context.bindService(
                    new Intent(context, PurchaseService.class),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE);
              } catch (Exception e) {
                AnalyticsLogger.recordException(e);
              }
            });
    return new RemoveAdsDialog();
  }

  private static final ServiceConnection serviceConnection =
      new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
          try {
            // A binder of another type throws ClassCastException here, which is recorded and
            // leaves purchaseService unchanged.
            PurchaseService.LocalBinder binder = (PurchaseService.LocalBinder) service;
            purchaseService = binder.getService();
          } catch (Exception e) {
            AnalyticsLogger.recordException(e);
          }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
          // Do nothing.
        }
      };

  /**
   * Runs from the delayed handler; checking isAdded avoids touching views of a fragment no longer
   * attached to its activity.
   */
  private void refreshIfAdded() {
    if (isAdded()) {
      try {
        updateUi();
      } catch (Exception e) {
        AnalyticsLogger.recordException(e);
      }
    }
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view =
        requireActivity().getLayoutInflater().inflate(R.layout.dialog_purchase_premium, null);
    premiumLayout = view.findViewById(R.id.layout_premium_is_active);
    purchaseButton = view.findViewById(R.id.button_purchase_premium);

    // Registering before the readiness check means a products-ready broadcast sent after
    // registration still cancels the fallback.
    AppUtils.registerReceiverSafely(getContext(), billingReceiver, billingFilter);
    if (!PurchaseService.isFirstProductReady()) {
      handler.postDelayed(this::refreshIfAdded, 5000L);
    }

    // Draws once straight away with whatever product data is present; later redraws come from the
    // receiver or the fallback.
    updateUi();

    // Set Listeners
    purchaseButton.setOnClickListener(this::onPurchaseClicked);

    ImageView imageCancel = view.findViewById(R.id.btn_cancel);
    imageCancel.setOnClickListener(this::onCancelClicked);

    // Build dialog
    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DialogStyleFullWidth);
    builder.setView(view);
    Dialog dialog = builder.create();

    // Animate dialog
    Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations =
        R.style.PullTopDialogAnimation;

    return dialog;
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    try {
      AppUtils.unregisterReceiverSafely(requireContext(), billingReceiver);
      AppUtils.unbindServiceSafely(getContext(), serviceConnection);
      // Clearing callbacks here stops the 5-second refresh from firing after the dialog is gone.
      handler.removeCallbacksAndMessages(null);
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  private void onCancelClicked(View view) {
    SoundEffectManager.playTouch();
    GraphicUtils.dismissDialogFragment(this);
  }

  private void onPurchaseClicked(View view) {
    try {
      // When the service has not connected yet, the resulting exception is recorded and the click
      // has no effect.
      purchaseService.launchPurchaseFlow("com.evveza.verba.billing.premium", getActivity());
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  @SuppressLint("SetTextI18n")
  public void updateUi() {
    try {
      // Asks the service to re-check owned purchases so the premium state read below can catch up;
      // it has its own try so a failure here still lets the views update.
      if (purchaseService != null) {
        purchaseService.queryPurchases();
      }
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }

    try {

      ProductInfo product = PurchaseService.findProduct("com.evveza.verba.billing.premium");
      // Set Button text to product price.
      String priceString = "Mejorar por " + product.getPrice();
      // With no store details yet, getPrice gives an empty string, so the button shows only the
      // prefix.
      purchaseButton.setText(priceString);

      // Configure remaining UI elements
      if (PurchaseService.isPremium(getContext())) {
        // Premium already owned: show the active notice and hide the purchase button; otherwise
        // the reverse.
        premiumLayout.setVisibility(View.VISIBLE);
        purchaseButton.setVisibility(View.GONE);
      } else {
        premiumLayout.setVisibility(View.GONE);
        purchaseButton.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }
}
