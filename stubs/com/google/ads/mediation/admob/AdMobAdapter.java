// Stand-in for the AdMob mediation adapter class (part of com.google.android.gms:play-services-ads, which no
// registry here serves): only named as the key of a request's network extras.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
