/*
 * Starts the ads SDK on a new thread when the app process is created, so Application.onCreate
 * returns without waiting; initialization failures are recorded.
 */
package com.evveza.verba;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.evveza.verba.manager.AnalyticsLogger;

public class VerbaApplication extends Application {
    private void initializeAds() {
        try {
            MobileAds.initialize(this);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        VerbaApplication application = this;
        new Thread(() -> application.initializeAds()).start();
    }
}
