/*
 * Offers two static event test entry points, one taking a Context and one without; both declare
 * Exception, so callers must catch it or rethrow it.
 */
package com.evveza.verba.util;

import android.content.Context;

public class EventTestHelper {
    
    private static final String LOG_TAG_EVENT_TEST = "verbaLog_EventTEST";
    
    public static void runEventTestWithContext(Context context) throws Exception {
    }
    
    
    public static void runEventTest() throws Exception {
    }
    
    
}
