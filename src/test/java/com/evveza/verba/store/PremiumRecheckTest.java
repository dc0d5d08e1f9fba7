package com.evveza.verba.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.billingclient.api.PaidBilling;
import com.evveza.verba.GameChainsActivity;
import com.evveza.verba.GameHalvesActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.ProgressTracker;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * With billing set to "paid" by the test seam: each MainActivity resume re-queries Play's purchases, and the
 * stored premium follows that list (the app takes the list's product ids as they come; the per-purchase signature
 * check there only decides on granting and acknowledging, see BillingPaidTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PremiumRecheckTest {

    @Test
    public void premiumFollowsPlaysPurchasesOnEachResume() {
        PaidBilling.install();
        PaidBilling.owned.add(PaidBilling.purchase(PurchaseService.PREMIUM, true));
        ActivityController<MainActivity> controller = Store.main(startup -> ProgressTracker.setUserLevel(startup, 3));
        MainActivity main = controller.get();
        int queries = PaidBilling.purchaseQueries;
        controller.pause().resume();
        Host.waitFor(() -> PaidBilling.purchaseQueries > queries && PurchaseService.isPremium(main));
        Host.idle(1);

        // Premium: no ads, the label is blank, Chains and Halves open.
        assertFalse(AdManager.isAdsEnabled(main));
        assertEquals("", ((TextView) main.findViewById(R.id.text_purchase_premium_main)).getText().toString());
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(MainActivity.TAB_GAMES).view.performClick();
        Host.idle(1);
        main.findViewById(R.id.image_game_chains).performClick();
        Host.open(main, GameChainsActivity.class).get().finish();
        Host.idle(2);
        main.findViewById(R.id.image_game_halves).performClick();
        Host.open(main, GameHalvesActivity.class).get().finish();

        // Refunded: the next resume's list no longer holds premium, and the flag is cleared.
        PaidBilling.owned.clear();
        controller.pause().resume();
        Host.waitFor(() -> !PurchaseService.isPremium(main));
        assertTrue(AdManager.isAdsEnabled(main));
        Store.assertNoErrors();
    }
}
