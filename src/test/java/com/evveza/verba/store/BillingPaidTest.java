package com.evveza.verba.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.billingclient.api.PaidBilling;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.manager.CoinsManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * With billing set to "paid" by the test seam: the prices show and Play completes the purchase, but the
 * purchase is signed with a test key, not the one the app's key belongs to, so the app's own signature check
 * (PurchaseService.isPurchaseValid, SHA1withRSA against its embedded key) refuses it and nothing is granted. No
 * purchase made here can pass that check; the key and the check are left as they are.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BillingPaidTest {

    @Test
    public void completedPurchasesAreRefusedByTheSignatureCheck() {
        PaidBilling.install();
        MainActivity main = Store.main().get();
        CoinsManager.setCoins(main, 40);

        // Feathers store with prices; Play completes feathers_1.
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(MainActivity.TAB_MARKET).view.performClick();
        Host.idle(1);
        int bound = BillingUnpaidTest.bindings();
        main.findViewById(R.id.market_current_coins).performClick();
        Host.waitFor(() -> BillingUnpaidTest.bindings() > bound);
        Host.waitFor(PurchaseService::isFirstProductReady);
        Host.idle(1);
        View store = BillingUnpaidTest.dialogView(main, "dialog_purchase_feathers");
        assertFalse(store.findViewById(R.id.layout_products_unavailable).isShown());
        assertTrue(Host.texts(store), Host.texts(store).contains("+250\n  1,99 €"));

        PaidBilling.nextPurchase = PurchaseService.FEATHERS_1;
        AdapterView<?> packs = store.findViewById(R.id.list_billing_products_coins);
        packs.performItemClick(packs.getChildAt(0), 0, 0);
        Host.waitFor(() -> PaidBilling.delivered == 1);
        Host.idle(1);
        assertFalse(PurchaseService.isPurchaseValid(PaidBilling.purchase(PurchaseService.FEATHERS_1, false)));
        assertEquals(0, PaidBilling.consumedOrAcknowledged);
        assertEquals(40, CoinsManager.getCoins(main));
        assertNull(Host.dialog(main, "dialog_purchased_coins"));
        Host.dialog(main, "dialog_purchase_feathers").dismiss();

        // The premium dialog shows the price; Play completes premium.
        main.findViewById(R.id.text_purchase_premium_main).performClick();
        Host.idle(2);
        View premium = BillingUnpaidTest.dialogView(main, "dialog_purchase_ad_free");
        TextView buy = premium.findViewById(R.id.button_purchase_premium);
        assertEquals("Mejorar por 1,99 €", buy.getText().toString());
        PaidBilling.nextPurchase = PurchaseService.PREMIUM;
        buy.performClick();
        Host.waitFor(() -> PaidBilling.delivered == 2);
        Host.idle(1);
        assertFalse(PurchaseService.isPurchaseValid(PaidBilling.purchase(PurchaseService.PREMIUM, false)));
        assertEquals(0, PaidBilling.consumedOrAcknowledged);
        assertFalse(PurchaseService.isPremium(main));
        assertFalse(Store.sent(PurchaseService.ACTION_PURCHASE_ACKNOWLEDGE_SUCCESS));
        Store.assertNoErrors();
    }
}
