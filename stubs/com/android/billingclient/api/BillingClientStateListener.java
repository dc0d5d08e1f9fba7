// Stand-in for Google Play Billing (com.android.billingclient:billing, 7.x API), which no registry here serves:
// the setup listener type.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
