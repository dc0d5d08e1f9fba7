// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform), which no registry here serves:
// not a class of the real library: the consent information the stand-in hands out. Every update succeeds (on the
// main looper) with no form required; ads may be requested after an update, until reset().
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

final class NoFormConsentInformation implements ConsentInformation {
    private volatile boolean updated;

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
            OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            updated = true;
            onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess();
        });
    }

    @Override
    public boolean canRequestAds() {
        return updated;
    }

    @Override
    public void reset() {
        updated = false;
    }
}
