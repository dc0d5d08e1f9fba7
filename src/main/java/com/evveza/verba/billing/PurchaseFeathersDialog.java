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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import app.binding.ItemBillingProductCoinsBinding;
import app.binding.PurchaseItemsDialogBinding;

/**
 * Feathers store: the feather packs in a grid and today's special offers in a carousel, all
 * bought with real money through PurchaseService. It binds and refreshes like RemoveAdsDialog.
 */
public class PurchaseFeathersDialog extends ImmersiveDialogFragment {

  private static final List<String> FEATHERS =
      Arrays.asList(PurchaseService.FEATHERS_1, PurchaseService.FEATHERS_2, PurchaseService.FEATHERS_3,
          PurchaseService.FEATHERS_4, PurchaseService.FEATHERS_5, PurchaseService.FEATHERS_6);
  private static final List<String> OFFERS =
      Arrays.asList(PurchaseService.OFFER_1, PurchaseService.OFFER_2, PurchaseService.OFFER_3,
          PurchaseService.OFFER_4);

  /**
   * Static and set by the static connection below, like RemoveAdsDialog's. It stays null until
   * the binding connects.
   */
  private static PurchaseService purchaseService;
  private PurchaseItemsDialogBinding binding;
  /**
   * The carousel is filled once, when the prices are known, because each setup adds page markers.
   */
  private boolean offersShown;

  private final IntentFilter billingFilter =
      new IntentFilter() {
        {
          addAction(PurchaseService.ACTION_BILLING_PRODUCTS_READY);
          addAction(PurchaseService.ACTION_PURCHASE_STATE_PENDING);
          addAction(PurchaseService.ACTION_PURCHASE_ACKNOWLEDGE_SUCCESS);
        }
      };
  private final Handler handler = new Handler(Looper.getMainLooper());

  private final BroadcastReceiver billingReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if (intent == null || intent.getAction() == null) return;
          try {
            switch (intent.getAction()) {
              case PurchaseService.ACTION_BILLING_PRODUCTS_READY:
                // Cancels the 5-second fallback refresh posted in onCreateDialog.
                handler.removeCallbacksAndMessages(null);
                updateUi();
                break;
              case PurchaseService.ACTION_PURCHASE_STATE_PENDING:
                binding.purchasePendingLayout.setVisibility(View.VISIBLE);
                break;
              case PurchaseService.ACTION_PURCHASE_ACKNOWLEDGE_SUCCESS:
                // The feathers are already granted; the host activity shows what was bought.
                binding.purchasePendingLayout.setVisibility(View.GONE);
                binding.currentFeathersText.setText(CoinsManager.getCoinsText(context));
                break;
              default:
                break;
            }
          } catch (Exception e) {
            AnalyticsLogger.recordException(e);
          }
        }
      };

  /**
   * Binding starts on a background thread and this returns at once, so purchaseService can still
   * be null when the dialog first draws.
   */
  public static PurchaseFeathersDialog newInstance(Context context) {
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
    return new PurchaseFeathersDialog();
  }

  private static final ServiceConnection serviceConnection =
      new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
          try {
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

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    binding = PurchaseItemsDialogBinding.inflate(requireActivity().getLayoutInflater());

    // Registered before the readiness check so a ready broadcast sent just after it still arrives.
    AppUtils.registerReceiverSafely(getContext(), billingReceiver, billingFilter);
    // The fallback refresh may fire after the fragment is detached, so it checks isAdded.
    if (!PurchaseService.isFirstProductReady()) {
      handler.postDelayed(() -> { if (isAdded()) updateUi(); }, 5000L);
    }

    updateUi();

    // Set Listeners
    binding.coinProductsGrid.setOnItemClickListener(
        (parent, view, position, id) -> onProductClicked(FEATHERS.get(position)));
    binding.refreshPendingButton.setOnClickListener(view -> updateUi());
    binding.cancelButton.setOnClickListener(this::onCancelClicked);

    // Build dialog
    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DialogStyleFullWidth);
    builder.setView(binding.getRoot());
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
      handler.removeCallbacksAndMessages(null);
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  private void onCancelClicked(View view) {
    SoundEffectManager.playTouch();
    GraphicUtils.dismissDialogFragment(this);
  }

  private void onProductClicked(String productId) {
    try {
      // purchaseService is null until the binding connects; the exception is recorded then.
      purchaseService.launchPurchaseFlow(productId, getActivity());
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  /**
   * Asks the service for purchases (a pending one may have completed), then shows the feathers,
   * the packs with their prices and, once prices are known, the offers.
   */
  public void updateUi() {
    try {
      if (purchaseService != null) {
        purchaseService.queryPurchases();
      }
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }

    try {
      boolean productsReady = PurchaseService.isFirstProductReady();
      binding.currentFeathersText.setText(CoinsManager.getCoinsText(getContext()));
      binding.productsUnavailableLayout.setVisibility(productsReady ? View.GONE : View.VISIBLE);
      binding.coinProductsGrid.setAdapter(new FeathersAdapter(requireContext()));

      if (productsReady && !offersShown) {
        offersShown = true;
        binding.offersCarousel.setup(new OffersAdapter());
      }
    } catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
  }

  private static class FeathersAdapter extends ArrayAdapter<String> {

    FeathersAdapter(Context context) {
      super(context, 0, FEATHERS);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
      ProductInfo product = PurchaseService.findProduct(getItem(position));
      ItemBillingProductCoinsBinding cell =
          ItemBillingProductCoinsBinding.inflate(LayoutInflater.from(getContext()), parent, false);
      cell.imageItemProductCoins.setImageResource(product.iconResId);
      // Feather packs keep their amount in titleResId (see PurchaseService.grantBenefits).
      cell.textTitleItemProductCoins.setText("+" + product.titleResId);
      cell.textPriceItemProductCoins.setText(product.getPrice());
      return cell.getRoot();
    }
  }

  /**
   * One page per offer on today, each inflated from its own item_billing_product_offer_N layout.
   */
  private class OffersAdapter extends PagerAdapter {

    private final List<ProductInfo> offers = new ArrayList<>();

    OffersAdapter() {
      int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
      for (String productId : OFFERS) {
        ProductInfo offer = PurchaseService.findProduct(productId);
        // resourceIds holds the days of the week the offer is on; an empty list means every day.
        if (offer.resourceIds.isEmpty() || offer.resourceIds.contains(today)) {
          offers.add(offer);
        }
      }
    }

    @Override
    public int getCount() {
      return offers.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      ProductInfo offer = offers.get(position);
      // Offers keep their page layout in count (see PurchaseService.PRODUCTS).
      View page = LayoutInflater.from(container.getContext()).inflate(offer.count, container, false);

      TextView purchaseButton = page.findViewById(R.id.button_purchase_offer);
      purchaseButton.setText(offer.getPrice());
      purchaseButton.setOnClickListener(view -> onProductClicked(offer.sku));

      // A day offer ends with the day; the every-day ones hide the countdown.
      page.findViewById(R.id.inner_layout_offer_1_ends_in)
          .setVisibility(offer.resourceIds.isEmpty() ? View.GONE : View.VISIBLE);
      ((TextView) page.findViewById(R.id.label_offer_ends_in_time))
          .setText(LearningManager.getTimeUntilDailyClean(container.getContext(), true));

      container.addView(page);
      return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }
  }
}
