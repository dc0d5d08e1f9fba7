/*
 * Shows a full-screen subscription offer whose button starts the subscription flow through
 * PurchaseService. newInstance binds the service on a background thread into a static field and
 * returns at once, so the click handler checks for null. The dialog listens for three billing
 * broadcasts but reacts only to products-ready, which, like the 5-second fallback scheduled when
 * the first product is not ready, calls updateUi; updateUi here only asks the service to re-query
 * purchases and changes no views. onDismiss unregisters the receiver, unbinds and clears pending
 * callbacks.
 */
package com.evveza.verba.billing;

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

public class SubscriptionsDialog extends ImmersiveDialogFragment {

  private static final String SUBSCRIPTIONS_LOG_TAG = "verbaLog_DialPurchSubs";

  /**
   * Shared by all instances and set only from onServiceConnected; it stays set after a disconnect.
   */
  private static PurchaseService purchaseService;

  public static final String SUBSCRIPTIONS_DIALOG_TAG = "dialog_purchase_feathers";
  private final IntentFilter billingFilter =
      new IntentFilter() {
        {
          addAction("com.evveza.verba.action.ACTION_BILLING_PRODUCTS_READY");
          // The acknowledge and pending actions are received but fall to the default branch and
          // are ignored.
          addAction("com.evveza.verba.action.ACTION_PURCHASE_ACKNOWLEDGE_SUCCESS");
          addAction("com.evveza.verba.action.ACTION_PURCHASE_STATE_PENDING");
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
                // Cancels the fallback refresh because this broadcast makes it unnecessary.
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

  public static SubscriptionsDialog newInstance(Context context) {
    // Binding is requested on a fresh single-thread executor; the dialog is built before the
    // connection callback arrives.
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
    return new SubscriptionsDialog();
  }

  private static final ServiceConnection serviceConnection =
      new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
          try {
            // A binder of another type throws here and is recorded, leaving purchaseService
            // unchanged.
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
   * Fallback run 5 seconds after creation; isAdded guards against a fragment already detached.
   */
  private void refreshIfAdded() {
    if (isAdded()) {
      try {
        updateUi();
        PurchaseService.isFirstProductReady();
      } catch (Exception e) {
        AnalyticsLogger.recordException(e);
      }
    }
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view =
        requireActivity().getLayoutInflater().inflate(R.layout.dialog_purchase_subscriptions, null);

    VerbaButton purchaseFeathersButton = view.findViewById(R.id.btn_purchase_subscription);

    // The receiver is registered before the readiness check so a broadcast sent after registration
    // cancels the fallback.
    AppUtils.registerReceiverSafely(getContext(), billingReceiver, billingFilter);
    if (!PurchaseService.isFirstProductReady()) {
      handler.postDelayed(this::refreshIfAdded, 5000L);
    }

    updateUi();

    // Set Listeners
    purchaseFeathersButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The service is bound asynchronously and may not be connected yet.
            if (purchaseService != null) {
              purchaseService.launchSubscriptionFlow(getContext());
            }
          }
        });

    ImageView imageCancel = view.findViewById(R.id.image_close);
    imageCancel.setOnClickListener(this::onCancelClicked);

    // Build dialog
    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    builder.setView(view);
    Dialog dialog = builder.create();

    // Animate dialog
    Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations =
        R.style.FadeShortDialogAnimation;

    return dialog;
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    try {
      AppUtils.unregisterReceiverSafely(requireContext(), billingReceiver);
      AppUtils.unbindServiceSafely(getContext(), serviceConnection);
      // Removes the pending fallback so it cannot call updateUi after dismissal.
      handler.removeCallbacksAndMessages(null);
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  private void onCancelClicked(View view) {
    SoundEffectManager.playTouch();
    GraphicUtils.dismissDialogFragment(this);
  }

  /**
   * Does nothing until the service connects; an exception from queryPurchases is not caught here
   * but by the receiver's or fallback's catch, and reaches the caller when run from
   * onCreateDialog.
   */
  public void updateUi() {
    if (purchaseService != null) {
      purchaseService.queryPurchases();
    }
  }
}
