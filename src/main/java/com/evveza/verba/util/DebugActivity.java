/*
 * Screen for exercising VerbaHalvesLayout by hand. onCreate inflates activity_debug, calls setup
 * with "1" on the halves layout, and wires two buttons: one calls setup with a random number and
 * animates the halves in, the other reveals the next half. A broadcast receiver for the two single
 * choice actions is registered in onResume and removed in onPause. showPreferences writes every
 * stored preference into dumpView.
 */
package com.evveza.verba.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evveza.verba.R;
import com.evveza.verba.graphic.FullscreenActivity;
import com.evveza.verba.graphic.VerbaHalvesLayout;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.Prefs;

import java.util.Map;

public class DebugActivity extends FullscreenActivity {
    
    private static final String LOG_TAG = "verbaLog_DEBUG";
    
    TextView dumpView;
    
    /**
     * The double-brace form creates an anonymous IntentFilter subclass whose instance initializer
     * adds both actions during construction, so the filter already holds them when onResume
     * registers the receiver.
     */
    private final IntentFilter eventFilter = new IntentFilter() {
        {
            addAction("com.evveza.verba.action.ACTION_SINGLE_CHOICE_SUCCESS");
            addAction("com.evveza.verba.action.ACTION_SINGLE_CHOICE_FAILURE");
        }
    };
    
    private final BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checking for a null action first matters because a switch on a null String throws
            // NullPointerException. Any exception raised inside the switch goes to
            // AnalyticsLogger.recordException instead of escaping onReceive.
            if (intent != null && intent.getAction() != null) {
                try {
                    switch (intent.getAction()) {
                        case "com.evveza.verba.action.ACTION_SINGLE_CHOICE_FAILURE":
                            break;
                        case "com.evveza.verba.action.ACTION_SINGLE_CHOICE_SUCCESS":
                            break;
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        }
        
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        
        VerbaHalvesLayout halvesLayout = findViewById(R.id.halv_layout);
        halvesLayout.setup("1");
        
        // TEST 1: cargar un layout aleatorio
        Button button1 = findViewById(R.id.testButton1);
        button1.setOnClickListener(v -> setupRandomLayout(halvesLayout, v));
        
        // TEST 2
        Button button2 = findViewById(R.id.testButton2);
        button2.setOnClickListener(v -> resetLayout(halvesLayout, v));
    }
    
    /**
     * Takes the layout as a parameter, so the click lambda captures only that view. It calls setup
     * with a string from AppUtils.randomInt(1, 300), then calls animateHalvesIn(200) on the layout
     * it has just set up.
     */
    private static void setupRandomLayout(VerbaHalvesLayout halvesLayout, View v) {
        halvesLayout.setup(String.valueOf(AppUtils.randomInt(1, 300)));
        halvesLayout.animateHalvesIn(200);
    }
    
    /**
     * Only asks the layout to reveal its next half; it does not call setup again.
     */
    private static void resetLayout(VerbaHalvesLayout halvesLayout, View v) {
        halvesLayout.revealNextHalf();
    }
    
    /**
     * Builds one "key: value" line per entry of the map that getAll returns, using each value's
     * string form. Lines come out in the map's iteration order, and an empty store gives empty
     * text.
     */
    public void showPreferences() {
        // Obtener todas las preferencias
        SharedPreferences preferences = Prefs.getPrefs(this);
        
        Map<String, ?> allPreferences = preferences.getAll();
        
        // Crear un StringBuilder para construir el texto a mostrar
        StringBuilder sb = new StringBuilder();
        
        // Iterar sobre las preferencias y agregarlas al StringBuilder
        for (Map.Entry<String, ?> entry : allPreferences.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            
            // Agregar la clave y el valor al StringBuilder
            sb.append(key).append(": ").append(value).append("\n");
        }
        
        // Mostrar todas las preferencias en el TextView
        dumpView.setText(sb.toString());
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Clears any earlier registration through AppUtils before registering again, so repeated
        // onResume calls go through the same unregister-then-register sequence.
        AppUtils.unregisterReceiverSafely(this, eventReceiver);
        AppUtils.registerReceiverSafely(this, eventReceiver, eventFilter);
    }
    
    @Override
    protected void onPause() {
        // Unregistering here, before super.onPause, pairs with the registration in onResume, so
        // broadcasts are handled only while the activity is resumed.
        AppUtils.unregisterReceiverSafely(this, eventReceiver);
        super.onPause();
    }
    
}
