// Stand-in for Google Play Billing (com.android.billingclient:billing, 7.x API), which no registry here serves:
// the acknowledge listener type.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
