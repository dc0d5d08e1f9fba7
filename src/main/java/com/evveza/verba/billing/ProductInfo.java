/*
 * Describes one purchasable product: fixed catalogue data set at construction, plus store details
 * attached later through setDetails, which the price getters read. Each constructor fills only the
 * fields its kind of product uses and sets the rest to 0, an empty string or an empty list, so a
 * reader must know which constructor built an instance before trusting a field. Until setDetails
 * is called with non-null details, hasDetails is false and both price getters return their empty
 * defaults.
 */
package com.evveza.verba.billing;

import com.android.billingclient.api.ProductDetails;
import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;

import java.util.ArrayList;

public class ProductInfo {

  public static final int	 PRICE_TIER_1000		= 1000;
  public static final int  PRICE_TIER_2000    = 2000;
  public static final int	 PRICE_TIER_3000		= 3000;
  public static final int	 PRICE_TIER_4000		= 4000;


  public final int minQuantity;
  public final int maxQuantity;
  public final int count;
  public final ArrayList<Integer> resourceIds;
  public final String sku;
  public final int titleResId;
  public final int iconResId;
  public final int sortOrder;
  public final boolean isSubscription;

  /**
   * Left null by every constructor; it is the only non-final field, filled in by setDetails once
   * store data arrives.
   */
  public ProductDetails productDetails;
  public final String label;

  public ProductInfo(
      String sku,
      int title,
      int icon,
      int sortOrder,
      boolean isSubscription) {
    this.sku = sku;
    this.titleResId = title;
    this.iconResId = icon;
    this.sortOrder = sortOrder;
    this.isSubscription = isSubscription;

    this.count = 0;
    this.resourceIds = new ArrayList<>(); // Initialize as empty list
    this.label = "";
    this.minQuantity = 0;
    this.maxQuantity = 0;
  }

  public ProductInfo(
      String sku,
      int count,
      int sortOrder,
      ArrayList<Integer> resourceIds,
      boolean isSubscription) {
    this.sku = sku;
    this.count = count;
    this.sortOrder = sortOrder;
    // Keeps the caller's list itself rather than a copy, so later changes to that list show
    // through this product.
    this.resourceIds = resourceIds;
    this.isSubscription = isSubscription;

    this.iconResId = R.drawable.ic_market_round_96dp;
    this.titleResId = 0;
    this.label = "";
    this.minQuantity = 0;
    this.maxQuantity = 0;
  }

  public ProductInfo(
      String sku,
      int sortOrder,
      boolean isSubscription,
      int minQuantity,
      int maxQuantity) {
    this.minQuantity = minQuantity;
    this.maxQuantity = maxQuantity;
    this.sortOrder = sortOrder;
    this.isSubscription = isSubscription;

    this.count = 0;
    this.resourceIds = new ArrayList<>(); // Initialize as empty list
    this.label = "";
    this.titleResId = 0;
    this.iconResId = 0;
    this.sku = sku;
  }

  public ProductInfo(
      String sku,
      int icon,
      int sortOrder,
      String label) {
    this.sku = sku;
    this.titleResId = 0;
    this.iconResId = icon;
    this.sortOrder = sortOrder;
    // Products built with this constructor are never subscriptions.
    this.isSubscription = false;

    this.label = label;
    this.count = 0;
    this.resourceIds = new ArrayList<>(); // Initialize as empty list
    this.minQuantity = 0;
    this.maxQuantity = 0;
  }

  /**
   * Returns "" when details are absent, when getOneTimePurchaseOfferDetails() returns null, or when reading throws. A thrown
   * exception is recorded.
   */
  public String getPrice() {
    try {
      return (productDetails != null && productDetails.getOneTimePurchaseOfferDetails() != null)
          ? productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice()
          : "";
    }   catch (Exception e) {
      AnalyticsLogger.recordException(e);
    }
    return "";
  }

  /**
   * Reads the price in micro-units of the currency, so a price of 1.99 yields 1,990,000; returns 0
   * when details or the one-time offer are missing. Unlike getPrice, an exception here reaches the
   * caller.
   */
  public long getPriceMicros() {
    return (productDetails != null && productDetails.getOneTimePurchaseOfferDetails() != null)
        ? productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros()
        : 0;
  }
  public boolean hasDetails() {
    return productDetails != null;
  }
  public void setDetails(ProductDetails details) {
    this.productDetails = details;
  }
}
