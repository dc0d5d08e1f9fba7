/*
 * Runs the real main screen under Robolectric while billing answers that it is unavailable. It
 * checks that the feathers store, the premium dialog and the Chains tile show their refusal paths
 * and grant no feathers or premium, and that MainActivity binds PurchaseService and releases it on
 * destroy. Before a tap that opens a billing dialog, each test counts the bound service
 * connections, then waits for that count to rise so the dialog's connection exists before it idles
 * the looper and inspects the views.
 */
package com.evveza.verba.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ServiceConnection;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.Prefs;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** With the billing stand-in as it is: unpaid (BILLING_UNAVAILABLE). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BillingUnpaidTest {

    /**
     * Returns the decor view of the dialog found under this fragment tag, so findViewById searches
     * the dialog's window rather than the activity's layout; the chain assumes that dialog is
     * currently shown.
     */
    static View dialogView(MainActivity main, String tag) {
        return Host.dialog(main, tag).getDialog().getWindow().getDecorView();
    }

    /**
     * Counts the connections Robolectric's application shadow holds as bound; tests read it before
     * a tap and poll it afterwards as a sign that the opened dialog has bound its service.
     */
    static int bindings() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size();
    }

    /**
     * A name-prefix match counts MainActivity itself and its nested or anonymous classes (for
     * example MainActivity$1) as MainActivity's connections; an empty list gives false.
     */
    private static boolean mainActivityHolds(List<ServiceConnection> connections) {
        for (ServiceConnection connection : connections) {
            if (connection.getClass().getName().startsWith(MainActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    // The feathers store says products are unavailable; a tap on a pack gets billing's answer, nothing granted.
    @Test
    public void feathersStoreShowsTheUnavailablePathAndGrantsNothing() {
        MainActivity main = Store.main().get();
        // Setting a known balance lets the store's header be checked as exactly "40" and lets the
        // failed purchase be checked as having charged or added nothing.
        CoinsManager.setCoins(main, 40);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(MainActivity.TAB_MARKET).view.performClick();
        Host.idle(1);
        // This snapshot must be taken before the click, or the wait below could pass on a
        // connection that already existed.
        int bound = bindings();
        main.findViewById(R.id.market_current_coins).performClick();
        Host.waitFor(() -> bindings() > bound);
        Host.idle(6);
        View store = dialogView(main, "dialog_purchase_feathers");
        assertTrue(store.findViewById(R.id.layout_products_unavailable).isShown());
        assertEquals("40", ((TextView) store.findViewById(R.id.text_purchase_current_feathers)).getText().toString());

        AdapterView<?> packs = store.findViewById(R.id.list_billing_products_coins);
        // Clicks the first product row (position 0, id 0); with billing unavailable the answer is
        // a toast rather than a purchase flow.
        packs.performItemClick(packs.getChildAt(0), 0, 0);
        Host.idle(1);
        assertEquals(main.getString(R.string.message_billing_product_not_supported), ShadowToast.getTextOfLatestToast());
        assertEquals(40, CoinsManager.getCoins(main));
        assertFalse(Store.sent(PurchaseService.ACTION_PURCHASE_ACKNOWLEDGE_SUCCESS));
        Store.assertNoErrors();
    }

    // "Premium" in the top bar and the Chains tile open the premium dialog; Buy gets billing's answer.
    @Test
    public void premiumDialogShowsTheUnavailablePathAndGrantsNothing() {
        MainActivity main = Store.main().get();
        TextView label = main.findViewById(R.id.text_purchase_premium_main);
        assertEquals("Premium", label.getText().toString());
        int bound = bindings();
        label.performClick();
        Host.waitFor(() -> bindings() > bound);
        Host.idle(6);
        View dialog = dialogView(main, "dialog_purchase_ad_free");
        assertFalse(dialog.findViewById(R.id.layout_premium_is_active).isShown());
        dialog.findViewById(R.id.button_purchase_premium).performClick();
        Host.idle(1);
        assertEquals(main.getString(R.string.message_billing_product_not_supported), ShadowToast.getTextOfLatestToast());
        assertFalse(PurchaseService.isPremium(main));
        Host.dialog(main, "dialog_purchase_ad_free").dismiss();

        // Chains without premium: the premium dialog, not the game.
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(MainActivity.TAB_GAMES).view.performClick();
        Host.idle(1);
        // Drains every activity start queued so far, so the assertNull after the Chains tap sees
        // only starts caused by that tap.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the launcher's start of this screen
        }
        main.findViewById(R.id.image_game_chains).performClick();
        assertNotNull(Host.dialog(main, "dialog_purchase_premium"));
        assertNull(shadowOf(main).getNextStartedActivity());
        Store.assertNoErrors();
    }

    // MainActivity binds PurchaseService and unbinds it on destroy. With billing unavailable the
    // resumes query nothing, so the stored premium is neither raised nor cleared.
    @Test
    public void boundServiceKeepsStoredPremiumWhenBillingIsUnavailable() {
        ActivityController<MainActivity> controller = Store.main();
        MainActivity main = controller.get();
        assertTrue(mainActivityHolds(shadowOf(main.getApplication()).getBoundServiceConnections()));
        // Writes the stored premium flag directly, without any billing purchase, so the test can
        // see whether the resumes below change it.
        Prefs.putBoolean("pref_key_is_premium_version", true, main);
        // Two pause-resume cycles each give a resume its chance to query purchases; the flag must
        // still be true after both.
        controller.pause().resume();
        Host.idle(2);
        controller.pause().resume();
        Host.idle(2);
        assertTrue(PurchaseService.isPremium(main));

        // Destroy is what releases the binding, which the shadow then lists among the unbound
        // connections.
        controller.pause().stop().destroy();
        assertTrue(mainActivityHolds(shadowOf(main.getApplication()).getUnboundServiceConnections()));
        Store.assertNoErrors();
    }
}
