// Test-only, not part of the app or of the billing stand-in: sets the stand-in's seam (BillingClient.testFactory)
// to a client that answers "paid" as Play would: setup OK and connected, every product of PurchaseService.PRODUCTS
// priced, a launched flow completed with a purchase of `nextPurchase`, and `owned` as the current purchases.
// Purchases are signed (SHA1withRSA) with a key made here, not the app's: the app's own check decides on them.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.evveza.verba.billing.ProductInfo;
import com.evveza.verba.billing.PurchaseService;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only static state and helpers; nothing here resets the fields, so each test that reads or relies
 * on them must set them itself.
 */
public final class PaidBilling {
    /** The product the Play sheet "buys" when the app launches a flow. */
    public static String nextPurchase;
    /** What queryPurchasesAsync answers (the purchases Play holds for the user). */
    public static final List<Purchase> owned = new ArrayList<>();
    /**
     * Counted on each queryPurchasesAsync call, at call time rather than when the answer runs.
     */
    public static int purchaseQueries;
    /** Completed purchases handed to the app's listener. */
    public static int delivered;
    /**
     * One count per consumeAsync or acknowledgePurchase call, both added together and counted when
     * called.
     */
    public static int consumedOrAcknowledged;

    /**
     * Made on the first purchase and reused afterwards, so every signature checks against one
     * public key.
     */
    private static KeyPair testKey;

    private PaidBilling() {
    }

    public static void install() {
        // Every BillingClient built through the factory from now on is a PaidClient holding the
        // listener it was given.
        BillingClient.testFactory = PaidClient::new;
    }

    /** A purchase as Play returns it, its JSON signed with a test key. */
    public static Purchase purchase(String productId, boolean acknowledged) {
        // Any failure becomes an AssertionError, so a test fails at once instead of receiving a
        // null purchase; a null productId throws at hashCode and ends there too.
        try {
            if (testKey == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                testKey = generator.generateKeyPair();
            }
            // Order id and token derive only from productId, so product x always gives token
            // "token-x"; acknowledged is taken from the argument.
            String json = "{\"orderId\":\"GPA.test-" + productId.hashCode() + "\",\"packageName\":\"com.evveza.verba\","
                    + "\"productId\":\"" + productId + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                    + "\"purchaseToken\":\"token-" + productId + "\",\"acknowledged\":" + acknowledged + "}";
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(testKey.getPrivate());
            signer.update(json.getBytes());
            // NO_WRAP keeps the Base64 signature on one line with no trailing newline.
            return new Purchase(json, Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static final class PaidClient extends BillingClient {
        private final PurchasesUpdatedListener listener;

        PaidClient(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        private static BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
        }

        /**
         * Posting to the main looper makes every answer asynchronous: it runs only when the test
         * idles the main looper, for example through Host.idle.
         */
        private static void post(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }

        @Override
        public void startConnection(BillingClientStateListener stateListener) {
            post(() -> stateListener.onBillingSetupFinished(ok()));
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public int getConnectionState() {
            return ConnectionState.CONNECTED;
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            return ok();
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            // Built with the current nextPurchase when the flow is launched, unacknowledged, so
            // the app must acknowledge or consume it itself.
            Purchase bought = purchase(nextPurchase, false);
            post(() -> {
                listener.onPurchasesUpdated(ok(), Collections.singletonList(bought));
                // Counted only after the listener has returned, so delivered stays unchanged until
                // the main looper runs.
                delivered++;
            });
            return ok();
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
            List<ProductDetails> details = new ArrayList<>();
            // The same list for any params: every product of PurchaseService.PRODUCTS, each with
            // identical prices.
            for (ProductInfo product : PurchaseService.PRODUCTS) {
                details.add(details(product.sku));
            }
            post(() -> detailsListener.onProductDetailsResponse(ok(), details));
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
            purchaseQueries++;
            // Copied at call time, so changes to owned before the posted answer runs do not alter
            // this answer.
            List<Purchase> current = new ArrayList<>(owned);
            post(() -> purchasesListener.onQueryPurchasesResponse(ok(), current));
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
            consumedOrAcknowledged++;
            // Answers OK with an empty purchase token.
            post(() -> consumeListener.onConsumeResponse(ok(), ""));
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
            consumedOrAcknowledged++;
            post(() -> ackListener.onAcknowledgePurchaseResponse(ok()));
        }
    }

    private static ProductDetails details(String productId) {
        return new ProductDetails() {
            @Override
            public String getProductId() {
                return productId;
            }

            @Override
            public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
                return new OneTimePurchaseOfferDetails() {
                    @Override
                    public String getFormattedPrice() {
                        return "1,99 €";
                    }

                    @Override
                    public long getPriceAmountMicros() {
                        // 1990000 micros is 1.99, the amount of the formatted price above.
                        return 1990000;
                    }
                };
            }

            @Override
            public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
                // Null means no subscription offers: each product is a one-time purchase.
                return null;
            }
        };
    }
}
