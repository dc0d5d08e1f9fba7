package com.evveza.verba.store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * A rule the main screen branches on with the ads stand-in (no ad is ever served): the
 * interstitial that rewards and mini-games ask MainActivity for (DISPLAY_INTERSTITIAL) is not there, so the app
 * asks for a new one and goes on; a premium user gets none asked for at all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NoAdServedTest {

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseCrashlytics")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void mainScreenGoesOnWhenTheInterstitialIsNotServed() {
        MainActivity main = Store.main(startup -> ProgressTracker.setUserLevel(startup, 3)).get();
        assertTrue(AdManager.isAdsEnabled(main));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the launcher's start of this screen
        }
        main.sendBroadcast(new Intent(AdManager.ACTION_DISPLAY_INTERSTITIAL).setPackage(main.getPackageName()));
        Host.idle(1);
        assertTrue(logged("Interstitial ad was null"));
        assertTrue(logged("LOADING [INT-"));
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        Store.assertNoErrors();

        // Premium: no interstitial is asked for.
        Prefs.putBoolean("pref_key_is_premium_version", true, main);
        ShadowLog.clear();
        main.sendBroadcast(new Intent(AdManager.ACTION_DISPLAY_INTERSTITIAL).setPackage(main.getPackageName()));
        Host.idle(1);
        assertFalse(logged("Interstitial ad was null"));
        Store.assertNoErrors();
    }
}
