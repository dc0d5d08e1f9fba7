// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform), which no registry here serves:
// the consent form type, named here only for its dismiss listener (no form is ever shown).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
