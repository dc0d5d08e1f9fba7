// Test-only Robolectric shadow, standing in for a device that has Google Play services (the Robolectric host has
// none, so GoogleApiAvailability answers SERVICE_MISSING/INVALID). With it the app goes on to the Play Games
// stand-in, which never authenticates the player: the signed-out paths run.
package com.evveza.verba.store;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class PlayServicesPresent {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
