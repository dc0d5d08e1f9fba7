/*
 * Runs Google Play Billing for the app as a bound service: it connects one shared BillingClient,
 * loads product details, launches checkouts and delivers what each purchase grants. onBind calls
 * ensureBillingClient, which builds the client on a background thread and connects it. Once setup
 * reports 0, onBillingSetupFinished loads product details into the PRODUCTS entries and replays
 * owned in-app purchases. Purchases from those replays and from onPurchasesUpdated all go through
 * handlePurchase. There each verified purchase is consumed or acknowledged, and its callback calls
 * grantBenefits and broadcasts the result, while the premium flag lives in shared prefs under
 * "pref_key_is_premium_version".
 */
package com.evveza.verba.billing;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.google.common.collect.ImmutableList;
import com.evveza.verba.R;
import com.evveza.verba.fragment.RewardDialogFragment;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.util.AppUtils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The service acts as its own purchase listener and its own connection listener, so every billing
 * callback arrives as a method of this class, and every broadcast and toast uses the service as
 * its context.
 */
public class PurchaseService extends Service implements PurchasesUpdatedListener, BillingClientStateListener {

    private static final String logTag = "verbaLog_PurchaseServ";

    /**
     * Base64 text of an X.509-encoded RSA public key. isPurchaseValid decodes it for each purchase
     * and checks the purchase signature against it, and an empty value makes every purchase count
     * as invalid.
     */
    private static final String publicKeyBase64 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw22tSZoM7tcut7ysR6yiVWsqbwGcVBxKcLyD/7x65Ej/S8SPhvxDTMEjLDGQAI+sRrJNAWQ++Vuymeyr21F8ONqy4MwVd4gd9ofjO7LNe4lgnz30vB1quzTILyqX+qSInBi5CyyW+JAuDD0dYet+RaPg/CDo6/r6bc/z724P6sGQM3jjBAkpxB4axm+9OZlCJzmFyDrASmtTGrUxsN+eeuI+wWI6Soh+gliq6iRiufTsWy1FOfDwysZBTkzSIFA/0tctQt6js7CvyZG+lY93/Ikr9Au1XyxeAN2M21dWNHYscuMmwbziz1huIM4/GtVDH/fYwgEVh0NK8x5y3ydD0wIDAQAB";

    /**
     * Broadcast once product details are stored, so screens can read prices from the PRODUCTS
     * entries.
     */
    public static final String ACTION_BILLING_PRODUCTS_READY                = "com.evveza.verba.action.ACTION_BILLING_PRODUCTS_READY";
    public static final String ACTION_PURCHASE_STATE_PENDING                = "com.evveza.verba.action.ACTION_PURCHASE_STATE_PENDING";
    /**
     * Sent with EXTRA_PURCHASE_PRODUCT_ID after a consume or acknowledge returns 0;
     * showPurchaseCompletedDialog reads that extra from the received intent.
     */
    public static final String ACTION_PURCHASE_ACKNOWLEDGE_SUCCESS          = "com.evveza.verba.action.ACTION_PURCHASE_ACKNOWLEDGE_SUCCESS";
    public static final String EXTRA_PURCHASE_PRODUCT_ID                    = "com.evveza.verba.billing.EXTRA_PURCHASE_PRODUCT_ID";

    public static final String SUBSCRIPTION_1  = "com.evveza.verba.subscription_1";

    public static final String FEATHERS_1        = "com.evveza.verba.billing.feathers_1";
    public static final String FEATHERS_2        = "com.evveza.verba.billing.feathers_2";
    public static final String FEATHERS_3        = "com.evveza.verba.billing.feathers_3";
    public static final String FEATHERS_4        = "com.evveza.verba.billing.feathers_4";
    public static final String FEATHERS_5        = "com.evveza.verba.billing.feathers_5";
    public static final String FEATHERS_6        = "com.evveza.verba.billing.feathers_6";
    public static final String OFFER_1           = "com.evveza.verba.billing.offer_1";
    public static final String OFFER_2           = "com.evveza.verba.billing.offer_2";
    public static final String OFFER_3           = "com.evveza.verba.billing.offer_3";
    public static final String OFFER_4           = "com.evveza.verba.billing.offer_4";
    public static final String PREMIUM           = "com.evveza.verba.billing.premium";

    public static final String TEST_PRODUCT      = "com.evveza.verba.billing.test_product";


    /**
     * Catalogue searched by findProduct and sent in full by queryInAppProducts. Order matters
     * because isFirstProductReady checks only index 0 (FEATHERS_1). SUBSCRIPTION_1 and
     * TEST_PRODUCT are not listed, so findProduct returns null for them. Entries are shared
     * objects whose details are filled in later through setDetails.
     */
    public static final List<ProductInfo> PRODUCTS = Arrays.asList(

            new ProductInfo(FEATHERS_1, 250, R.drawable.ic_purchase_feathers_1, 1000, true),
            new ProductInfo(FEATHERS_2, 710, R.drawable.ic_purchase_feathers_2, 1000, true),
            new ProductInfo(FEATHERS_3, 1480, R.drawable.ic_purchase_feathers_3, 1000, true),
            new ProductInfo(FEATHERS_4, 3050, R.drawable.ic_purchase_feathers_4, 1000, true),
            new ProductInfo(FEATHERS_5, 5725, R.drawable.ic_purchase_feathers_5, 1000, true),
            new ProductInfo(FEATHERS_6, 8520, R.drawable.ic_purchase_feathers_6, 1000, true),
            new ProductInfo(OFFER_1, R.layout.item_billing_product_offer_1, 2000, new ArrayList<Integer>() {{add(2);add(5);add(7);}}, true),
            new ProductInfo(OFFER_2, R.layout.item_billing_product_offer_2, 2000, new ArrayList<Integer>(), true),
            new ProductInfo(OFFER_3, R.layout.item_billing_product_offer_3, 2000, new ArrayList<Integer>() {{add(4);add(6);add(1);}}, true),
            new ProductInfo(OFFER_4, R.layout.item_billing_product_offer_4, 2000, new ArrayList<Integer>(), true),

            new ProductInfo(PREMIUM, R.drawable.ic_premium_remove_ads, 3000, "pref_key_is_premium_version")
    );

    /**
     * Static, so every instance of the service shares one client. It stays null until
     * initBillingClient runs on its background thread, which is why most callers check for null
     * first.
     */
    private static BillingClient billingClient;


    private final IBinder binder = new LocalBinder();
    /**
     * Local binding hands bound clients the service object itself, so they call its public methods
     * directly.
     */
    public class LocalBinder extends Binder {
        public PurchaseService getService() {
            return PurchaseService.this;
        }
    }


    @Override
    public void onCreate() {}


    @Override
    public void onDestroy() {}


    /**
     * Reads the flag written by savePremiumState and grantBenefits; if reading prefs throws, the
     * error is recorded and the method reports false.
     */
    public static boolean isPremium(Context context) {
        boolean isPremium = false;
        try {isPremium = Prefs.getBoolean("pref_key_is_premium_version", context);}
        catch (Exception e) {AnalyticsLogger.recordException(e);}
        return isPremium;
    }


    /**
     * Used as a cheap sign that in-app details were loaded: handleInAppProductsResult fills
     * FEATHERS_1 in the same pass as the others, so once it has details the query is not repeated.
     */
    public static boolean isFirstProductReady() {
        return PurchaseService.PRODUCTS.get(0).hasDetails();
    }

    /**
     * Check if the billing feature is supported.
     *
     * @return True if supported or if the check failed, false otherwise.
     */
    private boolean isFeatureSupported() {
        try {

            // Any nonzero code means unsupported. An exception, such as a null billingClient,
            // falls through to the true below.
            int responseCode = billingClient.isFeatureSupported("fff").getResponseCode();
            return responseCode == 0; // OK

        } catch (Exception e) {

            AnalyticsLogger.recordException(e);
        }

        return true;
    }




    /**
     * Callback once the billing client setup process has finished.
     */
    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

        // Products and purchases are queried only when the setup result is 0 and isReady() also holds.
        // Otherwise nothing is requested here.
        if (billingResult.getResponseCode() == 0 && billingClient.isReady()) {

            // Both run only after a successful connection, because queryPurchasesAsync and
            // queryProductDetailsAsync need a connected client.
            queryProducts();
            queryPurchases();

        }
    }


    /**
     * Called when the connection to the billing service is lost.
     */
    @Override
    public void onBillingServiceDisconnected() {}


    /**
     * Creates and starts the billing client on a background thread, if it doesn't exist yet.
     */
    public void ensureBillingClient() {

        // Each call that sees null starts a new single-thread executor. The field is only set once
        // initBillingClient finishes on that thread, so code that runs right after binding can
        // still see null.
        if (billingClient == null) {
            Executors.newSingleThreadExecutor().execute(() -> initBillingClient());
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is what starts billing setup, so the client exists once some component has
        // bound.
        ensureBillingClient();
        return binder;
    }



    /**
     * Forces the consumption of an owned product. For debugging only.
     * @param productId The product being consumed.
     */
    @Deprecated
    public void debugConsumeProduct (@NonNull String productId) {
        // Queries owned in-app purchases and consumes at most one that contains productId.
        // Consuming goes through onConsumeResult, so a result of 0 also runs grantBenefits and the
        // success broadcasts.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), (billingResult, purchases) -> consumeMatchingPurchase(productId, billingResult, purchases));
    }

    /**
     * False both before initBillingClient has assigned the client and while it is connecting or
     * disconnected.
     */
    public boolean isBillingConnected() {
        return billingClient != null && billingClient.getConnectionState() == 2; // CONNECTED
    }


    /**
     * Does nothing unless the query returned 0. It stops at the first purchase that lists the
     * product, so at most one purchase is consumed per call.
     */
    private void consumeMatchingPurchase(String productId, BillingResult queryResult, List purchases) {
        if (queryResult.getResponseCode() == 0) {
            for (Purchase purchasesRecord : (List<Purchase>)purchases) {
                for (String productIdRecord : purchasesRecord.getProducts()) {
                    if (productIdRecord.equals(productId)) {
                        consumePurchase(purchasesRecord);
                        return;
                    }
                }
            }
        }
    }




    /**
     * Create and initialize an instance of the BillingClient for general purposes.
     */
    private void initBillingClient() {

        try {
            // Pending one-time purchases are enabled, so onPurchasesUpdated and queries can return
            // purchases in the pending state, which handlePurchase broadcasts instead of granting.
            billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .setListener(this)
                    .build();

            // Connects asynchronously; the result arrives in onBillingSetupFinished and a dropped
            // link in onBillingServiceDisconnected.
            billingClient.startConnection(this);

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }




    /**
     * Launches a checkout window for a given a purchase.
     *
     * @param productId The product ID to purchase.
     * @param context An app context.
     */
    public void launchPurchaseFlow (String productId, Context context) {

        // The three outcomes are: no client gives the connectivity toast, an unsupported feature
        // gives the not-supported toast, and otherwise checkout is attempted inside the try.
        if (billingClient != null) {

            if (isFeatureSupported()) {

                try {
                    // For an ID not in PRODUCTS, findProduct returns null and the next line
                    // throws. The catch only records this, so the user sees no toast in that case.
                    ProductInfo product = findProduct(productId);

                    // Details come from handleInAppProductsResult. Until they arrive, asking the
                    // user to check the connection is the only feedback.
                    if (product.hasDetails()) {

                        final ProductDetails productDetails = product.productDetails;

                        ArrayList<com.android.billingclient.api.BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<com.android.billingclient.api.BillingFlowParams.ProductDetailsParams>() {{
                            add( com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build() );
                        }};

                        com.android.billingclient.api.BillingFlowParams billingFlowParams = com.android.billingclient.api.BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();

                        // context must be an Activity; any other context throws
                        // ClassCastException, which the catch records without a toast.
                        billingClient.launchBillingFlow((Activity)context, billingFlowParams);

                    } else {
                        AppUtils.showToastRes(context, R.string.toast_verify_internet_connection, Toast.LENGTH_SHORT);
                    }

                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }

            } else {
                AppUtils.showToastRes(context, R.string.message_billing_product_not_supported, Toast.LENGTH_SHORT);
            }

        } else {
            AppUtils.showToastRes(context, R.string.toast_verify_internet_connection, Toast.LENGTH_SHORT);
        }
    }




    /**
     * Launches a checkout window for the subscription, using its second offer.
     *
     * @param context An app context.
     */
    public void launchSubscriptionFlow (Context context) {

        if (billingClient != null) {

            if (isFeatureSupported()) {

                // Needs findProduct(SUBSCRIPTION_1) to return a product whose details list at
                // least two subscription offers. These lines run outside the try, so a failure
                // here reaches the caller.
                ProductDetails productDetails = findProduct(SUBSCRIPTION_1).productDetails;
                // Index 1 picks the second offer in Play's returned order, not the first, and its
                // token decides which plan and price the checkout shows.
                ProductDetails.SubscriptionOfferDetails subsOffer = productDetails.getSubscriptionOfferDetails().get(1);
                String offerToken = subsOffer.getOfferToken();

                new StringBuilder().append("Subscription offer details size = ").append(productDetails.getSubscriptionOfferDetails().size());

                try {

                    ArrayList<com.android.billingclient.api.BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<com.android.billingclient.api.BillingFlowParams.ProductDetailsParams>() {{
                        add( com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offerToken)
                                .build());
                    }};

                    com.android.billingclient.api.BillingFlowParams billingFlowParams = com.android.billingclient.api.BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();

                    // As in launchPurchaseFlow, context must be an Activity, and the result comes
                    // back through onPurchasesUpdated.
                    billingClient.launchBillingFlow((Activity)context, billingFlowParams);

                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }

            } else {
                AppUtils.showToastRes(context, R.string.message_billing_product_not_supported, Toast.LENGTH_SHORT);
            }

        } else {
            AppUtils.showToastRes(context, R.string.toast_verify_internet_connection, Toast.LENGTH_SHORT);
        }
    }




    /**
     * Handler for call back from the main billing client set on {@link #initBillingClient()}
     *
     * @param result A {@link BillingResult} that provides details of the result of the purchase flow.
     * @param purchases The a list of updated purchases, if any.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {

        try {

            // A result of 0 with a null list goes to the switch below and matches no case, so
            // nothing is shown.
            if (result.getResponseCode() == 0 && purchases != null) {

                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            } else {

                // Codes without a case, such as -1, 5 or 8, end the method silently. The toasts
                // use the service context, since no Activity is available here.
                switch (result.getResponseCode()) {

                    case 1: // user canceled
                        AppUtils.showToastRes(this, R.string.message_billing_user_canceled, Toast.LENGTH_SHORT);
                        break;

                    case 2: // service unavailable
                    case 3: // billing unavailable
                        AppUtils.showToastRes(this, R.string.message_billing_service_unavailable, Toast.LENGTH_SHORT);
                        break;

                    case 4: // item unavailable
                        AppUtils.showToastRes(this, R.string.message_billing_item_unavailable, Toast.LENGTH_SHORT);
                        break;

                    case 6: // error
                        AppUtils.showToastRes(this, R.string.message_billing_purchase_error, Toast.LENGTH_LONG);
                        break;

                    case 7: // item already owned
                        AppUtils.showToastRes(this, R.string.message_billing_item_already_owned, Toast.LENGTH_LONG);
                        break;
                }
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }




    /**
     * Queries the details of the in-app products on a background thread, unless they are already loaded.
     */
    public void queryProducts() {

        try {

            // Skips the query when FEATHERS_1 already has details, so repeated setup or calls from
            // screens don't fetch the catalogue again.
            if (isFirstProductReady()) {
                return;
            }

            if (billingClient != null) {
                // The work moves to a new single-thread executor; the details arrive later in
                // handleInAppProductsResult.
                Executors.newSingleThreadExecutor().execute(() -> queryInAppProducts());
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }




    /**
     * Unlike queryProducts, this has no check for details already loaded, so each call issues a
     * new subscription details query through querySubscriptionProducts.
     */
    public void querySubscriptions() {

        try {

            if (billingClient != null) {
                Executors.newSingleThreadExecutor().execute(() -> querySubscriptionProducts());
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }




    /**
     * Queries the active in-app purchases and handles each of them.
     */
    public void queryPurchases() {

        try {

            if (billingClient != null) {
                // Play returns in-app purchases the user currently owns, including ones not yet
                // acknowledged, so rerunning this is how an unfinished delivery gets handled
                // again.
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), (billingResult, purchases) -> handleActivePurchases(billingResult, purchases));
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }




    /**
     * Query for details for all products added to the {@link #PRODUCTS} from GooglePlay to proper
     * assign the product info to products. This should include all billing based inapp products (except subscriptions).
     */
    private void queryInAppProducts() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<QueryProductDetailsParams.Product>();

        for (ProductInfo product : PRODUCTS) {
            // Every entry is requested as "inapp", PREMIUM included; products Play doesn't know
            // are simply missing from the result.
            productList.add( QueryProductDetailsParams.Product.newBuilder().setProductId(product.sku).setProductType("inapp").build() );
        }

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        // The callback runs on a billing thread, not the executor that sent the request.
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> handleInAppProductsResult(billingResult, productDetailsList));
    }


    private void querySubscriptionProducts() {

            // Only SUBSCRIPTION_1 is requested, with type "subs"; subscriptions and in-app
            // products need separate queries.
            List<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                    QueryProductDetailsParams.Product.newBuilder().setProductId(SUBSCRIPTION_1).setProductType("subs").build()
            );

            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

            billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> handleSubscriptionProductsResult(billingResult, productDetailsList));
    }




    /**
     * Handles the result from GooglePlay to get active purchases. Upon success query, handle
     * item to check if they have been acknowledged.
     *
     * @param result Tells the success of the activePurchases query.
     * @param activePurchases The list of active purchases.
     */
    private void handleActivePurchases(BillingResult result, List activePurchases) {

        // Non-zero results are ignored, so the stored premium flag stays as it was.
        if (result.getResponseCode() == 0) {

            try {
                boolean isPremium = false;

                // The flag is computed over the whole list. For example, for two purchases of
                // FEATHERS_2 and PREMIUM, isPremium becomes true at the second one. An exception
                // inside the loop skips the save below.
                for (Purchase activePurchase : (List<Purchase>)activePurchases) {

                    if (activePurchase.getProducts().contains(PREMIUM)) {
                        isPremium = true;
                    }

                    // handlePurchase may already have stored false for an unacknowledged PREMIUM.
                    // The save after the loop then overwrites it with true, because ownership is
                    // enough here.
                    handlePurchase(activePurchase);
                }

                // An empty list stores false, so a refunded or missing PREMIUM purchase clears the
                // flag on the next query.
                savePremiumState(isPremium);

            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }



    /**
     * Shows the dialog to purchase feathers.
     * @param context An app context.
     */
    public static void showFeathersDialog(Context context, FragmentManager fragmentManager) {

        try {
            // The dialog is built from the context, and showDialogSafely shows it through the
            // fragment manager given by the caller.
            final PurchaseFeathersDialog dialog = PurchaseFeathersDialog.newInstance(context);
            GraphicUtils.showDialogSafely(fragmentManager, dialog, "dialog_purchase_feathers");

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }



    /**
     * Shows a dialog with the rewards of the purchased product given in the intent.
     * @param context An app context.
     */
    public static void showPurchaseCompletedDialog(Context context, Intent intent, int importance) {

        try {
            RewardDialogFragment dialog;
            // A missing extra makes productId null, so the switch throws NullPointerException,
            // which the catch records.
            String productId = intent.getStringExtra(EXTRA_PURCHASE_PRODUCT_ID);

            // The amounts shown for each offer match the coin and booster counts that
            // grantBenefits adds for it, so a change to one should be made in the other.
            switch (productId) {

                case OFFER_1:
                    dialog = RewardDialogFragment.newThreeRewards(context.getString(R.string.label_purchase_completed),
                            R.drawable.ic_booster_simple, "+7",
                            R.drawable.ic_feathers_24dp, "+500",
                            R.drawable.ic_booster_image, "+7");

                    // context is cast to FragmentActivity to reach getSupportFragmentManager, so callers must
                    // pass such an instance.
                    GraphicUtils.showDialogSafely(((FragmentActivity)context).getSupportFragmentManager(), dialog, "dialog_purchased_offer_1");
                    break;

                case OFFER_2:
                    dialog = RewardDialogFragment.newThreeRewards(context.getString(R.string.label_purchase_completed),
                            R.drawable.ic_booster_skip, "+5",
                            R.drawable.ic_feathers_24dp, "+350",
                            R.drawable.ic_booster_time, "+2");

                    GraphicUtils.showDialogSafely(((FragmentActivity)context).getSupportFragmentManager(), dialog, "dialog_purchased_offer_2");
                    break;

                case OFFER_3:
                    dialog = RewardDialogFragment.newFiveRewards(context.getString(R.string.label_purchase_completed),
                            R.drawable.ic_booster_time, "+3",
                            R.drawable.ic_booster_special, "+4",
                            R.drawable.ic_feathers_24dp, "+1000",
                            R.drawable.ic_booster_simple, "+7",
                            R.drawable.ic_booster_skip, "+9");

                    GraphicUtils.showDialogSafely(((FragmentActivity)context).getSupportFragmentManager(), dialog, "dialog_purchased_offer_3");
                    break;

                case OFFER_4:
                    dialog = RewardDialogFragment.newFourRewards(context.getString(R.string.label_purchase_completed),
                            R.drawable.ic_booster_special, "+4",
                            R.drawable.ic_booster_simple, "+5",
                            R.drawable.ic_feathers_24dp, "+750",
                            R.drawable.ic_booster_image, "+4");

                    GraphicUtils.showDialogSafely(((FragmentActivity)context).getSupportFragmentManager(), dialog, "dialog_purchased_offer_4");
                    break;

                case PREMIUM:
                    dialog = RewardDialogFragment.newOneReward(context.getString(R.string.label_purchase_completed),
                            R.drawable.ic_diamond_24dp, "Verba Premium");

                    GraphicUtils.showDialogSafely(((FragmentActivity)context).getSupportFragmentManager(), dialog, "dialog_purchased_premium");
                    break;

                default:
                    // Feather packs fall through to here. An unknown ID gives null, so the next
                    // line throws and the catch records it without a dialog.
                    ProductInfo product = findProduct(productId);

                    // The label puts "+" before the product's titleResId value, the same value
                    // grantBenefits adds as coins for feather packs.
                    dialog = RewardDialogFragment.newOneReward(context.getString(R.string.label_purchase_completed),
                            product.iconResId,
                            "+" + product.titleResId);

                    GraphicUtils.showDialogSafely(((FragmentActivity)context).getSupportFragmentManager(), dialog, "dialog_purchased_coins");
                    break;
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }




    /**
     * Locally records the new premium state in shared prefs.
     *
     * @param isPremium true for Premium, false for non-premium of course.
     */
    private void savePremiumState (boolean isPremium) {
        // Writes the key that isPremium reads. The flag is the only local record of premium, so
        // every write here changes what the app unlocks.
        Prefs.putBoolean("pref_key_is_premium_version", isPremium, this);
    }




    /**
     * Verifies that the signed data matches the signature for the given public key.
     */
    private static Boolean verifySignature(PublicKey publicKey, String signedData, String signature) {

        // A null key reports failure rather than throwing, so callers only need to handle false.
        if (publicKey == null) {
            return false;
        }

        byte[] signatureBytes;

        try {
            // Malformed Base64 in the signature throws IllegalArgumentException, which is recorded
            // here and reported as a failed check.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);

        } catch (IllegalArgumentException e) {
            AnalyticsLogger.recordException(e);
            return false;
        }

        try {
            // Play signs the purchase JSON with RSA over SHA-1, so the algorithm must match or
            // every check fails.
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            // getBytes() uses the platform default charset; these bytes must be exactly what was
            // signed.
            sig.update(signedData.getBytes());

            // A signature that is well formed but wrong returns false, while a malformed one that
            // makes verify throw is caught below and also gives false.
            if (!sig.verify(signatureBytes)) {
                return false;
            }

            return true;

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return false;
    }




    /**
     *  Security check of a purchase by verifying the signature of its original JSON
     *  against the app's public key.
     */
    public static boolean isPurchaseValid(Purchase purchase) {
        String purchaseData = purchase.getOriginalJson();
        String signature = purchase.getSignature();

        // SKIP if there is no key
        if (!TextUtils.isEmpty(purchaseData) &&
                !TextUtils.isEmpty(signature) &&
                !TextUtils.isEmpty(publicKeyBase64)) {

            try {
                // The key is decoded and rebuilt on every call. Bad Base64 or a bad key spec
                // throws, and the catch turns that into false.
                byte[] decodedKey = Base64.decode(publicKeyBase64, Base64.DEFAULT);
                PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));

                // The method returns true only here, and only when verifySignature succeeds.
                return verifySignature(key, purchaseData, signature);

            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        return false;
    }




    /**
     * Handles a purchase: once verified, consumes or acknowledges it; pending purchases are broadcast.
     *
     * @param purchase A {@link Purchase}
     */
    private void handlePurchase(Purchase purchase) {

        try {

            // State 1 is purchased and state 2 is pending. Any other state does nothing, so no
            // benefit is granted before payment completes.
            if (purchase.getPurchaseState() == 1) { // purchased

                // A purchase that fails verification is only logged: it is neither consumed nor
                // acknowledged, so Play keeps it unfinished.
                if (isPurchaseValid(purchase)) {

                    if (!purchase.isAcknowledged()) {
                        for (String productId : purchase.getProducts()) {
                            // Consumed products can be bought again, while acknowledged ones stay
                            // owned. Consumption or acknowledgement starts for each listed
                            // product, and the benefits come later in the callbacks. A product
                            // missing from PRODUCTS gives null here, and the resulting exception
                            // is recorded by the catch.
                            if (findProduct(productId).isSubscription) {
                                consumePurchase(purchase);
                            } else {
                                acknowledgePurchase(purchase);
                            }
                        }
                    }

                    // purchase.isAcknowledged() is read from this snapshot before the consume or acknowledge
                    // callback runs, so a newly bought PREMIUM can be stored as false here.
                    // grantBenefits stores true later, once the acknowledge result is 0.
                    if (purchase.getProducts().contains(PREMIUM)) {
                        savePremiumState(purchase.isAcknowledged());
                    }

                } else {
                    // The failure is logged asynchronously, and the purchase is left untouched for
                    // a later query to see again.
                    AnalyticsLogger.logPurchaseVerifFailAsync(this, purchase);
                }

            } else if (purchase.getPurchaseState() == 2) { // pending
                // No benefits are granted while the purchase is pending; Play calls
                // onPurchasesUpdated again when it completes.
                AppUtils.sendBroadcastAction(this, ACTION_PURCHASE_STATE_PENDING);
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }




    /**
     * Consumes the purchase so the product can be bought again.
     */
    private void consumePurchase(Purchase purchase) {
        try {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            // Benefits depend on this callback: onConsumeResult grants only when the consume
            // returns 0.
            billingClient.consumeAsync(consumeParams, (result, outToken) -> onConsumeResult(purchase, result, outToken));

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Grants the benefits of a consumed purchase and notifies the app.
     *
     * @param purchase A {@link Purchase}
     * @param result A {@link BillingResult}
     * @param outToken The token returned for the consumed purchase.
     */
    private void onConsumeResult(Purchase purchase, BillingResult result, String outToken) {

        // On any other code nothing is granted or broadcast, and the purchase stays unconsumed for
        // a later query.
        if (result.getResponseCode() == 0) {
            grantBenefits(purchase);
            // Only the first product ID is broadcast, which is enough for the single-product
            // purchases this flow starts.
            AppUtils.sendBroadcastWithExtra(this, ACTION_PURCHASE_ACKNOWLEDGE_SUCCESS, EXTRA_PURCHASE_PRODUCT_ID, purchase.getProducts().get(0));
            AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
        }
    }




    /**
     * Returns the product with the given ID, or null if there is none.
     * @param productId the product ID to look for. See this class member constants for products.
     */
    public static ProductInfo findProduct(String productId) {

        // Linear search comparing exact strings; the first matching entry wins.
        for (ProductInfo product : PRODUCTS) {
            if (product.sku.equals(productId)) {
                return product;
            }
        }

        // Callers that dereference the result without a check throw on an ID missing from
        // PRODUCTS, such as SUBSCRIPTION_1 or TEST_PRODUCT.
        return null;
    }




    /**
     * Grant benefits of the purchase on the application, for the specific product.
     * @param purchase A {@link Purchase}
     */
    private void grantBenefits(Purchase purchase) {

        try {
            // Set only for feather packs, PREMIUM and SUBSCRIPTION_1. Offers grant their rewards
            // but leave it false, so the loop goes on and nothing is logged for them.
            boolean validProduct = false;

            for (String productId : purchase.getProducts()) {
                ProductInfo product = findProduct(productId);

                switch (productId) {

                    case FEATHERS_1:
                    case FEATHERS_2:
                    case FEATHERS_3:
                    case FEATHERS_4:
                    case FEATHERS_5:
                    case FEATHERS_6:
                        // The coins come from the product's titleResId, the value the completed
                        // dialog shows after "+".
                        CoinsManager.addCoins(this, product.titleResId);
                        validProduct = true;
                        break;

                    // COIN OFFERS
                    case OFFER_1:
                        // Offers give fixed amounts coded here, and each booster is looked up by
                        // its numeric ID in BoosterManager.
                        CoinsManager.addCoins(this, 500);
                        BoosterManager.findBoosterById(1001).addBoosters(this, 7);
                        BoosterManager.findBoosterById(1003).addBoosters(this, 7);
                        break;

                    case OFFER_2:
                        CoinsManager.addCoins(this, 350);
                        BoosterManager.findBoosterById(1000).addBoosters(this, 5);
                        BoosterManager.findBoosterById(1002).addBoosters(this, 2);
                        break;

                    case OFFER_3:
                        CoinsManager.addCoins(this, 1000);
                        BoosterManager.findBoosterById(1002).addBoosters(this, 3);
                        BoosterManager.findBoosterById(1004).addBoosters(this, 4);
                        BoosterManager.findBoosterById(1001).addBoosters(this, 7);
                        BoosterManager.findBoosterById(1000).addBoosters(this, 9);
                        break;

                    case OFFER_4:
                        CoinsManager.addCoins(this, 750);
                        BoosterManager.findBoosterById(1004).addBoosters(this, 4);
                        BoosterManager.findBoosterById(1001).addBoosters(this, 5);
                        BoosterManager.findBoosterById(1003).addBoosters(this, 4);
                        break;


                    case PREMIUM:
                        // Sets the flag read by isPremium, and the broadcast below lets screens
                        // refresh their premium state.
                        Prefs.putBoolean("pref_key_is_premium_version", true, this);
                        savePremiumState(true);
                        AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_UPDATE_MAIN_ALERT");
                        validProduct = true;
                        break;


                    // SUBSCRIPTION PLANS

                    case SUBSCRIPTION_1:
                        validProduct = true;
                        break;


                    default:
                        break;
                }

                // Stops at the first product that set the flag, so a purchase listing several
                // feather packs gets coins for only the first one.
                if (validProduct) {
                    break;
                }
            }

            // Only purchases with a feather, premium or subscription product are logged
            if (!validProduct) {
                return;
            }

            purchase.toString();

            // Logged with the application context, as the log runs asynchronously after this
            // method returns.
            AnalyticsLogger.logPurchaseAsync(getApplicationContext(), purchase);

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }




    /**
     * Tells GooglePlay that a non-consumable purchase has been delivered.
     */
    private void acknowledgePurchase(Purchase purchase) {

        // Does nothing for a null purchase or when purchase.isAcknowledged() is already true, the same check
        // handlePurchase makes before calling here.
        if (purchase != null && !purchase.isAcknowledged()) {

            try {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                // The result comes back in onAcknowledgeResult, which is the only place
                // non-consumed purchases grant their benefits.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, (billingResult) -> onAcknowledgeResult(purchase, billingResult));

            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }


    /**
     * Grants the benefits of an acknowledged purchase and notifies the app.
     *
     * @param purchase A {@link Purchase}
     * @param billingResult A {@link BillingResult}
     */
    private void onAcknowledgeResult(Purchase purchase, BillingResult billingResult) {

        // A non-zero result grants nothing; the purchase stays unacknowledged and is handled again
        // when queryPurchases next runs.
        if (billingResult.getResponseCode() == 0) {
            grantBenefits(purchase);
            // Uses the first product ID, as onConsumeResult does, and the boosters broadcast
            // follows, so screens refresh coins and boosters.
            AppUtils.sendBroadcastWithExtra(this, ACTION_PURCHASE_ACKNOWLEDGE_SUCCESS, EXTRA_PURCHASE_PRODUCT_ID, purchase.getProducts().get(0));
            AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
        }
    }




    /**
     * To be used when receiving Available Products result.
     *
     * @param result A {@link BillingResult}
     * @param productDetailsList List of {@link ProductDetails}
     */
    private void handleInAppProductsResult(BillingResult result, List productDetailsList) {

        try {
            if (result.getResponseCode() == 0) {

                // Only details whose ID matches a PRODUCTS entry are stored; others are dropped.
                for (ProductDetails productDetails : (List<ProductDetails>)productDetailsList) {
                    ProductInfo product = findProduct(productDetails.getProductId());

                    if (product != null) {
                        product.setDetails(productDetails);
                    }
                }

                // Sent after the loop, so listeners see every stored detail at once.
                AppUtils.sendBroadcastAction(this, ACTION_BILLING_PRODUCTS_READY);

            } else if (result.getResponseCode() == -1) { // service disconnected
                // A result of -1 repeats the startConnection(this) call made in initBillingClient.
                billingClient.startConnection(this);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }




    /**
     * Works like handleInAppProductsResult, but only details for products found in PRODUCTS are
     * stored.
     */
    private void handleSubscriptionProductsResult(BillingResult result, List productDetailsList) {

        try {
            if (result.getResponseCode() == 0) {

                for (ProductDetails productDetails : (List<ProductDetails>)productDetailsList) {
                    ProductInfo product = findProduct(productDetails.getProductId());

                    if (product != null) {
                        product.setDetails(productDetails);

                        productDetails.toString();

                        for (ProductDetails.SubscriptionOfferDetails offer : productDetails.getSubscriptionOfferDetails()) {

                            if (offer.getOfferId() != null) {
                                offer.getOfferId();
                            }

                            offer.getOfferToken();

                            offer.getBasePlanId();

                            offer.getOfferTags().toString();
                            offer.getPricingPhases().toString();
                        }
                    }
                }

                AppUtils.sendBroadcastAction(this, ACTION_BILLING_PRODUCTS_READY);

            } else if (result.getResponseCode() == -1) { // service disconnected
                // As with in-app products, a result of -1 reconnects, and a successful setup then
                // queries products and purchases again.
                billingClient.startConnection(this);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }



}
