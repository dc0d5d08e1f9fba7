// Stand-in for Google Play Billing (com.android.billingclient:billing, 7.x API), which no registry here serves:
// the consume listener type.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
