// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here serves:
// events are accepted and dropped; nothing leaves the machine.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    private FirebaseAnalytics() {}

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    /**
     * The library checks event names and parameters and logs the ones it rejects; this stub checks
     * nothing, so no bad name is ever reported.
     */
    public void logEvent(String name, Bundle params) {}

    public static class Event {
        public static final String LEVEL_UP = "level_up";
        public static final String PURCHASE = "purchase";
        public static final String SCREEN_VIEW = "screen_view";
        public static final String SHARE = "share";

        protected Event() {}
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_LIST_NAME = "item_list_name";
        public static final String LOCATION = "location";
        public static final String QUANTITY = "quantity";
        public static final String SCREEN_NAME = "screen_name";
        public static final String START_DATE = "start_date";
        public static final String TRANSACTION_ID = "transaction_id";

        protected Param() {}
    }
}
